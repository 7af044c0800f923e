package com.prirotor.mdvr.direct.common;

/**
 * Device sub types, as the login result's sub type reports them.
 */
public enum DeviceSubType {
    X1_H(0x01),
    X1_N(0x02),
    X7_SV(0x03);

    private final int value;

    DeviceSubType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
