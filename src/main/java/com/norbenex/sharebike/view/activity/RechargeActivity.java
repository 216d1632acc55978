/*
 * Runs the recharge screen. initView sets up a two-column grid of amounts, and onPostCreate calls
 * RechargePresenter.initPayChannels, whose choices come back through setAmounts. ok_btn triggers
 * submitRecharge, and the screen exposes the chosen amount and payment way through
 * getSelectedAmount and getPayWay. Progress and errors are shown through showLoading,
 * dismissLoading and showError. onRechargeSucceeded returns the paid amount to the caller with
 * RESULT_OK.
 */
package com.norbenex.sharebike.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.presenter.RechargePresenter;
import com.norbenex.sharebike.view.adapter.RechargeAmountAdapter;
import com.norbenex.sharebike.view.base.BaseMvpActivity;
import com.norbenex.sharebike.widget.PayWayView;
import com.norbenex.sharebike.widget.ProgressDialog;

import unnamed.RechargeContract;
import unnamed.RideView;

public class RechargeActivity extends BaseMvpActivity<RechargePresenter> implements RechargeContract.RechargeView {

    @BindView(R.id.recharge_list)
    RecyclerView mRechargeAmountList;
    @BindView(R.id.pay_way_view)
    PayWayView mPayWayView;

    /**
     * Created in setupAmountList. setAmounts and getSelectedAmount both go through it, so neither
     * may run before setupAmountList has.
     */
    private RechargeAmountAdapter amountAdapter;

    private ProgressDialog progressDialog;

    public static Intent newIntent(Context context){
        Intent intent = new Intent(context, RechargeActivity.class);

        return intent;
    }

    @Override
    public void initView(){
        super.initView();
        setupAmountList();
    }

    private void setupAmountList(){
        amountAdapter = new RechargeAmountAdapter(this);
        // Two columns, so six amounts lay out as three rows.
        mRechargeAmountList.setLayoutManager(new GridLayoutManager(this, 2));
        mRechargeAmountList.setAdapter(amountAdapter);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate and onStart have both finished.
        loadAmounts();
    }

    @Override
    public void setAmounts(String[] strings) {
        amountAdapter.setAmounts(strings);
    }

    @Override
    public float getSelectedAmount() {
        return amountAdapter.getSelectedAmount();
    }

    @Override
    public int getPayWay() {
        return mPayWayView.getPayWay();
    }

    @Override
    public RideView getMvpView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @OnClick(R.id.ok_btn)
    void onRechargeClick(){
        getPresenter().submitRecharge();
    }

    private void loadAmounts(){
        getPresenter().initPayChannels();
    }



    @Override
    public void showLoading(String message) {
        // Each call creates a fresh dialog and overwrites progressDialog, so dismissLoading closes
        // only the latest one.
        progressDialog = new ProgressDialog();
        progressDialog.setMessage(message);
        progressDialog.show(getSupportFragmentManager(), "RechargeActivity.loading");
    }

    @Override
    public void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showError(String error) {
        showToast2(error);
    }

    @Override
    public String getString2(int resId) {
        return getString(resId);
    }

    @Override
    protected void onDestroy() {
        // Only a dialog that is still showing is dismissed before the activity is torn down.
        if (progressDialog!=null&&progressDialog.isVisible()){
            progressDialog.dismissAllowingStateLoss();
        }
        super.onDestroy();
    }

    @Override
    public void onRechargeSucceeded(float amount) {
        Intent data = new Intent();
        data.putExtra(KEY_AMOUNT, amount);

        // The result code and the data Intent go back together. A caller should check for
        // RESULT_OK before reading the amount extra.
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Built from the simple class name, giving "RechargeActivity.amount".
     */
    private static final String KEY_AMOUNT = RechargeActivity.class.getSimpleName()+".amount";
}
