/*
 * On click, posts event 33, then branches on the code from BindCardNoActivity.a(activity). Code
 * 100027 calls a again with the value from b, code 100028 calls c, and any other code stops after
 * the event.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.ui.BindCardNoActivity;

public class ErrorRetryClickListener implements View.OnClickListener {

	final BindCardNoActivity activity;

	public ErrorRetryClickListener(BindCardNoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ActivityNavigator.postEvent(activity, 33);
		if (BindCardNoActivity.a(activity) == 100027) {
			BindCardNoActivity.a(activity, BindCardNoActivity
					.b(activity));
		} else if (BindCardNoActivity.a(activity) == 100028) {
			BindCardNoActivity.c(activity);
		}
	}

}
