/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the order screen.
 */
package com.baidu.paysdk.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.paysdk.datamodel.PayRequest;
import com.baidu.wallet.base.datamodel.PayData;

public class OrderHomeActivity extends PayBaseActivity {

    public PayRequest orderInfo = new PayRequest();

    private final PayData.DirectPayPay discountData = new PayData.DirectPayPay();

    private boolean discountBusy;

    private View summaryView;

    public static class DiscountTag {

        /** 2 for a coupon, anything else for an activity discount. */
        public int type;

        public int index;

        public boolean selected;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        summaryView = new View(this);
    }

    public static boolean isDiscountBusy(OrderHomeActivity activity) {
        return activity.discountBusy;
    }

    public static PayData.DirectPayPay getDiscountData(OrderHomeActivity activity) {
        return activity.discountData;
    }

    public static View getSummaryView(OrderHomeActivity activity) {
        return activity.summaryView;
    }

    // The row shows no amount of its own here: nothing to update.
    public static void updateDiscountView(OrderHomeActivity activity, LinearLayout row,
            String amount) {
    }
}
