// Stand-in for the device SDK's STNetDevExportFileType: what an export writes (to the device's USB
// disk or the phone), with the nested alarm filter.
package com.symetia.netdevice.devtype;

public enum STNetDevExportFileType {
    ALARM, BLACKBOX, C28_CAMERA_CONFIG_FILE, C34_CAMERA_CONFIG_FILE, CONFIG, DSM_CONFIG,
    DUBAI_CAR_PLATE_PICTURE, EFENCE_FILE, EVIDENCE_DATA_FILE, EVIDENCE_FILE, FACE_DATABASE,
    GDSCONFIG_FILE, GPSSOURCE_FILE, HWTABLE_FILE, IMAGE, MEATDATA, MOTION_SENSOR_CONFIG_FILE,
    P2_PARAM, PASSENGER_FLOW_FILE, PASSENGER_FLOW_MDVR_FILE, PRINTBACKUPFILE, ROUTERLOG,
    TEMPERATURE_PANEL_CONFIG, USER, USER_1062_CUSTOM;

    public enum STNetDevExportAlarmType {
        ALL, DSM
    }
}
