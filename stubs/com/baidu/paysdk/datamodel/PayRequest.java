/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the pay request in progress.
 */
package com.baidu.paysdk.datamodel;

import com.baidu.wallet.base.datamodel.CardData;

public class PayRequest {

    public String mSpNO;

    public String mOrderNo;

    public String mParams;

    public String mPayFrom;

    public CardData.BondCard mBondCard;

    public boolean isPayByMktSolution;

    public Object mMktSolution;

    public boolean onlyUseDebitCard;

    public boolean zhuanZhang;

    public boolean selectedActivitys;

    public String orderPrice;

    public String activityPrice;

    public CalcPaymentResponse calcPayment;

    public boolean isBalanceCharge() {
        return "pay_from_balance_charge".equals(mPayFrom);
    }

    public boolean isZhuanZhang() {
        return zhuanZhang;
    }

    public boolean isSelectedActivitys() {
        return selectedActivitys;
    }

    public boolean isOnlyUseDebitCard() {
        return onlyUseDebitCard;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public CalcPaymentResponse getCalcPayment() {
        return calcPayment;
    }

    public static class PayPrice {
    }
}
