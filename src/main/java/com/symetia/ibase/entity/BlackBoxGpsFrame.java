package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Speed at one second of the black-box data, for the playback speed chart. Kept in the
 * preferences as a serialized list.
 */
public class BlackBoxGpsFrame implements Serializable {
    private static final long serialVersionUID = 1L;

    public byte hour;
    public byte minute;
    public byte second;
    public int speed;
    public BlackBoxGpsItem.SpeedUnit mSpeedUnit;

    /**
     * Progress of a black-box download (KEY GETPROGRESS2): bytes received and total per slot.
     */
    public static class BlackBoxPro {
        @SerializedName("KEY")
        public String key;
        @SerializedName("RESPONSE")
        public Response response;

        public static class Response {
            @SerializedName("GETSIZE")
            public long[] getSize;
            @SerializedName("TOTALSIZE")
            public long[] totalSize;
        }
    }
}
