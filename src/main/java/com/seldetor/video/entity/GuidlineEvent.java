/*
 * Carries a channel number, a guide-line on/off flag and whether it applies to a single channel.
 */
package com.seldetor.video.entity;

public class GuidlineEvent {
    int nChannel;
    boolean isEnableGuildLines;
    /**
     * Defaults to true, so a no-arg instance targets a single channel, with nChannel 0 and guide
     * lines off.
     */
    boolean isForSingleChannel=true;

    public GuidlineEvent() {

    }

    public GuidlineEvent(int nChannel, boolean isEnableGuildLines, boolean isForSingleChannel) {
        this.nChannel = nChannel;
        this.isEnableGuildLines = isEnableGuildLines;
        this.isForSingleChannel = isForSingleChannel;
    }

    public int getnChannel() {
        return nChannel;
    }

    public void setnChannel(int nChannel) {
        this.nChannel = nChannel;
    }

    public boolean isEnableGuildLines() {
        return isEnableGuildLines;
    }

    public void setEnableGuildLines(boolean enableGuildLines) {
        isEnableGuildLines = enableGuildLines;
    }

    public boolean isForSingleChannel() {
        return isForSingleChannel;
    }

    public void setForSingleChannel(boolean forSingleChannel) {
        isForSingleChannel = forSingleChannel;
    }
}
