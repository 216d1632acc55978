/*
 * Price callback for the password payment screen. A result with requestId 0 stores the price, the
 * token and the response as password, then refreshes the display and sends the pay request.
 */
package unnamed;

import com.baidu.paysdk.datamodel.PayRequest;
import com.baidu.paysdk.ui.PwdPayActivity;

// 计价回调
public class PwdPayPriceCallback implements PwdPayActivity.PriceCallback {
    final PwdPayActivity activity;
    
    public PwdPayPriceCallback(PwdPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPriceResult(int requestId, PayRequest.PayPrice price, String response, String token) {
        // Other ids are ignored; PwdPayPriceRunnable reports 0 with null response and token when
        // no check is needed.
        if (requestId == 0) {
            PwdPayActivity.setPayPrice(activity, price);
            PwdPayActivity.getPayState(activity).token = token;
            PwdPayActivity.getPayState(activity).password = response;
            PwdPayActivity.refreshPriceDisplay(activity);
            PwdPayActivity.sendPayRequest(activity);
        }
    }
}
