/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the password-pay screen.
 */
package com.baidu.paysdk.ui;

public class PwdPayActivity {

    public interface PriceCallback {
    }

    public interface CardListener {
    }

    public static class CardItem {
    }
}
