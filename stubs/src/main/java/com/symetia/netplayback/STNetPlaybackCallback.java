// Stand-in for the device SDK's STNetPlaybackCallback: receives playback events (JSON text).
package com.symetia.netplayback;

public interface STNetPlaybackCallback {
    void netPlaybackCallback(int eventType, String eventMsg, int transparentParam);
}
