/*
 * Shows a device's live status, oil sensors, temperature/humidity sensors and battery packs as
 * rows in a table, refreshed from device messages. getData registers this object for device
 * messages and reads the temperature unit, fillView draws placeholder rows, and deviceMsgCallback
 * turns each UPLOADGPSINFO message into new rows. Rows are built on the UI thread by queued
 * runnables that all append to one shared list; a last runnable publishes that list to
 * CurrentManager.deviceViewsList and rebuilds the table together with
 * CurrentManager.faultViewsList. Oil, temperature and lock readings are kept between messages and
 * cleared only after three messages in a row lack them. childClear removes the message
 * registration that getData added.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.BaseInfoEntity;
import com.symetia.ibase.entity.DeviceStatus;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.util.FormatAndTransitUtil;
import com.prirotor.mdvr.direct.versions.VersionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrentDeviceManager extends BaseManager implements STNetDeviceCallback {

    /**
     * Raw temperature-unit JSON from mGeneral.getTempUnit(), kept only so getData can read
     * MDVR.GSP.TM from it.
     */
    String tempUnitString = "";
    /**
     * Temperature unit read in getData; stays 0 when the key is absent or holds "null" or
     * "unknown". A value of 1 selects the Fahrenheit conversion in assembleDeviceStatus and
     * setTempState, and in setDeviceState any non-zero value shows the Fahrenheit unit label.
     */
    int tempUnit = 0;

    /**
     * True only when the latest message carried LOCKSTA; it gates the car-lock row and turns false
     * on the first message without it, even while lastCarLockSate is still held.
     */
    boolean isExistCarState;
    /**
     * Chooses the CPU-temperature label in setDeviceState and, when true, hides the speed,
     * battery-voltage and car-lock rows.
     */
    boolean isInOthersTab;

    TableLayout mTableLayout;

    /**
     * Last oil and temperature sensor lists and device status, kept so rows can still be drawn
     * when a message omits that section; null means nothing is shown for that section.
     */
    private List<HashMap<String,String>> lastTemperatureData;
    private List<HashMap<String,String>> lastOilData;
    private DeviceStatus lastDeviceStatus;

    private List<View> mOldDeviceStatusRowList = new ArrayList<>();

    /**
     * Counts messages in a row that lacked TH, OS or LOCKSTA; reset to 0 when the key returns. At
     * 3 the matching stored value is dropped, so a reading survives two missing messages: counts 1
     * and 2 keep it, count 3 clears it.
     */
    private int mCountOfCoutinuousNullTemperatureState = 0;
    private int mCountOfCoutinuousNullOilState = 0;
    /**
     * Lock state from the last LOCKSTA (1 means locked); copied into each assembled DeviceStatus
     * to decide the locked label and unlock button.
     */
    private boolean lastCarLockSate = false;
    private int mCountOfCoutinuousNullLockState = 0;

    /**
     * Prepares for incoming messages: registers for device messages, then reads the unit that
     * later temperature values are shown in.
     */
    @Override
    public void getData() {

        LogManager.d("thread", "thread: " + Thread.currentThread().getName());

        // Registration must come first so deviceMsgCallback starts receiving; childClear undoes
        // it.
        BaseBiz.registerDevMsgCallback(this);

        tempUnitString = mGeneral.getTempUnit();
        if (!TextUtils.isEmpty(tempUnitString)){
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(tempUnitString);

                if (jsonObject.has("MDVR")){
                    JSONObject mdvr = jsonObject.getJSONObject("MDVR");

                    if (mdvr.has("GSP")){
                        JSONObject gsp = mdvr.getJSONObject("GSP");

                        if (gsp.has("TM")){
                            // "null" and "unknown" strings fall back to 0; a value that is neither
                            // these nor an integer makes getInt throw, which the catch handles
                            // while tempUnit keeps its earlier value.
                            if (gsp.get("TM") == null || "null".equals(gsp.getString("TM")) || "unknown".equals(gsp.getString("TM"))){
                                tempUnit = 0;
                            }else {
                                tempUnit = gsp.getInt("TM");
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // Any JSON error here leaves tempUnit at its previous value, 0 on first use.
                ExceptionHandler.INSTANCE.handle(e);
            }
        }
    }

    /**
     * Draws placeholder rows before any message arrives: passing a null status gives rows with
     * blank values, so labels appear at once.
     */
    @Override
    public void fillView(TableLayout tableLayout) {
        mTableLayout = tableLayout;

        // With a null status the battery-voltage row is never added, and the car-lock row appears
        // only if isExistCarState is already true.
        List<View> deviceViewList = new ArrayList<>();
        setDeviceState(null,deviceViewList);

        // Replaces, rather than appends to, the shared device rows so a second fillView call does
        // not duplicate them.
        CurrentManager.deviceViewsList.clear();
        CurrentManager.deviceViewsList.addAll(deviceViewList);

        // Views must be detached before updateAllViewListToTableLayout adds the fault and device
        // rows again.
        tableLayout.removeAllViews();

        updateAllViewListToTableLayout(tableLayout
                , CurrentManager.faultViewsList, CurrentManager.deviceViewsList);
    }

    /**
     * Handles one device message; runs on the caller's thread, so all view work is posted to
     * mTableLayout and runs later on the UI thread in posting order.
     */
    @Override
    public void deviceMsgCallback(STNetDevMsgType stNetDevMsgType, byte[] datas, int i, int i1) {

        // Messages that arrive before fillView has set the table are dropped, since there is
        // nowhere to post the rows.
        if (datas == null || mTableLayout == null){
            return;
        }

        // Bytes are decoded as UTF-8 JSON; only KEY "UPLOADGPSINFO" with a PARAM is handled, and
        // every other key is ignored.
        String result = new String(datas, 0, datas.length, Charset.forName("utf-8"));
        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject(result);

            if (jsonObject.has("KEY")
                    && "UPLOADGPSINFO".equals(jsonObject.getString("KEY"))){
                if (jsonObject.has("PARAM")) {
                    String param = jsonObject.getString("PARAM");
                    // PARAM is a JSON string inside the outer JSON; it is parsed once here for
                    // LOCKSTA, OS and TH and again by Gson below for the device status.
                    JSONObject paramJsonObject = new JSONObject(param);

                    //车锁
                    isExistCarState = paramJsonObject.has("LOCKSTA");
                    // Lock state must be updated before assembleDeviceStatus, which copies
                    // lastCarLockSate into the new status.
                    if (isExistCarState){
                        lastCarLockSate = paramJsonObject.getInt("LOCKSTA") == 1;
                        mCountOfCoutinuousNullLockState = 0;
                    }else {
                        mCountOfCoutinuousNullLockState++;

                        if (mCountOfCoutinuousNullLockState >= 3){
                            lastCarLockSate = false;
                        }
                    }

                    //gps
                    Gson gson = new Gson();
                    // Gson maps the same PARAM text onto BaseInfoEntity; a malformed PARAM raises
                    // JsonParseException, caught below.
                    BaseInfoEntity baseInfoEntity = gson.fromJson(param, BaseInfoEntity.class);

                    //速度
                    String strSpeed = "";
                    if (baseInfoEntity.getDeviceStatus() != null){
                        String speed = baseInfoEntity.getDeviceStatus().getSpeed();
                        double dSpeed = 0;

                        if (!TextUtils.isEmpty(speed)) {
                            dSpeed = Double.parseDouble(speed);
                        }

                        // Speed unit "0" divides the raw speed by 100, e.g. 8000 gives 80.0; any
                        // other unit also divides by 1.609344, the kilometres in a mile, so 8000
                        // gives about 49.71; both are passed to retainTowDecimal.
                        if ("0".equals(baseInfoEntity.getDeviceStatus().getSpeedUnit())){
                            strSpeed = FormatAndTransitUtil.retainTowDecimal(dSpeed / 100.0);

                        }else {
                            strSpeed = FormatAndTransitUtil.retainTowDecimal(dSpeed / 1.609344 / 100);
                        }
                    }

                    // One list collects the rows from every runnable posted for this message; the
                    // last runnable publishes it.
                    List<View> deviceViewList = new ArrayList<>();

                    DeviceStatus deviceStatus = baseInfoEntity.getDeviceStatus();

                    if (deviceStatus != null) {
                        lastDeviceStatus = assembleDeviceStatus(deviceStatus);
                        // Overwrites the speed that assembleDeviceStatus set with the unit-aware
                        // value computed above.
                        lastDeviceStatus.setSpeed(strSpeed);

                    }

                    // With no status ever received, no device-status rows are added at all, unlike
                    // fillView's placeholders.
                    if (lastDeviceStatus != null) {
                        mTableLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                setDeviceState(lastDeviceStatus, deviceViewList);
                            }
                        });
                    }

                    //油量状态
                    if (paramJsonObject.has("OS")) {
                        // An OS array that is present but empty stores an empty list; setOilState
                        // then adds no rows, yet the counter still resets.
                        lastOilData = assembleOilState(paramJsonObject);
                        mCountOfCoutinuousNullOilState = 0;
                    }else {
                        mCountOfCoutinuousNullOilState++;
                        if (mCountOfCoutinuousNullOilState >= 3){
                            lastOilData = null;
                        }
                    }

                    // The runnable reads lastOilData when it runs, not when it is posted.
                    if (lastOilData != null) {
                        mTableLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                setOilState(lastOilData, deviceViewList);
                            }
                        });
                    }

                    //温度
                    if (paramJsonObject.has("TH")) {
                        // Same three-message rule as oil: a missing TH keeps the previous sensor
                        // list until the third such message in a row.
                        lastTemperatureData = assembleTempretuareState(paramJsonObject);
                        mCountOfCoutinuousNullTemperatureState = 0;
                    }else {
                        mCountOfCoutinuousNullTemperatureState++;
                        if (mCountOfCoutinuousNullTemperatureState >= 3){
                            lastTemperatureData = null;
                        }

                    }

                    if (lastTemperatureData != null) {
                        mTableLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                setTempState(lastTemperatureData, deviceViewList);

                            }
                        });
                    }

                    // The battery runnable uses this snapshot taken at posting time.
                    final DeviceStatus currentDeviceStatus = lastDeviceStatus;
                    mTableLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            showBatteryInfo(currentDeviceStatus, deviceViewList);
                        }
                    });

                    // Posted last so it runs after the device, oil, temperature and battery
                    // runnables have filled deviceViewList, then swaps it into the shared list and
                    // rebuilds the table.
                    mTableLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            CurrentManager.deviceViewsList.clear();
                            CurrentManager.deviceViewsList.addAll(deviceViewList);

                            mTableLayout.removeAllViews();

                            updateAllViewListToTableLayout(mTableLayout, CurrentManager.faultViewsList, CurrentManager.deviceViewsList);

                            // Background styling is reapplied after each rebuild, because
                            // removeAllViews discarded the old rows.
                            initialTablelayoutBackground(mTableLayout);
                        }
                    });
                }
            }
        } catch (JSONException | JsonParseException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }

    }

    /**
     * DEVICE STATUS
     * @param deviceStatusInBaseInfo
     */

    public void setDeviceState(DeviceStatus deviceStatusInBaseInfo, List<View> newRowsList) {
        // Builds the device-status rows into a local list and appends them to newRowsList at the
        // end; a null status gives blank values. The voltage row is always added, the temperature
        // row unless the device name is H5_20 or C43, and the speed, battery-voltage and car-lock
        // rows only when the VersionManager flag and isInOthersTab are both false.
        List<View> rowViewList = new ArrayList<>();

        TableRow tableRowVoltage = (TableRow) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
        TextView tvTypeVoltage = (TextView) tableRowVoltage.findViewById(R.id.base_info_type);
        TextView tvNameVoltage = (TextView) tableRowVoltage.findViewById(R.id.base_info_name);
        TextView tvValueVoltage = (TextView) tableRowVoltage.findViewById(R.id.base_info_value);
        tvTypeVoltage.setText(MyApp.getInstance().getResources().getString(R.string.device_status));
        tvNameVoltage.setText(MyApp.getInstance().getResources().getString(R.string.device_status_voltage));

        // A single space rather than an empty string fills the value cell when there is no status
        // yet.
        if (deviceStatusInBaseInfo == null) {
            tvValueVoltage.setText(" ");
        } else {
            tvValueVoltage.setText(deviceStatusInBaseInfo.getVoltageStr() + " " + MyApp.getInstance().getResources().getString(R.string.device_status_voltage_unit));
        }
        rowViewList.add(tableRowVoltage);

        TableRow tableRowTemperature = (TableRow) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
        TextView tvTypeTemperature = (TextView) tableRowTemperature.findViewById(R.id.base_info_type);
        TextView tvNameTemperature = (TextView) tableRowTemperature.findViewById(R.id.base_info_name);
        TextView tvValueTemperature = (TextView) tableRowTemperature.findViewById(R.id.base_info_value);
        tvTypeTemperature.setText("");
        // Only the first row carries the section label in the type column; the following rows
        // leave it empty so they read as one group.
        tvNameTemperature.setText(MyApp.getInstance().getResources().getString(isInOthersTab ? R.string.base_info_others_cpu_temerature : R.string.base_info_others_temerature));

        if (deviceStatusInBaseInfo == null) {
            tvValueTemperature.setText(" ");
        } else {
            int tempStringId = tempUnit == 0 ? R.string.device_status_temperature_unit : R.string.device_status_fahrenheit_unit;
            tvValueTemperature.setText(deviceStatusInBaseInfo.getTemperature() + " " + MyApp.getInstance().getResources().getString(tempStringId));
        }

        String name = GlobalDataUtils.getInstance().getLoginResult().getDevName();
        if (!"H5_20".equals(name) && !"C43".equals(name)) {
            rowViewList.add(tableRowTemperature);
        }

        TableRow tableRowSpeed = (TableRow) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
        TextView tvTypeSpeed = (TextView) tableRowSpeed.findViewById(R.id.base_info_type);
        TextView tvNameSpeed = (TextView) tableRowSpeed.findViewById(R.id.base_info_name);
        TextView tvValueSpeed = (TextView) tableRowSpeed.findViewById(R.id.base_info_value);
        tvTypeSpeed.setText("");
        tvNameSpeed.setText(MyApp.getInstance().getResources().getString(R.string.device_status_speed));

        String unitString = MyApp.getInstance().getResources().getString(R.string.device_status_speed_unit_km);

        // The unit label defaults to km; speed unit 0 keeps km, any other integer picks mi, and a
        // non-numeric unit is handled by the catch and keeps km.
        if (deviceStatusInBaseInfo != null && deviceStatusInBaseInfo.getSpeedUnit() != null) {
            try {
                int unit = Integer.parseInt(deviceStatusInBaseInfo.getSpeedUnit());

                if (unit == 0) {
                    unitString = MyApp.getInstance().getResources().getString(R.string.device_status_speed_unit_km);
                } else {
                    unitString = MyApp.getInstance().getResources().getString(R.string.device_status_speed_unit_mi);
                }

            } catch (Exception e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
        }
        if (deviceStatusInBaseInfo == null) {
            tvValueSpeed.setText(" ");
        } else {
            tvValueSpeed.setText(deviceStatusInBaseInfo.getSpeed() + " " + unitString);
        }
        if (!VersionManager.common_base_showBaseInfoVoltageInOthersTab
                && !isInOthersTab){
            rowViewList.add(tableRowSpeed);
        }

        TableRow tableRowBatteryVol = (TableRow) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
        TextView tvTypeBatteryVole = (TextView) tableRowBatteryVol.findViewById(R.id.base_info_type);
        TextView tvNameBatteryVole = (TextView) tableRowBatteryVol.findViewById(R.id.base_info_name);
        TextView tvValueBatteryVole = (TextView) tableRowBatteryVol.findViewById(R.id.base_info_value);
        tvTypeBatteryVole.setText("");
        tvNameBatteryVole.setText(MyApp.getInstance().getResources().getString(R.string.device_status_battery_voltage));

        if (deviceStatusInBaseInfo == null) {
            tvValueBatteryVole.setText(" ");
        } else {
            tvValueBatteryVole.setText(deviceStatusInBaseInfo.getBatteryVoltage() + " " + MyApp.getInstance().getResources().getString(R.string.device_status_voltage_unit));
        }
        // The battery-voltage row also needs a non-empty battery voltage, so fillView's null
        // status never shows it.
        if (!VersionManager.common_base_showBaseInfoVoltageInOthersTab
                && !isInOthersTab
                && deviceStatusInBaseInfo != null
                && !TextUtils.isEmpty(deviceStatusInBaseInfo.getBatteryVoltage())){
            rowViewList.add(tableRowBatteryVol);
        }

        //车锁
        final TableRow tableRowCarStatus = (TableRow) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
        TextView tvTypeCarStatus = tableRowCarStatus.findViewById(R.id.base_info_type);
        TextView tvNameCarStatus = tableRowCarStatus.findViewById(R.id.base_info_name);
        TextView tvValueCarStatus = tableRowCarStatus.findViewById(R.id.base_info_value);

        // The unlock button is visible only when the status says locked; it is hidden by default
        // and again in the normal branch below.
        Button btnUnlock = tableRowCarStatus.findViewById(R.id.base_info_btn);
        btnUnlock.setText(R.string.device_status_car_status_btn_unlock);
        btnUnlock.setVisibility(View.GONE);
        btnUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the unlock request on the io scheduler and logs the result on the main
                // thread; the displayed lock state changes only when a later message reports
                // LOCKSTA.
                Observable.fromCallable(() -> {
                    return mGeneral.setCarLockState(false);
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    KLog.e("ai", "unlock car result:" + String.valueOf(result));
                }, e -> {
                    ExceptionHandler.INSTANCE.handle(e);
                });
            }
        });


        tvTypeCarStatus.setText("");
        tvNameCarStatus.setText(MyApp.getInstance().getResources().getString(R.string.device_status_car_status));


        if (deviceStatusInBaseInfo != null && deviceStatusInBaseInfo.isDeviceLocked()) {
            tvValueCarStatus.setText(MyApp.getInstance().getResources().getString(R.string.device_status_car_status_locked));
            btnUnlock.setVisibility(View.VISIBLE);
        } else {
            tvValueCarStatus.setText(MyApp.getInstance().getResources().getString(R.string.device_status_car_status_normal));
            btnUnlock.setVisibility(View.GONE);
        }

        btnUnlock.setText(MyApp.getInstance().getResources().getString(R.string.device_status_car_status_btn_unlock));

        // The car-lock row needs the latest message to have carried LOCKSTA, in addition to the
        // same flag and tab conditions as the speed row.
        if (!VersionManager.common_base_showBaseInfoVoltageInOthersTab
                && !isInOthersTab
                && isExistCarState){
            rowViewList.add(tableRowCarStatus);
        }

        newRowsList.addAll(rowViewList);
    }

    /**
     * Turns a parsed status into display strings. Voltage, battery voltage and speed are divided
     * by 100 (e.g. voltage 1250 gives 12.5 before retainTowDecimal), the temperature is formatted
     * in the configured unit, and the lock flag comes from lastCarLockSate.
     */
    private DeviceStatus assembleDeviceStatus(DeviceStatus mOriginalDeviceStatus){

        double voltage = mOriginalDeviceStatus.getVoltage();
        String temperature = mOriginalDeviceStatus.getCarTemp();
        String deviceTemp = mOriginalDeviceStatus.getDeviceTemp();

        String speedUnit = mOriginalDeviceStatus.getSpeedUnit();
        String batteryVoltageStr = mOriginalDeviceStatus.getBatteryVoltage();

        String speedStr = mOriginalDeviceStatus.getSpeed();

        // Battery voltage stays null or empty when absent, which later hides the battery-voltage
        // row.
        if (!TextUtils.isEmpty(batteryVoltageStr)){
            batteryVoltageStr = FormatAndTransitUtil.retainTowDecimal(Double.parseDouble(batteryVoltageStr) / 100);
        }

        // Car temperature wins when it is non-zero, otherwise a non-zero device temperature is
        // used, otherwise "0.0". E.g. car "0" and device "4550" gives "4550".
        if (temperature != null && !"".equals(temperature) && Double.parseDouble(temperature) != 0) {

        } else if (deviceTemp != null && !"".equals(deviceTemp) && Double.parseDouble(deviceTemp) != 0) {
            temperature = deviceTemp;
        } else {
            temperature = "0.0";
        }

        KLog.e("ai", "CurrentDeviceManager.assembleDeviceStatus()  origin temperatire : " + temperature + " unit: " + tempUnit);

        String temperatureStr = "";

        // Only tempUnit 1 asks getFormatedTemperature for Fahrenheit; every other value formats as
        // Celsius.
        if (1 == tempUnit){
            //华氏度
            temperatureStr = FormatAndTransitUtil.getFormatedTemperature(temperature, true);
        }else {
            //摄氏度
            temperatureStr = FormatAndTransitUtil.getFormatedTemperature(temperature, false);
        }

        KLog.e("ai", "CurrentDeviceManager.assembleDeviceStatus() formated temperature :" + temperatureStr);

        DeviceStatus deviceStatus = new DeviceStatus();
        deviceStatus.setVoltageStr(FormatAndTransitUtil.retainTowDecimal(voltage / 100));
        deviceStatus.setTemperature(temperatureStr);
        // An empty speed counts as 0; the callback replaces this value with its unit-aware speed
        // right after.
        deviceStatus.setSpeed(FormatAndTransitUtil.retainTowDecimal((TextUtils.isEmpty(speedStr) ? 0 : Double.parseDouble(speedStr)) / 100));
        deviceStatus.setSpeedUnit(speedUnit);
        deviceStatus.setBatteryVoltage(batteryVoltageStr);
        deviceStatus.setDeviceLocked(lastCarLockSate);
        deviceStatus.setBatteryInfoList(mOriginalDeviceStatus.getBatteryInfoList());

        return deviceStatus;
    }

    private List<HashMap<String, String>> assembleOilState(JSONObject ivJsonObject) throws JSONException {
        // OS is read as a string and parsed as a JSONArray; each element becomes a map holding
        // only SID, OIL, AD, PER, VER and OSS.
        JSONArray oilJson = new JSONArray(ivJsonObject.getString("OS"));

        List<HashMap<String, String>> mOilData = new ArrayList<>();

        for (int i = 0; i < oilJson.length(); i++) {
            JSONObject jsonObject = oilJson.getJSONObject(i);
            HashMap<String, String> map = new HashMap<>();

            if (jsonObject.has("SID")) {
                String sid = jsonObject.getString("SID");
                map.put("SID", sid);
            }

            if (jsonObject.has("OIL")) {
                String oil = jsonObject.getString("OIL");
                map.put("OIL", oil);
            }

            if (jsonObject.has("AD")) {
                String ad = jsonObject.getString("AD");
                map.put("AD", ad);
            }

            if (jsonObject.has("PER")) {
                String per = jsonObject.getString("PER");
                map.put("PER", per);
            }

            if (jsonObject.has("VER")) {
                String ver = jsonObject.getString("VER");
                map.put("VER", ver);
            }

            if (jsonObject.has("OSS")) {
                String oss = jsonObject.getString("OSS");
                map.put("OSS", oss);
            }

            // Elements carrying none of those keys are dropped, so every stored map has at least
            // one entry.
            if (!map.isEmpty()){
                mOilData.add(map);
            }
        }

        return mOilData;
    }

    /**
     * Makes one row per oil sensor. Value lines are numbered in the order OSS, OIL, PER, AD, VER,
     * and the first line present replaces the text while later ones append.
     */
    private void setOilState(List<HashMap<String, String>> mOilData, List<View> newRowsList) {

        List<View> rowViewList = new ArrayList<>();

        // A null or empty list adds no rows and leaves newRowsList unchanged.
        if (mOilData == null || mOilData.isEmpty()) {
            return;
        }

        boolean titleAdded = false;

        for (int i = 0; i < mOilData.size(); i++) {
            TableRow mTab = (TableRow) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
            TextView mType = (TextView) mTab.findViewById(R.id.base_info_type);
            TextView mName = (TextView) mTab.findViewById(R.id.base_info_name);
            TextView mValue = (TextView) mTab.findViewById(R.id.base_info_value);
            int num = 0;
            HashMap<String, String> map = mOilData.get(i);

            // OSS only takes up the first item number
            if (map.containsKey("OSS")) {
                // OSS is never shown; it only uses up number 1. E.g. a map with OSS, OIL "5230"
                // and PER "7500" gives "2.<oil> 52.3" then "3.<per> 75.0 %".
                String oss = map.get("OSS");
                num++;
            }

            // 液位
            if (map.containsKey("OIL")) {
                String oil = map.get("OIL");
                num++;
                try {
                    // num has already advanced, so a value that fails to parse still uses up its
                    // number and the next line is appended after it.
                    String o = String.valueOf(Double.parseDouble(oil) / 100);

                    mValue.setText(num + "." + MyApp.getInstance().getResources().getString(R.string.realtime_oilstatus_oil) + " " + o + "\n");
                } catch (Exception e) {
                    ExceptionHandler.INSTANCE.handle(e);
                }
            }

            // 百分比油量
            if (map.containsKey("PER")) {
                String per = map.get("PER");
                num++;
                try {
                    String p = String.valueOf(Double.parseDouble(per) / 100);
                    p = p + " " + "%";
                    // num 1 means PER is the first line shown, so setText replaces the empty
                    // value; otherwise the line is appended.
                    if (num == 1) {
                        mValue.setText(num + "." + MyApp.getInstance().getResources().getString(R.string.realtime_oilstatus_per) + " " + p + "\n");
                    } else {
                        mValue.append(num + "." + MyApp.getInstance().getResources().getString(R.string.realtime_oilstatus_per) + " " + p + "\n");
                    }
                } catch (Exception e) {
                    ExceptionHandler.INSTANCE.handle(e);
                }
            }

            if (map.containsKey("AD")) {
                String ad = map.get("AD");
                num++;
                if (num == 1){
                    mValue.setText(num + "." + MyApp.getInstance().getResources().getString(R.string.realtime_oilstatus_ad) + " " + ad + "\n");
                }else {
                    mValue.append(num + "." + MyApp.getInstance().getResources().getString(R.string.realtime_oilstatus_ad) + " " + ad + "\n");
                }

            }

            if (map.containsKey("VER")) {
                String ver = map.get("VER");
                num++;
                if (num == 1){
                    mValue.setText(num + "." + MyApp.getInstance().getResources().getString(R.string.realtime_oilstatus_ver) + " " + ver);
                }else {
                    mValue.append(num + "." + MyApp.getInstance().getResources().getString(R.string.realtime_oilstatus_ver) + " " + ver);
                }
            }

            // Without a SID the name cell shows the unknown-sensor label.
            if (map.containsKey("SID")) {
                String sid = map.get("SID");
                mName.setText(MyApp.getInstance().getResources().getString(R.string.realtime_oilstatus_sid) + " " + sid);
            } else {
                if (num > 0) {
                    mName.setText(MyApp.getInstance().getResources().getString(R.string.realtime_oilstatus_sid_unkown));
                }
            }
            // Only the first sensor row carries the oil section title in the type column.
            if (!titleAdded) {
                mType.setText(MyApp.getInstance().getResources().getString(R.string.realtime_oilstatus));
                titleAdded = true;
            }

            rowViewList.add(mTab);
        }

        newRowsList.addAll(rowViewList);
    }

    private List<HashMap<String,String>> assembleTempretuareState(JSONObject ivDeviceData) throws JSONException {
        List<HashMap<String,String>> mTempData = new ArrayList<>();

        // TH holds a JSON array as a string; each element keeps only SID, THS, TV and HV, and
        // elements with none of them are dropped.
        JSONArray thJson = new JSONArray(ivDeviceData.getString("TH"));
        for (int i = 0; i < thJson.length(); i++) {
            JSONObject jsonObject = thJson.getJSONObject(i);
            HashMap<String,String> map = new HashMap<>();
            if (jsonObject.has("SID")) {
                String sid = jsonObject.getString("SID");
                map.put("SID", sid);
            }

            if (jsonObject.has("THS")) {
                String s = jsonObject.getString("THS");
                map.put("THS", s);
            }

            if (jsonObject.has("TV")) {
                String tv = jsonObject.getString("TV");
                map.put("TV", tv);
            }

            if (jsonObject.has("HV")) {
                String hv = jsonObject.getString("HV");
                map.put("HV", hv);
            }

            if (!map.isEmpty()){
                mTempData.add(map);
            }
        }

        return mTempData;
    }

    /**
     * Makes one row per temperature/humidity sensor, with value lines numbered in the order THS,
     * TV, HV.
     */
    private void setTempState(List<HashMap<String,String>> mTempData, List<View> newRowsList) {
        if (mTempData == null || mTempData.isEmpty()){
            return;
        }

        List<View> rowViewList = new ArrayList<>();
        boolean titleAdded = false;

        for (int i = 0; i < mTempData.size(); i++) {
            TableRow mTab = (TableRow) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
            TextView mType = (TextView) mTab.findViewById(R.id.base_info_type);
            TextView mName = (TextView) mTab.findViewById(R.id.base_info_name);
            TextView mValue = (TextView) mTab.findViewById(R.id.base_info_value);
            int num = 0;
            HashMap<String,String> map = mTempData.get(i);

            //温度传感器是否连接
            if (map.containsKey("THS")) {
                // THS 1 shows the connected label and any other integer shows not connected; a
                // non-integer is handled by the catch.
                String s = map.get("THS");
                try {
                    String t = Integer.parseInt(s) == 1 ? MyApp.getInstance().getResources().getString(R.string.realtime_tempstatus_ths_conn) : MyApp.getInstance().getResources().getString(R.string.realtime_tempstatus_ths_noconn) ;

                    mValue.setText("1." + MyApp.getInstance().getResources().getString(R.string.realtime_tempstatus_ths) + " " + t + "\n");

                } catch (Exception e) {
                    ExceptionHandler.INSTANCE.handle(e);
                }
                num = 1;
            }

            //温度
            if (map.containsKey("TV")) {
                String tv = map.get("TV");
                num++;
                try {
                    // TV is in hundredths of a degree, e.g. "2550" gives 25.5 with the Celsius
                    // unit; with tempUnit 1 the value is converted by temperatureCToF and labelled
                    // Fahrenheit.
                    String t = String.valueOf(Double.parseDouble(tv) / 100.0) + " " + MyApp.getInstance().getString(R.string.device_status_temperature_unit);
                    if (1 == tempUnit){
                        t = String.valueOf(FormatAndTransitUtil.temperatureCToF(Double.parseDouble(tv) / 100.0)) + " " + MyApp.getInstance().getString(R.string.device_status_fahrenheit_unit);
                    }
                    if (num == 1) {
                        mValue.setText(num + "." + MyApp.getInstance().getResources().getString(R.string.realtime_tempstatus_tv) + " " + t + "\n");
                    } else {
                        mValue.append(num + "." + MyApp.getInstance().getResources().getString(R.string.realtime_tempstatus_tv) + " " + t + "\n");
                    }
                } catch (Exception e) {
                    ExceptionHandler.INSTANCE.handle(e);
                }
            }

            //湿度
            if (map.containsKey("HV")) {
                String hv = map.get("HV");
                num++;
                try {
                    // HV is in hundredths of a percent, e.g. "6000" gives "60.0 %".
                    String h = String.valueOf(Double.parseDouble(hv) / 100.0) + " %";
                    if (num == 1) {
                        mValue.setText(num + "." + MyApp.getInstance().getResources().getString(R.string.realtime_tempstatus_hv) + " " + h);
                    } else {
                        mValue.append(num + "." + MyApp.getInstance().getResources().getString(R.string.realtime_tempstatus_hv) + " " + h);
                    }
                } catch (Exception e) {
                    ExceptionHandler.INSTANCE.handle(e);
                }
            }

            if (map.containsKey("SID")) {
                String sid = map.get("SID");
                mName.setText(MyApp.getInstance().getResources().getString(R.string.realtime_tempstatus_sid) + " " + sid);
            } else {
                if (num > 0) {
                    mName.setText(MyApp.getInstance().getResources().getString(R.string.realtime_tempstatus_sid_unknown));
                }
            }

            // Only the first sensor row carries the temperature section title.
            if (!titleAdded) {
                mType.setText(MyApp.getInstance().getResources().getString(R.string.realtime_tempstatus));
                titleAdded = true;
            }


            rowViewList.add(mTab);
        }

        newRowsList.addAll(rowViewList);
    }

    /**
     * 电池信息
     * @param deviceStatus
     * @param newRowsList
     */
    private void showBatteryInfo(DeviceStatus deviceStatus, List<View> newRowsList) {
        //是否含有电池信息
        if (deviceStatus == null
                || deviceStatus.getBatteryInfoList() == null
                || !VersionManager.common_base_showBaseInfoBatteryInfo
                ) {
            // Nothing is added when there is no status, no battery list, or the battery-info
            // VersionManager flag is off.
            return;
        }

        List<View> rowViewList = new ArrayList<>();

        int size = deviceStatus.getBatteryInfoList().size();
        KLog.e("ai", "FragmentDeviceModuleInfo.setBatteryInfo() " + deviceStatus.getBatteryInfoList());

        LayoutInflater mInflater = LayoutInflater.from(MyApp.getInstance());

        if (deviceStatus.getBatteryInfoList() == null) {
            return;
        }
        for (int i = 0; i < deviceStatus.getBatteryInfoList().size(); i++) {
            DeviceStatus.BatteryInfo item = deviceStatus.getBatteryInfoList().get(i);
            TableRow mTab = (TableRow) mInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            TextView mType = (TextView) mTab.findViewById(R.id.base_info_type);
            TextView mName = (TextView) mTab.findViewById(R.id.base_info_name);
            TextView mValue = (TextView) mTab.findViewById(R.id.base_info_value);

            // Each battery gives two rows: a status row labelled with the battery index, then a
            // capacity row with no type label.
            mType.setText(MyApp.getInstance().getResources().getString(R.string.battery) + " " + item.getBatteryIndex());
            mName.setText(R.string.status);

            // Status codes 0 to 5 map to six status strings; any other code keeps the unknown
            // string.
            String value = getString(R.string.unknown);
            switch (item.getStatus()) {
                case 0:
                    value = getString(R.string.battery_status_item1);
                    break;
                case 1:
                    value = getString(R.string.battery_status_item2);
                    break;
                case 2:
                    value = getString(R.string.battery_status_item3);
                    break;
                case 3:
                    value = getString(R.string.battery_status_item4);
                    break;
                case 4:
                    value = getString(R.string.battery_status_item5);
                    break;
                case 5:
                    value = getString(R.string.battery_status_item6);
                    break;
            }
            mValue.setText(value);

            TableRow mTab2 = (TableRow) mInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            TextView mType2 = (TextView) mTab2.findViewById(R.id.base_info_type);
            TextView mName2 = (TextView) mTab2.findViewById(R.id.base_info_name);
            TextView mValue2 = (TextView) mTab2.findViewById(R.id.base_info_value);

            mName2.setText(R.string.capacity);
            // Capacity is shown with a % sign appended, e.g. 85 gives "85%".
            mValue2.setText(item.getBatteryCapacity()+"%");

            rowViewList.add(mTab);
            rowViewList.add(mTab2);

        }

        // Rows are appended after the device, oil and temperature rows already in the shared list,
        // because this runnable is posted after theirs.
        newRowsList.addAll(rowViewList);
    }

    @Override
    public void childClear() {

        // Unregisters from device messages on the io scheduler, undoing getData's registration;
        // the result is discarded and errors go to the exception handler.
        Observable.fromCallable(() -> {
            BaseBiz.unRegisterDevMsgCallback(CurrentDeviceManager.this);

            return 0;
        }).subscribeOn(Schedulers.io()).subscribe(integer -> {

        }, e -> {
            ExceptionHandler.INSTANCE.handle(e);
        });
    }
}
