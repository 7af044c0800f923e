/*
 * Holds one storage device's power, health and status figures and turns its numeric codes into
 * localized labels. The fields are public and also have getters and setters. Three label methods
 * each switch on one code and read a string from the given activity's resources. Unknown codes
 * fall back to a fixed label: type falls back to "other", status to "no storage device" and health
 * to "invalid".
 */
package com.prirotor.mdvr.direct.entity;

import android.app.Activity;

import com.prirotor.mdvr.direct.R;

public class PassRecord {
    /**
     * There is no explicit constructor, so a new record has every code at 0 and reads as a
     * built-in disk with no storage device and healthy status until its fields are set.
     */
    public int powerTime;//通电累计时间
    public int powerCount;//通电次数
    public int healthStatus;//存储设备的健康状态 0：健康正常  1：轻度损伤  2：重度损伤 3：不可用 4：无效
    /**
     * Holds codes 0 to 9, which `getStorgeStatus` maps to labels; any other value is shown like 0.
     */
    public int memeoryStatus;//存储设备状态
    public String storgeNum;//序号
    public String storgeId;//设备标识
    public int storgeType;//类型 0.内置硬盘 1. SD卡 2.U盘 3可移动硬盘 4.阵列设备 5.其他
    /**
     * Returns the raw code; the overload that takes an `Activity` returns the label for it.
     */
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
    /**
     * Raw numeric code; the overload below that takes an `Activity` returns its label.
     */
    public int getStorgeType() {
        return storgeType;
    }
    public void setStorgeType(int storgeType) {
        this.storgeType = storgeType;
    }

    /**
     * Maps `storgeType` to a label. For example, 3 gives `operations_esate`, while 5, 7 or -1 all
     * give `operations_other`, because the default branch returns the same string as case 5.
     */
    public String getStorgeType(Activity mActivity) {
        switch (storgeType)
        {
            case 0:
                return mActivity.getResources().getString(R.string.hard_disk);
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
     * Maps `memeoryStatus` to a label. For example, 6 gives `opertaions_recording`, while 10 or -1
     * fall to the default branch and show the same "no storage device" text as 0.
     */
    public String getStorgeStatus(Activity mActivity) {
        switch (memeoryStatus)
        {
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
     * Maps `healthStatus` to a label. Code 4 and any value outside 0 to 3 give
     * `operations_invalid`.
     */
    public String getHealthStatus(Activity mActivity){
        switch (healthStatus)
        {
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
            default:
                return mActivity.getResources().getString(R.string.operations_invalid);
        }
    }

}
