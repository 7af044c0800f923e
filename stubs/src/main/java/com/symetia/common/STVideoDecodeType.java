// Stand-in for the device SDK's STVideoDecodeType: how live video is decoded.
package com.symetia.common;

public enum STVideoDecodeType {
    SOFT(0), HARD(1), HARD_NV12(2);

    private final int value;

    STVideoDecodeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
