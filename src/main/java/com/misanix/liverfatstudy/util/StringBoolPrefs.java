/*
 * Static string and boolean accessors over a SharedPreferences file selected by init, which must
 * be called before any get or put.
 */
package com.misanix.liverfatstudy.util;

import android.content.Context;
import android.content.SharedPreferences;

public class StringBoolPrefs {

    /**
     * Independent of PrefsUtils' instance, so the two classes can point at different files. Writes
     * use apply, which saves to disk in the background, but later reads on this instance see them
     * at once.
     */
    private static SharedPreferences prefs;

    public static String getString(String name, String defaultVal) {
        return prefs.getString(name, defaultVal);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public static void init(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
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
