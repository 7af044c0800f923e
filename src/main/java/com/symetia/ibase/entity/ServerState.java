/*
 * Parallel arrays indexed by server, each stored through a setter and returned as the same array
 * reference. Index i of every array therefore describes the same server.
 */
package com.symetia.ibase.entity;

/**
 * Connection state of the platform servers, one array entry per server (filled from
 * GETCMSCONNECTSTATUS by GeneralImpl).
 */
public class ServerState {
    /**
     * Server count as the caller sets it.
     */
    private int cmsn;
    /**
     * Server addresses; this array stays null until setAdd is called, as do the other arrays.
     */
    private String[] add;
    private int[] cpt;
    private int[] cs;
    private int[] enables;
    private int[] m;

    public int getCmsn() {
        return cmsn;
    }

    public void setCmsn(int cmsn) {
        this.cmsn = cmsn;
    }

    public String[] getAdd() {
        return add;
    }

    public void setAdd(String[] add) {
        this.add = add;
    }

    public int[] getCpt() {
        return cpt;
    }

    public void setCpt(int[] cpt) {
        this.cpt = cpt;
    }

    public int[] getCs() {
        return cs;
    }

    public void setCs(int[] cs) {
        this.cs = cs;
    }

    public int[] getEnables() {
        return enables;
    }

    public void setEnables(int[] enables) {
        this.enables = enables;
    }

    public int[] getM() {
        return m;
    }

    public void setM(int[] m) {
        this.m = m;
    }
}
