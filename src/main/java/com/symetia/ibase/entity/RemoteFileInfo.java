/*
 * Plain holder that is filled through setters and read back by getters; RemoteFileInfoEx extends
 * it with name and size.
 */
package com.symetia.ibase.entity;

/**
 * One recording found on the device: channel, start and end (yyyyMMddHHmmss) and file type.
 */
public class RemoteFileInfo {
    /**
     * Boxed, so it reads null until setChannel is called, although the setter only accepts a
     * primitive int.
     */
    private Integer channel;
    private String startTime;
    private String endTime;
    private int fileType;

    public Integer getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
}
