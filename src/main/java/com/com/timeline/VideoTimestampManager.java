package com.com.timeline;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the recordings of the day last loaded by the timeline (channel to its recordings), so the
 * playback screens can show them on their seek bars.
 */
public class VideoTimestampManager {
    private static VideoTimestampManager sInstance;
    private Map<Integer, List<Timestamp>> mTimestampMap = new HashMap<>();

    private VideoTimestampManager() {
    }

    /** Returns the one shared manager. */
    public static synchronized VideoTimestampManager newInstance() {
        if (sInstance == null) {
            sInstance = new VideoTimestampManager();
        }
        return sInstance;
    }

    public synchronized void set(Map<Integer, List<Timestamp>> timestampMap) {
        mTimestampMap = timestampMap == null ? new HashMap<>() : timestampMap;
    }

    public synchronized Map<Integer, List<Timestamp>> get() {
        return mTimestampMap;
    }
}
