/*
 * Writes each log line to logcat and, once init has found or made the log folder, appends it to
 * that day's file as well. The five level methods differ only in the logcat priority and in the
 * letter put into the file line. init and write are synchronized on the class, so lines from
 * different threads don't interleave and the two shared date formats are used by one thread at a
 * time.
 */
package com.misanix.common.logger;

import android.content.Context;
import android.util.Log;

import com.misanix.common.utils.FileUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志: to logcat and to one file a day, <files>/xlogs/yyyyMMdd.xlog, which the log upload packs.
 * Before init only logcat is written.
 */
public final class LogUtil {

    private static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.US);
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    private static File logDir;

    private LogUtil() {
    }

    public static synchronized void init(Context context) {
        File dir = new File(FileUtils.getFilePath(context), "xlogs");
        // If the folder can't be made, logDir keeps its old value, which is null on a first call,
        // so only logcat is written.
        if (dir.isDirectory() || dir.mkdirs()) {
            logDir = dir;
        }
    }

    public static void verbose(String tag, String content) {
        log(Log.VERBOSE, 'V', tag, content);
    }

    public static void debug(String tag, String content) {
        log(Log.DEBUG, 'D', tag, content);
    }

    public static void info(String tag, String content) {
        log(Log.INFO, 'I', tag, content);
    }

    public static void warn(String tag, String content) {
        log(Log.WARN, 'W', tag, content);
    }

    public static void error(String tag, String content) {
        log(Log.ERROR, 'E', tag, content);
    }

    private static void log(int priority, char level, String tag, String content) {
        Log.println(priority, tag, content);
        write(level, tag, content);
    }

    private static synchronized void write(char level, String tag, String content) {
        if (logDir == null) {
            return;
        }
        Date now = new Date();
        File file = new File(logDir, DAY_FORMAT.format(now) + ".xlog");
        // The file is opened in append mode and closed for every line, so each line is flushed
        // before write returns, and a new day simply starts a new file.
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(TIME_FORMAT.format(now) + " " + level + "/" + tag + ": " + content + "\n");
        } catch (IOException e) {
            Log.w("LogUtil", "write failed: " + e.getMessage());
        }
    }
}
