/*
 * Plain holder filled field by field while a track file is parsed; it has setters only, so values
 * go in but are not read back through this class.
 */
package com.prirotor.mdvr.direct.entity;

/**
 * One GPS point read from a track file.
 */
public class GPSDataEntity {

    private String time;
    private float latitude;
    private float longitude;
    /**
     * Kept as a float with no unit conversion here; the setter stores whatever number the parser
     * passes.
     */
    private float speed;

    public void setTime(String time) {
        this.time = time;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
