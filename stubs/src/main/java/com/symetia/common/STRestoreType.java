// Stand-in for the device SDK's STRestoreType: what a factory reset applies to.
package com.symetia.common;

public enum STRestoreType {
    DEVICE, IPC
}
