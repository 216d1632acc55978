/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the callback of a plug-in's entry service.
 */
package com.baidu.wallet.core.plugins.pluginmanager;

public interface PluginEntryServiceCallback {
}
