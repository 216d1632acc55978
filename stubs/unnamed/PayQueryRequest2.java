/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the pay query request, sent with a discount choice or to poll the pay state.
 */
package unnamed;

import android.app.Activity;

import com.baidu.paysdk.PayCallBackManager;
import com.baidu.paysdk.ui.PayBaseActivity;

public class PayQueryRequest2 {

    private int discountType;

    private int discountIndex;

    private String selected;

    private Activity activity;

    public void setSelection(int type, int index, String selected) {
        this.discountType = type;
        this.discountIndex = index;
        this.selected = selected;
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    // No wallet server here: the query fails at once and the screen may send it again.
    public void send() {
        LogUtil.info("PayQueryRequest2", PayCallBackManager.NOT_AVAILABLE);
        if (activity instanceof PayBaseActivity) {
            PayBaseActivity.setQueryPending((PayBaseActivity) activity, false);
        }
    }
}
