// Stand-in for the device SDK's STLinkType (link protocol of a login).
package com.symetia.netdevice.devtype;

public enum STLinkType {
    LINK_N9M
}
