/*
 * Shows electronic-lock status as five table rows and keeps them current from three sources: a
 * status query in getData, a sticky EventBus ElectronicLockState event, and device-info change
 * messages pushed through the device message callback. All three write mElectronicLockState, and
 * setData turns that state into rows that replace the table contents. fillView stores the table
 * that the pushed messages and the sticky event redraw, and it registers with EventBus, so neither
 * can show anything before it runs. childClear unregisters from both the device callback and
 * EventBus.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seldetor.video.biz.BaseBiz;
import com.symetia.common.STQueryStatusType;
import com.symetia.ibase.entity.ElectronicLockState;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ElectronicLockStatusManager extends BaseManager implements STNetDeviceCallback {
    TableLayout tableLayout;
    /**
     * Latest lock state from whichever source wrote last. It stays null until one of them supplies
     * it, and while it is null setData yields no rows and the table is left empty.
     */
    private ElectronicLockState mElectronicLockState;

    @Override
    public void getData() {
        BaseBiz.registerDevMsgCallback(this);
        // The reply is JSON whose RESPONSE object holds the lock state. A reply without RESPONSE
        // keeps the previous state, and malformed JSON goes to the exception handler.
        String response = mGeneral.getDeviceGenralStatus(STQueryStatusType.ELECTRONIC_LOCK_STATUS);
        try {
            JSONObject jobj = new JSONObject(response);
            if (jobj.has("RESPONSE")) {
                mElectronicLockState = new Gson().fromJson(jobj.getJSONObject("RESPONSE").toString(), ElectronicLockState.class);
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFirstReceive(ElectronicLockState state) {
        // Used only when nothing has loaded yet, so a sticky event cannot overwrite state from the
        // query or from a pushed message.
        if (mElectronicLockState == null) {
            mElectronicLockState = state;
            List<View> views = setData(state);
            tableLayout.removeAllViews();
            updateAllViewListToTableLayout(tableLayout, views);
        }

    }

    @Override
    public void fillView(TableLayout tableLayout) {
        this.tableLayout = tableLayout;
        List<View> lists = setData(mElectronicLockState);
        tableLayout.removeAllViews();
        updateAllViewListToTableLayout(tableLayout, lists);
        // Registering after the table is stored matters, because EventBus delivers a pending
        // sticky event during register and onFirstReceive redraws tableLayout.
        EventBus.getDefault().register(this);
    }

    @Override
    public void childClear() {
        BaseBiz.unRegisterDevMsgCallback(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void deviceMsgCallback(STNetDevMsgType STNetDevMsgType, byte[] bytes, int i, int i1) {
        // Messages are ignored until fillView has supplied a table to redraw.
        if (bytes != null) {
            if (tableLayout != null) {
                String infos = new String(bytes, 0, bytes.length, Charset.forName("utf-8"));
                try {
                    JSONObject jobj = new JSONObject(infos);
                    if (jobj.has("KEY")) {
                        String strKey = jobj.getString("KEY");
                        // Only device-info change uploads that carry PARAM.ELECLOCK update the
                        // state. Other keys, and messages missing either object, are dropped
                        // without a redraw.
                        if ("DEVINFOCHANGEUPLOAD".equals(strKey)) {

                            if (!jobj.has("PARAM")) {
                                return;
                            }
                            JSONObject jsonObjParam = jobj.getJSONObject("PARAM");
                            if (!jsonObjParam.has("ELECLOCK")) {
                                return;
                            }
                            JSONObject eleLcokObj = jsonObjParam.getJSONObject("ELECLOCK");
                            mElectronicLockState = new Gson().fromJson(eleLcokObj.toString(), ElectronicLockState.class);
                            setData(mElectronicLockState);
                            // The redraw is posted to the table's view so the rows are rebuilt on
                            // the UI thread, whichever thread delivered the message.
                            tableLayout.post(() -> {
                                List<View> lists = setData(mElectronicLockState);
                                tableLayout.removeAllViews();
                                updateAllViewListToTableLayout(tableLayout, lists);
                                initialTablelayoutBackground(tableLayout);
                            });
                        }
                    }

                } catch (JSONException e) {
                    ExceptionHandler.INSTANCE.handle(e);
                }
            }
        }

    }

    /**
     * Reads an ELECLOCK object from the given JSON into the state and leaves the state unchanged
     * when it is absent.
     */
    private void parseJson(JSONObject responseObj) throws JSONException {
        if (!responseObj.has("ELECLOCK")) {
            return;
        }
        JSONObject eleLockObj = responseObj.getJSONObject("ELECLOCK");
        mElectronicLockState = new Gson().fromJson(eleLockObj.toString(), ElectronicLockState.class);
    }

    /**
     * Builds one row for each index 0-4, pairing titles[i] and contents[i] with a value taken from
     * the entity. The link, authorization and device flags are compared to 1, so any other value
     * shows the negative text. For example, a voltagePerctent of 85 shows as "85%".
     */
    public List<View> setData(final ElectronicLockState entity) {
        List<View> views = new ArrayList<>();
        if (entity == null) {
            return views;
        }
        String[] titles = new String[]{getString(R.string.Electronic_lock_information), getString(R.string.Electronic_lock_connected_status),
                getString(R.string.Electronic_lock_connected_voltage), getString(R.string.Electronic_lock_authorization),
                getString(R.string.Electronic_lock_device_status)};

        String[] contents = new String[]{getString(R.string.Electronic_lock_serialNum), getString(R.string.Electronic_lock_online_state),
                getString(R.string.Electronic_lock_percent), getString(R.string.Electronic_lock_authorization_state),
                getString(R.string.Electronic_lock_open_state)};
        for (int i = 0; i < 5; i++) {

            TableRow tableRow = (TableRow) LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
            TextView textView = tableRow.findViewById(R.id.base_info_type);
            TextView textView_name = tableRow.findViewById(R.id.base_info_name);
            TextView textView_value = tableRow.findViewById(R.id.base_info_value);
            String value = null;
            textView.setText(titles[i]);
            textView_name.setText(contents[i]);
            switch (i) {
                case 0:
                    value = entity.getIdString();
                    break;
                case 1:
                    value = entity.getLinkState() == 1 ? getString(R.string.Electronic_lock_online_online) : getString(R.string.Electronic_lock_online_offline);
                    break;
                case 2:
                    value = entity.getVoltagePerctent() + "%";
                    break;
                case 3:
                    value = entity.getAuthorizationState() == 1 ? getString(R.string.Electronic_lock_authorized) : getString(R.string.Electronic_lock_refuse);
                    break;
                case 4:
                    value = entity.getDeviceState() == 1 ? getString(R.string.door_status_open) : getString(R.string.close);
                    break;
            }
            textView_value.setText(value);
            views.add(tableRow);
        }

        return views;
    }
}
