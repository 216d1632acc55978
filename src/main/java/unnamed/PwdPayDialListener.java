/*
 * Dismisses with 17, opens the dialer prefilled with the help number from the
 * "wallet_base_help_phone_no" resource, and shows the input layout again. ACTION_DIAL places no
 * call by itself.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.paysdk.ui.PwdPayActivity;

public class PwdPayDialListener implements View.OnClickListener {
    final PwdPayActivity activity;

    public PwdPayDialListener(PwdPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.dismissDialog(this.activity, 17);
        this.activity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + ResourceUtil.getString(PwdPayActivity.getActivityContext(this.activity), "wallet_base_help_phone_no"))));
        PwdPayActivity.getInputLayout(this.activity).setVisibility(View.VISIBLE);
    }
}
