/*
 * Gson-mapped status of the device's Bluetooth module, plus the rows the device module screen
 * shows for it. getItemInfosList reads the entity passed in args[0], not this one, and returns
 * three rows in a fixed order: presence, name and connection.
 */
package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;
import com.prirotor.mdvr.direct.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's Bluetooth module: present (state 1), connected (connectstate 1), its name and
 * address, and the remote devices it knows.
 */
public class BluetoothEntity extends ModuleInfo {

    private static final long serialVersionUID = 1L;

    @SerializedName("NAME")
    private String name;

    @SerializedName("STATE")
    private int state;

    @SerializedName("CONNECTSTATE")
    private int connectstate;

    @SerializedName("MAC")
    private String modelMacAddress;

    /**
     * Gson leaves this null when the reply has no CONNLIST, so callers should check before
     * iterating.
     */
    @SerializedName("CONNLIST")
    private List<CONNLISTEntity> CONNLIST;

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public int getConnectstate() {
        return connectstate;
    }

    public String getModelMacAddress() {
        return modelMacAddress;
    }

    public List<CONNLISTEntity> getCONNLIST() {
        return CONNLIST;
    }

    /**
     * args[0] is the BluetoothEntity to list: presence, name and connection rows.
     */
    @Override
    public List<ItemInfo> getItemInfosList(Object... args) {
        // Needs at least one argument of this type: with no argument this throws
        // ArrayIndexOutOfBoundsException, and with another type it throws ClassCastException.
        BluetoothEntity entity = (BluetoothEntity) args[0];
        List<ItemInfo> itemInfosList = new ArrayList<>();
        // Only state 1 counts as present; 0 or any other value gives the red not-exist row.
        boolean exist = entity.state == 1;

        ItemInfo statusItem = new ItemInfo();
        statusItem.setTypeId(R.string.device_module_bluetooth);
        statusItem.setNameId(R.string.device_module_status);
        statusItem.setColorId(exist ? R.color.white : R.color.red_light);
        statusItem.setValueId(exist ? R.string.exist : R.string.not_exist);
        itemInfosList.add(statusItem);

        ItemInfo nameItem = new ItemInfo();
        nameItem.setNameId(R.string.device_module_bluetooth_name);
        nameItem.setValueId(-1);
        // The name is literal text, not a resource, so the value id is set to -1 and a null name
        // shows as an empty string.
        nameItem.setValue(entity.name == null ? "" : entity.name);
        itemInfosList.add(nameItem);

        // An absent module is never shown as connected: state 0 with connectstate 1 still gives
        // the red not-connected row.
        boolean connected = exist && entity.connectstate == 1;
        ItemInfo connectItem = new ItemInfo();
        connectItem.setNameId(R.string.device_module_bluetooth_connstatus);
        connectItem.setColorId(connected ? R.color.white : R.color.red_light);
        connectItem.setValueId(connected ? R.string.device_module_bluetooth_status_connected
                : R.string.device_module_bluetooth_status_notconnected);
        itemInfosList.add(connectItem);
        return itemInfosList;
    }

    /** A remote device; STAT 2 means connected. */
    public static class CONNLISTEntity {
        /**
         * These fields have no SerializedName, so Gson matches the field names directly against
         * the JSON keys; renaming them breaks parsing.
         */
        private String ADDRESS;
        private String NAME;
        private int STAT;

        public String getADDRESS() {
            return ADDRESS;
        }

        public String getNAME() {
            return NAME;
        }

        public int getSTAT() {
            return STAT;
        }
    }
}
