// Stand-in for the device SDK's STNetDevDiskType (storage a recording lives on).
package com.symetia.netdevice.devtype;

public enum STNetDevDiskType {
    HDD,
    SDCARD,
    PROTECT_STORAGE
}
