/*
 * Binds the current-number TextView into ModifyTelephoneTipFragment and sends debounced clicks on
 * ok_btn to onBtnClick; unbind reverses both, once.
 */
package com.norbenex.sharebike.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class ModifyTelephoneTipFragment_ViewBinding implements Unbinder {
    private ModifyTelephoneTipFragment target;
    private View okButtonView;

    public ModifyTelephoneTipFragment_ViewBinding(ModifyTelephoneTipFragment target, View source) {
        this.target = target;

        target.mCurTelephoneText = Utils.findRequiredViewAsType(source, R.id.current_telephone_text, "field 'mCurTelephoneText'", TextView.class);
        // The OK button has no field on the fragment, so the view is kept here only so unbind can
        // clear its listener.
        View view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onBtnClick'");
        okButtonView = view;
        okButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick();
            }
        });
    }

    // Releases the bound views and click listeners.
    @Override
    public void unbind() {
        ModifyTelephoneTipFragment target = this.target;
        if (target == null) {
            return;
        }
        // Nulling target before the cleanup makes any second unbind return early.
        this.target = null;

        target.mCurTelephoneText = null;

        okButtonView.setOnClickListener(null);
        okButtonView = null;
    }

}
