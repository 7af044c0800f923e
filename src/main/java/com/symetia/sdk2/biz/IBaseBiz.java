package com.symetia.sdk2.biz;

import com.symetia.netdevice.STNetDevice;
import com.symetia.sdk2.entity.NetDevice;

/**
 * The two device sessions every biz class works through. As interface constants they are static
 * and final, so each implementer (and static code in it) shares the same objects.
 */
public interface IBaseBiz {

    /**
     * The MDVR session. It is the singleton of NetDevice, so code that builds on
     * NetDevice.newSingletonInstance() uses the session this one logged in.
     */
    STNetDevice mNetDevice = NetDevice.newSingletonInstance();

    /**
     * The second session: passenger counters (P2/P3/P5) and other devices logged in apart from the
     * MDVR.
     */
    STNetDevice mP2NetDevice = new STNetDevice();
}
