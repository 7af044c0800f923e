/*
 * Shows live vehicle-bus and six-axis sensor readings in a table, built from status messages the
 * device pushes. getData registers this object for device messages and, when the VIN flag is on,
 * reads the VIN once from the device configuration. fillView stores the table and fills it with
 * placeholder rows. After that, each message whose KEY is UPLOADGPSINFO is parsed, merged on the
 * table's UI queue into the last known readings, and the whole table is rebuilt by setOBDData.
 * VersionManager flags decide which rows exist and in what order, and childClear unregisters the
 * callback on a background executor.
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
import com.symetia.ibase.entity.BaseInfoEntity;
import com.symetia.ibase.entity.OBDInfo;
import com.symetia.ibase.entity.X6Info;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.versions.VersionManager;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the table builder (through BaseManager) and the device message listener. The two
 * roles meet in the tableLayout field, which fillView sets and deviceMsgCallback needs before it
 * does anything.
 */
public class OBDstatusManager extends BaseManager implements STNetDeviceCallback {

    /**
     * Last non-null six-axis block. setOBDData reads it on every rebuild, so one empty report does
     * not blank the axis rows.
     */
    private X6Info mLastX6Info;
    /**
     * Last non-null vehicle-bus block, kept the same way as mLastX6Info. setOBDData may zero its T
     * field in place, and that change stays in this stored object.
     */
    private OBDInfo mLastOBDInfo;

    /**
     * Set only by fillView. While it is null, deviceMsgCallback drops every message, so rows
     * cannot be posted to a table that has not been handed over yet.
     */
    TableLayout tableLayout;
    /**
     * Filled by getVIN from the config response. It starts empty, so the VIN row shows a blank
     * until a response with an MDVR object arrives.
     */
    private String VIN = "";

    /**
     * Counts empty OBD reports in a row. It is reset by any non-null report and only read and
     * written inside the runnable posted to the table.
     */
    private int mCountOfCountinuousNullObdInfo = 0;
    /**
     * Same streak counter as the one above, but for the six-axis block.
     */
    private int mCountOfCountinuousNullX6Info = 0;

    /**
     * Registers first, then runs getVIN on the calling thread. The VIN is therefore already set
     * before any row is built, when the config call returns before fillView.
     */
    @Override
    public void getData() {
        BaseBiz.registerDevMsgCallback(this);

        if (VersionManager.common_base_showBaseInfoOBDvinNumber)
            getVIN();
    }

    /**
     * Builds the rows with both inputs null, so every reading starts at its zero or placeholder
     * text before the first device report arrives.
     */
    @Override
    public void fillView(TableLayout tableLayout) {
        this.tableLayout = tableLayout;

        List<View> allViewList = setOBDData(null, null);
        // The table is cleared before adding, because each call to setOBDData inflates brand-new
        // rows rather than updating the old ones.
        tableLayout.removeAllViews();
        updateAllViewListToTableLayout(tableLayout, allViewList);
    }

    /**
     * Undoes the registration from getData. The unregister runs as a callable on Constant's
     * single-thread executor, and any error it throws goes to ExceptionHandler instead of the
     * caller.
     */
    @Override
    public void childClear() {

        Observable.fromCallable(() -> {
            BaseBiz.unRegisterDevMsgCallback(OBDstatusManager.this);
            // The value returned is only there so fromCallable has something to emit; the empty
            // onNext ignores it.
            return 0;
        })
                .subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .subscribe(o -> {
                },
                        throwable -> ExceptionHandler.INSTANCE.handle(throwable));

    }


    /**
     * Receives every device message type. The bytes are treated as UTF-8 JSON, and anything other
     * than an UPLOADGPSINFO object carrying PARAM returns early without touching the table or the
     * null counters.
     */
    @Override
    public void deviceMsgCallback(STNetDevMsgType stNetDevMsgType, byte[] bytes, int i, int i1) {
        // Messages that arrive before fillView are dropped, not queued, so the first refresh waits
        // for the next report after the table exists.
        if (bytes == null || tableLayout == null) return;
        String buforOBD = new String(bytes, 0, bytes.length, Charset.forName("utf-8"));
        JSONObject gpsInfo = null;
        try {
            gpsInfo = new JSONObject(buforOBD);
            String key = "KEY";
            if (!gpsInfo.has(key) || !"UPLOADGPSINFO".equals(gpsInfo.getString(key))) {
                return;
            }
            String param = "PARAM";
            if (!gpsInfo.has(param)) {
                return;
            }

            // PARAM is read as a string and handed to Gson, so its text must itself be JSON
            // matching BaseInfoEntity. Bad JSON raises JsonParseException, which the catch below
            // handles.
            String obdInfoStr = gpsInfo.getString(param);
            Gson gson = new Gson();
            BaseInfoEntity baseInfoEntity = gson.fromJson(obdInfoStr, BaseInfoEntity.class);
            // A null entity ends the call before the post. That means it neither refreshes the
            // table nor counts toward the three-in-a-row limit.
            if (baseInfoEntity == null) return;
            OBDInfo obdInfo = baseInfoEntity.getObdInfo();
            X6Info x6Info = baseInfoEntity.getX6Info();

            // The merge and rebuild run on the view's message queue, so the counters and
            // last-value fields change in one place and the views are touched off the callback
            // thread.
            this.tableLayout.post(() -> {

                // keep the last values until three empty reports arrive in a row
                if (obdInfo != null) {
                    this.mLastOBDInfo = obdInfo;
                    mCountOfCountinuousNullObdInfo = 0;
                } else {
                    mCountOfCountinuousNullObdInfo++;
                    // Example: readings, then two null blocks, keeps showing the old values; a
                    // third null in a row clears them to placeholders. The counter keeps climbing
                    // after three until a non-null block resets it.
                    if (mCountOfCountinuousNullObdInfo >= 3) {
                        this.mLastOBDInfo = null;
                    }
                }
                if (x6Info != null) {
                    this.mLastX6Info = x6Info;
                    mCountOfCountinuousNullX6Info = 0;
                } else {
                    mCountOfCountinuousNullX6Info++;
                    if (mCountOfCountinuousNullX6Info >= 3) {
                        this.mLastX6Info = null;
                    }
                }

                // Uses the stored values, not the ones just parsed, so a block that is missing
                // from this report still shows its last value.
                List<View> allViewList = setOBDData(mLastOBDInfo, mLastX6Info);
                tableLayout.removeAllViews();
                updateAllViewListToTableLayout(tableLayout, allViewList);
                // Called after the new rows are in place. fillView does not call it, so the first
                // placeholder table is shown without this step.
                initialTablelayoutBackground(tableLayout);
            });

        } catch (JSONException | JsonParseException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }

    }

    /**
     * Inflates a fresh row for each reading and returns them in display order. Null inputs give
     * zero or placeholder text. Each OBD or axis value is an integer scaled by 100 and printed
     * with two decimals, and the flags choose which rows make it into the list.
     */
    public List<View> setOBDData(final OBDInfo obdInfo, final X6Info x6Info) {
        List<View> resultList = new ArrayList<>();
        TextView tv_base_info_type;
        TextView tv_base_info_name;
        TextView tv_base_info_value;
        // The pattern always keeps two decimals and at least one integer digit. For example, 12345
        // / 100 = 123.45 prints "123.45", and 5 / 100 = 0.05 prints "0.05".
        DecimalFormat df = new DecimalFormat("##0.00");

        TableRow tableRow;
        LayoutInflater layoutInflater;

        /*OBD Bluetooth*/
        layoutInflater = LayoutInflater.from(MyApp.getInstance());
        // Inflated with no parent and without attaching, so the caller alone decides when the row
        // is added to the table.
        tableRow = (TableRow) layoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);

        tv_base_info_type = (TextView) tableRow.findViewById(R.id.base_info_type);
        tv_base_info_name = (TextView) tableRow.findViewById(R.id.base_info_name);
        tv_base_info_value = (TextView) tableRow.findViewById(R.id.base_info_value);
        tv_base_info_type.setText(MyApp.getInstance().getResources().getString(R.string.obd));
        tv_base_info_name.setText(MyApp.getInstance().getResources().getString(R.string.device_module_bluetooth_connstatus));

        // Only a status of exactly 0 shows as connected. A null block or any other status shows as
        // not connected.
        if (obdInfo != null && obdInfo.getObdConnectStatus() == 0)
            tv_base_info_value.setText(MyApp.getInstance().getResources().getString(R.string.realtime_tempstatus_ths_conn));
        else
            tv_base_info_value.setText(MyApp.getInstance().getResources().getString(R.string.realtime_tempstatus_ths_noconn));
        TableRow bluetoothRow = tableRow;

        /*S*/
        layoutInflater = LayoutInflater.from(MyApp.getInstance());
        tableRow =
                (TableRow) layoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);

        tv_base_info_type = (TextView) tableRow.findViewById(R.id.base_info_type);
        tv_base_info_name = (TextView) tableRow.findViewById(R.id.base_info_name);
        tv_base_info_value = (TextView) tableRow.findViewById(R.id.base_info_value);
        // The group label goes on this row only when the connect-status row is hidden, so the
        // label appears once, on whichever row is first in the group.
        if (VersionManager.common_base_showBaseInfoOBDConnectStatus)
            tv_base_info_type.setText("");
        else
            tv_base_info_type.setText(MyApp.getInstance().getResources().getString(R.string.obd));
        tv_base_info_name.setText(MyApp.getInstance().getResources().getString(R.string.obd_S));

        if (obdInfo == null)
            tv_base_info_value.setText("0.00 " + MyApp.getInstance().getResources().getString(R.string.obd_unit_speed));
        else
            tv_base_info_value.setText(df.format(obdInfo.S / 100D) + " " + MyApp.getInstance().getResources().getString(R.string.obd_unit_speed));
        TableRow sRow = tableRow;

        /*R*/
        layoutInflater = LayoutInflater.from(MyApp.getInstance());
        tableRow =
                (TableRow) layoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);

        tv_base_info_type = (TextView) tableRow.findViewById(R.id.base_info_type);
        tv_base_info_name = (TextView) tableRow.findViewById(R.id.base_info_name);
        tv_base_info_value = (TextView) tableRow.findViewById(R.id.base_info_value);

        tv_base_info_type.setText("");
        tv_base_info_name.setText(MyApp.getInstance().getResources().getString(R.string.obd_R));

        if (obdInfo == null)
            tv_base_info_value.setText("0.00 " + MyApp.getInstance().getResources().getString(R.string.obd_unit_rotation));
        else
            tv_base_info_value.setText(df.format(obdInfo.R / 100D) + " " + MyApp.getInstance().getResources().getString(R.string.obd_unit_rotation));
        TableRow rRow = tableRow;


        /*WT*/
        layoutInflater = LayoutInflater.from(MyApp.getInstance());
        tableRow =
                (TableRow) layoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
        tv_base_info_type = (TextView) tableRow.findViewById(R.id.base_info_type);
        tv_base_info_name = (TextView) tableRow.findViewById(R.id.base_info_name);
        tv_base_info_value = (TextView) tableRow.findViewById(R.id.base_info_value);
        tv_base_info_type.setText("");
        tv_base_info_name.setText(MyApp.getInstance().getResources().getString(R.string.obd_WT));

        if (obdInfo == null)
            tv_base_info_value.setText("0.00 " + MyApp.getInstance().getResources().getString(R.string.obd_unit_temperature));
        else
            tv_base_info_value.setText(df.format(obdInfo.WT / 100D) + " " + MyApp.getInstance().getResources().getString(R.string.obd_unit_temperature));
        TableRow wtRow = tableRow;

        /*T*/
        layoutInflater = LayoutInflater.from(MyApp.getInstance());
        tableRow =
                (TableRow) layoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
        tv_base_info_type = (TextView) tableRow.findViewById(R.id.base_info_type);
        tv_base_info_name = (TextView) tableRow.findViewById(R.id.base_info_name);
        tv_base_info_value = (TextView) tableRow.findViewById(R.id.base_info_value);
        tv_base_info_type.setText("");
        tv_base_info_name.setText(MyApp.getInstance().getResources().getString(R.string.obd_T));

        if (obdInfo == null)
            tv_base_info_value.setText("0.00 " + MyApp.getInstance().getResources().getString(R.string.obd_unit_distance));
        else {
            // This assignment writes into the caller's object. When called from the callback, that
            // object is mLastOBDInfo, so later rebuilds already see 0. For example, 400000001 or
            // -5 prints "0.00".
            if (obdInfo.T > 400000000 || obdInfo.T < 0)//设备上报问题，可能存在上报错误数据，故置零
                obdInfo.T = 0;
            tv_base_info_value.setText(df.format(obdInfo.T / 100D) + " " + MyApp.getInstance().getResources().getString(R.string.obd_unit_distance));
        }
        TableRow tRow = tableRow;

        // These stay null when the simple-style flag is on. The adding code below checks the same
        // flag, so no null row is ever added.
        TableRow tyRow = null;
        TableRow dlRow = null;
        TableRow dyRow = null;
        TableRow bRow = null;
        TableRow aRow = null;
        if (!VersionManager.common_base_showBaseInfoOBDsimpleStyle)
        {
            /*TY*/
            layoutInflater = LayoutInflater.from(MyApp.getInstance());
            tableRow =
                    (TableRow) layoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            tv_base_info_type = (TextView) tableRow.findViewById(R.id.base_info_type);
            tv_base_info_name = (TextView) tableRow.findViewById(R.id.base_info_name);
            tv_base_info_value = (TextView) tableRow.findViewById(R.id.base_info_value);
            tv_base_info_type.setText("");
            tv_base_info_name.setText(MyApp.getInstance().getResources()
                    .getString(R.string.obd_TY));

            if (obdInfo == null)
                tv_base_info_value.setText("0.00 " + MyApp.getInstance().getResources().getString(R.string.obd_unit_oil));
            else
                tv_base_info_value.setText(df.format(obdInfo.TY / 100D) + " " + MyApp.getInstance().getResources().getString(R.string.obd_unit_oil));
            tyRow = tableRow;

            /*DL*/
            layoutInflater = LayoutInflater.from(MyApp.getInstance());
            tableRow =
                    (TableRow) layoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            tv_base_info_type = (TextView) tableRow.findViewById(R.id.base_info_type);
            tv_base_info_name = (TextView) tableRow.findViewById(R.id.base_info_name);
            tv_base_info_value = (TextView) tableRow.findViewById(R.id.base_info_value);
            tv_base_info_type.setText("");
            tv_base_info_name.setText(MyApp.getInstance().getResources().getString(R.string.obd_DL));

            if (obdInfo == null)
                tv_base_info_value.setText("0.00 " + MyApp.getInstance().getResources().getString(R.string.obd_unit_distance));
            else
                tv_base_info_value.setText(df.format(obdInfo.DL / 100D) + " " + MyApp.getInstance().getResources().getString(R.string.obd_unit_distance));
            dlRow = tableRow;

            /*DY*/
            layoutInflater = LayoutInflater.from(MyApp.getInstance());
            tableRow =
                    (TableRow) layoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            tv_base_info_type = (TextView) tableRow.findViewById(R.id.base_info_type);
            tv_base_info_name = (TextView) tableRow.findViewById(R.id.base_info_name);
            tv_base_info_value = (TextView) tableRow.findViewById(R.id.base_info_value);
            tv_base_info_type.setText("");
            tv_base_info_name.setText(MyApp.getInstance().getResources().getString(R.string.obd_DY));

            if (obdInfo == null)
                tv_base_info_value.setText("0.00 " + MyApp.getInstance().getResources().getString(R.string.obd_unit_oil));
            else
                tv_base_info_value.setText(df.format(obdInfo.DY / 100D) + " " + MyApp.getInstance().getResources().getString(R.string.obd_unit_oil));
            dyRow = tableRow;

            /*B*/
            layoutInflater = LayoutInflater.from(MyApp.getInstance());
            tableRow =
                    (TableRow) layoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            tv_base_info_type = (TextView) tableRow.findViewById(R.id.base_info_type);
            tv_base_info_name = (TextView) tableRow.findViewById(R.id.base_info_name);
            tv_base_info_value = (TextView) tableRow.findViewById(R.id.base_info_value);
            tv_base_info_type.setText("");
            tv_base_info_name.setText(MyApp.getInstance().getResources().getString(R.string.obd_B));

            if (obdInfo == null)
                tv_base_info_value.setText(MyApp.getInstance().getResources().getString(R.string.obd_brake_no));
            else {
                // A negative B matches neither branch, so the value keeps whatever text the layout
                // defines.
                if (obdInfo.B == 0)
                    tv_base_info_value.setText(MyApp.getInstance().getResources().getString(R.string.obd_brake_no));
                else if (obdInfo.B > 0)
                    tv_base_info_value.setText(MyApp.getInstance().getResources().getString(R.string.obd_brake_yes));
            }
            bRow = tableRow;

            /*A*/
            layoutInflater = LayoutInflater.from(MyApp.getInstance());
            tableRow =
                    (TableRow) layoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            tv_base_info_type = (TextView) tableRow.findViewById(R.id.base_info_type);
            tv_base_info_name = (TextView) tableRow.findViewById(R.id.base_info_name);
            tv_base_info_value = (TextView) tableRow.findViewById(R.id.base_info_value);
            tv_base_info_type.setText("");
            tv_base_info_name.setText(MyApp.getInstance().getResources().getString(R.string.obd_A));

            // Unlike the other rows, this placeholder is built by string concatenation and reads
            // "0.0", with one decimal and no unit.
            if (obdInfo == null)
                tv_base_info_value.setText("" + 0.0);
            else
                tv_base_info_value.setText(df.format(obdInfo.A / 100D));
            aRow = tableRow;
        }

        // Fixed order: connect status if enabled, then S, R and T, then the six detail rows unless
        // simple style is on. WT is inflated on every call but only added in that detail group.
        if (VersionManager.common_base_showBaseInfoOBDConnectStatus)
            resultList.add(bluetoothRow);
        resultList.add(sRow);
        resultList.add(rRow);
        resultList.add(tRow);
        if (!VersionManager.common_base_showBaseInfoOBDsimpleStyle) {
            resultList.add(wtRow);
            resultList.add(tyRow);
            resultList.add(dlRow);
            resultList.add(dyRow);
            resultList.add(bRow);
            resultList.add(aRow);
        }
        if (VersionManager.common_base_showBaseInfoOBDEngineHours) {
            layoutInflater = LayoutInflater.from(MyApp.getInstance());
            tableRow =
                    (TableRow) layoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            tv_base_info_type = (TextView) tableRow.findViewById(R.id.base_info_type);
            tv_base_info_name = (TextView) tableRow.findViewById(R.id.base_info_name);
            tv_base_info_value = (TextView) tableRow.findViewById(R.id.base_info_value);
            tv_base_info_type.setText("");
            tv_base_info_name.setText(MyApp.getInstance().getResources().getString(R.string.engine_hour));
            // Runtime is treated as seconds and spelled out by getTimeFromSeconds. With no block,
            // the value is blank rather than zero.
            tv_base_info_value.setText(obdInfo == null ? "" : getTimeFromSeconds(obdInfo.getRuntime()));

            resultList.add(tableRow);
        }
        if (VersionManager.common_base_showBaseInfoOBDTurnDirection) {
            layoutInflater = LayoutInflater.from(MyApp.getInstance());
            tableRow =
                    (TableRow) layoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            tv_base_info_type = (TextView) tableRow.findViewById(R.id.base_info_type);
            tv_base_info_name = (TextView) tableRow.findViewById(R.id.base_info_name);
            tv_base_info_value = (TextView) tableRow.findViewById(R.id.base_info_value);
            tv_base_info_type.setText("");
            tv_base_info_name.setText(R.string.obd_right_left_turn);
            // Codes 0, 1 and 2 map to no turn, left and right. Any other code, or a missing block,
            // keeps the unknown text.
            String turnDirection = getString(R.string.unknown);
            if (obdInfo == null)
                turnDirection = getString(R.string.unknown);
            else {
                if (obdInfo.getTurnDirection() == 0)
                    turnDirection = getString(R.string.obd_no_turn);
                else if (obdInfo.getTurnDirection() == 1)
                    turnDirection = getString(R.string.obd_left_turn);
                else if (obdInfo.getTurnDirection() == 2)
                    turnDirection = getString(R.string.obd_right_turn);
            }
            tv_base_info_value.setText(turnDirection);

            resultList.add(tableRow);
        }
        if (VersionManager.common_base_showBaseInfoOBDCoolantTemperature) {
            layoutInflater = LayoutInflater.from(MyApp.getInstance());
            tableRow =
                    (TableRow) layoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            tv_base_info_type = (TextView) tableRow.findViewById(R.id.base_info_type);
            tv_base_info_name = (TextView) tableRow.findViewById(R.id.base_info_name);
            tv_base_info_value = (TextView) tableRow.findViewById(R.id.base_info_value);
            tv_base_info_type.setText("");
            tv_base_info_name.setText(MyApp.getInstance().getResources().getString(R.string.obd_coolant_temperature));

            // df.format(0L) gives "0.00", which matches the scaled format used when a value is
            // present.
            if (obdInfo == null)
                tv_base_info_value.setText(df.format(0L) + " " + MyApp.getInstance().getResources().getString(R.string.device_status_temperature_unit));
            else
                tv_base_info_value.setText(df.format(obdInfo.coolantTemp / 100D) + " " + MyApp.getInstance().getResources().getString(R.string.device_status_temperature_unit));

            resultList.add(tableRow);
        }
        if (VersionManager.common_base_showBaseInfoOBDDeviceBatteryVoltage) {

            layoutInflater = LayoutInflater.from(MyApp.getInstance());
            tableRow =
                    (TableRow) layoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            tv_base_info_type = (TextView) tableRow.findViewById(R.id.base_info_type);
            tv_base_info_name = (TextView) tableRow.findViewById(R.id.base_info_name);
            tv_base_info_value = (TextView) tableRow.findViewById(R.id.base_info_value);
            tv_base_info_type.setText("");
            tv_base_info_name.setText(MyApp.getInstance().getResources().getString(R.string.obd_vehicle_battery_voltage));

            if (obdInfo == null)
                tv_base_info_value.setText(df.format(0L) + " " + MyApp.getInstance().getResources().getString(R.string.obd_unit_voltage));
            else
                tv_base_info_value.setText(df.format(obdInfo.batteryVoltage / 100D) + " " + MyApp.getInstance().getResources().getString(R.string.obd_unit_voltage));

            resultList.add(tableRow);
        }

        // This row reads the field set by getVIN and does not look at the message data, so its
        // text does not change with reports.
        if (VersionManager.common_base_showBaseInfoOBDvinNumber) {
            layoutInflater = LayoutInflater.from(MyApp.getInstance());
            tableRow =
                    (TableRow) layoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            tv_base_info_type = (TextView) tableRow.findViewById(R.id.base_info_type);
            tv_base_info_name = (TextView) tableRow.findViewById(R.id.base_info_name);
            tv_base_info_value = (TextView) tableRow.findViewById(R.id.base_info_value);
            tv_base_info_type.setText("");
            tv_base_info_name.setText(MyApp.getInstance().getResources().getString(R.string.vin));
            tv_base_info_value.setText(TextUtils.isEmpty(VIN) ? "" : VIN);

            resultList.add(tableRow);
        }

        /*XV*/
        layoutInflater = LayoutInflater.from(MyApp.getInstance());
        tableRow =
                (TableRow) layoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
        tv_base_info_type = (TextView) tableRow.findViewById(R.id.base_info_type);
        tv_base_info_name = (TextView) tableRow.findViewById(R.id.base_info_name);
        tv_base_info_value = (TextView) tableRow.findViewById(R.id.base_info_value);

        // The axis group label sits on the X row only, and the rows after it leave the type column
        // empty.
        tv_base_info_type.setText(MyApp.getInstance().getResources().getString(R.string.zhou));
        tv_base_info_name.setText(MyApp.getInstance().getResources().getString(R.string.zhou_X));

        if (x6Info == null)
            tv_base_info_value.setText("0.00 " + MyApp.getInstance().getResources().getString(R.string.zhou_unit_g));
        else
            tv_base_info_value.setText(df.format(x6Info.X / 100D) + " " + MyApp.getInstance().getResources().getString(R.string.zhou_unit_g));
        TableRow xRow = tableRow;


        /*YV*/
        layoutInflater = LayoutInflater.from(MyApp.getInstance());
        tableRow =
                (TableRow) layoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
        tv_base_info_type = (TextView) tableRow.findViewById(R.id.base_info_type);
        tv_base_info_name = (TextView) tableRow.findViewById(R.id.base_info_name);
        tv_base_info_value = (TextView) tableRow.findViewById(R.id.base_info_value);
        tv_base_info_type.setText("");
        tv_base_info_name.setText(MyApp.getInstance().getResources().getString(R.string.zhou_Y));

        if (x6Info == null)
            tv_base_info_value.setText("0.00 " + MyApp.getInstance().getResources().getString(R.string.zhou_unit_g));
        else
            tv_base_info_value.setText(df.format(x6Info.Y / 100D) + " " + MyApp.getInstance().getResources().getString(R.string.zhou_unit_g));
        TableRow yRow = tableRow;


        /*ZV*/
        layoutInflater = LayoutInflater.from(MyApp.getInstance());
        tableRow =
                (TableRow) layoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
        tv_base_info_type = (TextView) tableRow.findViewById(R.id.base_info_type);
        tv_base_info_name = (TextView) tableRow.findViewById(R.id.base_info_name);
        tv_base_info_value = (TextView) tableRow.findViewById(R.id.base_info_value);
        tv_base_info_type.setText("");
        tv_base_info_name.setText(MyApp.getInstance().getResources().getString(R.string.zhou_Z));

        if (x6Info == null)
            tv_base_info_value.setText("0.00 " + MyApp.getInstance().getResources().getString(R.string.zhou_unit_g));
        else
            tv_base_info_value.setText(df.format(x6Info.Z / 100D) + " " + MyApp.getInstance().getResources().getString(R.string.zhou_unit_g));
        TableRow zRow = tableRow;


        /*AX*/
        layoutInflater = LayoutInflater.from(MyApp.getInstance());
        tableRow =
                (TableRow) layoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
        tv_base_info_type = (TextView) tableRow.findViewById(R.id.base_info_type);
        tv_base_info_name = (TextView) tableRow.findViewById(R.id.base_info_name);
        tv_base_info_value = (TextView) tableRow.findViewById(R.id.base_info_value);

        tv_base_info_type.setText("");
        tv_base_info_name.setText(MyApp.getInstance().getResources().getString(R.string.zhou_AX));
        if (x6Info == null)
            tv_base_info_value.setText("0.00 " + MyApp.getInstance().getResources().getString(R.string.zhou_unit_rad));
        else
            tv_base_info_value.setText(df.format(x6Info.AX / 100D) + " " + MyApp.getInstance().getResources().getString(R.string.zhou_unit_rad));
        TableRow axRow = tableRow;


        /*AY*/
        layoutInflater = LayoutInflater.from(MyApp.getInstance());
        tableRow =
                (TableRow) layoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
        tv_base_info_type = (TextView) tableRow.findViewById(R.id.base_info_type);
        tv_base_info_name = (TextView) tableRow.findViewById(R.id.base_info_name);
        tv_base_info_value = (TextView) tableRow.findViewById(R.id.base_info_value);
        tv_base_info_type.setText("");
        tv_base_info_name.setText(MyApp.getInstance().getResources().getString(R.string.zhou_AY));

        if (x6Info == null)
            tv_base_info_value.setText("0.00 " + MyApp.getInstance().getResources().getString(R.string.zhou_unit_rad));
        else
            tv_base_info_value.setText(df.format(x6Info.AY / 100D) + " " + MyApp.getInstance().getResources().getString(R.string.zhou_unit_rad));
        TableRow ayRow = tableRow;


        /*AZ*/
        layoutInflater = LayoutInflater.from(MyApp.getInstance());
        tableRow =
                (TableRow) layoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
        tv_base_info_type = (TextView) tableRow.findViewById(R.id.base_info_type);
        tv_base_info_name = (TextView) tableRow.findViewById(R.id.base_info_name);
        tv_base_info_value = (TextView) tableRow.findViewById(R.id.base_info_value);
        tv_base_info_type.setText("");
        tv_base_info_name.setText(MyApp.getInstance().getResources().getString(R.string.zhou_AZ));

        if (x6Info == null)
            tv_base_info_value.setText("0.00 " + MyApp.getInstance().getResources().getString(R.string.zhou_unit_rad));
        else
            tv_base_info_value.setText(df.format(x6Info.AZ / 100D) + " " + MyApp.getInstance().getResources().getString(R.string.zhou_unit_rad));
        TableRow azRow = tableRow;


        /*校正*/
        layoutInflater = LayoutInflater.from(MyApp.getInstance());
        tableRow =
                (TableRow) layoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
        // This row has no value text. It shows the row's button instead, which starts the six-axis
        // adjustment.
        TextView text = tableRow.findViewById(R.id.base_info_name);
        Button button = tableRow.findViewById(R.id.base_info_btn);
        button.setVisibility(View.VISIBLE);
        text.setText(MyApp.getInstance().getResources().getString(R.string.zhou_unit_adjust));
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both mGeneral calls run on the UI thread inside the click, in this order.
                mGeneral.adjustSixAxis();
                mGeneral.setAdjustSixAxisWithExtern();
            }
        });
        TableRow adjustRow = tableRow;

        // The six axis rows and the adjust row are built every time but are added only when the
        // axes are not shown in their own tab.
        if (!VersionManager.common_base_showBaseIfo6AxisInSingleTab) {
            resultList.add(xRow);
            resultList.add(yRow);
            resultList.add(zRow);
            resultList.add(axRow);
            resultList.add(ayRow);
            resultList.add(azRow);
            resultList.add(adjustRow);
        }

        return resultList;
    }

    /**
     * Splits whole seconds into hours, minutes and seconds, and leaves out zero parts at the end.
     * For example, 3725 gives "1 Hours 2 Minutes 5 Seconds", 7260 gives "2 Hours 1 Minutes ", and
     * 0 or a negative value gives an empty builder.
     */
    private StringBuilder getTimeFromSeconds(int runtime) {
        StringBuilder result = new StringBuilder();
        if (runtime >= 3600) {
            int hours = runtime / 3600;
            int seconds_rest = runtime % 3600;
            result.append(hours).append(" Hours ");
            // Within the hour branch, seconds are added only inside the minutes check. So 3600
            // gives "1 Hours ", and 3605 also gives "1 Hours ".
            if (seconds_rest >= 60) {
                int minutes = seconds_rest / 60;
                seconds_rest = seconds_rest % 60;
                result.append(minutes).append(" Minutes ");
                if (seconds_rest > 0)
                    result.append(seconds_rest).append(" Seconds");
            }
        } else if (runtime >= 60) {
            int minutes = runtime / 60;
            int seconds_rest = runtime % 60;
            result.append(minutes).append(" Minutes ");
            if (seconds_rest > 0)
                result.append(seconds_rest).append(" Seconds");

        } else if (runtime > 0) {
            result.append(runtime).append(" Seconds");
        }

        return result;
    }

    /**
     * Sends a config GET for the MDVR "VS" section through mGeneral and copies MDVR.VS.VIN into
     * the VIN field. Any JSON error goes to ExceptionHandler and leaves VIN as it was.
     */
    private void getVIN() {
        byte[] stbuf = new byte[new Long(2048).intValue()];
        JSONObject requestData = new JSONObject();
        JSONObject parameterData = new JSONObject();
        JSONObject mdvrData = new JSONObject();

        try {
            // The request text is
            // {"MODULE":"CONFIGMODEL","OPERATION":"GET","PARAMETER":{"MDVR":{"VS":"?"}}}.
            // parameterData is added before it is filled, but toString reads the nested objects
            // when it runs, so the later puts still appear.
            requestData.put("MODULE", "CONFIGMODEL");
            requestData.put("OPERATION", "GET");
            requestData.put("PARAMETER", parameterData);
            parameterData.put("MDVR", mdvrData);
            mdvrData.put("VS", "?");

            // The response string must be a JSON object. Otherwise the JSONObject constructor
            // throws and the catch below handles it.
            String FSZData = mGeneral.getMDVRConfig(requestData.toString()).getResponseStr();
            JSONObject vszJsonObject = new JSONObject(FSZData);
            // A response without MDVR is skipped quietly. One with MDVR but no VS or VIN throws
            // JSONException.
            if (vszJsonObject.has("MDVR")) {
                VIN = vszJsonObject.getJSONObject("MDVR")
                        .getJSONObject("VS")
                        .getString("VIN");
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }
}
