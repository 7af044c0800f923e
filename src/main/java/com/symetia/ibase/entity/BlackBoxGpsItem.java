/*
 * Holds one speed reading of a black-box frame with its unit; BlackBoxGpsFrame reuses the
 * SpeedUnit enum for the speed it stores.
 */
package com.symetia.ibase.entity;

/**
 * A speed item of a black-box frame.
 */
public class BlackBoxGpsItem {
    private int speed;
    private SpeedUnit speedUnit;

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public SpeedUnit getSpeedUnit() {
        return speedUnit;
    }

    public void setSpeedUnit(SpeedUnit speedUnit) {
        this.speedUnit = speedUnit;
    }

    public enum SpeedUnit {
        KMH,
        MPH
    }
}
