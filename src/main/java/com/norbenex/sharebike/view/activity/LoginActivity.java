/*
 * Login screen acting as the view of an MVP pair with LoginPresenter. Edits to the phone and code
 * fields and clicks on the code, login and two third-party login buttons go to the presenter,
 * which drives the screen back through enable and disable calls, countdown ticks, loading and
 * error callbacks. onLoginResult sends the user either to the main screen or to a phone-binding
 * screen opened with request code 1, and onActivityResult closes this screen when that request
 * returns RESULT_OK. The login button starts disabled and only enableLoginBtn turns it on.
 */
package com.norbenex.sharebike.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.presenter.LoginPresenter;
import com.norbenex.sharebike.view.base.BaseMvpActivity;
import com.norbenex.sharebike.widget.ProgressDialog;

import unnamed.LoginContract;
import unnamed.RideView;
import android.support.v4.content.ContextCompat;

/**
 * @desc 登录界面
 */

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.LoginView {

    /**
     * Replaced on every showLoading call and null before the first one, which the checks in
     * dismissLoading and onDestroy cover.
     */
    ProgressDialog progressDialog;

    @BindView(R.id.phone)
    EditText mPhoneEdit;
    @BindView(R.id.verifycode)
    EditText mVerifyCodeEdit;
    @BindView(R.id.verifycode_btn)
    Button mVerifyCodeBtn;
    @BindView(R.id.login_by_qq)
    LinearLayout mLoginByQQ;
    @BindView(R.id.login_by_wechat)
    LinearLayout mLoginByWechat;
    @BindView(R.id.login_btn)
    Button mLoginBtn;
    @BindView(R.id.license_checkbox)
    CheckBox mLicenseCheckbox;

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    public RideView getMvpView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        super.initView();

        // Login starts disabled; turning it on is left to the presenter through enableLoginBtn.
        disableLoginBtn();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (progressDialog != null && progressDialog.isVisible()) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showLoading(String message) {
        // A new dialog per call; dismissLoading and onDestroy reach only the latest one.
        progressDialog = new ProgressDialog();
        progressDialog.setMessage(message);
        progressDialog.show(getSupportFragmentManager(), "login_dlg");
    }

    @Override
    public void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showError(String errorMsg) {
        this.showToast2(errorMsg);
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public void disableVerifyCodeBtn() {
        // Changes enablement and look but not the label, so callers set the text themselves, as
        // onCountdownTick does.
        mVerifyCodeBtn.setEnabled(false);
        mVerifyCodeBtn.setBackgroundResource(R.drawable.button_disable_bg);
        mVerifyCodeBtn.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
    }


    @Override
    public void enableVerifyCodeBtn() {
        mVerifyCodeBtn.setEnabled(true);
        // Enabling also resets the label because during the countdown it holds the remaining time.
        mVerifyCodeBtn.setText(R.string.login_get_verifycode_label);
        mVerifyCodeBtn.setBackgroundResource(R.drawable.button_enable_bg);
        mVerifyCodeBtn.setTextColor(ContextCompat.getColor(this, R.color.color_white));
    }

    @Override
    public void disableLoginBtn() {
        mLoginBtn.setEnabled(false);
        mLoginBtn.setBackgroundResource(R.drawable.button_disable_bg);
        mLoginBtn.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
    }

    @Override
    public void enableLoginBtn() {
        mLoginBtn.setEnabled(true);
        mLoginBtn.setBackgroundResource(R.drawable.button_enable_bg);
        mLoginBtn.setTextColor(ContextCompat.getColor(this, R.color.color_white));
    }

    @Override
    public String getPhoneNum() {
        return mPhoneEdit.getText().toString();
    }

    @Override
    public String getVerifyCode() {
        return mVerifyCodeEdit.getText().toString();
    }

    @Override
    public void onLoginResult(int loginState, String openId) {
        // Any state other than 1 opens the phone-binding screen with request code 1, passing the
        // state and openId along. State 1 opens the main screen and closes this one. Example:
        // loginState 0 with an openId opens binding, and a RESULT_OK return from it then finishes
        // this activity in onActivityResult.
        if (loginState != 1) {
            viewHelper.openBindTelephone(this, loginState, openId, 1);
        } else {
            viewHelper.openMain(this);
            finish();
        }
    }

    @Override
    public void onCountdownTick(int time, int countdownState) {
        // State 1 means the countdown is running: the button stays disabled and shows the time,
        // for example 42 formatted into verifycode_count_time_label. Any other state re-enables it
        // with the default label.
        if (countdownState == 1) {
            disableVerifyCodeBtn();
            mVerifyCodeBtn.setText(getString(R.string.verifycode_count_time_label, time));
        } else {
            enableVerifyCodeBtn();
            mVerifyCodeBtn.setText(R.string.login_get_verifycode_label);
        }
    }

    @Override
    public String getString2(int resId) {
        return getString(resId);
    }

    /**
     * Runs after every edit, deletions included, and passes the whole current text rather than the
     * changed part.
     */
    @OnTextChanged(value = R.id.phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onPhoneNumTextChanged(Editable s) {
        getPresenter().onPhoneChanged(s.toString());
    }

    @OnTextChanged(value = R.id.verifycode, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onVerifyCodeTextChanged(Editable s) {
        getPresenter().onCodeChanged(s.toString());
    }

    @OnClick(R.id.verifycode_btn)
    void onVerifyCodeClick() {
        getPresenter().requestVerifyCode();
    }

    @OnClick(R.id.login_btn)
    void onLoginBtnClick() {
        getPresenter().login();
    }

    @OnClick(R.id.login_by_qq)
    void onQQClick() {
        getPresenter().loginWithQQ();
    }

    @OnClick(R.id.login_by_wechat)
    void onWechatClick() {
        getPresenter().loginWithWechat();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one onLoginResult uses for the binding screen; RESULT_OK there
        // means this login screen is no longer needed. All other results go to the base class.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
