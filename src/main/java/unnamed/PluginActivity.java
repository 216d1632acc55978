package unnamed;

import com.baidu.wallet.core.plugins.pluginproxy.BaseWalletProxyActivity;

public class PluginActivity extends PluginFakeActivity {

    /**
     * This field is separate from the inherited proxyActivity, which only attachActivity sets.
     */
    private BaseWalletProxyActivity proxyActivity;

    public PluginActivity() {
    }

    public void setProxyActivity(BaseWalletProxyActivity baseWalletProxyActivity) {
        proxyActivity = baseWalletProxyActivity;
    }

    // Hooks the loaded plug-in overrides: the proxy resets and starts it on a reload.
    public void resetPlugin() {
    }

    public void startPlugin() {
    }
}
