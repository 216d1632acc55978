/*
 * Boolean get and put helpers tied to the preference file "_pay.preferences", both delegating to
 * SharedPrefsHelper; getBoolean boxes the caller's default and unboxes the returned value.
 */
package unnamed;

import android.content.Context;

public final class PayPreferences {

	public static void putBoolean(Context paramContext, String paramString,
			boolean paramBoolean) {
		SharedPrefsHelper.putValue(paramContext, "_pay.preferences", paramString,
				paramBoolean);
	}

	public static boolean getBoolean(Context paramContext, String paramString,
			boolean paramBoolean) {
		return ((Boolean) SharedPrefsHelper.getValue(paramContext,
				"_pay.preferences", paramString, Boolean
						.valueOf(paramBoolean))).booleanValue();
	}

}
