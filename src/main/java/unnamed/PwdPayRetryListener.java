/*
 * Dismisses through ActivityNavigator with 18 and makes PwdPayActivity's input layout visible
 * again.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.ui.PwdPayActivity;

public class PwdPayRetryListener implements View.OnClickListener {
    final PwdPayActivity activity;

    public PwdPayRetryListener(PwdPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.dismissDialog(this.activity, 18);
        PwdPayActivity.getInputLayout(this.activity).setVisibility(View.VISIBLE);
    }
}
