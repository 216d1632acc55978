/*
 * On each click, posts event code 3 for the held BindCardNoActivity through
 * ActivityNavigator.postEvent and does nothing else.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.ui.BindCardNoActivity;

public class BackClickListener implements View.OnClickListener {

	final BindCardNoActivity activity;

	public BackClickListener(BindCardNoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ActivityNavigator.postEvent(activity, 3);
	}

}
