package com.prirotor.mdvr.direct.common;

/**
 * Device main types, as the login result's main type reports them.
 */
public enum DeviceMainType {
    X1(0x41),
    X3(0x43),
    X7_I(0x47);

    private final int value;

    DeviceMainType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
