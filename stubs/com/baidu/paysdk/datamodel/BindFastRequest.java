/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the card-binding request in progress.
 */
package com.baidu.paysdk.datamodel;

public class BindFastRequest {

    public int mBindFrom;

    public com.baidu.wallet.base.datamodel.CardData.BondCard mBondCard;

    public String getRequestId() {
        return "key_bind_card_request";
    }
}
