/*
 * Reads facts about the running app from the Android framework: the package name, the process name
 * for a pid, the version code, and string values from the application meta-data. Each method takes
 * the caller's Context. A lookup that finds nothing gives null, 0 or an empty string, depending on
 * the method.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

public class AppInfoUtil {

    public static String getPackageName(Context context) {
        return null == context ? null : context.getPackageName();
    }

    /**
     * Scans the running processes for pID and returns that process's name, or null when none
     * matches. The application-info lookup inside has no effect on the result: its value is
     * discarded, and if it throws, the catch block returns the same name.
     */
    public static String getProcessName(int pID, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            try {
                // 获得进程pID的ApplicationInfo
                if(processInfo.pid == pID) {
                    PackageManager pm = context.getPackageManager();
                    // If this lookup throws for the matching pid, the process name is still
                    // returned.
                    ApplicationInfo ai = pm.getApplicationInfo(processInfo.processName, PackageManager.GET_META_DATA);
                    pm.getApplicationLabel(ai);

                    return processInfo.processName;
                }
            } catch(Exception e) {
                // 忽略无法查询的进程
                if(processInfo.pid == pID) {
                    return processInfo.processName;
                }
            }
        }

        return null;
    }

    /**
     * Returns the installed versionCode, or 0 when the package cannot be found.
     */
    public static int getVersionCode(Context context) {
        int code = 0;
        try {
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(getPackageName(context),0);
            code = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    public static String getChannel(Context context){
        return readMetaData(context, "app_channel");
    }

    public static String getAppKey(Context context){
        return readMetaData(context,"com.norbenex.APP_KEY");
    }

    //读取meta-data
    private static String readMetaData(Context context, String key) {
        //获取meta-data信息
        String value = "";
        try {
            // Meta-data is only filled in when GET_META_DATA is requested.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                                                                                     PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            value = bundle.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A missing key gives null from the bundle; null and empty both come back as an empty
        // string, so callers get no null here.
        if(!TextUtils.isEmpty(value)) {
            return value;
        } else {
            return "";
        }
    }

}
