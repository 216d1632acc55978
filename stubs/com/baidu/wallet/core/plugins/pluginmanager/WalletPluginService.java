/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the service that loads a wallet plug-in. It has nothing to prepare first: it answers
 * the caller's callback at once, and the plug-in's loader then loads the package.
 */
package com.baidu.wallet.core.plugins.pluginmanager;

import android.app.IntentService;
import android.content.Intent;
import android.os.ResultReceiver;

public class WalletPluginService extends IntentService {

    public WalletPluginService() {
        super("WalletPluginService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ResultReceiver callback = intent == null ? null
                : intent.getParcelableExtra("com.baidu.paysdk.core.plugins.service.SERVICE_CALLBACK");
        if (callback != null) {
            callback.send(0, null);
        }
    }
}
