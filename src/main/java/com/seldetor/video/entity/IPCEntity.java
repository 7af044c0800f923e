package com.seldetor.video.entity;

/**
 * One IP camera as the preferences page hands it over (a JSON array parsed with Gson, so the
 * JSON keys are these field names). originalChannel is the channel the camera is configured on,
 * currentChannel the channel it is shown on now.
 */
public class IPCEntity {
    private int originalChannel;
    private int currentChannel;
    private String ip;
    /** Set while the camera's tile is being dragged to another place. */
    private boolean stop;

    public int getOriginalChannel() {
        return originalChannel;
    }

    public int getCurrentChannel() {
        return currentChannel;
    }

    public String getIp() {
        return ip;
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    @Override
    public String toString() {
        return "IPCEntity{originalChannel=" + originalChannel + ", currentChannel=" + currentChannel
                + ", ip='" + ip + "', stop=" + stop + "}";
    }
}
