// Stand-in for the device SDK's SnapFileInfo: one face snapshot of a driver registration.
package com.symetia.netdevice;

public class SnapFileInfo {
    public final String picTime;
    public final String uuid;

    public SnapFileInfo(String picTime, String uuid) {
        this.picTime = picTime;
        this.uuid = uuid;
    }
}
