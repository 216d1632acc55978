/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the callback of a plug-in's entry service. When the service answers, the plug-in's
 * loader loads it and its listener hears whether that worked.
 */
package com.baidu.wallet.core.plugins.pluginmanager;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import unnamed.PluginLoadCallback;
import unnamed.PluginLoader;

public class PluginEntryServiceCallback extends ResultReceiver {

    private final PluginLoader loader;
    private final boolean updating;
    private final boolean silentUpdate;

    public PluginEntryServiceCallback(PluginLoader loader, Handler handler, boolean updating,
            boolean silentUpdate) {
        super(handler);
        this.loader = loader;
        this.updating = updating;
        this.silentUpdate = silentUpdate;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        boolean loaded = PluginLoader.tryLoadPlugin(loader);
        PluginLoadCallback listener = PluginLoader.getListener(loader);
        if (listener == null) {
            return;
        }
        if (loaded) {
            listener.onLoaded(PluginLoader.getPackageName(loader), updating, silentUpdate);
        } else {
            listener.onLoadError(PluginLoader.getPackageName(loader), updating, silentUpdate);
        }
    }
}
