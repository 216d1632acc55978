/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the base of the password screens.
 */
package com.baidu.paysdk.ui;

public class PwdBaseActivity extends PayBaseActivity {
}
