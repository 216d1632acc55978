/*
 * Confirm-button handler of the message prompt (dialog id 12). A click dismisses that dialog on
 * the proxy activity.
 */
package unnamed;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final PluginFakeActivity plugin;

    ConfirmClickListener(PluginFakeActivity plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.dismissDialog(plugin.proxyActivity, 12);
    }

}
