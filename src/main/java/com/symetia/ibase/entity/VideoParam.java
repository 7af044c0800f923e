/*
 * Carries one channel's four picture values, which are set only at construction and read back
 * through getters, plus an error code and a marker status that are set afterwards.
 */
package com.symetia.ibase.entity;

/**
 * Picture parameters of one channel: chroma, brightness, contrast and saturation.
 */
public class VideoParam {
    private int channel;
    private int chorma;
    private int bright;
    private int contrast;
    private int satura;
    private int errorCode;
    private int markerStatus;

    /**
     * The values are stored as given, with no range check; the error code and marker status stay 0
     * until their setters run.
     */
    public VideoParam(int channel, int chorma, int bright, int contrast, int satura) {
        this.channel = channel;
        this.chorma = chorma;
        this.bright = bright;
        this.contrast = contrast;
        this.satura = satura;
    }

    public int getChannel() {
        return channel;
    }

    public int getChorma() {
        return chorma;
    }

    public int getBright() {
        return bright;
    }

    public int getContrast() {
        return contrast;
    }

    public int getSatura() {
        return satura;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getMarkerStatus() {
        return markerStatus;
    }

    public void setMarkerStatus(int markerStatus) {
        this.markerStatus = markerStatus;
    }
}
