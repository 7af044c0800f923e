// Stand-in for the device SDK's RMMediaSDK: audio helpers used when a recording becomes an MP4.
package com.symetia.rmmiddleware;

import com.symetia.netdevice.WrapLong;

public final class RMMediaSDK {
    private RMMediaSDK() {
    }

    public static int adpcmToPCM(byte[] adpcm, int length, byte[] pcmOut, WrapLong outLength) { return -1; }
    public static int pcmFileToAACFile(String pcmPath, String aacPath) { return -1; }
}
