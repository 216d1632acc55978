/*
 * Runs a cash payment: it asks the server for an order, hands the order to the payment SDK and
 * applies the result. init calls initWechatPay and shows the user's ratio. pay sends payCash with
 * a PaySubscriber holding the chosen pay type. On a zero-code response the subscriber stores the
 * returned points, shows the returned money, builds PayParams and calls startPay; the SDK callback
 * then ends in onPayResult. Only a successful payment adds the stored points and enables cash.
 * detachView destroys the SDK, unsubscribes and drops the request.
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
import unnamed.BaseSubscriber;
import unnamed.CashContract;
import unnamed.ErrorMessages;
import unnamed.PaymentApi;
import unnamed.SecondaryDataSourceProvider;
import unnamed.UserManager;

public class CashPresenter extends BasePresenter<CashContract.CashView> {
    /**
     * Set from the last successful payCash response and read in onPayResult only when the payment
     * succeeds.
     */
    private int points;
    private PaymentApi payRequest;

    public void init() {
        NorbeNexPay.getInstance().initWechatPay(getView().getContext2(), "YOUR_WECHAT_APP_ID");

        float ratio = UserManager.getInstance().getRatio();
        getView().showCash(ratio);
    }

    /**
     * 支付
     */
    public void pay() {
        int payType = getView().getPayWay();
        // A pay way of 0 sends nothing.
        if (payType != 0) {
            getView().showToast(getView().getString2(R.string.loading));
            // The subscriber keeps payType because the channel is picked only after the server
            // returns the order.
            getPayRequest().payCash(new PaySubscriber(payType));
        }
    }

    /**
     * 构建支付参数
     */
    private PayParams buildPayParams(PayResponse payResponse) {
        // The title comes from a string resource; the bill number and total fee come from the
        // server's PayResponse.
        PayParams payParams = new PayParams();
        payParams.setBillTitle(getView().getString2(R.string.pay_title_cash));
        payParams.setBillNum(payResponse.getOrderNumber());
        payParams.setBillTotalFee(payResponse.getMoney());

        return payParams;
    }

    // 1: 支付宝, 2: 微信
    private void startPay(int payType, PayParams payParams) {
        // Any payType other than 1 or 2 starts no payment, so no callback and no onPayResult
        // follow.
        if (payType == 1) {
            NorbeNexPay.getInstance().reqAliPay(getView().getContext2(), payParams, payCallback);
        } else if (payType == 2) {
            NorbeNexPay.getInstance().reqWXpay(getView().getContext2(), payParams, payCallback);
        }
    }

    /**
     * Each branch checks getView() first; a result arriving after detach is dropped, and then no
     * points are added.
     */
    private NorbeNexPay.PayCallback payCallback = new NorbeNexPay.PayCallback() {
        @Override
        public void paySuccess() {
            if (getView() != null) {
                onPayResult(true, null);
            }
        }

        @Override
        public void payCancel() {
            if (getView() != null) {
                onPayResult(false, getView().getString2(R.string.pay_cancel));
                AppLogger.logDebugMessage("CashPresenter", "payCancel");
            }
        }

        @Override
        public void payFailed(int code, String errorMsg, String errorShowMsg) {
            if (getView() != null) {
                onPayResult(false, errorShowMsg);
                AppLogger.logErrorMessage("CashPresenter", "payFailed: errorCode:" + code + "," + errorMsg + " ," + errorShowMsg);
            }
        }
    };

    private void onPayResult(boolean result, String errorMsg) {
        // Loading is dismissed on success and failure alike.
        getView().dismissLoading();

        if (result) {
            // Credits the points stored from the payCash response; for example, 5 returned there
            // means 5 added here.
            UserManager.getInstance().addPoints(points);
            UserManager.getInstance().enableCash();
            getView().paySuccess();
        } else {
            getView().payFailed(errorMsg);
        }
    }

    @Override
    public void detachView() {
        NorbeNexPay.getInstance().destroy();

        if (payRequest != null) {
            payRequest.unsubscribe();
        }
        // Nulled so a later getPayRequest builds a fresh PaymentApi.
        payRequest = null;

        super.detachView();
    }

    private PaymentApi getPayRequest() {
        if (payRequest == null) {
            payRequest = new PaymentApi(SecondaryDataSourceProvider.getInstance(), BikeApplication.getInstance());
        }
        return payRequest;
    }

    final class PaySubscriber extends BaseSubscriber {
        private int payType;

        public PaySubscriber(int payType) {
            this.payType = payType;
        }

        @Override
        public void onCompleted() {
            AppLogger.logDebugMessage("CashPresenter", "CashSubscriber onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            AppLogger.logError("CashPresenter", e);
            // Skipped when the view has already been detached.
            if (getView() != null) {
                getView().dismissLoading();
                getView().showError(ErrorMessages.describeThrowable(e));
            }
        }

        @Override
        public void onNext(Object response) {
            RemoteResponse<PayResponse> remoteResponse = (RemoteResponse<PayResponse>) response;
            handleResponse(remoteResponse);
        }

        public void handleResponse(RemoteResponse<PayResponse> response) {
            if (getView() != null) {
                if (response.getHeader() != null && response.getHeader().getSubCode() == 0 && response.getHeader().getReturnCode() == 0) {
                    // 增加的信用积分（提现成功后假如余额中）
                    points = response.getData().getPoints();

                    PayParams payParams = buildPayParams(response.getData());
                    // Calls showCash again, now with the order's money instead of the ratio from
                    // init.
                    getView().showCash(response.getData().getMoney());
                    startPay(payType, payParams);
                } else {
                    // On failure the flow stops here and no payment SDK call is made.
                    getView().dismissLoading();
                    getView().showError(ErrorMessages.describeResponseError(response.getHeader()));
                }
            }
        }
    }
}
