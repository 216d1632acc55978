/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): a user's bank cards.
 */
package com.baidu.wallet.base.datamodel;

public class CardData {

    public static class BondCard {

        /** 2 for a debit card. */
        public int card_type;

        public String account_no;

        /** Whether the card's details are complete enough to pay with. */
        public boolean completed;

        public boolean isCompled() {
            return completed;
        }
    }
}
