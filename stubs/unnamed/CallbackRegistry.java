/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the callbacks of the flow in progress.
 */
package unnamed;

import android.content.Context;

import com.baidu.paysdk.PayCallBackManager;

import java.util.Map;

public class CallbackRegistry {

    private static final CallbackRegistry INSTANCE = new CallbackRegistry();

    private PayCallback callback;

    private DialogHolder current;

    public interface DialogHolder {
        void dismiss();
    }

    /** The app's pay callback: a state code and its description. */
    public interface PayCallback {
        void onPayResult(int stateCode, String payDesc);
    }

    public static CallbackRegistry getInstance() {
        return INSTANCE;
    }

    public PayCallback getCallback() {
        return callback;
    }

    public DialogHolder current() {
        return current;
    }

    public void clear() {
        callback = null;
        current = null;
    }

    // Hands the app the outcome of its call; with no wallet service here that is a failure.
    public void dispatch(Context context, String params, PayCallback callback, Map returnParams) {
        if (callback != null) {
            callback.onPayResult(PayCallBackManager.STATE_FAILED, PayCallBackManager.NOT_AVAILABLE);
        }
    }
}
