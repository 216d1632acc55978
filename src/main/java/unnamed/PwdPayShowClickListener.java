/*
 * Click handler that calls navigateTo with code 11, the code the network-settings handler also
 * uses, then makes the payment screen's mask view visible.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.ui.PwdPayActivity;

public class PwdPayShowClickListener implements View.OnClickListener {
    final PwdPayActivity activity;
    
    public PwdPayShowClickListener(PwdPayActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        ActivityNavigator.navigateTo(activity, 11);
        PwdPayActivity.getMaskView(activity).setVisibility(View.VISIBLE);
    }
}
