// Stand-in for the device SDK's STNetDevUpgradeFileType: the module an upgrade file is for, with
// the nested door of a passenger counter.
package com.symetia.netdevice.devtype;

public enum STNetDevUpgradeFileType {
    UPGRADE_FIREWARE, UPGRADE_4G, UPGRADE_CANBOX, UPGRADE_CONTROL_BOX, UPGRADE_CP4,
    UPGRADE_DSM_PARAM, UPGRADE_GDS, UPGRADE_GPS, UPGRADE_IPC, UPGRADE_IPC_PARAM, UPGRADE_P2,
    UPGRADE_P2TOF, UPGRADE_PRINTER, UPGRADE_RWATCH, UPGRADE_SERVER_PARAM, UPGRADE_SLALARM,
    UPGRADE_TEMPERATURE_PANEL;

    public enum STNetDeviceP2Type {
        DOOR_FRONT, DOOR_CENTER, DOOR_BEBIND
    }
}
