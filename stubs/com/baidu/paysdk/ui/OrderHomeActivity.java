/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the order screen.
 */
package com.baidu.paysdk.ui;

public class OrderHomeActivity {

    public static class DiscountTag {
    }
}
