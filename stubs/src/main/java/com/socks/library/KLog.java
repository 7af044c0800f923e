// Stand-in for com.socks.library.KLog (a logging library that no registry serves): hands each
// message on to android.util.Log.
package com.socks.library;

import android.util.Log;

public final class KLog {
    private static final String DEFAULT_TAG = "KLog";

    private KLog() {
    }

    public static void e(Object msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void json(String tag, String json) {
        Log.d(tag, String.valueOf(json));
    }
}
