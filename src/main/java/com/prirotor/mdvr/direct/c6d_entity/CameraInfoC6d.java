/*
 * Builds the display row for one camera from its deserialized status (JSON key CAMS).
 * getItemInfosList takes the camera instance as args[0] and its zero-based position as args[1],
 * starts a new list and adds the single row that getCameraInfo builds. getCameraInfo uses the
 * inherited length and mContext to decide whether and how to number the camera. getCameraStatusId
 * turns the status code into a string id.
 */
package com.prirotor.mdvr.direct.c6d_entity;

import com.google.gson.annotations.SerializedName;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.ItemInfo;
import com.prirotor.mdvr.direct.entity.ModuleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：摄像头状态信息
 */
public class CameraInfoC6d extends ModuleInfo {

    private static final long serialVersionUID = 1L;

    /**
     * camStatus
     */
    @SerializedName("CAMS")
    private int camStatus;

    /**
     * recStatus
     */
    @SerializedName("RECS")
    private int recStatus;

    /**
     * 返回itemInfosList
     */
    private List<ItemInfo> itemInfosList;

    /**
     * 摄像头正常
     */
    private static final int NORMAL = 0;

    /**
     * 摄像头未连接
     */
    private static final int NOT_CONNECTED = 1;

    /**
     * 摄像头未开启
     */
    private static final int NOT_OPEN = 2;

    @Override
    public List<ItemInfo> getItemInfosList(Object... args) {
        // The list is recreated on each call, so rows never carry over from a previous call.
        itemInfosList = new ArrayList<>();
        CameraInfoC6d cameraInfo = (CameraInfoC6d) args[0];
        // args[1] must hold an Integer or the cast throws; it only affects the row label.
        int index = (int) args[1];
        itemInfosList.add(getCameraInfo(cameraInfo, index));
        return itemInfosList;
    }

    private ItemInfo getCameraInfo(CameraInfoC6d cameraInfo, int index) {
        ItemInfo cameraItem = new ItemInfo();
        // With one camera the label is the plain string id; otherwise the id is -1 and a text
        // label carries the one-based number, so index 0 shows as the camera text followed by 1.
        if (1 == length) {
            cameraItem.setTypeId(R.string.device_module_camera);
        } else {
            cameraItem.setTypeId(-1);
            cameraItem.setType(mContext.getString(R.string.device_module_camera) + " " + (index + 1));
        }
        cameraItem.setNameId(R.string.device_module_camera_status);
        // Only NORMAL (0) is white; the text comes from getCameraStatusId, where every code except
        // 1 and 2 maps to the normal text.
        cameraItem.setColorId((NORMAL == cameraInfo.camStatus) ? R.color.white : R.color.red_light);
        cameraItem.setValueId(getCameraStatusId(cameraInfo.camStatus));
        return cameraItem;
    }

    /**
     * 获取摄像头状态信息
     *
     * @param cameraStatus
     * @return
     */
    private int getCameraStatusId(int cameraStatus) {
        int cameraStatusId;
        switch (cameraStatus) {
            case NOT_CONNECTED:
                cameraStatusId = R.string.device_module_camera_status_notconn;
                break;
            case NOT_OPEN:
                cameraStatusId = R.string.device_module_camera_status_notopen;
                break;
            default:
                cameraStatusId = R.string.device_module_camera_status_normal;
                break;
        }
        return cameraStatusId;
    }
}
