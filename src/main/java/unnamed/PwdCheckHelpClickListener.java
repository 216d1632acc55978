/*
 * Help handler on the password-check screen that only calls navigateTo with code 17, the code the
 * dial handler also sends.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.ui.PwdCheckActivity;

public class PwdCheckHelpClickListener implements View.OnClickListener {
    final PwdCheckActivity activity;
    
    public PwdCheckHelpClickListener(PwdCheckActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        ActivityNavigator.navigateTo(activity, 17);
    }
}
