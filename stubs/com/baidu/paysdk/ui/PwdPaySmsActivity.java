/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the SMS-code screen of password pay.
 */
package com.baidu.paysdk.ui;

public class PwdPaySmsActivity {
}
