/*
 * Converts dp to pixels and reads the screen width from the context's display metrics, reports the
 * hardware name, and keeps a random device id in PreferenceStore.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;

import java.util.UUID;

/**
 * 屏幕与设备信息
 */
public class ScreenUtils {

    private static final String DEVICE_ID_KEY = "DeviceId_Store";

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest whole pixel, e.g. 1 dp at density 1.5 gives 1.5, which becomes 2.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 设备标识：第一次调用时生成，之后一直不变
     */
    public static String getDeviceId(Context context) {
        PreferenceStore store = PreferenceStore.getInstance(context.getApplicationContext());
        String deviceId = store.getString(DEVICE_ID_KEY);
        // An empty stored value is treated as absent and replaced by a new UUID.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            store.putString(DEVICE_ID_KEY, deviceId);
        }
        return deviceId;
    }

    public static String getHardware() {
        return Build.HARDWARE;
    }
}
