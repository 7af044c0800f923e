// Stand-in for the device SDK's RMNetSDK: the process-wide lists of push callbacks.
package com.symetia.rmmiddleware;

import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netplayback.STNetPlaybackCallback;
import com.symetia.netstream.STNetStreamCallback;

public final class RMNetSDK {
    private RMNetSDK() {
    }

    public static void registerDevMsgCallback(STNetDeviceCallback callback) { }
    public static void unregisterDevMsgCallback(STNetDeviceCallback callback) { }
    public static void registerStreamMsgCallback(STNetStreamCallback callback) { }
    public static void unregisterStreamMsgCallback(STNetStreamCallback callback) { }
    public static void unregisterPlaybackMsgCallback(STNetPlaybackCallback callback) { }
}
