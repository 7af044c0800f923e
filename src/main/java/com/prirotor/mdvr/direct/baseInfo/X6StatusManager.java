/*
 * Shows live six-axis sensor readings from the device as rows in a TableLayout. getData registers
 * this object as a device-message callback and childClear unregisters it. fillView stores the
 * table and fills it with zero-valued rows. Each later UPLOADGPSINFO message is parsed in
 * deviceMsgCallback, and the table is rebuilt on the UI thread through setOBDData. The last
 * six-axis reading is kept across messages that carry none, and it is dropped only after three
 * such messages in a row.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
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

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 6轴设备属性
 */
public class X6StatusManager extends BaseManager implements STNetDeviceCallback {

    private String VIN = "";
    TableLayout tableLayout;
    //最后一条六轴信息
    private X6Info mLastX6Info;
    /**
     * Counts consecutive UPLOADGPSINFO messages without six-axis data, so that brief gaps keep
     * showing the last reading. For example, with the sequence data, none, none, the old values
     * stay on screen. On a third "none" mLastX6Info becomes null and the rows show zeros. Any
     * message with data resets the count to 0.
     */
    private int mCountOfCountinuousNullX6Info = 0;

    @Override
    public void getData() {
        // After this call deviceMsgCallback starts receiving device messages. It keeps receiving
        // them until childClear unregisters this object.
        BaseBiz.registerDevMsgCallback(this);
    }

    @Override
    public void fillView(TableLayout tableLayout) {
        // The callback ignores every message until this field is set, so fillView must run before
        // any reading can be shown.
        this.tableLayout = tableLayout;
        // Passing nulls builds the same seven rows with "0.0" values, which serve as placeholders
        // until the first message arrives.
        List<View> setOBDDataList = setOBDData(null, null);
        tableLayout.removeAllViews();
        updateAllViewListToTableLayout(tableLayout, setOBDDataList);
    }

    @Override
    public void childClear() {
        // The unregistration runs on the io scheduler, not on the calling thread. Its result (0)
        // is discarded, and any failure is passed to ExceptionHandler.
        Observable.fromCallable(() -> {
            BaseBiz.unRegisterDevMsgCallback(this);
            return 0;
        }).subscribeOn(Schedulers.io()).subscribe(integer -> {
        }, e -> {
            ExceptionHandler.INSTANCE.handle(e);
        });
    }

    @Override
    public void deviceMsgCallback(STNetDevMsgType stNetDevMsgType, byte[] bytes, int dataLen, int cmd) {
        // Messages that arrive before fillView has stored the table, or that carry no bytes, are
        // dropped.
        if (bytes == null || tableLayout == null) {
            return;
        }
        String json = new String(bytes, 0, bytes.length, Charset.forName("utf-8"));
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Only messages whose KEY is exactly UPLOADGPSINFO and that contain PARAM update the
            // table. Every other message is ignored without error.
            if (jsonObject.has("KEY") && "UPLOADGPSINFO".equals(jsonObject.getString("KEY"))) {
                if (jsonObject.has("PARAM")) {
                    String string = jsonObject.getString("PARAM");
                    // PARAM holds a nested JSON string, which Gson maps to BaseInfoEntity.
                    // Malformed content throws JsonParseException, which is caught below.
                    BaseInfoEntity baseInfoEntity = new Gson().fromJson(string, BaseInfoEntity.class);
                    if (baseInfoEntity == null) return;
                    OBDInfo OBDInfo = baseInfoEntity.getObdInfo();
                    X6Info x6Info = baseInfoEntity.getX6Info();
                    if (x6Info != null) {
                        mLastX6Info = x6Info;
                        mCountOfCountinuousNullX6Info = 0;
                    } else {
                        mCountOfCountinuousNullX6Info++;
                        if (mCountOfCountinuousNullX6Info >= 3) {
                            mLastX6Info = null;
                        }
                    }
                    // View.post runs the rebuild on the UI thread. The lambda reads mLastX6Info
                    // when it runs, so it may show a value set by a later message.
                    tableLayout.post(() -> {
                        List<View> setOBDtemholderList = setOBDData(OBDInfo, mLastX6Info);
                        // The rows are recreated on every message and not updated in place, so old
                        // rows must be removed before the new ones are added.
                        tableLayout.removeAllViews();
                        updateAllViewListToTableLayout(tableLayout, setOBDtemholderList);
                        //奇数行加底色
                        initialTablelayoutBackground(tableLayout);
                    });
                }
            }
        } catch (JSONException | JsonParseException e) {
            // On a parse failure the error is reported and the message is skipped, so the table
            // keeps the rows it already shows.
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    /**
     * Builds seven fresh rows in display order: X, Y and Z in the g unit, then the three rotations
     * in the rad unit, then a calibration button row. Raw integer readings are divided by 100, and
     * a null reading gives "0.0" plus the unit. The info argument is not read here.
     */
    public List<View> setOBDData(final OBDInfo info, X6Info x6Info) {
        List<View> temholderList = new ArrayList<>();
        // Always prints two decimals: a raw X of 981 gives "9.81" and -5 gives "-0.05". The null
        // case instead writes "0.0" with one decimal.
        DecimalFormat df = new DecimalFormat("##0.00");
        View X_Item = LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
        TextView baseInfo_type_X = X_Item.findViewById(R.id.base_info_type);
        TextView baseInfo_name_X = X_Item.findViewById(R.id.base_info_name);
        TextView baseInfo_value_X = X_Item.findViewById(R.id.base_info_value);
        // Only the first row carries the type label. The later rows set it to "", so the group
        // heading appears once.
        baseInfo_type_X.setText(MyApp.getInstance().getResources().getString(R.string.zhou));
        baseInfo_name_X.setText(MyApp.getInstance().getResources().getString(R.string.zhou_X));
        if (x6Info == null) {
            baseInfo_value_X.setText(String.valueOf(0.0) + " " + MyApp.getInstance().getResources().getString(R.string.zhou_unit_g));
        } else {
            baseInfo_value_X.setText(df.format(x6Info.X / 100.0) + " " + MyApp.getInstance().getResources().getString(R.string.zhou_unit_g));
        }

        View Y_Item = LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
        // Only the Y row gets this background here. On message updates,
        // initialTablelayoutBackground later shades the odd rows.
        Y_Item.setBackgroundResource(R.drawable.profile_text_item_bg);
        TextView baseInfo_type_Y = Y_Item.findViewById(R.id.base_info_type);
        TextView baseInfo_name_Y = Y_Item.findViewById(R.id.base_info_name);
        TextView baseInfo_value_Y = Y_Item.findViewById(R.id.base_info_value);
        baseInfo_type_Y.setText("");
        baseInfo_name_Y.setText(MyApp.getInstance().getResources().getString(R.string.zhou_Y));
        if (x6Info == null) {
            baseInfo_value_Y.setText(String.valueOf(0.0) + " " + MyApp.getInstance().getResources().getString(R.string.zhou_unit_g));
        } else {
            baseInfo_value_Y.setText(df.format(x6Info.Y / 100.0) + " " + MyApp.getInstance().getResources().getString(R.string.zhou_unit_g));
        }

        View z_Item = LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
        TextView baseInfo_type_z = z_Item.findViewById(R.id.base_info_type);
        TextView baseInfo_name_z = z_Item.findViewById(R.id.base_info_name);
        TextView baseInfo_value_z = z_Item.findViewById(R.id.base_info_value);
        baseInfo_type_z.setText("");
        baseInfo_name_z.setText(MyApp.getInstance().getResources().getString(R.string.zhou_Z));
        if (x6Info == null) {
            baseInfo_value_z.setText(String.valueOf(0.0) + " " + MyApp.getInstance().getResources().getString(R.string.zhou_unit_g));
        } else {
            baseInfo_value_z.setText(df.format(x6Info.Z / 100.0) + " " + MyApp.getInstance().getResources().getString(R.string.zhou_unit_g));
        }

        // The rotation rows use the same divide-by-100 scaling and two-decimal format as the axis
        // rows, but with the rad unit string.
        View AX_Item = LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
        TextView baseInfo_type_AX = AX_Item.findViewById(R.id.base_info_type);
        TextView baseInfo_name_AX = AX_Item.findViewById(R.id.base_info_name);
        TextView baseInfo_value_AX = AX_Item.findViewById(R.id.base_info_value);
        baseInfo_type_AX.setText("");
        baseInfo_name_AX.setText(MyApp.getInstance().getResources().getString(R.string.zhou_AX));
        if (x6Info == null) {
            baseInfo_value_AX.setText(String.valueOf(0.0) + " " + MyApp.getInstance().getResources().getString(R.string.zhou_unit_rad));
        } else {
            baseInfo_value_AX.setText(df.format(x6Info.AX / 100.0) + " " + MyApp.getInstance().getResources().getString(R.string.zhou_unit_rad));
        }
        //X轴旋转

        View Ay_Item = LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
        TextView baseInfo_type_Ay = Ay_Item.findViewById(R.id.base_info_type);
        TextView baseInfo_name_Ay = Ay_Item.findViewById(R.id.base_info_name);
        TextView baseInfo_value_Ay = Ay_Item.findViewById(R.id.base_info_value);
        baseInfo_type_Ay.setText("");
        baseInfo_name_Ay.setText(MyApp.getInstance().getResources().getString(R.string.zhou_AY));
        if (x6Info == null) {
            baseInfo_value_Ay.setText(String.valueOf(0.0) + " " + MyApp.getInstance().getResources().getString(R.string.zhou_unit_rad));
        } else {
            baseInfo_value_Ay.setText(df.format(x6Info.AY / 100.0) + " " + MyApp.getInstance().getResources().getString(R.string.zhou_unit_rad));
        }
        //Y轴旋转

        View Az_Item = LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
        TextView baseInfo_type_Az = Az_Item.findViewById(R.id.base_info_type);
        TextView baseInfo_name_Az = Az_Item.findViewById(R.id.base_info_name);
        TextView baseInfo_value_Az = Az_Item.findViewById(R.id.base_info_value);
        baseInfo_type_Az.setText("");
        baseInfo_name_Az.setText(MyApp.getInstance().getResources().getString(R.string.zhou_AZ));
        if (x6Info == null) {
            baseInfo_value_Az.setText(String.valueOf(0.0) + " " + MyApp.getInstance().getResources().getString(R.string.zhou_unit_rad));
        } else {
            baseInfo_value_Az.setText(df.format(x6Info.AZ / 100.0) + " " + MyApp.getInstance().getResources().getString(R.string.zhou_unit_rad));
        }
        //Z轴旋转

        View t_Item = LayoutInflater.from(MyApp.getInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
        TextView base_name_t = t_Item.findViewById(R.id.base_info_name);
        // This row shows a button instead of a value. A click calls adjustSixAxis and then
        // setAdjustSixAxisWithExtern on mGeneral, in that order.
        Button base_value_t = t_Item.findViewById(R.id.base_info_btn);
        base_value_t.setVisibility(View.VISIBLE);
        base_name_t.setText(MyApp.getInstance().getResources().getString(R.string.zhou_unit_adjust));
        base_value_t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGeneral.adjustSixAxis();
                mGeneral.setAdjustSixAxisWithExtern();
            }
        });

        // The order of the list is the order of the rows on screen.
        temholderList.add(X_Item);
        temholderList.add(Y_Item);
        temholderList.add(z_Item);
        temholderList.add(AX_Item);
        temholderList.add(Ay_Item);
        temholderList.add(Az_Item);
        temholderList.add(t_Item);

        return temholderList;
    }

    /**
     * Formats a number of seconds as text, leaving out zero parts. For example, 3725 gives "1
     * Hours 2 Minutes 5 Seconds", 90 gives "1 Minutes 30 Seconds", 45 gives "45 Seconds", and 0 or
     * a negative value gives an empty builder.
     */
    private StringBuilder getTimeFromSeconds(int drivetime) {
        int hours, minutes, seconds;
        StringBuilder sb = new StringBuilder();
        if (drivetime >= 3600) {
            hours = drivetime / 3600;
            sb.append(hours);
            sb.append(" Hours ");
            drivetime = drivetime % 3600;
            if (drivetime >= 60) {
                minutes = drivetime / 60;
                seconds = drivetime % 60;
                sb.append(minutes);
                sb.append(" Minutes ");
                if (seconds > 0) {
                    sb.append(seconds);
                    sb.append(" Seconds");
                }
            }
        } else if (drivetime >= 60) {
            minutes = drivetime / 60;
            seconds = drivetime % 60;
            sb.append(minutes);
            sb.append(" Minutes ");
            if (seconds > 0) {
                sb.append(seconds);
                sb.append(" Seconds");
            }
        } else if (drivetime > 0) {
            sb.append(drivetime);
            sb.append(" Seconds");
        }
        return sb;
    }
}
