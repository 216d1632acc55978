package com.norbenex.sharebike.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;

import unnamed.ViewClickListener;
import unnamed.ViewFinder;

/**
 * Binds the current-number text and routes OK clicks to onBtnClick(). The OK button has no field
 * in the target, so only its listener is kept here.
 */
public class ModifyTelephoneTipFragment_ViewBinding implements Unbinder {
    private ModifyTelephoneTipFragment target;
    private View okButtonView;

    public ModifyTelephoneTipFragment_ViewBinding(ModifyTelephoneTipFragment target, View source) {
        this.target = target;

        target.mCurTelephoneText = ViewFinder.findViewAsType(source, R.id.current_telephone_text, "field 'mCurTelephoneText'", TextView.class);
        View view = ViewFinder.findView(source, R.id.ok_btn, "method 'onBtnClick'");
        okButtonView = view;
        okButtonView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                target.onBtnClick();
            }
        });
    }

    // Releases the bound views and click listeners.
    @Override
    public void unbind() {
        // target is cleared first, so a repeated unbind() is a no-op.
        ModifyTelephoneTipFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.mCurTelephoneText = null;

        okButtonView.setOnClickListener(null);
        okButtonView = null;
    }

}
