// Stand-in for the device SDK's STOpenCloseType (feature switched by sdkCommonCtrl).
package com.symetia.netdevice.devtype;

public enum STOpenCloseType {
    VIDEO_MOSAIC
}
