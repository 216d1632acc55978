/*
 * Runs a balance top-up in two stages: a server order request, then a payment through the
 * NorbeNexPay SDK by Alipay or WeChat. submitRecharge validates the chosen amount and pay way and
 * asks PaymentApi for an order. RechargeSubscriber turns the reply into PayParams and starts the
 * SDK payment. The points and payMoney fields carry values from the order reply to payCallback,
 * which credits the points and reports the amount only when the SDK reports a successful payment.
 * Loading stays up across both stages and is dismissed on a failed order or on the payment result.
 */
package com.norbenex.sharebike.presenter;

import com.norbenex.pay.NorbeNexPay;
import com.norbenex.pay.entry.PayParams;
import com.norbenex.sharebike.BikeApplication;
import com.norbenex.sharebike.R;
import com.norbenex.sharebike.domain.entry.PayResponse;
import com.norbenex.sharebike.domain.entry.RemoteResponse;

import unnamed.AppLogger;
import unnamed.BasePresenter;
import unnamed.ErrorMessages;
import unnamed.SecondaryDataSourceProvider;
import unnamed.BaseSubscriber;
import unnamed.PaymentApi;
import unnamed.UserManager;
import unnamed.RechargeContract.RechargeView;

public class RechargePresenter extends BasePresenter<RechargeView> {
    private PaymentApi requestUseCase;
    /**
     * Set from the order reply and read in onPayResult; a later order overwrites them.
     */
    private float payMoney;
    private int points;

    public void initPayChannels() {
        // WeChat pay is set up here. submitRecharge later checks isWXPaySupported before a WeChat
        // order is created.
        NorbeNexPay.getInstance().initWechatPay(getView().getContext2(), "YOUR_WECHAT_APP_ID");
        // The amount list comes from the recharge_amount string array and is handed to the view as
        // is.
        String[] amounts = getView().getContext2().getResources().getStringArray(R.array.recharge_amount);
        getView().setAmounts(amounts);
    }


    /**
     * A selected amount of exactly 0.0f, or a pay way of 0, stops the call with no message shown.
     */
    public void submitRecharge() {
        if (getView().getSelectedAmount() == 0.0f) {
            return;
        }
        int payType = getView().getPayWay();
        if (payType == 0) {
            return;
        }
        // WeChat pay needs the WeChat client; this check runs for WeChat only, before the order
        // request.
        if (payType == 2 && !NorbeNexPay.getInstance().isWXPaySupported()) {
            getView().showError(getView().getString2(R.string.wechat_client_inavailable));
            return;
        }
        getView().showLoading(getView().getString2(R.string.loading));
        // The pay way is read again here and fixed in the subscriber, so startPay uses the channel
        // chosen at submit time.
        getPayUseCase().recharge(getView().getSelectedAmount(), new RechargeSubscriber(getView().getPayWay()));
    }

    final class RechargeSubscriber extends BaseSubscriber {
        private int payType;

        public RechargeSubscriber(int payType) {
            this.payType = payType;
        }

        @Override
        public void onCompleted() {
            AppLogger.logDebugMessage("RechargePresenter", "RechargeSubscriber onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            AppLogger.logError("RechargePresenter", e);
            final RechargeView view = getView();
            if (view != null) {
                view.dismissLoading();
                view.showError(ErrorMessages.describeThrowable(e));
            }
        }

        @Override
        public void onNext(Object o) {
            RemoteResponse<PayResponse> response = (RemoteResponse<PayResponse>) o;
            handleResponse(response);
        }

        public void handleResponse(RemoteResponse<PayResponse> response) {
            final RechargeView view = getView();
            if (view != null) {
                // A null header or any nonzero code skips payment. On success dismissLoading is
                // not called here, because loading continues through the SDK payment.
                if (response.getHeader() != null && response.getHeader().getSubCode() == 0 && response.getHeader().getReturnCode() == 0) {
                    points = response.getData().getPoints();
                    PayParams payParams = buildPayParams(response.getData());
                    // payMoney is taken from the built PayParams, that is, from the money field of
                    // the order reply.
                    payMoney = payParams.getBillTotalFee();
                    startPay(payType, payParams);
                } else {
                    view.dismissLoading();
                    view.showError(ErrorMessages.describeResponseError(response.getHeader()));
                }
            }
        }
    }

    /**
     * 1 goes to Alipay and 2 to WeChat; any other value starts no payment.
     */
    private void startPay(int payType, PayParams params) {
        if (payType == 1) {
            NorbeNexPay.getInstance().reqAliPay(getView().getContext2(), params, payCallback);
        } else if (payType == 2) {
            NorbeNexPay.getInstance().reqWXpay(getView().getContext2(), params, payCallback);
        }
    }

    /**
     * On success the points saved from the order reply are added and the view gets payMoney. On
     * failure or cancel, only the message is shown.
     */
    private void onPayResult(boolean result, String errorMessage) {
        getView().dismissLoading();
        if (result) {
            UserManager.getInstance().addPoints(points);
            getView().onRechargeSucceeded(payMoney);
        } else {
            getView().showError(errorMessage);
        }
    }

    /**
     * Each callback acts only while a view is attached. A cancel passes the pay_cancel string; a
     * failure passes the SDK's errMessage.
     */
    private NorbeNexPay.PayCallback payCallback = new NorbeNexPay.PayCallback() {
        @Override
        public void paySuccess() {
            RechargeView view = getView();
            if (view != null) {
                onPayResult(true, null);
            }
        }

        @Override
        public void payCancel() {
            RechargeView view = getView();
            if (view != null) {
                onPayResult(false, getView().getString2(R.string.pay_cancel));
                AppLogger.logDebugMessage("RechargePresenter", "payCancel");
            }
        }

        @Override
        public void payFailed(int errCode, String failReason, String errMessage) {
            RechargeView view = getView();
            if (view != null) {
                onPayResult(false, errMessage);
                AppLogger.logErrorMessage("RechargePresenter", "payFailed: errorCode:" + errCode + "," + failReason + " ," + errMessage);
            }
        }
    };

    private PayParams buildPayParams(PayResponse response) {
        PayParams payParams = new PayParams();
        payParams.setBillTitle(getView().getString2(R.string.pay_title_balance));
        payParams.setBillNum(response.getOrderNumber());
        payParams.setBillTotalFee(response.getMoney());
        return payParams;
    }

    private PaymentApi getPayUseCase() {
        if (requestUseCase == null) {
            requestUseCase = new PaymentApi(SecondaryDataSourceProvider.getInstance(), BikeApplication.getInstance());
        }
        return requestUseCase;
    }

    @Override
    public void detachView() {
        if (requestUseCase != null) {
            requestUseCase.unsubscribe();
        }
        super.detachView();
    }
}
