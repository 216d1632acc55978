/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): screen transitions.
 */
package unnamed;

import android.app.Activity;

public final class ActivityTransition {

    private ActivityTransition() {
    }

    public static void applyExitTransition(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }
}
