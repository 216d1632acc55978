/*
 * Dismisses through ActivityNavigator with 17, the value PwdPayDialListener also passes, and
 * leaves the input layout as it is.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.ui.PwdPayActivity;

public class PwdPayCancelListener implements View.OnClickListener {
    final PwdPayActivity activity;

    public PwdPayCancelListener(PwdPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.dismissDialog(this.activity, 17);
    }
}
