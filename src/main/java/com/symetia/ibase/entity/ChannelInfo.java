package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One channel's camera and recording state (items of CPI.CH, and of the maintenance check's
 * record info).
 */
public class ChannelInfo {
    /**
     * Camera type; 2 to 19 are AHD cameras.
     */
    @SerializedName("TYPE")
    private int type;
    @SerializedName("CH")
    private int curChannel;
    @SerializedName("FPS")
    private int fps;
    /**
     * Resolution code, see getResolutionString.
     */
    @SerializedName("RES")
    private int resolution;
    /**
     * Quality level, 1 (best) to 8.
     */
    @SerializedName("QUA")
    private int quality;
    /**
     * Recorded bit rate in hundredths of the unit shown.
     */
    @SerializedName("BR")
    private double bitRate;
    /**
     * Recorded length in seconds.
     */
    @SerializedName("RL")
    private int recordLen;

    public int getType() {
        return type;
    }

    public int getCurChannel() {
        return curChannel;
    }

    public int getFps() {
        return fps;
    }

    public int getResolution() {
        return resolution;
    }

    public int getQuality() {
        return quality;
    }

    public double getBitRate() {
        return bitRate;
    }

    public int getRecordLen() {
        return recordLen;
    }

    /**
     * Name of a resolution code: 0 CIF, 1 HD1, 2 D1, 3 QCIF, 4 QVGA, 5 VGA, 6 720P, 7 1080P,
     * 8 960H; any other code gives "".
     */
    public String getResolutionString(int resolution) {
        switch (resolution) {
            case 0:
                return "CIF";
            case 1:
                return "HD1";
            case 2:
                return "D1";
            case 3:
                return "QCIF";
            case 4:
                return "QVGA";
            case 5:
                return "VGA";
            case 6:
                return "720P";
            case 7:
                return "1080P";
            case 8:
                return "960H";
            default:
                return "";
        }
    }
}
