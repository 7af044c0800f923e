/*
 * Builds the device-module status table from two sources: device queries give cellular, Wi-Fi,
 * positioning, Bluetooth and eSIM rows, and pushed device messages give OBD, accessory, fan,
 * control-box, battery and CAN rows. getData reads the operations snapshot and Bluetooth status on
 * the caller's thread and fetches eSIM status on a new thread. fillView turns the snapshot into
 * fixed rows, and deviceMsgCallback rebuilds the message-driven rows. Each of these paths clears
 * the TableLayout and re-adds the fixed, eSIM and callback lists in that order, so each path must
 * leave the other two lists untouched. Work arriving from background threads reaches the views
 * through RxJava's main-thread scheduler or TableLayout.post.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.symetia.common.STQueryStatusType;
import com.symetia.ibase.entity.BDStateEntity;
import com.symetia.ibase.entity.DevOpsEntity;
import com.symetia.ibase.entity.DeviceStatus;
import com.symetia.ibase.entity.GlonassEntity;
import com.symetia.ibase.entity.GpsStateEntity;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.ibase.entity.MixPlanetEntity;
import com.symetia.ibase.entity.ModuleInfoEntity;
import com.symetia.ibase.entity.OBDInfo;
import com.symetia.ibase.entity.ThreeGEntity;
import com.symetia.ibase.entity.WifiStateEntity;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.DeviceMainType;
import com.prirotor.mdvr.direct.common.DeviceSubType;
import com.prirotor.mdvr.direct.entity.BluetoothEntity;
import com.prirotor.mdvr.direct.entity.CommunicationModuleName;
import com.prirotor.mdvr.direct.entity.DeviceInfo;
import com.prirotor.mdvr.direct.entity.EsimEntity;
import com.prirotor.mdvr.direct.versions.VersionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function3;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as a BaseManager table source and as the device message listener that getData hands
 * to BaseBiz.
 */
public class DeviceModulelManager extends BaseManager implements STNetDeviceCallback {

    /**
     * Rows built by fillView from the operations snapshot and Bluetooth status; cleared and
     * refilled in place on each fillView, so readers holding the same list see the new contents.
     */
    private List<View> fixedViews =new CopyOnWriteArrayList<>();
    /**
     * Rows rebuilt from device messages: the posted rebuild concatenates mListFromUploadGps and
     * then mListFromDevInfoChange into this list.
     */
    private List<View> callbackViews =new CopyOnWriteArrayList<>();
    /**
     * eSIM rows; the background query replaces this reference with a new list instead of mutating
     * it, so fillView's rebuild uses whatever list was last assigned.
     */
    private List<View> esimViews =new CopyOnWriteArrayList<>();
    /**
     * Snapshot read by fillView; until getData has run it is null and make3GWifiGpsView returns no
     * rows.
     */
    private DevOpsEntity mDevOpsEntity;
    @Override
    public void getData(){
        // Both queries run synchronously on the caller's thread, so fillView can read their
        // results right after getData returns.
        mDevOpsEntity = mGeneral.queryDevOps();
        mBluetoothEntity = getBluetoothStatus();
        // The eSIM query runs on a new thread and its result is applied on the main thread because
        // it touches views; setUploadStateInfo(true) runs on that worker thread just before the
        // query.
        Observable.fromCallable(() -> {
            mGeneral.setUploadStateInfo(true);
            return getEsimStatus();
        }).subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(entity -> {
            esimViews = makeEsimViews(entity);
            // The table is emptied before the three lists are re-added; without it every row would
            // be appended a second time.
            tableLayout.removeAllViews();
            updateAllViewListToTableLayout(tableLayout,fixedViews,esimViews,callbackViews);
        },
        e -> {
            // On failure esimViews keeps its previous rows and the table is not rebuilt.
            ExceptionHandler.INSTANCE.handle(e);
        });
        // The callback is registered on each getData; childClear is the matching unregistration.
        BaseBiz.registerDevMsgCallback(this);
    }
    /**
     * Table handed over by the last fillView; deviceMsgCallback drops messages while it is null
     * and uses it to post work to the main thread.
     */
    TableLayout tableLayout;
    @Override
    public void fillView(TableLayout tableLayout) {
        this.tableLayout =tableLayout;
        // Only the fixed rows are rebuilt here; esimViews and callbackViews keep what the
        // asynchronous and message paths last produced.
        fixedViews.clear();
        fixedViews.addAll(make3GWifiGpsView(mDevOpsEntity));
        fixedViews.addAll(makeBluetoothViews(mBluetoothEntity));
        tableLayout.removeAllViews();
        updateAllViewListToTableLayout(tableLayout,fixedViews,esimViews,callbackViews);

    }

    @Override
    public boolean needRegularRefresh() {
        // Regular refresh is decided solely by the VersionManager flag.
        if(VersionManager.common_device_should_auto_refresh){
            return true;
        }
        return false;
    }

    @Override
    public void childClear() {
        // Stops device messages from reaching this manager after the screen is cleared.
        BaseBiz.unRegisterDevMsgCallback(this);
    }

    /**
     * Turns one cellular module entity into table lines, with deviceName only on the first line so
     * the block reads as one group. A null entity still yields a block of default texts such as
     * not exist and unknown rather than no lines. The optional dial-interface, IP and IMEI/IMSI
     * lines depend on VersionManager flags and, for the dial line, on the login result.
     */
    public List<LineData> convert3G4GData2Lines(ThreeGEntity threeGEntity, String deviceName) {
        // Labels are picked by index below, so reordering this array changes which title each line
        // receives.
        int[] titleIds = {R.string.module_status, R.string.sim_status, R.string.dial_status, R.string.device_module_communication_model, R.string.net_type
        , R.string.signal_powerful, R.string.ip_address, R.string.version_msg, R.string.IMEI, R.string.IMSI, R.string.dial_type,
        R.string.ipv4_address, R.string.ipv6_address, R.string.ip_protocol_type};
        List<LineData> lineDatas = new ArrayList<>();

        String caption = getString(R.string.not_exist);//模块状态，固定写死，默认：不存在
        if (threeGEntity != null) {
            // Codes 0 and 2 both read as not exist; only code 1 reads as exist, and any other code
            // keeps the default.
            switch (threeGEntity.getSt()) {
                case 0:
                    caption = getString(R.string.not_exist);//不存在
                    break;
                case 1:
                    caption = getString(R.string.exist);//存在
                    break;
                case 2:
                    caption = getString(R.string.not_exist);//不存在
                    break;
            }
        }


        String simStatusTxt = getString(R.string.not_exist);//sim卡状态，固定写死，默认：不存在
        if (threeGEntity != null) {
            // Codes 0 to 3 map to four texts; any other code keeps the not-exist default.
            switch (threeGEntity.getSimCardStatus()) {
                case 0:
                    simStatusTxt = getString(R.string.not_exist);//不存在
                    break;
                case 1:
                    simStatusTxt = getString(R.string.exist);//存在
                    break;
                case 2:
                    simStatusTxt = getString(R.string.device_manager_sim_status_item3);
                    break;
                case 3:
                    simStatusTxt = getString(R.string.device_manager_sim_status_item4);
                    break;
            }
        }

        String dialStatusStr = getString(R.string.unknown);
        if (threeGEntity != null) {
            // Dial codes 0 to 5 map to six texts; any other code, like a null entity, leaves
            // unknown.
            switch (threeGEntity.getDialStatus()) {
                case 0:
                    dialStatusStr = getString(R.string.device_manager_dail_status_item1);
                    break;
                case 1:
                    dialStatusStr = getString(R.string.device_manager_dail_status_item2);
                    break;
                case 2:
                    dialStatusStr = getString(R.string.device_manager_dail_status_item3);
                    break;
                case 3:
                    dialStatusStr = getString(R.string.device_manager_dail_status_item4);
                    break;
                case 4:
                    dialStatusStr = getString(R.string.device_manager_dail_status_item5);
                    break;
                case 5:
                    dialStatusStr = getString(R.string.device_manager_dail_status_item6);
                    break;
            }
        }

        String communicationModelStr = getString(R.string.unknown);
        // A module name of 0 is shown as unknown; any nonzero value is resolved through
        // CommunicationModuleName.
        if (threeGEntity != null && threeGEntity.getModuleName() != 0) {
            communicationModelStr = CommunicationModuleName.INSTANCE.getCommunicationModelName(threeGEntity.getModuleName());
        }

        String netTypeStr = getString(R.string.unknown);
        // Network type is filled only when the module status code is 1; for example st=1 with nt=2
        // gives the third server-type text, while st=0 keeps unknown whatever nt holds.
        if (threeGEntity != null && threeGEntity.getSt() == 1) {
            netTypeStr = getServerTypeString(threeGEntity == null ? -1 : threeGEntity.getNt());
        }

        // When there is no entity, -1 is passed for both the signal level and the second value
        // given to the drawable helper.
        int draSignal = getSimCardSignalDrawableId(threeGEntity == null ? -1 : threeGEntity.getSi(), threeGEntity == null ? -1 : threeGEntity.getNm());

        String ip = getString(R.string.unknown);
        if (threeGEntity != null && !TextUtils.isEmpty(threeGEntity.getIp())) {
            ip = threeGEntity.getIp();
        }

        String ipv6 = "";
        String ipType = "";
        // Codes 0, 1 and 2 name IPv4, IPv6 or both; -1 and any other code leave ipType empty,
        // which suppresses the protocol line further down.
        if(threeGEntity != null && threeGEntity.getIpType() != -1){
            switch (threeGEntity.getIpType()){
                case 0:
                    ipType = getString(R.string.ipv4);
                    break;
                case 1:
                    ipType = getString(R.string.ipv6);
                    break;
                case 2:
                    ipType  = getString(R.string.ipv4_ipv6);
                    break;
                default:
                    break;

            }
        }
        if (threeGEntity != null && !TextUtils.isEmpty(threeGEntity.getIpv6Address())){
            ipv6 = threeGEntity.getIpv6Address();
        }
        String version = getString(R.string.unknown);
        if (threeGEntity != null && !TextUtils.isEmpty(threeGEntity.getVersioninfo())) {
            version = threeGEntity.getVersioninfo();
        }

        String imei = getString(R.string.unknown);
        if (threeGEntity != null && !TextUtils.isEmpty(threeGEntity.getImei())) {
            imei = threeGEntity.getImei();
        }

        String imsi = getString(R.string.unknown);
        if (threeGEntity != null && !TextUtils.isEmpty(threeGEntity.getSim())) {
            imsi = threeGEntity.getSim();
        }
        // Defaults to PPP; interface text containing PPP in any letter case, such as ppp0, gives
        // PPP, and any other text, such as wwan0, gives GobiNet.
        String dialType = "PPP";
        if (threeGEntity != null && !TextUtils.isEmpty(threeGEntity.getInterfaceInfo())) {
            dialType = threeGEntity.getInterfaceInfo();
            if (dialType.toUpperCase().contains("PPP")){
                dialType = "PPP";
            }else {
                dialType = "GobiNet";
            }
        }

        // Module status, SIM status and dial status are always the first three lines, in this
        // order.
        lineDatas.add(new LineData(deviceName, getString(titleIds[0]), caption, 0));
        lineDatas.add(new LineData("", getString(titleIds[1]), simStatusTxt, 0));
        lineDatas.add(new LineData("", getString(titleIds[2]), dialStatusStr, 0));
        LoginResult loginResult = GlobalDataUtils.getInstance().getLoginResult();
        // The dial-interface line appears only when the dial status code is 2, a login result
        // exists with one specific client name, and the VersionManager flag is on.
        if (threeGEntity != null && threeGEntity.getDialStatus() == 2 && loginResult != null && "CUSTOMER_02.3250_DC".equals(loginResult.getClientName())) {
            if (VersionManager.common_device_showDeviceModuleNetworkDialInterface){
                lineDatas.add(new LineData("", getString(titleIds[10]), dialType, 0));
            }
        }
        lineDatas.add(new LineData("", getString(titleIds[3]), communicationModelStr, 0));
        lineDatas.add(new LineData("", getString(titleIds[4]), netTypeStr, 0));
        // The signal line carries a drawable id instead of text; a nonzero imageId makes
        // make3GWifiGpsView show the image in place of the value.
        lineDatas.add(new LineData("", getString(titleIds[5]), "", draSignal));
        if (VersionManager.common_device_showDeviceModuleCommunicationIP){
            // The protocol line is skipped when ipType stayed empty, that is, for a null entity or
            // a code outside 0 to 2.
            if (!TextUtils.isEmpty(ipType)){
                lineDatas.add(new LineData("", getString(titleIds[13]), ipType, 0));
            }
            lineDatas.add(new LineData("", getString(titleIds[11]), ip, 0));
            // getIpType is reached only when ipv6 is non-empty, which requires a non-null entity;
            // an IPv4-only type 0 hides the IPv6 line even when an address was reported.
            if (!TextUtils.isEmpty(ipv6) && threeGEntity.getIpType() != 0){
                lineDatas.add(new LineData("", getString(titleIds[12]), ipv6, 0));
            }
        }

        // The version line is always present; IMEI and IMSI each depend on their own flag.
        lineDatas.add(new LineData("", getString(titleIds[7]), version, 0));
        if (VersionManager.common_device_showDeviceModuleCommunicationIMEI){
            lineDatas.add(new LineData("", getString(titleIds[8]), imei, 0));
        }
        if (VersionManager.common_device_showDeviceModuleCommunicationIMSI){
            lineDatas.add(new LineData("", getString(titleIds[9]), imsi, 0));
        }
        return lineDatas;
    }

    /**
     * Builds the eleven labels on each call and uses the code as a list index. Codes 0 to 10
     * select a label, and code 10 gets the item255 text; -1 or any code of 11 or more, 255
     * included, gives unknown. For example, code 3 returns the item4 text.
     */
    private String getServerTypeString(int code) {
        List<String> serverList = new ArrayList();
        serverList.add(getString(R.string.server_type_item1));
        serverList.add(getString(R.string.server_type_item2));
        serverList.add(getString(R.string.server_type_item3));
        serverList.add(getString(R.string.server_type_item4));
        serverList.add(getString(R.string.server_type_item5));
        serverList.add(getString(R.string.server_type_item6));
        serverList.add(getString(R.string.server_type_item7));
        serverList.add(getString(R.string.server_type_item8));
        serverList.add(getString(R.string.server_type_item9));
        serverList.add(getString(R.string.server_type_item10));
        serverList.add(getString(R.string.server_type_item255));
        if (code >= serverList.size() || code == -1) {
            return getString(R.string.unknown);
        }
        return serverList.get(code);
    }

    /**
     * Builds the Wi-Fi block, whose first line carries the Wi-Fi title and status. ESSID, IPv4 and
     * MAC lines each need both a non-null entity and their own flag, so a null entity leaves only
     * the status line and, when the drawable helper gives an id, the signal line.
     */
    private List<LineData> convertWifiData2Lines(WifiStateEntity wifiStateEntity) {
        int[] titleIds = {R.string.module_status, R.string.signal_powerful, R.string.essid, R.string.ipv4_address, R.string.mac_address, R.string.ipv6_address};
        List<LineData> lineDatas = new ArrayList<>();
        String wifiStatusStr = getString(R.string.not_exist);
        if (wifiStateEntity != null) {
            // Codes 0 and 1 read as not exist and exist, code 2 has its own text, and any other
            // code keeps not exist.
            switch (wifiStateEntity.getMs()) {
                case 0:
                    wifiStatusStr = getString(R.string.not_exist);
                    break;
                case 1:
                    wifiStatusStr = getString(R.string.exist);
                    break;
                case 2:
                    wifiStatusStr = getString(R.string.device_manager_wifi_module_status_item3);
                    break;
            }
        }

        // -1 stands in for the signal level when there is no entity; a -1 result from the helper
        // drops the signal line below.
        int signalDraId = getWifiSignalDrawableId(wifiStateEntity == null ? -1 : wifiStateEntity.getSl());

        String essid = getString(R.string.unknown);
        if (wifiStateEntity != null && !TextUtils.isEmpty(wifiStateEntity.getId())) {
            essid = wifiStateEntity.getId();
        }

        String ip = getString(R.string.unknown);
        if (wifiStateEntity != null && !TextUtils.isEmpty(wifiStateEntity.getIP())) {
            ip = wifiStateEntity.getIP();
        }

        String macStr = getString(R.string.unknown);
        if (wifiStateEntity != null && !TextUtils.isEmpty(wifiStateEntity.getMAC())) {
            macStr = wifiStateEntity.getMAC();
        }

        String ipv6 = "";
        if(wifiStateEntity != null && !TextUtils.isEmpty(wifiStateEntity.getIpv6Address())){
            ipv6 = wifiStateEntity.getIpv6Address();
        }

        lineDatas.add(new LineData(getString(R.string.wifi_module), getString(titleIds[0]), wifiStatusStr, 0));

        //有信号强度图片
        if (signalDraId != -1) {
            lineDatas.add(new LineData("", getString(titleIds[1]), "", signalDraId));
        }

        if (VersionManager.common_device_showDeviceModuleWifiEssid && wifiStateEntity != null){
            lineDatas.add(new LineData("", getString(titleIds[2]), essid, 0));
        }

        if (VersionManager.common_device_showDeviceModuleWifiIP && wifiStateEntity != null){
            lineDatas.add(new LineData("", getString(titleIds[3]), ip, 0));
            // The all-zero address "::" is treated like an empty one, so no IPv6 line is added for
            // it.
            if (!TextUtils.isEmpty(ipv6) && !ipv6.equals("::")){
                lineDatas.add(new LineData("", getString(titleIds[5]), ipv6, 0));
            }
        }

        if (VersionManager.common_device_showDeviceModuleWifiMac && wifiStateEntity != null){
            lineDatas.add(new LineData("", getString(titleIds[4]), macStr, 0));
        }

        return lineDatas;
    }

    /**
     * Builds one positioning block. isGpsNotExist switches the default status to no positioning
     * module, and shouldShowDetailInfo adds the angle and speed lines. Status codes 2 and 3
     * override either default. For example, s=2 with n=7 shows signal normal, the device name as
     * source and 7 satellites.
     */
    private List<LineData> convertGpsData2Lines(GpsStateEntity gpsStateEntity, boolean isGpsNotExist, boolean shouldShowDetailInfo, String deviceName) {
        int[] titleIds = {R.string.module_status, R.string.positioning_data_source, R.string.satellite_cell_number, R.string.satellite_angle, R.string.satellite_speed};
        List<LineData> lineDatas = new ArrayList<>();
        String gpsStatusStr = getString(R.string.not_exist);
        if (isGpsNotExist) {
            gpsStatusStr = getString(R.string.no_positioning_module);
        }

        if (gpsStateEntity != null && gpsStateEntity.getS() == 2) {
            gpsStatusStr = getString(R.string.signal_normal);
        } else if (gpsStateEntity != null && gpsStateEntity.getS() == 3) {
            gpsStatusStr = getString(R.string.signal_invalid);
        }

        String datasource = getString(R.string.unknown);
        String satelliteNums = getString(R.string.unknown);
        String angle = getString(R.string.unknown);
        String speed = getString(R.string.unknown);
        // Source, satellite count, angle and speed stay unknown unless the status code is 2 or 3;
        // angle and speed also need the detail object.
        boolean shouldShowInfo = gpsStateEntity != null && (gpsStateEntity.getS() == 2 || gpsStateEntity.getS() == 3);
        if (shouldShowInfo) {
            datasource = deviceName;
            satelliteNums = gpsStateEntity.getN() + "";
            if (gpsStateEntity.getGpsDetail() != null) {
                // Raw values are divided by 100 as floats; for example an angle of 9050 becomes
                // "90.5" and a speed of 1234 becomes "12.34".
                angle = gpsStateEntity.getGpsDetail().getAngle() / 100f + "";
                speed = gpsStateEntity.getGpsDetail().getSpeed() / 100f + "";
            }
        }

        // Status, data source and satellite count are always added; angle and speed only when the
        // caller asked for detail.
        lineDatas.add(new LineData(getString(R.string.gps_module), getString(titleIds[0]), gpsStatusStr, 0));
        lineDatas.add(new LineData("", getString(titleIds[1]), datasource, 0));
        lineDatas.add(new LineData("", getString(titleIds[2]), satelliteNums, 0));

        if (shouldShowDetailInfo) {
            lineDatas.add(new LineData("", getString(titleIds[3]), angle, 0));
            lineDatas.add(new LineData("", getString(titleIds[4]), speed, 0));
        }

        return lineDatas;
    }

    /**
     * Rows from the latest UPLOADGPSINFO and DEVINFOCHANGEUPLOAD messages, kept apart so a message
     * of one key rebuilds its own part while the other part is reused unchanged; both are touched
     * only inside posted runnables.
     */
    private List<View> mListFromUploadGps = new ArrayList<>();
    private List<View> mListFromDevInfoChange = new ArrayList<>();
    /**
     * Decodes the payload as UTF-8 JSON and needs both PARAM and KEY; only the two known keys are
     * handled, and any other message returns without touching views. Parsing runs on the calling
     * thread, and view work is posted to the table. After either key, a second post rebuilds the
     * whole table; it is queued behind the list-building post, so the rebuild sees the updated
     * list.
     */
    @Override
    public void deviceMsgCallback(STNetDevMsgType msgType, byte[] datas, int param1, int param2) {
        // Messages that arrive before fillView has supplied a table are dropped rather than
        // queued.
        if (datas != null && tableLayout != null) {
            String str = new String(datas, 0, datas.length, Charset.forName("utf-8"));
            try {
                JSONObject jsonObject = new JSONObject(str);
                if (!jsonObject.has("PARAM")) {
                    return;
                }
                if (!jsonObject.has("KEY")) {
                    return;
                }
                String key = jsonObject.getString("KEY");

                if (!key.equals("UPLOADGPSINFO") && !key.equals("DEVINFOCHANGEUPLOAD")){
                    return;
                }
                String param = jsonObject.getString("PARAM");
                if (key.equals("UPLOADGPSINFO")){
                    ModuleInfoEntity moduleInfoEntity = new Gson().fromJson(param, ModuleInfoEntity.class);
                    // With no entity there is nothing to show, so neither post is queued.
                    if (moduleInfoEntity == null) return;

                    // All last-known accessory state below is read and written only inside this
                    // main-thread runnable.
                    tableLayout.post(() -> {
                        mListFromUploadGps.clear();
                        // OBD data counts as missing when it is absent, its connect status is -1,
                        // or the display flag is off. The last known info survives up to two
                        // consecutive misses. For example, the sequence present, miss, miss keeps
                        // the row, and a third miss brings the counter to 3 and removes the row. A
                        // present value resets the counter.
                        if (moduleInfoEntity.getOBDInfo() == null || moduleInfoEntity.getOBDInfo().getObdConnectStatus() == -1 || !VersionManager.common_device_showDeviceModuleOBDConnectStatus) {
                            mCountOfCountinuousNullObdInfo++;
                            if (mCountOfCountinuousNullObdInfo >= 3) {
                                lastObdInfo = null;
                            }
                        } else {
                            lastObdInfo = moduleInfoEntity.getOBDInfo();
                            mCountOfCountinuousNullObdInfo = 0;
                        }
                        if (lastObdInfo != null) {
                            int connectStatus = R.string.tv_device_status_normal;
                            // Only status 1 reads as normal; any other value reads as unconnected.
                            if (1 != lastObdInfo.getObdConnectStatus()) {
                                connectStatus = R.string.connect_status_unconnected;//未连接
                            }
                            //新增obd模块
                            View view = setSingleDeviceRow(getString(R.string.obd_module), getString(R.string.module_status), getString(connectStatus));
                            mListFromUploadGps.add(view);
                        }

                        // Same three-miss rule as OBD, with -1 marking a message that lacks the
                        // status.
                        if (moduleInfoEntity.getRwatchStatus() == -1) {
                            mCountOfCountinuousNullRwatchState++;
                            if (mCountOfCountinuousNullRwatchState >= 3) {
                                lastRwatchConnectStatus = -1;
                            }
                        } else {
                            lastRwatchConnectStatus = moduleInfoEntity.getRwatchStatus();
                            mCountOfCountinuousNullRwatchState = 0;
                        }
                        if (lastRwatchConnectStatus != -1) {
                            int connectStatus = R.string.tv_device_status_normal;
                            if (1 != lastRwatchConnectStatus) {
                                connectStatus = R.string.connect_status_unconnected;
                            }
                            //rewatch模块 不管连不连接都显示
                            View view = setSingleDeviceRow(getString(R.string.rewatch_module), getString(R.string.module_status), getString(connectStatus));
                            mListFromUploadGps.add(view);
                        }

                        // Same three-miss rule for the sound-and-light alarm, again with -1 as
                        // missing.
                        if (moduleInfoEntity.getSoundLightAlarmStatus() == -1) {
                            mCountOfCountinuousNullSoundLightState++;
                            if (mCountOfCountinuousNullSoundLightState >= 3) {
                                lastSoundLightConnectStatus = -1;
                            }
                        } else {
                            lastSoundLightConnectStatus = moduleInfoEntity.getSoundLightAlarmStatus();
                            mCountOfCountinuousNullSoundLightState = 0;
                        }
                        if (lastSoundLightConnectStatus != -1) {
                            int connectStatus = R.string.tv_device_status_normal;
                            if (1 != lastSoundLightConnectStatus) {
                                connectStatus = R.string.connect_status_unconnected;
                            }
                            View view = setSingleDeviceRow(getString(R.string.sound_light_alarm_module), getString(R.string.module_status), getString(connectStatus));
                            mListFromUploadGps.add(view);
                        }

                        // The fan counts as missing when FanInfo is absent or its status is -1;
                        // status 1 shows fan on and any other value shows fan off.
                        if (moduleInfoEntity.getFanInfo() == null || moduleInfoEntity.getFanInfo().getStatus() == -1) {
                            mCountOfCountinuousNullFanState++;
                            if (mCountOfCountinuousNullFanState >= 3) {
                                lastFanConnectStatus = -1;
                            }
                        } else {
                            lastFanConnectStatus = moduleInfoEntity.getFanInfo().getStatus();
                            mCountOfCountinuousNullFanState = 0;
                        }
                        if (lastFanConnectStatus != -1) {
                            int connectStatus = R.string.fan_status_on;
                            if (1 != lastFanConnectStatus) {
                                connectStatus = R.string.fan_status_off;
                            }
                            View view = setSingleDeviceRow(getString(R.string.fan_module), getString(R.string.module_status), getString(connectStatus));
                            mListFromUploadGps.add(view);
                        }

                        // Same three-miss rule for the control box; status 1 reads as normal and
                        // anything else as unconnected.
                        if (moduleInfoEntity.getControlBoxStatus() == -1) {
                            mCountOfCountinuousNullControlBoState++;
                            if (mCountOfCountinuousNullControlBoState >= 3) {
                                lastControlBoxConnectStatus = -1;
                            }
                        } else {
                            lastControlBoxConnectStatus = moduleInfoEntity.getControlBoxStatus();
                            mCountOfCountinuousNullControlBoState = 0;
                        }
                        if (lastControlBoxConnectStatus != -1) {
                            int connectStatus = R.string.tv_device_status_normal;
                            if (1 != lastControlBoxConnectStatus) {
                                connectStatus = R.string.connect_status_unconnected;
                            }
                            View view = setSingleDeviceRow(getString(R.string.control_box), getString(R.string.module_status), getString(connectStatus));
                            mListFromUploadGps.add(view);
                        }

                        // The battery list counts as missing when the device status or its list is
                        // absent or the flag is off; battery rows are rebuilt from the last kept
                        // list on each message.
                        if (moduleInfoEntity.getDeviceStatus() == null || moduleInfoEntity.getDeviceStatus().getBatteryInfoList() == null || !VersionManager.common_device_showDeviceModuleBatteryInfo) {
                            mCountOfContinuousNullBatteryInfo++;
                            if (mCountOfContinuousNullBatteryInfo >= 3) {
                                lastBatteryInfoList = null;
                            }
                        } else {
                            lastBatteryInfoList = moduleInfoEntity.getDeviceStatus().getBatteryInfoList();
                            mCountOfContinuousNullBatteryInfo = 0;
                        }
                        if (lastBatteryInfoList != null) {
                            List<View> views = makeBatteryViews(lastBatteryInfoList);
                            mListFromUploadGps.addAll(views);
                        }
                        });

                } else if (key.equals("DEVINFOCHANGEUPLOAD")) {
                    // PARAM is parsed again as JSON and must hold a DEVCAN array. Each element
                    // becomes a single-entry map from CANID to CANSTATUS. An element without
                    // either field throws JSONException, so nothing is posted. A message without
                    // DEVCAN returns before any post, so the old CAN rows stay.
                    JSONObject jsonObject1 = new JSONObject(param);

                    if (!jsonObject1.has("DEVCAN")) {
                        return;
                    }
                    JSONArray jsonArray = jsonObject1.getJSONArray("DEVCAN");
                    List<HashMap<String, Integer>> mCanData = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject devCanObject = jsonArray.getJSONObject(i);
                        String canID = devCanObject.getString("CANID");
                        int canStatus = devCanObject.getInt("CANSTATUS");
                        HashMap<String, Integer> hashMap = new HashMap<>();
                        hashMap.put(canID, canStatus);
                        mCanData.add(hashMap);
                    }
                    // The CAN row list is cleared and refilled on the main thread, just ahead of
                    // the rebuild post below.
                    tableLayout.post(() -> {
                        mListFromDevInfoChange.clear();
                        setCanState(mCanData,mListFromDevInfoChange);
                    });
                }

                    // Runs for both keys. It copies the GPS-message rows and then the CAN rows
                    // into callbackViews, re-adds all three groups, and calls
                    // initialTablelayoutBackground, which only this path calls.
                    tableLayout.post(() -> {
                        tableLayout.removeAllViews();
                        callbackViews.clear();
                        callbackViews.addAll(mListFromUploadGps);
                        callbackViews.addAll(mListFromDevInfoChange);
                        updateAllViewListToTableLayout(tableLayout,fixedViews,esimViews,callbackViews);
                        initialTablelayoutBackground(tableLayout);
                    });

            } catch (JSONException | JsonParseException e) {
                // org.json and Gson parse failures both end here; any posts already queued still
                // run.
                ExceptionHandler.INSTANCE.handle(e);
            }
        }
    }

    List<View> oldCallbackViews = new ArrayList<>();
    /**
     * Collects cellular, Wi-Fi and positioning lines as LineData first, then inflates one
     * device_module_item row for each line. A null snapshot gives an empty list.
     */
    private List<View> make3GWifiGpsView(DevOpsEntity devOpsEntity) {
        List<View> list = new ArrayList<>();
        if (devOpsEntity == null) {
            return list;
        }

        List<LineData> lineDatas = new ArrayList<>();

        ThreeGEntity threeGEntity = devOpsEntity.getThreeGEntity();
        ThreeGEntity fourGEntity = devOpsEntity.get4GEntity();
        ThreeGEntity fiveGEntity = devOpsEntity.get5GEntity();
        LoginResult loginResult = GlobalDataUtils.getInstance().getLoginResult();
        // True when a login result exists and the device is not the X7_I main type combined with
        // the X7_SV sub type. The 3G block also needs the VersionManager flag. Its entity may be
        // null, in which case the block shows default texts.
        boolean acceptShowing = loginResult != null && (loginResult.getMainType() != DeviceMainType.X7_I.getValue() || loginResult.getSubType() != DeviceSubType.X7_SV.getValue());
        //3g
        if (acceptShowing && VersionManager.common_device_show_communicationModeule) {
            lineDatas.addAll(convert3G4GData2Lines(threeGEntity, getString(R.string.three_g_module)));
        }

        //4g
        if ((fourGEntity != null && fourGEntity.getEnable() == 0) &&
                (loginResult != null && (loginResult.getMainType() != DeviceMainType.X3.getValue() && (!(loginResult.getMainType() == DeviceMainType.X7_I.getValue() && loginResult.getSubType() == DeviceSubType.X7_SV.getValue())))) &&
                VersionManager.common_device_show_communicationModeule) {

            // Reached only when the 4G entity exists with enable 0, a login result exists, the
            // main type is not X3 and not X7_I with X7_SV, and the flag is on.
            lineDatas.addAll(convert3G4GData2Lines(fourGEntity, getString(R.string.four_g_module)));
        }

        //5g
        if ((fiveGEntity != null && fiveGEntity.getEnable() == 0) &&
                VersionManager.common_device_show_communicationModeule) {
            // The 5G block needs enable 0 and the flag but has no device-type check.
            lineDatas.addAll(convert3G4GData2Lines(fiveGEntity, getString(R.string.five_g_module)));
        }
        //wifi
        lineDatas.addAll(convertWifiData2Lines(devOpsEntity.getWifiStateEntity()));

        //gbgl

        GpsStateEntity gpsStateEntity = devOpsEntity.getGpsStateEntity();
        // Each non-null source adds its own positioning block under its own title; only the GPS
        // block gets angle and speed lines.
        BDStateEntity bdStateEntity = devOpsEntity.getBDStateEntity();
        GlonassEntity gonassEntity = devOpsEntity.getGlonassState();
        MixPlanetEntity mixPlanetEntity = devOpsEntity.getMixPlanetEntity();

        // When all four sources are absent, a single GPS block is shown with the
        // no-positioning-module status and default details.
        if (gpsStateEntity == null && bdStateEntity == null && gonassEntity == null && mixPlanetEntity == null) {
            lineDatas.addAll(convertGpsData2Lines(null, true, true, getString(R.string.gps_positioning_module)));
        }
        if (gpsStateEntity != null) {
            lineDatas.addAll(convertGpsData2Lines(gpsStateEntity, false, true, getString(R.string.gps_positioning_module)));
        }

        if (bdStateEntity != null) {
            lineDatas.addAll(convertGpsData2Lines(bdStateEntity, false, false, getString(R.string.bd_positioning_module)));
        }

        if (gonassEntity != null) {
            lineDatas.addAll(convertGpsData2Lines(gonassEntity, false, false, getString(R.string.glonass_position_model)));
        }
        if (mixPlanetEntity != null) {
            lineDatas.addAll(convertGpsData2Lines(mixPlanetEntity, false, false, getString(R.string.mix_planet)));
        }

        //显示到view
        for (int i = 0; i < lineDatas.size(); i++) {
            LineData lineData = lineDatas.get(i);
            // Rows are inflated without a parent; attaching them to the table is left to the
            // rebuild helper.
            TableRow tableRow = (TableRow) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_module_item, null, false);
            TextView tvTitle = (TextView) tableRow.findViewById(R.id.title);
            TextView tvSubtitle = (TextView) tableRow.findViewById(R.id.sub_title);
            TextView tvValue = (TextView) tableRow.findViewById(R.id.value);
            ImageView ivSignal = (ImageView) tableRow.findViewById(R.id.image);


            tvTitle.setText(lineData.title);
            tvSubtitle.setText(lineData.subTitle);
            tvValue.setText(lineData.value);

            // imageId 0 keeps the text value; a nonzero id hides the text and shows the drawable
            // instead.
            if (lineData.imageId != 0) {
                tvValue.setVisibility(View.GONE);
                ivSignal.setVisibility(View.VISIBLE);
                ivSignal.setImageResource(lineData.imageId);
            }

            list.add(tableRow);
        }

        return list;
    }
    private BluetoothEntity mBluetoothEntity;
    /**
     * Parses the RESPONSE object of the Bluetooth query into DeviceInfo with Gson. If RESPONSE is
     * absent or the JSON is malformed, the fresh DeviceInfo created first is used, and its
     * Bluetooth entity is returned.
     */
    private BluetoothEntity getBluetoothStatus() {
        String devBTStatus = mGeneral.getDeviceGenralStatus(STQueryStatusType.BLUETOOTH_MODULE);
        DeviceInfo deviceInfo = new DeviceInfo();
        try {
            JSONObject jsonObject = new JSONObject(devBTStatus);
            if (jsonObject.has("RESPONSE")) {
                JSONObject response = jsonObject.getJSONObject("RESPONSE");
                JSONObject jsonObject1 = new JSONObject(response.toString());
                deviceInfo = new Gson().fromJson(jsonObject1.toString(), DeviceInfo.class);
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }


        return deviceInfo.getBluetoothEntity();
    }

    /**
     * Builds the Bluetooth rows in this order: name, connection status, the local MAC when
     * present, then connected devices. A null entity gives no rows.
     */
    private List<View> makeBluetoothViews(BluetoothEntity mBluetoothEntity) {
        List<View> newRowsList = new ArrayList<>();
        KLog.e("ai", "FragmentDeviceModuleInfo.setBluetoothStatus()  mBluetoothEntity == null" + (mBluetoothEntity == null));
        if (mBluetoothEntity == null) {
            return newRowsList;
        }

        TableRow keepTableRow = newTableRow(getString(R.string.device_module_bluetooth), getString(R.string.device_module_bluetooth_name),
                mBluetoothEntity.getName(), null);
        newRowsList.add(keepTableRow);

        String statusText = getString(R.string.not_exist);
        // State 1 with connectstate 1 reads as connected, state 1 with any other connectstate as
        // unconnected, and any other state as not exist.
        if (mBluetoothEntity.getState() == 1) {
            if (mBluetoothEntity.getConnectstate() == 1) {
                statusText = getString(R.string.connect_status_connected);
            } else {
                statusText = getString(R.string.connect_status_unconnected);
            }
        }
        keepTableRow = newTableRow("", getString(R.string.device_module_status),
                statusText, null);
        newRowsList.add(keepTableRow);

        if (!TextUtils.isEmpty(mBluetoothEntity.getModelMacAddress())) {
            keepTableRow = newTableRow("", getString(R.string.local_mac),
                    mBluetoothEntity.getModelMacAddress(), null);
            newRowsList.add(keepTableRow);
        }

        int conListSize = 0;
        if (mBluetoothEntity.getCONNLIST() != null) {
            conListSize = mBluetoothEntity.getCONNLIST().size();
        }

        // Only entries with STAT 2 are listed, shown as the address or as address/name when a name
        // exists; these rows get a half-transparent first column.
        for (int i = 0; i < conListSize; i++) {
            BluetoothEntity.CONNLISTEntity item = mBluetoothEntity.getCONNLIST().get(i);
            int connectStatus = item.getSTAT();
            if (connectStatus == 2) {
                StringBuilder sb = new StringBuilder(item.getADDRESS());
                if (!TextUtils.isEmpty(item.getNAME())) {
                    sb.append("/").append(item.getNAME());
                }
                keepTableRow = newTableRow("", getString(R.string.connected_device),
                        sb.toString(), (tv1, tv2, tv3) -> {
                            tv1.setTextColor(MyApp.getInstance().getResources().getColor(R.color.text_half_transparent));
                            return 0;
                        });
                newRowsList.add(keepTableRow);
            }
        }
        // The none row appears only for an absent or empty list; a non-empty list with no STAT 2
        // entry shows no connected-device row at all.
        if (mBluetoothEntity.getCONNLIST() == null || mBluetoothEntity.getCONNLIST().size() == 0){
            keepTableRow = newTableRow("", getString(R.string.connected_device),
                    getString(R.string.none), null);
            newRowsList.add(keepTableRow);
        }

        return newRowsList;
    }
    /**
     * Last reported value and consecutive-miss counter for each accessory; null or -1 means no
     * row. deviceMsgCallback's posted runnable is the only place they change.
     */
    private OBDInfo lastObdInfo;
    private int mCountOfCountinuousNullObdInfo = 0;

    private int lastRwatchConnectStatus = -1;
    private int mCountOfCountinuousNullRwatchState = 0;

    private int lastSoundLightConnectStatus = -1;
    private int mCountOfCountinuousNullSoundLightState = 0;

    private int lastFanConnectStatus = -1;
    private int mCountOfCountinuousNullFanState = 0;

    private int lastControlBoxConnectStatus = -1;
    private int mCountOfCountinuousNullControlBoState = 0;

    private List<DeviceStatus.BatteryInfo> lastBatteryInfoList;
    private int mCountOfContinuousNullBatteryInfo = 0;

    private int batteryCount = -1;

    /**
     * Adds two rows per battery: status under the title battery plus index, then capacity with a
     * percent sign. For example, index 1, status 2 and capacity 80 give "battery 1" with the item3
     * text, then "80%".
     */
    private List<View> makeBatteryViews(List<DeviceStatus.BatteryInfo> infoList) {
        List<View> newRowsList = new ArrayList<>();
        KLog.e("ai", "FragmentDeviceModuleInfo.setBatteryInfo() ");
        // batteryCount records the size of the last list turned into rows.
        for (DeviceStatus.BatteryInfo info : infoList) {
            int batteryStatus = info.getStatus();
            String statusText = getString(R.string.unknown);
            // Status codes 0 to 5 map to six texts; any other code shows unknown.
            switch (batteryStatus) {
                case 0:
                    statusText = getString(R.string.battery_status_item1);
                    break;
                case 1:
                    statusText = getString(R.string.battery_status_item2);
                    break;
                case 2:
                    statusText = getString(R.string.battery_status_item3);
                    break;
                case 3:
                    statusText = getString(R.string.battery_status_item4);
                    break;
                case 4:
                    statusText = getString(R.string.battery_status_item5);
                    break;
                case 5:
                    statusText = getString(R.string.battery_status_item6);
                    break;
            }
            TableRow keepTableRow = newTableRow(getString(R.string.battery) + " " + info.getBatteryIndex(), getString(R.string.status),
                    statusText, null);

            newRowsList.add(keepTableRow);

            keepTableRow = newTableRow("", getString(R.string.capacity),
                    info.getBatteryCapacity() + "%", null);

            newRowsList.add(keepTableRow);
        }
        batteryCount = infoList.size();

        return newRowsList;
    }

    /**
     * Builds one row per map and appends the rows to newRowsList only after all are built. Null or
     * empty data returns without adding, so the list the caller cleared stays empty and the CAN
     * rows disappear.
     */
    private void setCanState(List<HashMap<String, Integer>> mCanData, List<View> newRowsList) {
        List<View> tmpNewRowsList = new ArrayList<>();

        if (mCanData == null || mCanData.isEmpty()) {
            return;
        }

        for (int i = 0; i < mCanData.size(); i++) {
            TableRow tableRow = (TableRow) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
            TextView baseInfoType = (TextView) tableRow.findViewById(R.id.base_info_type);
            TextView baseInfoName = (TextView) tableRow.findViewById(R.id.base_info_name);
            TextView baseInfoValue = (TextView) tableRow.findViewById(R.id.base_info_value);
            HashMap<String, Integer> hashMap = mCanData.get(i);
            for (String key : hashMap.keySet()) {
                int value = hashMap.get(key);
                baseInfoType.setText(key);
                baseInfoName.setText(R.string.device_module_status);
                String valueTxt = getString(R.string.unknown);
                // 0 reads as unconnected and 1 as connected; 2 and any other value read as
                // unknown.
                if (value == 0) {
                    valueTxt = getString(R.string.connect_status_unconnected);//未连接
                } else if (value == 1) {
                    valueTxt = getString(R.string.connect_status_connected);//已连接
                } else if (value == 2) {
                    valueTxt = getString(R.string.unknown);//未知
                }
                baseInfoValue.setText(valueTxt);
            }
            tmpNewRowsList.add(tableRow);
        }
        newRowsList.addAll(tmpNewRowsList);
    }

    /**
     * Uses the same RESPONSE-to-DeviceInfo parsing as getBluetoothStatus; getData calls it on a
     * worker thread.
     */
    private EsimEntity getEsimStatus() {
        String devesmStatus = mGeneral.getDeviceGenralStatus(STQueryStatusType.ESIM_STATUS);
        DeviceInfo deviceInfo = new DeviceInfo();
        try {
            JSONObject jsonObject = new JSONObject(devesmStatus);
            if (jsonObject.has("RESPONSE")) {
                JSONObject response = jsonObject.getJSONObject("RESPONSE");
                JSONObject jsonObject1 = new JSONObject(response.toString());
                deviceInfo = new Gson().fromJson(jsonObject1.toString(), DeviceInfo.class);
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return deviceInfo.getEsimEntity();
    }

    private EsimEntity mEsimEntity;

    /**
     * Builds a status row and an EID row, then five rows per eSIM number. For example, two numbers
     * give 2 + 10 = 12 rows. A null number list stops after the EID row, and a null entity gives
     * no rows.
     */
    private List<View> makeEsimViews(EsimEntity mEsimEntity) {
        List<View> newRowsList = new ArrayList<>();
        if (mEsimEntity == null) {
            return newRowsList;
        }

        String statusStr = getString(R.string.unknown);
        // Status 1 reads as exist, 2 as not exist, and any other value as unknown.
        if (mEsimEntity.getStatus() == 1) {
            statusStr = getString(R.string.exist);
        } else if (mEsimEntity.getStatus() == 2) {
            statusStr = getString(R.string.not_exist);
        }
        TableRow keepTableRow = newTableRow(getString(R.string.esim), getString(R.string.module_status), statusStr, null);
        newRowsList.add(keepTableRow);

        keepTableRow = newTableRow("", getString(R.string.eid), mEsimEntity.getEid(), null);
        newRowsList.add(keepTableRow);

        if (mEsimEntity.getNumberList() == null) {
            return newRowsList;
        }

        int size = mEsimEntity.getNumberList().size();
        for (int i = 0; i < size; i++) {
            EsimEntity.EsimNumber esimNumber = mEsimEntity.getNumberList().get(i);
            // The header row is numbered from 1; the following status row reads active only for
            // state 1 and deactive otherwise.
            keepTableRow = newTableRow("", getString(R.string.esim_no) + (i+1), "", null);
            newRowsList.add(keepTableRow);
            String esimStatus = getString(R.string.deactive);
            if (esimNumber.getState() == 1) {
                esimStatus = getString(R.string.active);
            }
            keepTableRow = newTableRow("", getString(R.string.status), esimStatus, null);
            newRowsList.add(keepTableRow);
            keepTableRow = newTableRow("", "ICCID", esimNumber.getIccid(), null);
            newRowsList.add(keepTableRow);
            keepTableRow = newTableRow("", getString(R.string.provider_name), esimNumber.getProviderName(), null);
            newRowsList.add(keepTableRow);
            keepTableRow = newTableRow("", getString(R.string.profile_name), esimNumber.getConfigName(), null);
            newRowsList.add(keepTableRow);

        }

        return newRowsList;
    }

    /**
     * Inflates a three-column base-info row and sets its texts. The optional callback receives the
     * three TextViews to restyle them, and its return value is ignored.
     */
    private TableRow newTableRow(String t1, String t2, String t3, Function3<TextView, TextView, TextView, Object> tableModifyfunction) {
        TableRow tableRow = (TableRow) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
        TextView baseInfoType = (TextView) tableRow.findViewById(R.id.base_info_type);
        TextView baseInfoName = (TextView) tableRow.findViewById(R.id.base_info_name);
        TextView baseInfoValue = (TextView) tableRow.findViewById(R.id.base_info_value);
        baseInfoType.setText(t1);
        baseInfoName.setText(t2);
        baseInfoValue.setText(t3);
        if (tableModifyfunction != null) {
            tableModifyfunction.invoke(baseInfoType, baseInfoName, baseInfoValue);
        }
        return tableRow;
    }

    @Override
    public int getRefreshPeriodSeconds() {
        // Fixed two-second period reported through the inherited contract.
        return 2;
    }

    /**
     * One line of the module table. title is set only on a block's first line, and an imageId of 0
     * means the value text is shown instead of a drawable.
     */
    private class LineData {

        String title;//第一列文本
        String subTitle;//第二列文本
        String value;//第三列文本
        int imageId;

        public LineData(String title, String subTitle, String value, int imageId) {
            this.title = title;
            this.subTitle = subTitle;
            this.value = value;
            this.imageId = imageId;
        }
    }
}
