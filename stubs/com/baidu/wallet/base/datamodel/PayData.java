/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the pay data of an order.
 */
package com.baidu.wallet.base.datamodel;

import java.util.Map;

public class PayData {

    public static class BaseDiscount {

        public boolean enable;

        public boolean selected;

        public String discount_amount;

        public String select_state_desc;

        public boolean getEnable() {
            return enable;
        }

        public boolean getSelected() {
            return selected;
        }
    }

    /** The pay part of the cash-desk content. */
    public static class DirectPayPay {

        public Composite composite;

        public EasyPay easypay;

        public Balance balance;

        public BaseDiscount[] activity_list;

        public BaseDiscount[] coupon_list;

        public boolean hasDiscountOrCoupon() {
            return (activity_list != null && activity_list.length > 0)
                    || (coupon_list != null && coupon_list.length > 0);
        }
    }

    /** Paying partly with score. */
    public static class Composite {

        public String score_amount;

        public String score_trans_amount;

        public String score_trans_fen;

        public String easypay_must_pay_amount;

        public String easypayMustPayAmount() {
            return easypay_must_pay_amount;
        }
    }

    public static class EasyPay {

        public Map<String, String> post_info;

        public String service;

        public String getService() {
            return service;
        }
    }

    public static class Balance {

        public Map<String, String> post_info;
    }
}
