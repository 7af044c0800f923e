// Stand-in for the device SDK's STNetPlayback: remote playback of recordings into views.
package com.symetia.netplayback;

import com.symetia.common.STEnumType;
import com.symetia.common.STSearchDiskType;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.netdevice.STNetDevice;

public class STNetPlayback {
    private final STNetDevice device;

    public STNetPlayback(STNetDevice device) {
        this.device = device;
    }

    public int openPlayback(long channelBits, STEnumType.STStreamType streamType, NativeSurfaceView[] views,
                            String begin, String end, STSearchDiskType disk, STPlayBackRotateType[] rotates) { return 0; }
    public void stopRemotePlay() { }
    public void openSound(int channel) { }
    public void closeSound() { }
    public void remotePlayFrame(int direction) { }
    public int remotePlayHighSpeed(int speed) { return 0; }
    public int remotePlaySeek(String time) { return 0; }
    public void remotePlayPause(boolean pause) { }
    public void switchSurface(int channel, NativeSurfaceView view, STEnumType.STRotateType rotate, boolean mirror) { }
    public void addStream(STEnumType.STStreamType streamType, NativeSurfaceView view, String offset, int channel) { }
    public void removeStream(STEnumType.STStreamType streamType, String offset, int channel) { }
    public void registerPlaybackMsgCallback(STNetPlaybackCallback callback) { }
    public void unregisterPlaybackMsgCallback(STNetPlaybackCallback callback) { }
    public void startRecord(String file) { }
    public void stopRecord() { }
}
