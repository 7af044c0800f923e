// Stand-in for the device SDK's WrapLong: a long passed in and out of a media call.
package com.symetia.netdevice;

public class WrapLong {
    public long value;

    public WrapLong(long value) {
        this.value = value;
    }
}
