// Stand-in for the device SDK's STNetDevHWCtrlType (hardware configuration table operation). The
// app only casts to it and never names a value.
package com.symetia.netdevice.devtype;

public enum STNetDevHWCtrlType {
}
