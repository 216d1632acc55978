/*
 * Holds the DirectPayContentResponse captured at construction and hands it to
 * WelcomeActivity.handlePayContent when PayNavigator reports the step finished.
 */
package unnamed;

import com.baidu.paysdk.datamodel.DirectPayContentResponse;
import com.baidu.paysdk.ui.WelcomeActivity;

public class WelcomeFlowCallback implements PayNavigator.ResultCallback {
    final WelcomeActivity activity;
    final DirectPayContentResponse response;

    public WelcomeFlowCallback(WelcomeActivity activity, DirectPayContentResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onFinish() {
        this.activity.handlePayContent(this.response);
    }
}
