/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the SDK's web page screen.
 */
package com.baidu.paysdk.ui;

public class WebViewActivity extends PayBaseActivity {
}
