/*
 * Reads and writes single String, int and boolean values in a SharedPreferences file named by the
 * caller, opened in private mode. Every call looks the file up again by name. Getters return the
 * caller's default when the key is absent.
 */
package com.wt.jwproject.utils;

import android.content.Context;

/**
 * Static get/set over SharedPreferences; the 2nd argument is the preferences file (MODE_PRIVATE).
 */
public class PreferenceUtils {

    public static String getPrefString(Context context, String file, String key, String defaultValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void setPrefString(Context context, String file, String key, String value) {
        // apply() updates the in-memory value at once, so a following get sees it. The disk write
        // happens in the background and reports no result; the int and boolean setters behave the
        // same.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static int getPrefInt(Context context, String file, String key, int defaultValue) {
        // Reading a key that was stored with a different type throws ClassCastException rather
        // than returning the default.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void setPrefInt(Context context, String file, String key, int value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static boolean getPrefBoolean(Context context, String file, String key, boolean defaultValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void setPrefBoolean(Context context, String file, String key, boolean value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
