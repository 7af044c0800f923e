// Stand-in for the device SDK's STNetPlayback: remote playback of the stand-in device's recordings
// (standin.mdvr.RemotePlayback) into the app's views.
package com.symetia.netplayback;

import com.symetia.common.STEnumType;
import com.symetia.common.STSearchDiskType;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.netdevice.STNetDevice;

import standin.mdvr.Hub;
import standin.mdvr.RemotePlayback;

/**
 * Forwards each call to a RemotePlayback on the device session; it ignores the stream type,
 * rotations, mirroring, frame direction and removeStream offset, the sound calls do nothing, and
 * callbacks join the process-wide Hub.PLAYBACK set rather than this instance.
 */
public class STNetPlayback {
    private final RemotePlayback playback;

    public STNetPlayback(STNetDevice device) {
        this.playback = new RemotePlayback(device.session());
    }

    public int openPlayback(long channelBits, STEnumType.STStreamType streamType, NativeSurfaceView[] views,
                            String begin, String end, STSearchDiskType disk, STPlayBackRotateType[] rotates) {
        return playback.open(channelBits, views, begin, end, disk);
    }

    public void stopRemotePlay() {
        playback.stop();
    }

    public void openSound(int channel) {
        // the stand-in's recordings carry no audio
    }

    public void closeSound() {
        // the stand-in's recordings carry no audio
    }

    public void remotePlayFrame(int direction) {
        playback.frame();
    }

    public int remotePlayHighSpeed(int speed) {
        return playback.speed(speed);
    }

    public int remotePlaySeek(String time) {
        return playback.seek(time);
    }

    public void remotePlayPause(boolean pause) {
        playback.pause(pause);
    }

    public void switchSurface(int channel, NativeSurfaceView view, STEnumType.STRotateType rotate, boolean mirror) {
        playback.switchSurface(channel, view);
    }

    public void addStream(STEnumType.STStreamType streamType, NativeSurfaceView view, String offset, int channel) {
        playback.addStream(view, offset, channel);
    }

    public void removeStream(STEnumType.STStreamType streamType, String offset, int channel) {
        playback.removeStream(channel);
    }

    public void registerPlaybackMsgCallback(STNetPlaybackCallback callback) {
        if (callback != null) {
            Hub.PLAYBACK.add(callback);
        }
    }

    public void unregisterPlaybackMsgCallback(STNetPlaybackCallback callback) {
        Hub.PLAYBACK.remove(callback);
    }

    public void startRecord(String file) {
        playback.startRecord(file);
    }

    public void stopRecord() {
        playback.stopRecord();
    }
}
