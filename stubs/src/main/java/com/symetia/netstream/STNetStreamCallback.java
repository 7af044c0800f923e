// Stand-in for the device SDK's STNetStreamCallback: receives live-stream events (JSON text).
package com.symetia.netstream;

import com.symetia.netdevice.devtype.STNetDevMsgType;

public interface STNetStreamCallback {
    void netstreamCallback(STNetDevMsgType type, byte[] data, int length, int param);
}
