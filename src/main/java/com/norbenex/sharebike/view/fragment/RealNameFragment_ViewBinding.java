/*
 * Binds the two text fields and the OK button of RealNameFragment and forwards their events. Edits
 * of each field reach the fragment's text-changed handlers, and debounced clicks reach
 * onOkBtnClick. The watcher and view references kept here exist so that unbind can detach the same
 * listeners it added. unbind clears the fields first, then the listeners, and does nothing on a
 * second call.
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


public class RealNameFragment_ViewBinding implements Unbinder {
    private RealNameFragment target;
    private View nameTextView;
    /**
     * The watcher instance is stored because removeTextChangedListener needs the same object that
     * was added.
     */
    private TextWatcher nameTextWatcher;
    private View idTextView;
    private TextWatcher idTextWatcher;
    private View okButtonView;

    public RealNameFragment_ViewBinding(RealNameFragment target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.real_name_text, "field 'mNameEdit' and method 'onPhoneNumTextChanged'");
        target.mNameEdit = Utils.castView(view, R.id.real_name_text, "field 'mNameEdit'", EditText.class);
        nameTextView = view;
        // Only afterTextChanged forwards the event and the other two callbacks are empty, so the
        // fragment sees each edit once, after the text has changed, with the full Editable.
        nameTextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(nameTextWatcher);
        // The local view variable is reused for each lookup; the earlier view stays reachable
        // through nameTextView.
        view = Utils.findRequiredView(source, R.id.id_text, "field 'mIdText' and method 'onVerifyCodeTextChanged'");
        target.mIdText = Utils.castView(view, R.id.id_text, "field 'mIdText'", EditText.class);
        idTextView = view;
        idTextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(idTextWatcher);
        // Throws here if ok_btn is missing or not a Button, naming mOkBtn and onOkBtnClick.
        view = Utils.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn' and method 'onOkBtnClick'");
        target.mOkBtn = Utils.castView(view, R.id.ok_btn, "field 'mOkBtn'", Button.class);
        okButtonView = view;
        okButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOkBtnClick();
            }
        });
    }

    // Releases the bound views, text watchers and click listeners.
    @Override
    public void unbind() {
        RealNameFragment target = this.target;
        if (target == null) {
            return;
        }
        // Cleared first so a repeated unbind stops at the null check.
        this.target = null;

        target.mNameEdit = null;
        target.mIdText = null;
        target.mOkBtn = null;

        ((TextView) nameTextView).removeTextChangedListener(nameTextWatcher);
        // Each watcher is removed from its field before the reference is dropped, since a watcher
        // left attached would keep calling into the fragment through target.
        nameTextWatcher = null;
        nameTextView = null;
        ((TextView) idTextView).removeTextChangedListener(idTextWatcher);
        idTextWatcher = null;
        idTextView = null;
        // The click listener is cleared for the same reason: it also holds the fragment.
        okButtonView.setOnClickListener(null);
        okButtonView = null;
    }

}
