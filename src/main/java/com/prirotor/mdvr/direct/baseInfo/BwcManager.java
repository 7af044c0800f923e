/*
 * Shows one row per BWC status entry in a TableLayout and keeps it current from pushed device
 * messages. getData() reads the status JSON for mask 32 into mBwcInfo and registers this object
 * for device messages, and fillView() remembers the table and draws that snapshot.
 * deviceMsgCallback() turns each UPLOADBWCINFO message into a BwcInfo and posts it on EventBus.
 * updateBwcStatus() receives that event on the main thread and redraws the remembered table. The
 * constructor registers with EventBus, and childClear() removes both that registration and the
 * device-message callback.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.util.Log;
import android.widget.TableLayout;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.seldetor.video.biz.BaseBiz;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.prirotor.mdvr.direct.entity.BwcInfo;
import com.prirotor.mdvr.direct.entity.BwcStatus;
import com.prirotor.mdvr.direct.entity.MsgEvent;
import com.prirotor.mdvr.direct.view.BwcStatusView;

import java.nio.charset.Charset;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BwcManager extends BaseManager implements STNetDeviceCallback {
    private Gson gson = new Gson();
    private BwcInfo mBwcInfo;
    TableLayout tableLayout;
    public BwcManager() {
        registerEventBus();
    }

    @Override
    public void getData() {
        // Math.pow gives 32.0, cast to 32, a value with only bit 5 set, passed as the status
        // selector.
        final int bwc = (int) Math.pow(2, 5);
        mBwcInfo = gson.fromJson(mGeneral.getDevStatusInfo(bwc), BwcInfo.class);
        // Registration happens only after the first fetch, so pushed updates are received only
        // once getData() has run; childClear() removes it.
        BaseBiz.registerDevMsgCallback(this);
    }

    @Override
    public void fillView(TableLayout tableLayout) {
        // Kept so that later pushed events can redraw the same table; until it is set,
        // updateBwcStatus() ignores events.
        this.tableLayout = tableLayout;
        tableLayout.removeAllViews();
        // Initial draw with isAutoUpdate false, so a snapshot whose wifi mode is 0 draws no rows.
        updateBwcView(mBwcInfo,false);
    }

    @Override
    public void childClear() {
        BaseBiz.unRegisterDevMsgCallback(this);
        unRegisterEventBus();
    }

    @Override
    public void deviceMsgCallback(STNetDevMsgType stNetDevMsgType, byte[] bytes, int i, int i1) {
        // The payload is decoded as UTF-8 JSON. Only KEY "UPLOADBWCINFO" with a PARAM object
        // holding a BWCS string is used. BWCS is itself a JSON array, and each element is read as
        // a string and parsed by Gson into a BwcStatus. Other messages are ignored, and malformed
        // JSON is only logged.
        String buff = new String(bytes, 0, bytes.length, Charset.forName("utf-8"));
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(buff);
            if (jsonObject.has("KEY") && "UPLOADBWCINFO".equals(jsonObject.getString("KEY"))) {
                //BWCS:"这里是bwc信息的字符串数组"
                if (jsonObject.has("PARAM")) {
                    JSONObject peObj = jsonObject.getJSONObject("PARAM");
                    Gson gson = new Gson();
                    if (peObj.has("BWCS")) {
                        String bwcArrayStr = peObj.getString("BWCS");
                        if (bwcArrayStr == null) return;
                        JSONArray bwcArray = new JSONArray(bwcArrayStr);
                        BwcStatus[] bwcStatusArray = new BwcStatus[bwcArray.length()];
                        for (int j = 0; j < bwcArray.length(); j++) {
                            String bwcStr = bwcArray.getString(j);
                            BwcStatus bwcStatus = gson.fromJson(bwcStr, BwcStatus.class);
                            bwcStatusArray[j] = bwcStatus;
                        }
                        BwcInfo bwcInfo = new BwcInfo();
                        bwcInfo.setBwcStatus(bwcStatusArray);
                        // The UI is not touched here; the built info goes through EventBus so
                        // updateBwcStatus() redraws on the main thread. Only the status array is
                        // set, so the wifi-mode check in updateBwcView() is bypassed for these
                        // updates.
                        EventBus.getDefault().post(new MsgEvent.UpdateBwcStatus(bwcInfo));
                    }
                }
            }
        } catch (JSONException | JsonParseException e) {
            Log.d("dialog", e.getMessage());
        }
    }
    /**
     * A null info or null status array draws nothing. For each entry, a BwcStatusView is created
     * on the remembered table, told the total count, adds row i and shows that entry's text. On
     * the initial draw, wifi mode 0 returns before the first row.
     */
    private void updateBwcView(BwcInfo bwcInfo,boolean isAutoUpdate){
        if (bwcInfo == null || bwcInfo.getBwcStatus()  ==null) {
            return;
        }
        BwcStatus[] mBwcStatus = bwcInfo.getBwcStatus();
        BwcStatusView bwcStatusView;
        for (int i = 0;i<bwcInfo.getBwcStatus().length;i++){
            if(!isAutoUpdate&&bwcInfo.getWifiMode() == 0){
                return;
            }
            bwcStatusView = new BwcStatusView(tableLayout);
            bwcStatusView.setLength(bwcInfo.getBwcStatus().length);
            bwcStatusView.addView(i);
            if (mBwcStatus==null||mBwcStatus.length==0)continue;
            bwcStatusView.updateTextView(bwcInfo.getBwcStatus()[i]);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBwcStatus(MsgEvent.UpdateBwcStatus event){
        if (tableLayout == null) return;
        tableLayout.removeAllViews();
        updateBwcView(event.getBwcInfo(),true);
    }
    private void registerEventBus() {
        // EventBus throws when the same subscriber is registered twice, so registration is skipped
        // if it is already in place.
        if (EventBus.getDefault().isRegistered(this)) return;
        EventBus.getDefault().register(this);
    }

    private void unRegisterEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) return;
        EventBus.getDefault().unregister(this);
    }
}
