package com.prirotor.mdvr.direct.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.socks.library.KLog;
import com.symetia.ibase.IGeneral;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's hardware configuration table: each accessory the table expects (SCT) and whether
 * the device finds it (RCT).
 */
public class FragmentDeviceHWConfig extends Fragment {

    private static final String TAG = "FragmentDeviceHWConfig";
    /** Module id of the accessories on the 485-2 bus, whose SID names the kind of sensor. */
    private static final int MID_485_2 = 2;

    /** Kinds of sensor on the 485-2 bus, by SID. */
    public enum SIDType {
        OIL(1, R.string.realtime_oilstatus),
        TEMPERATURE(2, R.string.realtime_tempstatus),
        LOAD(3, R.string.load_sensor),
        TEMPERATURE_HUMIDITY(4, R.string.temphumid_sensor);

        private final int code;
        private final int nameId;

        SIDType(int code, int nameId) {
            this.code = code;
            this.nameId = nameId;
        }

        /** The string resource naming the sensor kind; unknown codes name "unknown". */
        public static int parseCode(int code) {
            for (SIDType type : values()) {
                if (type.code == code) {
                    return type.nameId;
                }
            }
            return R.string.unknown;
        }
    }

    private final IGeneral mGeneral = GeneralImpl.getInstance(0);
    private Fragment mParentFragment;
    private TableLayout mTableLayout;
    private Disposable mDisposable;

    public static Fragment newInstance() {
        return new FragmentDeviceHWConfig();
    }

    public void setParentFragment(FragmentProfile parentFragment) {
        mParentFragment = parentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getContext());
        mTableLayout = new TableLayout(getContext());
        mTableLayout.setStretchAllColumns(true);
        mTableLayout.setShrinkAllColumns(true);
        scrollView.addView(mTableLayout);
        return scrollView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadTable();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadTable();
        }
    }

    @Override
    public void onDestroyView() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        unLoad();
        super.onDestroyView();
    }

    private void loadTable() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            return;
        }
        if (mParentFragment instanceof FragmentProfile) {
            ((FragmentProfile) mParentFragment).load();
        }
        mDisposable = Observable.fromCallable(() -> {
            String table = mGeneral.getHWConfigTableInfo();
            return table == null ? "" : table;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(table -> {
                    unLoad();
                    showTable(table);
                }, throwable -> {
                    unLoad();
                    ExceptionHandler.INSTANCE.handle(throwable);
                });
    }

    private void unLoad() {
        if (mParentFragment instanceof FragmentProfile) {
            ((FragmentProfile) mParentFragment).unLoad();
        }
    }

    /** One row per configured accessory: its name and whether the device has it. */
    private void showTable(String table) {
        if (!isAdded() || mTableLayout == null) {
            return;
        }
        mTableLayout.removeAllViews();
        try {
            JSONObject root = TextUtils.isEmpty(table) ? new JSONObject() : new JSONObject(table);
            if (root.has("RESPONSE")) {
                root = root.getJSONObject("RESPONSE");
            }
            if (!root.has("SCT") || !root.has("RCT")) {
                addRow(getString(ErrorCode.parseCode(ErrorCode.NO_HWCONFIG_TABLE.getCode())), "", false);
                return;
            }
            JSONArray configured = root.getJSONObject("SCT").optJSONArray("STCI");
            JSONArray detected = root.getJSONObject("RCT").optJSONArray("STCI");
            if (configured == null || configured.length() == 0) {
                addRow(getString(ErrorCode.parseCode(ErrorCode.NO_HWCONFIG_TABLE.getCode())), "", false);
                return;
            }
            for (int i = 0; i < configured.length(); i++) {
                JSONObject item = configured.getJSONObject(i);
                int mid = item.optInt("MID");
                if (mid == 0) {
                    continue;
                }
                String name = item.optString("ST") + " " + item.optString("SN");
                if (mid == MID_485_2) {
                    name = "485-2 " + getString(SIDType.parseCode(item.optInt("SID")));
                }
                boolean found = isDetected(item, detected);
                addRow(name.trim(), getString(found ? R.string.tv_device_status_normal : R.string.tv_device_status_not_normal), found);
            }
        } catch (JSONException e) {
            KLog.e(TAG, "hardware table: " + e.getMessage());
        }
    }

    /** Whether the device reports an accessory of the same module, name and kind. */
    private static boolean isDetected(JSONObject item, JSONArray detected) {
        if (detected == null) {
            return false;
        }
        for (int i = 0; i < detected.length(); i++) {
            JSONObject other = detected.optJSONObject(i);
            if (other != null && other.optInt("MID") == item.optInt("MID")
                    && other.optString("SN").equals(item.optString("SN"))
                    && (other.optInt("SID") & item.optInt("SID")) == item.optInt("SID")) {
                return true;
            }
        }
        return false;
    }

    private void addRow(String name, String value, boolean normal) {
        TableRow row = (TableRow) LayoutInflater.from(getContext())
                .inflate(R.layout.device_profile_base_info_item, mTableLayout, false);
        row.findViewById(R.id.base_info_btn).setVisibility(View.GONE);
        ((TextView) row.findViewById(R.id.base_info_type)).setText("");
        ((TextView) row.findViewById(R.id.base_info_name)).setText(name);
        TextView valueText = (TextView) row.findViewById(R.id.base_info_value);
        valueText.setText(value);
        valueText.setTextColor(getResources().getColor(normal ? R.color.execute_success : R.color.execute_failed));
        mTableLayout.addView(row);
    }
}
