/*
 * Immutable sample of six motion readings fixed in the constructor. The values stay text, so
 * nothing here parses them, checks them or converts units, and each getter returns its string as
 * given.
 */
package com.prirotor.mdvr.direct.entity;

/**
 * One six-axis sample: angular speeds and accelerations on x, y and z, as text.
 */
public class SixInfo {

    private final String angularSpeedX;
    private final String angularSpeedY;
    private final String angularSpeedZ;
    private final String addSpeedX;
    private final String addSpeedY;
    private final String addSpeedZ;

    /**
     * The argument order is the three angular speeds x, y, z, then the three accelerations x, y,
     * z. All six are Strings, so passing them in another order swaps values without any error.
     */
    public SixInfo(String angularSpeedX, String angularSpeedY, String angularSpeedZ,
                   String addSpeedX, String addSpeedY, String addSpeedZ) {
        this.angularSpeedX = angularSpeedX;
        this.angularSpeedY = angularSpeedY;
        this.angularSpeedZ = angularSpeedZ;
        this.addSpeedX = addSpeedX;
        this.addSpeedY = addSpeedY;
        this.addSpeedZ = addSpeedZ;
    }

    public String getAngularSpeedX() {
        return angularSpeedX;
    }

    public String getAngularSpeedY() {
        return angularSpeedY;
    }

    public String getAngularSpeedZ() {
        return angularSpeedZ;
    }

    public String getAddSpeedX() {
        return addSpeedX;
    }

    public String getAddSpeedY() {
        return addSpeedY;
    }

    public String getAddSpeedZ() {
        return addSpeedZ;
    }
}
