/*
 * Finishes loading a plugin and reports the result to the activity, which serves as the load
 * callback. For a force-update plugin it reuses a loader already in the registry's map and reports
 * a forced load. When the map has no loader, it creates and loads a new one. Otherwise it reports
 * a non-forced load directly. Any loader found has its updating flag cleared.
 */
package unnamed;

import android.content.Context;

public class PluginLoadTask implements TaskHost.Task {

    private final Context context;

    private final String pluginId;

    public PluginLoadTask(final Context mContext, final String pluginId) {
        this.context = mContext;
        this.pluginId = pluginId;
    }


    @Override
    public void execute() {
        loadPlugin(this.pluginId, PluginConfigManager.getInstance().getActivity());
    }
    
    public void loadPlugin(final String pluginId, final PluginLoadCallback pluginLoadCallback) {
        
        // force update
        if (PluginConfigManager.getInstance().isForceUpdate(this.pluginId)) {
             
            PluginLoader pluginLoader = PluginRegistry.getInstance().getPluginMap()
                    .get(this.pluginId);
            if (pluginLoader == null) {
                PluginRegistry.getInstance().getPluginMap()
                        .remove(pluginId);
                PluginRegistry.getInstance().createAndLoad(false, this.context, this.pluginId, true, false,
                        pluginLoadCallback);
            } else {
                pluginLoadCallback.onLoaded(pluginId, true, false);
                pluginLoader.setUpdating(false);
            }

        } else {// silent or normal
            // In the non-forced path, nothing is reported when the registry's map is null.
            if (PluginRegistry.getInstance().getPluginMap() != null) {

                PluginLoader pluginLoader = PluginRegistry.getInstance()
                        .getPluginMap().get(this.pluginId);
                if (pluginLoader != null)
                    pluginLoader.setUpdating(false);
                pluginLoadCallback.onLoaded(pluginId, false, false);
            }
        }    
    }

}
