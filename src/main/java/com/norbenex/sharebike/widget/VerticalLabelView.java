/*
 * Shows a value above a label, both styled from XML attributes, with setters to change either text
 * afterward. Text sizes arrive from the attributes already in pixels; when an attribute is
 * missing, a size in sp is converted to pixels first, so both kinds are applied in pixel units.
 */
package com.norbenex.sharebike.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbenex.sharebike.R;

public class VerticalLabelView extends LinearLayout {

    @BindView(R.id.item_value)
    TextView value;

    @BindView(R.id.item_label)
    TextView label;

    /**
     * Fallback color for both texts when their color attributes are missing.
     */
    private final int defaultColor = Color.parseColor("#FF333333");
    /**
     * Sizes in sp, used only when the matching dimension attribute is missing.
     */
    private final int labelTextSize = 11;
    private final int valueTextSize = 26;

    public VerticalLabelView(Context context) {
        this(context, null);
    }

    public VerticalLabelView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public VerticalLabelView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initView(context, attributeSet);
    }

    private void initView(Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.view_vertical_label, this);
        ButterKnife.bind(this);

        if (attributeSet != null) {
            // Attribute indices follow the order of the VerticalLabel styleable; without
            // attributes the texts keep the layout's own styling.
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.VerticalLabel);
            String valueTip = typedArray.getString(1);
            String labelTip = typedArray.getString(0);
            int labelColor = typedArray.getColor(3, defaultColor);
            int valueColor = typedArray.getColor(5, defaultColor);
            // getDimension yields pixels, and the fallback is converted to pixels too so both
            // cases share one unit.
            float labelTextSize = typedArray.getDimension(2, spToPx(this.labelTextSize));
            float valueTextSize = typedArray.getDimension(4, spToPx(this.valueTextSize));
            if(typedArray != null) {
                // Values are read out above before the array is returned to the system.
                typedArray.recycle();
            }
            label.setText(labelTip);
            label.setTextColor(labelColor);
            // The unit is pixels because the size was already converted, and treating it as sp
            // would scale it a second time.
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);

            value.setText(valueTip);
            value.setTextColor(valueColor);
            value.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
        }
    }

    /**
     * Multiplies by the display's scaled density: at a scaled density of 2.0, 11 sp becomes 22 px
     * and 26 sp becomes 52 px. Without a context it falls back to the system display metrics.
     */
    private float spToPx(final float spValue) {
        final Context context = this.getContext();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
            (context == null ? Resources.getSystem() : context.getResources()).getDisplayMetrics());
    }

    private void setViewText(TextView view, String text) {
        view.setText(text);
    }

    private void setViewTextRes(TextView view, int resId) {
        view.setText(resId);
    }

    public void setLabel(String label) {
        setViewText(this.label, label);
    }

    public void setLabel(int labelRes) {
        setViewTextRes(this.label, labelRes);
    }

    public void setValue(String value) {
        setViewText(this.value, value);
    }

    public void setValue(int valueRes) {
        setViewTextRes(this.value, valueRes);
    }
}
