/*
 * Drives the lock-opening screen. UnLockPresenter calls back through the UnlockContract view
 * methods to show the password, a billing countdown and the Bluetooth unlock states. initView
 * colours the repair tip and wires the title's right button to showSerialId, then asks the
 * presenter to load the lock. When Bluetooth must be switched on, requestBluetoothEnable launches
 * the system prompt, and onActivityResult hands the answer back to the presenter as unlockDelayed
 * or retryUnlock. A successful Bluetooth unlock either finishes the screen for a low-power lock or
 * shows the success state.
 */
package com.norbenex.sharebike.view.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.presenter.UnLockPresenter;
import com.norbenex.sharebike.view.base.BaseMvpActivity;
import com.norbenex.sharebike.widget.BTUnlockView;
import com.norbenex.sharebike.widget.TitleSecondaryView;
import com.norbenex.sharebike.widget.UnlockPWDView;

import unnamed.RideView;
import unnamed.UnlockContract;
import android.support.v4.content.ContextCompat;

/**
 * 开锁页面
 */
public class UnlockActivity extends BaseMvpActivity<UnLockPresenter> implements UnlockContract.UnlockView{
    @BindView(R.id.pwd_view)
    UnlockPWDView mPwdView;
    @BindView(R.id.billing_countdown_text)
    TextView mBillingCountdown;
    @BindView(R.id.bt_unlock_view)
    BTUnlockView mBtUnlockView;
    @BindView(R.id.unlock_manual_tip)
    TextView mBTUnlockText;
    @BindView(R.id.repair_text)
    TextView mRepairTip;
    @BindView(R.id.title_view)
    TitleSecondaryView mTitleView;

    /**
     * Matched in onActivityResult to recognise the answer to the Bluetooth enable prompt. Other
     * request codes are only passed to super.
     */
    static final int REQUEST_ENABLE_BT = 1;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, UnlockActivity.class);
        return intent;
    }

    @Override
    public void showSecurityDialog(String msg) {
        getViewHelper().showSecurityDialog(getContext2(),msg);
    }

    @Override
    public RideView getMvpView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unlock;
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public void showLoading(String tip) {

    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public String getString2(int resId) {
        return getString(resId);
    }

    @Override
    public void initView() {
        super.initView();
        setupRepairTip();
        setupTitleListener();
        // Called last, after the repair tip and title listener are set up, so presenter callbacks
        // land on a prepared screen.
        getPresenter().loadLock();
    }

    /**
     * 设置报修提示
     */
    private void setupRepairTip(){
        String tip = getString(R.string.unlock_repair_label);
        SpannableString  text = new SpannableString(tip);
        // Colours characters 15 and 16 of unlock_repair_label green, since the end index 17 is
        // exclusive. Every translation of that string must be at least 17 characters long, or
        // setSpan throws IndexOutOfBoundsException.
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_green)), 15, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRepairTip.setText(text);
    }

    /**
     * 设置Title监听事件
     */
    private void setupTitleListener(){
        mTitleView.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().showSerialId();
            }
        });
    }

    @Override
    public void showPassword(String pwd) {
        mPwdView.setPwd(pwd);
    }

    @Override
    public void showBillingCountdown() {
        mBillingCountdown.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCountdown(int countdown) {
        // The number is inserted into billing_countdown_label's placeholder, so 5 yields the label
        // text with 5 in it. Visibility is handled separately by showBillingCountdown.
        mBillingCountdown.setText(getString(R.string.billing_countdown_label,
                countdown));
    }

    /**
     * 关闭屏幕
     */
    @Override
    public void closeScreen() {
        finish();
    }

    /**
     * 显示蓝牙开锁界面
     */
    @Override
    public void showBtUnlockView() {
        mBtUnlockView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showManualTip() {
        mBTUnlockText.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestBluetoothEnable() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // The answer comes back through onActivityResult with REQUEST_ENABLE_BT, whether the user
        // accepts or declines.
        startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
    }

    @Override
    public void showBtUnlockLoading() {
        // The presenter's loading state is displayed as the widget's open-Bluetooth tip.
        mBtUnlockView.showOpenBluetoothTip();
    }

    @Override
    public void hideBtUnlockLoading() {
        // Ending the loading state shows the widget's failed state instead of clearing it.
        mBtUnlockView.showUnlockFailed();
    }

    /**
     * 蓝牙开锁成功
     * @param lowPower 低电量的锁，界面直接关闭
     */
    @Override
    public void onUnlockResult(boolean lowPower) {
        // The success toast is shown in both branches. The screen then closes when lowPower is
        // true; otherwise the Bluetooth view switches to its success state.
        showToast(getString(R.string.test_bluetooth_unlock_success_tip));
        if(lowPower){
            closeScreen();
        } else {
            mBtUnlockView.showUnlockSuccess();
        }
    }

    @Override
    public void showBtUnlockReady() {
        mBtUnlockView.showUnlocking();
    }

    @OnClick(R.id.bt_unlock_view)
    void onBluetoothViewClick(){
        // Only forwards the tap; what is shown is up to the presenter's showBluetoothHint.
        getPresenter().showBluetoothHint();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the Bluetooth request is handled here. RESULT_OK means Bluetooth was turned on, so
        // the presenter unlocks after a delay; any other result code, such as RESULT_CANCELED,
        // goes to retryUnlock. super is called in every case.
        if(REQUEST_ENABLE_BT == requestCode) {
            if(resultCode == Activity.RESULT_OK) {
                getPresenter().unlockDelayed();
            } else {
                getPresenter().retryUnlock();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key-down events return false without reaching super.onKeyDown, which is where
        // Activity starts tracking the key for onBackPressed. Every other key keeps the default
        // handling.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
