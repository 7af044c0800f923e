// Stand-in for the device SDK's STNetCtrlCmdType (device control command).
package com.symetia.netdevice.devtype;

public enum STNetCtrlCmdType {
    REBOOT,
    AWAIT,
    CLOSE,
    TIMING_REBOOT,
    SLEEP_3G,
    AWAKEN
}
