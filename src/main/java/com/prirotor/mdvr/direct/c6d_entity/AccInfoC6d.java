/*
 * Turns a deserialized ACC state (JSON key CK) into one display row. getItemInfosList replaces the
 * instance list and reads the state from the instance passed as args[0]. buildAccStatus then
 * appends a single ItemInfo to that list, and the list is returned.
 */
package com.prirotor.mdvr.direct.c6d_entity;

import com.google.gson.annotations.SerializedName;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.ItemInfo;
import com.prirotor.mdvr.direct.entity.ModuleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：acc信息
 */
public class AccInfoC6d extends ModuleInfo {
    private static final long serialVersionUID = 1L;

    /**
     * accStatus
     */
    @SerializedName("CK")
    private int accStatus;

    /**
     * 返回itemInfosList
     */
    private List<ItemInfo> itemInfosList;

    private static final int CLOSE = 0;

    private static final int OPEN = 1;

    @Override
    public List<ItemInfo> getItemInfosList(Object... args) {
        // A fresh list on every call means a list handed out earlier is not changed by later
        // calls.
        itemInfosList = new ArrayList<>();
        AccInfoC6d accInfo = (AccInfoC6d) args[0];
        buildAccStatus(accInfo);
        return itemInfosList;
    }

    private AccInfoC6d buildAccStatus(AccInfoC6d accInfo) {
        ItemInfo accItem = new ItemInfo();
        accItem.setType("ACC");
        accItem.setTypeId(-1);
        accItem.setNameId(R.string.device_module_camera_status);
        // Only OPEN (1) gives white with the open text; 0 and any other code give red with the
        // closed text.
        accItem.setColorId((OPEN == accInfo.accStatus) ? R.color.white : R.color.red_light);
        accItem.setValueId((OPEN == accInfo.accStatus) ? R.string.device_module_acc_open : R.string.device_module_acc_close);
        itemInfosList.add(accItem);
        return this;
    }
}
