package com.prirotor.mdvr.direct.entity;

/**
 * Base information read from the GDS module: its version, the OBD version and the engine type.
 */
public class GdsBaseInfo {

    private String gdsVersion;
    private String obdVersion;
    private String engineType;

    public String getGdsVersion() {
        return gdsVersion;
    }

    public void setGdsVersion(String gdsVersion) {
        this.gdsVersion = gdsVersion;
    }

    public String getObdVersion() {
        return obdVersion;
    }

    public void setObdVersion(String obdVersion) {
        this.obdVersion = obdVersion;
    }

    public String getEngineType() {
        return engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }
}
