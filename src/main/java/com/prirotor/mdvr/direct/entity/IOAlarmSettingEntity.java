package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One IO alarm input of the device configuration (an element of MDVR.IOP): what it is used for,
 * when it triggers and which channels it brings up.
 */
public class IOAlarmSettingEntity {

    @SerializedName("EN")
    private int enable;

    @SerializedName("UT")
    private int usage;

    @SerializedName("TC")
    private int triggerCondition;

    @SerializedName("EL")
    private int electricLevel;

    @SerializedName("LS")
    private LinkSetting linkSetting;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getUsage() {
        return usage;
    }

    public void setUsage(int usage) {
        this.usage = usage;
    }

    public int getTriggerCondition() {
        return triggerCondition;
    }

    public void setTriggerCondition(int triggerCondition) {
        this.triggerCondition = triggerCondition;
    }

    public int getElectricLevel() {
        return electricLevel;
    }

    public LinkSetting getLinkSetting() {
        return linkSetting;
    }

    /** Channels shown while the alarm is on. */
    public static class LinkSetting {
        /** 1 switches the video type of the linked channels. */
        @SerializedName("LCT")
        private int linkChannelType;

        /** Linked channels, counted from 1. */
        @SerializedName("LC")
        private int[] linkedChannel = new int[0];

        /** Seconds the linked view stays after the alarm ends. */
        @SerializedName("LT")
        private int linkedTime;

        public int getLinkChannelType() {
            return linkChannelType;
        }

        public int[] getLinkedChannel() {
            return linkedChannel;
        }

        public int getLinkedTime() {
            return linkedTime;
        }
    }
}
