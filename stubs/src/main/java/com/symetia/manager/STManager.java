// Stand-in for the device SDK's STManager: process-wide SDK set-up. initMiddleWare() starts the
// stand-in device (standin.mdvr.Mdvr) on 127.0.0.1; SearchLocalDevice() finds it.
package com.symetia.manager;

import com.symetia.common.STVideoDecodeType;

import java.util.ArrayList;

import standin.mdvr.Hub;
import standin.mdvr.Mdvr;

public final class STManager {
    private static LogLevel logLevel = LogLevel.NORMAL;
    private static STVideoDecodeType decodeType = STVideoDecodeType.SOFT;

    private STManager() {
    }

    public static void initMiddleWare() {
        Hub.reset();
        Mdvr.start();
    }

    public static void setLogLevel(LogLevel level, int fileSizeMb) {
        logLevel = level;
    }

    public static void setVideoDecodeType(STVideoDecodeType type) {
        decodeType = type;
    }

    /** Video decryption keys; the stand-in's video is not encrypted, so nothing to apply. */
    public static void setAesInfo(int bits, String customer, boolean encrypt, boolean allChannels) {
    }

    /** Video decryption keys; the stand-in's video is not encrypted, so nothing to apply. */
    public static void setAllChannelAesInfo(int bits, boolean encrypt, boolean allChannels, String... customers) {
    }

    /** Answers arrive as DEVICEDISCOVER pushes to the sessions' callbacks and registered ones. */
    public static void SearchLocalDevice() {
        Mdvr m = Mdvr.running();
        if (m != null) {
            m.announce(new ArrayList<>(Hub.LOGINS.values()));
        }
    }
}
