/*
 * Plain mutable holder for seven integer speed-alarm settings. Each field has a getter and setter
 * that read or write it directly, with no validation, range check or unit conversion. The fields
 * are package-private, so classes in the same package can also read and write them without the
 * accessors, and a new instance starts with every value at 0.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration.entity;

public class SpeedAlarmConfig {

    /**
     * 使能
     */
    int EN;

    /**
     * 告警车速
     */
    int AS;

    /**
     * 车速值
     */
    int SV;

    /**
     * 速度单位
     */
    int UN;

    /**
     * 速度过滤量
     */
    int SF;

    /**
     * 超速告警持续时间
     */
    int AT;

    /**
     * 提示音类型
     */
    int VT;

    public int getEN() {
        return EN;
    }

    public void setEN(int EN) {
        this.EN = EN;
    }

    public int getAS() {
        return AS;
    }

    public void setAS(int AS) {
        this.AS = AS;
    }

    public int getSV() {
        return SV;
    }

    public void setSV(int SV) {
        this.SV = SV;
    }

    public int getUN() {
        return UN;
    }

    public void setUN(int UN) {
        this.UN = UN;
    }

    public int getSF() {
        return SF;
    }

    public void setSF(int SF) {
        this.SF = SF;
    }

    public int getAT() {
        return AT;
    }

    public void setAT(int AT) {
        this.AT = AT;
    }

    public int getVT() {
        return VT;
    }

    public void setVT(int VT) {
        this.VT = VT;
    }
}
