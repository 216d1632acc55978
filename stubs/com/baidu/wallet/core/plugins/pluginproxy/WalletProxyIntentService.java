/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the host service of a plug-in service.
 */
package com.baidu.wallet.core.plugins.pluginproxy;

public class WalletProxyIntentService {
}
