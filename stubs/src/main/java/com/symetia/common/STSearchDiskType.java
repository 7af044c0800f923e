// Stand-in for the device SDK's STSearchDiskType: the storage a recording search looks at.
package com.symetia.common;

public enum STSearchDiskType {
    DISK, SDCARD, PROTECT
}
