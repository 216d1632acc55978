/*
 * Confirm handler for the upgrade prompt: starts a fresh download through upgrade, dismisses the
 * dialog, and loads the installed version without waiting for the download.
 */
package unnamed;

import android.view.View;

class UpdateConfirmListener implements View.OnClickListener {
    final PluginUpdateTask owner;
   
    UpdateConfirmListener(PluginUpdateTask owner1) {
        owner=owner1;
    }

    @Override
    public void onClick(View v) {
 
     owner.upgrade();  
     PluginConfigManager.getInstance().getActivity().b().dismiss();
     PluginRegistry.getInstance().loadPlugin(false, owner.context, owner.pluginId, false, true,
             PluginConfigManager.getInstance().getActivity());
 
    }
 }
