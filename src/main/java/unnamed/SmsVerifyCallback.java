/*
 * SMS verification callback for the bind screen. Failure empties the code field and resets the
 * screen for a retry. Success branches on the bind origin: 1 calls dismissAll, 3 forwards the
 * response to notifySuccess, 5 calls release, and any other value does nothing.
 */
package unnamed;

import com.baidu.paysdk.ui.BindSmsActivity;

// 短信验证回调
public class SmsVerifyCallback implements BindManager.ResultCallback {
    final BindSmsActivity activity;
    
    public SmsVerifyCallback(BindSmsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFailure(int code, String msg) {
        BindSmsActivity.getCodeInput(activity).setText("");
        activity.resetForRetry();
    }
    
    @Override
    public void onSuccess(String repsonse) {
        switch (BindSmsActivity.getBindInfo(activity).getmBindFrom()) {
        case 1:
            PayNavigator.getInstance().dismissAll();
            break;
        case 3:
            BindManager.getInstance().notifySuccess(repsonse);
            break;
        case 5:
            PayNavigator.getInstance().release();
            break;
        }
    }
}
