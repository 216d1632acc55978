/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the host service of a plug-in service.
 */
package com.baidu.wallet.core.plugins.pluginproxy;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class WalletProxyIntentService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
