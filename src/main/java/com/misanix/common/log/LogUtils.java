/*
 * Provides a static logging front end that splits long messages and queues each piece on one
 * background handler thread. On that thread, each piece goes either to android.util.Log plus an
 * appended text file (debug mode) or to LogUtil (otherwise). In debug mode, init must run before
 * writes, because it creates the log directory and the timestamped file that writeToFile appends
 * to; with debug off, init only initialises LogUtil. The handler thread is started once in the
 * static initialiser, so queued writes run one at a time in posting order.
 */
package com.misanix.common.log;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.misanix.common.logger.LogUtil;
import com.misanix.common.utils.FileUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtils {
    /**
     * Level letters carried through writeLog and matched by the switch in writeToXlog.
     */
    private static final char DEBUG = 'd';
    private static final char ERROR = 'e';
    private static final char INFO = 'i';
    private static final char VERBOSE = 'v';
    private static final char WARN = 'w';
    /**
     * 日志写入到文件
     */
    private static File mFile;//日志文件
    private static final String TAG = "HealthySports";
    /**
     * Chunk size in characters used by writeLog when splitting a message.
     */
    private static final int SECTION_LENGTH = 3600;//xlog单次打印最大长度
    private static final long XLOG_MAX_SIZE = 1024 * 1024/*1M字节*/;//xlog文件最大长度

    /**
     * Messages this long or longer go out in one piece; only lengths strictly between
     * SECTION_LENGTH and this value are chunked.
     */
    private static final long MAX_LENGTH = 1024 * 100;//超过此长度不分段
    /**
     * Set by debug-mode init once the log directory exists; while it is true, later debug-mode
     * init calls return at once.
     */
    private static boolean hasInit = false;
    /**
     * Log directory, assigned only by debug-mode init; getXlogFiles and MayInitRepeat treat null
     * as no directory.
     */
    private static String xlogPath = null;

    //调式开关
    private static boolean isDebug = false;
    private static String nativeLogPath = null;

    private LogUtils() {
    }

    private static final String XLOG_PUB_KEY =
            "4e565bff913dc160b8c8b6378201cece8aa2de7d31bb82f3598e8f0f70aa4a9a14e428222c5bb982c35f427af21d2ffa2ea0ad3784c89b8dc48a4fb0c94d6a37";
    /**
     * Formats both the log file name prefix and the timestamp at the start of each written line.
     */
    private static SimpleDateFormat myLogSdf = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss_SSS");
    private static final String MY_LOG_FILE_NAME = "Log.txt";//本地写入文件
    /**
     * Bound to the dedicated thread's Looper; every Runnable posted by writeToXlog runs there.
     */
    private static Handler mHandler;

    static {
        if (mHandler == null) {
            HandlerThread thread = new HandlerThread("logfile_thread");
            thread.start();
            Looper looper = thread.getLooper();
            mHandler = new Handler(looper);
        }
    }

    // 日志目录不存在时重新初始化
    public static void MayInitRepeat(Context context) {
        // With isDebug false, init never records a directory, so every call here reaches
        // LogUtil.init again.
        if (xlogPath == null) {
            init(context);
            return;
        }
        File f = new File(xlogPath);
        if (f.exists() && f.isDirectory()) {
        } else {
            init(context);
        }
    }

    public static void d(String content) {
        d(TAG, content);
    }

    public static void e(String content) {
        e(TAG, content);
    }

    /**
     * 获取 xlog文件
     */
    public static File[] getXlogFiles() {
        File f = xlogPath == null ? null : new File(xlogPath);
        // Returns only regular files ending in .xlog; an unset or missing directory yields an
        // empty array.
        if (f != null && f.exists() && f.isDirectory()) {
            File[] xlogFiles = f.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return pathname.isFile() && pathname.getName().endsWith(".xlog");
                }
            });
            return xlogFiles;
        } else {
            w(TAG, "没有xlog日志目录");
            return new File[0];
        }
    }

    public static void i(String content) {
        i(TAG, content);
    }

    public static void init(Context context) {
        // With debug off, setup is delegated entirely to LogUtil and none of the file fields are
        // set.
        if (!isDebug) {
            LogUtil.init(context);
        } else {
            if (hasInit) {
                return;
            }
            String filePath = FileUtils.getFilePath(context);
            // xlogPath is assigned inside the createDirs argument, so it is already set for the
            // existence check below.
            FileUtils.createDirs(xlogPath = filePath + "/xlogs");
            //初始化日志目录
            File f = new File(xlogPath);
            if (!f.exists()) {
                boolean mkdirs = f.mkdirs();
                if (mkdirs) {
                    Log.i("", "----- 文件创建成功");
                }
            }

            String nativeLogPath = filePath + "/algData";
            FileUtils.createDirs(nativeLogPath);

            //创建日志文件
            Date date = new Date();
            // Each debug-mode init run that gets past hasInit starts a new file named by the
            // current time down to milliseconds, followed by Log.txt.
            String myLogFileName = myLogSdf.format(date);
            mFile = new File(f.toString(), myLogFileName + MY_LOG_FILE_NAME);

            if (!mFile.exists()) {
                try {
                    mFile.createNewFile();
                } catch (IOException e) {
                    Log.i("", "----- " + e);
                }
            }

            // hasInit becomes true only when the directory really exists, so a failed creation
            // lets a later init try again.
            if (f.exists()) {
                hasInit = true;
            } else {
                hasInit = false;
            }
        }

    }

    public static void v(String content) {
        v(TAG, content);
    }

    public static void w(String content) {
        w(TAG, content);
    }

    private static void writeLog(char type, String tag, String content) {
        // Null or empty content is dropped without output.
        if (!(TextUtils.isEmpty(content))) {
            int contentLength = content.length();

            // For an 8000-character message, 8000 / 3600 = 2 with remainder 800, so sectionCount
            // becomes 3. The pieces then cover characters 0–3599, 3600–7199 and 7200–7999.
            if (contentLength > SECTION_LENGTH && contentLength < MAX_LENGTH) {
                int sectionCount = contentLength / SECTION_LENGTH;
                if (contentLength % SECTION_LENGTH > 0) {
                    sectionCount++;
                }


                for (int i = 0; i < sectionCount; i++) {
                    String sectionContent;
                    // The last piece takes everything to the end, so it can be shorter than
                    // SECTION_LENGTH.
                    if (i == sectionCount - 1) {
                        sectionContent = content.substring(i * SECTION_LENGTH);
                    } else {
                        sectionContent = content.substring(i * SECTION_LENGTH, (i + 1) * SECTION_LENGTH);
                    }
                    writeToXlog(type, tag, sectionContent);
                }
            } else {
                writeToXlog(type, tag, content);
            }
        }
    }

    /**
     * 写Log到文件
     */

    private static void writeToFile(char type, String tag, String content) {
        Date date = new Date();
        // Each line holds timestamp, level letter, tag and message, separated by four spaces.
        String writeContent = myLogSdf.format(date) + "    " + type + "    " + tag + "    " + content;
        try {
            // Opens mFile in append mode on every call, so no stream stays open between writes.
            FileWriter fw = new FileWriter(mFile, true);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(writeContent);
            bw.newLine();
            bw.close();
            fw.close();
        } catch (IOException e) {
            Log.i("LogUtils", "----- " + e);
        }
    }

    /**
     * 写日志到xlog
     */
    private static void writeToXlog(final char type, final String tag, final String content) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // isDebug is read when the Runnable runs on the log thread, not when it was
                // posted.
                if (isDebug) {
                    switch (type) {
                        case 'v':
                            Log.v(tag, content);
                            break;
                        case 'd':
                            Log.d(tag, content);
                            break;
                        case 'i':
                            Log.i(tag, content);
                            break;
                        case 'w':
                            Log.w(tag, content);
                            break;
                        case 'e':
                            Log.e(tag, content);
                            break;
                    }
                    // A letter outside v, d, i, w and e prints nothing to Logcat but is still
                    // written to the file.
                    writeToFile(type, tag, content);
                } else {
                    switch (type) {
                        case 'v':
                            LogUtil.verbose(tag, content);
                            break;
                        case 'd':
                            LogUtil.debug(tag, content);
                            break;
                        case 'i':
                            LogUtil.info(tag, content);
                            break;
                        case 'w':
                            LogUtil.warn(tag, content);
                            break;
                        case 'e':
                            LogUtil.error(tag, content);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Each two-argument level method passes its own letter to writeLog; the one-argument forms add
     * the fixed TAG.
     */
    public static void d(String tag, String content) {
        writeLog('d', tag, content);
    }

    public static void e(String tag, String content) {
        writeLog('e', tag, content);
    }

    public static void i(String tag, String content) {
        writeLog('i', tag, content);
    }

    public static void v(String tag, String content) {
        writeLog('v', tag, content);
    }

    public static void w(String tag, String content) {
        writeLog('w', tag, content);
    }


}
