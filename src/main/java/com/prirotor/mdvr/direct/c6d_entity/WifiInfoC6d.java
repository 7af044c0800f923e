/*
 * Holds Wi-Fi data in two roles. The SSID, capabilities, password and connected flag are set
 * through the constructor and setters. The module mode, status and signal are filled by Gson from
 * the MD, MS and SL keys. For display, getItemInfosList expects a WifiInfoC6d in args[0] and an
 * Integer position in args[1], and it adds the module-presence row from buildModuleInfo and then
 * the signal-strength row. Status 1 means the module is absent, which turns the presence row red
 * and forces the signal to 0.
 */
package com.prirotor.mdvr.direct.c6d_entity;

import com.google.gson.annotations.SerializedName;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.ItemInfo;
import com.prirotor.mdvr.direct.entity.ModuleInfo;

import java.util.ArrayList;
import java.util.List;

public class WifiInfoC6d extends ModuleInfo {

    private static final long serialVersionUID = 1L;

    private String ssid;
    private String capabilities;

    @SerializedName("MD")
    public int mode;// 0:station mode; 1:AP mode

    @SerializedName("MS")
    public int moduleStatus;

    @SerializedName("SL")
    private int signal;
    private String wifiPwd;
    private boolean isConnected;
    private List<ItemInfo> itemInfosList;
    private static final int MODE_STATION = 0;
    private static final int MODE_AP = 1;

    @Override
    public List<ItemInfo> getItemInfosList(Object... args) {
        // A new list is made on each call; the presence row is added first, so the signal row
        // always comes second.
        itemInfosList = new ArrayList<ItemInfo>();

        WifiInfoC6d info = (WifiInfoC6d) args[0];
        itemInfosList.add(buildModuleInfo(args));
        buildSignalStrength(1 == info.moduleStatus ? 0 : info.signal);
        return itemInfosList;

    }

    @Override
    protected ItemInfo buildModuleInfo(Object... args) {

        WifiInfoC6d info = (WifiInfoC6d) args[0];
        // args[1] chooses the header: 0 gives the internal module and any other value the external
        // one.
        int position = (Integer) args[1];

        int moduleStatus = info.moduleStatus;
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.setTypeId(getWifiModuleStatusId(position));
        itemInfo.setNameId(R.string.device_module_status);
        // Status 1 reads as absent in red; 0 or any other code reads as present in white.
        itemInfo.setColorId(1 == moduleStatus ? R.color.red_light
                : R.color.white);
        itemInfo.setValueId(getWifiModuleTypeId(moduleStatus));
        return itemInfo;
    }

    private void buildSignalStrength(int signal) {
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.setNameId(R.string.device_module_sign_strength);
        // The value set below is a drawable id rather than a string id, which is why the row is
        // flagged as an image.
        itemInfo.setImage(true);
        // The caller passes 0 when the module status is 1, so the lowest icon is shown.
        itemInfo.setValueId(getWifiModuleSignalId(signal));
        itemInfosList.add(itemInfo);
    }

    /**
     * Sets only the connection details; mode, status and signal stay 0 unless Gson fills them.
     */
    public WifiInfoC6d(String ssid, String capabilities, String pwd,
                       boolean isConnected) {
        this.ssid = ssid;
        this.capabilities = capabilities;
        this.wifiPwd = pwd;
        this.isConnected = isConnected;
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

    public void setConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    private int getWifiModuleSignalId(int signal) {
        // Levels 1 to 5 each pick their own icon; 0, negatives and anything above 5 get the
        // fallback icon.
        switch (signal) {
            case 1:
                return R.drawable.profile_icon_wifi_1;
            case 2:
                return R.drawable.profile_icon_wifi_2;
            case 3:
                return R.drawable.profile_icon_wifi_3;
            case 4:
                return R.drawable.profile_icon_wifi_4;
            case 5:
                return R.drawable.profile_icon_wifi_5;
            default:
                return R.drawable.profile_icon_wifi_001;
        }
    }

    private int getWifiModuleTypeId(int moduleStatus) {
        if (moduleStatus == 1)
            return R.string.not_exist;
        else
            return R.string.exist;
    }

    public int getWifiModuleStatusId(int position) {
        if (position == 0)
            return R.string.device_module_internal_wifi_module;
        else
            return R.string.device_module_external_wifi_module;
    }

}
