/*
 * Cancel handler that treats cancelling a dialog as a back press on the owning BaseActivity, after
 * logging the cancel under tag xl.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.baidu.wallet.core.BaseActivity;

public class BackPressCancelListener implements DialogInterface.OnCancelListener {
    final BaseActivity activity;

    public BackPressCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Log.i("xl", "BaseActivity.onDialogCancle@dialog_s1");

        activity.onBackPressed();
    }
}
