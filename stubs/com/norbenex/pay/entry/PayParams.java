/*
 * Stand-in for the maker's pay SDK bean (com.norbenex.pay.entry.PayParams, not available): the
 * order handed to NorbeNexPay: its title, the order number the server gave and the amount.
 */
package com.norbenex.pay.entry;

public class PayParams {

    private String billTitle;
    private String billNum;
    private float billTotalFee;

    public void setBillTitle(String billTitle) {
        this.billTitle = billTitle;
    }

    public String getBillNum() {
        return billNum;
    }

    public void setBillNum(String billNum) {
        this.billNum = billNum;
    }

    public float getBillTotalFee() {
        return billTotalFee;
    }

    public void setBillTotalFee(float billTotalFee) {
        this.billTotalFee = billTotalFee;
    }
}
