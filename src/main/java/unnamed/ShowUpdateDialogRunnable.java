/*
 * Runnable that fills the activity's update dialog with the update prompt's title, tip and buttons
 * and shows it, doing nothing when no dialog exists. It follows the same steps as
 * ShowRetryDialogRunnable but uses the update-button and update-info strings and reads Wi-Fi state
 * and strings through the plugin activity rather than its host.
 */
package unnamed;

import android.view.View;

import com.baidu.wallet.core.plugins.pluginmanager.WalletPluginActivity;

public class ShowUpdateDialogRunnable implements Runnable {
	final WalletPluginActivity activity;
	final View.OnClickListener updateListener;
	final boolean showHomeButton;
	final View.OnClickListener homeListener;

	public ShowUpdateDialogRunnable(final WalletPluginActivity activity, View.OnClickListener updateListener, final boolean showHomeButton, View.OnClickListener homeListener) {
		this.activity = activity;
		this.updateListener = updateListener;
		this.showHomeButton = showHomeButton;
		this.homeListener = homeListener;
	}

	@Override
	public void run() {
		if(WalletPluginActivity.getUpdateDialog(this.activity) != null) {
			// The update container is made visible before the dialog is filled.
			WalletPluginActivity.getUpdateContainer(this.activity).setVisibility(View.VISIBLE);
			// A non-Wi-Fi connection shows a warning tip; otherwise the tip line is hidden.
			if(!NetworkUtils.isWifi(this.activity)) {
				WalletPluginActivity.getUpdateDialog(this.activity).setTipsVisibility(View.VISIBLE);
				WalletPluginActivity.getUpdateDialog(this.activity).setTips(ResourceUtil.getString(this.activity, "bd_wallet_non_wifi_info"));
			} else {
				WalletPluginActivity.getUpdateDialog(this.activity).setTipsVisibility(View.GONE);
			}

			WalletPluginActivity.getUpdateDialog(this.activity).setPositiveButton(ResourceUtil.getString(this.activity, "bd_wallet_update_btn"), this.updateListener);
			WalletPluginActivity.getUpdateDialog(this.activity).setTitle(ResourceUtil.getString(this.activity, "ebpay_update_info_tips"));
			// showHomeButton chooses the negative label, return-home or next-update, and the
			// matching return-home view visibility; both labels run homeListener.
			if(this.showHomeButton) {
				WalletPluginActivity.getUpdateDialog(this.activity).setNegativeButton(ResourceUtil.getStringId(this.activity, "bd_wallet_update_ret_home_index_btn"), this.homeListener);
				WalletPluginActivity.getReturnHomeView(this.activity).setVisibility(View.VISIBLE);
			} else {
				WalletPluginActivity.getUpdateDialog(this.activity).setNegativeButton(ResourceUtil.getStringId(this.activity, "bd_wallet_next_update_tips"), this.homeListener);
				WalletPluginActivity.getReturnHomeView(this.activity).setVisibility(View.GONE);
			}

			WalletPluginActivity.getUpdateDialog(this.activity).show();
		}

	}
}
