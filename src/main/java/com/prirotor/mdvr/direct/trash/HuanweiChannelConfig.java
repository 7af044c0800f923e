package com.prirotor.mdvr.direct.trash;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The sanitation calibration of one channel, an element of MDVR.SANI.HWSAL (indexed by channel):
 * where the camera is mounted and its function areas, whose meaning by index depends on the
 * channel's use (e.g. index 0 passenger, 1 RCS, 3 overflow).
 */
public class HuanweiChannelConfig {

    //安装位置
    @SerializedName("SP")
    private int setupPosition;

    //功能区域列表
    @SerializedName("FA")
    private ArrayList<HuanweiFunctionArea> mFunctionList;

    public int getSetupPosition() {
        return setupPosition;
    }

    public void setSetupPosition(int setupPosition) {
        this.setupPosition = setupPosition;
    }

    public ArrayList<HuanweiFunctionArea> getMFunctionList() {
        return mFunctionList;
    }
}
