/*
 * On click, asks LoginStateManager to request a login, passing a TokenReceivedCallback that keeps
 * this listener so the callback can reach its activity.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.ui.BindCardNoActivity;

public class ConfirmBindClickListener implements View.OnClickListener {

	final BindCardNoActivity activity;

	public ConfirmBindClickListener(BindCardNoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		LoginStateManager.getInstance().requestLogin(new TokenReceivedCallback(this));
	}

}
