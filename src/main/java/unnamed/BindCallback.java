/*
 * Receives the result of the password check started by PayNavigator.runAfterCheck. On success it
 * opens the bind-card screen chosen by mode: 0 goes to card selection and 1 to card entry with
 * selection, while any other mode does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.baidu.paysdk.PayCallBackManager;

class BindCallback implements BindManager.ResultCallback {

    final int mode;

    final PayNavigator navigator;

    final Context context;

    final Intent intent;

    BindCallback(PayNavigator navigator, int type, Context ctx, Intent intent) {
        this.navigator = navigator;
        this.mode = type;
        this.context = ctx;
        this.intent = intent;
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        PayCallBackManager.b();
    }

    @Override
    public void onSuccess(String msg) {
        if (mode == 0) {
            navigator.startSelectBindCard(context, intent);
        } else if (mode == 1) {
            navigator.startBindCard(context, intent, true);
        }
    }
}
