/*
 * Lazily created shared wrapper that stores and reads strings in one named SharedPreferences file,
 * opened in multi-process mode on every call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    private Context context;
    private static PreferenceStore instance;

    private PreferenceStore(Context context) {
        this.context = context;
    }

    /**
     * Only the first context is kept; later contexts passed here are ignored.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null){
            instance = new PreferenceStore(context);
        }
        return instance;
    }
    //获取直接使用缓存实例，防止创建
    public static PreferenceStore peekInstance(){
        // Null until getInstance has run once.
        return instance;
    }


    public void putString(String key, String data) {
        SharedPreferences sp = context.getSharedPreferences("norbenex_bike_store", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, data);
        // commit writes synchronously; its success flag is discarded.
        editor.commit();
    }

    public String getString(String key) {
        SharedPreferences sp = context.getSharedPreferences("norbenex_bike_store", Context.MODE_MULTI_PROCESS);
        // A missing key reads as an empty string.
        return sp.getString(key, "");
    }

}
