/*
 * Builds the single status row for a named serial port: the port name is the header, and the
 * connection flag chooses the value text and the color.
 */
package com.prirotor.mdvr.direct.c6d_entity;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.ItemInfo;
import com.prirotor.mdvr.direct.entity.ModuleInfo;

import java.util.ArrayList;
import java.util.List;

public class SerialInfo extends ModuleInfo {
    private static final long serialVersionUID = 1L;

    private String name;
    private boolean isConnected;
    private List<ItemInfo> mItemInfosList;

    public SerialInfo(String name, boolean isConnected) {
        this.name = name;
        this.isConnected = isConnected;
    }

    public boolean isConnected() {
        return isConnected;
    }

    @Override
    public List<ItemInfo> getItemInfosList(Object... args) {
        mItemInfosList = new ArrayList<ItemInfo>();

        // The flag from args[0] overwrites the constructor value, so isConnected() afterwards
        // reports the last state rendered; args[0] must be a Boolean.
        isConnected = (Boolean) args[0];

        buildSerialStatus();

        return mItemInfosList;
    }

    private void buildSerialStatus() {
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.setTypeId(-1);
        itemInfo.setType(name);
        itemInfo.setNameId(R.string.device_module_camera_status);
        // Connected shows blue and not connected shows red; both texts reuse the Bluetooth
        // connection strings.
        itemInfo.setValueId(isConnected ? R.string.device_module_bluetooth_status_connected : R.string.device_module_bluetooth_status_notconnected);
        itemInfo.setColorId(isConnected ? R.color.blue : R.color.red_light);
        mItemInfosList.add(itemInfo);
    }
}
