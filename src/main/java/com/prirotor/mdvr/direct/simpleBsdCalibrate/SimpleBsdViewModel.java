/*
 * Loads the simple BSD list through BaseViewModel's getJavaListConfig and saves it through
 * setConfig, both under the same key. Each outcome goes to its own LiveData for a screen to
 * observe. A successful read also replaces mBsdList, so getBsdList returns the newest list. A
 * failed read leaves mBsdList as it was and only signals livedata_onError.
 */
package com.prirotor.mdvr.direct.simpleBsdCalibrate;

import android.arch.lifecycle.MutableLiveData;

import com.google.gson.annotations.SerializedName;
import com.prirotor.mdvr.direct.BaseViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the simple BSD calibration, MDVR.IAP.SBSD: one entry per side (0 = left,
 * 1 = right) with the calibration point on a 1280x720 grid and the mounting height in cm.
 */
public class SimpleBsdViewModel extends BaseViewModel {

    /**
     * The same key serves both the read and the write, so the list that is saved replaces the one
     * that was read.
     */
    private static final String PARAM_SIMPLE_BSD = "MDVR-IAP-SBSD";

    private MutableLiveData<List<SimpleBsdParam>> livedata_getBsdParam = new MutableLiveData<>();
    /**
     * The Void payload means observers only learn that a read failed; postValue(null) carries no
     * detail.
     */
    private MutableLiveData<Void> livedata_onError = new MutableLiveData<>();
    private MutableLiveData<Integer> livedata_setBsdParamResult = new MutableLiveData<>();

    /**
     * The list last read from the device; screens replace one side in it and write all of it back.
     */
    private List<SimpleBsdParam> mBsdList = new ArrayList<>();

    public MutableLiveData<List<SimpleBsdParam>> getLivedata_getBsdParam() {
        return livedata_getBsdParam;
    }

    public MutableLiveData<Void> getLivedata_onError() {
        return livedata_onError;
    }

    public MutableLiveData<Integer> getLivedata_setBsdParamResult() {
        return livedata_setBsdParamResult;
    }

    public List<SimpleBsdParam> getBsdList() {
        return mBsdList;
    }

    public void getSimpleBsdParam() {
        getJavaListConfig(SimpleBsdParam.class, PARAM_SIMPLE_BSD, params -> {
            // The reference is swapped, not copied, so observers of livedata_getBsdParam and
            // callers of getBsdList share one list object, and an edit made through either shows
            // in both.
            mBsdList = params;
            // postValue lets this callback run off the main thread; LiveData then delivers the
            // value to observers on the main thread.
            livedata_getBsdParam.postValue(params);
            return null;
        }, e -> {
            livedata_onError.postValue(null);
            return null;
        }, false);
    }

    public void setSimpleBsdParam(List<SimpleBsdParam> params) {
        // Writes the whole list passed in, not a single side. The result code is posted unchanged;
        // its meaning comes from setConfig.
        setConfig(PARAM_SIMPLE_BSD, params, result -> {
            livedata_setBsdParamResult.postValue(result);
            return null;
        });
    }

    public static class SimpleBsdParam implements Serializable {

        /**
         * channel has a setter but no getter here, so its value is only read back through
         * serialization.
         */
        @SerializedName("CH")
        private int channel;

        //标定点 (1280x720坐标)
        @SerializedName("X")
        private int x;

        @SerializedName("Y")
        private int y;

        //安装高度 cm
        @SerializedName("H")
        private int height;

        /**
         * Set by the caller before the list is written, so each entry carries its channel in the
         * CH key.
         */
        public void setChannel(int channel) {
            this.channel = channel;
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
