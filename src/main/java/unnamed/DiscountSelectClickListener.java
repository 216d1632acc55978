/*
 * Handles a tap on one discount row of the order screen. It looks up the row's coupon or activity
 * entry, flips its selection, and refreshes the row. It then sends a price query that carries the
 * new choice and shows the summary view; a disabled entry only toasts its reason.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.paysdk.ui.OrderHomeActivity;
import com.baidu.wallet.base.datamodel.PayData;

// 选择优惠
public class DiscountSelectClickListener implements View.OnClickListener {
    final OrderHomeActivity activity;
    
    public DiscountSelectClickListener(OrderHomeActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // While isDiscountBusy is true the whole tap is skipped, so nothing is toggled or sent.
        if (!OrderHomeActivity.isDiscountBusy(activity)) {
            OrderHomeActivity.DiscountTag tag = (OrderHomeActivity.DiscountTag) v.getTag();
            PayData.BaseDiscount discount;
            // tag.type 2 reads coupon_list and any other type reads activity_list, both indexed by
            // tag.index, which must be in range for the chosen array.
            if (tag.type == 2) {
                discount = OrderHomeActivity.getDiscountData(activity).coupon_list[tag.index];
            } else {
                discount = OrderHomeActivity.getDiscountData(activity).activity_list[tag.index];
            }
            if (discount.getEnable()) { // 优惠或红包可用
                // The new state is the inverse of the entry's flag and is stored only on the tag,
                // e.g. an unselected entry gives selected=true and the query carries "1".
                boolean selected = !discount.getSelected(); // 选中态切换
                tag.selected = selected;
                
                OrderHomeActivity.updateDiscountView(activity, (LinearLayout) v, discount.discount_amount);
                // Factory component 16 is cast to PayQueryRequest2, attached to the activity and
                // sent.
                PayQueryRequest2 request = (PayQueryRequest2) ComponentFactory.getInstance().create(
                        activity.getContext(), 16, "");
                request.setSelection(tag.type, tag.index, selected ? "1" : "0");
                request.attachActivity(activity);
                request.send();
                
                OrderHomeActivity.getSummaryView(activity).setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(discount.select_state_desc)) {
                ActivityNavigator.showToast(activity.getContext(), discount.select_state_desc);
            }
        }
    }
}
