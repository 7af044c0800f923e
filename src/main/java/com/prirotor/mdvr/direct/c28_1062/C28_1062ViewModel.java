package com.prirotor.mdvr.direct.c28_1062;

import android.arch.lifecycle.MutableLiveData;

import com.prirotor.mdvr.direct.BaseViewModel;
import com.prirotor.mdvr.direct.entity.C28_1062Entity;

/**
 * Reads and writes the 1062 C28 calibration (MDVR.IAP.C28P: mounting height and the calibration
 * dot). After a successful write the device runs its algorithm calibration and pushes the result
 * as an "RDM" list (see ConstantRegister).
 */
public class C28_1062ViewModel extends BaseViewModel {

    private static final String PARAM_C28_1062 = "MDVR-IAP-C28P";

    private MutableLiveData<C28_1062Entity> livedata_getParam = new MutableLiveData<>();
    private MutableLiveData<Integer> livedata_onError = new MutableLiveData<>();
    private MutableLiveData<Integer> livedata_setParamResult = new MutableLiveData<>();

    public MutableLiveData<C28_1062Entity> getLivedata_getParam() {
        return livedata_getParam;
    }

    public MutableLiveData<Integer> getLivedata_onError() {
        return livedata_onError;
    }

    public MutableLiveData<Integer> getLivedata_setParamResult() {
        return livedata_setParamResult;
    }

    public void getParam() {
        getJavaObjectConfig(C28_1062Entity.class, PARAM_C28_1062, entity -> {
            livedata_getParam.postValue(entity);
            return null;
        }, e -> {
            livedata_onError.postValue(-1);
            return null;
        }, false);
    }

    public void setParam(C28_1062Entity entity) {
        setConfig(PARAM_C28_1062, entity, result -> {
            livedata_setParamResult.postValue(result);
            return null;
        });
    }
}
