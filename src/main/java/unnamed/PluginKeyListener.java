/*
 * Back-key handler for the plugin's dialog that, on release, dismisses it, resets the plugin's
 * state machine through PluginManager.deletePlugin and tells the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.baidu.wallet.core.plugins.pluginmanager.WalletPluginActivity;

public class PluginKeyListener implements DialogInterface.OnKeyListener {
	final WalletPluginActivity activity;

	public PluginKeyListener(final WalletPluginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// A back press is consumed until the key is released; any other key returns false so the
		// dialog handles it normally.
		if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
			return keyCode == KeyEvent.KEYCODE_BACK;
		}
		dialog.dismiss();
		PluginManager.getInstance(this.activity.getApplicationContext()).deletePlugin(WalletPluginActivity.getPluginName(this.activity));
		this.activity.onDialogDismissed();
		return true;
	}
}
