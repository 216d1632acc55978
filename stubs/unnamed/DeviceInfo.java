/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): facts of this device.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

public class DeviceInfo {

    private static final DeviceInfo INSTANCE = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    /** The CPU's ABIs, e.g. "arm64-v8a,armeabi-v7a". */
    public String getCpuInfo() {
        return TextUtils.join(",", Build.SUPPORTED_ABIS);
    }
}
