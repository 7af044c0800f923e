/*
 * Reads and writes one channel's P3 entry through the same MDVR/PIS/PCP3T/P3 envelope built by
 * wrap. The array is padded with empty objects so the target entry lands at index channel. Each
 * request runs on the io scheduler and delivers on the main thread. A read ends in postP3Data,
 * which posts to livedata_p3ParamGetted. A save posts its result code to
 * livedata_saveP3dataSuccess and, on 0, replaces mP3dataEntity. Starting a request disposes the
 * previous one of the same kind, and onCleared disposes both.
 */
package com.prirotor.mdvr.direct.p3ahd;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.symetia.ibase.LogManager;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.seldetor.video.entity.MessageEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads and writes the parameters of a P3 counter that sits on an AHD channel of the recorder
 * itself, so it talks to the logged-in recorder (MDVR.PIS.PCP3T.P3[channel]) rather than to a P3
 * device of its own.
 */
public class P3AhdInputParamViewModel extends AndroidViewModel {

    private static final String TAG = P3AhdInputParamViewModel.class.getSimpleName();

    private final GeneralImpl mGeneralImpl = GeneralImpl.getInstance();
    private final Gson gson = new Gson();
    /**
     * Each field holds the running request of its kind, so a new call or onCleared can dispose it.
     * A disposed request delivers neither a result nor an error.
     */
    private Disposable mDisposableGetData;
    private Disposable mDisposableSaveData;

    MutableLiveData<P3AhdDataEntity> livedata_p3ParamGetted = new MutableLiveData<>();
    MutableLiveData<Integer> livedata_saveP3dataSuccess = new MutableLiveData<>();
    /**
     * The parameters last read or saved; null until the first read.
     */
    P3AhdDataEntity mP3dataEntity;

    public P3AhdInputParamViewModel(Application application) {
        super(application);
    }

    /**
     * channel is the index of the entry in P3. For example, with channel 2 the array sent is [{},
     * {}, {the keys below}].
     */
    void getP3Param(int channel) {
        // Disposing first means only the latest read can post; an earlier read still in flight is
        // dropped.
        dispose(mDisposableGetData);
        mDisposableGetData = Observable.fromCallable(() -> {
            // The channel's entry is asked for in place; the entries before it stay empty.
            JSONArray p3Array = new JSONArray();
            for (int i = 0; i < channel; i++) {
                p3Array.put(new JSONObject());
            }
            JSONObject p3Obj = new JSONObject();
            // These 17 keys match the entity's 17 @SerializedName keys, so the reply entry can be
            // read straight into P3AhdDataEntity.
            for (String key : new String[]{"FLUX", "FLUY", "FRDX", "FRDY", "DLUX", "DLUY", "DRDX", "DRDY",
                    "CM", "IDD", "IH", "IICD", "ILDD", "IRDD", "ISD", "IFW", "ICAO"}) {
                p3Obj.put(key, "?");
            }
            p3Array.put(p3Obj);
            JSONObject lastObj = new JSONObject();
            // Unlike the save, the read wraps the envelope in a MODULE/OPERATION/PARAMETER object
            // and goes through getMDVRConfig.
            lastObj.put("MODULE", "CONFIGMODEL");
            lastObj.put("OPERATION", "GET");
            lastObj.put("PARAMETER", wrap(p3Array));
            return mGeneralImpl.getMDVRConfig(lastObj.toString()).getResponseStr();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LogManager.d(TAG, "getP3Param = " + result);
                    postP3Data(result, channel);
                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                    // A thrown request also posts the previous entity, so the observer still runs.
                    livedata_p3ParamGetted.postValue(mP3dataEntity);
                });
    }

    /**
     * On a missing node or a parse failure the previous entity (null before the first success) is
     * posted, so the dialog always hears back.
     */
    private void postP3Data(String result, int channel) {
        try {
            JSONArray p3Array = new JSONObject(result).getJSONObject("MDVR").getJSONObject("PIS")
                    .getJSONObject("PCP3T").getJSONArray("P3");
            // This relies on the reply keeping the entry at the same index as the request. An
            // out-of-range index throws, is caught below, and leaves mP3dataEntity unchanged.
            mP3dataEntity = gson.fromJson(p3Array.getJSONObject(channel).toString(), P3AhdDataEntity.class);
        } catch (Exception e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        livedata_p3ParamGetted.postValue(mP3dataEntity);
    }

    /**
     * channel follows the same padding rule as getP3Param. The whole entity is sent, not just the
     * changed fields.
     */
    void saveP3ImgData(P3AhdDataEntity entity, int channel) {
        dispose(mDisposableSaveData);
        mDisposableSaveData = Observable.fromCallable(() -> {
            // Entries before the channel are sent empty, which leaves them unchanged.
            JSONArray p3Array = new JSONArray();
            for (int i = 0; i < channel; i++) {
                p3Array.put(new JSONObject());
            }
            p3Array.put(new JSONObject(gson.toJson(entity)));
            // setMDVRConfig's int result reaches the subscriber as errCode.
            return mGeneralImpl.setMDVRConfig(wrap(p3Array).toString());
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(errCode -> {
                    LogManager.d(TAG, "saveP3ImgData error == " + errCode);
                    // Only code 0 makes entity the new mP3dataEntity that a later failed read
                    // falls back to. Any other code leaves the old one in place.
                    if (errCode == 0) {
                        mP3dataEntity = entity;
                        EventBus.getDefault().post(new MessageEvent.SetParaSuccess());
                    }
                    livedata_saveP3dataSuccess.postValue(errCode);
                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                    // -1 is posted when the request throws, so observers always receive a code.
                    livedata_saveP3dataSuccess.postValue(-1);
                });
    }

    /**
     * {"MDVR":{"PIS":{"PCP3T":{"P3":p3Array}}}}
     */
    private static JSONObject wrap(JSONArray p3Array) throws org.json.JSONException {
        // Builds the envelope from the inside out: P3, then PCP3T, PIS and MDVR.
        JSONObject pcp3t = new JSONObject().put("P3", p3Array);
        JSONObject pis = new JSONObject().put("PCP3T", pcp3t);
        JSONObject mdvr = new JSONObject().put("PIS", pis);
        return new JSONObject().put("MDVR", mdvr);
    }

    private void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        dispose(mDisposableGetData);
        dispose(mDisposableSaveData);
    }
}
