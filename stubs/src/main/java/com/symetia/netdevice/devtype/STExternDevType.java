// Stand-in for the device SDK's STExternDevType (external box a calibration goes through).
package com.symetia.netdevice.devtype;

public enum STExternDevType {
    GDS
}
