// Stand-in for the device SDK's STNetStream: the live video of one channel of the stand-in device
// (standin.mdvr), drawn into the app's view, with the stream events the app listens for.
package com.symetia.netstream;

import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.netdevice.STNetDevice;

import standin.mdvr.LiveStream;

/**
 * Forwards each call to a LiveStream on the device session, ignoring rotation and mirroring;
 * callbacks join that stream's own list, which Hub.stream merges with the process-wide set.
 */
public class STNetStream {
    private final LiveStream stream;

    public STNetStream(STNetDevice device) {
        this.stream = new LiveStream(device.session());
    }

    public int openStream(int channel, STEnumType.STStreamType streamType, NativeSurfaceView view,
                          STEnumType.STRotateType rotate, boolean mirror) {
        return stream.open(channel, streamType, view);
    }

    public int openStream(int channel, STEnumType.STStreamType streamType, NativeSurfaceView view) {
        return stream.open(channel, streamType, view);
    }

    public int closeStream() {
        return stream.close();
    }

    public int pauseStream(boolean pause) {
        return stream.pause(pause);
    }

    public int switchStream(STEnumType.STStreamType streamType) {
        return stream.switchStream(streamType);
    }

    public int switchSurface(NativeSurfaceView view, STEnumType.STRotateType rotate, boolean mirror) {
        return stream.switchSurface(view);
    }

    public int switchSurface(NativeSurfaceView view) {
        return stream.switchSurface(view);
    }

    public void openSound() {
        stream.sound(true);
    }

    public void closeSound() {
        stream.sound(false);
    }

    public void startRecord(String path) {
        stream.startRecord(path);
    }

    public void stopRecord() {
        stream.stopRecord();
    }

    public STResponseData grabLocalPicture(String destDir) {
        return stream.grab(destDir);
    }

    public void registerPlaybackMsgCallback(STNetStreamCallback callback) {
        stream.callbacks.add(callback);
    }

    public void unregisterPlaybackMsgCallback(STNetStreamCallback callback) {
        stream.callbacks.remove(callback);
    }
}
