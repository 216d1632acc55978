/*
 * Callback for setting the password from the check screen. Failures are ignored. Success resets
 * the password state, toasts ebpay_set_pwd_success, passes the response to notifyBindSuccess,
 * closes the screen and applies the exit transition.
 */
package unnamed;

import com.baidu.paysdk.ui.PwdCheckActivity;

// 密码检验结果回调
public class PwdCheckResultCallback implements BindManager.ResultCallback {
    final PwdCheckActivity activity;
    
    public PwdCheckResultCallback(PwdCheckActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFailure(int code, String msg) {
    }

    @Override
    public void onSuccess(String repsonse) {
        PwdCheckActivity.resetPwdState(activity);
        ActivityNavigator.showToast(activity.getContext(),
                ResourceUtil.getString(activity.getContext(), "ebpay_set_pwd_success"));
        BindManager.getInstance().notifyBindSuccess(repsonse);
        activity.finishActivity();
        ActivityTransition.applyExitTransition(activity);
    }
}
