package com.prirotor.mdvr.direct.c28calibrate;

import android.arch.lifecycle.MutableLiveData;

import com.prirotor.mdvr.direct.BaseViewModel;

import java.util.List;

/**
 * Reads and writes the five C28 calibration dots (MDVR.IAP.C28DOT, snapshot pixels). Results come
 * back on the config executor, so everything is posted.
 */
public class C28CalibrateViewModel extends BaseViewModel {

    private static final String PARAM_C28_DOTS = "MDVR-IAP-C28DOT";

    private MutableLiveData<List<C28Dot>> livedata_c28Param = new MutableLiveData<>();
    private MutableLiveData<List<C28Dot>> livedata_getDefaultParam = new MutableLiveData<>();
    private MutableLiveData<Integer> livedata_setParamResult = new MutableLiveData<>();
    private MutableLiveData<Integer> livedata_error = new MutableLiveData<>();

    public MutableLiveData<List<C28Dot>> getLivedata_c28Param() {
        return livedata_c28Param;
    }

    public MutableLiveData<List<C28Dot>> getLivedata_getDefaultParam() {
        return livedata_getDefaultParam;
    }

    public MutableLiveData<Integer> getLivedata_setParamResult() {
        return livedata_setParamResult;
    }

    public MutableLiveData<Integer> getLivedata_error() {
        return livedata_error;
    }

    public void getC28Param() {
        getJavaListConfig(C28Dot.class, PARAM_C28_DOTS, dots -> {
            livedata_c28Param.postValue(dots);
            return null;
        }, e -> {
            livedata_error.postValue(-1);
            return null;
        }, false);
    }

    /**
     * The device's default (factory) dots, shown when the user asks for them; they are saved only
     * by a later setC28Param.
     */
    public void getDefaultFixed() {
        getJavaListConfig(C28Dot.class, PARAM_C28_DOTS, dots -> {
            livedata_getDefaultParam.postValue(dots);
            return null;
        }, e -> {
            livedata_error.postValue(-1);
            return null;
        }, true);
    }

    public void setC28Param(List<C28Dot> dots) {
        setConfig(PARAM_C28_DOTS, dots, result -> {
            livedata_setParamResult.postValue(result);
            return null;
        });
    }
}
