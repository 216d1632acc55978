/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the base of the card-binding screens.
 */
package com.baidu.paysdk.ui;

public class BindBaseActivity {
}
