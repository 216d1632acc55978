/*
 * On each click, posts event code 3 for the held BindBaseActivity through ActivityNavigator and
 * does nothing else.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.ui.BindBaseActivity;

public class NavigateClickListener implements View.OnClickListener {
	
	final BindBaseActivity activity;

	public NavigateClickListener(BindBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ActivityNavigator.postEvent(this.activity, 3);
	}

}
