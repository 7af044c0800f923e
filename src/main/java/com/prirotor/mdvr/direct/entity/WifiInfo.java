/*
 * Describes a Wi-Fi entry (SSID, password, capabilities, connected flag) and, through the
 * `ModuleInfo` hooks, builds the display rows for a Wi-Fi module. `getItemInfosList` expects
 * `params[0]` to be a `WifiInfo` and `params[1]` to be an `Integer` index. It builds a new list,
 * adds the module status row and then the signal row. A `moduleStatus` of 1 means the module is
 * absent, which shows as a red "not exist" row and the lowest signal icon.
 */
package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;
import com.prirotor.mdvr.direct.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:WIFI信息实体类
 */
public class WifiInfo extends ModuleInfo {
    private static final long serialVersionUID = 1L;
    private static final int MODE_STATION=0;
    private static final int MODE_AP=1;
    /**
     * The JSON keys "MS", "MD" and "SL" fill the module status, mode and signal fields; the other
     * fields have no mapping annotation.
     */
    @SerializedName("MS")
    public int moduleStatus;//模块信息
    @SerializedName("MD")
    public int mode; //模块类型: 1为AP, 0为STATION
    private String ssid;
    private String wifiPwd;
    private String capabilities;
    private boolean isConnected;
    @SerializedName("SL")
    private int signal;//信号强度
    /**
     * Replaced on every `getItemInfosList` call and appended to by `buildSignalStrength`.
     */
    private List<ItemInfo> itemInfosList;

    public WifiInfo(String ssid, String capabilities, String pwd, boolean isConnected) {
        this.ssid = ssid;
        this.capabilities = capabilities;
        this.wifiPwd = pwd;
        this.isConnected = isConnected;
    }

    @Override
    public List<ItemInfo> getItemInfosList(Object... params) {
        // A new list is created on each call, so repeated calls do not pile up rows. It must exist
        // before `buildSignalStrength` runs, because that method appends to this field.
        itemInfosList = new ArrayList<>();
        WifiInfo wifiInfo = (WifiInfo) params[0];
        // Rows are added in a fixed order: the module status row first, then the signal row.
        itemInfosList.add(buildModuleInfo(params));
        buildSignalStrength(wifiInfo.signal);
        return itemInfosList;
    }

    @Override
    protected ItemInfo buildModuleInfo(Object... params) {
        WifiInfo wifiInfo = (WifiInfo) params[0];
        // Unboxing fails if `params[1]` is missing or is not an `Integer`. The index only chooses
        // between the internal and external module labels.
        int index = (int) params[1];
        int moduleStatus = wifiInfo.moduleStatus;

        ItemInfo moduleInfo = new ItemInfo();
        moduleInfo.setTypeId(getWifiModuleStatusId(index));
        moduleInfo.setNameId(R.string.device_module_status);
        // For example, a `moduleStatus` of 1 gives `red_light` with `not_exist`, while 0 or any
        // other value gives `blue` with `exist`.
        moduleInfo.setColorId(1 == moduleStatus ? R.color.red_light : R.color.blue);
        moduleInfo.setValueId(getWifiModuleTypeId(moduleStatus));
        return moduleInfo;
    }

    /**
     * Set the current Wifi signal strength
     *
     * @param signalStrength current Wifi signal strength
     */
    private WifiInfo buildSignalStrength(int signalStrength) {
        ItemInfo signalInfo = new ItemInfo();
        signalInfo.setNameId(R.string.device_module_sign_strength);
        signalInfo.setImage(true);
        // Because the row is flagged as an image, its value is a drawable id. The absent check
        // reads this object's `moduleStatus`, while the strength comes from the entry passed in to
        // `getItemInfosList`.
        signalInfo.setValueId(1 == moduleStatus ? R.drawable.profile_icon_wifi_001 : getWifiModuleSignalId(signalStrength));
        itemInfosList.add(signalInfo);
        return this;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public String getWifiPwd() {
        return wifiPwd;
    }

    public void setWifiPwd(String wifiPwd) {
        this.wifiPwd = wifiPwd;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    /**
     * According to the current signal strength, get the corresponding Wifi signal
     * resources ID
     *
     * @param signal 信号强度
     * @return resource Id
     */
    private int getWifiModuleSignalId(int signal) {
        // Values 1 to 5 each pick their own icon; for example, 3 gives `profile_icon_wifi_3`.
        // Values 0, 6 or negative numbers give `profile_icon_wifi_001`, the same icon used when
        // the module is absent.
        int resourceId;
        switch (signal) {
            case 1:
                resourceId = R.drawable.profile_icon_wifi_1;
                break;
            case 2:
                resourceId = R.drawable.profile_icon_wifi_2;
                break;
            case 3:
                resourceId = R.drawable.profile_icon_wifi_3;
                break;
            case 4:
                resourceId = R.drawable.profile_icon_wifi_4;
                break;
            case 5:
                resourceId = R.drawable.profile_icon_wifi_5;
                break;
            default:
                resourceId = R.drawable.profile_icon_wifi_001;
                break;
        }
        return resourceId;
    }

    /**
     * Get Wifi Module status ID
     *
     * @param index of Module Type
     * @return Module Status string ID
     */

    public int getWifiModuleStatusId(int index) {
        // Only index 0 counts as the internal module; every other index, including negative ones,
        // gets the external label.
        int moduleStatusId = R.string.device_module_external_wifi_module;
        if (0 == index) {
            moduleStatusId = R.string.device_module_internal_wifi_module;
        }
        return moduleStatusId;
    }

    /**
     * Only 1 maps to `not_exist`; every other status counts as present.
     */
    public int getWifiModuleTypeId(int moduleStatus) {
        int moduleTypeId = R.string.exist;
        if (1 == moduleStatus) {
            moduleTypeId = R.string.not_exist;
        }
        return moduleTypeId;
    }
}
