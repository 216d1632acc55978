/*
 * Cancel handler for the retry prompt: dismisses the dialog returned by the activity's b(), then
 * calls b with the plugin id.
 */
package unnamed;

import android.view.View;

class RetryCancelListener implements View.OnClickListener {
    final PluginRetryTask owner;

     RetryCancelListener(PluginRetryTask owner1) {
        owner=owner1;
    }

    @Override
    public void onClick(View v) {
        PluginConfigManager.getInstance().getActivity().b().dismiss();
   	 PluginConfigManager.getInstance().getActivity().b(owner.pluginId, true, false);

    }
 }
