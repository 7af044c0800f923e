// Stand-in for the device SDK's STNetDevSendFileType: what a file sent to the device is and where
// the device keeps it.
package com.symetia.netdevice.devtype;

public final class STNetDevSendFileType {
    private STNetDevSendFileType() {
    }

    public enum SendFileType {
        MAINTAIN
    }

    public enum SendFileLocationType {
        SERVER, SDCARDORUDISK
    }
}
