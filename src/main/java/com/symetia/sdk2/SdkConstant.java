package com.symetia.sdk2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SdkConstant {

    /**
     * One thread, so the device requests queued on it run one at a time in order.
     */
    public static final ExecutorService mSingleExecutorServiceToGetConfig = Executors.newSingleThreadExecutor();
}
