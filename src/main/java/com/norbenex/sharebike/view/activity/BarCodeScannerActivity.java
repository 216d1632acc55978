/*
 * Runs the QR-code scanning screen and ties each lifecycle step to the presenter: start and stop
 * begin and end scanning, and resume and pause resume and pause it. The screen is kept awake only
 * between resume and pause. The scanner view reports to the presenter as its delegate. The
 * presenter answers through this class's ScanView callbacks, which either open the unlock screen
 * or show an error, then close. The resumed flag decides whether those callbacks may show
 * anything. The only taps handled here toggle the torch and open manual bike-number entry.
 */
package com.norbenex.sharebike.view.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbenex.qrcode.core.QRCodeView;
import com.norbenex.sharebike.R;
import com.norbenex.sharebike.presenter.ScannerQRCodePresenter;
import com.norbenex.sharebike.view.base.BaseMvpActivity;
import com.norbenex.sharebike.widget.ProgressDialog;
import com.norbenex.sharebike.widget.ScanQRCodeResultDlg;

import unnamed.RideView;
import unnamed.ScanContract;

/**
 * 二维码扫描
 */

public class BarCodeScannerActivity extends BaseMvpActivity<ScannerQRCodePresenter> implements ScanContract.ScanView {

    @BindView(R.id.zxingview)
    QRCodeView mQRCodeView;

    @BindView(R.id.light_icon)
    ImageView mLightIcon;

    @BindView(R.id.light_label)
    TextView mLightLabel;

    /**
     * Created afresh on each showLoading call, so dismissLoading and onDestroy only reach the
     * latest dialog.
     */
    private ProgressDialog progressDialog;

    private ScanQRCodeResultDlg resultDialog;
    // 表示activity是否处于resume状态
    private boolean resumed;

    public static Intent newIntent(Context context) {
        return new Intent(context, BarCodeScannerActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bar_code_scanner;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The presenter must be the delegate before setup, so that scan results reach it and come
        // back through onScanSuccess or showResult.
        mQRCodeView.setDelegate(getPresenter());
        mQRCodeView.setup();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getPresenter().startScan();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This flag gates onScanSuccess and showResult, so a result that arrives while
        // paused opens no screen and shows no toast.
        resumed = true;
        keepScreenOn();
        getPresenter().resumeScan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared before the scan is paused, so a result delivered from here on opens no screen
        // and shows no toast.
        resumed = false;
        allowScreenOff();

        getPresenter().pauseScan();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getPresenter().stopScan();
    }

    @Override
    protected void onDestroy() {
        //隐藏进度框
        if (progressDialog != null && progressDialog.isVisible())
            progressDialog.dismissAllowingStateLoss();
        // Dismissed with state loss allowed, so the dismissal does not fail when the activity's
        // state has already been saved.
        if (resultDialog != null) {
            resultDialog.dismissAllowingStateLoss();
        }
        super.onDestroy();
    }

    @Override
    public RideView getMvpView() {
        return this;
    }

    @Override
    public QRCodeView getQrCodeView() {
        return mQRCodeView;
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public void showError(final String message) {
        showToast2(message);
    }

    public void showLoading(String msg) {
        //显示加载进度框
        progressDialog = new ProgressDialog();
        // The user cannot cancel this dialog; only dismissLoading or onDestroy closes it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(msg);
        progressDialog.show(getSupportFragmentManager(), "BarCodeScannerActivity_load");
    }

    @Override
    public void dismissLoading() {
        //隐藏加载进度框
        if (progressDialog != null)
            progressDialog.dismissAllowingStateLoss();
    }

    @Override
    public String getString2(int id) {
        return getString(id);
    }

    /**
     * Finishes in both cases; only a resumed screen also opens the unlock screen, so a success
     * that arrives in the background just closes the scanner.
     */
    @Override
    public void onScanSuccess() {
        if (resumed) {
            getViewHelper().openUnlock(this);
        }
        finish();
    }

    /**
     * Unlike onScanSuccess, a paused screen neither toasts nor finishes here, so the scanner is
     * still open when the user returns.
     */
    @Override
    public void showResult(String errorMsg) {
        if (resumed) {
            showToast2(errorMsg);
            finish();
        }
    }

    /**
     * The binding class attaches this to taps on light_view; the presenter switches the torch and
     * reports the new state through onOpenFlash or onCloseFlash.
     */
    @OnClick
    void onLightClick() {
        getPresenter().toggleTorch();
    }

    /**
     * The binding class attaches this to taps on input_view.
     */
    @OnClick
    void viewInputBikeNo() {
        // 跳转输入车牌号界面
        getViewHelper().openInputLockNo(this);
    }

    @Override
    public void onOpenFlash() {
        // While the torch is on, the label offers the opposite action of turning it off;
        // onCloseFlash mirrors this.
        mLightIcon.setImageResource(R.mipmap.light_on);
        mLightLabel.setText(R.string.light_off_label);
    }

    @Override
    public void onCloseFlash() {
        mLightIcon.setImageResource(R.mipmap.light_off);
        mLightLabel.setText(R.string.light_on_label);
    }
}
