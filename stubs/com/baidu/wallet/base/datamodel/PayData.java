/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the pay data of an order.
 */
package com.baidu.wallet.base.datamodel;

public class PayData {

    public static class BaseDiscount {
    }

    /** The pay part of the cash-desk content. */
    public static class DirectPayPay {

        public EasyPay easypay;
    }

    public static class EasyPay {

        public String service;

        public String getService() {
            return service;
        }
    }
}
