/*
 * Wraps android.util.Log so every tag gets a shared prefix and every call returns Log's result, or
 * 0 when that level is switched off. Debug and verbose output follows the build's DEBUG flag,
 * while error, info and warning output follows a flag fixed to true.
 */
package com.huawei.wearengine.common;

import android.util.Log;

import com.huawei.wearengine.BuildConfig;

/**
 * Log for wearEngine
 */
public class WearEngineLog {
    /**
     * Prepended to each caller tag, so a tag of "Preconditions" is logged as
     * "WearEngine_Preconditions".
     */
    private static final String GLOBAL_TAG = "WearEngine_";

    /**
     * Returned instead of Log's result whenever a call is suppressed.
     */
    private static final int RESULT_DEFAULT = 0;

    /**
     * Gates d and v, so those calls log nothing in non-debug builds.
     */
    private static final boolean IS_DEBUG = BuildConfig.DEBUG;

    private static final boolean IS_ENABLE_LOG = true;

    private WearEngineLog() {
    }

    public static int d(String tag, String msg) {
        return IS_DEBUG ? Log.d(GLOBAL_TAG + tag, msg) : RESULT_DEFAULT;
    }

    public static int e(String tag, String msg) {
        return IS_ENABLE_LOG ? Log.e(GLOBAL_TAG + tag, msg) : RESULT_DEFAULT;
    }

    public static int i(String tag, String msg) {
        return IS_ENABLE_LOG ? Log.i(GLOBAL_TAG + tag, msg) : RESULT_DEFAULT;
    }

    public static int v(String tag, String msg) {
        return IS_DEBUG ? Log.v(GLOBAL_TAG + tag, msg) : RESULT_DEFAULT;
    }

    public static int w(String tag, String msg) {
        return IS_ENABLE_LOG ? Log.w(GLOBAL_TAG + tag, msg) : RESULT_DEFAULT;
    }

    public static int e(String tag, String msg, Throwable tr) {
        return IS_ENABLE_LOG ? Log.e(GLOBAL_TAG + tag, msg, tr) : RESULT_DEFAULT;
    }

    public static int i(String tag, String msg, Throwable tr) {
        return IS_ENABLE_LOG ? Log.i(GLOBAL_TAG + tag, msg, tr) : RESULT_DEFAULT;
    }

    public static int w(String tag, String msg, Throwable tr) {
        return IS_ENABLE_LOG ? Log.w(GLOBAL_TAG + tag, msg, tr) : RESULT_DEFAULT;
    }

    public static int d(String tag, String msg, Throwable tr) {
        return IS_DEBUG ? Log.d(GLOBAL_TAG + tag, msg, tr) : RESULT_DEFAULT;
    }

    public static int v(String tag, String msg, Throwable tr) {
        return IS_DEBUG ? Log.v(GLOBAL_TAG + tag, msg, tr) : RESULT_DEFAULT;
    }

    /**
     * Logs only the throwable, with no message text.
     */
    public static int w(String tag, Throwable tr) {
        return IS_ENABLE_LOG ? Log.w(GLOBAL_TAG + tag, tr) : RESULT_DEFAULT;
    }
}
