/*
 * Shows an icon above a text label with an optional line beneath them, switching colors and icon
 * by an integer state. XML attributes supply the label, the normal and selected colors for text
 * and line, a default icon and two state icons, and whether the line appears; updateView applies
 * all of it for the current state. setState redraws only when the state actually changes, and
 * setLabel keeps the stored text in step with the shown text.
 */
package com.norbenex.sharebike.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbenex.sharebike.R;

public class VerticalIconLabelView extends LinearLayout {

    @BindView(R.id.item_icon)
    ImageView icon;

    @BindView(R.id.item_label)
    TextView label;

    @BindView(R.id.space_line)
    View spaceLine;

    /**
     * The text updateView writes into the label each time it redraws.
     */
    private String labelText;

    /**
     * Fallback colors used when an XML color attribute is missing.
     */
    private final int defaultTextColor = Color.parseColor("#FF999999");
    private final int defaultLineColor = Color.parseColor("#FFDCDCDC");
    private int normalTextColor;
    private int selectedTextColor;
    private int normalLineColor;
    private int selectedLineColor;
    private Drawable defaultIcon;
    private Drawable stateIcon1;
    private Drawable stateIcon2;
    /**
     * State 0 uses the normal colors and the default icon; any other value uses the selected
     * colors, with states 1 and 2 choosing the first or second state icon.
     */
    private int state = 0;
    private boolean showLine = false;

    public VerticalIconLabelView(Context context) {
        this(context, null);
    }

    public VerticalIconLabelView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public VerticalIconLabelView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initView(context, attributeSet);
    }

    private void initView(Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.view_vertical_icon_label, this);
        ButterKnife.bind(this);

        if (attributeSet != null) {
            // Attribute indices follow the order of the VerticalIconLabel styleable.
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.VerticalIconLabel);
            labelText = typedArray.getString(0);
            normalTextColor = typedArray.getColor(4, defaultTextColor);
            // The selected text color falls back to the same default as the normal one, so without
            // this attribute selection does not change the text color.
            selectedTextColor = typedArray.getColor(5, defaultTextColor);
            normalLineColor = typedArray.getColor(2, defaultLineColor);
            selectedLineColor = typedArray.getColor(3, defaultLineColor);

            defaultIcon = typedArray.getDrawable(6);
            stateIcon1 = typedArray.getDrawable(7);
            stateIcon2 = typedArray.getDrawable(8);

            showLine = typedArray.getBoolean(1, false);
            if(typedArray != null) {
                // Every value is read out above before the array goes back to the system.
                typedArray.recycle();
            }
            // Without attributes this initial draw never runs, so the colors stay 0 and the
            // layout's own icon and label remain until a state change.
            updateView();
        }
    }

    /**
     * Recomputes every part from the fields, so it can run at any time without depending on what
     * was shown before.
     */
    public void updateView() {
        if (showLine) {
            spaceLine.setVisibility(View.VISIBLE);
        } else {
            spaceLine.setVisibility(View.GONE);
        }
        // Rewrites the label from labelText, which setLabel keeps in step.
        label.setText(labelText);
        if (state == 0) {
            label.setTextColor(normalTextColor);
            spaceLine.setBackgroundColor(normalLineColor);
            icon.setImageDrawable(defaultIcon);
        } else {
            label.setTextColor(selectedTextColor);
            spaceLine.setBackgroundColor(selectedLineColor);
            if (state == 1) {
                icon.setImageDrawable(stateIcon1);
            } else if (state == 2) {
                 // A state other than 0, 1 or 2 gets the selected colors but keeps whichever icon
                 // was last set.
                 icon.setImageDrawable(stateIcon2);
            }
        }
    }

    public void setState(int state) {
        // Setting the current state again does nothing, so a repeated setState(0) on a view
        // created without attributes does not redraw.
        if (state != this.state) {
            this.state = state;
            updateView();
        }
    }

    private void setViewText(TextView view, String text) {
        view.setText(text);
    }

    private void setViewTextRes(TextView view, int resId) {
        view.setText(resId);
    }

    public void setLabel(String label) {
        labelText = label;
        setViewText(this.label, label);
    }

    public void setLabel(int labelRes) {
        // Stores the resolved string, not the id, because updateView writes labelText back as
        // text.
        labelText = getContext().getString(labelRes);
        setViewTextRes(this.label, labelRes);
    }
}
