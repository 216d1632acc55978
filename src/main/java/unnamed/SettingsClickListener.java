/*
 * No-network settings button for a BaseActivity. It dismisses dialog 11, then opens the system
 * settings screen with request code 0; a failure to start it is logged, not thrown.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.baidu.wallet.core.BaseActivity;

public class SettingsClickListener implements View.OnClickListener {
    final BaseActivity activity;

    public SettingsClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.dismissDialog(activity, 11);

        try {
            Intent localIntent = new Intent("android.settings.SETTINGS");
            activity.startActivityForResult(localIntent, 0);
        } catch (Exception e) {
            Log.e("BaseActivity", "onPrepareDialog. DIALOG_NO_NETWORK. onClick", e);
        }
    }
}
