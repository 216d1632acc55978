/*
 * Confirm handler on PwdPayActivity's dialog, which it dismisses with 15. A user with a mobile
 * password is sent through the password check, and PwdPayLoginCallback finishes the job on
 * success. Otherwise the pay response is stored and the order home page opens at once.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.ui.PwdPayActivity;

public class PwdPayConfirmListener implements View.OnClickListener {
    final PwdPayActivity activity;

    public PwdPayConfirmListener(PwdPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.dismissDialog(this.activity, 15);
        if (PaymentState.getInstance().hasMobilePwd()) {
            BindManager.getInstance().requestPwdCheck(this.activity, new PwdPayLoginCallback(this));
        } else {
            PwdPayActivity.getPayResponse(this.activity).storeResponse(PwdPayActivity.getActivityContext(this.activity));
            PayNavigator.getInstance().startOrderHome(PwdPayActivity.getActivityContext(this.activity), PwdPayActivity.getPayParams(this.activity));
        }
        // The input layout is shown in both branches, right after the check screen is launched or
        // the order home page is started.
        PwdPayActivity.getInputLayout(this.activity).setVisibility(View.VISIBLE);
    }
}
