/*
 * Declares live-view operations per channel index: open, switch, pause and close a stream on a
 * surface, sound and talk-back voice, local recording, and picture parameters read as VideoParam
 * and written back with setVideoParam.
 */
package com.symetia.ibase;

import com.symetia.ibase.entity.VideoParam;

/**
 * Live video of a device: streams per channel, sound, recording and picture settings. Vendor SDK
 * types (stream type, surface, callbacks) pass as Object.
 */
public interface IPreview {

    int openVideo(int channelIndex, Object streamType, Object surfaceview, int rotate, boolean mirror);

    int closeVideo(int channel);

    /**
     * Async counterpart of closeVideo; both return an int result.
     */
    int closeVideoAsync(int channel);

    void openSound(int index);

    void closeSound();

    int pauseStream(int channel, boolean isPause);

    int switchStream(int channel, Object streamtype);

    int switchSurface(int channel, Object nativeSurfaceview, Object streamType, int rotate, boolean mirror);

    void startRecord(int channelIndex, String path);

    void stopRecord(int channelIndex);

    /**
     * Registration is per channel; unRegisterStreamMsgCallback takes the same channel and callback
     * pair.
     */
    void registerStreamMsgCallback(int channel, Object callback);

    void unRegisterStreamMsgCallback(int channel, Object callback);

    VideoParam getParams(int channel);

    int setVideoParam(VideoParam videoParam);

    Object getRemoteFace(int channel, String savedSnapPath);

    int driverInfoRegist(String name, String id, Object[] object);

    void writeVoiceData(byte[] encodedata, int len);

    void resetSampleRate(int mSampleRate);

    void setMute(boolean isMute);
}
