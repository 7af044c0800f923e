package com.symetia.ibase.entity;

/**
 * Pulse counter of an IO report, key "FN.N".
 */
public class PluseInfo {
    public int nCount;
}
