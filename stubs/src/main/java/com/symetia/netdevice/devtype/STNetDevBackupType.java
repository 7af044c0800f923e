// Stand-in for the device SDK's STNetDevBackupType (container of a recording backup to USB).
package com.symetia.netdevice.devtype;

public enum STNetDevBackupType {
    ALL,
    AVI,
    MP4
}
