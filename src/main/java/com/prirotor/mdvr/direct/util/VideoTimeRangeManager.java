/*
 * Converts per-channel Timestamp lists from the timeline library into XSeekBar.TimeRange lists and
 * keeps them in one lazily created instance. set fills the map keyed by channel id, tagging each
 * range with a video type taken from its data type. get hands back that same map for the seek bar
 * to draw.
 */
package com.prirotor.mdvr.direct.util;

import com.com.timeline.Timestamp;
import com.prirotor.mdvr.direct.view.XSeekBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VideoTimeRangeManager {
    private static VideoTimeRangeManager mVideoTimeRangeManager;

    // key: channel id
    private Map<Integer, List<XSeekBar.TimeRange>> mTimeRangeMap = new HashMap<>();

    private VideoTimeRangeManager() {

    }

    public static VideoTimeRangeManager newInstance() {
        if (null == mVideoTimeRangeManager) {
            mVideoTimeRangeManager = new VideoTimeRangeManager();
        }
        return mVideoTimeRangeManager;
    }

    /**
     * Each channel in the input replaces its stored list as a whole. Channels absent from the
     * input, or given a null list, keep whatever was stored before, and no entry is ever removed.
     */
    public void set(Map<Integer, List<Timestamp>> videoRangeMap) {
        if (null == videoRangeMap) {
            return;
        }
        Set<Map.Entry<Integer, List<Timestamp>>> entrySet = videoRangeMap.entrySet();
        for (Map.Entry<Integer, List<Timestamp>> entry : entrySet) {
            int chnId = entry.getKey();
            List<Timestamp> value = entry.getValue();
            if (null == value) {
                continue;
            }
            List<XSeekBar.TimeRange> timeRanges = new ArrayList<>();
            for (Timestamp timestamp : value) {
                int startTime = timestamp.getStart();
                int endTime = timestamp.getEnd();
                int type = timestamp.getDataType();
                timeRanges.add(new XSeekBar.TimeRange(startTime, endTime, getVideoType(type)));
            }
            mTimeRangeMap.put(chnId, timeRanges);
        }
    }

    /**
     * Returns the internal map itself, so later set calls change what earlier callers already
     * hold.
     */
    public Map<Integer, List<XSeekBar.TimeRange>> get() {
        return mTimeRangeMap;
    }

    /**
     * Data type 3 becomes LOCK and 2 becomes ALARM. Type 1 and any other value stay NORMAL.
     */
    private XSeekBar.VideoType getVideoType(int type) {
        XSeekBar.VideoType videoType = XSeekBar.VideoType.NORMAL;
        if (3 == type) {
            videoType = XSeekBar.VideoType.LOCK;
        } else if (2 == type) {
            videoType = XSeekBar.VideoType.ALARM;
        } else if (1 == type) {
            videoType = XSeekBar.VideoType.NORMAL;
        }
        return videoType;
    }
}
