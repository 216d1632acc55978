/*
 * Confirm handler on the set-password screen. It compares the first entry, kept in the
 * PwdRequest's mPayPass, with the confirmation and reports either a mismatch or a confirmed
 * password to the activity.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.baidu.paysdk.ui.PwdSetAndConfirmActivity;

public class PwdSetConfirmListener implements View.OnClickListener {
    final PwdSetAndConfirmActivity activity;

    public PwdSetConfirmListener(PwdSetAndConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty first entry counts as a mismatch even when the confirmation is empty too.
        // "123456" against "123456" confirms, while "123456" against "123465" does not.
        if (TextUtils.isEmpty(PwdSetAndConfirmActivity.getPwdRequest(this.activity).mPayPass) || !PwdSetAndConfirmActivity.getPwdRequest(this.activity).mPayPass.equals(this.activity.getConfirmPwd())) {
            PwdSetAndConfirmActivity.onPwdMismatch(this.activity);
        } else {
            PwdSetAndConfirmActivity.onPwdConfirmed(this.activity);
        }
    }
}
