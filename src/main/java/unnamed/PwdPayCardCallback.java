/*
 * Run after PwdPayListener's mobile-password check. On success it starts bind-card with the
 * listener's activity context and intent, and on failure nothing starts.
 */
package unnamed;

import com.baidu.paysdk.ui.PwdPayActivity;

// 密码管理监听器

class PwdPayCardCallback implements BindManager.ResultCallback {
    final PwdPayListener listener;
    
    PwdPayCardCallback(PwdPayListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void onFailure(int reason, String msg) {
    }

    @Override
    public void onSuccess(String repsonse) {
        PayNavigator.getInstance().startBindCard(PwdPayActivity.getPayContext(listener.activity),
                listener.activity.getIntent(), false);
    }
}
