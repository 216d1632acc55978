/*
 * Cancel handler for the password payment screen. It calls navigateTo with code 18, then calls
 * PayCallBackManager.cancelPwdPay.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.PayCallBackManager;
import com.baidu.paysdk.ui.PwdPayActivity;

// 支付取消
public class PwdPayCancelClickListener implements View.OnClickListener {
    final PwdPayActivity activity;
    
    public PwdPayCancelClickListener(PwdPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.navigateTo(activity, 18);
        PayCallBackManager.cancelPwdPay();
    }
}
