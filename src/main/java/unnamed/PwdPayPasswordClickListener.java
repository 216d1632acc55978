/*
 * Click handler on the password payment screen that calls navigateTo with code 15, then makes the
 * mask view visible.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.ui.PwdPayActivity;

public class PwdPayPasswordClickListener implements View.OnClickListener {
    final PwdPayActivity activity;
    
    public PwdPayPasswordClickListener(PwdPayActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        ActivityNavigator.navigateTo(activity, 15);
        PwdPayActivity.getMaskView(activity).setVisibility(View.VISIBLE);
    }
}
