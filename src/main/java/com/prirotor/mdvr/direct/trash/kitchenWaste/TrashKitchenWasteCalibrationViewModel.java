/*
 * Loads the device's SAL list of calibration slots through mBiz and picks the slot for the
 * kitchen-waste use, or else the first unused slot. It hands the UI a separate working copy of
 * that slot, then writes the edited copy back into the same position and sends the whole list.
 * getCalibrationConfig fills originCalibrationAreas, mNoneUseIndexOfOriginArray and
 * foundTrashUseIndex. setCalibrationConfig and clearData read that shared state, so a load must
 * have finished before either is called. Results reach observers through LiveData posted from the
 * io thread.
 */
package com.prirotor.mdvr.direct.trash.kitchenWaste;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.DotsCalibration.CalibrationArea;
import com.prirotor.mdvr.direct.DotsCalibration.CalibrationUse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrashKitchenWasteCalibrationViewModel extends AndroidViewModel {
    private GeneralImpl mBiz = GeneralImpl.getInstance();

    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    //显示错误信息
    public MutableLiveData<String> livedata_showError = new MutableLiveData<>();
    //显示设置区域数据
    MutableLiveData<CalibrationArea> liveData_calibrationArea = new MutableLiveData<>();
    //保存的结果
    MutableLiveData<Integer> liveData_saveResult = new MutableLiveData<>();
    //显示清空校正区域
    MutableLiveData<Nullable> liveData_showClearAlert = new MutableLiveData<>();

    // 保存原始数据
    List<CalibrationArea> originCalibrationAreas;
    /**
     * Indexes of slots whose use is None, kept in ascending order and taken from the front
     * whenever a free slot is needed.
     */
    List<Integer> mNoneUseIndexOfOriginArray=new ArrayList<>();
    /**
     * Slot index that the working copy is written back to, or -1 while no slot has been chosen.
     */
    int foundTrashUseIndex=-1;

    public void getCalibrationConfig(){
        byte[] responseDataBytes = new byte[new Long(4096L).intValue()];
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectChild = new JSONObject();
        JSONObject jsonObjectIsSal = new JSONObject();
        JSONObject jsonObjectSal = new JSONObject();
        try {
            jsonObjectIsSal.put("SAL", "?");
            jsonObjectChild.put("MDVR", jsonObjectIsSal);
            // Request body:
            // {"MODULE":"CONFIGMODEL","OPERATION":"GET","PARAMETER":{"MDVR":{"SAL":"?"}}}.
            jsonObject.put("MODULE", "CONFIGMODEL");
            jsonObject.put("OPERATION", "GET");
            jsonObject.put("PARAMETER", jsonObjectChild);
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        KLog.e("ai","QuickSettingViewModel.getCarInfo() "+jsonObject.toString());
        // The call and the handler both run on an io thread because there is no observeOn, so
        // results are delivered with postValue.
        Observable.fromCallable(()->{
            return mBiz.getMDVRConfig(jsonObject.toString());

        }).subscribeOn(Schedulers.io()). subscribe(data->{
            String jsonResult = data.getResponseStr();
            if (!TextUtils.isEmpty(jsonResult)){
                KLog.json("debug",jsonResult);

                // A JSONException thrown inside this handler is passed by RxJava to the error
                // consumer below, which posts null.
                JSONObject jsonToParse = new JSONObject(jsonResult);
                JSONObject mdvrJson = jsonToParse.getJSONObject("MDVR");
                JSONArray jsonSalArray = mdvrJson.getJSONArray("SAL");
                Type typeCalibrationAreaList = new TypeToken<List<CalibrationArea>>() {}.getType();
                // Order is kept, so position i here is the slot index written back by
                // setCalibrationConfig.
                originCalibrationAreas = gson.fromJson(jsonSalArray.toString(), typeCalibrationAreaList);
                foundTrashUseIndex=-1;
                mNoneUseIndexOfOriginArray.clear();

                // A separate object, so edits in the UI leave originCalibrationAreas untouched
                // until a save. Its use is preset so that a free slot chosen later also gets the
                // kitchen-waste use.
                final CalibrationArea cloned = new CalibrationArea();
                cloned.setUse(CalibrationUse.KITCHEN_WASTE.getValue());
                for (int i = 0; i < originCalibrationAreas.size(); i++) {
                    CalibrationArea item = originCalibrationAreas.get(i);

                    // This runs before the zero test, so a kitchen-waste slot with all-zero left
                    // corners is still chosen, and its index also enters the unused list. If
                    // several slots match, the last one wins.
                    if(item.getUse()==CalibrationUse.KITCHEN_WASTE.getValue()){ // 当前的内容如果是
                        item.cloneTo(cloned);
                        foundTrashUseIndex=i;
                    }

                    // Only the four left-corner values are tested. For example, left corners all 0
                    // and right-down (300,200) gives use None with all eight values set to 0.
                    boolean allZero=item.getLeftDownX()==0&&item.getLeftDownY()==0&&item.getLeftUpX()==0&&item.getLeftUpY()==0;
                    if(allZero){ // 强制把所有的校正区域 X Y都为0的全部改为不使用
                        item.setUse(CalibrationUse.None.getValue());

                        item.setRightDownX(0);
                        item.setRightDownY(0);
                        item.setRightUpX(0);
                        item.setRightUpY(0);
                    }

                    if(item.getUse()==CalibrationUse.None.getValue()){ // 把没有使用的对应的索引放到待用索引
                        mNoneUseIndexOfOriginArray.add(i);
                    }
                }

                //当前索引非法
                if(foundTrashUseIndex==-1&&mNoneUseIndexOfOriginArray.size()>0) {
                    foundTrashUseIndex = mNoneUseIndexOfOriginArray.get(0);
                    mNoneUseIndexOfOriginArray.remove(0);
                }
                //使用第一个闲置的位置
                cloned.setIndexOfOriginArray(foundTrashUseIndex);

                liveData_calibrationArea.postValue(cloned);
            }else{
                KLog.e("ai","json result is null");
            }

        },e->{
            ExceptionHandler.INSTANCE.handle(e);
            liveData_calibrationArea.postValue(null);
        });
    }

    public void setCalibrationConfig(CalibrationArea clonedCalibrationArea){

        if(clonedCalibrationArea==null){
            return;
        }

        //查询同是TRASH USE的可用的重新分配索引位置，没找到则直接返回
        if(foundTrashUseIndex==-1){
            if(mNoneUseIndexOfOriginArray.size()>0){
                //当前索引非法
                foundTrashUseIndex=mNoneUseIndexOfOriginArray.get(0);
                mNoneUseIndexOfOriginArray.remove(0);

                //使用第一个闲置的位置
                clonedCalibrationArea.setIndexOfOriginArray(foundTrashUseIndex);
            }else{
                // With no free slot the user is asked to clear the areas, and nothing is sent.
                liveData_showClearAlert.postValue(null);
                return;
            }
        }

        if(clonedCalibrationArea.getIndexOfOriginArray()==-1){
            return;
        }

        Observable.fromCallable(()->{

            // Removing and then inserting at the same index replaces the slot in place, so the
            // list length and every other slot's position stay unchanged.
            clonedCalibrationArea.setEnable(1);
            originCalibrationAreas.remove(clonedCalibrationArea.getIndexOfOriginArray());
            originCalibrationAreas.add(clonedCalibrationArea.getIndexOfOriginArray(),clonedCalibrationArea);

            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObjectChild = new JSONObject();

            // The whole list is serialized, so every slot is written back, not only the edited
            // one.
            String jsonSal = gson.toJson(originCalibrationAreas);
            JSONArray jsonSalArray = new JSONArray(jsonSal);
            KLog.json("debug",jsonSal.toString());

            try {
                jsonObjectChild.put("SAL", jsonSalArray);
                jsonObject.put("MDVR", jsonObjectChild);

            } catch (JSONException e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
            // Unlike the GET, this body carries only {"MDVR":{"SAL":[...]}}.
            return mBiz.setMDVRConfig(jsonObject.toString());

        }).subscribeOn(Schedulers.io()).subscribe(result->{
            // The integer from setMDVRConfig is posted as-is for the UI to interpret.
            liveData_saveResult.postValue(result);

        },e->ExceptionHandler.INSTANCE.handle(e));
    }

    /**
     * 清空校正区域数据
     */
    public void clearData() {
        // Only local state is reset here, and the slot count is kept. For example, 4 slots become
        // four new CalibrationArea objects with the unused list [0,1,2,3], so the next save claims
        // slot 0.
        int originCount=originCalibrationAreas.size();
        originCalibrationAreas.clear();
        mNoneUseIndexOfOriginArray.clear();
        foundTrashUseIndex=-1;
        for (int i = 0; i < originCount; i++) {
            originCalibrationAreas.add(new CalibrationArea());
            mNoneUseIndexOfOriginArray.add(i);
        }
    }

    public TrashKitchenWasteCalibrationViewModel(Application application) {
        super(application);
    }
}
