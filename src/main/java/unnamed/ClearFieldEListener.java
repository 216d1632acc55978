/*
 * On each click, sets the text of the held activity's e member to the empty string.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.ui.BindBaseActivity;

public class ClearFieldEListener implements View.OnClickListener {

	final BindBaseActivity activity;

	public ClearFieldEListener(BindBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.e.setText("");
	}

}
