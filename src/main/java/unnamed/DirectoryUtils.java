/*
 * Builds a child directory path and creates it, with any missing parents, when it is not already a
 * directory.
 */
package unnamed;

import java.io.File;

public class DirectoryUtils {

    public static String createSubDirectory(String parent, String name) {
        String dir = parent + File.separator + name;

        // A path that exists as a plain file fails this check, but createDirectory leaves it alone
        // because it already exists. The joined path is returned either way.
        if (!new File(dir).isDirectory()) {
            createDirectory(dir);
        }
        return dir;
    }

    private static boolean createDirectory(String strDir) {
        boolean result = false;
        if (strDir != null) {
            try {
                File fileDir = new File(strDir);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                    result = true;
                } else {
                    result = true;
                }
            } catch (Exception e) {
                AppLogger.logErrorMessage("FileHelper", "createDirectory | Exception error:" + e.toString() + "mkdir " + strDir + " failure");
                result = false;
                e.printStackTrace();
            }
        }
        return result;
    }

}
