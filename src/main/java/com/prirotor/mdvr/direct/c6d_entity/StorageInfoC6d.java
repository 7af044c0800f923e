/*
 * Describes one storage device of the recorder and renders it as two rows for a module list:
 * device type, then recording status. getItemInfosList reads the type, status and
 * internal/external position from the StorageInfoC6d in args[0] and a zero-based index from
 * args[1]. It then chains buildStorageType into buildStorageStatus on a fresh list. Row texts are
 * resolved through the inherited mContext, which therefore has to be set before rendering.
 * Separately, isNormal checks the attached pass records to decide whether any disk needs repair.
 */
package com.prirotor.mdvr.direct.c6d_entity;

import com.google.gson.annotations.SerializedName;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.ItemInfo;
import com.prirotor.mdvr.direct.entity.ModuleInfo;
import com.prirotor.mdvr.direct.entity.PassRecord;

import java.util.ArrayList;
import java.util.List;

public class StorageInfoC6d extends ModuleInfo {

    private static final long serialVersionUID = 1L;

    @SerializedName("ST")
    private int storageType;
    @SerializedName("SS")
    private int storageStatus;
    @SerializedName("ServerParam")
    private int storagePos;//0:internal storage; 1:external storage

    private List<ItemInfo> itemInfosList;

    private static final int NO_STORAGE_DEVICE = 0;// default
    private static final int UNFORMATTED = 1;
    private static final int DEVICE_FULL = 2;
    private static final int NOT_RECORD = 3;
    private static final int RECORDING = 4;
    private static final int HARD_DISK = 0;
    private static final int SD_CARD = 1;
    private static final int U_DISK = 2;
    private static final int ESATE = 3;
    private static final int ARRAY_EQUIPMENT = 4;
    private static final int STORAGE_INTERNAL = 0;// default
    private static final int STORAGE_EXTERNAL = 1;

    public int getStorNum() {
        return storNum;
    }

    public void setStorNum(int storNum) {
        this.storNum = storNum;
    }

    /**
     * A plain holder set and read through its accessors; the row building here does not use it.
     */
    private int storNum;

    public List<PassRecord> getPassRecords() {
        return passRecords;
    }

    public void setPassRecords(List<PassRecord> passRecords) {
        this.passRecords = passRecords;
    }

    private List<PassRecord> passRecords;

    /**
     * 只要有一根硬盘异常,就需要修复
     */
    public boolean isNormal() {
        // With no records there is nothing to flag, so the device counts as normal.
        if (passRecords == null) {
            return true;
        }
        for (PassRecord passRecord : passRecords) {
            // A record fails when its health status is 2 or more and its storage type is anything
            // but 1: health 3 on type 0 returns false, while health 3 on type 1 is ignored.
            if (passRecord.getHealthStatus() >= 2
                    && passRecord.getStorgeType() != 1) {
                return false;
            }
        }
        return true;
    }

    @Override
    public List<ItemInfo> getItemInfosList(Object... args) {
        itemInfosList = new ArrayList<ItemInfo>();
        StorageInfoC6d mStorageInfo = (StorageInfoC6d) args[0];
        int position = (Integer) args[1];

        buildStorageType(mStorageInfo.storageType, mStorageInfo.storagePos,
                position)
                .buildStorageStatus(mStorageInfo.storageStatus);

        return itemInfosList;
    }

    private StorageInfoC6d buildStorageType(int storageType, int storagePos,
                                            int position) {
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.setTypeId(-1);
        // The header is the device label, a space, then the one-based number, so position 0 ends
        // in " 1".
        itemInfo.setType(mContext
                .getString(R.string.device_module_storage_device)
                + " "
                + (position + 1));
        itemInfo.setNameId(R.string.device_module_storage_device_name);
        // Only SD cards get a composed value, the internal or external text followed directly by
        // the type text; other types show the type text alone and ignore storagePos.
        if (SD_CARD == storageType) {
            itemInfo.setValueId(-1);
            itemInfo.setValue(mContext.getString(getStoragePos(storagePos))
                    + mContext.getString(getStorageTypeId(storageType)));
        } else {
            itemInfo.setValueId(getStorageTypeId(storageType));
        }

        itemInfosList.add(itemInfo);
        return this;
    }

    public int getStorageType() {
        return storageType;
    }

    public int getStorageStatus() {
        return storageStatus;
    }

    private void buildStorageStatus(int storageStatus) {
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.setNameId(R.string.device_module_camera_status);
        itemInfo.setValueId(getStorageStatusId(storageStatus));
        // Only RECORDING is white; unformatted, full, not recording and any unknown code are red.
        itemInfo.setColorId(RECORDING == storageStatus ? R.color.white
                : R.color.red_light);
        itemInfosList.add(itemInfo);
    }

    private int getStoragePos(int storagePos) {
        // Any value other than 1, unknown ones included, is treated as internal.
        if (STORAGE_EXTERNAL == storagePos)
            return R.string.device_module_storage_device_external;
        else
            return R.string.device_module_storage_device_internal;
    }

    private int getStorageStatusId(int storageStatus) {
        switch (storageStatus) {
            case UNFORMATTED:
                return R.string.opertaions_unformatted;
            case DEVICE_FULL:
                return R.string.opertaions_storage_device_full;
            case NOT_RECORD:
                return R.string.opertaions_not_record;
            case RECORDING:
                return R.string.opertaions_recording;
            // Code 0 and any code outside 1 to 4 read as no storage device.
            default:
                return R.string.opertaions_no_storage_device;
        }
    }

    /**
     * Codes outside 0 to 4 map to the generic other text.
     */
    public int getStorageTypeId(int storageType) {
        switch (storageType) {
            case HARD_DISK:
                return R.string.operations_hard_disk;
            case SD_CARD:
                return R.string.operations_sd_card;
            case U_DISK:
                return R.string.operations_u_disk;
            case ESATE:
                return R.string.operations_esate;
            case ARRAY_EQUIPMENT:
                return R.string.operations_array_equipment;
            default:
                return R.string.operations_other;
        }
    }
}
