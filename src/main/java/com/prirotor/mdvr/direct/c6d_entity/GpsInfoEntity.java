/*
 * Turns a deserialized positioning report into display rows: mode, GPS and BeiDou satellite
 * counts, antenna state and fix state. getItemInfosList takes the report from args[0], starts a
 * new list and adds a module row from its own buildModuleInfo override. It then chains builders
 * that each append one row and return this. buildGpsStatus returns nothing, so it has to stay last
 * in the chain. getGpsModeId and getCtStatusId turn codes into string ids, with a fallback for
 * unknown values.
 */
package com.prirotor.mdvr.direct.c6d_entity;

import com.google.gson.annotations.SerializedName;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.ItemInfo;
import com.prirotor.mdvr.direct.entity.ModuleInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：gps信息
 */
public class GpsInfoEntity extends ModuleInfo {
    private static final long serialVersionUID = 1L;

    /**
     * gpsType
     */
    @SerializedName("GT")
    private int gpsType;

    /**
     * gps数量
     */
    @SerializedName("GPN")
    private int gpsNum;

    /**
     * 北斗卫星数量
     */
    @SerializedName("BDN")
    private int bdNum;

    /**
     * 天线状态
     */
    @SerializedName("CTS")
    private int ctStatus;

    /**
     * gps状态
     */
    @SerializedName("GS")
    private int gpsStatus;

    /**
     * 格洛纳斯数量
     */
    @SerializedName("GLN")
    private int glNum;

    /**
     * 伽利略数量
     */
    @SerializedName("GAN")
    private int gaNum;

    /**
     * 返回itemInfosList
     */
    private List<ItemInfo> itemInfosList;

    /**
     * 定位模式
     */
    private static final int GPS_GPS = 0;

    private static final int GPS_BD = 1;

    private static final int GPS_GLONASS = 2;

    private static final int GPS_GALILEO = 3;

    /**
     * 打开
     */
    private static final int OPEN = 1;

    /**
     * 正常工作
     */
    private static final int NORMAL = 0;

    /**
     * 短路
     */
    private static final int SHORT_CIRCUIT = 2;

    /**
     * 未知状态
     */
    private static final int UNKNOW = 3;

    /**
     * 已定位
     */
    private static final int POSITIONSED = 0;

    /**
     * 未定位
     */
    private static final int NOT_POSITIONSED = 2;

    @Override
    public List<ItemInfo> getItemInfosList(Object... args) {
        itemInfosList = new ArrayList<>();
        GpsInfoEntity gpsInfoEntity = (GpsInfoEntity) args[0];
        // The fix state feeds both this module row and the last row, so the list holds six rows:
        // module, mode, GPS count, BeiDou count, antenna and fix state.
        itemInfosList.add(buildModuleInfo(gpsInfoEntity.gpsStatus, R.string.device_module_location_status));
        buildGpsMode(gpsInfoEntity.gpsType)
                .buildGpsNum(gpsInfoEntity.gpsNum)
                .buildBdNum(gpsInfoEntity.bdNum)
                .buildCtStatus(gpsInfoEntity.ctStatus)
                .buildGpsStatus(gpsInfoEntity.gpsStatus);
        return itemInfosList;
    }

    @Override
    protected ItemInfo buildModuleInfo(Object... args) {
        int gpsStatus = (int) args[0];
        int moduleNameId = (int) args[1];
        ItemInfo moduleInfo = new ItemInfo();
        moduleInfo.setTypeId(moduleNameId);
        moduleInfo.setNameId(R.string.device_module_status);
        moduleInfo.setColorId(NOT_POSITIONSED == gpsStatus ? R.color.red_light : R.color.white);
        moduleInfo.setValueId(NOT_POSITIONSED == gpsStatus ? R.string.not_exist : R.string.exist);
        return moduleInfo;
    }

    private GpsInfoEntity buildGpsMode(int gpsMode) {
        ItemInfo gpsModeItem = new ItemInfo();
        gpsModeItem.setNameId(R.string.device_module_location_mode);
        // No colour is set on this row, unlike the other rows.
        gpsModeItem.setValueId(getGpsModeId(gpsMode));
        itemInfosList.add(gpsModeItem);
        return this;
    }

    private GpsInfoEntity buildGpsNum(int gpsNum) {
        ItemInfo gpsNumItem = new ItemInfo();
        gpsNumItem.setNameId(R.string.device_module_location_gpssatellite_num);
        gpsNumItem.setValueId(-1);
        // The count is shown as literal text with value id -1; a count of 0 shows "0" in red,
        // while 7 shows in white.
        gpsNumItem.setValue(String.valueOf(gpsNum));
        gpsNumItem.setColorId(gpsNum == 0 ? R.color.red_light : R.color.white);
        itemInfosList.add(gpsNumItem);
        return this;
    }

    private GpsInfoEntity buildBdNum(int bdNum) {
        ItemInfo bdNumItem = new ItemInfo();
        bdNumItem.setNameId(R.string.device_module_location_bdstatellite_num);
        bdNumItem.setValueId(-1);
        bdNumItem.setValue(String.valueOf(bdNum));
        bdNumItem.setColorId(bdNum == 0 ? R.color.red_light : R.color.white);
        itemInfosList.add(bdNumItem);
        return this;
    }

    private GpsInfoEntity buildCtStatus(int ctStatus) {
        ItemInfo antennaItem = new ItemInfo();
        antennaItem.setNameId(R.string.device_module_location_anenna_status);
        // Only 0 is white; the text comes from getCtStatusId, where 0 reaches the default case.
        antennaItem.setColorId(ctStatus == 0 ? R.color.white : R.color.red_light);
        antennaItem.setValueId(getCtStatusId(ctStatus));
        itemInfosList.add(antennaItem);
        return this;
    }

    private void buildGpsStatus(int gpsStatus) {
        ItemInfo gpsStatusItem = new ItemInfo();
        gpsStatusItem.setNameId(R.string.device_module_location_status);
        // Only POSITIONSED (0) counts as a fix; 2 and any other code, such as 1, show the
        // not-positioned text in red.
        gpsStatusItem.setColorId((POSITIONSED == gpsStatus) ? R.color.white : R.color.red_light);
        if (POSITIONSED == gpsStatus) {
            gpsStatusItem.setValueId(R.string.device_module_location_status_positioned);
        } else {
            gpsStatusItem.setValueId(R.string.device_module_location_status_notpositioned);
        }
        itemInfosList.add(gpsStatusItem);
    }

    /**
     * 获取天线状态
     *
     * @param ctstatus
     * @return
     */
    private int getCtStatusId(int ctstatus) {
        int ctStatusId;
        // OPEN (1), SHORT_CIRCUIT (2) and UNKNOW (3) have their own texts; NORMAL (0) has no case
        // and reaches the default, as does any other code, so 7 shows the normal text while its
        // row is red.
        switch (ctstatus) {
            case OPEN:
                ctStatusId = R.string.io_status_status_open_circuit;
                break;
            case SHORT_CIRCUIT:
                ctStatusId = R.string.io_status_status_closed_circuit;
                break;
            case UNKNOW:
                ctStatusId = R.string.io_status_status_unknow;
                break;
            default:
                ctStatusId = R.string.device_module_camera_status_normal;
                break;
        }
        return ctStatusId;
    }

    /**
     * 获取定位模式id
     *
     * @param gpsMode
     * @return
     */
    private int getGpsModeId(int gpsMode) {
        int gpsModeId;
        // GPS_GPS (0) shares the default case, so any code outside 1 to 3 shows the GPS mode text.
        switch (gpsMode) {
            case GPS_BD:
                gpsModeId = R.string.device_module_location_mode_bd;
                break;
            case GPS_GLONASS:
                gpsModeId = R.string.device_module_location_mode_glonass;
                break;
            case GPS_GALILEO:
                gpsModeId = R.string.device_module_location_mode_galileo;
                break;
            case GPS_GPS:
            default:
                gpsModeId = R.string.device_module_location_mode_gps;
                break;
        }
        return gpsModeId;
    }
}
