package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Picture parameters of all channels (RESPONSE of the SVIP query), indexed by channel.
 */
public class VideoQuality {
    @SerializedName("CHROMA")
    private int[] chorms;
    @SerializedName("BRIGHT")
    private int[] brights;
    @SerializedName("CONTRAST")
    private int[] contrasts;
    @SerializedName("SATURATION")
    private int[] saturas;

    public int[] getChorms() {
        return chorms;
    }

    public int[] getBrights() {
        return brights;
    }

    public int[] getContrasts() {
        return contrasts;
    }

    public int[] getSaturas() {
        return saturas;
    }
}
