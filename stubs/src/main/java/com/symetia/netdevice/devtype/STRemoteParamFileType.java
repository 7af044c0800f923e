// Stand-in for the device SDK's STRemoteParamFileType (parameter file moved between phone and device).
package com.symetia.netdevice.devtype;

public enum STRemoteParamFileType {
    GDS
}
