/*
 * Backs a calibration screen that reads and writes sanitation channel settings on the device
 * through GeneralImpl, and converts drawn quadrilaterals between view and image coordinates.
 * getHuanweiConfig loads the MDVR/SANI/HWSAL list into mChannelConfigs. saveHuanweiConfig then
 * edits that cached list in place and sends the whole list back. getChannelUse reads one channel's
 * USE value in a separate request. Device calls run on background schedulers and report results
 * through MutableLiveData via postValue. parseToPoints scales stored corners into a fixed draw
 * order, and parse2Entity sorts four touched points into corners by their angle around the centre
 * and scales them back.
 */
package com.prirotor.mdvr.direct.trash;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.graphics.PointF;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;
import com.symetia.common.STResponseData;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.trash.rcs.TrashRcsArea;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrashRcsCalibrationViewModel extends AndroidViewModel {

    private GeneralImpl mGeneralDevice = GeneralImpl.getInstance();
    public MutableLiveData<String> livedata_showError = new MutableLiveData<>();
    public MutableLiveData<List<TrashRcsArea>> livedata_getTrashArea = new MutableLiveData<>();
    public MutableLiveData<Integer> livedata_saveFinished = new MutableLiveData<>();
    private List<TrashRcsArea> mTrashRcsAreas = new ArrayList<>();

    /**
     * Filled only by getHuanweiConfig; saveHuanweiConfig returns early while it is empty, so a
     * successful get must come before any save.
     */
    private List<HuanweiChannelConfig> mChannelConfigs = new ArrayList<>();
    public MutableLiveData<List<HuanweiChannelConfig>> livedata_getHuanweiChannelConfig = new MutableLiveData<>();

    public MutableLiveData<Integer> liveData_getUseOfChannel = new MutableLiveData<>();

    public TrashRcsCalibrationViewModel(Application application) {
        super(application);
    }

    /**
     * 获取环卫通道配置 (MDVR/SANI/HWSAL)
     */
    public void getHuanweiConfig() {
        // Builds {MODULE: CONFIGMODEL, OPERATION: GET, PARAMETER: {MDVR: {SANI: {HWSAL: "?"}}}},
        // with "?" as the value of the one key being requested.
        Observable.fromCallable(() -> {
            HashMap<String, Object> map = new HashMap<>();
            HashMap<String, Object> parameters = new HashMap<>();
            HashMap<String, Object> mdvr = new HashMap<>();
            HashMap<String, Object> sani = new HashMap<>();
            sani.put("HWSAL", "?");
            mdvr.put("SANI", sani);
            parameters.put("MDVR", mdvr);
            map.put("PARAMETER", parameters);
            map.put("MODULE", "CONFIGMODEL");
            map.put("OPERATION", "GET");
            String param = new Gson().toJson(map);
            STResponseData responseData = mGeneralDevice.getMDVRConfig(param);
            if (!TextUtils.isEmpty(responseData.getResponseStr())) {
                KLog.json("debug", responseData.getResponseStr());

                JSONObject jsonObject = new JSONObject(responseData.getResponseStr());

                if (jsonObject.has("MDVR")) {
                    JSONObject mdvrObj = jsonObject.getJSONObject("MDVR");
                    if (mdvrObj.has("SANI")) {
                        JSONObject saniObj = mdvrObj.getJSONObject("SANI");
                        JSONArray hwsalArr = saniObj.getJSONArray("HWSAL");
                        // Replaces the cached list instead of editing it, so a list handed out
                        // earlier through LiveData is not the one later saves modify; a missing
                        // HWSAL key makes getJSONArray throw a JSONException, which goes to the
                        // same error path.
                        mChannelConfigs = new Gson().fromJson(hwsalArr.toString(),new TypeToken<List<HuanweiChannelConfig>>(){}.getType());
                        livedata_getHuanweiChannelConfig.postValue(mChannelConfigs);
                    } else {
                        // An empty response or a missing MDVR or SANI level throws with the
                        // localized PARAM_ERROR text; ExceptionHandler receives it and nothing is
                        // posted, so observers keep their previous value.
                        throw new NullPointerException(getApplication().getString(ErrorCode.parseCode(ErrorCode.PARAM_ERROR.getCode())));
                    }
                } else {
                    throw new NullPointerException(getApplication().getString(ErrorCode.parseCode(ErrorCode.PARAM_ERROR.getCode())));
                }
            } else {
                throw new NullPointerException(getApplication().getString(ErrorCode.parseCode(ErrorCode.PARAM_ERROR.getCode())));
            }
            // The returned value is ignored; the success consumer below is empty and results
            // arrive only through the LiveData post above.
            return 0;
        }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .subscribe(integer -> {

                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                });
    }

    public void saveHuanweiConfig(int channelNum, int sortId, HuanweiFunctionArea functionArea,int setupPosition) {

        if (functionArea == null) {
            //非法参数
            return;
        }

        // Example: with 4 cached channels, channelNum 4 fails 4 > 3 and returns without posting
        // anything; callers pass non-negative indices.
        if (mChannelConfigs == null || mChannelConfigs.size() == 0 || channelNum > mChannelConfigs.size() - 1) {
            return;
        }

        HuanweiChannelConfig channelConfig = mChannelConfigs.get(channelNum);
        // The setup position is written before the sortId check, so a rejected sortId still leaves
        // the new position in the cache, and it is sent with the next successful save.
        channelConfig.setSetupPosition(setupPosition);
        ArrayList<HuanweiFunctionArea> HuanweiFunctionAreas = channelConfig.getMFunctionList();

        if(sortId > HuanweiFunctionAreas.size()-1){//超过现有数量，暂不处理
            return;
        }

        // Enable is forced to 1 whatever the caller set, and the area replaces the entry at sortId
        // in the cached channel.
        functionArea.setEnable(1);//标定成功后，必须是使能状态
        HuanweiFunctionAreas.set(sortId, functionArea);
        Observable.fromCallable(() -> {

            HashMap<String, Object> map = new HashMap<>();
            HashMap<String, Object> mdvr = new HashMap<>();
            HashMap<String, Object> sani = new HashMap<>();

            // Unlike the GET requests, this payload has no MODULE or OPERATION keys and carries
            // the full channel list; the list is serialized when the task runs on the executor,
            // not when it is queued.
            map.put("MDVR", mdvr);
            mdvr.put("SANI", sani);
            sani.put("HWSAL", mChannelConfigs);
            String param = new Gson().toJson(map);
            // Runs on the same executor as getHuanweiConfig.
            return mGeneralDevice.setMDVRConfig(param);

        }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .subscribe(integer -> {
                    // Posts setMDVRConfig's return code as is; the error branch posts -1 instead.
                    livedata_saveFinished.postValue(integer);
                }, throwable -> {
                    livedata_saveFinished.postValue(-1);
                    ExceptionHandler.INSTANCE.handle(throwable);
                });
    }

    /**
     * 获取指定通道的用途 (MDVR/MAIN/USE)
     */
    public void getChannelUse(int channel) {
        // Requests {MDVR: {MAIN: "?"}} on the io scheduler; with no observeOn, the parsing below
        // also runs on that thread, hence postValue.
        Observable.fromCallable(() -> {
            JSONObject param = new JSONObject();
            JSONObject parameters = new JSONObject();
            JSONObject subParametersOne = new JSONObject();
            JSONObject subParametersTwo = new JSONObject();
            try {
                subParametersOne.put("MAIN", "?");
                parameters.put("MDVR",subParametersOne);
                param.put("MODULE", "CONFIGMODEL");
                param.put("OPERATION", "GET");
                param.put("PARAMETER", parameters);
            } catch (JSONException e) {
                // A build failure is only handled here; the request is still sent with whatever
                // keys were already added.
                ExceptionHandler.INSTANCE.handle(e);
            }
            return mGeneralDevice.getMDVRConfig(param.toString());
        }).subscribeOn(Schedulers.io())
                .subscribe(responseData -> {
                    //解析
                    String data = responseData.getResponseStr();
                    // The checked JSONException from the parsing below can escape this consumer;
                    // RxJava routes such an exception to the error consumer, which then posts -1.
                    if (!TextUtils.isEmpty(data)) {
                        KLog.json("debug", data);

                        JSONObject jsonObject = new JSONObject(data);
                        JSONObject mdvru = jsonObject.getJSONObject("MDVR");
                        JSONArray mainUArr = mdvru.getJSONArray("MAIN");
                        // Example: a 4-entry MAIN array with channel 4 returns here without
                        // posting, so observers keep the old value.
                        if (mainUArr.length() <= channel) {//有可能只有4个通道，传第5个进来
                            return;
                        }
                        JSONObject mainUObj = mainUArr.getJSONObject(channel);

                        if (mainUObj.has("USE")) {
                            liveData_getUseOfChannel.postValue(mainUObj.getInt("USE"));
                        } else {
                            liveData_getUseOfChannel.postValue(-1);
                        }

                    } else {
                        // An empty response only logs; nothing is posted.
                        KLog.e("ai","json result is null");
                    }

                }, throwable -> {
                    KLog.e("ai","error:"+throwable.getMessage());
                    liveData_getUseOfChannel.postValue(-1);
                });
    }


    /**
     * 将实体转换成绘制用的坐标点
     */
    public List<PointF> parseToPoints(HuanweiFunctionArea huanweiFunctionArea, int previewWidth, int previewHeight) {

        // A null argument becomes a fresh entity; a non-null one is mutated in place by the reset
        // below.
        if (huanweiFunctionArea == null) {
            huanweiFunctionArea = new HuanweiFunctionArea();
        }

        int zeroPointCount = 0;

        // A corner counts as zero only when both coordinates are 0; (0, 50) does not count.
        if (huanweiFunctionArea.getLeftUpX() == 0 && huanweiFunctionArea.getLeftUpY() == 0) {
            zeroPointCount++;
        }
        if (huanweiFunctionArea.getRightUpX() == 0 && huanweiFunctionArea.getRightUpY() == 0) {
            zeroPointCount++;
        }
        if (huanweiFunctionArea.getLeftDownX() == 0 && huanweiFunctionArea.getLeftDownY() == 0) {
            zeroPointCount++;
        }
        if (huanweiFunctionArea.getRightDownX() == 0 && huanweiFunctionArea.getRightDownY() == 0) {
            zeroPointCount++;
        }

        // Example: two corners at (0,0) make all eight coordinates 0, so every drawn point lands
        // at the view origin.
        if (zeroPointCount > 1) {//如果有两个以上的点是零点，则全部重置，点无效
            huanweiFunctionArea.setLeftUpX(0);
            huanweiFunctionArea.setLeftUpY(0);
            huanweiFunctionArea.setRightUpX(0);
            huanweiFunctionArea.setRightUpY(0);
            huanweiFunctionArea.setLeftDownX(0);
            huanweiFunctionArea.setLeftDownY(0);
            huanweiFunctionArea.setRightDownX(0);
            huanweiFunctionArea.setRightDownY(0);
        }

        KLog.e("ai", "area ："+huanweiFunctionArea.toString());

        List<PointF> pointFList = new ArrayList<>();

        float leftUPViewX = getDrawDimension(previewWidth, previewHeight, huanweiFunctionArea.getLeftUpX());
        float leftUPViewY = getDrawDimension(previewWidth, previewHeight, huanweiFunctionArea.getLeftUpY());
        PointF leftUp = new PointF(leftUPViewX, leftUPViewY);

        float leftDownViewX = getDrawDimension(previewWidth, previewHeight, huanweiFunctionArea.getLeftDownX());
        float leftDownViewY = getDrawDimension(previewWidth, previewHeight, huanweiFunctionArea.getLeftDownY());
        PointF leftDown = new PointF(leftDownViewX, leftDownViewY);

        float rightDownViewX = getDrawDimension(previewWidth, previewHeight, huanweiFunctionArea.getRightDownX());
        float rightDownViewY = getDrawDimension(previewWidth, previewHeight, huanweiFunctionArea.getRightDownY());
        PointF rightDown = new PointF(rightDownViewX, rightDownViewY);

        float rightUpViewX = getDrawDimension(previewWidth, previewHeight, huanweiFunctionArea.getRightUpX());
        float rightUpViewY = getDrawDimension(previewWidth, previewHeight, huanweiFunctionArea.getRightUpY());
        PointF rightUp = new PointF(rightUpViewX, rightUpViewY);

        // Output order is left-up, left-down, right-down, right-up; parse2Entity does not depend
        // on this order because it re-sorts by angle.
        pointFList.add(leftUp);
        pointFList.add(leftDown);
        pointFList.add(rightDown);
        pointFList.add(rightUp);

        return pointFList;
    }


    /**
     * 点变成实体
     */
    public HuanweiFunctionArea parse2Entity(List<PointF> points, int previewWidth, int previewHeight) {

        // Enable is set before the guards, so the early returns also give an enabled entity with
        // unset coordinates.
        HuanweiFunctionArea HuanweiFunctionArea = new HuanweiFunctionArea();

        //已标定完成，设置使能
        HuanweiFunctionArea.setEnable(1);

        //做一些保护措施，如果没有四个点，就直接返回，不做计算
        if (points.size() != 4) {
            // Any count other than four skips the corner assignment entirely.
            return HuanweiFunctionArea;
        }


        //计算中心点
        PointF centerPoint = new PointF();
        float sumX = 0;
        float sumY = 0;
        for (PointF point : points) {
            sumX += point.x;
            sumY += point.y;
        }
        centerPoint.x = sumX / points.size();
        centerPoint.y = sumY / points.size();

        // A zero sum means, for non-negative coordinates, that every x or every y is 0, as with
        // untouched points at the origin.
        if (sumX == 0 || sumY == 0) {
            return HuanweiFunctionArea;
        }

        // TOP only sets the length of the reference vector pointing straight down from the centre
        // (screen y grows downward); the angle does not depend on it.
        int TOP = 100;
        List<Integer> pointColumArr = new ArrayList<>();
        List<Integer> pointRowArr = new ArrayList<>();
        KLog.e("ai", "point center point:" + centerPoint.x + " - " + centerPoint.y);


        HashMap<Integer, PointF> pointFHashMap = new HashMap<>();
        List<Integer> sortDegrees = new ArrayList<>();

        // 以中心点为顶点、竖直向下为基准，计算每个点的有向角度，按角度排序确定各角
        for (PointF point : points) {
            // Example: centre (100,100) with points (150,50), (150,150), (50,150), (50,50) gives
            // -135, -45, 45 and 135; points right of centre are negative. A point exactly at the
            // centre gives 0/0, so acos returns NaN and the int cast yields 0.
            int degree = getDegree((int) centerPoint.x, (int) centerPoint.y, (int) centerPoint.x, (int) centerPoint.y + TOP, (int) point.x, (int) point.y);
            // Points with the same truncated angle share one key, so the later point replaces the
            // earlier one in the map.
            pointFHashMap.put(degree, point);
            sortDegrees.add(degree);
        }

        Collections.sort(sortDegrees);
        // Ascending order is right-up, right-down, left-down, left-up, so indices 3, 0, 2 and 1
        // pick the corners, as in the example above.
        PointF realLeftUpPoint = pointFHashMap.get(sortDegrees.get(3));
        PointF realRightUpPoint = pointFHashMap.get(sortDegrees.get(0));
        PointF realLeftDownPoint = pointFHashMap.get(sortDegrees.get(2));
        PointF realRightDownPoint = pointFHashMap.get(sortDegrees.get(1));
        // View coordinates go back to image units; see getImageDimension for the scaling and
        // truncation.
        HuanweiFunctionArea.setLeftUpX(getImageDimension(previewWidth, previewHeight, realLeftUpPoint.x));
        HuanweiFunctionArea.setLeftUpY(getImageDimension(previewWidth, previewHeight, realLeftUpPoint.y));
        HuanweiFunctionArea.setRightUpX(getImageDimension(previewWidth, previewHeight, realRightUpPoint.x));
        HuanweiFunctionArea.setRightUpY(getImageDimension(previewWidth, previewHeight, realRightUpPoint.y));
        HuanweiFunctionArea.setLeftDownX(getImageDimension(previewWidth, previewHeight, realLeftDownPoint.x));
        HuanweiFunctionArea.setLeftDownY(getImageDimension(previewWidth, previewHeight, realLeftDownPoint.y));
        HuanweiFunctionArea.setRightDownX(getImageDimension(previewWidth, previewHeight, realRightDownPoint.x));
        HuanweiFunctionArea.setRightDownY(getImageDimension(previewWidth, previewHeight, realRightDownPoint.y));

        return HuanweiFunctionArea;
    }


    /**
     * Returns the whole-degree angle at (x0,y0) between the rays to (x1,y1) and (x2,y2), made
     * negative when x2 > x0; the long parameters keep the squared products from overflowing int.
     */
    private int getDegree(long x0, long y0, long x1, long y1, long x2, long y2) {
        KLog.e("debug", "point DotsCalibrationViewModel.getDegree() called with: vertexPointX = [" + x0 + "], vertexPointY = [" + y0 + "], point0X = [" + x1 + "], point0Y = [" + y1 + "], point1X = [" + x2 + "], point1Y = [" + y2 + "]");
        // Dot product of the two rays; with the downward reference ray it reduces to TOP * (y2 -
        // y0).
        long vector = (x1 - x0) * (x2 - x0) + (y1 - y0) * (y2 - y0);
        KLog.e("ai", "point vector: " + vector);
        // Product of the squared ray lengths, so its square root is |a|·|b| and vector / sqrt is
        // the cosine.
        double sqrt = Math.sqrt((Math.abs(((x1 - x0) * (x1 - x0)))
                + Math.abs(((y1 - y0) * (y1 - y0)))) * (Math.abs(((x2 - x0) * (x2 - x0)))
                + Math.abs(((y2 - y0) * (y2 - y0)))));
        KLog.e("ai", "point sqrt: " + sqrt);

        KLog.e("ai", "point sqrt :" + Math.abs(((x1 - x0) * (x1 - x0))));
        KLog.e("ai", "point sqrt :" + Math.abs(((y1 - y0) * (y1 - y0))));
        KLog.e("ai", "point sqrt :" + Math.abs(((x2 - x0) * (x2 - x0))));
        KLog.e("ai", "point sqrt :" + Math.abs(((y2 - y0) * (y2 - y0))));

        KLog.e("ai", "point sqrt :" + ((Math.abs(((x1 - x0) * (x1 - x0)))
                + Math.abs(((y1 - y0) * (y1 - y0)))) * (Math.abs(((x2 - x0) * (x2 - x0)))
                + Math.abs(((y2 - y0) * (y2 - y0))))));


        // acos gives 0 to π; the int cast truncates before the sign is applied, so 44.9° becomes
        // 44, or -44 to the right of the vertex.
        double radian = Math.acos(vector / sqrt);
        KLog.e("ai", "point radian 弧度 " + radian);

        //把弧度转成角度
        return (int) (radian * 180 / Math.PI) * (x2 > x0 ? -1 : 1);
    }

    /**
     * Both axes are scaled by previewHeight / previewWidth. Example: a 1280x720 preview maps an
     * image value of 640 to 720 * 640 / 1280 = 360.
     */
    private float getDrawDimension(int previewWidth, int previewHeight, int imageDimension) {
        return 1.0f * previewHeight * imageDimension / previewWidth;
    }


    /**
     * Inverse of getDrawDimension: 360 * 1280 / 720 = 640. The int cast truncates, so a round trip
     * can lose the fractional part.
     */
    private int getImageDimension(int previewWidth, int previewHeight, float viewDimension) {
        return (int) (viewDimension * previewWidth * 1.0f / previewHeight);
    }
}
