// Stand-in for the device SDK's STNetDevFormatType (file system a storage is formatted with).
package com.symetia.netdevice.devtype;

public enum STNetDevFormatType {
    N9M,
    FAT32
}
