/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the pay flow's statistics. Baidu's statistics service is not here: events are only
 * logged.
 */
package unnamed;

import android.content.Context;

public final class PayStatUtils {

    private static final String TAG = "PayStatUtils";

    private PayStatUtils() {
    }

    public static void onEvent(Context context, String eventId, String label) {
        LogUtil.debug(TAG, "event " + eventId + " label " + label);
    }
}
