/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the card-binding request in progress. mBindFrom is the flow that started it: 0 and 2
 * pay, 1 binds a card, 3 finds the password, 5 repairs a card's details.
 */
package com.baidu.paysdk.datamodel;

public class BindFastRequest {

    public int mBindFrom;

    public com.baidu.wallet.base.datamodel.CardData.BondCard mBondCard;

    public String getRequestId() {
        return "key_bind_card_request";
    }

    /** The number of the card being bound. */
    public String mBankCard;

    /** The bank code of the signing channel chosen. */
    public String mSubBankCode;

    public int getmBindFrom() {
        return mBindFrom;
    }

    public String getmBankCard() {
        return mBankCard;
    }

    public void setSubBankCode(String subBankCode) {
        mSubBankCode = subBankCode;
    }
}
