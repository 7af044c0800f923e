/*
 * Static registry of IP camera entries keyed by their original channel, together with a shared
 * list of remote device info. Channel lookups first look for an entry whose current channel
 * matches and only then fall back to the original-channel key.
 */
package com.seldetor.video.utils;

import com.seldetor.video.entity.IPCEntity;
import com.symetia.ibase.entity.RedEVEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IPCManager {
    private static final boolean DEBUG = true;
    private static final String TAG = "IPCManager";
    private static ConcurrentHashMap<Integer, IPCEntity> manager = new ConcurrentHashMap<>();
    public static List<RedEVEntity> staticRemoteDeviceInfoList = new ArrayList<>();

    public static void addIPC(IPCEntity ipcEntity) {
        // Replaces any earlier entry that has the same original channel.
        manager.put(ipcEntity.getOriginalChannel(), ipcEntity);
    }

    public static void remove(IPCEntity ipcEntity) {
        manager.remove(ipcEntity.getOriginalChannel());
    }

    public static IPCEntity queryIPCByChannel(int channel) {
        // Suppose an entry has original channel 3 and current channel 5. Querying 5 finds it in
        // this loop. Querying 3 returns it through the key fallback only if no entry's current
        // channel is 3.
        for (Map.Entry<Integer, IPCEntity> entry : manager.entrySet()) {
            if (entry.getValue().getCurrentChannel() == channel) {
                return entry.getValue();
            }
        }
        return manager.get(channel);
    }

    public static Collection<IPCEntity> queryAll() {
        return manager.values();
    }

    public static int size() {
        return manager.size();
    }

    public static void removeAll() {
        manager.clear();
    }
}
