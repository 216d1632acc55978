/*
 * Login outcome for WelcomeActivity. A failure with any code is reported as a pay cancel, and a
 * success continues through handleLoginSuccess; codes and messages are ignored.
 */
package unnamed;

import com.baidu.paysdk.PayCallBackManager;
import com.baidu.paysdk.ui.WelcomeActivity;

public class WelcomeLoginCallback implements LoginCallback {
    final WelcomeActivity activity;

    public WelcomeLoginCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int resultCode, String msg) {
        PayCallBackManager.notifyPayCancel();
    }

    @Override
    public void onSuccess(int resultCode, String msg) {
        WelcomeActivity.handleLoginSuccess(this.activity);
    }
}
