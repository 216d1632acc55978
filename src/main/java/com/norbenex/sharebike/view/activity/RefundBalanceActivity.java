/*
 * Refund form for the balance passed to newIntent. It shows that balance, lets the user pick
 * Alipay or WeChat Pay, and collects the account, the name and the card number. The chosen way
 * lives in payWay, which only selectPayWay sets; that method also swaps the check icons, the
 * account label and the hint. ok_btn calls RefundBalancePresenter.submitRefund, and the form is
 * read through getPayWay, getAccount, getAccountName and getCardNo. onRefundSubmitted opens the
 * refund submit screen and then finishes.
 */
package com.norbenex.sharebike.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.presenter.RefundBalancePresenter;
import com.norbenex.sharebike.view.base.BaseMvpActivity;
import com.norbenex.sharebike.widget.ProgressDialog;

import unnamed.RefundContract;
import unnamed.RideView;

public class RefundBalanceActivity extends BaseMvpActivity<RefundBalancePresenter> implements RefundContract.RefundView {

    @BindView(R.id.balance_text)
    TextView mBalanceText;
    @BindView(R.id.alipay_checkbox)
    ImageView mAliPayBox;
    @BindView(R.id.wechatpay_checkbox)
    ImageView mWechatPayBox;

    @BindView(R.id.refund_account_text)
    TextView mAccountText;
    @BindView(R.id.refund_account_edit)
    EditText mAccountEdit;
    @BindView(R.id.refund_name_edit)
    EditText mNameEdit;
    @BindView(R.id.refund_card_no_edit)
    EditText mCardNoEdit;

    /**
     * Holds 1 or 2 as picked by selectPayWay. It is 0 only until showBalance selects 1 during
     * initView.
     */
    private int payWay;

    /**
     * Starts at 0; initView replaces it with the intent extra.
     */
    private float balance;

    private ProgressDialog progressDialog;

    public static Intent newIntent(Context context, float balance) {
        Intent intent = new Intent(context, RefundBalanceActivity.class);
        intent.putExtra(KEY_BALANCE, balance);

        return intent;
    }

    @OnClick({R.id.wechatpay_view, R.id.alipay_view})
    void onPayWayClick(View view) {
        // Any view other than alipay_view maps to 2, so only the two bound row ids should reach
        // here.
        selectPayWay((view.getId() == R.id.alipay_view) ? 1 : 2);
    }

    @OnClick(R.id.ok_btn)
    void onRefundClick() {
        getPresenter().submitRefund();
    }

    @Override
    public void initView() {
        super.initView();

        // The field's current value, 0, serves as the default, so a missing extra shows a zero
        // balance.
        balance = getIntent().getFloatExtra(KEY_BALANCE, balance);
        showBalance();
    }

    private void showBalance() {
        // The float uses Java's default string form after the currency sign, so 12.5f gives 12.5
        // and 10f gives 10.0.
        String text = "\uffe5" + balance;
        mBalanceText.setText(text);
        // Each time the balance is shown, Alipay becomes the selection and the label and hint are
        // reset to match.
        selectPayWay(1);
    }

    @Override
    public RideView getMvpView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_balance;
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public void showLoading(String string) {
        progressDialog = new ProgressDialog();
        progressDialog.setMessage(string);
        // Not cancelable, so a back press does not close it; dismissLoading or onDestroy does.
        progressDialog.setCancelable(false);
        progressDialog.show(getSupportFragmentManager(), "RefundBalanceActivity.load");
    }

    @Override
    public void showError(String error) {
        showToast2(error);
    }

    @Override
    public void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isVisible()) {
            progressDialog.dismissAllowingStateLoss();
        }
        super.onDestroy();
    }

    @Override
    public String getString2(int resId) {
        return getString(resId);
    }

    // 1 = Alipay, 2 = WeChat Pay
    private void selectPayWay(int way) {
        // The value is stored before the branches, so a value other than 1 or 2 is kept but leaves
        // the icons and texts unchanged.
        payWay = way;

        if (way == 2) {
            mAliPayBox.setImageResource(R.mipmap.pay_unchecked);
            mWechatPayBox.setImageResource(R.mipmap.pay_checked);
            mAccountText.setText(getString(R.string.wechat_account_label));
            mAccountEdit.setHint(getString(R.string.refund_wechat_account_hint));
        } else if (way == 1) {
            mAliPayBox.setImageResource(R.mipmap.pay_checked);
            mWechatPayBox.setImageResource(R.mipmap.pay_unchecked);
            mAccountText.setText(getString(R.string.ali_account_label));
            mAccountEdit.setHint(getString(R.string.refund_ali_account_hint));
        }
    }

    @Override
    public void onRefundSubmitted() {
        // The submit screen is opened before finish, so going back from it skips this form.
        getViewHelper().openRefundSubmit(this, getString(R.string.refund_balance_submit_title));

        finish();
    }

    @Override
    public int getPayWay() {
        return payWay;
    }

    @Override
    public String getAccount() {
        // Returns the text untrimmed, exactly as typed; the name and card number getters work the
        // same way.
        return mAccountEdit.getText().toString();
    }

    @Override
    public String getAccountName() {
        return mNameEdit.getText().toString();
    }

    @Override
    public String getCardNo() {
        return mCardNoEdit.getText().toString();
    }

    /**
     * Resolves to "RefundBalanceActivity.balance". newIntent and initView must both use this key.
     */
    private static final String KEY_BALANCE = RefundBalanceActivity.class.getSimpleName() + ".balance";
}
