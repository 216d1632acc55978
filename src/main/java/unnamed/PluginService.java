/*
 * Service-like base for plugin code hosted by a WalletProxyIntentService. setProxyService supplies
 * both the wrapper's application context and the proxy, and getApplicationContext delegates to
 * that proxy, so setProxyService must run first. onBind returns null and onStart does nothing
 * unless overridden.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.wallet.core.plugins.pluginproxy.WalletProxyIntentService;

public class PluginService extends PluginContextWrapper {

    private WalletProxyIntentService proxyService;

    public PluginService() {
        super(null);
        proxyService = null;
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onStart(Intent intent) {
    }

    public void setProxyService(WalletProxyIntentService walletProxyIntentService) {
        super.setAppContext(walletProxyIntentService);
        proxyService = walletProxyIntentService;
    }

    @Override
    public Context getApplicationContext() {
        return proxyService.getApplicationContext();
    }
}
