package com.prirotor.mdvr.direct.util;

import android.content.Context;
import android.util.Log;

import com.prirotor.mdvr.direct.common.Constant;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records this app's logcat output into a file, for the hidden diagnostics switch on the login
 * screen. The file lies in the app's external files folder, which the FileProvider shares.
 */
public class LogcatFileManager {

    private static final String TAG = "LogcatFileManager";
    private static LogcatFileManager sInstance;

    private Process mLogcatProcess;

    public static synchronized LogcatFileManager getInstance() {
        if (sInstance == null) {
            sInstance = new LogcatFileManager();
        }
        return sInstance;
    }

    /**
     * Starts recording (stopping an earlier recording first) and returns the file path, which is
     * also kept in Constant.LogFileRecordingPath.
     */
    public synchronized String startLogcatManager(Context context) {
        stopLogcatManager();
        File dir = new File(context.getExternalFilesDir(null), "Logcat");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = "logcat_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".log";
        File file = new File(dir, name);
        Constant.LogFileRecordingPath = file.getAbsolutePath();
        try {
            mLogcatProcess = new ProcessBuilder("logcat", "-v", "time", "-f", file.getAbsolutePath())
                    .redirectErrorStream(true)
                    .start();
        } catch (IOException e) {
            Log.e(TAG, "logcat could not be started", e);
        }
        return file.getAbsolutePath();
    }

    public synchronized void stopLogcatManager() {
        if (mLogcatProcess != null) {
            mLogcatProcess.destroy();
            mLogcatProcess = null;
        }
    }
}
