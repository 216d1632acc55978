/*
 * Runnable that connects a proxy activity's plugin activity to that proxy and, when reload is set,
 * restarts the plugin.
 */
package unnamed;

import android.util.Log;

import com.baidu.wallet.core.plugins.pluginproxy.BaseWalletProxyActivity;

public class PluginInitRunnable implements Runnable {
	final BaseWalletProxyActivity activity;
	final boolean reload;

	public PluginInitRunnable(final BaseWalletProxyActivity activity, final boolean reload) {
		this.activity = activity;
		this.reload = reload;
	}

	@Override
	public void run() {
		try {
			BaseWalletProxyActivity.getPluginActivity(this.activity).setProxyActivity(BaseWalletProxyActivity.getProxyActivity(this.activity));
			// On reload the plugin is reset, reattached to the proxy and started, in that order.
			if(this.reload) {
				BaseWalletProxyActivity.getPluginActivity(this.activity).resetPlugin();
				BaseWalletProxyActivity.getPluginActivity(this.activity).attachActivity(BaseWalletProxyActivity.getProxyActivity(this.activity));
				BaseWalletProxyActivity.getPluginActivity(this.activity).startPlugin();
			}

		} catch (Exception e) {
			// Any failure is logged and swallowed, so a failed init leaves the plugin as far as it
			// got.
			Log.e("PluginInitRunnable", "plugin activity init failed", e);
		}

	}
}
