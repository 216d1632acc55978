/*
 * Click handler whose only step is SelectBindCardActivity.addNewCard for the held activity.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.ui.SelectBindCardActivity;

public class SelectBindCardAddListener implements View.OnClickListener {
    final SelectBindCardActivity activity;

    public SelectBindCardAddListener(SelectBindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SelectBindCardActivity.addNewCard(this.activity);
    }
}
