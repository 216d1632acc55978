/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the welcome screen that starts a payment.
 */
package com.baidu.paysdk.ui;

public class WelcomeActivity {
}
