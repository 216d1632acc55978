/*
 * Static logger that gates Android Log output and can also append lines to text files in a fixed
 * directory. Each public log method first checks consoleEnabled. printLog then checks enabled,
 * compares the message level with the configured level to pick a Log method, and, when writeToFile
 * is set, appends error and debug lines to a per-day file. writeLog takes a separate path: it
 * bypasses all switches, stores its name as the shared prefix and appends to the prefix-named
 * file.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The logger for the app.
 */
public class AppLogger {

    /**
     * Master switch read only by printLog; setEnabled changes consoleEnabled, not this field.
     */
    private static Boolean enabled = true;
    /**
     * Private and never assigned in this class, so the daily file in appendToDailyFile is written
     * only if this initializer is changed.
     */
    private static Boolean writeToFile = false;
    /**
     * Private and never reassigned, so it stays 'v', which lets every message level through to its
     * matching Log method.
     */
    private static char level = 'v';
    private static int sequence = 0;
    /** 时间格式化 */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Produces the date text that begins each daily log file name.
     */
    private static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    /** 日志目录 */
    private static String logDirectory = "/sdcard/velo_sharebike/logs/";
    /** 日志文件名称 */
    private static String mainLogFileName = "Velo_Log.txt";
    private static String checkLogFileName = "Velo_check_log.txt";
    private static String logFileName = "Velo_log.txt";

    /**
     * First gate checked by every public log method; setEnabled writes it.
     */
    private static boolean consoleEnabled = true;
    private static boolean verboseEnabled = true;

    /**
     * Shared by every writeLog call, since each call overwrites it before writing.
     */
    private static String logPrefix = "";

    /**
     * Null becomes the empty prefix, which makes getLogFileName return "_Velo_log.txt".
     */
    public static void setLogPrefix(String prefix) {
        if (null == prefix) {
            logPrefix = "";
        } else {
            logPrefix = prefix;
        }
    }

    /**
     * For example, prefix "ride" gives "ride_Velo_log.txt" inside logDirectory.
     */
    public static String getLogFileName() {
        return logPrefix + "_" + logFileName;
    }

    public static void setEnabled(boolean enbl) {
        consoleEnabled = enbl;
    }

    /**
     * obj must not be null, because its toString is called before printing.
     */
    public static void logError(String tag, Object obj) {
        if (consoleEnabled) {
            printLog(tag, obj.toString(), 'e');
        }
    }

    public static void logDebugObject(String tag, Object obj) {
        if (consoleEnabled) {
            printLog(tag, obj.toString(), 'd');
        }
    }

    public static void logWarn(String key, String msg){
        if (consoleEnabled) {
            printLog(key, msg, 'w');
        }
    }

    public static void logErrorMessage(String key, String msg) {
        if (consoleEnabled) {
            printLog(key, msg, 'e');
        }
    }

    public static void logDebugMessage(String key, String value) {
        if (consoleEnabled) {
            printLog(key, value, 'd');
        }
    }

    public static void logInfo(String key, String value) {
        if (consoleEnabled) {
            printLog(key, value, 'i');
        }
    }

    private static void printLog(String key, String value, char level1){
        if (enabled){
            // Info messages pass when the configured level is 'd' or 'v'.
            if ('e' == level1 && ('e' == level || 'v' == level)){
                Log.e(key, value);
            }else if ('w' == level1 && ('w' == level || 'v' == level)){
                Log.w(key, value);
            }else if ('d' == level1 && ('d' == level || 'v' == level)){
                Log.d(key, value);
            }else if ('i' == level1 && ('d' == level || 'v' == level)){
                Log.i(key, value);
            }else{
                // Any message the level filter rejects still reaches Log.v instead of being
                // dropped. For example, a 'd' message with level set to 'e' is logged at verbose.
                Log.v(key, value);
            }

            //如果是d以及e，也同时写入文件里
            if (writeToFile && (('e' == level1 && ('e' == level || 'v' == level))
                    || ('d' == level1 && ('d' == level || 'v' == level)))) {
                appendToDailyFile(String.valueOf(level1), key, value);
            }
        }
    }

    public static void logEmptyValue(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            if (TextUtils.isEmpty(value)) {
            }
        }
    }

    /**
     * Does nothing unless all three strings are non-empty. It ignores consoleEnabled, enabled and
     * writeToFile, always writes at level 'd', and leaves logName as the prefix for later
     * getLogFileName calls.
     */
    public static void writeLog(String logName, String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value) && !TextUtils.isEmpty(logName)) {
            setLogPrefix(logName);
            appendToLogFile(String.valueOf('d'), key, value);
        }
    }

    /**
     * 追加文件：使用FileWriter
     */
    private static void appendToLogFile(String level, String key, String value) {
        Date nowTime = new Date();
        final String time = timeFormat.format(nowTime);
        // Line layout is time, level, key and value separated by single spaces.
        String logInfo = time + " " + level + " " + key + " " + value;

        File dateFile = new File(logDirectory, getLogFileName());
        try {
            // Only the file is created here; if logDirectory does not exist, createNewFile throws
            // an IOException, which is caught below and the line is lost.
            if (!dateFile.exists()) {
                dateFile.createNewFile();
            }
            // Append mode keeps earlier lines in the file.
            FileWriter fileWriter = new FileWriter(dateFile, true);
            BufferedWriter bufWriter = new BufferedWriter(fileWriter);
            bufWriter.write(logInfo);
            bufWriter.newLine();
            bufWriter.close();
            fileWriter.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 追加文件：使用FileWriter
     */
    private static void appendToDailyFile(String level, String key, String value) {
        Date nowTime = new Date();
        final String day = dayFormat.format(nowTime);
        final String time = timeFormat.format(nowTime);
        String logInfo = time + "    " + level + "    " + key + "    " + value;
        File dateFile = new File(logDirectory, day + mainLogFileName);
        try {
            FileWriter fileWriter = new FileWriter(dateFile, true);
            BufferedWriter bufWriter = new BufferedWriter(fileWriter);
            bufWriter.write(logInfo);
            bufWriter.newLine();
            bufWriter.close();
            fileWriter.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

}
