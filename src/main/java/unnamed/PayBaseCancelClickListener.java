/*
 * Cancel handler for the base payment screen. It calls ActivityNavigator.navigateTo with code 22,
 * then calls PayCallBackManager.cancel.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.PayCallBackManager;
import com.baidu.paysdk.ui.PayBaseActivity;

// 取消支付
public class PayBaseCancelClickListener implements View.OnClickListener {
    final PayBaseActivity activity;
    
    public PayBaseCancelClickListener(PayBaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        ActivityNavigator.navigateTo(activity, 22);
        PayCallBackManager.cancel();
    }
}
