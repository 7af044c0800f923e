// Stand-in for the device SDK's RMNetSDK: the process-wide lists of push callbacks (kept in
// standin.mdvr.Hub, which delivers the stand-in device's pushes).
package com.symetia.rmmiddleware;

import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netplayback.STNetPlaybackCallback;
import com.symetia.netstream.STNetStreamCallback;

import standin.mdvr.Hub;

public final class RMNetSDK {
    private RMNetSDK() {
    }

    public static void registerDevMsgCallback(STNetDeviceCallback callback) {
        if (callback != null) {
            Hub.DEV.add(callback);
        }
    }

    public static void unregisterDevMsgCallback(STNetDeviceCallback callback) {
        Hub.DEV.remove(callback);
    }

    public static void registerStreamMsgCallback(STNetStreamCallback callback) {
        if (callback != null) {
            Hub.STREAM.add(callback);
        }
    }

    public static void unregisterStreamMsgCallback(STNetStreamCallback callback) {
        Hub.STREAM.remove(callback);
    }

    public static void unregisterPlaybackMsgCallback(STNetPlaybackCallback callback) {
        Hub.PLAYBACK.remove(callback);
    }
}
