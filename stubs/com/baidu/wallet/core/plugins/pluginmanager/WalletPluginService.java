/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the service that loads a wallet plug-in.
 */
package com.baidu.wallet.core.plugins.pluginmanager;

public class WalletPluginService {
}
