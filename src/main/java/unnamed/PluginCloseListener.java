/*
 * Click handler that closes the plugin's host activity, first passing it to
 * ActivityNavigator.finish and then calling finish on it directly.
 */
package unnamed;

import android.view.View;

import com.baidu.wallet.core.plugins.pluginmanager.WalletPluginActivity;

public class PluginCloseListener implements View.OnClickListener {
	final WalletPluginActivity activity;

	public PluginCloseListener(final WalletPluginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.finish(this.activity.getHostActivity());
		this.activity.getHostActivity().finish();
	}
}
