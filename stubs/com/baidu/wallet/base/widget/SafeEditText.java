/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the password field.
 */
package com.baidu.wallet.base.widget;

public class SafeEditText {
}
