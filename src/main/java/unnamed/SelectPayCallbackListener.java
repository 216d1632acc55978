/*
 * Click handler whose only action is PayCallBackManager.notifyPayCancel. It does not close
 * SelectPayActivity itself.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.PayCallBackManager;
import com.baidu.paysdk.ui.SelectPayActivity;

public class SelectPayCallbackListener implements View.OnClickListener {
    final SelectPayActivity activity;

    public SelectPayCallbackListener(SelectPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PayCallBackManager.notifyPayCancel();
    }
}
