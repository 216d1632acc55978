/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the screen choosing a bound card.
 */
package com.baidu.paysdk.ui;

public class SelectBindCardActivity {
}
