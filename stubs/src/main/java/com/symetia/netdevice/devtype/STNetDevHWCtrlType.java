// Stand-in for the device SDK's STNetDevHWCtrlType (hardware configuration table operation): the
// operations the HW config page asks for with the table's super password.
package com.symetia.netdevice.devtype;

public enum STNetDevHWCtrlType {
    /** The configured accessories (SCT) become the ones the device finds (RCT). */
    TAKE_FOUND_ACCESSORIES,
    /** The super password becomes the new one. */
    CHANGE_SUPER_PASSWORD
}
