// Stand-in for the device SDK's STNetRequestCtrlEventType: the code of a one-shot control event.
package com.symetia.netdevice.devtype;

public enum STNetRequestCtrlEventType {
    REMOVE_DRIVER_CHECK_FILE(1),
    EXPORT_1062_USER_LOG_20(2),
    UPGRADE_POWER_BOX(3),
    IMPORT_VIDEO_ENCRYPT_KEY(4),
    DELETE_VIDEO_ENCRYPT_KEY(5),
    IMPORT_CAN_CONFIG(6),
    EXPORT_CAN_CONFIG(7),
    IMPORT_FANCE_CONFIG(8),
    EXPORT_FANCE_CONFIG(9),
    IMPORT_NETWORK_CONFIG(10),
    EXPORT_NETWORF_CONFIG(11),
    IMPORT_526_PARAM_CONFIG(12),
    EXPORT_526_PARAM_CONFIG(13),
    DELETE_AI_ALARM_MP3_FILE(14),
    DELETE_SCHOOLBUS_ALARM_MP3_FILE(15);

    private final int value;

    STNetRequestCtrlEventType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The event with this code, or null. */
    public static STNetRequestCtrlEventType of(int value) {
        for (STNetRequestCtrlEventType t : values()) {
            if (t.value == value) {
                return t;
            }
        }
        return null;
    }
}
