/*
 * Connects VerifyCodeFragment's phone field, code button and code field to its fields and
 * handlers. Text watchers forward each completed edit of the two fields, and a debounced click
 * listener forwards taps on the button. Each bound view and watcher is also kept here so that
 * unbind can detach the same listener objects. unbind nulls the fragment's fields, detaches the
 * listeners in binding order and ignores any call after the first.
 */
package com.norbenex.sharebike.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


public class VerifyCodeFragment_ViewBinding implements Unbinder {
    private VerifyCodeFragment target;
    private View telephoneTextView;
    /**
     * Kept so the identical watcher object can be removed later; a new instance would not match.
     */
    private TextWatcher telephoneTextWatcher;
    private View verifyCodeButtonView;
    private View verifyCodeTextView;
    private TextWatcher verifyCodeTextWatcher;

    public VerifyCodeFragment_ViewBinding(VerifyCodeFragment target, View source) {
        this.target = target;

        // Throws during construction if telephone_text is missing or not an EditText; the text
        // names the field and handler in that error.
        View view = Utils.findRequiredView(source, R.id.telephone_text, "field 'mTelephoneText' and method 'onPhoneNumTextChanged'");
        target.mTelephoneText = Utils.castView(view, R.id.telephone_text, "field 'mTelephoneText'", EditText.class);
        telephoneTextView = view;
        // Empty beforeTextChanged and onTextChanged mean the fragment hears each edit only once,
        // after it is applied.
        telephoneTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.onPhoneNumTextChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(telephoneTextWatcher);
        view = Utils.findRequiredView(source, R.id.verifycode_btn, "field 'mVerifyCodeBtn' and method 'onVerifyBtnClick'");
        target.mVerifyCodeBtn = Utils.castView(view, R.id.verifycode_btn, "field 'mVerifyCodeBtn'", Button.class);
        verifyCodeButtonView = view;
        // Debounced: a tap arriving while another click is still being handled is dropped, so a
        // fast double tap calls onVerifyBtnClick once.
        verifyCodeButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVerifyBtnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.verifycode_text, "field 'mVerifyCodeText' and method 'onVerifyCodeTextChanged'");
        target.mVerifyCodeText = Utils.castView(view, R.id.verifycode_text, "field 'mVerifyCodeText'", EditText.class);
        verifyCodeTextView = view;
        // Same pattern as the phone watcher, calling onVerifyCodeTextChanged with the full code
        // text.
        verifyCodeTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.onVerifyCodeTextChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(verifyCodeTextWatcher);
    }

    // Releases the bound views, text watchers and click listeners.
    @Override
    public void unbind() {
        VerifyCodeFragment target = this.target;
        if (target == null) {
            return;
        }
        // Cleared before cleanup so a second unbind returns at the null check above.
        this.target = null;

        // The fields go first so the fragment stops referring to these views; the listeners are
        // then removed so the views stop referring back to the fragment.
        target.mTelephoneText = null;
        target.mVerifyCodeBtn = null;
        target.mVerifyCodeText = null;

        ((TextView) telephoneTextView).removeTextChangedListener(telephoneTextWatcher);
        telephoneTextWatcher = null;
        telephoneTextView = null;
        // The button's listener also captures the fragment, so it is cleared along with the
        // watchers.
        verifyCodeButtonView.setOnClickListener(null);
        verifyCodeButtonView = null;
        ((TextView) verifyCodeTextView).removeTextChangedListener(verifyCodeTextWatcher);
        verifyCodeTextWatcher = null;
        verifyCodeTextView = null;
    }

}
