/*
 * Cancel handler for the upgrade prompt: dismisses the dialog, marks the plugin ignored so later
 * non-Wi-Fi checks skip the prompt, and loads the installed version.
 */
package unnamed;

import android.view.View;

class UpdateCancelListener implements View.OnClickListener {
    final PluginUpdateTask owner;

    UpdateCancelListener(PluginUpdateTask owner1) {
        owner=owner1;
    }

    @Override
    public void onClick(View v) {
        PluginConfigManager.getInstance().getActivity().b().dismiss();

            PluginConfigManager.getInstance().setIgnored(owner.context,owner.pluginId, true);
            PluginRegistry.getInstance().loadPlugin(false, owner.context, owner.pluginId, false, true,
                    PluginConfigManager.getInstance().getActivity());
        

    }
 }
