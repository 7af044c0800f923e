// Stand-in for the device SDK's STManager: process-wide SDK set-up; initMiddleWare() starts the
// stand-in device.
package com.symetia.manager;

import com.symetia.common.STVideoDecodeType;

public final class STManager {
    private STManager() {
    }

    public static void initMiddleWare() { }
    public static void setLogLevel(LogLevel level, int fileSizeMb) { }
    public static void setVideoDecodeType(STVideoDecodeType type) { }
    public static void setAesInfo(int bits, String customer, boolean encrypt, boolean allChannels) { }
    public static void setAllChannelAesInfo(int bits, boolean encrypt, boolean allChannels, String... customers) { }
    public static void SearchLocalDevice() { }
}
