package unnamed;

import android.content.Context;

/**
 * Loads the plugin; the real loading logic is delegated to the plugin registry.
 */
public class PluginLaunchTask implements TaskHost.Task {

    private Context context;

    private String pluginId;

    public PluginLaunchTask(Context context, String id, TaskHost callback) {
        this.context = context;
        pluginId = id;
    }

    @Override
    public void execute() {
        PluginRegistry.getInstance().loadPlugin(false, this.context, pluginId, true, false,
                PluginConfigManager.getInstance().getActivity());
         
    }

     
    
}
