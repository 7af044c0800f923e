/*
 * Mutable holder of alarm tallies that callers fill through plain getters and setters; nothing
 * here counts or timestamps by itself. Behaviours with a single level keep one int and one String.
 * Behaviours with levels keep parallel count and time arrays indexed by level 0 to 2, and the time
 * array has one extra slot.
 */
package com.prirotor.mdvr.direct.entity;

/**
 * Counts and last times of the GDS driving-behaviour alarms since the app started.
 * Behaviours with three levels keep one count per level and four times: one per level and, at
 * index 3, the latest of any level.
 */
public class GDSDriveActionEntity {

    /**
     * Counts start at 0 and last times at an empty string, so a screen can show an alarm that has
     * not happened without null checks.
     */
    private int overSpeedCount;
    private String overSpeedLastTime = "";
    private int runOffCount;
    private String runOffLastTime = "";
    private int fatigueDrivingCount;
    private String fatigueDrivingLastTime = "";
    private int coastingCount;
    private String coastingLastTime = "";
    private int batteryAbnormalCount;
    private String batteryAbnormalLastTime = "";
    /**
     * Three slots, one for each of levels 0, 1 and 2; index 3 throws
     * ArrayIndexOutOfBoundsException here, because only the time arrays have a fourth slot.
     */
    private int[] rapidAccCount = new int[3];
    /**
     * Four slots: indices 0 to 2 per level and index 3 for the latest of any level, so after a
     * level 1 alarm both [1] and [3] should hold its time.
     */
    private String[] rapidAccLastTime = {"", "", "", ""};
    private int[] rapidDecCount = new int[3];
    private String[] rapidDecLastTime = {"", "", "", ""};
    private int[] kickDownCount = new int[3];
    private String[] kickDownLastTime = {"", "", "", ""};
    private int[] idleStopCount = new int[3];
    private String[] idleStopLastTime = {"", "", "", ""};
    private int[] engineOverturnCount = new int[3];
    private String[] engineOverturnLastTime = {"", "", "", ""};

    public int getOverSpeedCount() {
        return overSpeedCount;
    }

    public void setOverSpeedCount(int overSpeedCount) {
        this.overSpeedCount = overSpeedCount;
    }

    public String getOverSpeedLastTime() {
        return overSpeedLastTime;
    }

    public void setOverSpeedLastTime(String overSpeedLastTime) {
        this.overSpeedLastTime = overSpeedLastTime;
    }

    public int getRunOffCount() {
        return runOffCount;
    }

    public void setRunOffCount(int runOffCount) {
        this.runOffCount = runOffCount;
    }

    public String getRunOffLastTime() {
        return runOffLastTime;
    }

    public void setRunOffLastTime(String runOffLastTime) {
        this.runOffLastTime = runOffLastTime;
    }

    public int getFatigueDrivingCount() {
        return fatigueDrivingCount;
    }

    public void setFatigueDrivingCount(int fatigueDrivingCount) {
        this.fatigueDrivingCount = fatigueDrivingCount;
    }

    public String getFatigueDrivingLastTime() {
        return fatigueDrivingLastTime;
    }

    public void setFatigueDrivingLastTime(String fatigueDrivingLastTime) {
        this.fatigueDrivingLastTime = fatigueDrivingLastTime;
    }

    public int getCoastingCount() {
        return coastingCount;
    }

    public void setCoastingCount(int coastingCount) {
        this.coastingCount = coastingCount;
    }

    public String getCoastingLastTime() {
        return coastingLastTime;
    }

    public void setCoastingLastTime(String coastingLastTime) {
        this.coastingLastTime = coastingLastTime;
    }

    public int getBatteryAbnormalCount() {
        return batteryAbnormalCount;
    }

    public void setBatteryAbnormalCount(int batteryAbnormalCount) {
        this.batteryAbnormalCount = batteryAbnormalCount;
    }

    public String getBatteryAbnormalLastTime() {
        return batteryAbnormalLastTime;
    }

    public void setBatteryAbnormalLastTime(String batteryAbnormalLastTime) {
        this.batteryAbnormalLastTime = batteryAbnormalLastTime;
    }

    /**
     * Returns the held array itself, not a copy, so incrementing an element through the returned
     * reference changes this object's count directly.
     */
    public int[] getRapidAccCount() {
        return rapidAccCount;
    }

    /**
     * Stores the array as given with no length check; keep three entries to match the level
     * indices 0 to 2.
     */
    public void setRapidAccCount(int[] rapidAccCount) {
        this.rapidAccCount = rapidAccCount;
    }

    /**
     * Shares the array in the same way as the counts: writing an element through the returned
     * reference updates this object.
     */
    public String[] getRapidAccLastTime() {
        return rapidAccLastTime;
    }

    /**
     * Stores the array as given with no length check; keep four entries, because index 3 holds the
     * latest time of any level.
     */
    public void setRapidAccLastTime(String[] rapidAccLastTime) {
        this.rapidAccLastTime = rapidAccLastTime;
    }

    public int[] getRapidDecCount() {
        return rapidDecCount;
    }

    public void setRapidDecCount(int[] rapidDecCount) {
        this.rapidDecCount = rapidDecCount;
    }

    public String[] getRapidDecLastTime() {
        return rapidDecLastTime;
    }

    public void setRapidDecLastTime(String[] rapidDecLastTime) {
        this.rapidDecLastTime = rapidDecLastTime;
    }

    /**
     * Like the other levelled counts, the three entries are per level and there is no overall
     * total; sum them for one.
     */
    public int[] getKickDownCount() {
        return kickDownCount;
    }

    public void setKickDownCount(int[] kickDownCount) {
        this.kickDownCount = kickDownCount;
    }

    public String[] getKickDownLastTime() {
        return kickDownLastTime;
    }

    public void setKickDownLastTime(String[] kickDownLastTime) {
        this.kickDownLastTime = kickDownLastTime;
    }

    /**
     * Returns the live array, so a caller that keeps the reference sees later increments made
     * through the same array.
     */
    public int[] getIdleStopCount() {
        return idleStopCount;
    }

    public void setIdleStopCount(int[] idleStopCount) {
        this.idleStopCount = idleStopCount;
    }

    public String[] getIdleStopLastTime() {
        return idleStopLastTime;
    }

    public void setIdleStopLastTime(String[] idleStopLastTime) {
        this.idleStopLastTime = idleStopLastTime;
    }

    /**
     * A setter that swaps in a new array detaches any reference taken from this getter earlier;
     * later writes through the old reference no longer reach this object.
     */
    public int[] getEngineOverturnCount() {
        return engineOverturnCount;
    }

    public void setEngineOverturnCount(int[] engineOverturnCount) {
        this.engineOverturnCount = engineOverturnCount;
    }

    /**
     * The fourth entry stays an empty string until something writes index 3, so an empty value
     * there means no engine overturn time has been recorded yet.
     */
    public String[] getEngineOverturnLastTime() {
        return engineOverturnLastTime;
    }

    /**
     * A replacement array with null entries loses the empty-string default that these slots start
     * with, so readers would then meet null.
     */
    public void setEngineOverturnLastTime(String[] engineOverturnLastTime) {
        this.engineOverturnLastTime = engineOverturnLastTime;
    }
}
