package com.prirotor.mdvr.direct.entity;

/**
 * An alarm that switches the preview camera: its source index, whether it is the reversing alarm
 * and whether it starts (true) or ends (false).
 */
public class AlarmSwitchCameraEvent {

    private final boolean carReverseAlarm;
    private final boolean startAlarm;
    private final int IOindex;

    public AlarmSwitchCameraEvent(boolean carReverseAlarm, boolean startAlarm, int IOindex) {
        this.carReverseAlarm = carReverseAlarm;
        this.startAlarm = startAlarm;
        this.IOindex = IOindex;
    }

    public boolean isCarReverseAlarm() {
        return carReverseAlarm;
    }

    public boolean isStartAlarm() {
        return startAlarm;
    }

    public int getIOindex() {
        return IOindex;
    }
}
