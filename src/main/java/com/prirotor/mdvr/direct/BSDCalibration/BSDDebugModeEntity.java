/*
 * Plain data holder for a channel number, a debug-mode flag and an integer BSD direction code. The
 * fields are set and read only through the paired getters and setters shown, with no checks.
 */
package com.prirotor.mdvr.direct.BSDCalibration;

public class BSDDebugModeEntity {

    private int channel;

    private boolean isDebugMode;

    private int BSDDirection;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public boolean isDebugMode() {
        return isDebugMode;
    }

    public void setDebugMode(boolean debugMode) {
        isDebugMode = debugMode;
    }

    public int getBSDDirection() {
        return BSDDirection;
    }

    public void setBSDDirection(int BSDDirection) {
        this.BSDDirection = BSDDirection;
    }
}
