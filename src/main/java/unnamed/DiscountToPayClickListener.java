/*
 * Pays without a discount. Unless discount work is busy, it records an end event labelled with the
 * order's mSpNO, clears the navigator callback, and finishes the order screen with
 * overridePendingTransition(0, 0) so no animation plays.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.ui.OrderHomeActivity;

// 直接支付
public class DiscountToPayClickListener implements View.OnClickListener {
    final OrderHomeActivity activity;
    
    public DiscountToPayClickListener(OrderHomeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        if (!OrderHomeActivity.isDiscountBusy(activity)) {
            RecordUtil.recordEndEventLabel(activity.getContext(), "discountToPayClick", activity.orderInfo.mSpNO);
            PayNavigator.getInstance().clearCallback();
            activity.finishActivity();
            activity.overridePendingTransition(0, 0);
        }
    }
}
