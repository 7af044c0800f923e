// Stand-in for the device SDK's STAHDOprType (AHD camera OSD menu key).
package com.symetia.netdevice.devtype;

public enum STAHDOprType {
    UP,
    DOWN,
    LEFT,
    RIGHT,
    MENU_OK
}
