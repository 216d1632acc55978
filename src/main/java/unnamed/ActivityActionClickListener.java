/*
 * Click listener that holds a BindBaseActivity and, on every click, calls that activity's b() with
 * no arguments.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.ui.BindBaseActivity;

public class ActivityActionClickListener implements View.OnClickListener {

	final BindBaseActivity activity;

	public ActivityActionClickListener(BindBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.b();
	}

}
