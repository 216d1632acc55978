/*
 * Forwards every dismissal of the dialog to handleDialogDismiss. That includes cancels, because
 * Android also fires the dismiss listener after a cancel.
 */
package unnamed;

import android.content.DialogInterface;

import com.baidu.paysdk.ui.SelectPayActivity;

public class SelectPayDismissListener implements DialogInterface.OnDismissListener {
    final SelectPayActivity activity;

    public SelectPayDismissListener(SelectPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.handleDialogDismiss();
    }
}
