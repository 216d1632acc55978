/*
 * Hides the soft keyboard of PwdPaySmsActivity, then runs the activity's own back handling.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.ui.PwdPaySmsActivity;

public class PwdSmsBackListener implements View.OnClickListener {
    final PwdPaySmsActivity activity;

    public PwdSmsBackListener(PwdPaySmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.hideSoftKeyboard(this.activity.getActivity());
        this.activity.onBackPressed();
    }
}
