/*
 * An icon over a tip text, whose picture and wording can be overridden by attributes from the
 * Empty styleable when the view is inflated from XML.
 */
package com.norbenex.sharebike.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbenex.sharebike.R;

public class EmptyView extends LinearLayout {
    
    @BindView(R.id.empty_icon)
    ImageView mEmptyIcon;
    
    @BindView(R.id.empty_tip)
    TextView mEmptyTip;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.empty_view, this);
        ButterKnife.bind(view);
        // attrs is null when the view is built in code, which leaves the layout's icon and tip
        // unchanged.
        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.Empty);
            // Index 1 is read as text and index 0 as a drawable; each comes back null when its
            // attribute is absent.
            String desc = arr.getString(1);
            Drawable drawable = arr.getDrawable(0);
            // Both values are copied out before recycle, because a TypedArray must not be read
            // after it is recycled.
            if (arr != null)
                arr.recycle();
            if (drawable != null)
                mEmptyIcon.setImageDrawable(drawable);
            // A missing or empty string keeps the layout's tip.
            if (!TextUtils.isEmpty(desc))
                mEmptyTip.setText(desc);
        }
    }

}
