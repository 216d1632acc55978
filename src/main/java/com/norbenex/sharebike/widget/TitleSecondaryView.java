/*
 * Provides a secondary-page title bar with a back area, an optional left text, a centered title
 * and an optional right text button, all inflated from a layout and filled from XML attributes.
 * When the view sits directly in an Activity, tapping the back area finishes that Activity and the
 * title starts as the Activity's title. XML attributes are read once during construction and
 * override those defaults.
 */
package com.norbenex.sharebike.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbenex.sharebike.R;

import unnamed.AppLogger;

public class TitleSecondaryView extends RelativeLayout {

    @BindView(R.id.secondary_page_title_back)
    LinearLayout mBackView;

    @BindView(R.id.back_icon)
    ImageView mBackIcon;

    @BindView(R.id.secondary_page_title_btn_left)
    TextView mLeftText;

    @BindView(R.id.secondary_title)
    TextView mTitleView;

    @BindView(R.id.secondary_page_title_btn_right)
    TextView mRightView;

    /**
     * Read when the back area is clicked, not when the listener is attached, so the XML value set
     * later in initView still takes effect.
     */
    private boolean backEnabled = true;
    private Drawable backIconDrawable;
    /**
     * Optional color state list from the attributes, applied to the left, title and right texts
     * together.
     */
    ColorStateList textColors = null;

    public TitleSecondaryView(Context context) {
        this(context, null);
    }

    public TitleSecondaryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleSecondaryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        AppLogger.logDebugMessage("TitleSecondaryView", "defSytle:" + defStyle);
        // Inflating into this view makes the layout's children its own, so the bind that follows
        // can find them.
        LayoutInflater.from(context).inflate(R.layout.title_secondary_page_layout, this);
        ButterKnife.bind(this);
        // Only an Activity context can be finished, so a view built with any other context gets no
        // back behavior and no default title.
        if ((context instanceof Activity)) {
            mBackView.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v) {
                    if (TitleSecondaryView.this.backEnabled) {
                        ((Activity)context).finish();
                    }
                }
            });
            // This default title is replaced further down when the XML supplies a non-empty title.
            mTitleView.setText(((Activity)context).getTitle());
        }
        // A view created from code has no attributes, so it keeps back enabled, the Activity title
        // and the layout's own visibilities.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleSecondaryView);
            // Attribute indices follow the order of the TitleSecondaryView styleable; a missing
            // string comes back null.
            String title = typedArray.getString(0);
            String textLeft = typedArray.getString(1);
            String textRight = typedArray.getString(2);
            textColors = typedArray.getColorStateList(3);
            backIconDrawable = typedArray.getDrawable(5);
            // Defaults to the field's current true when the attribute is absent.
            backEnabled = typedArray.getBoolean(4, backEnabled);
            if (typedArray != null) {
                // Recycling returns the array to the system, so every value is read out above
                // first.
                typedArray.recycle();
            }
            if (backIconDrawable != null) {
                mBackIcon.setImageDrawable(backIconDrawable);
            }
            if (textColors != null) {
                mRightView.setTextColor(textColors);
                mLeftText.setTextColor(textColors);
                mTitleView.setTextColor(textColors);
            }
            if (!TextUtils.isEmpty(title)) {
                mTitleView.setText(title);
            }
            if (!TextUtils.isEmpty(textLeft)) {
                // A left text takes the place of the back icon.
                mBackIcon.setVisibility(View.GONE);
                mLeftText.setVisibility(View.VISIBLE);
                mLeftText.setText(textLeft);
            }
            // Runs after the left-text step so that a disabled back hides the left text as well,
            // even if one was given.
            if (backEnabled == false) {
                mBackIcon.setVisibility(View.GONE);
                mLeftText.setVisibility(View.GONE);
            }
            // Without a right text the right view keeps whatever visibility the layout gives it.
            if (!TextUtils.isEmpty(textRight)) {
                mRightView.setVisibility(View.VISIBLE);
                mRightView.setText(textRight);
            }
        }
    }

    /**
     * The listener sits on the right text view, so it only receives taps while that view is
     * visible.
     */
    public void setRightBtnListener(View.OnClickListener onClickListener) {
        mRightView.setOnClickListener(onClickListener);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setTitle(int resid) {
        mTitleView.setText(resid);
    }
}
