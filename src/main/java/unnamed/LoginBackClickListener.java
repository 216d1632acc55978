/*
 * Back handler for LoginActivity. It steps back through the history of the object returned by
 * LoginActivity.a(activity) while it can. Otherwise it reports failure -1 to the static callback,
 * if one is set, and finishes.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.login.LoginActivity;

public class LoginBackClickListener implements View.OnClickListener {

	final LoginActivity activity;

	public LoginBackClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (LoginActivity.a(activity).canGoBack()) {
			LoginActivity.a(activity).goBack();
		}else {
			if (LoginActivity.a != null)
				LoginActivity.a.onFailure(-1, null);
			activity.finish();
		}
	}

}
