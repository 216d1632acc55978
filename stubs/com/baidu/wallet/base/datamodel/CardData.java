/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): a user's bank cards.
 */
package com.baidu.wallet.base.datamodel;

public class CardData {

    public static class BondCard {

        public String account_no;
    }
}
