/*
 * Shows the device's IO input states, ACC state and pulse count as table rows, and keeps them
 * current from device pushes. getData reads a JSON status string and parses it with parseIoAccFn
 * into three shared fields: the IO entries, the ACC info and the pulse info. fillView turns those
 * fields into rows with setIOStatus and stores the table. After that, deviceMsgCallback parses
 * UPDATEIOSTATUS pushes into the same fields and rebuilds the rows on the table's UI thread.
 * Pushes are dropped until fillView has supplied a table, and childClear removes the callback that
 * getData registered.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.seldetor.video.biz.BaseBiz;
import com.symetia.ibase.entity.AccInfo;
import com.symetia.ibase.entity.IOInfo;
import com.symetia.ibase.entity.PluseInfo;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.versions.VersionManager;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IoStatusManager extends BaseManager
        implements  STNetDeviceCallback
{
    /**
     * Raw JSON status text from the last query; getData only uses it as the input for its parse.
     */
    private String mIOStatusInfo;
    private AccInfo mAccInfo;
    /**
     * One slot per element of the last parsed IO array. It is null until an IO array is parsed,
     * and it can hold null slots if parsing stopped part way; setIOStatus skips those slots.
     */
    private IOInfo[] mIOInfoList;
    private PluseInfo mPluseInfo;
    boolean isInOthersTab;
    /**
     * Set by fillView; while it is null, pushed messages are ignored.
     */
    TableLayout tableLayout;

    @Override
    public void getData() {
        mIOStatusInfo = mGeneral.queryIOStatusInfo();
        // Registration comes before the parse, so pushes are still received even when the queried
        // text fails to parse.
        BaseBiz.registerDevMsgCallback(this);

        try {
            JSONObject jsonObject = new JSONObject(mIOStatusInfo);
            // Cleared first because parseIoAccFn only replaces the array when the JSON has an IO
            // key; otherwise an earlier list would survive a reply without IO. The push path does
            // not clear it, so a push without IO keeps the old IO rows.
            mIOInfoList = null;
            parseIoAccFn(jsonObject);

            if (VersionManager.common_base_showBaseInfoVoltageInOthersTab){
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    @Override
    public void fillView(TableLayout tableLayout) {
        this.tableLayout = tableLayout;
        // If getData's parse failed before reaching ACC, mAccInfo and mPluseInfo can still be
        // null, and their rows are simply left out.
        List<View> views = setIOStatus(mIOInfoList, mAccInfo, mPluseInfo);
        // Old rows are removed first so the rebuild replaces the table contents instead of
        // appending to them.
        tableLayout.removeAllViews();
        updateAllViewListToTableLayout(tableLayout, views);
    }

    @Override
    public void childClear() {
        BaseBiz.unRegisterDevMsgCallback(this);
    }

    @Override
    public boolean needRegularRefresh() {
        return VersionManager.common_base_should_auto_refresh;
    }

    @Override
    public void deviceMsgCallback(final STNetDevMsgType stNetDevMsgType, byte[] bytes, int i, int i1) {
        // Pushes that arrive before fillView, or that carry no payload, are dropped; nothing is
        // queued for later.
        if (bytes == null || tableLayout == null) {
            return;
        }
        //解析事件
        String json = new String(bytes, 0, bytes.length, Charset.forName("utf-8"));
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The message is chosen only by its KEY text; the type, i and i1 arguments are never
            // read. A different or missing KEY, or a missing PARAM, is ignored without error.
            if (jsonObject.has("KEY") && "UPDATEIOSTATUS".equals(jsonObject.getString("KEY"))) {
                if (!jsonObject.has("PARAM")) {
                    return;
                }
                final JSONObject param = jsonObject.getJSONObject("PARAM");
                // Parsing and the row rebuild both happen inside post(), because views may only
                // be touched on the table's UI thread, which is also where the parsed fields are
                // read.
                tableLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A failed parse returns before the rebuild, so the table keeps its
                            // current rows. Fields assigned before the exception keep their new
                            // values, however, and they show at the next rebuild.
                            parseIoAccFn(param);
                        } catch (JSONException e) {
                            ExceptionHandler.INSTANCE.handle(e);
                            return;
                        }
                        List<View> views = setIOStatus(mIOInfoList, mAccInfo, mPluseInfo);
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

    /**
     * Fills the three shared fields from an object of the form IO array of {S,U,NAME,NSER}, ACC
     * {A}, FN {N}. Each key inside an IO entry is optional, but ACC and FN must contain A and N
     * when present. If either is missing, getInt throws JSONException and the rest of the parse is
     * skipped.
     */
    private void parseIoAccFn(JSONObject json) throws JSONException {
        if (json.has("IO")) {
            JSONArray ioArr = json.getJSONArray("IO");
            // The array is sized to the JSON array, so an empty IO array gives zero IO rows
            // instead of keeping the old ones.
            mIOInfoList = new IOInfo[ioArr.length()];

            for (int i = 0; i < ioArr.length(); i++) {
                IOInfo info = new IOInfo();
                JSONObject obj = ioArr.getJSONObject(i);
                // A missing key leaves that IOInfo field at whatever value a new IOInfo starts
                // with.
                if (obj.has("S"))
                    info.status = obj.getInt("S");
                if (obj.has("U"))
                    info.use = obj.getInt("U");
                if (obj.has("NAME"))
                    info.name = obj.getString("NAME");
                if (obj.has("NSER"))
                    info.nser = obj.getString("NSER");

                mIOInfoList[i] = info;
            }

        }

        // ACC and pulse objects are replaced on every parse that gets this far, even when their
        // keys are absent. Both are therefore non-null afterwards, and setIOStatus builds their
        // rows.
        mAccInfo = new AccInfo();
        if (json.has("ACC")) {
            JSONObject accObj = json.getJSONObject("ACC");
            mAccInfo.nAcc = accObj.getInt("A");
        }

        mPluseInfo = new PluseInfo();
        if (json.has("FN")) {
            JSONObject fnObj = json.getJSONObject("FN");
            mPluseInfo.nCount = fnObj.getInt("N");
        }
    }

    @Override
    public int getRefreshPeriodSeconds() {
        // Fixed at 2 seconds, whatever needRegularRefresh returns.
        return 2;
    }

    /**
     * Builds rows in display order: two rows for each non-null IO entry (state, then use), then
     * one ACC row and one pulse row. For example, three entries with the OthersTab flag off give
     * 3×2+1+1 = 8 rows; with the flag on, the ACC and pulse rows are built but not added, giving
     * 6. A null argument just skips its section.
     */
    public List<View> setIOStatus(final IOInfo[] ioInfo, final AccInfo accInfo,
                                  final PluseInfo pluseInfo) {
        List<View> viewList = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(MyApp.getInstance());
        TableRow row;
        TextView tvType;
        TextView tvName;
        TextView tvValue;
        TableRow itemRow1;
        TextView tvType1;
        TextView tvName1;
        TextView tvValue1;
        if (ioInfo != null) {
            for (int i = 0; i < ioInfo.length; i++) {
                if (ioInfo[i] != null) {
                    row = (TableRow) inflater.inflate(
                            R.layout.device_profile_base_info_item, null, false);
                    tvType = (TextView) row.findViewById(R.id.base_info_type);
                    tvName = (TextView) row.findViewById(R.id.base_info_name);
                    tvValue = (TextView) row.findViewById(R.id.base_info_value);

                    // With the flag off, the label is the io string plus a 1-based index, so entry
                    // 0 is shown as number 1.
                    if (VersionManager.common_base_showBaseInfoIOConfiguredName){
                        tvType.setText(ioInfo[i].nser);
                    } else{
                        tvType.setText(MyApp.getInstance().getResources().getString(R.string.io) + " " + (i + 1));
                    }

                    tvName.setText(MyApp.getInstance().getResources().getString(R.string.io_status_status));

                    // Status codes 0 to 5 map to fixed strings. Code 0 and any unknown code use
                    // the half-transparent colour, and codes 1 to 5 use the execute_failed colour.
                    // For example, status 7 shows "not acquired" in the half-transparent colour.
                    if (ioInfo[i].status == 0) {
                        tvValue.setText(MyApp.getInstance().getResources().getString(R.string.io_status_status_low));
                        tvValue.setTextColor(MyApp.getInstance().getResources().getColor(R.color.text_half_transparent));
                    } else if (ioInfo[i].status == 1) {
                        tvValue.setText(MyApp.getInstance().getResources().getString(R.string.io_status_status_hight));
                        tvValue.setTextColor(MyApp.getInstance().getResources().getColor(R.color.execute_failed));
                    } else if (ioInfo[i].status == 2) {
                        tvValue.setText(MyApp.getInstance().getResources().getString(R.string.io_status_status_open_circuit));
                        tvValue.setTextColor(MyApp.getInstance().getResources().getColor(R.color.execute_failed));
                    } else if (ioInfo[i].status == 3) {
                        tvValue.setText(MyApp.getInstance().getResources().getString(R.string.io_status_status_closed_circuit));
                        tvValue.setTextColor(MyApp.getInstance().getResources().getColor(R.color.execute_failed));
                    } else if (ioInfo[i].status == 4) {
                        tvValue.setText(MyApp.getInstance().getResources().getString(R.string.io_status_status_suspended));
                        tvValue.setTextColor(MyApp.getInstance().getResources().getColor(R.color.execute_failed));
                    } else if (ioInfo[i].status == 5) {
                        tvValue.setText(MyApp.getInstance().getResources().getString(R.string.io_status_status_invalid));
                        tvValue.setTextColor(MyApp.getInstance().getResources().getColor(R.color.execute_failed));
                    } else {
                        tvValue.setText(MyApp.getInstance().getResources().getString(R.string.io_status_status_not_acquired));
                        tvValue.setTextColor(MyApp.getInstance().getResources().getColor(R.color.text_half_transparent));
                    }

                    itemRow1 = (TableRow) inflater.inflate(
                            R.layout.device_profile_base_info_item, null, false);
                    tvType1 = (TextView) itemRow1.findViewById(R.id.base_info_type);
                    tvName1 = (TextView) itemRow1.findViewById(R.id.base_info_name);
                    tvValue1 = (TextView) itemRow1.findViewById(R.id.base_info_value);
                    // The type cell is left empty so this use row reads as a continuation of the
                    // state row above it.
                    tvType1.setText("");
                    tvName1.setText(MyApp.getInstance().getResources().getString(R.string.io_status_use));
                    // setText receives a string resource id here, so the looked-up string is
                    // displayed, not the number.
                    tvValue1.setText(getIOUseResourceId(ioInfo[i].use));

                    viewList.add(row);
                    viewList.add(itemRow1);
                }
            }
        }

        TextView tvType2;
        TextView tvName2;
        TextView tvValue2;
        TextView tvType3;
        TextView tvName3;
        TextView tvValue3;
        TableRow itemRow2;
        TableRow itemRow3;
        if (accInfo != null) {
            itemRow2 = (TableRow) inflater.inflate(
                    R.layout.device_profile_base_info_item, null, false);
            tvType2 = (TextView) itemRow2.findViewById(R.id.base_info_type);
            tvName2 = (TextView) itemRow2.findViewById(R.id.base_info_name);
            tvValue2 = (TextView) itemRow2.findViewById(R.id.base_info_value);

            tvType2.setText(MyApp.getInstance().getResources().getString(R.string.acc));
            tvName2.setText(MyApp.getInstance().getResources().getString(R.string.acc_status));
            // -1 means not acquired and 1 means on; any other value, for example 0 or 2, shows as
            // off.
            if (accInfo.nAcc == -1) {
                tvValue2.setText(MyApp.getInstance().getResources().getString(R.string.io_status_status_not_acquired));
            } else if (accInfo.nAcc == 1) {
                tvValue2.setText(MyApp.getInstance().getResources().getString(R.string.acc_status_on));
            } else {
                tvValue2.setText(MyApp.getInstance().getResources().getString(R.string.acc_status_off));
            }

            // When the flag is set, the row is built but not added, so the ACC state does not
            // appear in this table.
            if (!VersionManager.common_base_showBaseIfoAccPauseInOthersTab){
                viewList.add(itemRow2);

            }
        }

        if (pluseInfo != null) {
            itemRow3 = (TableRow) inflater.inflate(
                    R.layout.device_profile_base_info_item, null, false);
            tvType3 = (TextView) itemRow3.findViewById(R.id.base_info_type);
            tvName3 = (TextView) itemRow3.findViewById(R.id.base_info_name);
            tvValue3 = (TextView) itemRow3.findViewById(R.id.base_info_value);

            tvType3.setText(MyApp.getInstance().getResources().getString(R.string.pulse));
            tvName3.setText(MyApp.getInstance().getResources().getString(R.string.pulse_count));
            if (pluseInfo.nCount == -1) {
                tvValue3.setText(MyApp.getInstance().getResources().getString(R.string.io_status_status_not_acquired));

            } else {
                // Any value other than -1, including other negative numbers, is shown as plain
                // digits.
                tvValue3.setText(pluseInfo.nCount + "");
            }

            if (!VersionManager.common_base_showBaseIfoAccPauseInOthersTab){
                viewList.add(itemRow3);
            }
        }

        return viewList;
    }

    /**
     * Finds the use label by the resource name io_status_use_ plus the code; for example, use 3
     * looks up io_status_use_3. getIdentifier returns 0 when no such string exists, such as for an
     * unlisted code or a negative one, whose minus sign can't appear in a resource name. In that
     * case R.string.none is returned.
     */
    public int getIOUseResourceId(int ioUse) {
        int resId = MyApp.getInstance().getResources().getIdentifier(
                "io_status_use_" + ioUse, "string", MyApp.getInstance().getPackageName());
        if (resId == 0) {
            return R.string.none;
        }
        return resId;
    }
}
