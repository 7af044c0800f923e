/*
 * Runs a full-screen dialog that sends an OBD upgrade file to a device over HTTP at the
 * application's IP and sets the device's engine ID. Each resume starts two tasks: one has
 * mOBDLoader search for upgrade files and fills the brand spinner, the other shows the device's
 * OBD version and engine type. Brand, model and year choices refill the spinners below them, and a
 * confirmed OK uploads the file matching the four choices. An accepted upload starts a thread that
 * polls the upgrade state every 3 seconds while isUpgrade is true; setProgress, a seven-minute
 * timer and onDestroy clear that flag.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.OBD.Upgrade.HttpGetUtil;
import com.OBD.Upgrade.HttpPostUtil;
import com.OBD.Upgrade.OBDLoader;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.EngineType;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class FragmentOBDUpgradeDialog extends BaseDialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {

    /**
     * Gates every Log call in this class; with it true, each request's raw reply is written to the
     * log.
     */
    private final static boolean DEBUG = true;
    private final static String TAG = "OBDUpgradeDialog";

    private MyApp app;

    /**
     * One Timer serves the whole dialog; each setTimer call schedules a fresh task on it, and
     * mTimerTask holds the pending one so setProgress and onDestroy can cancel it.
     */
    private final Timer mTimer = new Timer();
    private TimerTask mTimerTask;

    /**
     * Repeat interval in milliseconds for the timeout task; the task cancels itself on its first
     * run, so in practice it fires once.
     */
    private final int period = 10;
    /**
     * Timeout delay in milliseconds: 7 * 1000 * 60 = 420000, i.e. seven minutes counted from the
     * moment polling starts.
     */
    private final int delay = 7 * 1000 * 60;    //7分钟后关闭

    private String ip = "";

    // 品牌
    private ArrayAdapter<String> mBrandsAdapter;
    private Spinner mBrandsSpinner;
    // 车型
    private ArrayAdapter<String> mVehicleTypeAdapter;
    private Spinner mVehicleTypeSpinner;
    // 年款
    private ArrayAdapter<String> mYearsAdapter;
    private Spinner mYearsSpinner;
    // 排量
    private ArrayAdapter<String> mDisplacementAdapter;
    private Spinner mDisplacementSpinner;
    // 标定按钮
    private Button mSettingButton;

    /**
     * Overlay shown while QueryOBDFileTask searches for upgrade files and hidden once the brand
     * spinner is filled.
     */
    private LinearLayout mLoaingView;

    private TextView mLoadingTextView;

    /**
     * Progress overlay shown when an upload starts; hideUpgrading hides it and puts its contents
     * back to their starting values.
     */
    private RelativeLayout mUpgradingView;

    private TextView mUpgradingStateTextView;
    private TextView mUpgradingProgressTextView;
    private Button mUpgradingCloseButton;

    private ProgressBar mUpgradingProgressBar;

    /**
     * Supplies the brand, model, year and displacement sets and the matching upgrade file;
     * onDestroy sets it to null, so nothing may use it after destroy.
     */
    public OBDLoader mOBDLoader = new OBDLoader();

    /**
     * Current choice at each spinner level; mBrand, mVehicleType and mYear are read by the
     * listeners below them, while upgradeOBD reads the spinners directly instead of these fields.
     */
    private String mBrand = "";
    private String mVehicleType = "";
    private String mDisplacement = "";
    private String mYear = "";

    private OnOkListener mOnOKListener;
    private OnCancelListener mOnCancelListener;

    /**
     * True from the moment polling starts until setProgress gets a non-zero result, the timeout
     * fires or onDestroy runs; the poll loop, the timeout task and onKey all read it.
     */
    private boolean isUpgrade;

    public static FragmentOBDUpgradeDialog newInstance() {

        return new FragmentOBDUpgradeDialog();
    }

    private TextView mVersionTextView;

    private LinearLayout mEngineModelLl;
    private TextView mEngineModelIdTextView;
    private TextView mEngineModelNameTextView;

    /**
     * Engine ID input for the set button; verifyEngineId accepts only hex text that carries a 0x
     * or 0X marker.
     */
    private EditText mDemarcateEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the app reference and the device IP are taken here, before onCreateDialog and
        // onResume run, so ip is set before any request URL is built.
        app = (MyApp) this.getActivity().getApplicationContext();
        ip = ((MyApp) this.getActivity().getApplication()).getIp();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(),R.style.DialogStyle);
        View view = getActivity().getLayoutInflater().inflate(R.layout.obd_upgrade, null);
        mVersionTextView = (TextView) view.findViewById(R.id.obd_upgrade_version_textview);

        mEngineModelIdTextView = (TextView) view.findViewById(R.id.obd_upgrade_engine_model_id);
        mEngineModelLl = (LinearLayout) view.findViewById(R.id.obd_upgrade_engine_model_ll);
        mEngineModelNameTextView = (TextView) view.findViewById(R.id.obd_upgrade_engine_model_name);

        mDemarcateEditText = (EditText) view.findViewById(R.id.obd_upgrade_engine_type_edittext);
        mDemarcateEditText.clearFocus();
        mSettingButton = (Button) view.findViewById(R.id.obd_upgrade_set_button);
        mSettingButton.setOnClickListener(this);

        mBrandsSpinner = (Spinner) view.findViewById(R.id.obd_upgrade_brands_spinner);
        // Each adapter starts empty and is filled only from mOBDLoader's sets, never from the
        // layout.
        mBrandsAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item);
        mBrandsAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mBrandsSpinner.setAdapter(mBrandsAdapter);
        // Brand change: refills the models, then the years for the first model, then the
        // displacements for the first year. Every level is recomputed here in full instead of
        // being left to the lower listeners, because setSelection(0) on a spinner already at
        // position 0 need not fire its listener again.
        mBrandsSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mBrand = (String) mBrandsSpinner.getSelectedItem();
                Set<String> mVehicleTypeSet = mOBDLoader.getModel(mBrand);
                if (DEBUG) Log.d(TAG, "mBrand=" + mBrand + " mVehicleTypeSet.size()=" + mVehicleTypeSet.size());
                mVehicleTypeAdapter.clear();
                for (String model : mVehicleTypeSet) {
                    // Empty strings from the loader are left out so they never appear as a choice;
                    // the same rule holds at every level and for brands.
                    if ("".equals(model)) {
                        continue;
                    }
                    mVehicleTypeAdapter.add(model);
                }
                mVehicleTypeSpinner.setSelection(0);


                // If the model set held only empty strings the adapter is empty, getSelectedItem
                // returns null, and that null is what gets passed to the year query.
                mVehicleType = (String) mVehicleTypeSpinner.getSelectedItem();
                Set<String> mYearsSet = mOBDLoader.getgetYear(mBrand, mVehicleType);
                if (DEBUG) {
                    Log.d(TAG, "mBrand=" + mBrand + " mVehicleType=" + mVehicleType + " mYearsSet.size()=" + mYearsSet.size());
                }
                mYearsAdapter.clear();
                for (String year : mYearsSet) {
                    if ("".equals(year)) {
                        continue;
                    }
                    mYearsAdapter.add(year);
                }
                mYearsSpinner.setSelection(0);

                mYear = (String) mYearsSpinner.getSelectedItem();
                Set<String> mDisplacementSet = mOBDLoader.getDisplace(mBrand, mVehicleType, mYear);
                if (DEBUG) {
                    Log.d(TAG, "mBrand=" + mBrand + " mVehicleType=" + mVehicleType + " mYear=" + mYear +
                            " mDisplacementSet.size()=" + mDisplacementSet.size());
                }
                mDisplacementAdapter.clear();
                for (String displace : mDisplacementSet) {
                    if ("".equals(displace)) {
                        continue;
                    }
                    mDisplacementAdapter.add(displace);
                }
                mDisplacementSpinner.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The three lower adapters are created after the brand listener that uses them; this order
        // holds because no selection can happen before QueryOBDFileTask fills the brand adapter,
        // which starts only in onResume.
        mVehicleTypeSpinner = (Spinner) view.findViewById(R.id.obd_upgrade_vehicle_type_spinner);
        mVehicleTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item);
        mVehicleTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mVehicleTypeSpinner.setAdapter(mVehicleTypeAdapter);
        // Model change: refills the years and then the displacements for the first year, using the
        // brand already stored in mBrand.
        mVehicleTypeSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mVehicleType = (String) mVehicleTypeSpinner.getSelectedItem();
                Set<String> mYearsSet = mOBDLoader.getgetYear(mBrand, mVehicleType);
                if (DEBUG) {
                    Log.d(TAG, "mBrand=" + mBrand + " mVehicleType=" + mVehicleType + " mYearsSet.size()=" + mYearsSet.size());
                }
                mYearsAdapter.clear();
                for (String year : mYearsSet) {
                    if ("".equals(year)) {
                        continue;
                    }
                    mYearsAdapter.add(year);
                }
                mYearsSpinner.setSelection(0);


                mYear = (String) mYearsSpinner.getSelectedItem();
                Set<String> mDisplacementSet = mOBDLoader.getDisplace(mBrand, mVehicleType, mYear);
                if (DEBUG) {
                    Log.d(TAG, "mBrand=" + mBrand + " mVehicleType=" + mVehicleType + " mYear=" + mYear +
                            " mDisplacementSet.size()=" + mDisplacementSet.size());
                }
                mDisplacementAdapter.clear();
                for (String displace : mDisplacementSet) {
                    if ("".equals(displace)) {
                        continue;
                    }
                    mDisplacementAdapter.add(displace);
                }
                mDisplacementSpinner.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        mYearsSpinner = (Spinner) view.findViewById(R.id.obd_upgrade_years_spinner);
        mYearsAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item);
        mYearsAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mYearsSpinner.setAdapter(mYearsAdapter);
        // Year change: refills only the displacements for the current brand, model and year.
        mYearsSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mYear = (String) mYearsSpinner.getSelectedItem();
                Set<String> mDisplacementSet = mOBDLoader.getDisplace(mBrand, mVehicleType, mYear);
                if (DEBUG) {
                    Log.d(TAG, "mBrand=" + mBrand + " mVehicleType=" + mVehicleType + " mYear=" + mYear +
                            " mDisplacementSet.size()=" + mDisplacementSet.size());
                }
                mDisplacementAdapter.clear();
                for (String displace : mDisplacementSet) {
                    if ("".equals(displace)) {
                        continue;
                    }
                    mDisplacementAdapter.add(displace);
                }
                mDisplacementSpinner.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mDisplacementSpinner = (Spinner) view.findViewById(R.id.obd_upgrade_displacement_spinner);
        mDisplacementAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item);
        mDisplacementAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        mDisplacementSpinner.setAdapter(mDisplacementAdapter);
        // Lowest level: only records the choice; no list below depends on it.
        mDisplacementSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mDisplacement = (String) mDisplacementSpinner.getSelectedItem();
                if (DEBUG) {
                    Log.d(TAG, "mDisplacement=" + mDisplacement);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The OK and Cancel ids come from the com.dx.mdvr.direct R class, not this package's R;
        // onClick matches them against that same class.
        View okBtn = view.findViewById(com.dx.mdvr.direct.R.id.ok_btn);
        okBtn.setOnClickListener(this);
        View cancelBtn = view.findViewById(com.dx.mdvr.direct.R.id.cancel_btn);
        cancelBtn.setOnClickListener(this);

        mLoaingView = (LinearLayout) view.findViewById(R.id.obd_upgrade_loading_linearlayout);
        mLoadingTextView = (TextView) view.findViewById(R.id.obd_upgrade_loading_textview);

        mUpgradingView = (RelativeLayout) view.findViewById(R.id.obd_upgrade_upgrading_linearlayout);
        mUpgradingProgressBar = (ProgressBar) view.findViewById(R.id.obd_upgrade_upgrading_seekbar);
        // Progress is a percentage; setProgress keeps the values it applies within 0..100.
        mUpgradingProgressBar.setMax(100);
        mUpgradingStateTextView = (TextView) view.findViewById(R.id.obd_upgrade_upgrading_state_textview);
        mUpgradingProgressTextView = (TextView) view.findViewById(R.id.obd_upgrade_upgrading_progress_textview);
        mUpgradingCloseButton = (Button) view.findViewById(R.id.obd_upgrade_upgrading_colse_button);
        mUpgradingCloseButton.setOnClickListener(this);

        // Touches outside cannot close the dialog, and the key listener lets onKey hold back the
        // Back key during an upgrade.
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Fills the screen width and the height less 48 pixels; on a 1280 x 720 display the window
        // becomes 1280 x 672.
        int w = window.getWindowManager().getDefaultDisplay().getWidth();
        int h = window.getWindowManager().getDefaultDisplay().getHeight();
        int actionBarHeight = 48;
        lp.width = w;
        lp.height = h - actionBarHeight;
        window.setAttributes(lp);

        // Replaces the calling UI thread's StrictMode policy with one that permits everything, so
        // disk or network work on that thread is not flagged; StrictMode exists from Gingerbread
        // on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        return dialog;
    }

    /**
     * Restarts both queries on every resume, cancelling any earlier instance first so its results
     * are not delivered; the file search therefore reruns, and the spinners refill, each time the
     * dialog returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (DEBUG) {
            Log.d(TAG, "onResume()");
        }
        if (mQueryOBDFileTask != null) {
            mQueryOBDFileTask.cancel(true);
            mQueryOBDFileTask = null;
        }
        mQueryOBDFileTask = new QueryOBDFileTask();
        mQueryOBDFileTask.execute();

        if (mQueryVersionTask != null) {
            mQueryVersionTask.cancel(true);
            mQueryVersionTask = null;
        }
        mQueryVersionTask = new QueryVersionTask();
        mQueryVersionTask.execute();
    }

    /**
     * Cancels both queries when the dialog leaves the foreground; a cancelled AsyncTask never
     * reaches onPostExecute, so neither touches the views while paused. The upload task and the
     * poll thread keep running.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (DEBUG) {
            Log.d(TAG, "onPause()");
        }
        if (mQueryOBDFileTask != null) {
            mQueryOBDFileTask.cancel(true);
            mQueryOBDFileTask = null;
        }

        if (mQueryVersionTask != null) {
            mQueryVersionTask.cancel(true);
            mQueryVersionTask = null;
        }
    }

    /**
     * Clearing isUpgrade ends the poll loop after its current request and sleep, and cancelling
     * the pending timeout stops it from firing after destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        isUpgrade = false;
        mOBDLoader = null;

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * Dispatches the four buttons: OK notifies and then asks for confirmation, Cancel notifies and
     * dismisses, the set button sends the engine ID, and the close button hides the progress
     * overlay.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.dx.mdvr.direct.R.id.ok_btn:
                // The OK listener is told before the confirmation dialog appears, so it fires even
                // if the user then declines or no file is found.
                if (mOnOKListener != null) {
                    mOnOKListener.onOkListener();
                }
                upgradeOBD();
                break;
            case com.dx.mdvr.direct.R.id.cancel_btn:
                if (mOnCancelListener != null) {
                    mOnCancelListener.onCancelListener();
                }
                dismiss();
                break;
            case R.id.obd_upgrade_set_button:
                // Empty input gets the required message before any parsing; input that
                // verifyEngineId cannot read gets the input-failure message instead.
                String engineTypeStr = mDemarcateEditText.getText().toString();
                if ("".equals(engineTypeStr)) {
                    mDemarcateEditText.setError(getActivity().getResources().getString(R.string.required));
                    return;
                }
                final int engineId = verifyEngineId(engineTypeStr);
                if (engineId == -1) {
                    mDemarcateEditText.setError(getActivity().getResources().getString(R.string.obd_upgrade_demarcate_inputfail));
                    return;
                }
                // Disabled until setDemarcateResult runs on the UI thread, so a second request
                // cannot start while one is in flight.
                mSettingButton.setEnabled(false);

                // The GET runs on its own thread; any exception, including a reply that is not
                // JSON, is reported as -1.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            HttpGetUtil httpget = new HttpGetUtil("http://" + ip + "/" +
                                    "WAP/device.rsp?opt=obd&cmd=demarcate&engineID=" + engineId);

                            String resultStr = httpget.read();
                            if (DEBUG) {
                                Log.v(TAG, "demarcate result = " + resultStr);
                            }

                            JSONObject dataJson = new JSONObject(resultStr);
                            if (dataJson.has("result")) {
                                // get returns an Object; the cast unboxes it as an Integer, and a
                                // value of any other type throws ClassCastException into the
                                // catch, which reports -1.
                                int result = (int) dataJson.get("result");
                                setDemarcateResult(result);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            setDemarcateResult(-1);
                        }
                    }
                }).start();

                break;
            case R.id.obd_upgrade_upgrading_colse_button:
                hideUpgrading();
                break;
        }
    }

    /**
     * Returns the hex value after a 0x or 0X marker, or -1. Example: "0x1A" splits into "" and
     * "1A" and yields 26; "1A" has no marker, both splits have one part, and -1 results. Text
     * before the marker is ignored, so "ab0x10" gives 16, while "0x1x0x2" splits into three parts
     * and is refused.
     */
    private int verifyEngineId(String engineTypeStr) {
        int engineId = -1;
        try {
            engineTypeStr = engineTypeStr.trim();
            String[] t = engineTypeStr.split("0x");
            String[] T = engineTypeStr.split("0X");
            if (t.length == 2) {
                // Bad digits or overflow, e.g. 0xZZ or 0x100000000, throw and leave -1; "0x-1"
                // parses to -1 and so is refused like bad input.
                engineId = Integer.parseInt(t[1], 16);
            } else if (T.length == 2) {
                engineId = Integer.parseInt(T[1], 16);
            }
        } catch (Exception e) {
        }
        return engineId;
    }

    /**
     * Called from the worker thread, so all view work is moved onto the UI thread. -1 means
     * failure and 0 means success. Any other value only re-enables the button. A reply that
     * arrives after the dialog was closed is dropped.
     */
    private void setDemarcateResult(final int result) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result == -1) {
                    /**
                     *代表操作失败
                     **/
                    Toast.makeText(getActivity(), getResources().getString(R.string.obd_upgrade_not_demarcate_fail), Toast.LENGTH_SHORT).show();
                } else if (result == 0) {
                    /**
                     *代表操作成功
                     *
                     * */
                    Toast.makeText(getActivity(), getResources().getString(R.string.obd_upgrade_not_demarcate_success), Toast.LENGTH_SHORT).show();
                }

                mSettingButton.setEnabled(true);
            }
        });
    }

    /**
     * Each setter keeps only the latest listener; onClick is the only caller of either one.
     */
    public void setOnOKListener(OnOkListener listener) {
        mOnOKListener = listener;
    }

    public void setOnCancelListener(OnCancelListener listener) {
        mOnCancelListener = listener;
    }

    /**
     * Host callbacks: onOkListener fires on every OK press, onCancelListener just before the
     * dialog dismisses itself.
     */
    public static interface OnOkListener {
        void onOkListener();
    }

    public static interface OnCancelListener {
        void onCancelListener();
    }

    /**
     * Handles one state reply from the device. result 0 means still upgrading, and percent is
     * clamped to 0..100. Reaching 100 cancels the timeout and shows success. Any other result ends
     * polling by clearing isUpgrade: -1 shows an acquisition failure, 9 shows an upgrade failure,
     * 10 shows success, and other codes only reveal the close button. A reply that arrives after
     * the dialog was closed is dropped.
     */
    public void setProgress(final int result, final int percent) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Out-of-range values are pinned: 130 displays 100% and -5 displays 0%.
                int p = percent;
                if (result == 0) {
                    if (p < 0) {
                        p = 0;
                    }
                    // Reaching 100 cancels the timeout but leaves isUpgrade set, so polling
                    // continues until the device returns a non-zero result or the dialog is
                    // destroyed.
                    if (p >= 100) {
                        if (mTimerTask != null) {
                            mTimerTask.cancel();
                            mTimerTask = null;
                        }

                        mUpgradingCloseButton.setVisibility(View.VISIBLE);
                        mUpgradingStateTextView.setTextColor(Color.GREEN);
                        mUpgradingStateTextView.setText(getActivity().getResources().getString(R.string.obd_upgrade_success));
                        p = 100;
                    }
                    mUpgradingProgressBar.setProgress(p);
                    mUpgradingProgressTextView.setText(p + "%");
                } else {
                    if (mTimerTask != null) {
                        mTimerTask.cancel();
                        mTimerTask = null;
                    }
                    // Clearing the flag here is what ends the poll loop for every terminal reply.
                    isUpgrade = false;
                    mUpgradingCloseButton.setVisibility(View.VISIBLE);
                    if (result == -1) {
                        mUpgradingStateTextView.setTextColor(Color.RED);
                        mUpgradingStateTextView.setText(getActivity().getResources().getString(R.string.obd_upgrade_acquisition_fail));
                    } else if (result == 9) {
                        mUpgradingStateTextView.setTextColor(Color.RED);
                        mUpgradingStateTextView.setText(getActivity().getResources().getString(R.string.obd_upgrade_fail));
                    } else if (result == 10) {
                        mUpgradingProgressBar.setProgress(100);
                        mUpgradingProgressTextView.setText("100%");
                        mUpgradingStateTextView.setTextColor(Color.GREEN);
                        mUpgradingStateTextView.setText(getActivity().getResources().getString(R.string.obd_upgrade_success));
                    }
                }
            }
        });
    }

    /**
     * Arms the seven-minute timeout. The task runs on the Timer's thread, so it posts its view
     * work to the UI thread; if polling already ended, isUpgrade is false and nothing changes on
     * screen.
     */
    public void setTimer() {
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside run stops the 10 ms repetition after this first run.
                if (mTimerTask != null) {
                    mTimerTask.cancel();
                    mTimerTask = null;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The check runs on the UI thread, the same thread as setProgress's
                        // updates, so a terminal result already shown is not overwritten by the
                        // timeout text.
                        if (isUpgrade) {
                            isUpgrade = false;
                            mUpgradingStateTextView.setTextColor(Color.RED);
                            mUpgradingStateTextView.setText(getActivity().getResources().getString(R.string.obd_upgrade_timeout));
                            mUpgradingCloseButton.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        };
        mTimer.schedule(mTimerTask, delay, period);
    }

    /**
     * 加载中
     */
    public void showLoading(String msg) {
        // The null check makes this a no-op before onCreateDialog has built the views; hideLoading
        // follows the same rule.
        if (mLoaingView != null) {
            mLoadingTextView.setText(msg);
            mLoaingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 取消加载
     */
    public void hideLoading() {
        if (mLoaingView != null) {
            mLoadingTextView.setText("");
            mLoaingView.setVisibility(View.GONE);
        }
    }

    /**
     * Called from UpgradeOBDTask.onPreExecute on the UI thread, before the upload starts.
     */
    public void showUpgrading() {
        if (mUpgradingView != null) {
            mUpgradingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores the overlay to its starting look (0%, white upgrading text, close button hidden) so
     * the next upload begins fresh; reached from the close button, which is visible only once
     * setProgress or the timeout has shown a final state.
     */
    public void hideUpgrading() {
        if (mUpgradingView != null) {
            mUpgradingView.setVisibility(View.GONE);
            mUpgradingProgressBar.setProgress(0);
            mUpgradingStateTextView.setTextColor(Color.WHITE);
            mUpgradingStateTextView.setText(getActivity().getResources().getString(R.string.obd_upgrade_upgrading));
            mUpgradingProgressTextView.setText("0%");
            mUpgradingCloseButton.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for confirmation in a FragmentCommonDialog; only its OK starts an upload, and its
     * Cancel just dismisses it.
     */
    public void upgradeOBD() {
        final FragmentCommonDialog dialog = new FragmentCommonDialog();
        dialog.setOnOKListener(new FragmentCommonDialog.onOkListener() {
            @Override
            public void okListener() {
                if (DEBUG) {
                    Log.d(TAG, "GetUpgradeFile(" +
                            (String) mBrandsSpinner.getSelectedItem() + ", " +
                            (String) mVehicleTypeSpinner.getSelectedItem() + ", " +
                            (String) mYearsSpinner.getSelectedItem() + ", " +
                            (String) mDisplacementSpinner.getSelectedItem() + ")");

                }
                // The file is looked up from the spinners' current items, not the stored fields; a
                // null result shows the missing-file toast and starts nothing.
                File file = mOBDLoader.GetUpgradeFile((String) mBrandsSpinner.getSelectedItem(),
                        (String) mVehicleTypeSpinner.getSelectedItem(),
                        (String) mYearsSpinner.getSelectedItem(),
                        (String) mDisplacementSpinner.getSelectedItem());
                if (file == null) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.obd_upgrade_not_exist_file), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (DEBUG) {
                    Log.d(TAG, "file path=" + file.getPath());
                }
                // cancel(true) interrupts the old task's thread, and its catch checks isCancelled
                // so the replaced task reports no failure.
                if (mUpgradeOBDTask != null) {
                    mUpgradeOBDTask.cancel(true);
                    mUpgradeOBDTask = null;
                }
                mUpgradeOBDTask = new UpgradeOBDTask();
                mUpgradeOBDTask.execute(file);
            }
        });
        dialog.setOnCancelListener(new FragmentCommonDialog.onCancelListener() {
            @Override
            public void cancelListener() {
                dialog.dismiss();
            }
        });
        dialog.setTitle(getResources().getString(R.string.obd_upgrade));
        dialog.setContent(getResources().getString(R.string.upgrade_message));
        dialog.show(getActivity().getSupportFragmentManager(), TAG);
    }

    /**
     * Consumes only the release of Back while isUpgrade is set, keeping the dialog open during
     * polling; every other key, and Back at other times, falls through to default handling.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (DEBUG) {
            Log.d(TAG, "onKey(" + KeyEvent.keyCodeToString(keyCode) + ")");
        }

        if (keyCode == KeyEvent.KEYCODE_BACK && KeyEvent.ACTION_UP == event.getAction() && isUpgrade) {
            return true;
        }
        return false;
    }

    private QueryOBDFileTask mQueryOBDFileTask;

    private UpgradeOBDTask mUpgradeOBDTask;

    /**
     * Uploads one file and, when the device accepts it, starts the poll thread; its Integer result
     * is always -1 and onPostExecute only logs, so every outcome reaches the screen through
     * setProgress.
     */
    private class UpgradeOBDTask extends AsyncTask<File, Void, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (DEBUG) {
                Log.d(TAG, "onPreExecute()");
            }
            showUpgrading();
        }

        @Override
        protected Integer doInBackground(File... params) {
            if (DEBUG) {
                Log.d(TAG, "doInBackground()");
            }
            File file = params[0];
            if (DEBUG) {
                Log.d(TAG, "path=" + file.getPath());
            }
            try {
                // The file is posted as the form field named upgrade to the upgrade command.
                HttpPostUtil httpPost = new HttpPostUtil("http://" + ip + "/" +
                        "WAP/device.rsp?opt=obd&cmd=upgrade");
                httpPost.addFileParameter("upgrade", file);

                byte[] bs = httpPost.send();
                // The reply bytes are decoded with the platform's default charset.
                String resultStr = new String(bs);

                if (DEBUG) {
                    Log.v(TAG, "upgrade result = " + resultStr);
                }
                JSONObject dataJson = new JSONObject(resultStr);
                if (dataJson.has("result")) {
                    int result = (int) dataJson.get("result");
                    // percent is read only when result is not -1; if a reply lacks it, get throws
                    // JSONException into the catch, shown as failure 9.
                    int percent = result == -1 ? 0 : (int) dataJson.get("percent");
                    if (result == 0) {
                        // Waits 4 s after the upload is accepted before polling starts. The
                        // timeout is armed at the same moment as polling. A dialog closed during
                        // the wait starts neither.
                        Thread.sleep(4 * 1000);
                        if (!isAdded()) {
                            return -1;
                        }
                        // isUpgrade is set before the timer and the poll thread start, so the
                        // loop's first check already sees it true.
                        isUpgrade = true;
                        setTimer();
                        // Poll the device for upgrade progress until finished, failed or timed out
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Each pass sends one state request, hands the reply to
                                // setProgress, then sleeps 3 s. Errors are logged and the loop
                                // keeps going, so only a cleared isUpgrade stops it; within the
                                // seven-minute timeout that allows about 420 / 3 = 140 passes.
                                while (isUpgrade) {
                                    try {
                                        HttpGetUtil httpget = new HttpGetUtil("http://" + ip + "/" +
                                                "WAP/device.rsp?opt=obd&cmd=getUpgradeState");

                                        String resultStr = httpget.read();

                                        if (DEBUG) {
                                            Log.v(TAG, "state result = " + resultStr);
                                        }

                                        JSONObject dataJson = new JSONObject(resultStr);

                                        if (dataJson.has("result")) {
                                            int result = (int) dataJson.get("result");
                                            int percent = result == -1 ? 0 : (int) dataJson.get("percent");

                                            setProgress(result, percent);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        Thread.sleep(3 * 1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }).start();
                    }
                    // The upload reply itself also goes to setProgress: with result 0 it shows the
                    // first percentage, and any other result shows the final state at once without
                    // any polling.
                    setProgress(result, percent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed upload or an unreadable reply shows the upgrade failure. A task replaced
                // by a newer upgrade shows nothing.
                if (!isCancelled()) {
                    setProgress(9, 0);
                }
            }
            return -1;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            if (DEBUG) {
                Log.d(TAG, "onPostExecute()");
            }
        }
    }


    private QueryVersionTask mQueryVersionTask;

    /**
     * Fetches the OBD version and engine type. getInt and getString throw on a missing key, so
     * such a reply, a non-zero result or a failed request all yield null and the views stay
     * unchanged.
     */
    private class QueryVersionTask extends AsyncTask<Void, Void, Map<String, String>> {
        @Override
        protected Map<String, String> doInBackground(Void... voids) {
            try {
                HttpPostUtil httpPost = new HttpPostUtil("http://" + ip + "/" +
                        "WAP/device.rsp?opt=obd&cmd=getobdversion");
                byte[] bs = httpPost.send();
                String resultStr = new String(bs);
                JSONObject dataJson = new JSONObject(resultStr);
                if (dataJson.has("result")) {
                    int result = dataJson.getInt("result");
                    if (result == 0) {
                        String version = dataJson.getString("version");
                        String engineType = dataJson.getString("enginetype");
                        Map<String, String> ret = new HashMap<>();
                        ret.put("version", version);
                        ret.put("enginetype", engineType);
                        return ret;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * The engine type arrives as decimal text and is shown as lowercase hex with a 0x prefix:
         * "26" becomes "0x1a", the same form verifyEngineId accepts when typed back. UNKNOWN or
         * empty clears the ID, and a -1 from EngineType.parseCode hides the name row.
         */
        @Override
        protected void onPostExecute(Map<String, String> map) {
            super.onPostExecute(map);
            if (map != null) {
                mVersionTextView.setText(map.get("version"));
                String engineTypeStr = map.get("enginetype");
                if(engineTypeStr == null){
                    return;
                } else if("UNKNOWN".equals(engineTypeStr) || "".equals(engineTypeStr)){
                    Toast.makeText(getActivity(),"",Toast.LENGTH_SHORT).show();
                    mEngineModelIdTextView.setText("");
                }else {
                    int engineType = Integer.parseInt(engineTypeStr);
                    String engineModelId = "0x" + Integer.toHexString(engineType);
                    mEngineModelIdTextView.setText(engineModelId);
                    int res = EngineType.parseCode(engineType);
                    if (res == -1) {
                        mEngineModelLl.setVisibility(View.GONE);
                    } else {
                        mEngineModelLl.setVisibility(View.VISIBLE);
                        mEngineModelNameTextView.setText(getString(res));
                    }
                }
            }
        }
    }

    /**
     * Runs mOBDLoader.Search off the UI thread behind the loading overlay, then lists the
     * non-empty brands. Filling the adapter and selecting position 0 lets the brand listener
     * cascade through the lower spinners, which is what fills them.
     */
    private class QueryOBDFileTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading(getResources().getString(R.string.obd_upgrade_query));
        }

        @Override
        protected Void doInBackground(Void... params) {
            mOBDLoader.Search();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (DEBUG) {
                Log.d(TAG, "onPostExecute()");
            }
            Set<String> mBrandSet = mOBDLoader.getBrand();
            if (DEBUG) {
                Log.d(TAG, "mBrandSet.size()=" + mBrandSet.size());
            }
            mBrandsAdapter.clear();
            for (String brand : mBrandSet) {
                if ("".equals(brand)) {
                    continue;
                }
                mBrandsAdapter.add(brand);
            }
            mBrandsSpinner.setSelection(0);
            hideLoading();
        }
    }
}
