package com.norbenex.sharebike.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbenex.sharebike.R;

/**
 * Shows a horizontal notice bar with a horn icon, a left tip, a right tip and a right arrow,
 * inflated from a layout into this view. Callers set the two tips and toggle the icon and arrow
 * through the setters after construction.
 */
public class TopView  extends LinearLayout {

    @BindView(R.id.horn_icon)
    ImageView mHornIcon;

    @BindView(R.id.tip1)
    TextView tip1;

    @BindView(R.id.tip2)
    TextView tip2;

    @BindView(R.id.right_arrow_btn)
    ImageView arrowBtn;

    /**
     * Each constructor calls the superclass itself and then initView, so any of them inflates and
     * binds the layout exactly once.
     */
    public TopView(Context context) {
        super(context);
        initView(context);
    }

    public TopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_top, this);
        // After this call the four fields point at the inflated children; the setters rely on
        // that.
        ButterKnife.bind(this);
    }

    public void setLeftTip(String tip) {
        tip1.setText(tip);
    }

    /**
     * Setting a right tip also makes it visible, because the second tip may start out hidden.
     */
    public void setRightTip(String tip) {
        tip2.setVisibility(View.VISIBLE);
        tip2.setText(tip);
    }

    // 设置可点击箭头按钮的状态
    public void setRightArrowVisible(int visible) {
        arrowBtn.setVisibility(visible);
    }

    /**
     * Takes a View visibility constant, as setRightArrowVisible does.
     */
    public void setLeftIconVisible(int visible) {
        mHornIcon.setVisibility(visible);
    }
}
