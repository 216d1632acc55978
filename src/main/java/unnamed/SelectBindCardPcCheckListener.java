/*
 * Opens PcPwdCheckActivity through startPageForResult with request code 178, the code the
 * returning result will carry.
 */
package unnamed;

import android.view.View;

import com.baidu.paysdk.ui.PcPwdCheckActivity;
import com.baidu.paysdk.ui.SelectBindCardActivity;

public class SelectBindCardPcCheckListener implements View.OnClickListener {
    final SelectBindCardActivity activity;

    public SelectBindCardPcCheckListener(SelectBindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startPageForResult(PcPwdCheckActivity.class, 178);
    }
}
