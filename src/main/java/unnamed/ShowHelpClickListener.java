/*
 * On each click, posts event code 33 for the held BindCardNoActivity through ActivityNavigator and
 * does nothing else.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.ui.BindCardNoActivity;

public class ShowHelpClickListener implements View.OnClickListener {

	final BindCardNoActivity activity;

	public ShowHelpClickListener(BindCardNoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ActivityNavigator.postEvent(activity, 33);
	}

}
