/*
 * Confirm handler for the retry prompt: starts the owner's download, then dismisses the dialog
 * returned by the activity's b().
 */
package unnamed;

import android.view.View;

class StartClickListener implements View.OnClickListener {
    final PluginRetryTask owner;

    StartClickListener(PluginRetryTask owner1) {
        owner=owner1;
    }

    @Override
    public void onClick(View v) {
           owner.startDownload();    
           PluginConfigManager.getInstance().getActivity().b().dismiss();
           
    }
 }
