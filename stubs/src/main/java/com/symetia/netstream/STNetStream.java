// Stand-in for the device SDK's STNetStream: the live video of one channel, drawn into a view.
package com.symetia.netstream;

import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.netdevice.STNetDevice;

public class STNetStream {
    private final STNetDevice device;

    public STNetStream(STNetDevice device) {
        this.device = device;
    }

    public int openStream(int channel, STEnumType.STStreamType streamType, NativeSurfaceView view,
                          STEnumType.STRotateType rotate, boolean mirror) { return 0; }
    public int openStream(int channel, STEnumType.STStreamType streamType, NativeSurfaceView view) { return 0; }
    public int closeStream() { return 0; }
    public int pauseStream(boolean pause) { return 0; }
    public int switchStream(STEnumType.STStreamType streamType) { return 0; }
    public int switchSurface(NativeSurfaceView view, STEnumType.STRotateType rotate, boolean mirror) { return 0; }
    public int switchSurface(NativeSurfaceView view) { return 0; }
    public void openSound() { }
    public void closeSound() { }
    public void startRecord(String path) { }
    public void stopRecord() { }
    public STResponseData grabLocalPicture(String destDir) { return new STResponseData(0, "{}"); }
    public void registerPlaybackMsgCallback(STNetStreamCallback callback) { }
    public void unregisterPlaybackMsgCallback(STNetStreamCallback callback) { }
}
