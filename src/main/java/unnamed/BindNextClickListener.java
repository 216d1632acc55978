/*
 * On click, calls the held activity's n() only when its m() returns true; otherwise the click is
 * ignored.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.ui.BindBaseActivity;

public class BindNextClickListener implements View.OnClickListener {

	final BindBaseActivity activity;

	public BindNextClickListener(BindBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.m())
			this.activity.n();
	}

}
