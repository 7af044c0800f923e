package com.prirotor.mdvr.direct.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.socks.library.KLog;

/**
 * Runs while a device session is open (started by MainActivity, stopped when the session ends)
 * and keeps the process alive for the device tasks of TaskManager; their tasks are forgotten when
 * it stops.
 */
public class ScheduleService extends Service {

    private static final String TAG = "ScheduleService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        KLog.e(TAG, "started");
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        TaskManager.removeAll();
        KLog.e(TAG, "stopped");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
