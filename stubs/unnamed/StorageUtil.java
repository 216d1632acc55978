/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): whether external storage is mounted.
 */
package unnamed;

import android.os.Environment;

final class StorageUtil {

    private StorageUtil() {
    }

    static boolean hasExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
