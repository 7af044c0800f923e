package com.seldetor.video.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Which camera each switchable channel shows. Parsed from the device's answer to a camera query
 * ({"CHNSIG":[{"CHN":1,"SIG":0},...]}) and from its DEVINFOCHANGEUPLOAD message with a CHNSIG
 * array; CHN is the 1-based channel and SIG the camera index, as in ChnSigInfo.
 */
public class SwitchChannelCameraResultEntity {
    @SerializedName("CHNSIG")
    private List<ChannelCamera> channelCameraList;

    public List<ChannelCamera> getChannelCameraList() {
        return channelCameraList;
    }

    public static class ChannelCamera {
        @SerializedName("CHN")
        private int channel;
        @SerializedName("SIG")
        private int cameraIndex;

        public int getChannel() {
            return channel;
        }

        public int getCameraIndex() {
            return cameraIndex;
        }
    }
}
