/*
 * Click handler on the SMS-binding screen that passes the activity and code 3 to
 * ActivityNavigator.navigateTo and does not read the clicked view.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.ui.BindSmsActivity;

public class BindSmsRequestClickListener implements View.OnClickListener {
    final BindSmsActivity activity;
    
    public BindSmsRequestClickListener(BindSmsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        ActivityNavigator.navigateTo(activity, 3);
    }
}
