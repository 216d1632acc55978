/*
 * Load progress events for one plugin, carrying the updating and silentUpdate flags of the
 * request.
 */
package unnamed;

public interface PluginLoadCallback {
	void onLoadStarted(String pluginName, boolean updating);
	void onLoaded(String pluginName, boolean updating, boolean silentUpdate);
	void onLoadError(String pluginName, boolean updating, boolean silentUpdate);
}
