/*
 * Shows the device's hardware configuration table and runs the commands that change it. loadTable
 * reads the table on an IO thread when the view is created, when it is shown again, or after a
 * command succeeds. showTable then turns the table's SCT list into one row per accessory, marked
 * normal when a matching RCT entry exists. The four buttons go through runTask, which runs one
 * command at a time and reports it in the shared task row; for import and export it polls the
 * device's progress until the command ends, and showResult then starts the reload. A parent
 * FragmentProfile, if set, gets load() before each read and unLoad() after it.
 */
package com.prirotor.mdvr.direct.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.socks.library.KLog;
import com.symetia.common.STResponseData;
import com.symetia.ibase.IGeneral;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.symetia.netdevice.devtype.STNetDevHWCtrlType;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's hardware configuration table: each accessory the table expects (SCT) and whether
 * the device finds it (RCT). With the table's super password the table takes the accessories the
 * device finds, or the super password is changed; the table file is imported from or exported to
 * the device's USB disk.
 */
public class FragmentDeviceHWConfig extends Fragment {

    /**
     * Tags both the password dialog in the child fragment manager and the log lines written when
     * the table cannot be parsed.
     */
    private static final String TAG = "FragmentDeviceHWConfig";
    /** Module id of the accessories on the 485-2 bus, whose SID names the kind of sensor. */
    private static final int MID_485_2 = 2;

    /** Kinds of sensor on the 485-2 bus, by SID. */
    public enum SIDType {
        /**
         * Each constant pairs the SID the device reports with the string that names it; for
         * example parseCode(3) gives R.string.load_sensor, and SID 0 or 5 gives R.string.unknown.
         */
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

    /**
     * Device interface at index 0, used by every read and command here; its calls run only inside
     * the Rx callables below, off the main thread.
     */
    private final IGeneral mGeneral = GeneralImpl.getInstance(0);
    /**
     * Declared as Fragment but set only through setParentFragment with a FragmentProfile;
     * loadTable and unLoad still check the type before calling it.
     */
    private Fragment mParentFragment;
    private TableLayout mTableLayout;
    /**
     * The table read in progress; while it is not disposed, loadTable starts no second read.
     */
    private Disposable mDisposable;
    /** The last command: its name, progress and result, in the Other tab's row. */
    private View mTaskRow;
    /**
     * Holds the running command and is later replaced by its progress poll, so one dispose call
     * stops whichever stage is active.
     */
    private Disposable mTaskDisposable;

    public static Fragment newInstance() {
        return new FragmentDeviceHWConfig();
    }

    public void setParentFragment(FragmentProfile parentFragment) {
        mParentFragment = parentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(getContext());
        // Both password commands share one dialog; the flag chooses the change-password layout and
        // which control type is sent.
        addButton(buttons, R.string.hwconfig_take_found_accessories, v -> showPasswordDialog(R.string.hwconfig_take_found_accessories, false));
        addButton(buttons, R.string.hwconfig_change_super_password, v -> showPasswordDialog(R.string.hwconfig_change_super_password, true));
        // A fresh int[1] goes to each call and is not read back here; the second callable is the
        // progress source that runTask polls once the device accepts the command.
        addButton(buttons, R.string.hwconfig_import, v -> runTask(R.string.hwconfig_import,
                () -> mGeneral.importHWConfigFile(new int[1]), mGeneral::getImportFileProcess));
        addButton(buttons, R.string.hwconfig_export, v -> runTask(R.string.hwconfig_export,
                () -> mGeneral.exportHWConfigFile(new int[1]), () -> mGeneral.getExportFileProcess(STNetDevExportFileType.HWTABLE_FILE)));
        page.addView(buttons);
        // The export-progress row layout is reused for every task: the text names the command, the
        // bar and percentage show progress, and the error text shows the result; its image is
        // hidden.
        mTaskRow = inflater.inflate(R.layout.item_export_param, page, false);
        mTaskRow.findViewById(R.id.export_alarm_log_imageview).setVisibility(View.GONE);
        page.addView(mTaskRow);
        // The table sits in a ScrollView so that a long list scrolls under the fixed buttons and
        // task row.
        ScrollView scrollView = new ScrollView(getContext());
        mTableLayout = new TableLayout(getContext());
        mTableLayout.setStretchAllColumns(true);
        mTableLayout.setShrinkAllColumns(true);
        scrollView.addView(mTableLayout);
        page.addView(scrollView);
        return page;
    }

    private void addButton(LinearLayout buttons, int textId, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(textId);
        button.setOnClickListener(listener);
        buttons.addView(button);
    }

    /**
     * The super-password dialog: its password (the old one when changing it, with the new one
     * that the confirm field must match) goes with the logged-in user to the device.
     */
    private void showPasswordDialog(int titleId, boolean changePassword) {
        // SHOW_TYPE_EDIT is the change-password layout (old, new and confirm fields);
        // SHOW_TYPE_INPUT is used to take the found accessories.
        FragmenHWConfigDialog dialog = FragmenHWConfigDialog.newInstance(changePassword
                ? FragmenHWConfigDialog.SHOW_TYPE_EDIT : FragmenHWConfigDialog.SHOW_TYPE_INPUT, changePassword);
        dialog.setTitle(getString(titleId));
        dialog.setOnOKListener(() -> {
            // All values are read on the main thread before the dialog is dismissed, and the
            // command lambda captures them.
            String password = dialog.getPasswordValue(changePassword
                    ? FragmenHWConfigDialog.PASSWORD_OLD_VALUE : FragmenHWConfigDialog.PASSWORD_INPUT_VALUE);
            String newPassword = dialog.getPasswordValue(FragmenHWConfigDialog.PASSWORD_NEW_VALUE);
            // When the new and confirm values differ, no command reaches the device: the callable
            // returns SAME_NEWPWD_FAILED's code, and runTask shows that as the result.
            boolean confirmed = newPassword.equals(dialog.getPasswordValue(FragmenHWConfigDialog.PASSWORD_SURE_VALUE));
            dialog.dismiss();
            // No progress callable is given, so the progress part of the row stays hidden and the
            // command's own code is the final result.
            runTask(titleId, () -> confirmed ? mGeneral.controlHWConfigTable(changePassword
                    ? STNetDevHWCtrlType.CHANGE_SUPER_PASSWORD : STNetDevHWCtrlType.TAKE_FOUND_ACCESSORIES,
                    MyApp.getInstance().getUserName(), password, newPassword) : ErrorCode.SAME_NEWPWD_FAILED.getCode(), null);
        });
        // the dialog's Cancel closes it only when it has a listener
        dialog.setOnCancelListener(() -> {
        });
        dialog.show(getChildFragmentManager(), TAG);
    }

    /**
     * Runs a command off the main thread and shows its result; an import or export that the
     * device starts is followed through its progress (polled each second) to its result.
     */
    private void runTask(int titleId, Callable<Integer> command, Callable<Object> progress) {
        // A new command cancels the previous one, together with any progress polling, so only one
        // task writes to the row.
        if (mTaskDisposable != null) {
            mTaskDisposable.dispose();
        }
        ((TextView) mTaskRow.findViewById(R.id.export_alarm_log_textview)).setText(titleId);
        mTaskRow.findViewById(R.id.export_alarm_log_linearlayout).setVisibility(progress == null ? View.GONE : View.VISIBLE);
        showProgress(0);
        // The row shows the executing text until the command, or its polling, gives a final code.
        showResult(ErrorCode.EXECUTING.getCode());
        mTaskDisposable = Observable.fromCallable(command)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(code -> {
                    // A non-zero code means the device refused or failed the command; a command
                    // without a progress source is finished either way. Only an accepted import or
                    // export goes on to polling.
                    if (code != 0 || progress == null) {
                        showResult(code);
                        return;
                    }
                    // The poll replaces the command in mTaskDisposable so that later dispose calls
                    // reach it; its first read is one second after acceptance, then one every
                    // second on an IO thread.
                    mTaskDisposable = Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                            .map(tick -> (STResponseData) progress.call())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(data -> {
                                // A reply that is not JSON throws here; ExceptionHandler receives
                                // the exception, polling ends, and the row keeps the executing
                                // text.
                                JSONObject json = new JSONObject(data.getResponseStr());
                                // The reply's ERRORCODE takes precedence, with the SDK's own error
                                // as the fallback; PRO is read only when the result is 0, so a
                                // failure shows 0%.
                                int result = json.optInt("ERRORCODE", data.getError());
                                int pro = result == 0 ? json.optInt("PRO") : 0;
                                showProgress(pro);
                                // Polling stops at the first error or when progress reaches 100;
                                // for example, PRO 100 with ERRORCODE 0 calls showResult(0).
                                if (result != 0 || pro >= 100) {
                                    mTaskDisposable.dispose();
                                    showResult(result);
                                }
                            }, ExceptionHandler.INSTANCE::handle);
                }, ExceptionHandler.INSTANCE::handle);
    }

    /**
     * The same value goes to the bar and to the percentage text, e.g. 40 shows "40%".
     */
    private void showProgress(int progress) {
        ((ProgressBar) mTaskRow.findViewById(R.id.export_alarm_log_progressbar)).setProgress(progress);
        ((TextView) mTaskRow.findViewById(R.id.export_alarm_log_schedule_textview)).setText(progress + "%");
    }

    /** ErrorCode's text in the success or failure colour; after a success the table is read again. */
    private void showResult(int code) {
        TextView result = mTaskRow.findViewById(R.id.export_alarm_log_error_info_textview);
        result.setText(ErrorCode.parseCode(code));
        // ErrorCode.parseCodeColor chooses between the success and failure colours for this code.
        result.setTextColor(getResources().getColor(ErrorCode.parseCodeColor(code) ? R.color.execute_success : R.color.execute_failed));
        // Only the exact success code starts a reload, so the table shows what the command
        // changed.
        if (code == ErrorCode.SUCCESS.getCode()) {
            loadTable();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first read of the table happens once the view exists.
        loadTable();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment that is switched by show and hide is notified only through onHiddenChanged,
        // so the table is read again whenever the fragment becomes visible.
        if (!hidden) {
            loadTable();
        }
    }

    @Override
    public void onDestroyView() {
        // Pending reads and tasks are stopped so their callbacks cannot touch views that are being
        // destroyed, and unLoad clears the parent's loading state.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mTaskDisposable != null) {
            mTaskDisposable.dispose();
        }
        unLoad();
        super.onDestroyView();
    }

    private void loadTable() {
        // A read already in progress is left to finish. A read that completes or fails marks its
        // disposable as disposed, so the next call reads again.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            return;
        }
        if (mParentFragment instanceof FragmentProfile) {
            ((FragmentProfile) mParentFragment).load();
        }
        mDisposable = Observable.fromCallable(() -> {
            String table = mGeneral.getHWConfigTableInfo();
            // A null table becomes empty text because RxJava's fromCallable does not accept null;
            // showTable then shows the no-table row.
            return table == null ? "" : table;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(table -> {
                    // Both outcomes call unLoad first, so the parent always leaves its loading
                    // state.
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
        // The reply can arrive after the fragment is detached or before the table view exists; in
        // that case nothing is drawn.
        if (!isAdded() || mTableLayout == null) {
            return;
        }
        // Old rows are removed first. If a JSON error occurs partway, the rows added before it
        // remain.
        mTableLayout.removeAllViews();
        try {
            JSONObject root = TextUtils.isEmpty(table) ? new JSONObject() : new JSONObject(table);
            // The table can arrive wrapped in RESPONSE or unwrapped; both forms are read the same
            // way.
            if (root.has("RESPONSE")) {
                root = root.getJSONObject("RESPONSE");
            }
            // A missing SCT or RCT list, like an empty SCT list below, gives a single
            // failure-coloured row with the no-table text.
            if (!root.has("SCT") || !root.has("RCT")) {
                addRow(getString(ErrorCode.parseCode(ErrorCode.NO_HWCONFIG_TABLE.getCode())), "", false);
                return;
            }
            // optJSONArray gives null when STCI is absent; a null detected list makes every
            // accessory count as not found.
            JSONArray configured = root.getJSONObject("SCT").optJSONArray("STCI");
            JSONArray detected = root.getJSONObject("RCT").optJSONArray("STCI");
            if (configured == null || configured.length() == 0) {
                addRow(getString(ErrorCode.parseCode(ErrorCode.NO_HWCONFIG_TABLE.getCode())), "", false);
                return;
            }
            for (int i = 0; i < configured.length(); i++) {
                JSONObject item = configured.getJSONObject(i);
                int mid = item.optInt("MID");
                // Entries with MID 0 are not shown; this includes entries with no MID, which
                // optInt reads as 0.
                if (mid == 0) {
                    continue;
                }
                String name = item.optString("ST") + " " + item.optString("SN");
                // Accessories on the 485-2 bus are named by sensor kind instead of ST and SN; for
                // example SID 2 gives "485-2 " followed by the temperature string.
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
        // With no detected list, every configured accessory shows as not normal.
        if (detected == null) {
            return false;
        }
        for (int i = 0; i < detected.length(); i++) {
            JSONObject other = detected.optJSONObject(i);
            // Module and SN must match. On 485-2 the SIDs must be equal; on other modules the SID
            // is a bit set that the device must report in full. For example, configured 5 with
            // reported 7 gives 7&5=5 (found), while reported 4 gives 4&5=4 (not found). Entries
            // that are not objects are skipped.
            if (other != null && other.optInt("MID") == item.optInt("MID")
                    && other.optString("SN").equals(item.optString("SN"))
                    && (item.optInt("MID") == MID_485_2 ? other.optInt("SID") == item.optInt("SID")
                            : (other.optInt("SID") & item.optInt("SID")) == item.optInt("SID"))) {
                return true;
            }
        }
        return false;
    }

    private void addRow(String name, String value, boolean normal) {
        TableRow row = (TableRow) LayoutInflater.from(getContext())
                .inflate(R.layout.device_profile_base_info_item, mTableLayout, false);
        // The base-info row layout is reused with its button hidden and its type cell emptied, so
        // only the name and status show.
        row.findViewById(R.id.base_info_btn).setVisibility(View.GONE);
        ((TextView) row.findViewById(R.id.base_info_type)).setText("");
        ((TextView) row.findViewById(R.id.base_info_name)).setText(name);
        TextView valueText = (TextView) row.findViewById(R.id.base_info_value);
        valueText.setText(value);
        // The status text takes the success colour only for accessories the device reports.
        valueText.setTextColor(getResources().getColor(normal ? R.color.execute_success : R.color.execute_failed));
        mTableLayout.addView(row);
    }
}
