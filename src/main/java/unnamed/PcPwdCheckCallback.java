/*
 * Result callback for the PC password check. On success it removes the key_pwd_request entry,
 * finishes the check, sets RESULT_OK and closes the screen.
 */
package unnamed;

import com.baidu.paysdk.ui.PcPwdCheckActivity;
import com.baidu.wallet.core.BaseActivity;

// 密码校验回调
public class PcPwdCheckCallback implements BindManager.ResultCallback {
    final PcPwdCheckActivity activity;
    
    public PcPwdCheckCallback(PcPwdCheckActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFailure(int errorCode, String msg) {
        LogUtil.debug("setPwd onFail");
        // Only codes 100048 and 100045 remove the entry and reset the screen. They also empty the
        // field and reopen the keyboard for a retry, while other codes change nothing.
        if (errorCode == 100048 || errorCode == 100045) {
            PayDataStore.getInstance().remove("key_pwd_request");
            PcPwdCheckActivity.resetState((BaseActivity) activity);
            PcPwdCheckActivity.getPwdInput(activity).setText("");
            ActivityNavigator.showSoftKeyboard(activity, activity.getCurrentFocus());
        }
    }

    @Override
    public void onSuccess(String repsonse) {
        PayDataStore.getInstance().remove("key_pwd_request");
        PcPwdCheckActivity.finishPwdCheck((BaseActivity) activity);
        activity.setResult(BaseActivity.RESULT_OK);
        activity.finishActivity();

    }
}
