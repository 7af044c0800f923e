package com.symetia.ibase.entity;

/**
 * Recordings of one day of the calendar search: property of the day, and per channel whether and
 * what it recorded.
 */
public class DayOfMonthData {
    private int day;
    private int property;
    /**
     * Bit i set when channel i recorded that day.
     */
    private int channelBits;
    private int channelNums;
    private int[] channelsRecordStates;

    public void setDay(int day) {
        this.day = day;
    }

    public int getProperty() {
        return property;
    }

    public void setProperty(int property) {
        this.property = property;
    }

    public int getChannelBits() {
        return channelBits;
    }

    public void setChannelBits(int channelBits) {
        this.channelBits = channelBits;
    }

    public int getChannelNums() {
        return channelNums;
    }

    public void setChannelNums(int channelNums) {
        this.channelNums = channelNums;
    }

    public int[] getChannelsRecordStates() {
        return channelsRecordStates;
    }

    public void setChannelsRecordStates(int[] channelsRecordStates) {
        this.channelsRecordStates = channelsRecordStates;
    }
}
