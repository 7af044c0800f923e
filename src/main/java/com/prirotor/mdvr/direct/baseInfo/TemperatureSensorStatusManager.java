/*
 * Shows a device's temperature and humidity sensors as rows in a TableLayout. getData registers
 * for device pushes and seeds the state from the cached TEMPERATURE_SENSOR_STATUS JSON at
 * RESPONSE.HUMITURE. fillView draws that state, then subscribes to EventBus, whose sticky
 * TemperatureHumidityState is used only while no state exists. Each later DEVINFOCHANGEUPLOAD push
 * carrying PARAM.HUMITURE replaces the state and redraws the table on the UI thread. childClear
 * removes both registrations, pairing with getData and fillView.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seldetor.video.biz.BaseBiz;
import com.symetia.common.STQueryStatusType;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.TemperatureHumidityState;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 温湿度
 */
public class TemperatureSensorStatusManager extends BaseManager implements STNetDeviceCallback {

    /**
     * Latest known sensor state, written by getData, by the first sticky event and by each device
     * push; while it is null, setData yields no rows.
     */
    private TemperatureHumidityState mTemperatureHumidityState;
    /**
     * Set by fillView; deviceMsgCallback ignores every push while it is still null.
     */
    TableLayout tableLayout;

    @Override
    public void getData() {
        // Registered before the cache is read, but pushes that arrive before fillView supplies the
        // table are still dropped by deviceMsgCallback.
        BaseBiz.registerDevMsgCallback(TemperatureSensorStatusManager.this);
        String profileTemperatureSensorStatus = mGeneral.getDeviceGenralStatus(STQueryStatusType.TEMPERATURE_SENSOR_STATUS);
        try {
            // A cached reply without RESPONSE or HUMITURE leaves the current state untouched;
            // malformed JSON goes to the exception handler instead of being thrown.
            JSONObject jsonObject = new JSONObject(profileTemperatureSensorStatus);
            if (jsonObject.has("RESPONSE")) {
                JSONObject jsonObjectRESPONSE = jsonObject.getJSONObject("RESPONSE");
                if (jsonObjectRESPONSE.has("HUMITURE")) {
                    JSONObject jsonObjectHUMITURE = jsonObjectRESPONSE.getJSONObject("HUMITURE");
                    mTemperatureHumidityState = new Gson().fromJson(jsonObjectHUMITURE.toString(), TemperatureHumidityState.class);
                }
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFirstReceive(TemperatureHumidityState state) {
        // Acts only while neither the cache nor a push has filled the state; once the state is
        // set, later sticky events are ignored and only pushes update the view.
        if (mTemperatureHumidityState == null) {
            mTemperatureHumidityState = state;
            List<View> viewList = setData(state);
            tableLayout.removeAllViews();
            updateAllViewListToTableLayout(tableLayout, viewList);
        }
    }

    @Override
    public void fillView(TableLayout tablelayout) {
        this.tableLayout = tablelayout;
        List<View> viewList = setData(mTemperatureHumidityState);
        tableLayout.removeAllViews();
        updateAllViewListToTableLayout(tableLayout, viewList);
        // Registration comes after the table is stored because EventBus can deliver a sticky event
        // during register, and onFirstReceive writes into tableLayout.
        EventBus.getDefault().register(TemperatureSensorStatusManager.this);
    }

    @Override
    public void childClear() {
        // Undoes the callback registration from getData and the EventBus registration from
        // fillView.
        BaseBiz.unRegisterDevMsgCallback(TemperatureSensorStatusManager.this);
        EventBus.getDefault().unregister(TemperatureSensorStatusManager.this);
    }

    @Override
    public void deviceMsgCallback(STNetDevMsgType msgtype, byte[] data, int status, int custom) {
        if (data != null && (tableLayout != null)) {
            // The payload is decoded as UTF-8 JSON; only a DEVINFOCHANGEUPLOAD message that
            // contains PARAM.HUMITURE changes anything, and any other message returns quietly.
            String str = new String(data, 0, data.length, Charset.forName("utf-8"));
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(str);
                if (jsonObject.has("KEY") && "DEVINFOCHANGEUPLOAD".equals(jsonObject.getString("KEY"))) {
                    if (!jsonObject.has("PARAM")) {
                        return;
                    }
                    JSONObject PARAM = jsonObject.getJSONObject("PARAM");

                    if (!PARAM.has("HUMITURE")) {
                        return;
                    }
                    JSONObject jsonObjectHUMITURE = PARAM.getJSONObject("HUMITURE");
                    mTemperatureHumidityState = new Gson().fromJson(jsonObjectHUMITURE.toString(), TemperatureHumidityState.class);
                    setData(mTemperatureHumidityState);

                    // Android views may only be changed on the UI thread, so post queues the
                    // rebuild there; the lambda rereads the field when it runs, so it draws the
                    // newest state at that moment.
                    tableLayout.post(() -> {
                        List<View> viewList = setData(mTemperatureHumidityState);
                        tableLayout.removeAllViews();
                        updateAllViewListToTableLayout(tableLayout, viewList);
                        initialTablelayoutBackground(tableLayout);
                    });
                }
            } catch (JSONException e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
        }
    }

    /**
     * Builds one row per sensor; the parameter shadows the field, so the caller decides which
     * state is drawn. A null state gives an empty list, and since callers still clear the table it
     * is left blank.
     */
    public List<View> setData(final TemperatureHumidityState mTemperatureHumidityState) {
        // 处理 item 的视图
        List<View> itemViews = new ArrayList<>();

        if (mTemperatureHumidityState == null) {
            return itemViews;
        }
        TemperatureHumidityState.TemperatureHumidityItem[] itemList = mTemperatureHumidityState.getItemList();
        LayoutInflater from = LayoutInflater.from(MyApp.getInstance());
        String sensor = getString(R.string.temphumid_sensor);
        // Each row label is the sensor string plus a 1-based index, so the third entry shows the
        // sensor text followed by 3.
        for (int i = 0; i < itemList.length; i++) {
            View view = from.inflate(R.layout.device_profile_base_info_item, null, false);
            TextView base_info_type = view.findViewById(R.id.base_info_type);
            TextView base_info_name = view.findViewById(R.id.base_info_name);
            TextView base_info_value = view.findViewById(R.id.base_info_value);
            String content = sensor + (i + 1);
            base_info_type.setText(content);
            // An offline sensor shows the offline text in both the name and value columns instead
            // of readings.
            if (itemList[i].isOnline() == false) {
                String on_off = getString(R.string.Electronic_lock_online_offline);
                base_info_name.setText(on_off);
                base_info_value.setText(on_off);
            } else {
                // Online readings are shown as received with units appended: a temperature of 25
                // and a humidity of 60 become "25℃" and "60%".
                base_info_name.setText(itemList[i].getTemperature() + "℃");
                base_info_value.setText(itemList[i].getHumidity() + "%");
            }
            itemViews.add(view);
        }

        return itemViews;
    }
}
