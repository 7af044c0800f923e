/*
 * Holds a cellular module's state as Gson parses it from short JSON keys, including identifiers,
 * IPv4 and IPv6 addresses, and several integer status codes. Most fields can only be read from
 * outside; setters exist only for dial status, SIM card status and version info. Field
 * initializers give the values kept when a key is missing: enable stays 0 and ipType stays -1.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

public class ThreeGEntity {
    @SerializedName("BS")
    private int dialStatus;
    /**
     * Enable stays 0 when EN is absent, because Gson only overwrites fields whose key appears.
     */
    @SerializedName("EN")
    private int enable = 0;
    @SerializedName("IMEI")
    private String imei;
    @SerializedName("IMSI")
    private String imsi;
    @SerializedName("IP")
    private String ip;

    @SerializedName("MN")
    private int moduleName;
    @SerializedName("NM")
    private int nm;
    @SerializedName("NT")
    private int nt;
    @SerializedName("SI")
    private int si;
    @SerializedName("SIM")
    private String sim;
    @SerializedName("SS")
    private int simCardStatus;
    @SerializedName("ST")
    private int st;
    @SerializedName("SVER")
    private String versioninfo;
    @SerializedName("IF")
    private String interfaceInfo;
    /**
     * When IP6 is absent, this keeps its initializer instead of becoming null. An explicit JSON
     * null still sets it to null.
     */
    @SerializedName("IP6")
    private String ipv6Address = "";

    /**
     * PRO keeps -1 when missing, so callers can tell an absent value from a parsed 0.
     */
    @SerializedName("PRO")
    private int ipType = -1;

    public int getModuleName() {
        return moduleName;
    }

    public String getVersioninfo() {
        return versioninfo;
    }

    public void setVersioninfo(String versioninfo) {
        this.versioninfo = versioninfo;
    }

    public String getImei() {
        return imei;
    }

    public int getNt() {
        return nt;
    }

    public int getNm() {
        return nm;
    }

    public String getSim() {
        return sim;
    }

    public int getSi() {
        return si;
    }

    public int getSt() {
        return st;
    }
    public String getIp() {
        return ip;
    }

    public int getSimCardStatus() {
        return simCardStatus;
    }

    public void setSimCardStatus(int simCardStatus) {
        this.simCardStatus = simCardStatus;
    }

    public int getDialStatus() {
        return dialStatus;
    }

    public void setDialStatus(int dialStatus) {
        this.dialStatus = dialStatus;
    }

    public String getInterfaceInfo() {
        return interfaceInfo;
    }

    public String getImsi() {
        return imsi;
    }

    public String getIpv6Address() {
        return ipv6Address;
    }

    public int getIpType() {
        return ipType;
    }

    public int getEnable() {
        return enable;
    }

    /**
     * Only imei, nt, nm, sim, st and si are printed, under the label G3Entity. Addresses, IMSI and
     * the status codes do not appear in the output.
     */
    @Override
    public String toString() {
        return "G3Entity [imei=" + imei + ", nt=" + nt + ", nm=" + nm + ", sim=" + sim + ", st=" + st + ", si=" + si
                + "]";
    }

}
