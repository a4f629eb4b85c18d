/*
 * Installs itself as the default uncaught-exception handler, logs the crash, writes its stack
 * trace to a text file, then finishes all tracked activities. uncaughtException calls
 * handleException, which hands the file write to a thread pool and sleeps one second to give that
 * write time. init must run first so the context used for the log directory is set. The previous
 * default handler runs only when handleException returns false, which happens only for a null
 * throwable.
 */
package com.misanix.liverfatstudy.cloudsync;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.misanix.common.log.LogUtils;
import com.misanix.common.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final Object lock = new Object();
	/**
	 * Set once when the class loads, so every crash in one process appends to the same file named
	 * after this time.
	 */
	private static Date startTime = new Date();
	private static CrashHandler instance = new CrashHandler();
	private Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;
	private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);

	private String logDir;

	private ExecutorService executor;

	private CrashHandler() {
		executor = Executors.newCachedThreadPool();

	}



	/**
	 * Synchronized because SimpleDateFormat holds mutable state, and this shared instance is used
	 * from pool threads.
	 */
	private synchronized String formatNow() {
		return timeFormat.format(new Date());
	}

	public static CrashHandler getInstance() {
		synchronized (lock) {
			return instance;
		}
	}

	private File getLogFile() {
		SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

		if (TextUtils.isEmpty(logDir)) {
			String path = FileUtils.getFilePath(context);
			logDir = path + "/CrashLogs";
		}
		FileUtils.createDirs(logDir);
		File file = new File(logDir + "/crashLog_" + fileNameFormat.format(startTime) + ".txt");
		if (file.exists()) {
			// A file larger than 1 MiB (1,048,576 bytes) is deleted, so the next append starts a
			// fresh file with the same name.
			if (file.length() > 1024 * 1024) {
				file.delete();
				file = new File(logDir + "/crashLog_" + fileNameFormat.format(startTime) + ".txt");
			}
		}
		return  file;
	}




	private boolean handleException(final Throwable ex) {
		if (ex == null) {
			LogUtils.i("MyCrashHandler", "handleException() ex null");
			return false;
		}
		LogUtils.i("MyCrashHandler", "handleException()");
		LogUtils.e("MyCrashHandler", "crash::" + Log.getStackTraceString(ex));
		executor.execute(new Runnable() {
			@Override
			public void run() {
				saveCrashInfo(ex);
			}
		});
		try {
			// Blocks the crashing thread for a second so the pooled write can finish before the
			// app is torn down.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			LogUtils.e("MyCrashHandler", Log.getStackTraceString(e));
		}
		return true;
	}

	private void saveCrashInfo(Throwable ex) {
		LogUtils.i("MyCrashHandler", "saveCrashInfo()");
		String time = formatNow();
		File logFile = getLogFile();
		if (logFile == null) {
			return;
		}
		FileOutputStream fos = null;
		try {
			// Append mode keeps earlier crashes from this process. Each entry is a timestamp line
			// followed by the stack trace.
			fos = new FileOutputStream(logFile, true);
			fos.write((time + System.lineSeparator()).getBytes("utf-8"));
			fos.write(Log.getStackTraceString(ex).getBytes("utf-8"));
			fos.flush();
		} catch (FileNotFoundException e) {
			LogUtils.e("MyCrashHandler", "a FileNotFoundException occured while writing file...");
		} catch (IOException e) {
			LogUtils.e("MyCrashHandler", "a IOException occured while writing file...");
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					LogUtils.e("MyCrashHandler", "close fos fail");
				}
			}
		}
	}

	public void init(Context context) {
		LogUtils.i("MyCrashHandler", "init()");
		this.context = context;
		// The previous handler is kept but called only when handleException returns false.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		LogUtils.i("MyCrashHandler", "uncaughtException()");
		// A true result skips the previous handler and goes straight to exitApp.
		if (!handleException(e) && defaultHandler != null) {
			defaultHandler.uncaughtException(t, e);
		} else {
			LogUtils.i("MyCrashHandler", "crash::exitApp");
			ActivityStackManager.getInstance().exitApp();
		}
	}

}
