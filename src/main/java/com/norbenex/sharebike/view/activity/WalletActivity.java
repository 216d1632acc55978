/*
 * Shows the total balance and the cash amount from WalletPresenter, with actions to recharge,
 * refund the balance, refund the cash and open the bill list. onPostCreate colours the refund tip
 * and asks the presenter for the balance, which comes back through setOffset. The ProgressView
 * callbacks carry navigation. startAnimation opens certification and clearAnimation opens refund
 * submission, both finishing this activity. stopAnimation shows a refund confirmation dialog. A
 * recharge result carries the paid amount, which is added to the presenter's balance.
 */
package com.norbenex.sharebike.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.presenter.WalletPresenter;
import com.norbenex.sharebike.view.base.BaseMvpActivity;
import com.norbenex.sharebike.widget.CommonDialog;
import com.norbenex.sharebike.widget.HorizontalLabelView;
import com.norbenex.sharebike.widget.ProgressDialog;
import com.norbenex.sharebike.widget.TitleSecondaryView;

import unnamed.ColorUtils;
import unnamed.ProgressContract;
import unnamed.RideView;
import android.support.v4.content.ContextCompat;

/**
 * 钱包界面
 */
public class WalletActivity extends BaseMvpActivity<WalletPresenter> implements ProgressContract.ProgressView {
    /**
     * Used for both the recharge and the certification launch. onActivityResult cannot tell them
     * apart and treats any OK result with data as a recharge.
     */
    private static final int REQUEST_CODE_RECHARGE = 1;

    @BindView(R.id.total_balance_text)
    TextView mBalanceView;
    @BindView(R.id.cash_view)
    HorizontalLabelView mCashView;
    @BindView(R.id.refund_balance_text)
    TextView mRefundBalanceTip;
    @BindView(R.id.title_view)
    TitleSecondaryView mTitleView;
    /**
     * Replaced by each showLoading call; only the latest instance is dismissed later.
     */
    private ProgressDialog loadingDialog;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context,WalletActivity.class);
        return intent;
    }

    @Override
    public void initView() {
        super.initView();
        setupTitleListener();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The refund tip is styled before the balance is requested; setOffset, the presenter's
        // answer, then writes to the bound views.
        setupRefundTip();
        getPresenter().loadBalance();
    }

    @Override
    public RideView getMvpView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public void showLoading(String message) {
        loadingDialog = new ProgressDialog();
        loadingDialog.setCancelable(false);
        // The presenter's message is set on the dialog before it is shown. Because the dialog is
        // not cancelable, it stays until dismissLoading or onDestroy.
        loadingDialog.setMessage(message);
        loadingDialog.show(getSupportFragmentManager(), "WalletActivity.load");
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void dismissLoading() {
        if(loadingDialog != null){
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public String getString2(int id) {
        return getString(id);
    }

    @Override
    public void setOffset(float totalBalance, float cash) {
        // Both amounts are formatted with the pattern ###.##. A positive cash amount is formatted
        // into total_cash_label in grey. Zero or less shows no_cash_label in red, so cash 0f gives
        // the red no-cash text.
        mBalanceView.setText(ColorUtils.formatNumber(totalBalance,"###.##"));
        if(cash > 0f){
            mCashView.setValue(String.format(getString(R.string.total_cash_label),
                    ColorUtils.formatNumber(cash,"###.##")));
            mCashView.setValueTextColor(ContextCompat.getColor(this, R.color.color_999999));
        } else {
            mCashView.setValue(getString(R.string.no_cash_label));
            mCashView.setValueTextColor(ContextCompat.getColor(this, R.color.color_e42319));
        }
    }

    @Override
    public void startAnimation() {
        // Opens the deposit step of certification and closes the wallet.
        getViewHelper().openCertification(this, REQUEST_CODE_RECHARGE);
        finish();
    }

    @Override
    public void stopAnimation() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        // The dialog cannot be cancelled. Only the negative button has a handler, which asks the
        // presenter to refund the cash.
        builder.setCancelable(false).setContent(R.string.refund_cash_tip)
                .setNegativeColor(ContextCompat.getColor(this, R.color.color_green))
                .setNegativeText(R.string.refund_cash_label, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().refundCash();
                    }
                });
        CommonDialog commonDialog = builder.build();
        commonDialog.show(getSupportFragmentManager(), "showRefundCashDialog");
    }

    @Override
    public void clearAnimation() {
        getViewHelper().openRefundSubmit(this, getString(R.string.refund_cash_submit_title));
        // Opens the refund submission screen with its title and finishes this activity, which
        // removes the wallet from the back stack.
        finish();
    }

    private void setupRefundTip(){
        String tip = getString(R.string.refund_balance_tip);
        SpannableString text = new SpannableString(tip);
        // Colours characters 5 to 7 of refund_balance_tip green, since the end index 8 is
        // exclusive. The string must be at least 8 characters long in every locale, or setSpan
        // throws.
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_green)), 5, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRefundBalanceTip.setText(text);
    }

    @OnClick(R.id.recharge_btn)
    void onRechargeClick() {
        // The result comes back in onActivityResult under REQUEST_CODE_RECHARGE.
        getViewHelper().openRecharge(this, REQUEST_CODE_RECHARGE);
    }

    @OnClick(R.id.refund_balance_text)
    void onBalanceClick() {
        float balance = getPresenter().getBalance();
        // A balance of zero or below (arrears) shows a toast instead of opening the refund screen.
        // The balance is read from the presenter again when navigating.
        if (balance <= 0f) {
            showToast(getString(R.string.balance_is_null));
        } else {
            getViewHelper().openRefundBalance(this,getPresenter().getBalance());
        }
    }

    @OnClick(R.id.cash_view)
    void onCashClick() {
        // Only forwards the tap to the presenter's updateCashButton.
        getPresenter().updateCashButton();
    }

    private void setupTitleListener(){
        mTitleView.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getViewHelper().openBillList(WalletActivity.this);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The amount is read from the extra RechargeActivity.amount and defaults to 0f, so an OK
        // result without that extra adds 0 to the balance.
        if (requestCode == REQUEST_CODE_RECHARGE && resultCode == RESULT_OK && data != null) {
            float amount = data.getFloatExtra("RechargeActivity.amount", 0f);
            getPresenter().addBalance(amount);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // A dialog still on screen is closed before the activity is torn down.
        if (loadingDialog != null && loadingDialog.isVisible()) {
            loadingDialog.dismissAllowingStateLoss();
        }
        super.onDestroy();
    }
}
