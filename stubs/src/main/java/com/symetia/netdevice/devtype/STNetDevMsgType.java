// Stand-in for the device SDK's STNetDevMsgType: the kind of a message the device pushes.
package com.symetia.netdevice.devtype;

public enum STNetDevMsgType {
    NMSG_DEV_ONLINE(0),
    NMSG_DEV_OFFLINE(1),
    NMSG_FPS_INFO(2),
    NMSG_DEV_CODE(3),
    NMSG_STATUS_NOTIFY(4),
    NMSG_TASK_STOP(5),
    NMSG_JSON(6);

    private final int value;

    STNetDevMsgType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
