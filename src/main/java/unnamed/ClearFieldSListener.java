/*
 * On each click, sets the text of the held activity's s member to the empty string.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.ui.BindBaseActivity;

public class ClearFieldSListener implements View.OnClickListener {

	final BindBaseActivity activity;

	public ClearFieldSListener(BindBaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		this.activity.s.setText("");
	}

}
