/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the callbacks that report a payment to the app: a cancel or a failure, never a success.
 */
package com.baidu.paysdk;

import com.baidu.wallet.core.BaseActivity;

import unnamed.CallbackRegistry;

public final class PayCallBackManager {

    public static final int STATE_CANCEL = 2;

    public static final int STATE_FAILED = 3;

    public static final String NOT_AVAILABLE = "the wallet service is not available here";

    private PayCallBackManager() {
    }

    public static void cancel() {
        report(STATE_CANCEL, "");
    }

    public static void cancelPwdPay() {
        report(STATE_CANCEL, "");
    }

    public static void notifyPayCancel() {
        report(STATE_CANCEL, "");
    }

    /** The pay is abandoned. */
    public static void b() {
        report(STATE_CANCEL, "");
    }

    public static void notifyLogout() {
        report(STATE_CANCEL, "logout");
    }

    public static void notifyPayFail(String desc) {
        report(STATE_FAILED, desc);
    }

    // The pay is over: the SDK's screens close and the app's callback hears it once.
    private static void report(int state, String desc) {
        CallbackRegistry.PayCallback callback = CallbackRegistry.getInstance().getCallback();
        CallbackRegistry.getInstance().clear();
        BaseActivity.y();
        if (callback != null) {
            callback.onPayResult(state, desc);
        }
    }
}
