/*
 * Payment screen. Once the view exists it asks the presenter to init; the presenter shows the
 * amount through showCash. When the ok button triggers pay(), the presenter reads the chosen
 * method through getPayWay. Outcomes go to the host activity only if it implements
 * RealNameListener: success makes it reload, and failure passes the message for it to show.
 * Loading dialogs live in the child fragment manager and are dismissed on request or on destroy.
 */
package com.norbenex.sharebike.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbenex.sharebike.R;
import com.norbenex.sharebike.presenter.CashPresenter;
import com.norbenex.sharebike.view.base.BaseMvpFragment;
import com.norbenex.sharebike.widget.PayWayView;
import com.norbenex.sharebike.widget.ProgressDialog;

import unnamed.CashContract;
import unnamed.ColorUtils;
import unnamed.RealNameListener;
import unnamed.RideView;

public class CashFragment extends BaseMvpFragment<CashPresenter>
        implements CashContract.CashView {

    @BindView(R.id.pay_way_view)
    PayWayView mPayWayView;

    @BindView(R.id.cash_text)
    TextView mCashText;

    private ProgressDialog loadingDialog;
    private RealNameListener listener;

    public static CashFragment getInstance(){
        return new CashFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host activity that does not implement RealNameListener leaves listener null, so
        // paySuccess and payFailed then do nothing.
        if (activity instanceof RealNameListener){
            listener  = (RealNameListener) activity;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getPresenter().init();
    }

    @Override
    public RideView getMvpView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cash;
    }

    @Override
    public Context getContext2() {
        return getActivity();
    }

    @Override
    public void showToast(String msg) {
        loadingDialog = new ProgressDialog();
        loadingDialog.setCancelable(true);
        loadingDialog.setMessage(msg);
        loadingDialog.show(getChildFragmentManager(), "CashFragment_Loading");
    }

    @Override
    public void showError(String msg) {
        showToast3(msg);
    }

    @Override
    public void dismissLoading() {
        if (null != loadingDialog){
            // Allowing state loss keeps the dismissal from throwing when it comes after the
            // fragment's state was saved.
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public String getString2(int id) {
        return getString(id);
    }

    @Override
    public void showCash(float cash) {
        mCashText.setText(ColorUtils.formatNumber(cash, "###.##"));
    }

    @Override
    public int getPayWay() {
        int payWay = 0;
        if (mPayWayView.getPayWay() == 1){
            payWay = 1;
        }else if (mPayWayView.getPayWay() == 2){
            payWay = 2;
        }
        return payWay;
    }

    @OnClick void onPayClick() {
        getPresenter().pay();
    }

    @Override
    public void paySuccess() {
        if (null != listener){
            listener.reload();
        }
    }

    @Override
    public void payFailed(String errorMsg) {
        if (null != listener){
            listener.showToast(errorMsg);
        }
    }

    @Override
    public void onDestroy() {
        if (loadingDialog != null && loadingDialog.isVisible()) {
            loadingDialog.dismissAllowingStateLoss();
        }
        super.onDestroy();
    }
}
