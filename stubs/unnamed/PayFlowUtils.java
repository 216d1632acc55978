/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): helpers of the pay flow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class PayFlowUtils {

    private PayFlowUtils() {
    }

    /** The transition of a screen of the flow coming in; none unless context is an activity. */
    public static void playEnterAnim(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in,
                    android.R.anim.fade_out);
        }
    }
}
