/*
 * On click, calls BindSmsActivity.b on the held activity, then sets the text of the object
 * returned by c to the empty string.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.ui.BindSmsActivity;

public class ResetSmsClickListener implements View.OnClickListener {

	final BindSmsActivity activity;

	public ResetSmsClickListener(BindSmsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		BindSmsActivity.b(activity);
		BindSmsActivity.c(activity).setText("");
	}

}
