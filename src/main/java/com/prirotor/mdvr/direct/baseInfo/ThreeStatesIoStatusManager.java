/*
 * Shows the device's three-state IO inputs as pairs of rows in a TableLayout, one row for the
 * signal level and one for what the input is used for. getData registers for device pushes and
 * clears the list, so fillView draws an empty table until a DEVINFOCHANGEUPLOAD push with
 * PARAM.EXDEVIOSTATUS arrives. Each such push is parsed into mIOInfoList, and the table is rebuilt
 * on the UI thread. childClear removes the push registration.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seldetor.video.biz.BaseBiz;
import com.symetia.ibase.entity.ThreeStateIOInfo;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThreeStatesIoStatusManager extends BaseManager implements STNetDeviceCallback {

    /**
     * Set by fillView; until then deviceMsgCallback drops every push.
     */
    TableLayout tableLayout;
    boolean isInOthersTab;

    /**
     * Last parsed IO list; it stays null until a push supplies EXDEVIOSTATUS and is kept as it is
     * when a push lacks that key.
     */
    private ThreeStateIOInfo[] mIOInfoList;

    @Override
    public void getData() {
        BaseBiz.registerDevMsgCallback(this);
        // Clearing here means fillView shows no rows until a fresh push arrives, instead of a list
        // from before the last getData call.
        mIOInfoList = null;
    }

    @Override
    public void fillView(TableLayout tablelayout) {
        this.tableLayout = tablelayout;
        List<View> viewList = setIOStatus(mIOInfoList);

        tableLayout.removeAllViews();
        updateAllViewListToTableLayout(tableLayout, viewList);
    }

    @Override
    public void childClear() {
        BaseBiz.unRegisterDevMsgCallback(this);
    }

    @Override
    public void deviceMsgCallback(STNetDevMsgType msgtype, byte[] data, int status, int custom) {
        // A null payload, or any push before fillView, is dropped; otherwise the bytes are decoded
        // as UTF-8 JSON, and only DEVINFOCHANGEUPLOAD messages with PARAM are handled.
        if (data != null && tableLayout != null) {
            String str = new String(data, 0, data.length, Charset.forName("utf-8"));
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(str);
                if (jsonObject.has("KEY") && "DEVINFOCHANGEUPLOAD".equals(jsonObject.getString("KEY"))) {
                    if (!jsonObject.has("PARAM"))
                        return;
                    JSONObject jsonObjectPARAM = jsonObject.getJSONObject("PARAM");
                    // Every PARAM leads to a redraw, even one without EXDEVIOSTATUS; in that case
                    // the previous list is drawn again.
                    parseIoAccFn(jsonObjectPARAM);
                    setIOStatus(mIOInfoList);

                    // The rebuild is posted so the views are touched only on the UI thread; the
                    // lambda reads the field when it runs and so picks up the newest list.
                    tableLayout.post(() -> {
                                List<View> views = setIOStatus(mIOInfoList);
                                tableLayout.removeAllViews();
                                updateAllViewListToTableLayout(tableLayout, views);
                                initialTablelayoutBackground(tableLayout);
                            });
                }
            } catch (JSONException e) {
                // Malformed JSON or a key of the wrong type ends up here, and the table keeps its
                // last content.
                ExceptionHandler.INSTANCE.handle(e);
            }
        }
    }

    private void parseIoAccFn(JSONObject PARAM) throws JSONException {
        if (!PARAM.has("EXDEVIOSTATUS"))
            return;
        JSONArray jsonObjectEXDEVIOSTATUS = PARAM.getJSONArray("EXDEVIOSTATUS");
        // Gson maps the JSON array straight into a ThreeStateIOInfo array, one element per array
        // entry in the order received.
        mIOInfoList = new Gson().fromJson(jsonObjectEXDEVIOSTATUS.toString(), ThreeStateIOInfo[].class);
    }

    /**
     * Produces two rows for each non-null input, status first and then use, so n present inputs
     * give 2n views; a null array gives none.
     */
    public List<View> setIOStatus(final ThreeStateIOInfo[] mIONInfoArray) {
        // 处理 item 的视图
        List<View> itemViews = new ArrayList<>();
        if (mIONInfoArray == null) {
            return itemViews;
        }

        for (int i = 0; i < mIONInfoArray.length; i++) {
            // Null elements are skipped, but i still advances, so labels keep array positions: if
            // element 1 is null, the rows read IO 1 and then IO 3.
            if (mIONInfoArray[i] == null) {
                continue;
            }

            View view = LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
            //将背景色、标题、title先全部添
            view.setBackgroundResource(R.drawable.profile_text_item_bg_default);
            TextView base_info_type = view.findViewById(R.id.base_info_type);
            TextView base_info_name = view.findViewById(R.id.base_info_name);
            TextView base_info_value = view.findViewById(R.id.base_info_value);
            base_info_type.setText(MyApp.getInstance().getResources().getString(R.string.io) + " " + (i + 1));
            base_info_name.setText(MyApp.getInstance().getResources().getString(R.string.io_status_status));

            // Status codes are 0 low, 1 high, 2 open circuit and 3 invalid, and any other value
            // means not acquired. Code 0 and unknown values use the half-transparent colour, while
            // codes 1 to 3 use the failed colour.
            if (mIONInfoArray[i].status == 0) {
                base_info_value.setText(MyApp.getInstance().getResources().getString(R.string.io_status_status_low));
                base_info_value.setTextColor(MyApp.getInstance().getResources().getColor(R.color.text_half_transparent));
            } else if (mIONInfoArray[i].status == 1) {
                base_info_value.setText(MyApp.getInstance().getResources().getString(R.string.io_status_status_hight));
                base_info_value.setTextColor(MyApp.getInstance().getResources().getColor(R.color.execute_failed));
            } else if (mIONInfoArray[i].status == 2) {
                base_info_value.setText(MyApp.getInstance().getResources().getString(R.string.io_status_status_open_circuit));
                base_info_value.setTextColor(MyApp.getInstance().getResources().getColor(R.color.execute_failed));
            } else if (mIONInfoArray[i].status == 3) {
                base_info_value.setText(MyApp.getInstance().getResources().getString(R.string.io_status_status_invalid));
                base_info_value.setTextColor(MyApp.getInstance().getResources().getColor(R.color.execute_failed));
            } else {
                base_info_value.setText(MyApp.getInstance().getResources().getString(R.string.io_status_status_not_acquired));
                base_info_value.setTextColor(MyApp.getInstance().getResources().getColor(R.color.text_half_transparent));
            }


            //将背景色、标题、title先全部添
            View useView = LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
            view.setBackgroundResource(R.drawable.profile_text_item_bg_default);
            TextView use_base_info_type = useView.findViewById(R.id.base_info_type);
            TextView use_base_info_name = useView.findViewById(R.id.base_info_name);
            TextView use_base_info_value = useView.findViewById(R.id.base_info_value);

            // The use row has an empty type column and its own background, so it reads as a
            // continuation of the status row above it.
            useView.setBackgroundResource(R.drawable.profile_text_item_bg);
            use_base_info_type.setText("");

            use_base_info_name.setText(MyApp.getInstance().getResources().getString(R.string.io_status_use));
            // The numeric use code selects its text by resource name through getIOUseResourceId.
            use_base_info_value.setText(getIOUseResourceId(mIONInfoArray[i].use));
            itemViews.add(view);
            itemViews.add(useView);

        }

        return itemViews;
    }

    /**
     * Turns a use code into a string resource id by name, so code 3 looks up io_status_use_3.
     * getIdentifier returns 0 when no such string exists, for example for a negative or unlisted
     * code, and that case falls back to R.string.none.
     */
    public int getIOUseResourceId(int intResourceId) {
        String StringResourceId = "io_status_use_" + intResourceId;
        int id = MyApp.getInstance().getResources().getIdentifier(StringResourceId, "string", MyApp.getInstance().getPackageName());
        return id == 0 ? R.string.none : id;
    }


}
