/*
 * On click, starts BindCardNoActivity on the context from the activity's D(), then posts event 35
 * once startActivity has returned.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.baidu.paysdk.ui.BindBaseActivity;
import com.baidu.paysdk.ui.BindCardNoActivity;

public class OpenBindCardListener implements View.OnClickListener {

	final BindBaseActivity activity;

	public OpenBindCardListener(BindBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent localIntent = new Intent(activity.D(), BindCardNoActivity.class);
		activity.startActivity(localIntent);
		ActivityNavigator.postEvent(activity, 35);
	}

}
