package com.symetia.sdk2.entity;

import com.symetia.netdevice.STNetDevice;

/**
 * Holds the one MDVR session of the process.
 */
public class NetDevice {

    private static STNetDevice sInstance;

    /**
     * Every call returns the same session; it is created on the first call.
     */
    public static synchronized STNetDevice newSingletonInstance() {
        if (sInstance == null) {
            sInstance = new STNetDevice();
        }
        return sInstance;
    }
}
