package com.zennomex.baselibrary.utils;

import android.util.Log;

/**
 * Logging that can be switched off with LogUtils.DEBUG.
 */
public class LogUtils {
    public static boolean DEBUG = true;

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
