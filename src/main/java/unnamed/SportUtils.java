/*
 * Static helpers for time differences and duration text, date formatting and parsing, distance
 * between locations, a coordinate range check and reading a text asset.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SportUtils {

	/**
	 * Rounds the millisecond difference (then minus now) to whole seconds, half up. For example,
	 * then 2500 and now 1000 give 1.5, which rounds to 2; swapped, they give -1.5, which rounds to
	 * -1.
	 */
	public static long diffSeconds(long then, long now) {
		return Math.round((then - now) / 1000.0);
	}

	public static float distanceBetween(Location from, Location to) {
		if (from == null || to == null) {
			return 0;
		}
		// Location.distanceTo returns meters; a null endpoint yields 0 instead.
		return from.distanceTo(to);
	}

	public static boolean isSameYear(long timestamp) {
		Date today = new Date(System.currentTimeMillis());
		Date date = new Date(timestamp);
		if (today != null && date != null) {
			// Date.getYear gives the year minus 1900 in the default time zone, so only calendar
			// years are compared.
			int todayYear = today.getYear();
			int year = date.getYear();
			return todayYear == year;
		}
		return false;
	}

	public static String formatDate(Date date, String dateFormat) {
		String dateStr = null;
		try {
			if (date == null || TextUtils.isEmpty(dateFormat)) {
				return null;
			}
			SimpleDateFormat format = new SimpleDateFormat(dateFormat);
			dateStr = format.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateStr;
	}

	public static String formatDuration(long duration) {
		if (duration <= 0) {
			return "00:00";
		}

		// Duration is in seconds; an hour or more switches to hh:mm:ss. For example, 3725 gives
		// 01:02:05, and the hours field can grow beyond two digits.
		if (duration >= 60 * 60) {
			return formatHms(duration);
		}
		return formatMinSec(duration);
	}

	public static String formatHms(long duration) {
		String time = null;
		long h = duration / 3600;

		long remainder = duration % 3600;

		long m = remainder / 60;
		long s = remainder % 60;

		String hStr;
		String mStr;
		String sStr;

		hStr = (h < 10 ? "0" + h : "" + h);
		mStr = (m < 10 ? "0" + m : "" + m);
		sStr = (s < 10 ? "0" + s : "" + s);

		time = hStr + ":" + mStr + ":" + sStr;

		return time;
	}

	public static String formatMinSec(long duration) {
		if (duration == 0) {
			return duration + "";
		}
		String time = null;

		// Hours are discarded here, so a direct call with 3725 gives 02:05; formatDuration only
		// sends values below 3600 this way.
		long remainder = duration % 3600;

		long m = remainder / 60;
		long s = remainder % 60;

		String mStr;
		String sStr;

		mStr = (m < 10 ? "0" + m : "" + m);
		sStr = (s < 10 ? "0" + s : "" + s);

		time = mStr + ":" + sStr;

		return time;
	}

	public static boolean isValidCoordinate(double lat, double lng) {
		return lat > 0 && lat <= 180 && lng > 0 && lng <= 180;
	}

	public static long parseTimestamp(String isotime) {
		// Replaces every T with a space and drops every Z to fit the pattern below. The text is
		// read in the default time zone and returned as epoch seconds, or 0 when parsing fails.
		// Text after the seconds, such as a fraction, is left unread by DateFormat.parse.
		String formatedTime = isotime.replaceAll("T", " ").replaceAll("Z", "");
		Date date = null;
		try {
			date = parseDate(formatedTime, "yyyy-MM-dd HH:mm:ss");
		} catch (Exception e) {
		}
		return date == null ? 0 : date.getTime() / 1000;
	}

	public static Date parseDate(String dateStr, String dateformat) {
		Date date = null;
		try {
			if (TextUtils.isEmpty(dateStr) || TextUtils.isEmpty(dateformat)) {
				return null;
			}
			SimpleDateFormat format = new SimpleDateFormat(dateformat);
			date = format.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	public static String readAssetText(Context context, String fileName) {
		InputStream in = null;
		BufferedReader reader = null;
		// Lines are appended without separators, and an IOException returns whatever was read so
		// far, possibly an empty string.
		StringBuffer buf = new StringBuffer();
		try {
			in = context.getAssets().open(fileName);
			reader = new BufferedReader(new InputStreamReader(in));
			String line;
			while ((line = reader.readLine()) != null) {
				buf.append(line);
			}
		} catch (IOException e) {
		} finally {
			try {
				in.close();
				reader.close();
			} catch (Exception e) {
			}
		}
		return buf.toString();
	}
}
