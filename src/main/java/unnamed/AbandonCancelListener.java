/*
 * Negative-button handler of the abandon-pay prompt. A click only dismisses dialog id 4 on the
 * plugin's proxy activity.
 */
package unnamed;

import android.view.View;

class AbandonCancelListener implements View.OnClickListener {
    final PluginFakeActivity plugin;

    AbandonCancelListener(PluginFakeActivity plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.dismissDialog(plugin.proxyActivity, 4);
    }
}
