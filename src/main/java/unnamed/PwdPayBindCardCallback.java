/*
 * Bind-card callback for the password payment screen. On success it removes key_bind_card_request,
 * clears the password state and toasts ebpay_set_pwd_success, and onFailure does nothing.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.ui.PwdPayActivity;
import com.baidu.wallet.core.BaseActivity;

// 绑卡回调
public class PwdPayBindCardCallback implements BindManager.ResultCallback {
    final PwdPayActivity activity;
    
    public PwdPayBindCardCallback(PwdPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String msg) {
    }
    
    @Override
    public void onSuccess(String repsonse) {
        // The loading view may be null, so it is checked before being hidden.
        if (PwdPayActivity.getLoadingView(activity) != null) {
            PwdPayActivity.getLoadingView(activity).setVisibility(View.GONE);
        }
        PayDataStore.getInstance().remove("key_bind_card_request");
        PwdPayActivity.clearPwdState((BaseActivity) activity);
        ActivityNavigator.showToast(PwdPayActivity.getPayContext(activity),
                ResourceUtil.getString(PwdPayActivity.getPayContext(activity),
                        "ebpay_set_pwd_success"));
    }
}
