// Stand-in for com.lidroid.xutils.util.LogUtils (xUtils, not served by a registry): hands the
// message on to android.util.Log.
package com.lidroid.xutils.util;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
