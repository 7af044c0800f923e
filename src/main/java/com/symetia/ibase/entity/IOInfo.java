package com.symetia.ibase.entity;

/**
 * One alarm input of an IO report (keys NAME, NSER, S, U).
 */
public class IOInfo {
    public String name;
    public String nser;
    public int status;
    public int use;
}
