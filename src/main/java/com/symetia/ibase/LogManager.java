package com.symetia.ibase;

import android.util.Log;

/**
 * Log helper of the base module. Messages may be null; they are logged as "null".
 */
public class LogManager {

    private static final String TAG = "LogManager";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }
}
