/*
 * A two-button message dialog with optional text, colors and listeners. Builder reads strings from
 * resources, and build copies every value into a new dialog through its setters. The dialog holds
 * these values in fields until onCreateView inflates, binds and applies them in updateViews.
 * Setters called after the view exists therefore change nothing on screen until the view is built
 * again. Either button closes the dialog and then calls its listener, if one is set.
 */
package com.norbenex.sharebike.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbenex.sharebike.R;

public class CommonDialog extends DialogFragment {
    
    @BindView(R.id.content)
    TextView mContentView;
    
    @BindView(R.id.positive_btn)
    TextView mPositiveBtn;
    
    @BindView(R.id.negative_btn)
    TextView mNegativeBtn;
    
    /**
     * These values live in plain fields, not fragment arguments, so a fragment the system
     * recreates starts with null and 0 here and shows the layout's defaults.
     */
    CharSequence content;
    
    CharSequence positiveText;
    
    CharSequence negativeText;
    
    int positiveColor;
    
    int negativeColor;
    
    OnClickListener positiveListener;
    
    OnClickListener negativeListener;
    
    /**
     * Each setter returns this so calls can chain. build creates a fresh dialog every time, so one
     * builder can produce several.
     */
    public static class Builder {
        
        Context context;
        
        boolean cancelable;
        
        CharSequence content;
        
        CharSequence positiveText;
        
        CharSequence negativeText;
        
        int positiveColor;
        
        int negativeColor;
        
        OnClickListener positiveListener;
        
        OnClickListener negativeListener;
        
        public Builder(Context context) {
            this.context = context;
        }
        
        public Builder setContent(int stringId) {
            // getText returns the resource's styled text, and that text is kept as a CharSequence
            // all the way to the TextView.
            this.content = context.getText(stringId);
            return this;
        }
        
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }
        
        public Builder setPositiveText(int stringId) {
            this.positiveText = context.getText(stringId);
            return this;
        }
        
        public Builder setNegativeText(int stringId, OnClickListener listener) {
            this.negativeText = context.getText(stringId);
            // Sets the negative text and its listener together; calling this again replaces both.
            this.negativeListener = listener;
            return this;
        }
        
        public Builder setNegativeColor(int color) {
            this.negativeColor = color;
            return this;
        }
        
        public CommonDialog build() {
            CommonDialog dialog = new CommonDialog();
            // This is DialogFragment's setCancelable, which decides whether back presses and
            // outside taps close the dialog. It is false unless setCancelable(true) was called on
            // the builder, because a boolean field starts false.
            dialog.setCancelable(cancelable);
            dialog.setContent(content);
            dialog.setPositiveText(positiveText);
            dialog.setNegativeText(negativeText);
            // Builder fields that were never set arrive here as 0 or null, which updateViews
            // treats as keeping the layout's value.
            dialog.setPositiveColor(positiveColor);
            dialog.setNegativeColor(negativeColor);
            dialog.setPositiveListener(positiveListener);
            dialog.setNegativeListener(negativeListener);
            return dialog;
        }
    }
    
    public void setContent(CharSequence content) {
        this.content = content;
    }
    
    public void setPositiveText(CharSequence positiveText) {
        this.positiveText = positiveText;
    }
    
    public void setNegativeText(CharSequence negativeText) {
        this.negativeText = negativeText;
    }

    public void setPositiveColor(int positiveColor) {
        this.positiveColor = positiveColor;
    }

    public void setNegativeColor(int negativeColor) {
        this.negativeColor = negativeColor;
    }

    public void setPositiveListener(OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setNegativeListener(OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the dialog gets its content, so this runs ahead
        // of inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_common, container);
        ButterKnife.bind(this, view);
        // Must run after bind, because it writes to the bound views.
        updateViews();
        return view;
    }
    
    private void updateViews() {
        // Null or empty text keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(content))
            mContentView.setText(content);
        if (!TextUtils.isEmpty(positiveText))
            mPositiveBtn.setText(positiveText);
        if (!TextUtils.isEmpty(negativeText))
            mNegativeBtn.setText(negativeText);
        // A color of 0 counts as unset and leaves the layout's color in place.
        if (positiveColor != 0)
            mPositiveBtn.setTextColor(positiveColor);
        if (negativeColor != 0)
            mNegativeBtn.setTextColor(negativeColor);
        // New listeners are attached each time the view is created, replacing any earlier ones.
        mPositiveBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click always closes the dialog, even with no listener. The
                // allowing-state-loss form does not throw if it runs after the host has saved its
                // state.
                dismissAllowingStateLoss();
                if (positiveListener != null)
                    positiveListener.onClick(v);
            }
        });
        mNegativeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the clicked button as its view.
                dismissAllowingStateLoss();
                if (negativeListener != null)
                    negativeListener.onClick(v);
            }
        });
    }

}
