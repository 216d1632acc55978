/*
 * On click, first posts event code 3 for the held BindCardNoActivity, then calls its b(), in that
 * order.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.ui.BindCardNoActivity;

public class CancelBindClickListener implements View.OnClickListener {

	final BindCardNoActivity activity;

	public CancelBindClickListener(BindCardNoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ActivityNavigator.postEvent(activity, 3);
		activity.b();
	}

}
