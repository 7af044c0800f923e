/*
 * Shows tire-pressure monitoring data in a TableLayout: one module-status row, then a pressure row
 * and a temperature row for each tire. getData registers for device pushes and clears the entity,
 * so fillView draws nothing until a DEVINFOCHANGEUPLOAD push carrying PARAM.TIREP arrives. Each
 * such push is parsed with Gson, and the table is rebuilt on the UI thread. childClear removes the
 * registration.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seldetor.video.biz.BaseBiz;
import com.symetia.ibase.entity.TirePressureEntity;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;

import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TirePressureStatusManager extends BaseManager implements STNetDeviceCallback {

    /**
     * Stored by fillView; deviceMsgCallback ignores pushes while it is null.
     */
    TableLayout tableLayout;
    /**
     * Last parsed TIREP object; it stays null until a push carries TIREP and is left unchanged by
     * pushes without it.
     */
    private TirePressureEntity mTirePressureEntity;

    @Override
    public void getData() {

        BaseBiz.registerDevMsgCallback(this);
        // Clearing here means fillView starts with an empty table instead of tire data from before
        // the last getData call.
        mTirePressureEntity = null;
    }

    @Override
    public void fillView(TableLayout tablelayout) {
        this.tableLayout = tablelayout;
        List<View> views = setTireData(mTirePressureEntity);
        tableLayout.removeAllViews();
        updateAllViewListToTableLayout(tableLayout, views);
    }

    @Override
    public void childClear() {
        BaseBiz.unRegisterDevMsgCallback(this);
    }

    @Override
    public void deviceMsgCallback(STNetDevMsgType msgtype, byte[] data, int status, int custom) {
        // Only non-null payloads that arrive after fillView are decoded, as UTF-8 JSON; a message
        // with another KEY or without PARAM returns without touching the view.
        if (data != null && tableLayout != null) {
            String str = new String(data, 0, data.length, Charset.forName("utf-8"));
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(str);
                if (jsonObject.has("KEY") && "DEVINFOCHANGEUPLOAD".equals(jsonObject.getString("KEY"))) {
                    if (!jsonObject.has("PARAM"))
                        return;
                    JSONObject PARAM = jsonObject.getJSONObject("PARAM");
                    // A PARAM without TIREP still triggers a redraw, which shows the previous
                    // entity again.
                    parseJson(PARAM);
                    setTireData(mTirePressureEntity);

                    // Posted to the view's UI thread because Android views may not be changed from
                    // another thread; the lambda reads the field when it runs.
                    tableLayout.post(() -> {
                        List<View> viewList = setTireData(mTirePressureEntity);
                        tableLayout.removeAllViews();
                        updateAllViewListToTableLayout(tableLayout, viewList);
                        initialTablelayoutBackground(tableLayout);
                    });
                }
            } catch (JSONException e) {
                // Malformed JSON or a key of the wrong type lands here, and the table keeps what
                // it last showed.
                ExceptionHandler.INSTANCE.handle(e);
            }
        }
    }

    private void parseJson(JSONObject PARAM) throws JSONException {
        if (!PARAM.has("TIREP"))
            return;
        JSONObject jsonObject = PARAM.getJSONObject("TIREP");
        mTirePressureEntity = new Gson().fromJson(jsonObject.toString(), TirePressureEntity.class);

    }

    /**
     * A null entity gives no rows; otherwise the first row is always the module status, followed
     * by two rows for each non-null tire.
     */
    public List<View> setTireData(final TirePressureEntity mTirePressureEntity) {
        // 处理 item 的视图
        List<View> itemViews = new ArrayList<>();
        if (mTirePressureEntity == null) {
            return itemViews;
        }

        View moduleStatusView = LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
        TextView module_base_info_type = moduleStatusView.findViewById(R.id.base_info_type);
        TextView module_base_info_name = moduleStatusView.findViewById(R.id.base_info_name);
        TextView module_base_info_value = moduleStatusView.findViewById(R.id.base_info_value);
        module_base_info_type.setText(getString(R.string.module_status));
        module_base_info_name.setText("");
        int enable = mTirePressureEntity.getEnable();
        // Only an enable value of 1 shows connected; 0 or any other value shows unconnected.
        if ((enable == 1)) {
            module_base_info_value.setText(getString(R.string.connect_status_connected));
        } else {
            module_base_info_value.setText(getString(R.string.connect_status_unconnected));
        }
        itemViews.add(moduleStatusView);

        // Null tire entries are skipped but keep their index, so each tire label matches its
        // position in the data list.
        for (int i = 0; i < mTirePressureEntity.getDataList().size(); i++) {
            TirePressureEntity.TireData tireData = mTirePressureEntity.getDataList().get(i);
            if (tireData != null) {
                View tireStatusView = LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
                TextView tire_base_info_type = tireStatusView.findViewById(R.id.base_info_type);
                TextView tire_base_info_name = tireStatusView.findViewById(R.id.base_info_name);
                TextView tire_base_info_value = tireStatusView.findViewById(R.id.base_info_value);

                tire_base_info_type.setText(getString(R.string.tire) + (i + 1));
                tire_base_info_name.setText(R.string.tire_pressure);
                // The pressure is divided by 10 as a float and shown with one decimal, so a raw
                // 253 becomes "25.3 Bar" and a raw 8 becomes "0.8 Bar".
                DecimalFormat fnum1 = new DecimalFormat("###0.0");
                String tire_pressure = fnum1.format(tireData.getPressure() * (1.0f) / 10) + " Bar";
                tire_base_info_value.setText(tire_pressure);
                itemViews.add(tireStatusView);

                View tireTemperatureView = LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
                TextView temperature_base_info_type = tireTemperatureView.findViewById(R.id.base_info_type);
                TextView temperature_base_info_name = tireTemperatureView.findViewById(R.id.base_info_name);
                TextView temperature_base_info_value = tireTemperatureView.findViewById(R.id.base_info_value);
                // The blank type column ties this temperature row to the pressure row above it for
                // the same tire.
                temperature_base_info_type.setText("");
                temperature_base_info_name.setText(R.string.tire_temperature);
                // The temperature is shown as received with " °C" appended and is not scaled.
                temperature_base_info_value.setText(tireData.getTemperature() + " °C");
                itemViews.add(tireTemperatureView);
            }
        }

        return itemViews;
    }
}
