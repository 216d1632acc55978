/*
 * Network-settings handler on the password payment screen. It calls navigateTo with code 11, opens
 * system settings for a result with request code 0, and shows the mask view.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.baidu.paysdk.ui.PwdPayActivity;

// 网络设置
public class PwdPayNetworkSettingsClickListener implements View.OnClickListener {
    final PwdPayActivity activity;
    
    public PwdPayNetworkSettingsClickListener(PwdPayActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        ActivityNavigator.navigateTo(activity, 11);
        // A failed launch, such as no activity handling the intent, is only logged and the mask
        // view is still shown.
        try {
            activity.startActivityForResult(new Intent(
                    android.provider.Settings.ACTION_SETTINGS), 0);
        } catch (Exception e) {
            LogUtil.error("PwdPayActivity", "onPrepareDialog. DIALOG_NO_NETWORK. onClick"
                    + e.toString());
        }
        PwdPayActivity.getMaskView(activity).setVisibility(View.VISIBLE);

    }
    
}
