/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): the SDK's statistics. Baidu's statistics service is not here: events are only logged.
 */
package unnamed;

import android.content.Context;

public class StatisticsSdk {

    private static final String TAG = "StatisticsSdk";

    public static void onEventValue(Context context, String eventId, String label, int value, String appKey) {
        LogUtil.debug(TAG, "event " + eventId + " label " + label + " value " + value);
    }

    public static void onEventWithLabel(Context context, String eventId, String label, String appKey) {
        LogUtil.debug(TAG, "event " + eventId + " label " + label);
    }

    public static void onEndEventWithLabel(Context context, String eventId, String label, String appKey) {
        LogUtil.debug(TAG, "end event " + eventId + " label " + label);
    }

    public static void onStartEventWithLabel(Context context, String eventId, String label, String appKey) {
        LogUtil.debug(TAG, "start event " + eventId + " label " + label);
    }
}
