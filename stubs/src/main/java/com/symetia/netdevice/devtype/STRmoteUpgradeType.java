// Stand-in for the device SDK's STRmoteUpgradeType (module upgraded from a phone file).
package com.symetia.netdevice.devtype;

public enum STRmoteUpgradeType {
    GDS,
    OBD
}
