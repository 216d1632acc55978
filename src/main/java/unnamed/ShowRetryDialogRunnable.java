/*
 * Runnable that configures the activity's update dialog with retry labels and a failure title,
 * then shows it; it does nothing when the activity has no update dialog yet. The positive button
 * runs updateListener, the negative button runs homeListener, and showHomeButton picks the
 * negative label and whether the return-home view is shown.
 */
package unnamed;

import android.view.View;

import com.baidu.wallet.core.plugins.pluginmanager.WalletPluginActivity;

public class ShowRetryDialogRunnable implements Runnable {
	final WalletPluginActivity activity;
	final View.OnClickListener updateListener;
	final boolean showHomeButton;
	final View.OnClickListener homeListener;

	public ShowRetryDialogRunnable(final WalletPluginActivity activity, View.OnClickListener updateListener, final boolean showHomeButton, View.OnClickListener homeListener) {
		this.activity = activity;
		this.updateListener = updateListener;
		this.showHomeButton = showHomeButton;
		this.homeListener = homeListener;
	}

	@Override
	public void run() {
		if(WalletPluginActivity.getUpdateDialog(this.activity) != null) {
			WalletPluginActivity.getUpdateContainer(this.activity).setVisibility(View.VISIBLE);
			// Off Wi-Fi the tip line shows a non-Wi-Fi warning; on Wi-Fi the tip line is hidden.
			if(!NetworkUtils.isWifi(this.activity.getHostActivity())) {
				WalletPluginActivity.getUpdateDialog(this.activity).setTipsVisibility(View.VISIBLE);
				WalletPluginActivity.getUpdateDialog(this.activity).setTips(ResourceUtil.getString(this.activity.getHostActivity(), "bd_wallet_non_wifi_info"));
			} else {
				WalletPluginActivity.getUpdateDialog(this.activity).setTipsVisibility(View.GONE);
			}

			WalletPluginActivity.getUpdateDialog(this.activity).setPositiveButton(ResourceUtil.getString(this.activity.getHostActivity(), "bd_wallet_update_again_btn"), this.updateListener);
			// With the home button the negative label is the return-home string and the
			// return-home view is visible; without it the label is the next-update string and the
			// view is hidden.
			if(this.showHomeButton) {
				WalletPluginActivity.getUpdateDialog(this.activity).setNegativeButton(ResourceUtil.getStringId(this.activity.getHostActivity(), "bd_wallet_update_ret_home_index_btn"), this.homeListener);
				WalletPluginActivity.getReturnHomeView(this.activity).setVisibility(View.VISIBLE);
			} else {
				WalletPluginActivity.getUpdateDialog(this.activity).setNegativeButton(ResourceUtil.getStringId(this.activity, "bd_wallet_next_update_tips"), this.homeListener);
				WalletPluginActivity.getReturnHomeView(this.activity).setVisibility(View.GONE);
			}

			WalletPluginActivity.getUpdateDialog(this.activity).setTitle(ResourceUtil.getString(this.activity.getHostActivity(), "bd_wallet_fail_tips"));
			WalletPluginActivity.getUpdateDialog(this.activity).show();
		}

	}
}
