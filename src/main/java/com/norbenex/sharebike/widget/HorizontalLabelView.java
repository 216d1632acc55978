/*
 * A row with a label, a value and a trailing arrow. The row is filled from HorizontalLabel XML
 * attributes at inflation and can be changed later through the setters. initView inflates into
 * this view and binds the three fields before anything else, since every setter depends on them.
 */
package com.norbenex.sharebike.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbenex.sharebike.R;

public class HorizontalLabelView extends LinearLayout {
    
    @BindView(R.id.item_label)
    TextView label;
    
    @BindView(R.id.item_value)
    TextView value;
    
    @BindView(R.id.right_arrow_btn)
    ImageView arrowBtn;
    
    public HorizontalLabelView(Context context) {
        this(context, null);
    }

    public HorizontalLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }
    
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_horizontal_label, this);
        ButterKnife.bind(view);
        // Without attrs, the row keeps the layout's texts and arrow visibility.
        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.HorizontalLabel);
            // Index 0 holds the label, 1 the value and 2 the arrow flag. A missing string comes
            // back null, which setText shows as empty text.
            String labelText = arr.getString(0);
            String valueText = arr.getString(1);
            // Defaults to true, so the arrow is shown unless the attribute explicitly says false.
            boolean isShowArrowBtn = arr.getBoolean(2, true);
            if (arr != null)
                arr.recycle();
            label.setText(labelText);
            value.setText(valueText);
            // Visibility is set explicitly in both branches, overriding whatever the layout
            // declared.
            if (isShowArrowBtn)
                arrowBtn.setVisibility(View.VISIBLE);
            else
                arrowBtn.setVisibility(View.GONE);
        }
    }
    
    public void setLabel (String labelText) {
        label.setText(labelText);
    }
    
    public void setValue (String valueText) {
        value.setText(valueText);
    }
    
    public void setValueTextColor (int color) {
        value.setTextColor(color);
    }
    
    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE and passes it straight
     * through.
     */
    public void setRightArrowVisible (int visibility) {
        arrowBtn.setVisibility(visibility);
    }
    
    /**
     * Only the value text gets the listener, so taps on the label or the arrow are not handled by
     * it.
     */
    public void setClickListener (View.OnClickListener listener) {
        value.setOnClickListener(listener);
    }

}
