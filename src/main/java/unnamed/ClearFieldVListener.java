/*
 * On each click, sets the text of the held activity's v member to the empty string.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.ui.BindBaseActivity;

public class ClearFieldVListener implements View.OnClickListener {

	final BindBaseActivity activity;
	
	public ClearFieldVListener(BindBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.v.setText("");
	}

}
