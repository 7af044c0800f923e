// Stand-in for the device SDK's STNetDeviceCallback: receives the device's pushes (JSON text in
// data, or null for online/offline/task-stop).
package com.symetia.netdevice;

import com.symetia.netdevice.devtype.STNetDevMsgType;

public interface STNetDeviceCallback {
    void deviceMsgCallback(STNetDevMsgType type, byte[] data, int length, int param);
}
