/*
 * Small display helpers: a fallback nickname, decimal formatting, a colour per speed band and
 * rounding seconds up to whole hours.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.norbenex.sharebike.R;

import java.text.DecimalFormat;

public class ColorUtils {

  /**
   * Falls back to the default_nikename string resource when nickname is null or empty.
   */
  public static String getNickname(Context context, String nickname) {
    String defaultName = context.getString(R.string.default_nikename);
    return TextUtils.isEmpty(nickname) ? defaultName : nickname;
  }

  public static boolean isValid(String str) {
    return true;
  }

  /**
   * 保留小数
   *
   */
  public static String formatNumber(float value, String pattern) {
    String result = null;
    DecimalFormat decimalFormat;
    try {
      // An invalid pattern throws here; the error is logged and null is returned.
      decimalFormat = new DecimalFormat(pattern);
      result = decimalFormat.format(value);
    } catch (Exception e) {
      e.printStackTrace();
      AppLogger.logErrorMessage("CommonUtil", e.toString());
    }
    return result;
  }

  /**
   * The bands use strict greater-than tests, so exactly 20 keeps the first colour. A speed of 25
   * fails the 40 and 30 tests and takes the >20 colour.
   */
  public static int getSpeedColor(float speed) {
    // 认为速度在0到20km/h为合理的，用2AFF24表示
    // 认为速度在20到30km/h为异常的，用FFF62C表示
    // 认为速度在30到40km/h为异常的，用FF8600表示
    // 认为速度大于40km/h为异常的，用FF2E2E表示
    int color = Color.parseColor("#2AFF24");
    if (speed > 40) {
      color = Color.parseColor("#FF2E2E");
    } else if (speed > 30) {
      color = Color.parseColor("#FF8600");
    } else if (speed > 20) {
      color = Color.parseColor("#FFF62C");
    }
    return color;
  }
  /**
   * Rounds up to whole hours with long division: 3600 gives 1, 3601 gives 2 and 0 gives 0.
   */
  public static float toRoundedHours(long seconds){
    return seconds%3600 == 0 ? seconds/3600 * 1 : (seconds/3600 + 1) * 1 ;
  }
}
