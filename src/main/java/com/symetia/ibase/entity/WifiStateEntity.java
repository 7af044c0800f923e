/*
 * Carries Wi-Fi state that Gson parses from keys ID, MS, SL and IP6. ms defaults to 0 and sl to -1
 * when those keys are absent. MAC and IP have no @SerializedName, so under Gson's default naming
 * they map only from JSON keys literally named MAC and IP. IP can also be set directly.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 此类用来封装wifi状态及信号信息
 */

public class WifiStateEntity {

    @SerializedName("ID")
    private String id;
    @SerializedName("MS")
    private int ms = 0;
    @SerializedName("SL")
    private int sl = -1;

    public String getMAC() {
        return MAC;
    }

    private String MAC;

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }


    private String IP;
    @SerializedName("IP6")
    private String ipv6Address;


    public String getIpv6Address() {
        return ipv6Address;
    }

    public void setIpv6Address(String ipv6Address) {
        this.ipv6Address = ipv6Address;
    }

    public String getId() {
        return id;
    }

    public int getMs() {
        return ms;
    }

    public int getSl() {
        return sl;
    }

    @Override
    public String toString() {
        return "WifiEntity [id=" + id + ", ms=" + ms + ", sl=" + sl + "]";
    }

}
