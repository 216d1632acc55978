/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the screen setting and confirming the pay password.
 */
package com.baidu.paysdk.ui;

public class PwdSetAndConfirmActivity {
}
