/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the password-pay screen.
 */
package com.baidu.paysdk.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.baidu.paysdk.PayCallBackManager;
import com.baidu.paysdk.datamodel.DirectPayContentResponse;
import com.baidu.paysdk.datamodel.PayRequest;
import com.baidu.wallet.base.datamodel.CardData;
import com.baidu.wallet.core.BaseActivity;

import unnamed.PayNavigator;

public class PwdPayActivity extends PayBaseActivity {

    public static final CardChecker checker = new CardChecker();

    private final PayState payState = new PayState();

    private final PayRequest bindCardParams = new PayRequest();

    private final DirectPayContentResponse payResponse = new DirectPayContentResponse();

    private CardItem[] cardList = new CardItem[0];

    private CardItem selectedCard;

    private PayRequest.PayPrice payPrice;

    private boolean pwdCheckNeeded;

    private boolean payInProgress;

    /** The order screen's callback when the pay goes on (a PayNavigator.ResultCallback). */
    private PayNavigator.ResultCallback payParams;

    private View maskView;

    private View inputLayout;

    private View loadingView;

    public interface PriceCallback {
        void onPriceResult(int requestId, PayRequest.PayPrice price, String response, String token);
    }

    public interface CardListener {
        void onCardSelected(CardItem card, PayRequest.PayPrice price);

        void onPwdCheckRequested(boolean enableFlag, boolean checkFlag, int resultCode,
                PriceCallback callback);

        void onBindCardRequested(CardItem card, PayRequest.PayPrice price);
    }

    public static class CardItem extends CardData.BondCard {
    }

    public static class PayState {

        public int selectedIndex = -1;

        public String password;

        public String token;
    }

    public static class CardChecker {

        public boolean isValid(CardItem[] cards) {
            return cards != null && cards.length > 0;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maskView = new View(this);
        inputLayout = new View(this);
        loadingView = new View(this);
    }

    public static PayState getPayState(PwdPayActivity activity) {
        return activity.payState;
    }

    public static CardItem[] getCardList(PwdPayActivity activity) {
        return activity.cardList;
    }

    public static void setSelectedCard(PwdPayActivity activity, CardItem card) {
        activity.selectedCard = card;
    }

    public static void setPayPrice(PwdPayActivity activity, PayRequest.PayPrice price) {
        activity.payPrice = price;
    }

    public static PayRequest getBindCardParams(PwdPayActivity activity) {
        return activity.bindCardParams;
    }

    public static DirectPayContentResponse getPayResponse(PwdPayActivity activity) {
        return activity.payResponse;
    }

    public static PayNavigator.ResultCallback getPayParams(PwdPayActivity activity) {
        return activity.payParams;
    }

    public static boolean isPwdCheckNeeded(PwdPayActivity activity) {
        return activity.pwdCheckNeeded;
    }

    public static void setPayInProgress(PwdPayActivity activity, boolean inProgress) {
        activity.payInProgress = inProgress;
    }

    public static View getMaskView(PwdPayActivity activity) {
        return activity.maskView;
    }

    public static View getInputLayout(PwdPayActivity activity) {
        return activity.inputLayout;
    }

    public static View getLoadingView(PwdPayActivity activity) {
        return activity.loadingView;
    }

    public static Context getPayContext(PwdPayActivity activity) {
        return activity;
    }

    public static BaseActivity getActivityContext(PwdPayActivity activity) {
        return activity;
    }

    // No price or card views here: nothing to refresh or reset.
    public static void refreshPriceDisplay(PwdPayActivity activity) {
    }

    public static void resetCardState(PwdPayActivity activity) {
    }

    public static void clearPwdState(BaseActivity activity) {
        if (activity instanceof PwdPayActivity) {
            ((PwdPayActivity) activity).payState.password = null;
        }
    }

    // No password check here: it answers failed.
    public static void showPwdCheck(PwdPayActivity activity, boolean enableFlag, boolean checkFlag,
            int resultCode, PriceCallback callback) {
        callback.onPriceResult(-1, activity.payPrice, null, null);
    }

    // No wallet server here: the pay answers failed.
    public static void sendPayRequest(PwdPayActivity activity) {
        PayCallBackManager.notifyPayFail(PayCallBackManager.NOT_AVAILABLE);
    }
}
