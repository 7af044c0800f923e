// Stand-in for the device SDK's STNetRecordVideoType (which recordings a backup takes).
package com.symetia.netdevice.devtype;

public enum STNetRecordVideoType {
    ALL_TYPE_RECORD,
    ALARM_RECORD
}
