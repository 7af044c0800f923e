/*
 * Holds one storage device's status as Gson fills it from JSON, each field taking the short key on
 * its @SerializedName. Getters and setters expose the raw integer codes. The three overloads that
 * take an Activity turn the type, storage-status and health codes into localized text from the
 * app's string resources. Any code outside the handled cases falls back to a default string, so
 * those overloads always return some text.
 */
package com.symetia.ibase.entity;

import android.app.Activity;

import com.google.gson.annotations.SerializedName;
import com.symetia.ibase.R;

/**
 * 此类用作获取存储设备记录信息
 *    用@SerializedName标记json中的key
 */

public class PassRecord {
    /**
     * The annotation still applies to healthStatus below, even with a comment line between them,
     * so Gson reads key HS into it.
     */
    @SerializedName("HS")

//    硬盘健康状态
    public int healthStatus;
    /**
     * The MS code is what getStorgeStatus(Activity) translates, with cases 0 to 9.
     */
    @SerializedName("MS")
    public int memeoryStatus;
    @SerializedName("PC")
    public int powerCount;
    @SerializedName("PH")
    public int powerTime;
    /**
     * If the key is absent from the JSON, this and storgeNum stay null.
     */
    @SerializedName("SID")
    public String storgeId;
    @SerializedName("SN")
    public String storgeNum;
    /**
     * ST holds the type code translated by getStorgeType(Activity).
     */
    @SerializedName("ST")
    public int storgeType;

    public int getHealthStatus() {
        return healthStatus;
    }

    public void setHealthStatus(int healthStatus) {
        this.healthStatus = healthStatus;
    }

    public int getMemeoryStatus() {
        return memeoryStatus;
    }

    public void setMemeoryStatus(int memeoryStatus) {
        this.memeoryStatus = memeoryStatus;
    }

    public int getPowerCount() {
        return powerCount;
    }

    public void setPowerCount(int powerCount) {
        this.powerCount = powerCount;
    }

    public int getPowerTime() {
        return powerTime;
    }

    public void setPowerTime(int powerTime) {
        this.powerTime = powerTime;
    }

    public String getStorgeId() {
        return storgeId;
    }

    public void setStorgeId(String storgeId) {
        this.storgeId = storgeId;
    }

    public String getStorgeNum() {
        return storgeNum;
    }

    public void setStorgeNum(String storgeNum) {
        this.storgeNum = storgeNum;
    }

    public int getStorgeType() {
        return storgeType;
    }

    public void setStorgeType(int storgeType) {
        this.storgeType = storgeType;
    }

    /**
     * Resources are read through the activity, so it must not be null. Codes 5 and any unhandled
     * value, such as -1 or 6, both give operations_other.
     */
    public String getStorgeType(Activity mActivity){
        switch (storgeType){
            case 0:
                return mActivity.getResources().getString(R.string.operations_hard_disk);
            case 1:
                return mActivity.getResources().getString(R.string.operations_sd_card);
            case 2:
                return mActivity.getResources().getString(R.string.operations_u_disk);
            case 3:
                return mActivity.getResources().getString(R.string.operations_esate);
            case 4:
                return mActivity.getResources().getString(R.string.operations_array_equipment);
            case 5:
                return mActivity.getResources().getString(R.string.operations_other);
            default:
                return mActivity.getResources().getString(R.string.operations_other);
        }

    }
    /**
     * Text comes from memeoryStatus. Code 0 and unknown values such as 10 give
     * opertaions_no_storage_device. A record whose JSON lacked MS keeps the int default 0 and
     * reads the same way.
     */
    public String getStorgeStatus(Activity mActivity){
        switch (memeoryStatus){
            case 0:
                return mActivity.getResources().getString(R.string.opertaions_no_storage_device);
            case 1:
                return mActivity.getResources().getString(R.string.opertaions_unformatted);
            case 2:
                return mActivity.getResources().getString(R.string.opertaions_faormatting);
            case 3:
                return mActivity.getResources().getString(R.string.opertaions_not_mounted);
            case 4:
                return mActivity.getResources().getString(R.string.opertaions_storage_device_full);
            case 5:
                return mActivity.getResources().getString(R.string.opertaions_storage_device_normal);
            case 6:
                return mActivity.getResources().getString(R.string.opertaions_recording);
            case 7:
                return mActivity.getResources().getString(R.string.opertaions_test_storage_device);
            case 8:
                return mActivity.getResources().getString(R.string.opertaions_write_error);
            case 9:
                return mActivity.getResources().getString(R.string.opertaions_partition_error);
            default:
                return mActivity.getResources().getString(R.string.opertaions_no_storage_device);
        }
    }
    /**
     * Code 0 maps to operations_health, so a record parsed without an HS key reports healthy. Code
     * 4 and any unhandled value give operations_invalid.
     */
    public String getHealthStatus(Activity mActivity){
        switch (healthStatus){
            case 0:
                return mActivity.getResources().getString(R.string.operations_health);

            case 1:
                return mActivity.getResources().getString(R.string.operations_mildly_damaged);

            case 2:
                return mActivity.getResources().getString(R.string.operations_damaged_severely);

            case 3:
                return mActivity.getResources().getString(R.string.operations_unavailable);

            case 4:
                return mActivity.getResources().getString(R.string.operations_invalid);
            default:return mActivity.getResources().getString(R.string.operations_invalid);
        }
    }
}
