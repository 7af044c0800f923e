/*
 * Shows ACC, pulse-count, voltage and temperature rows in a base-info table and keeps them current
 * from device push messages. getData reads the temperature unit and the IO status JSON, registers
 * this object for device messages and parses ACC and FN into mAccInfo and mPluseInfo. fillView
 * must then run to store the table and build the first rows, because callbacks are ignored until
 * mTableLayout is set. Pushed UPDATEIOSTATUS messages rebuild the IO rows and UPLOADGPSINFO
 * messages rebuild the device-status rows, each on the table's UI thread, and both redraw from the
 * shared IOlist and devicelist. childClear unregisters the callback on a background executor.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.seldetor.video.biz.BaseBiz;
import com.symetia.ibase.entity.AccInfo;
import com.symetia.ibase.entity.BaseInfoEntity;
import com.symetia.ibase.entity.DeviceStatus;
import com.symetia.ibase.entity.IOInfo;
import com.symetia.ibase.entity.PluseInfo;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.util.FormatAndTransitUtil;
import com.prirotor.mdvr.direct.versions.VersionManager;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OthersStatusManager extends BaseManager implements STNetDeviceCallback {
    /**
     * Last device status built from an UPLOADGPSINFO message; it is reused when a later message
     * carries no DeviceStatus, so the rows keep their previous values.
     */
    private DeviceStatus lastDeviceStatus;

    private String mIOStatusInfo;
    private AccInfo mAccInfo;
    private PluseInfo mPluseInfo;
    private IOInfo[] mIOInfoList;
    TableLayout mTableLayout;

    /**
     * Rows currently shown for ACC and pulse; fillView and UPDATEIOSTATUS messages replace the
     * whole list, and it is always redrawn together with devicelist.
     */
    List<View> IOlist = new ArrayList<>();
    /**
     * Rows currently shown for device status; they are cleared and refilled in place on the UI
     * thread rather than replaced.
     */
    List<View> devicelist = new ArrayList<>();
    private List<View> mOldDeviceStatusRowList = new ArrayList<>();
    private List<View> mOldIORowList = new ArrayList<>();

    /**
     * Temperature unit read in getData; assembleDeviceStatus uses Celsius formatting only for "1"
     * and Fahrenheit for any other value, including the empty start value.
     */
    String tempUnitString = "";


    @Override
    public void getData() {
        tempUnitString = mGeneral.getTempUnit();//1摄氏度 0华氏度
        mIOStatusInfo = mGeneral.queryIOStatusInfo();
        BaseBiz.registerDevMsgCallback(this);
        try {
            // A JSONException here goes to ExceptionHandler, and fillView then works with whatever
            // ACC and pulse objects exist, skipping the row for any that is null.
            JSONObject jsobj = new JSONObject(mIOStatusInfo);
            mIOInfoList = null;
            parseIoAccFn(jsobj);
            if (VersionManager.common_base_showBaseInfoVoltageInOthersTab){

            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    @Override
    public void fillView(final TableLayout tableLayout) {

        mTableLayout = tableLayout;
        IOlist = setIOStatus(mIOInfoList, mAccInfo, mPluseInfo);

        devicelist.clear();
        // A null status gives voltage and temperature rows with blank values until the first
        // UPLOADGPSINFO message fills them.
        setDeviceState(null, devicelist);

        tableLayout.removeAllViews();
        updateAllViewListToTableLayout(tableLayout, IOlist, devicelist);
    }

    @Override
    public void childClear() {
        // Unregistering runs on the shared single-thread config executor, off the caller's thread;
        // the returned 0 exists only because fromCallable needs a result.
        Observable.fromCallable(() -> {
            BaseBiz.unRegisterDevMsgCallback(this);
            return 0;
        }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .subscribe((obj) -> {
                }, (e) -> {
                    ExceptionHandler.INSTANCE.handle(e);
                });
    }

    @Override
    public void deviceMsgCallback(STNetDevMsgType stNetDevMsgType, byte[] data, int i, int i1) {
        // Messages that arrive before fillView has stored the table are dropped, since there is no
        // view to post the update to.
        if (data == null || mTableLayout == null) {
            return;
        }
        String content = new String(data, 0, data.length, Charset.forName("utf-8"));

        try {
            JSONObject jsobj = new JSONObject(content);
            if (jsobj.has("KEY") && "UPDATEIOSTATUS".equals(jsobj.getString("KEY"))) {
                if (!jsobj.has("PARAM")) {
                    return;
                }
                JSONObject val = jsobj.getJSONObject("PARAM");
                parseIoAccFn(val);
                setIOStatus(null, mAccInfo, mPluseInfo);
                // Snapshots the parsed objects so the posted redraw uses this message's values
                // even if another message replaces the fields before it runs.
                final AccInfo accInfo = mAccInfo;
                final PluseInfo pluseInfo = mPluseInfo;
                // Android views may only be changed on the UI thread, so the rebuild is posted to
                // the table instead of being done on the callback thread.
                mTableLayout.post(()->{
                    IOlist = setIOStatus(null, accInfo, pluseInfo);
                    mTableLayout.removeAllViews();
                    updateAllViewListToTableLayout(mTableLayout, IOlist, devicelist);
                    initialTablelayoutBackground(mTableLayout);
                });
            }else if (jsobj.has("KEY") && "UPLOADGPSINFO".equals(jsobj.getString("KEY"))) { // 车速用UploadGPSInfo推送
                if (!jsobj.has("PARAM")) {
                    return;
                }
                String readString = jsobj.getString("PARAM");
                BaseInfoEntity mGpsData = new Gson().fromJson(readString, BaseInfoEntity.class);
                if (mGpsData == null) return;

                // Speed stays empty when the message has no GPS block.
                String speed = "";
                if (null != mGpsData.getGpsInfo()) {
                    // The raw speed is divided by 1.609344 and then by 100, so a raw value of
                    // 16093.44 gives 100.0 before retainTowDecimal formats it.
                    double refSpeed = mGpsData.getGpsInfo().getSpeed() / 1.609344 / 100.0;
                    speed = FormatAndTransitUtil.retainTowDecimal(refSpeed);
                }

                final List<View> mDeviceStatusRowViewList = new ArrayList<>();
                DeviceStatus deviceStatus = mGpsData.getDeviceStatus();
                if (null != deviceStatus) {
                    deviceStatus = assembleDeviceStatus(deviceStatus);
                    // This overwrites the speed that assembleDeviceStatus derived from the
                    // status's own speed field, so the GPS value, or "" without GPS, is what is
                    // shown.
                    deviceStatus.setSpeed(speed);
                    lastDeviceStatus = deviceStatus;
                }
                if (lastDeviceStatus != null) {
                    // Both posts go to the same UI-thread queue and run in order, so the rows are
                    // built into mDeviceStatusRowViewList before the next runnable copies them
                    // into devicelist; setDeviceState reads lastDeviceStatus when it runs, not
                    // when posted.
                    mTableLayout.post(()->{
                        setDeviceState(lastDeviceStatus, mDeviceStatusRowViewList);
                    });
                }
                // If no status has ever been received, the list stays empty and this redraw leaves
                // out the device-status rows entirely.
                mTableLayout.post(()->{
                    devicelist.clear();
                    devicelist.addAll(mDeviceStatusRowViewList);
                    mTableLayout.removeAllViews();
                    updateAllViewListToTableLayout(mTableLayout, IOlist, devicelist);
                    initialTablelayoutBackground(mTableLayout);
                });
            }
        } catch (JSONException | JsonParseException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }


    /**
     * Builds a new display copy in which voltage, battery voltage and speed are divided by 100 and
     * formatted (a voltage of 1234 becomes 12.34 before formatting), and temperature falls back
     * from car to device temperature. Only voltage, temperature, speed, speed unit and battery
     * voltage are set on the copy.
     */
    private DeviceStatus assembleDeviceStatus(DeviceStatus deviceStatus){
        double voltage = 0;
        String temperature = "";
        String carTemp;
        String insideTemp;
        String speedUnit;
        String batteryVoltageStr;
        String speedStr;

        voltage = deviceStatus.getVoltage();
        carTemp = deviceStatus.getCarTemp();
        insideTemp = deviceStatus.getDeviceTemp();
        speedUnit = deviceStatus.getSpeedUnit();
        batteryVoltageStr = deviceStatus.getBatteryVoltage();
        speedStr = deviceStatus.getSpeed();

        if (!TextUtils.isEmpty(batteryVoltageStr)){
            batteryVoltageStr = FormatAndTransitUtil.retainTowDecimal(Double.parseDouble(batteryVoltageStr) / 100.0);
        }
        // A missing, empty or zero car temperature falls back to the device temperature, and to
        // "0.0" when that is also missing, empty or zero; for example car "0" with device "35.5"
        // gives "35.5".
        if (null == carTemp || "".equals(carTemp) || Double.parseDouble(carTemp) == 0) {
            if (null == insideTemp || "".equals(insideTemp) || Double.parseDouble(insideTemp) == 0) {
                carTemp = "0.0";
            } else {
                carTemp = insideTemp;
            }
        }
        if ("1".equals(tempUnitString)) {// 摄氏度
            temperature = FormatAndTransitUtil.getFormatedTemperature(carTemp, true);
        } else {// 华氏度
            temperature = FormatAndTransitUtil.getFormatedTemperature(carTemp, false);
        }

        final DeviceStatus deviceStatusObj = new DeviceStatus();
        deviceStatusObj.setVoltageStr(FormatAndTransitUtil.retainTowDecimal(voltage / 100.0));
        deviceStatusObj.setTemperature(temperature);
        // Speed is set only when present, and the UPLOADGPSINFO caller overwrites it afterwards.
        if (!TextUtils.isEmpty(speedStr)) {
            deviceStatusObj.setSpeed(FormatAndTransitUtil.retainTowDecimal(Double.parseDouble(speedStr) / 100.0));
        }
        deviceStatusObj.setSpeedUnit(speedUnit);
        deviceStatusObj.setBatteryVoltage(batteryVoltageStr);
        return deviceStatusObj;
    }


    /**
     * Builds two rows, voltage then temperature. Only the first row carries the section label and
     * the second's type cell is blank, so they read as one group. A null status gives blank
     * values. Rows are appended to newRowsList, which the caller must clear itself.
     */
    public void setDeviceState(final DeviceStatus deviceStatusInBaseInfo, final List<View> newRowsList) {

        final List<View> mDeviceStatusRowViewList = new ArrayList<>();
        TableRow rowTableVoltage = (TableRow) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
        TextView baseInfoItemTypeValueVoltage = (TextView) rowTableVoltage.findViewById(R.id.base_info_type);
        TextView baseInfoDifferenceValueVoltage = (TextView) rowTableVoltage.findViewById(R.id.base_info_name);
        TextView baseInfoItemValueValueVoltage = (TextView) rowTableVoltage.findViewById(R.id.base_info_value);

        baseInfoItemTypeValueVoltage.setText(MyApp.getInstance().getResources().getString(R.string.device_status));
        baseInfoDifferenceValueVoltage.setText(MyApp.getInstance().getResources().getString(R.string.device_status_voltage));

        if (null == deviceStatusInBaseInfo) {
            baseInfoItemValueValueVoltage.setText(" ");
        } else {
            baseInfoItemValueValueVoltage.setText(deviceStatusInBaseInfo.getVoltageStr() + " " + MyApp.getInstance().getResources().getString(R.string.device_status_voltage_unit));
        }

        mDeviceStatusRowViewList.add(rowTableVoltage);

        TableRow rowTableTemperature = (TableRow) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
        TextView baseInfoItemTypeValueTemperature = (TextView) rowTableTemperature.findViewById(R.id.base_info_type);
        TextView baseInfoDifferenceValueTemperature = (TextView) rowTableTemperature.findViewById(R.id.base_info_name);
        TextView baseInfoItemValueValueTemperature = (TextView) rowTableTemperature.findViewById(R.id.base_info_value);

        baseInfoItemTypeValueTemperature.setText("");
        baseInfoDifferenceValueTemperature.setText(MyApp.getInstance().getResources().getString(R.string.base_info_others_temerature));
        if (null == deviceStatusInBaseInfo) {
            baseInfoItemValueValueTemperature.setText(" ");
        } else {
            baseInfoItemValueValueTemperature.setText(deviceStatusInBaseInfo.getTemperature() + " " + MyApp.getInstance().getResources().getString(R.string.device_status_temperature_unit));
        }
        mDeviceStatusRowViewList.add(rowTableTemperature);

        newRowsList.addAll(mDeviceStatusRowViewList);
    }


    /**
     * New AccInfo and PluseInfo objects are created on every call, so a missing ACC or FN key
     * resets that value to the new object's default instead of keeping the previous one. An ACC or
     * FN object without its A or N member throws JSONException to the caller.
     */
    private void parseIoAccFn(JSONObject jsonObject) throws JSONException {
        mAccInfo = new AccInfo();
        if (jsonObject.has("ACC")) {
            JSONObject accObj = jsonObject.getJSONObject("ACC");
            mAccInfo.nAcc = accObj.getInt("A");
        }

        mPluseInfo = new PluseInfo();
        if (jsonObject.has("FN")) {
            JSONObject pluseObj = jsonObject.getJSONObject("FN");
            mPluseInfo.nCount = pluseObj.getInt("N");
        }
    }

    /**
     * Builds at most two rows, ACC then pulse count, and skips either one whose info object is
     * null. An ACC value of -1 shows not acquired, 1 shows on and any other value off; a pulse
     * count of -1 shows not acquired, and any other count shows the number itself.
     */
    public List<View> setIOStatus(final IOInfo[] list, final AccInfo accInfo, final PluseInfo pluseInfo) {

        final List<View> mIORowViewList = new ArrayList<>();

        if (accInfo != null) {
            final TableRow tableRow = (TableRow) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);

            TextView baseInfoItemType = (TextView) tableRow.findViewById(R.id.base_info_type);
            TextView baseInfoDifference = (TextView) tableRow.findViewById(R.id.base_info_name);
            TextView baseInfoItemValue = (TextView) tableRow.findViewById(R.id.base_info_value);

            baseInfoItemType.setText(MyApp.getInstance().getResources().getString(R.string.acc));
            baseInfoDifference.setText(MyApp.getInstance().getResources().getString(R.string.acc_status));

            if (accInfo.nAcc == -1) {
                baseInfoItemValue.setText(MyApp.getInstance().getResources().getString(R.string.io_status_status_not_acquired));
            } else if (accInfo.nAcc == 1) {
                baseInfoItemValue.setText(MyApp.getInstance().getResources().getString(R.string.acc_status_on));
            } else {
                baseInfoItemValue.setText(MyApp.getInstance().getResources().getString(R.string.acc_status_off));
            }

            mIORowViewList.add(tableRow);
        }

        if (null != pluseInfo) {
            final TableRow tableRow = (TableRow) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);

            TextView baseInfoItemType = (TextView) tableRow.findViewById(R.id.base_info_type);
            TextView baseInfoDifference = (TextView) tableRow.findViewById(R.id.base_info_name);
            TextView baseInfoItemValue = (TextView) tableRow.findViewById(R.id.base_info_value);

            baseInfoItemType.setText(MyApp.getInstance().getResources().getString(R.string.pulse));
            baseInfoDifference.setText(MyApp.getInstance().getResources().getString(R.string.pulse_count));

            if (pluseInfo.nCount == -1) {
                baseInfoItemValue.setText(MyApp.getInstance().getResources().getString(R.string.io_status_status_not_acquired));
            } else {
                baseInfoItemValue.setText(pluseInfo.nCount + "");
            }

            mIORowViewList.add(tableRow);
        }

        return mIORowViewList;
    }


    /**
     * Looks up the string resource named io_status_use_ plus the index, for example
     * io_status_use_3 for index 3; getIdentifier returns 0 when no such resource exists, and
     * R.string.none is then used.
     */
    public int getIOUseResourceId(int index) {
        int id = 0;
        String resourceName = "io_status_use_" + index;

        id = MyApp.getInstance().getResources().getIdentifier(resourceName, "string", MyApp.getInstance().getPackageName());
        if (0 == id) {// 找不到对应的字符串资源时使用 none
            id = R.string.none;
        }
        return id;
    }

}
