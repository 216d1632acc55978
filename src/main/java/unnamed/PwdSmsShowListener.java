/*
 * Dismisses with 35, then shows PwdPaySmsActivity's input layout. The null check covers an
 * activity whose input layout is absent, in which case only the dismissal happens.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.ui.PwdPaySmsActivity;

public class PwdSmsShowListener implements View.OnClickListener {
    final PwdPaySmsActivity activity;

    public PwdSmsShowListener(PwdPaySmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.dismissDialog(this.activity, 35);
        if (PwdPaySmsActivity.getInputLayout(this.activity) != null) {
            PwdPaySmsActivity.getInputLayout(this.activity).setVisibility(View.VISIBLE);
        }
    }
}
