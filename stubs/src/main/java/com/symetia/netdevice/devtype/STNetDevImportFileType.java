// Stand-in for the device SDK's STNetDevImportFileType (file imported from the device's USB disk).
package com.symetia.netdevice.devtype;

public enum STNetDevImportFileType {
    CONFIG,
    P2_PARAM,
    EFENCE_FILE,
    GDSCONFIG_FILE,
    HWTABLE_FILE,
    EVIDENCE_FILE,
    DRIVER_RESP_SURE,
    C28_CAMERA_CONFIG_FILE,
    C34_CAMERA_CONFIG_FILE,
    MOTION_SENSOR_CONFIG_FILE,
    SCHOOL_BUS_ALARM_MP3_FILE,
    AI_MP3_FILE,
    TEMPERATURE_PANEL_CONFIG,
    TEMPERATURE_PANEL_AUDIO_FILE
}
