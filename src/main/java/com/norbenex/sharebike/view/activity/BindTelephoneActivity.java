/*
 * Lets a user who signed in through a third party bind a phone number. The login type and icon URL
 * arrive as intent extras, and the screen closes when no type is given. Otherwise the presenter
 * gets both values and fills the image views it reaches through getIconImage and
 * getLoginTypeImage. An embedded code fragment collects the phone and code, and the bind button is
 * enabled only while the fragment reports valid input. A tap calls bindPhone on the presenter,
 * which reads the values through getPhone and getCode. On success the main screen opens and this
 * one closes with RESULT_OK.
 */
package com.norbenex.sharebike.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.presenter.BindTelephonePresenter;
import com.norbenex.sharebike.view.base.BaseMvpActivity;
import com.norbenex.sharebike.view.fragment.VerifyCodeFragment;
import com.norbenex.sharebike.widget.ProgressDialog;

import unnamed.ProfileContract;
import unnamed.FragmentHelper;
import unnamed.RideView;
import android.support.v4.content.ContextCompat;

/**
 * 绑定手机
 */
public class BindTelephoneActivity extends BaseMvpActivity<BindTelephonePresenter>
    implements ProfileContract.ProfileView, VerifyCodeFragment.VerifyCodeListener {

  @BindView(R.id.bind_btn)
  Button mBindBtn;

  @BindView(R.id.icon_image)
  ImageView mIconImage;

  @BindView(R.id.login_type_image)
  ImageView mLoginTypeImage;

  /**
   * Taken back from the fragment manager when the screen is recreated; getPhone and getCode return
   * null while it is null.
   */
  private VerifyCodeFragment codeFragment;
  private String iconUrl;
  /**
   * Holds -1 when the intent carries no type.
   */
  private int loginType;

  ProgressDialog progressDialog;

  public static Intent newIntent(Context context, int loginType, String icon) {
    // onCreate reads these values back under the same keys; a missing login type makes the screen
    // close.
    Intent intent = new Intent(context, BindTelephoneActivity.class);
    intent.putExtra("BindTelephoneActivity.logintype", loginType);
    intent.putExtra("BindTelephoneActivity.icon", icon);
    return intent;
  }

  @Override
  public RideView getMvpView() {
    return this;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    iconUrl = getIntent().getStringExtra("BindTelephoneActivity.icon");
    loginType = getIntent().getIntExtra("BindTelephoneActivity.logintype", -1);
    if (loginType == -1) {
      finish();
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_bind_telephone;
  }

  @Override
  public void initViews() {
    super.initViews();
    // The button starts disabled, and the code fragment enables it through onVerifyInputValid once
    // its input is valid.
    disableBindButton();
    //显示验证码登录片段
    // A recreated screen gets its code fragment back from the fragment manager.
    codeFragment = (VerifyCodeFragment) getSupportFragmentManager().findFragmentById(R.id.contain_layout);
    if (codeFragment == null) {
      codeFragment = VerifyCodeFragment.newLoginInstance();
      FragmentHelper.addFragment(getSupportFragmentManager(), codeFragment, R.id.contain_layout);
    }
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // The presenter fills mIconImage and mLoginTypeImage through the getters below, so those views
    // must already be bound when this runs.
    getPresenter().setThirdPartyIcon(loginType, iconUrl);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    //隐藏进度框
    if (progressDialog != null && progressDialog.isVisible())
      progressDialog.dismissAllowingStateLoss();
  }

  @Override
  public void showLoading(String msg) {
    //显示进度框
    progressDialog = new ProgressDialog();
    progressDialog.setMessage(msg);
    progressDialog.show(getSupportFragmentManager(), "login_dlg");
  }

  @Override
  public void dismissLoading() {
    //隐藏进度框
    if (progressDialog != null)
      progressDialog.dismissAllowingStateLoss();
  }

  @Override
  public void showError(String errorMsg) {
    showToast2(errorMsg);
  }

  @Override
  public Context getContext2() {
    return this;
  }

  /**
   * disable bind button
   */
  public void disableBindButton() {
    // Turns off taps and also switches to the disabled background and grey text; enableBindButton
    // reverses all three.
    mBindBtn.setEnabled(false);
    mBindBtn.setBackgroundResource(R.drawable.button_disable_bg);
    mBindBtn.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
  }

  /**
   * enable bind button
   */
  public void enableBindButton() {
    mBindBtn.setEnabled(true);
    mBindBtn.setBackgroundResource(R.drawable.button_enable_bg);
    mBindBtn.setTextColor(ContextCompat.getColor(this, R.color.color_white));
  }

  @Override
  public String getPhone() {
    return codeFragment == null ? null : codeFragment.getTelephone();
  }

  @Override
  public String getCode() {
    return codeFragment == null ? null : codeFragment.getVerifyCode();
  }

  @Override
  public void onBindSuccess() {
    // Opens the main screen, then sets the result before closing, so the screen that started this
    // one receives RESULT_OK.
    viewHelper.openMain(this);
    //返回上一层界面
    setResult(Activity.RESULT_OK);
    finish();
  }

  @Override
  public ImageView getIconImage() {
    return mIconImage;
  }

  @Override
  public ImageView getLoginTypeImage() {
    return mLoginTypeImage;
  }

  @Override
  public String getString2(int id) {
    return getString(id);
  }

  @Override
  public void onVerifyInputValid() {
    enableBindButton();
  }

  @Override
  public void onVerifyInputInvalid() {
    disableBindButton();
  }

  /**
   * Can only fire while the button is enabled, which means the code fragment last reported valid
   * input.
   */
  @OnClick(R.id.bind_btn)
  void onBindClick() {
    //绑定手机
    getPresenter().bindPhone();
  }
}
