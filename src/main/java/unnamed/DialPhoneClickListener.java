/*
 * Click handler on the password-check screen that first calls ActivityNavigator.navigateTo with
 * code 17. It then opens the system dialer prefilled with the number in the
 * wallet_base_help_phone_no string, and the user still places the call.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.paysdk.ui.PwdCheckActivity;

// 拨打电话
public class DialPhoneClickListener implements View.OnClickListener {
    final PwdCheckActivity activity;
    
    public DialPhoneClickListener(PwdCheckActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        ActivityNavigator.navigateTo(activity, 17);
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                + ResourceUtil.getString(activity.getContext(), "wallet_base_help_phone_no"))));
    }
}
