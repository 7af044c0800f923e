/*
 * Shows load-sensor connection states and the total cargo weight as table rows. Data arrives two
 * ways: a sticky LoadSensorEntity event on the main thread, which is taken only while no entity is
 * held, and DEVINFOCHANGEUPLOAD device pushes, whose LOAD object Gson maps into a new entity. Both
 * paths rebuild the whole table from mLoadSensorEntity through setData. getData registers the
 * device callback, fillView registers the EventBus subscriber, and childClear removes both.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seldetor.video.biz.BaseBiz;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.LoadSensorEntity;

import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadSensorStatusManager extends BaseManager implements STNetDeviceCallback {
    /**
     * Null until the first sticky event or LOAD push arrives; while it is null, setData returns no
     * rows, not even the weight row.
     */
    private LoadSensorEntity mLoadSensorEntity;
    TableLayout tableLayout;

    @Override
    public void getData() {
        // Nothing is queried here; rows appear only after an event or a push.
        BaseBiz.registerDevMsgCallback(this);
    }

    @Override
    public void fillView(TableLayout tableLayout) {
        this.tableLayout = tableLayout;
        List<View> views = setData(mLoadSensorEntity);
        tableLayout.removeAllViews();
        updateAllViewListToTableLayout(tableLayout, views);

        // Registered only after tableLayout is set and the first build is done, because a sticky
        // event that is already posted can be delivered as soon as register runs, and
        // onFirstReceive draws into the table.
        EventBus.getDefault().register(this);
    }

    @Override
    public void childClear() {
        BaseBiz.unRegisterDevMsgCallback(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFirstReceive(LoadSensorEntity loadSensorEntity) {
        // Only the first value is taken. Once a push or an earlier event has set the entity, later
        // sticky deliveries are ignored so they cannot replace newer data.
        if (mLoadSensorEntity == null) {
            this.mLoadSensorEntity = loadSensorEntity;
            List<View> views = setData(mLoadSensorEntity);
            tableLayout.removeAllViews();
            updateAllViewListToTableLayout(tableLayout, views);
        }
    }

    @Override
    public void deviceMsgCallback(final STNetDevMsgType stNetDevMsgType, byte[] bytes, int i, int i1) {
        if (bytes == null || tableLayout == null) {
            return;
        }
        //解析事件
        String json = new String(bytes, 0, bytes.length, Charset.forName("utf-8"));
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Only this KEY with a PARAM is handled; other messages are ignored, and the message
            // type and the two int arguments are not used.
            if (jsonObject.has("KEY") && "DEVINFOCHANGEUPLOAD".equals(jsonObject.getString("KEY"))) {
                if (!jsonObject.has("PARAM")) {
                    return;
                }
                final JSONObject param = jsonObject.getJSONObject("PARAM");
                // Parsed and the table rebuilt inside post() on its UI thread, the same thread
                // that handles the sticky event.
                tableLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A PARAM without LOAD leaves the entity unchanged, but the table is
                            // still rebuilt from it.
                            parseJson(param);
                        } catch (JSONException e) {
                            ExceptionHandler.INSTANCE.handle(e);
                            return;
                        }
                        List<View> views = setData(mLoadSensorEntity);
                        tableLayout.removeAllViews();
                        updateAllViewListToTableLayout(tableLayout, views);
                        initialTablelayoutBackground(tableLayout);
                    }
                });
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    private void parseJson(JSONObject jsonObject) throws JSONException {
        if (!jsonObject.has("LOAD")) {
            return;
        }
        JSONObject json = jsonObject.getJSONObject("LOAD");
        // The entity is replaced as a whole, not merged, so fields missing from LOAD are not
        // carried over from the previous entity.
        mLoadSensorEntity = new Gson().fromJson(json.toString(), LoadSensorEntity.class);
    }

    public List<View> setData(final LoadSensorEntity loadSensorEntityList) {
        List<View> viewList = new ArrayList<>();

        if (loadSensorEntityList == null) {
            return viewList;
        }

        // One row for each non-null sensor. The label number comes from the list position, so null
        // entries leave gaps; for example, a list of sensor, null, sensor gives rows numbered 1
        // and 3.
        for (int i = 0; i < loadSensorEntityList.getSensorList().size(); i++) {
            LoadSensorEntity.LoadSeneorDetail detail = loadSensorEntityList.getSensorList().get(i);

            if (detail != null) {
                //显示的行项目一样，所以此处只需定义一套
                TableRow row = (TableRow) LayoutInflater.from(MyApp.getInstance()).inflate(
                        R.layout.device_profile_base_info_item, null, false);
                TextView tvTypeCommon = (TextView) row.findViewById(R.id.base_info_type);
                TextView tvNameCommon = (TextView) row.findViewById(R.id.base_info_name);
                TextView tvValueCommon = (TextView) row.findViewById(R.id.base_info_value);

                tvTypeCommon.setText(getString(R.string.load_sensor) + (i + 1));
                tvNameCommon.setText("" + detail.getId());
                // Status 1 shows as connected; any other value shows as unconnected.
                tvValueCommon.setText(detail.getStatus() == 1 ? getString(R.string.connect_status_connected) : getString(R.string.connect_status_unconnected));

                viewList.add(row);
            }
        }

        TextView tvType8;
        TextView tvName8;
        TextView tvValue8;
        //重量
        TableRow weightRow = (TableRow) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
        tvType8 = (TextView) weightRow.findViewById(R.id.base_info_type);
        tvName8 = (TextView) weightRow.findViewById(R.id.base_info_name);
        tvValue8 = (TextView) weightRow.findViewById(R.id.base_info_value);
        tvType8.setText(R.string.cargo_weight);
        tvName8.setText(R.string.unit_ton);

        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        // The total is divided by 10 and shown with one decimal next to the ton unit label.
        // Multiplying by 1F makes the division floating-point, so 123 shows as 12.3 rather than
        // 12.
        tvValue8.setText(decimalFormat.format(loadSensorEntityList.getTotalWeight() * 1F / 10F));

        viewList.add(weightRow);
        return viewList;
    }
}
