/*
 * Binds the OK button of ModifyTelephoneTelephoneFragment to mOkBtn and sends debounced clicks to
 * onOkBtnClick; unbind clears both and does nothing after its first call.
 */
package com.norbenex.sharebike.view.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class ModifyTelephoneTelephoneFragment_ViewBinding implements Unbinder {
    private ModifyTelephoneTelephoneFragment target;
    private View okButtonView;

    public ModifyTelephoneTelephoneFragment_ViewBinding(ModifyTelephoneTelephoneFragment target, View source) {
        this.target = target;

        // Throws during binding if ok_btn is missing or is not a Button, naming mOkBtn and
        // onOkBtnClick in the message.
        View view = Utils.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn' and method 'onOkBtnClick'");
        target.mOkBtn = Utils.castView(view, R.id.ok_btn, "field 'mOkBtn'", Button.class);
        okButtonView = view;
        okButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOkBtnClick();
            }
        });
    }

    // Releases the bound views and click listeners.
    @Override
    public void unbind() {
        ModifyTelephoneTelephoneFragment target = this.target;
        if (target == null) {
            return;
        }
        // Cleared first so a repeated unbind returns at the null check.
        this.target = null;

        target.mOkBtn = null;

        okButtonView.setOnClickListener(null);
        okButtonView = null;
    }

}
