/*
 * Connects LoginActivity's layout to its fields and event handlers, then disconnects them in
 * unbind. Four clickable views get debouncing click listeners that call onLoginBtnClick,
 * onVerifyCodeClick, onQQClick and onWechatClick. The phone and code fields get text watchers
 * whose afterTextChanged calls the matching activity handler. The license checkbox is only
 * assigned to its field. Each view that receives a listener, and each watcher, is kept in a field
 * so unbind can remove exactly those listeners.
 */
package com.norbenex.sharebike.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.norbenex.sharebike.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


/**
 * @desc butterKnife绑定view及事件
 */

public class LoginActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; a null value afterwards marks the binding as spent.
     */
    private LoginActivity target;

    private View loginBtnView;

    private View verifyCodeBtnView;

    private View qqView;

    private View wechatView;

    /**
     * Kept so unbind can reach the view and take its watcher off it.
     */
    private View phoneView;

    /**
     * The watcher object is stored because removeTextChangedListener needs the same instance that
     * was added.
     */
    private TextWatcher phoneWatcher;

    private View verifyCodeView;

    private TextWatcher verifyCodeWatcher;

    public LoginActivity_ViewBinding(LoginActivity target, View view) {
        this.target = target;

        // bind Views.
        loginBtnView = Utils.findRequiredView(view, R.id.login_btn, "field 'mLoginBtn' and method 'onLoginBtnClick'");
        // castView checks that the found view is a Button; a layout mismatch throws with the field
        // named in the message rather than failing later with a bare cast error.
        target.mLoginBtn = Utils.castView(loginBtnView, R.id.login_btn, "field 'mLoginBtn'", Button.class);
        // Debouncing drops a click that comes before the previous one is handled, so a quick
        // double tap calls onLoginBtnClick once.
        loginBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginBtnClick();
            }
        });
        verifyCodeBtnView = Utils.findRequiredView(view, R.id.verifycode_btn, "field 'mVerifyCodeBtn' and method 'onVerifyCodeClick'");
        target.mVerifyCodeBtn = Utils.castView(verifyCodeBtnView, R.id.verifycode_btn, "field 'mVerifyCodeBtn'", Button.class);
        verifyCodeBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVerifyCodeClick();
            }
        });
        qqView = Utils.findRequiredView(view, R.id.login_by_qq, "field 'mLoginByQQ' and method 'onQQClick'");
        target.mLoginByQQ = Utils.castView(qqView, R.id.login_by_qq, "field 'mLoginByQQ'", LinearLayout.class);
        qqView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onQQClick();
            }
        });
        wechatView = Utils.findRequiredView(view, R.id.login_by_wechat, "field 'mLoginByWechat' and method 'onWechatClick'");
        target.mLoginByWechat = Utils.castView(wechatView, R.id.login_by_wechat, "field 'mLoginByWechat'", LinearLayout.class);
        wechatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWechatClick();
            }
        });
        phoneView = Utils.findRequiredView(view, R.id.phone, "field 'mPhoneEdit' and method 'onPhoneNumTextChanged'");
        target.mPhoneEdit = Utils.castView(phoneView, R.id.phone, "field 'mPhoneEdit'", EditText.class);
        // Only afterTextChanged does work; the other two callbacks are required by TextWatcher and
        // left empty.
        phoneWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                target.onPhoneNumTextChanged(s);
            }
        };
        ((TextView) phoneView).addTextChangedListener(phoneWatcher);
        verifyCodeView = Utils.findRequiredView(view, R.id.verifycode, "field 'mVerifyCodeEdit' and method 'onVerifyCodeTextChanged'");
        target.mVerifyCodeEdit = Utils.castView(verifyCodeView, R.id.verifycode, "field 'mVerifyCodeEdit'", EditText.class);
        verifyCodeWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                target.onVerifyCodeTextChanged(s);
            }
        };
        ((TextView) verifyCodeView).addTextChangedListener(verifyCodeWatcher);
        // The checkbox has no handler, so no view reference is kept for it.
        target.mLicenseCheckbox = Utils.findRequiredViewAsType(view, R.id.license_checkbox, "field 'mLicenseCheckbox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from keeping the views after unbind.
        target.mLoginBtn = null;
        target.mVerifyCodeBtn = null;
        target.mLoginByQQ = null;
        target.mLoginByWechat = null;
        target.mPhoneEdit = null;
        target.mVerifyCodeEdit = null;
        target.mLicenseCheckbox = null;

        // Listeners are also taken off the views, because each anonymous listener holds the
        // activity it calls into.
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        verifyCodeBtnView.setOnClickListener(null);
        verifyCodeBtnView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        ((TextView) phoneView).removeTextChangedListener(phoneWatcher);
        // Dropped only after the removal on the line above, since that removal matches by
        // instance.
        phoneWatcher = null;
        phoneView = null;
        ((TextView) verifyCodeView).removeTextChangedListener(verifyCodeWatcher);
        verifyCodeWatcher = null;
        verifyCodeView = null;
    }
}
