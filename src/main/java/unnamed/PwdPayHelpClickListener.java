/*
 * Help handler on the password payment screen that calls navigateTo with code 12, then makes the
 * mask view visible.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.ui.PwdPayActivity;

public class PwdPayHelpClickListener implements View.OnClickListener {
    final PwdPayActivity activity;
    
    public PwdPayHelpClickListener(PwdPayActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        ActivityNavigator.navigateTo(activity, 12);
        PwdPayActivity.getMaskView(activity).setVisibility(View.VISIBLE);
    }
}
