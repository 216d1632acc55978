/*
 * Turns epoch-millisecond timestamps and Date values into strings with SimpleDateFormat, and
 * seconds into whole minutes.
 */
package unnamed;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtil {

    /**
     * Returns null when date is null, when pattern is empty, or when the pattern is rejected.
     */
    public static String formatDate(Date date, String pattern) {
        String result = null;
        if (date != null && !TextUtils.isEmpty(pattern)) {
            try {
                SimpleDateFormat data_format = null;
                data_format = new SimpleDateFormat(pattern);
                result = data_format.format(date);
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.logErrorMessage("DateTimeUtil", e.toString());
            }
        }
        return result;
    }

    public static Date toDate(Long timestamp) {
        return new Date(timestamp);
    }

    /**
     * Zero gives an empty string. A null timestamp throws on unboxing inside the try and also
     * yields an empty string.
     */
    public static String formatDateTime(Long timestamp) {
        String result = "";
        try {
            if (timestamp == 0) {
                result = "";
            } else {
                Date date = new Date(timestamp);
                if (date != null) {
                    result = DateTimeUtil.formatDate(date, "yyyy-MM-dd HH:mm");
                } else {
                    result = "";
                }
            }
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    /**
     * Integer division drops the remainder, so 119 seconds gives "1".
     */
    public static String formatMinutes(long totalSeconds){
        return String.valueOf(totalSeconds/60);
    }
}
