/*
 * Deferred step that decides whether a payment needs a password check. If the activity needs a
 * check and the checker accepts the card list, it clears pay-in-progress and opens the check with
 * the stored flags, result code and callback. Otherwise it passes requestId 0, the stored price
 * and null response and token straight to the callback.
 */
package unnamed;

import com.baidu.paysdk.datamodel.PayRequest;
import com.baidu.paysdk.ui.PwdPayActivity;

// 计价
public class PwdPayPriceRunnable implements Runnable {
    final PwdPayActivity activity;
    final PwdPayActivity.PriceCallback callback;
    final PayRequest.PayPrice price;
    final boolean enableFlag;
    final boolean checkFlag;
    final int resultCode;
    
    public PwdPayPriceRunnable(PwdPayActivity activity, PwdPayActivity.PriceCallback callback, PayRequest.PayPrice price, boolean enableFlag, boolean checkFlag, int resultCode) {
        this.activity = activity;
        this.callback = callback;
        this.price = price;
        this.enableFlag = enableFlag;
        this.checkFlag = checkFlag;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        // Both conditions must hold; if either is false, the check is skipped and pricing
        // completes at once.
        if (PwdPayActivity.isPwdCheckNeeded(activity)
                && PwdPayActivity.checker.isValid(PwdPayActivity.getCardList(activity))) {
            // 鉴权
            PwdPayActivity.setPayInProgress(activity, false);
            PwdPayActivity.showPwdCheck(activity, enableFlag, checkFlag, resultCode, callback);
        } else {
            callback.onPriceResult(0, price, null, null);
        }
    }
}
