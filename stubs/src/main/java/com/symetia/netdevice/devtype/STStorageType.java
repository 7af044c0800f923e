// Stand-in for the device SDK's STStorageType (where an export is written).
package com.symetia.netdevice.devtype;

public enum STStorageType {
    DEFAULT,
    UDISK
}
