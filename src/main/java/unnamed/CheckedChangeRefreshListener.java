/*
 * Checked-change listener that ignores both the button and its new checked state, and calls the
 * held activity's o() on every toggle.
 */
package unnamed;

import android.widget.CompoundButton;

import com.baidu.paysdk.ui.BindBaseActivity;

public class CheckedChangeRefreshListener implements
		CompoundButton.OnCheckedChangeListener {

	final BindBaseActivity activity;
	
	public CheckedChangeRefreshListener(BindBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean paramBoolean) {
		this.activity.o();
	}

}
