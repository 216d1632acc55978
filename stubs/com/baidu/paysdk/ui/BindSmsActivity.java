/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the SMS-code screen of card binding.
 */
package com.baidu.paysdk.ui;

public class BindSmsActivity {
}
