/*
 * Plugin counterpart of SettingsClickListener. It dismisses dialog 11 on the proxy activity and
 * opens system settings through the plugin, which forwards the request to the proxy; start
 * failures are logged.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

class SettingsListener implements View.OnClickListener {
    final PluginFakeActivity plugin;

    SettingsListener(PluginFakeActivity plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.dismissDialog(plugin.proxyActivity, 11);

        try {
            Intent intent = new Intent("android.settings.SETTINGS");
            plugin.startActivityForResult(intent, 0);
        } catch (Exception e) {
            LogUtil.error(PluginFakeActivity.TAG, "onPrepareDialog. DIALOG_NO_NETWORK. onClick", e);
        }
    }
}
