/*
 * Static helpers for statistics reporting: each record method forwards an event with a label to
 * StatisticsSdk, while getNetworkType, timestamp and joinWithTimestamp build label text. A null
 * context makes every record call a no-op. Exceptions thrown by the StatisticsSdk calls are caught
 * and discarded, so reporting does not interrupt the caller.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class RecordUtil {
    /**
     * Formats the current time as 14 digits, from year down to seconds, in the default time zone.
     */
    @SuppressLint("SimpleDateFormat")
    public static String timestamp() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(date);
    }

    /**
     * Returns "wifi" for a Wi-Fi connection. Otherwise it returns the lowercased extra info when
     * both the type name and the extra info are present. An empty string comes back when there is
     * no active network or neither case applies.
     */
    @SuppressLint("DefaultLocale")
    public static String getNetworkType(Context context) {
        ConnectivityManager conMan = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMan != null) {
            NetworkInfo netWorkInfo = conMan.getActiveNetworkInfo();
            if (netWorkInfo != null) {
                int type = netWorkInfo.getType();
                if (type == ConnectivityManager.TYPE_WIFI) {
                    return "wifi";
                } else if (netWorkInfo.getTypeName() != null
                        && netWorkInfo.getExtraInfo() != null) {
                    return netWorkInfo.getExtraInfo().toLowerCase();
                }
            }
        }
        return "";
    }

    /**
     * Each argument is followed by an underscore, and a null or empty argument leaves just the
     * underscore; the timestamp is appended last. For example, "a", null, "b" yields "a__b_" plus
     * the timestamp, and a null array yields an empty string.
     */
    public static final String joinWithTimestamp(String... args) {
        String result = "";
        if (args != null) {
            StringBuilder builder = new StringBuilder();
            int size = args.length;
            for (int i = 0; i < size; i++) {
                if (!TextUtils.isEmpty(args[i])) {
                    builder.append(args[i]);
                } else {
                    builder.append("");
                }
                builder.append("_");
            }
            builder.append(timestamp());
            result = builder.toString();
        }
        return result;
    }

    /**
     * Unlike the label methods below, this method, recordEndEvent and recordEventLabel do not skip
     * an empty eventId.
     */
    public static void recordEvent(Context ctx, String eventId) {
        if (ctx != null) {
            try {
                StatisticsSdk.onEventWithLabel(ctx, eventId, "", "YOUR_STAT_APP_KEY");
            } catch (Exception e) {
            }
        }
    }

    public static void recordEventValue(Context ctx, String eventId, int value) {
        recordEventLabelValue(ctx, eventId, "", value);
    }

    public static void recordEventLabel(Context ctx, String eventId, String label) {
        if (ctx != null) {
            try {
                StatisticsSdk.onEventWithLabel(ctx, eventId, label, "YOUR_STAT_APP_KEY");
            } catch (Exception e) {
            }
        }
    }

    /**
     * An empty eventId skips reporting, and a null label is sent as an empty string; the later
     * label methods apply the same two guards.
     */
    public static void recordEventLabelValue(Context ctx, String eventId, String label, int value) {
        if (ctx != null && !TextUtils.isEmpty(eventId)) {
            if (label == null) {
                label = "";
            }
            try {
                StatisticsSdk.onEventValue(ctx, eventId, label, value, "YOUR_STAT_APP_KEY");
            } catch (Exception e) {
            }
        }
    }

    public static void recordEndEvent(Context ctx, String eventId) {
        if (ctx != null) {
            try {
                StatisticsSdk.onEndEventWithLabel(ctx, eventId, "", "YOUR_STAT_APP_KEY");
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reports through StatisticsSdk.onEventWithLabel, the same call recordEventLabel makes, after
     * the empty-eventId and null-label guards.
     */
    public static void recordEndEventLabel(Context ctx, String eventId, String label) {
        if (ctx != null && !TextUtils.isEmpty(eventId)) {
            if (label == null) {
                label = "";
            }
            try {
                StatisticsSdk.onEventWithLabel(ctx, eventId, label, "YOUR_STAT_APP_KEY");
            } catch (Exception e) {
            }
        }
    }

    public static void recordEventLabelDefault(Context ctx, String eventId) {
        recordEndEventLabel(ctx, eventId, "");
    }

    public static void recordEndEventWithLabel(Context ctx, String eventId, String label) {
        if (ctx != null && !TextUtils.isEmpty(eventId)) {
            if (label == null) {
                label = "";
            }
            try {
                StatisticsSdk.onEndEventWithLabel(ctx, eventId, label, "YOUR_STAT_APP_KEY");
            } catch (Exception e) {
            }
        }
    }

    /**
     * recordStartEvent and recordStartEventDefault both forward to recordStartEventWithLabel with
     * an empty label.
     */
    public static void recordStartEvent(Context ctx, String eventId) {
        recordStartEventWithLabel(ctx, eventId, "");
    }

    public static void recordStartEventWithLabel(Context ctx, String eventId, String label) {
        if (ctx != null && !TextUtils.isEmpty(eventId)) {
            if (label == null) {
                label = "";
            }
            try {
                StatisticsSdk.onStartEventWithLabel(ctx, eventId, label, "YOUR_STAT_APP_KEY");
            } catch (Exception e) {
            }
        }
    }

    public static void recordStartEventDefault(Context ctx, String eventId) {
        recordStartEventWithLabel(ctx, eventId, "");
    }

}
