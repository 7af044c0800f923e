/*
 * Builds one status row for a centre-service connection from its deserialized index (IDX) and
 * status (STATUS). getItemInfosList reads both from the instance in args[0] and replaces the
 * instance list. buildCsStatus then appends a single row whose label is numbered from the index
 * and whose text comes from getCsStatusId.
 */
package com.prirotor.mdvr.direct.c6d_entity;

import com.google.gson.annotations.SerializedName;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.ItemInfo;
import com.prirotor.mdvr.direct.entity.ModuleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：服务中心信息
 */
public class CenterServerInfo extends ModuleInfo {
    private static final long serialVersionUID = 1L;

    /**
     * 下标
     */
    @SerializedName("IDX")
    private int index;

    /**
     * 状态
     */
    @SerializedName("STATUS")
    private int status;

    /**
     * 返回itemInfosList
     */
    private List<ItemInfo> itemInfosList;

    /**
     * 服务中心未连接
     */
    private static final int CENTER_SERVER_NOT_CONNECTED = 0;

    /**
     * 已连接到主服务器
     */
    private static final int CENTER_SERVER_CONNECTED_MAINSERVER = 1;

    /**
     * 已连接到备份服务器
     */
    private static final int CENTER_SERVER_CONNECTED_SPARESERVER = 2;

    @Override
    public List<ItemInfo> getItemInfosList(Object... args) {
        // The list is recreated on each call so rows from a previous call do not accumulate.
        itemInfosList = new ArrayList<>();
        CenterServerInfo centerServerInfo = (CenterServerInfo) args[0];
        buildCsStatus(centerServerInfo);
        return itemInfosList;
    }

    private void buildCsStatus(CenterServerInfo centerServerInfo) {
        ItemInfo itemInfo = new ItemInfo();
        // The label is built as text rather than as a string id, which is why typeId is -1; IDX is
        // zero-based, so IDX 1 yields the service text followed by 2.
        itemInfo.setType(mContext.getString(R.string.device_module_center_service) + " " + (centerServerInfo.index + 1));
        itemInfo.setTypeId(-1);
        itemInfo.setNameId(R.string.device_module_bluetooth_connstatus);
        itemInfo.setValueId(getCsStatusId(centerServerInfo.status));
        // Any non-zero status is white, including codes other than 1 and 2, which getCsStatusId
        // reports with the not-connected text.
        itemInfo.setColorId(centerServerInfo.status != CENTER_SERVER_NOT_CONNECTED ? R.color.white : R.color.red_light);
        itemInfosList.add(itemInfo);
    }

    private int getCsStatusId(int centerServerStatus) {
        int centerServerStatusId;

        switch (centerServerStatus) {
            case CENTER_SERVER_CONNECTED_MAINSERVER:
                centerServerStatusId = R.string.device_module_center_service_status_connected_mainserver;
                break;
            case CENTER_SERVER_CONNECTED_SPARESERVER:
                centerServerStatusId = R.string.device_module_center_service_status_connected_spareserver;
                break;
            // Status 0 and every unlisted code share the not-connected text.
            default:
                centerServerStatusId = R.string.device_module_center_service_status_notconnected;
                break;
        }
        return centerServerStatusId;
    }
}
