package com.symetia.ibase.entity;

/**
 * ACC (ignition) state of an IO report, key "A".
 */
public class AccInfo {
    public int nAcc;
}
