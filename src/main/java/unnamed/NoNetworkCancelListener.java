/*
 * Negative-button handler of the no-network prompt (dialog id 11). A click only dismisses that
 * dialog on the proxy activity.
 */
package unnamed;

import android.view.View;

class NoNetworkCancelListener implements View.OnClickListener {
    final PluginFakeActivity plugin;

    NoNetworkCancelListener(PluginFakeActivity plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.dismissDialog(plugin.proxyActivity, 11);
    }
}
