// Stand-in for the device SDK's STQueryStatusType: bit flags of the general status query.
package com.symetia.common;

public enum STQueryStatusType {
    BLUETOOTH_MODULE(0x01),
    ELECTRONIC_LOCK_STATUS(0x02),
    ESIM_STATUS(0x04),
    SERIAL_STATUS(0x08),
    TEMPERATURE_SENSOR_STATUS(0x10),
    ALL(0x1F);

    private final int value;

    STQueryStatusType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
