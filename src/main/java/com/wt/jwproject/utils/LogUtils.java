/*
 * Passes a tag and message to the Android log at error or info level; String.valueOf turns a null
 * message into "null".
 */
package com.wt.jwproject.utils;

import android.util.Log;

/**
 * Thin wrappers over android.util.Log.
 */
public class LogUtils {

    public static void LogEInfo(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void LogIInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
