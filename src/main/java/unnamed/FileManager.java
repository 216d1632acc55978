/*
 * Creates, deletes and moves files and folders, and keeps the app's base, track-info and log
 * folder paths in static fields. initBaseDir must run first, because initDirs and getRecordDir
 * build on baseDir. initDirs then sets a user's track-info and log paths under it.
 * createDirectory, the delete helpers and renameFile catch and log exceptions instead of throwing
 * them.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class FileManager {

    private static String baseDir;
    private static String trackInfoDir;
    private static String logDir;

    /**
     * Returns false only for a null path or an exception. The boolean from mkdirs is not checked,
     * so true does not by itself show that the folder exists.
     */
    public static boolean createDirectory(String folderPath) {

        boolean result = false;
        File myFilePath;

        if (folderPath == null){
            return result;
        }
        try {
            myFilePath = new File(folderPath);
            if (!myFilePath.exists()) {
                myFilePath.mkdirs();
            }
            result = true;
        } catch (Exception e) {
            Log.e("FileHelper", "createDirectory | Exception error:" + e.toString() + "mkdir " + folderPath + " failure");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Handles plain files and folders alike by delegating to deleteDirectory; a null path is
     * ignored.
     */
    public static void deleteFile(String path) {

        File file;
        if (path == null){
            return;
        }
        try {
            file = new File(path);
            deleteDirectory(file);
        } catch (Exception e) {
            Log.e("FileHelper", "delFile(String name) | Exception error:" + e.toString() + "delete " + path + " failure");
            e.printStackTrace();
        }
    }

    /**
     * Deletes a file, or a folder and all its contents depth first. For folder a holding file b
     * and folder c with file d: b is deleted, then d and c through the recursive call, and a last.
     * A null or missing file does nothing.
     */
    public static void deleteDirectory(File file) {

        if (file == null || !file.exists()) {
            return;
        }

        try {
            if (!file.isDirectory() && file.exists()) {
                file.delete();
            } else if (file.isDirectory()) {
                String[] files = file.list();
                for (int i = 0; i < files.length; i++) {
                    File child_file = new File(file.getAbsoluteFile() + File.separator + files[i]);

                    if (!child_file.isDirectory() && child_file.exists()) {
                        child_file.delete();
                    } else if (child_file.isDirectory() && child_file.exists()) {
                        deleteDirectory(new File(file.getAbsoluteFile() + File.separator + files[i]));
                        child_file.delete();
                    }
                }

                file.delete();
            }
        } catch (Exception e) {
            Log.e("FileHelper", "delDirectory | Exception error:" + e.toString() + "delete " + file.getName() + " failure");
            e.printStackTrace();
        }
    }

    /**
     * Builds base/history/trackinfo/<userId>, creating missing folders on the way, and stores the
     * path in trackInfoDir. The path is stored and true is returned whether or not creation
     * succeeded.
     */
    private static boolean initTrackInfoDir(String basePath, String userId) {
        File basePathDir = new File(basePath);
        // 判断父目录是否存在，如果不存在，创建父目录
        if (!basePathDir.isDirectory()) {
            createDirectory(basePath);
        }

        // 判断父目录下的记录信息文件目录是否存在，如果不存在，创建记录信息文件目录
        String recordDirString = basePath + File.separator + "history" + File.separator + "trackinfo"
                                 + File.separator + userId;
        File tripInfoDir = new File(recordDirString);
        if (!tripInfoDir.isDirectory()) {
            createDirectory(recordDirString);
        }
        trackInfoDir = recordDirString;

        return true;

    }

    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * On mounted external storage, baseDir becomes <external root>/<appName> if that folder can be
     * made, and is left unchanged otherwise. Without mounted storage, the given product path is
     * used as is. Returns false only when an argument is empty.
     */
    public static boolean initBaseDir(String appName, String ProductBaseDirPath) {
        if (TextUtils.isEmpty(appName) || TextUtils.isEmpty(ProductBaseDirPath)) {
            return false;
        }
        // 初始化运行时的基础路径。
        String baseDirPath = Environment.getExternalStorageDirectory().toString() + File.separator + appName;
        if (true == isSdCardMounted()) {
            if (true == createDirectory(baseDirPath)) {
                baseDir = baseDirPath;
            }
        } else {
            baseDir = ProductBaseDirPath;
        }

        return true;
    }

    /**
     * Sets logDir to base/logs. userId is not part of the path, so all users share this folder.
     */
    private static  boolean initLogDir(String basePathDir, String userId) {
        File basePath = new File(basePathDir);
        // 判断父目录是否存在，如果不存在，创建父目录
        if (!basePath.isDirectory()) {
            createDirectory(basePathDir);
        }
        // 判断父目录下的logs目录是否存在
        String logsDirStr = basePathDir + File.separator + "logs";
        File logsDir = new File(logsDirStr);
        if (!logsDir.isDirectory()) {
            // 创建相关目录，如果不存在的话
            createDirectory(logsDirStr);
        }
        logDir = logsDirStr;
        return true;
    }

    public static String getBaseDir() {
        return baseDir;
    }

    public static String getTrackInfoDir() {
        return trackInfoDir;
    }

    /**
     * Concatenates onto baseDir, so it depends on initBaseDir having run.
     */
    public static String getRecordDir() {
        return getBaseDir() + File.separator + "record";
    }

    /**
     * 保存应用的文件夹名字
     */
    public static String getAppFolderName() {
        return "norbenex_sharebike";
    }

    /**
     * Returns false for an empty userId and leaves both paths untouched. Otherwise the userId is
     * hashed with HashUtils.md5 before it is used in the track-info path.
     */
    public static boolean initDirs(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        // 如果没有登录，则不创建任何目录。因为没有userId了。
        initTrackInfoDir(getBaseDir(), HashUtils.md5(userId));
        initLogDir(getBaseDir(), HashUtils.md5(userId));
        return true;
    }

    /**
     * 文件移动
     */
    public static boolean moveFile(String oldFilePath, String newFilePath) {
        // Returns false when either path is empty or the source does not exist; otherwise returns
        // the outcome of renameFile.
        boolean isMoveSuccessful = false;
        if (TextUtils.isEmpty(oldFilePath) || TextUtils.isEmpty(newFilePath)) {
            return false;
        } else {
            File oldFile = new File(oldFilePath);
            // 判断原始文件是否存在
            if (oldFile.exists()) {
                File newFIle = new File(newFilePath);
                isMoveSuccessful = renameFile(oldFile, newFIle);
            }
        }
        return isMoveSuccessful;
    }

    /**
     * 文件重命名
     */
    public static boolean renameFile(File oldFile, File newFile) {
        boolean isRenameSuccessful = false;
        if (oldFile == null || newFile == null) {
            return false;
        }
        try {
            if (oldFile.exists()) {
                // 判断新的文件的父目录是否存在
                if (!newFile.getParentFile().exists()) {
                    newFile.getParentFile().mkdirs();
                }
                isRenameSuccessful = oldFile.renameTo(newFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isRenameSuccessful;
    }

    /**
     * 获取图片缓存路径
     */
    public static File getImageCacheDir(Context context) {
        // 获取缓存路径
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cachePath = Environment.getExternalStorageDirectory().getPath() + File.separatorChar + context.getPackageName();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        File cacheDir = new File(cachePath);
        if (cacheDir != null && !cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // Only the parent cache folder is created. The image-cache subfolder is returned without
        // being made, so callers must create it before writing.
        File imageCacheDir = new File(cachePath + File.separator + "image-cache");
        return imageCacheDir;
    }
}
