/*
 * Converts device JSON into app objects, using org.json to walk the structure and one shared Gson
 * to map pieces to classes. analysisFaultInfo turns array F into a list of FaultInfo appended in
 * index order, and fills the record, storage and time fields from R, S and T. It relies on
 * analysisSpecialFault and getFaultInfo, which build FaultInfo objects with hashFault set.
 * getChannelInfo maps RESPONSE.CPI.CH to ChannelInfo objects, and json2List converts any array to
 * a typed list. On JSONException the first two public methods log and return null, while json2List
 * returns what it had parsed.
 */
package com.symetia.ibase.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.symetia.ibase.entity.ChannelInfo;
import com.symetia.ibase.entity.FaultInfo;
import com.symetia.ibase.entity.MainTainInfo;
import com.symetia.ibase.entity.RecordInfo;
import com.symetia.ibase.entity.StorageInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据解析
 * 通过Gson将字符串转化为对象
 */
public class IGsonUtils {

    /**
     * These seven indices name fixed positions in the F array. At each of them the slot must be an
     * array of fault objects, which is collapsed into one parent FaultInfo holding a sub-list.
     */
    private static final int SERINO = 28;

    private static final int SERIMUCH = 29;

    private static final int SERISTAT = 31;

    private static final int AIBOXCERR = 34;

    private static final int REWATCHCERR = 35;

    private static final int DSMCERR = 36;

    private static final int ADASCERR = 37;

    private static Gson gson = new Gson();

    /**
     * 解析故障信息
     *
     * @param faultObj 根据json串的解析得来的JSONObj
     * @return MainTainInfo-整车故障统计数据
     */
    public static MainTainInfo analysisFaultInfo(JSONObject faultObj) {
        MainTainInfo mainTainInfo = new MainTainInfo();
        List<FaultInfo> faultInfos = new ArrayList<FaultInfo>();
        try {
            // getString on an array returns its JSON text, so this only filters out an F that
            // StringUtils.isEmpty rejects.
            if (faultObj.has("F") && !StringUtils.isEmpty(faultObj.getString("F"))) {

//                返回的内容是一个数组
                JSONArray faultJsonArray = faultObj.getJSONArray("F");
                for (int i = 0; i < faultJsonArray.length(); i++) {

                    // A slot judged empty still appends a FaultInfo with hashFault false, so later
                    // entries keep their positions.
                    if (!StringUtils.isEmpty(faultJsonArray.get(i).toString()))

                        if (i == SERINO || i == SERIMUCH || i == SERISTAT) {
                            // getJSONArray throws JSONException if a special slot is not an array.
                            // The catch below then makes the whole call return null.
                            analysisSpecialFault(faultJsonArray.getJSONArray(i), faultInfos);
                        } else {
                            if (AIBOXCERR == i || REWATCHCERR == i || DSMCERR == i || ADASCERR == i) {
                                analysisSpecialFault(faultJsonArray.getJSONArray(i), faultInfos);
                            } else {
                                // A non-empty slot that is neither an object nor an array, such as
                                // a number or bare string, appends nothing. Every later entry then
                                // sits one position earlier.
                                if (faultJsonArray.get(i) instanceof JSONObject) {
                                    getFaultInfo((JSONObject) faultJsonArray.get(i), faultInfos);
                                } else if (faultJsonArray.get(i) instanceof JSONArray) {
                                    // Only the first object of a plain array is used.
                                    // An empty array adds a placeholder with hashFault false.
                                    JSONArray itemArray = faultJsonArray.getJSONArray(i);
                                    if (itemArray.length() > 0) {
                                        getFaultInfo(itemArray.getJSONObject(0), faultInfos);
                                    } else {
                                        FaultInfo emptyInfo = new FaultInfo();
                                        emptyInfo.setHashFault(false);
                                        faultInfos.add(emptyInfo);
                                    }
                                }
                            }

                        }
                    else {
                        FaultInfo faultInfo = new FaultInfo();
                        faultInfo.setHashFault(false);
                        faultInfos.add(faultInfo);
                    }


                }
                // The fault list is set only when F is present. Without F, MainTainInfo keeps
                // whatever it starts with.
                mainTainInfo.setStandardFaultInfos(faultInfos);

            }
            // Unlike F and S, R is not checked for emptiness. getJSONObject throws if R is not an
            // object, and the method then returns null.
            if (faultObj.has("R")) {
//                返回的内容是一个对象
                JSONObject recordObj = faultObj.getJSONObject("R");
//                封装记录对象信息并返回
                mainTainInfo.setRecordInfo(gson.fromJson(recordObj.toString(), RecordInfo.class));

            }
            // getString yields JSON text for either a string value or a nested object, so Gson can
            // parse S in both forms.
            if (faultObj.has("S") && !StringUtils.isEmpty(faultObj.getString("S"))) {
                String storageInfoStr = faultObj.getString("S");
                mainTainInfo.setStorageInfo(gson.fromJson(storageInfoStr, StorageInfo.class));
            }

            if (faultObj.has("T") && !StringUtils.isEmpty(faultObj.getString("T"))) {
                mainTainInfo.setMainTainLastTime(faultObj.getString("T"));
            }

            return mainTainInfo;
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
            return null;

        }
    }

    /**
     * 传感器类数据的解析
     *
     * @param faultArray 数组
     * @param faultInfos 传感器故障列表信息
     */
    private static void analysisSpecialFault(JSONArray faultArray, List<FaultInfo> faultInfos) throws JSONException {
        // Each non-empty element becomes a child FaultInfo in specialList. One parent is then
        // appended: hashFault true with the children when at least one exists, false otherwise.
        // Example: [{…},{…},""] gives a parent with two children. A non-empty element that is not
        // a JSONObject fails the cast with ClassCastException, which analysisFaultInfo's
        // JSONException handler does not catch.
        List<FaultInfo> specialList = new ArrayList<FaultInfo>();
        if (!StringUtils.isEmpty(faultArray.toString())) {
            FaultInfo faultInfo = new FaultInfo();
            for (int j = 0; j < faultArray.length(); j++) {
                if (!StringUtils.isEmpty(faultArray.get(j).toString())) {
                    JSONObject faultObj = (JSONObject) faultArray.get(j);
                    getFaultInfo(faultObj, specialList);
                }
            }
            if (specialList.size() > 0) {
                faultInfo.setFaultInfosList(specialList);
                faultInfo.setHashFault(true);
            } else {
                faultInfo.setHashFault(false);
            }
            faultInfos.add(faultInfo);
        }
    }

    /**
     * 获取故障信息（gson非常的方便一步解析）
     *
     * @param faultObj    JSON串
     * @param faultInfos
     */
    private static void getFaultInfo(JSONObject faultObj, List<FaultInfo> faultInfos) throws JSONException {
        // Null objects add nothing. Otherwise Gson maps the object's fields, and hashFault is
        // forced to true because a real entry was found.
        FaultInfo faultInfo;
        if (faultObj != null) {
//            通过gson将faultObj.toString转化为FaultInfo
            faultInfo = gson.fromJson(faultObj.toString(), FaultInfo.class);
            faultInfo.setHashFault(true);
            faultInfos.add(faultInfo);
        }
    }

    /**
     * 解析通道信息
     *
     * @param channelInfoStr 原始数据
     * @return 通道信息
     */
    public static List<ChannelInfo> getChannelInfo(String channelInfoStr) {
        // Null or empty input, or input without RESPONSE, gives an empty list. A missing CPI or
        // CH, a non-object CPI, or malformed JSON gives null. Otherwise the list has one slot per
        // CH element. Example: CH of [{…},""] gives [ChannelInfo, null].
        List<ChannelInfo> list = new ArrayList<ChannelInfo>();
        if (StringUtils.isEmpty(channelInfoStr)) {
            return list;
        }
        try {
            JSONObject jsonObject = new JSONObject(channelInfoStr);
            if (!jsonObject.has("RESPONSE")) {
                return list;
            }
            JSONObject responseObj = jsonObject.getJSONObject("RESPONSE");
            if (responseObj.has("CPI") && null != responseObj.get("CPI")) {
                JSONObject channelObj = responseObj.getJSONObject("CPI");
                if (channelObj.has("CH") || null == channelObj.get("CH")) {
                    JSONArray statusArray = channelObj.getJSONArray("CH");
                    for (int i = 0; i < statusArray.length(); i++) {
                        // The null placeholder keeps list positions aligned with CH indices.
                        if (StringUtils.isEmpty(statusArray.getString(i))) {
                            list.add(null);
                        } else {
                            String channelInfoJson = statusArray.getString(i);
                            list.add(gson.fromJson(channelInfoJson, ChannelInfo.class));

                        }
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (JSONException e) {
            Log.e("getChannelInfo", e.getMessage());
            return null;
        }
        return list;
    }

    /**
     * 将多个JSON封装成列表
     *
     * @param jsonArray json
     * @param cls
     * @param <T>
     * @return
     */
    public static <T> List<T> json2List(JSONArray jsonArray, Class<T> cls) {

        // Each element goes through getString, which returns an object's JSON text, and then
        // through Gson. On JSONException the loop stops and the items parsed so far are returned,
        // so the result is never null. Gson's own parse exceptions are not caught here.
        List<T> listT = new ArrayList<T>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                String json = jsonArray.getString(i);
                T t = gson.fromJson(json, cls);
                listT.add(t);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listT;
    }

}
