/*
 * Static wrappers around one SharedPreferences file chosen by init. Every other method uses the
 * stored instance, so init must run first.
 */
package com.misanix.liverfatstudy.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类
 */
public class PrefsUtils {

    /**
     * Shared by all methods; a second init call switches every later read and write to the newly
     * named file.
     */
    private static SharedPreferences prefs;

    /**
     * commit writes synchronously, so the file is empty once this returns. The put methods use
     * apply, which writes in the background.
     */
    public static void clear2() {
        prefs.edit().clear().commit();
    }

    public static int getInt(String name, int defaultVal) {
        return prefs.getInt(name, defaultVal);
    }

    public static long getLong(String name, long defaultVal) {
        return prefs.getLong(name, defaultVal);
    }

    public static String getString(String name, String defaultVal) {
        return prefs.getString(name, defaultVal);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public static void init(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putInt(String name, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(name, value);
        editor.apply();
    }

    public static void putLong(String name, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(name, value);
        editor.apply();
    }

    public static void putString(String name, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(name, value);
        editor.apply();
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
}
