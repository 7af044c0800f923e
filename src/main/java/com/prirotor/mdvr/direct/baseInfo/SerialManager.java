/*
 * Shows a table of serial ports with their configured device, baud rate and connection status, and
 * refreshes it from device push messages. getData queries the serial status, registers this object
 * for device messages and keeps the parsed DevSerialEntity array, and fillView stores the table
 * and draws rows from that array. A DEVINFOCHANGEUPLOAD message replaces the rows on the UI
 * thread. If no table has been stored yet, it only replaces the array, so the next fillView shows
 * it. childClear unregisters the callback.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seldetor.video.biz.BaseBiz;
import com.socks.library.KLog;
import com.symetia.common.STQueryStatusType;
import com.symetia.ibase.LogManager;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.DevSerialEntity;
import com.prirotor.mdvr.direct.entity.DeviceInfo;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SerialManager extends BaseManager implements STNetDeviceCallback {
    /**
     * Latest serial entries, taken from getData or from a push that arrived before a table was
     * set; null means no rows are drawn.
     */
    DevSerialEntity[] mSerialEntities;
    /**
     * Set by fillView; until then, pushes only update mSerialEntities.
     */
    TableLayout tableLayout;

    @Override
    public void deviceMsgCallback(STNetDevMsgType stNetDevMsgType, byte[] data, int i, int i1) {
        if (data == null) {
            return;
        }
        String content = new String(data, 0, data.length, Charset.forName("utf-8"));
        LogManager.d("debug" ,"SerialManager  STNetDevMsgType: " + stNetDevMsgType.getValue() + "  ---  json is " + content);
        // Only device-code, JSON and status-notify message types are handled; other types are
        // ignored after being logged.
        if (stNetDevMsgType.getValue() != STNetDevMsgType.NMSG_DEV_CODE.getValue() &&
                stNetDevMsgType.getValue() != STNetDevMsgType.NMSG_JSON.getValue() && stNetDevMsgType.getValue() != STNetDevMsgType.NMSG_STATUS_NOTIFY.getValue()) {
            return;
        }
        try {
            JSONObject jsobj = new JSONObject(content);
            if (jsobj.has("KEY") && "DEVINFOCHANGEUPLOAD".equals(jsobj.getString("KEY"))) {
                // getJSONObject throws when PARAM is absent, and the JSONException catch below
                // logs it.
                JSONObject val = jsobj.getJSONObject("PARAM");
                if (val.has("DEVSERIAL")) {
                    JSONArray serialArray = val.getJSONArray("DEVSERIAL");
                    DevSerialEntity[] entities = new Gson().fromJson(serialArray.toString(), DevSerialEntity[].class);
                   // Read once into a local so that the null check and the posted redraw use the
                   // same table.
                   final TableLayout layout = tableLayout;
                   if (layout == null) {
                       mSerialEntities = entities;
                       return;
                   }
                   // The rebuild is posted to the UI thread because Android views must not be
                   // changed from the callback thread.
                   layout.post(()->{
                       List<View> serialTables = setSerialEntitiesData(entities);
                       layout.removeAllViews();
                       updateAllViewListToTableLayout(layout, serialTables);
                       initialTablelayoutBackground(layout);
                   });
                }
            }
        } catch (JSONException e) {
            KLog.e("ai" ,"error:" + e.getMessage());
        }
    }

    @Override
    public void getData() {
        String content = mGeneral.getDeviceGenralStatus(STQueryStatusType.SERIAL_STATUS);
        BaseBiz.registerDevMsgCallback(this);
        // Starts from an empty DeviceInfo so that a reply without RESPONSE still takes its serial
        // array from that empty object.
        DeviceInfo deviceInfo = new DeviceInfo();
        try {
            JSONObject jsobj = new JSONObject(content);
            if (jsobj.has("RESPONSE")) {
                JSONObject val = jsobj.getJSONObject("RESPONSE");
                deviceInfo = new Gson().fromJson(val.toString(), DeviceInfo.class);
            }
            mSerialEntities = deviceInfo.getSerialEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fillView(TableLayout tableLayout) {
        this.tableLayout = tableLayout;
        List<View> serialTables = setSerialEntitiesData(mSerialEntities);
        tableLayout.removeAllViews();
        updateAllViewListToTableLayout(tableLayout, serialTables);
        tableLayout.postDelayed(()->{
            deviceMsgCallback(STNetDevMsgType.NMSG_JSON ,null ,0 ,0);
        } ,20 * 1000);
    }


    @Override
    public void childClear() {
        BaseBiz.unRegisterDevMsgCallback(this);
    }

    /**
     * Returns an empty list for a null array. Otherwise it returns a blue header row followed by
     * one row per non-null entry, so an array of three with one null gives three rows.
     */
    private List<View> setSerialEntitiesData(DevSerialEntity[] entities) {
        List<View> mRowViewList = new ArrayList<View>();
        if (null != entities) {
            TableRow tableRow = (TableRow) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item_serial, null, false);
            TextView serialNameText = (TextView) tableRow.findViewById(R.id.base_info_name);
            TextView deviceTypeText = (TextView) tableRow.findViewById(R.id.base_info_device_type);
            TextView boaudRateText = (TextView) tableRow.findViewById(R.id.base_info_rate);
            TextView serialStatusText = (TextView) tableRow.findViewById(R.id.base_info_status);
            serialNameText.setText(MyApp.getInstance().getString(R.string.serial_port));
            deviceTypeText.setText(MyApp.getInstance().getString(R.string.config));
            boaudRateText.setText(MyApp.getInstance().getString(R.string.baud_rate));
            serialStatusText.setText(MyApp.getInstance().getString(R.string.serial_status));
            serialNameText.setTextColor(MyApp.getInstance().getResources().getColor(R.color.blue));
            deviceTypeText.setTextColor(MyApp.getInstance().getResources().getColor(R.color.blue));
            boaudRateText.setTextColor(MyApp.getInstance().getResources().getColor(R.color.blue));
            serialStatusText.setTextColor(MyApp.getInstance().getResources().getColor(R.color.blue));
            mRowViewList.add(tableRow);

            // Baud rate labels, indexed by the entry's baud rate code from 0 to 7.
            List<String> boaudRateItems = new ArrayList<>();
            boaudRateItems.add(getString(R.string.boaud_rate_item1));
            boaudRateItems.add(getString(R.string.boaud_rate_item2));
            boaudRateItems.add(getString(R.string.boaud_rate_item3));
            boaudRateItems.add(getString(R.string.boaud_rate_item4));
            boaudRateItems.add(getString(R.string.boaud_rate_item5));
            boaudRateItems.add(getString(R.string.boaud_rate_item6));
            boaudRateItems.add(getString(R.string.boaud_rate_item7));
            boaudRateItems.add(getString(R.string.boaud_rate_item8));

            for (int i = 0; i < entities.length; i++) {
                if (entities[i] != null) {
                    TableRow tableRow1 = (TableRow) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item_serial, null, false);
                    TextView serialNameText1 = (TextView) tableRow1.findViewById(R.id.base_info_name);
                    TextView deviceTypeText1 = (TextView) tableRow1.findViewById(R.id.base_info_device_type);
                    TextView boaudRateText1 = (TextView) tableRow1.findViewById(R.id.base_info_rate);
                    TextView serialStatusText1 = (TextView) tableRow1.findViewById(R.id.base_info_status);
                    serialNameText1.setText(entities[i].getSerialNumber());
                    deviceTypeText1.setText(entities[i].getDeviceName() + "");
                    // Codes above 7, the last index of the eight labels, show unknown; for example
                    // code 8 gives unknown and code 2 the third label.
                    if (entities[i].getBaudRate() > boaudRateItems.size() - 1) {
                        boaudRateText1.setText(getString(R.string.unknown));
                    } else {
                        boaudRateText1.setText(boaudRateItems.get(entities[i].getBaudRate()));
                    }
                    int mConnectStatus;
                    // A connection status of 0 shows disconnected, 1 shows connected and any other
                    // value unknown.
                    switch (entities[i].getConnectStatus()) {
                        case 0:
                            mConnectStatus = R.string.server_disconnected;
                            break;
                        case 1:
                            mConnectStatus = R.string.server_connected;
                            break;
                        default:
                            mConnectStatus = R.string.unknown;
                            break;
                    }
                    serialStatusText1.setText(MyApp.getInstance().getString(mConnectStatus));
                    mRowViewList.add(tableRow1);
                }
            }

        }

        return mRowViewList;
    }
}
