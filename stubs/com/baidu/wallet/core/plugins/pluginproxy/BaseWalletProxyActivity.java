/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the host activity of a plug-in screen.
 */
package com.baidu.wallet.core.plugins.pluginproxy;

public class BaseWalletProxyActivity {
}
