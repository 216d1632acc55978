/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the pay-password check screen.
 */
package com.baidu.paysdk.ui;

public class PwdCheckActivity {
}
