/*
 * Gson fills all eighteen keys of a remote-device entry, but only four getters read them. Gson
 * writes every field again when the object is serialized, getter or not. For that reason the
 * unread fields must keep their names and SerializedName keys, or the entry sent back loses them.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One remote device (IPC) of the MDVR.REDEV configuration, with every field of the entry, so the
 * list handed back to the device's page is whole.
 */
public class RedEVEntity {
    @SerializedName("CMDPORT")
    private int cmdport;
    @SerializedName("CONTYPE")
    private int contype;
    @SerializedName("EN")
    private int en;
    @SerializedName("ID")
    private String id;
    @SerializedName("IPTYPE")
    private int iptype;
    @SerializedName("LOCK")
    private int lock;
    @SerializedName("ONLINE")
    private int online;
    @SerializedName("PROTYPE")
    private int protype;
    @SerializedName("PWD")
    private String pwd;
    @SerializedName("RECHL")
    private int rechl;
    @SerializedName("REIP")
    private String reip;
    @SerializedName("RENAME")
    private String rename;
    @SerializedName("REPORT")
    private int report;
    @SerializedName("RETYPE")
    private int retype;
    @SerializedName("SW")
    private int sw;
    @SerializedName("URL")
    private String url;
    @SerializedName("USER")
    private String user;
    @SerializedName("UT")
    private int ut;

    /**
     * Raw int of the EN key; it is also 0 when the key is absent.
     */
    public int getEn() {
        return en;
    }

    public int getLock() {
        return lock;
    }

    public int getProtype() {
        return protype;
    }

    /**
     * Null when the entry has no REIP key.
     */
    public String getReip() {
        return reip;
    }
}
