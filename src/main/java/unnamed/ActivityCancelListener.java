/*
 * Cancel handler for a dialog owned by a BaseActivity. Cancelling logs under tag xl, then calls
 * the activity's u().
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.baidu.wallet.core.BaseActivity;

public class ActivityCancelListener implements DialogInterface.OnCancelListener {
    final BaseActivity activity;

    public ActivityCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Log.i("xl", "BaseActivity.onDialogCancle@dialog_s2");
        activity.u();
    }
}
