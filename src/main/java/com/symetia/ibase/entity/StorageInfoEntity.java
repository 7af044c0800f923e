/*
 * Gson fills a count and eight arrays from the disk info response, one array per property. The
 * property of medium i is read at index i of each array, and there are only getters.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Storage media of the device (RESPONSE of GETDISKINFO): one array entry per medium.
 */
public class StorageInfoEntity {
    /**
     * This is 0 when STORAGECOUNT is absent. Each array is null when its own key is absent, so
     * check it before indexing.
     */
    @SerializedName("STORAGECOUNT")
    private int strorageCount;
    @SerializedName("STORAGEINDEX")
    private int[] strorageIndex;
    @SerializedName("STORAGETYPE")
    private int[] storageType;
    @SerializedName("STORAGEMEDIUMTYPE")
    private int[] storageMediumType;
    @SerializedName("STORAGEPOSITION")
    private int[] storagePosition;
    @SerializedName("STORAGESTATUS")
    private int[] storageStatus;
    /**
     * Sizes parse as doubles, so fractional values from the device keep their decimals.
     */
    @SerializedName("STORAGETOTALSIZE")
    private double[] storageTotalSize;
    @SerializedName("STORAGELASTSIZE")
    private double[] storageLastSize;
    @SerializedName("STORAGEUNIT")
    private int[] storageUnit;

    public int getStrorageCount() {
        return strorageCount;
    }

    public int[] getStrorageIndex() {
        return strorageIndex;
    }

    public int[] getStorageType() {
        return storageType;
    }

    public int[] getStorageMediumType() {
        return storageMediumType;
    }

    public int[] getStoragePosition() {
        return storagePosition;
    }

    public int[] getStorageStatus() {
        return storageStatus;
    }

    public double[] getStorageTotalSize() {
        return storageTotalSize;
    }

    public double[] getStorageLastSize() {
        return storageLastSize;
    }

    public int[] getStorageUnit() {
        return storageUnit;
    }
}
