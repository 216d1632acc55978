/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the callbacks that report a payment to the app.
 */
package com.baidu.paysdk;

public class PayCallBackManager {

    /** The pay is abandoned. */
    public static void b() {
    }
}
