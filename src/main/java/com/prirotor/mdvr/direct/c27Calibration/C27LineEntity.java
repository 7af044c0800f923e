package com.prirotor.mdvr.direct.c27Calibration;

import com.google.gson.annotations.SerializedName;

/**
 * The C27 calibration of one channel, an element of MDVR.RDCP (indexed by channel): the
 * calibration dot and the cross point.
 */
public class C27LineEntity {

    @SerializedName("DOT")
    private C27DotEntity dotEntity;

    @SerializedName("CROSS")
    private C27DotEntity crossEntity;

    public C27DotEntity getDotEntity() {
        return dotEntity;
    }

    public void setDotEntity(C27DotEntity dotEntity) {
        this.dotEntity = dotEntity;
    }

    public C27DotEntity getCrossEntity() {
        return crossEntity;
    }

    public void setCrossEntity(C27DotEntity crossEntity) {
        this.crossEntity = crossEntity;
    }
}
