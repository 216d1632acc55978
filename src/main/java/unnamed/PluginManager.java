/*
 * Facade that routes plugin requests to the PluginRegistry loaders and state machines and to
 * PluginConfigManager's configuration. It holds no state beyond its lazily made instance, and the
 * Context passed to getInstance is not used.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import com.baidu.wallet.core.plugins.pluginmanager.WalletPluginActivity;

import java.util.HashMap;

public final class PluginManager {
	private static PluginManager instance = null;

	public static PluginManager getInstance(Context context) {
		if(instance == null) {
			instance = new PluginManager();
		}

		return instance;
	}

	/**
	 * Returns the PluginInfo configuration map, not the loaders that getPluginManager reads.
	 */
	public HashMap getPluginMap() {
		return PluginConfigManager.getInstance().getConfigMap();
	}

	public PluginActivity getWalletPlugin(final Context context, final String pluginName) {
		PluginLoader pl = PluginRegistry.getInstance().getPluginMap().get(pluginName);
		// While a config update has marked the loader as updating, callers get null until the flag
		// is cleared.
		return pl != null && !pl.isUpdating() ? pl.getWalletPlugin() : null;
	}

	public PluginLoader getPluginManager(final String pluginName) {
		return PluginRegistry.getInstance().getPluginMap().get(pluginName);
	}

	public void registerActivity(WalletPluginActivity activity) {
		PluginConfigManager.getInstance().setActivity(activity);
	}

	public void removeEntry(final String pluginName, final String entryName) {
		PluginLoader pl = PluginRegistry.getInstance().getPluginMap().get(pluginName);
		if(pl != null) {
			pl.removeEntry(entryName);
		}

	}

	public void loadPlugin(boolean reload, Context context, String packageName) {
		// reload loads the code directly through the registry; otherwise EVENT_INIT is sent to the
		// package's state machine.
		if(reload) {
			PluginRegistry.getInstance().loadPlugin(reload, context, packageName, false, false, null);
		}else{
			PluginRegistry.getInstance().startInit(context, packageName);
		}
	}

	public ContextWrapper getContextWrapper(final String pluginName, final String entryName) {
		PluginLoader pl = PluginRegistry.getInstance().getPluginMap().get(pluginName);
		return pl != null ? pl.getEntry(entryName) : null;
	}

	public void deletePlugin(String packageName) {
		// Only resets the state machine to ORIGINAL; the loader and the files stay.
		PluginRegistry.getInstance().resetState(packageName);
	}

}
