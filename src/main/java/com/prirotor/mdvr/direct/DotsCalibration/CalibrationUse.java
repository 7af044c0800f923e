package com.prirotor.mdvr.direct.DotsCalibration;

/**
 * What a calibration area (MDVR.SAL[].USE) or a channel (MDVR.MAIN[].USE) is used for. None marks
 * a free slot in the area list.
 */
public enum CalibrationUse {
    None(0),
    //通道区域
    PASSAGE(1),
    //驾驶室
    CAB(2),
    //右侧报警区
    RIGHT_ALARM(3),
    //车顶报警区
    ROOF_ALARM(4),
    //前方盲区
    FRONT_BLIND(5),
    //后排乘客
    BACK_PASSENGER(6),
    //右侧BSD
    RIGHT_BSD(7),
    //俯视BSD 左/右
    BSD_LEFT(8),
    BSD_BACKGROUND_RIGHT(9),
    //环卫: 乘客, 倾倒, 厨余垃圾, 满溢, 收集
    TRASH_PASSENGER(10),
    TRASH_DUMP(11),
    KITCHEN_WASTE(12),
    TRASH_FULL(13),
    TRASH_COLLECTION(14);

    private final int mValue;

    CalibrationUse(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
