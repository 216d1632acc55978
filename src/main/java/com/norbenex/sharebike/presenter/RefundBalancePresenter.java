/*
 * Collects a refund request from the view, validates it field by field, and sends it through a
 * lazily built PaymentApi. RefundSubscriber dismisses loading. On a reply with both codes zero, it
 * adds the points in the reply to UserManager before telling the view that the refund was
 * submitted.
 */
package com.norbenex.sharebike.presenter;

import android.text.TextUtils;

import com.norbenex.sharebike.BikeApplication;
import com.norbenex.sharebike.R;
import com.norbenex.sharebike.domain.entry.RefundBalance;
import com.norbenex.sharebike.domain.entry.RefundResponse;
import com.norbenex.sharebike.domain.entry.RemoteResponse;

import unnamed.AppLogger;
import unnamed.BasePresenter;
import unnamed.ErrorMessages;
import unnamed.SecondaryDataSourceProvider;
import unnamed.BaseSubscriber;
import unnamed.PaymentApi;
import unnamed.UserManager;
import unnamed.RefundContract.RefundView;

public class RefundBalancePresenter extends BasePresenter<RefundView> {
    private PaymentApi refundUseCase;

    /**
     * Checks run in the order account, real name, card number; the first empty one shows its hint
     * and stops. For example, channel 2 with an empty account shows the WeChat account hint, while
     * any other channel shows the Alipay one.
     */
    public void submitRefund() {
        int channelType = getView().getPayWay();
        String account = getView().getAccount();
        String realName = getView().getAccountName();
        String cardNo = getView().getCardNo();
        if (TextUtils.isEmpty(account)) {
            int hintId = channelType == 2 ? R.string.refund_wechat_account_hint : R.string.refund_ali_account_hint;
            getView().showError(getView().getString2(hintId));
            return;
        }
        if (TextUtils.isEmpty(realName)) {
            getView().showError(getView().getString2(R.string.refund_name_hint));
            return;
        }

        if (TextUtils.isEmpty(cardNo)) {
            getView().showError(getView().getString2(R.string.refund_card_no_hint));
            return;
        }

        // The request object is built only after all three fields pass.
        RefundBalance refundBalance = new RefundBalance();
        refundBalance.setChannelType(channelType);
        refundBalance.setAccount(account);
        refundBalance.setRealName(realName);
        refundBalance.setCardNo(cardNo);

        getView().showLoading("");
        getRefundUseCase().applyRefund(new RefundSubscriber(), refundBalance);
    }

    /**
     * Created on first use and reused for later refund requests.
     */
    private PaymentApi getRefundUseCase() {
        if (refundUseCase == null) {
            refundUseCase = new PaymentApi(SecondaryDataSourceProvider.getInstance(), BikeApplication.getInstance());
        }
        return refundUseCase;
    }

    final class RefundSubscriber extends BaseSubscriber {

        @Override
        public void onCompleted() {
            AppLogger.logDebugMessage("RefundBalancePresenter", "RechargeSubscriber onCompleted");
        }

        /**
         * Transport failures log the throwable and show its description. The view null check
         * covers a screen closed before the reply.
         */
        @Override
        public void onError(Throwable e) {
            AppLogger.logError("RefundBalancePresenter", e);
            final RefundView view = getView();
            if (view != null) {
                view.dismissLoading();
                view.showError(ErrorMessages.describeThrowable(e));
            }
        }

        @Override
        public void onNext(Object o) {
            RemoteResponse<RefundResponse> response = (RemoteResponse<RefundResponse>) o;
            handleResponse(response);
        }

        public void handleResponse(RemoteResponse<RefundResponse> response) {
            final RefundView view = getView();
            if (view != null) {
                view.dismissLoading();
                // A null header counts as failure and is passed to describeResponseError as is.
                if (response.getHeader() != null && response.getHeader().getSubCode() == 0 && response.getHeader().getReturnCode() == 0) {
                    UserManager.getInstance().addPoints(response.getData().getPoints());
                    view.onRefundSubmitted();
                } else {
                    view.showError(ErrorMessages.describeResponseError(response.getHeader()));
                }
            }
        }
    }
}
