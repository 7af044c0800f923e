/*
 * Parses device messages from the SDK and turns them into app state and EventBus events. init
 * registers one static callback with RMNetSDK and uninit removes it. The callback reports online
 * and offline changes, decodes the byte payload as UTF-8 JSON and dispatches on its KEY, or on
 * OPERATION for PARSTATE, covering record status, device info changes, fault reports, lost-object
 * rectangles and GPS satellite lists. Results go to GlobalDataUtils, MyApp, a fault file or
 * EventBus, some as sticky events, and the GPS branch keeps a counter across calls.
 */
package com.prirotor.mdvr.direct;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.entity.RecordStatusEntity;
import com.seldetor.video.entity.SwitchChannelCameraResultEntity;
import com.seldetor.video.utils.GlobalDataUtils;
import com.seldetor.video.view.IconView;
import com.socks.library.KLog;
import com.symetia.ibase.entity.ElectronicLockState;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.rmmiddleware.RMNetSDK;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.BSDCalibration.RemoteDevice;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.entity.CameraStatusEntity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.entity.LoadSensorEntity;
import com.prirotor.mdvr.direct.entity.LostRectResultEntity;
import com.prirotor.mdvr.direct.entity.MsgEvent;
import com.prirotor.mdvr.direct.entity.P2VersionEntity;
import com.prirotor.mdvr.direct.entity.SatelliteInfo;
import com.prirotor.mdvr.direct.util.FileUtils;

import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ConstantRegister {
    /**
     * Counts consecutive UPLOADGPSINFO messages without SI and is touched only by the callback.
     * Trace: three SI-less messages take it to 1, 2 and 3, the third posts empty lists and sets it
     * back to 0, and any message with SI resets it at once.
     */
    private static int noLocationInfoCount;

    /**
     * Held in a static field so init and uninit pass the same instance, letting the unregister
     * match the earlier register.
     */
    private static STNetDeviceCallback mSTNetDeviceCallback = (stNetDevMsgType, param, formId, accountId) -> {
        KLog.e("ai", "MainActivity.deviceMsgCallback() msg type :" + stNetDevMsgType.getValue());
        // Types are compared by getValue(); online and offline are only side effects, and both
        // fall through to the payload handling below.
        if (stNetDevMsgType.getValue() == STNetDevMsgType.NMSG_DEV_ONLINE.getValue()) {
            MainActivity.setNetDevMsgType(stNetDevMsgType);
            KLog.e("ai", "MainActivity.deviceMsgCallback() device online");
        } else if (stNetDevMsgType.getValue() == STNetDevMsgType.NMSG_DEV_OFFLINE.getValue()) {
            KLog.e("ai", "MainActivity.deviceMsgCallback() device offline");
            EventBus.getDefault().post(new MessageEvent.OfflineEvent());
        }
        // Status-only messages with no payload end here after the online or offline handling.
        if (param == null) {
            return;
        }

        String stParam = new String(param, 0, param.length, Charset.forName("utf-8"));
        Log.d("debug", "stNetDevMsgType is " + stNetDevMsgType.getValue() + " " + stParam);

        if (TextUtils.isEmpty(stParam)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(stParam);
            if (!jsonObject.has("KEY") && !jsonObject.has("OPERATION") && !stParam.equals("null")) {
                return;
            }
            String key = "";
            String operation = "";
            if (jsonObject.has("KEY")) {
                key = jsonObject.getString("KEY");
            }
            if (jsonObject.has("OPERATION")) {
                operation = jsonObject.getString("OPERATION");
            }
            // KEY is tested before OPERATION, so a message whose KEY matches one of the first
            // three branches never reaches PARSTATE even if it carries that operation.
            if ("SENDRECORDSTATUS".equals(key)) {
                String param1 = jsonObject.getString("PARAM");
                RecordStatusEntity recordStatusEntity = new Gson().fromJson(param1, RecordStatusEntity.class);

                GlobalDataUtils.getInstance().setRecordStatusEntity(recordStatusEntity);

                // The sticky post keeps the latest RecordStatus so a subscriber registering later
                // still receives it; the same entity is also kept in GlobalDataUtils.
                EventBus.getDefault().postSticky(new MessageEvent.RecordStatus(recordStatusEntity));
            } else if ("DEVINFOCHANGEUPLOAD".equals(key)) {

                String param1 = jsonObject.getString("PARAM");
                if (TextUtils.isEmpty(param1) || "null".equals(param1)) {
                    return;
                }
                JSONObject jsonObject1 = new JSONObject(param1);
                // Only the first of CHNSIG, CAMS, LOAD, ELECLOCK and RDM present is handled; e.g.
                // a payload with both LOAD and RDM posts only the load entity.
                if (jsonObject1.has("CHNSIG")) {
                    SwitchChannelCameraResultEntity switchChannelCameraResultEntity = new Gson().fromJson(param1, SwitchChannelCameraResultEntity.class);
                    EventBus.getDefault().post(switchChannelCameraResultEntity);
                } else if (jsonObject1.has("CAMS")) {
                    Type type1 = new TypeToken<List<CameraStatusEntity>>() {
                    }.getType();
                    List<CameraStatusEntity> cameraStatusEntityList = new Gson().fromJson(jsonObject1.getJSONArray("CAMS").toString(), type1);
                    for (int i = 0; i < cameraStatusEntityList.size(); i++) {
                        CameraStatusEntity cameraStatusEntity = cameraStatusEntityList.get(i);
                        if (cameraStatusEntity != null && "ADAS".equals(cameraStatusEntity.getName())) {
                        } else if (cameraStatusEntity != null && "DSM".equals(cameraStatusEntity.getName())) {
                        }
                    }
                } else if (jsonObject1.has("LOAD")) {
                    LoadSensorEntity load = new Gson().fromJson(jsonObject1.getJSONObject("LOAD").toString(), LoadSensorEntity.class);
                    // Load and lock states are posted sticky, so the latest of each type stays
                    // available to later subscribers.
                    EventBus.getDefault().postSticky(load);
                } else if (jsonObject1.has("ELECLOCK")) {
                    ElectronicLockState load = new Gson().fromJson(jsonObject1.getJSONObject("ELECLOCK").toString(), ElectronicLockState.class);
                    EventBus.getDefault().postSticky(load);
                } else if (jsonObject1.has("RDM")) {
                    Type pictureParamsType = new TypeToken<ArrayList<RemoteDevice>>() {
                    }.getType();
                    ArrayList<RemoteDevice> picParams = new Gson().fromJson(jsonObject1.getJSONArray("RDM").toString(), pictureParamsType);
                    EventBus.getDefault().post(new MessageEvent.ReceiveRemoteDeviceList(picParams));
                }

                // Checked separately from the chain above, so a version response is stored even
                // when one of those fields was also handled; the entity is parsed from the whole
                // PARAM text, not just RESPONSE.
                if (jsonObject1.has("RESPONSE")) {
                    if (jsonObject1.getJSONObject("RESPONSE").has("P2I")) {
                        P2VersionEntity p2VersionEntity = new Gson().fromJson(param1,P2VersionEntity.class);
                        MyApp.getInstance().setP2VersionEntity(p2VersionEntity);

                    }
                }
            } else if ("DEVFAULTUPLOAD".equals(key)) {
                String param1 = jsonObject.getString("PARAM");
                // The raw fault JSON is kept in MyApp and also saved to Previous_Fault.txt under
                // the fault folder.
                MyApp.getInstance().setDevVerifyJsonString(param1);

                FileUtils.createFile(Constant.SAVE_FAULT_FILES_PATH);
                // Deleting before writing leaves the file with only this payload rather than text
                // from an earlier fault report.
                FileUtils.deleteFile(Constant.SAVE_FAULT_FILES_PATH + "Previous_Fault.txt");
                FileUtils.stringWriteInFile(param1, Constant.SAVE_FAULT_FILES_PATH + "Previous_Fault.txt");

            } else if ("PARSTATE".equals(operation)) {
                KLog.e("ai", "PARSTATE  receive param");
                JSONObject paramJsonObject = jsonObject.getJSONObject("PARAMETER");
                LostRectResultEntity lostRectResultEntity = new Gson().fromJson(paramJsonObject.toString(), LostRectResultEntity.class);

                List<IconView.ColorRect> colorRects = new ArrayList<>();
                // Both dimensions come from the same code, e.g. resolutionType 6 gives 1280 by 720
                // and an unknown code gives 0 by 0; they are passed with every rect.
                int resolutionHeight = getHeight(lostRectResultEntity.getResolutionType());
                int resolutionWidth = getWidth(lostRectResultEntity.getResolutionType());
                // Passenger rects are added in green before goods rects in red, all in one list
                // posted with the channel number.
                for (LostRectResultEntity.RectEntity rectEntity : lostRectResultEntity.getPassenegerRects()) {
                    colorRects.add(new IconView.ColorRect(Color.GREEN, rectEntity.x, rectEntity.y,
                            rectEntity.width, rectEntity.height, resolutionWidth, resolutionHeight));
                }
                for (LostRectResultEntity.RectEntity rectEntity : lostRectResultEntity.getGoodsRects()) {
                    colorRects.add(new IconView.ColorRect(Color.RED, rectEntity.x, rectEntity.y,
                            rectEntity.width, rectEntity.height, resolutionWidth, resolutionHeight));
                }
                EventBus.getDefault().post(new MsgEvent.LostRactMsg(lostRectResultEntity.getChannel(), colorRects));
            } else if ("UPLOADGPSINFO".equals(key)) {
                // 有SI字段时，noLocationInfoCount清零
                JSONObject paramJsonObject = jsonObject.getJSONObject("PARAM");
                // Presence of SI counts as satellite data even when its array is empty.
                if (paramJsonObject.has("SI")) {
                    noLocationInfoCount = 0;
                    KLog.e("ai", "location info: has SI, count=" + noLocationInfoCount);
                    Type pictureParamsType = new TypeToken<List<SatelliteInfo>>() {
                    }.getType();
                    List<SatelliteInfo> infoList = new Gson().fromJson(paramJsonObject.getJSONArray("SI").toString(), pictureParamsType);
                    EventBus.getDefault().post(new MessageEvent.ReceiveSatelliteInfoList(infoList));
                    // the location screen and its table take the bare list
                    EventBus.getDefault().post(infoList);
                } else {
                    noLocationInfoCount++;
                    KLog.e("ai", "location info: no SI, count=" + noLocationInfoCount);
                    // 没有SI字段表示没卫星，当收到三次信息都没有返回SI则设置成没星
                    if (noLocationInfoCount >= 3) {
                        // Reset before posting, so another three SI-less messages are needed to
                        // post empty lists again.
                        noLocationInfoCount = 0;
                        EventBus.getDefault().post(new MessageEvent.ReceiveSatelliteInfoList(new ArrayList<>()));
                        // Empty lists go out in both forms, matching the two posts of the SI
                        // branch.
                        EventBus.getDefault().post(new ArrayList<SatelliteInfo>());
                    }
                }
            }
        } catch (JSONException e) {
            // Only org.json errors, such as a missing PARAM, are caught here; a Gson parse failure
            // is a runtime exception and propagates out of the callback.
            ExceptionHandler.INSTANCE.handle(e);
        }

    };

    public static void init() {
        RMNetSDK.registerDevMsgCallback(mSTNetDeviceCallback);
    }

    public static void uninit() {
        RMNetSDK.unregisterDevMsgCallback(mSTNetDeviceCallback);
    }

    /**
     * Maps a resolution type code to frame height; codes 0 and 1 share 144 and codes 3 to 5 share
     * 288, while getWidth tells them apart.
     */
    private static int getHeight(int resolutionType) {
        int resolutionHeight = 0;
        switch (resolutionType) {
            case 0:
            case 1:
                resolutionHeight = 144;
                break;
            case 2:
                resolutionHeight = 240;
                break;
            case 3:
            case 4:
            case 5:
                resolutionHeight = 288;
                break;
            case 6:
                resolutionHeight = 720;
                break;
            case 7:
                resolutionHeight = 1080;
                break;
            case 8:
                resolutionHeight = 576;
                break;
            case 9:
                resolutionHeight = 1920;
                break;
            default:
                resolutionHeight = 0;
                break;
        }
        return resolutionHeight;
    }

    /**
     * Width for the same codes; e.g. code 4 gives 464, which with getHeight's 288 makes 464 by
     * 288, and codes outside 0 to 9 give 0.
     */
    private static int getWidth(int resolutionType) {
        int resolutionWidth = 0;
        switch (resolutionType) {
            case 0:
                resolutionWidth = 176;
                break;
            case 1:
                resolutionWidth = 232;
                break;
            case 2:
                resolutionWidth = 320;
                break;
            case 3:
                resolutionWidth = 352;
                break;
            case 4:
                resolutionWidth = 464;
                break;
            case 5:
                resolutionWidth = 704;
                break;
            case 6:
                resolutionWidth = 1280;
                break;
            case 7:
                resolutionWidth = 1920;
                break;
            case 8:
                resolutionWidth = 2048;
                break;
            case 9:
                resolutionWidth = 2592;
                break;
            default:
                resolutionWidth = 0;
                break;
        }
        return resolutionWidth;
    }

}
