/*
 * Runnable that creates a fresh update dialog for the activity, fills it from the plugin's
 * PluginInfo and then notifies the activity that the update info is ready.
 */
package unnamed;

import android.text.TextUtils;

import com.baidu.wallet.core.plugins.pluginmanager.WalletPluginActivity;

import java.util.HashMap;

public class UpdateInfoRunnable implements Runnable {
	final WalletPluginActivity activity;

	public UpdateInfoRunnable(final WalletPluginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		UpdatePromptDialog dlgUpdate = new UpdatePromptDialog(this.activity);
		WalletPluginActivity.setUpdateDialog(this.activity, dlgUpdate);
		HashMap mapPlugins = PluginManager.getInstance(this.activity.getApplicationContext()).getPluginMap();
		PluginInfo info = (PluginInfo)mapPlugins.get(WalletPluginActivity.getPluginName(this.activity));
		if(info != null) {
			if(!TextUtils.isEmpty(info.info)) {
				// Each '&' in the info text becomes a line break, so "a&b" shows as two lines.
				WalletPluginActivity.getUpdateDialog(this.activity).setContent(info.info.replaceAll("&", "\n"));
			}

			// The format slot gets version, slash and size in megabytes, e.g. version "2.1" and
			// size "3" give "2.1/3M".
			WalletPluginActivity.getUpdateDialog(this.activity).setRightTitle(String.format(ResourceUtil.getString(this.activity, "ebpay_update_version_tips"), new Object[]{info.version + "/" + info.size + "M"}));
		} else {
			WalletPluginActivity.getUpdateDialog(this.activity).setContent("");
			WalletPluginActivity.getUpdateDialog(this.activity).setRightTitle("");
		}

		WalletPluginActivity.onUpdateInfoReady(this.activity);
	}
}
