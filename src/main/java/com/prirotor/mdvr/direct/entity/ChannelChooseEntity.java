package com.prirotor.mdvr.direct.entity;

/**
 * A channel in a channel picker and whether it is ticked.
 */
public class ChannelChooseEntity {

    private int channelIndex;
    private boolean checked;

    public int getChannelIndex() {
        return channelIndex;
    }

    public void setChannelIndex(int channelIndex) {
        this.channelIndex = channelIndex;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
