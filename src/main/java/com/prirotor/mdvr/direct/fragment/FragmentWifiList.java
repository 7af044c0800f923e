/*
 * Lists nearby Wi-Fi networks and starts the login flow for the one tapped. Scan results and
 * TaskInfo items arrive as arguments from newInstance. While the fragment is resumed, a timer
 * requests a scan every five seconds, and the broadcast receiver replaces mWifiList and the
 * adapter data each time scan results are available, filtered by SSID prefix when that is enabled.
 * Tapping a row shows a warning first if any task is unfinished; changeWifi then either asks for a
 * password or replaces the container with FragmentLoginDevice. The receiver and timer are created
 * in onResume and released in onPause, so those two methods must stay paired.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.symetia.ibase.entity.TaskInfo;
import com.prirotor.mdvr.direct.OnFragmentInteractionListener;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.WifiListActivity;
import com.prirotor.mdvr.direct.adapter.WifiListAdapter;
import com.prirotor.mdvr.direct.entity.WifiInfo;
import com.prirotor.mdvr.direct.util.EasyCheckUtils;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.util.WifiUitl;
import com.prirotor.mdvr.direct.versions.VersionManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FragmentWifiList extends BaseFragment {

    /**
     * WIFI_LIST_RESULT is used both as an argument key and as the saved-state key for the scan
     * list.
     */
    private static final String WIFI_LIST_RESULT = "wifiListResult";
    private static final String UPLOAD_TASK_INFO = "uploadtasklod";

    private OnFragmentInteractionListener mListener;
    /**
     * Holds the networks currently shown. The receiver replaces it with a new list rather than
     * changing it in place, and onSaveInstanceState stores it.
     */
    private List<ScanResult> mWifiList;

    /**
     * Pending tasks, checked before switching networks. onCreateView replaces this list with the
     * result of getNewTaskInfosList.
     */
    private List<TaskInfo> mTaskInfos;

    private final static String TAG = "FragmentWifiList";
    private static final boolean DEBUG = true;

    private WifiListAdapter mWifiListAdapter;

    /**
     * A new Timer is created in each onResume and cancelled in onPause; its task runs on the
     * timer's own thread, not the UI thread.
     */
    private Timer mTimer;

    public static FragmentWifiList newInstance(List<ScanResult> wifiList, List<TaskInfo> list) {
        FragmentWifiList fragmentWifiList = new FragmentWifiList();
        Bundle args = new Bundle();
        // The casts require each list to be a Serializable implementation such as ArrayList; any
        // other list throws ClassCastException here.
        args.putSerializable(WIFI_LIST_RESULT, (Serializable) wifiList);
        args.putSerializable(UPLOAD_TASK_INFO, (Serializable) list);
        fragmentWifiList.setArguments(args);
        return fragmentWifiList;
    }

    public FragmentWifiList() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (DEBUG) Log.d(TAG, "onCreate(" + savedInstanceState + ")");
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mWifiList = (List<ScanResult>) getArguments().getSerializable(WIFI_LIST_RESULT);
        }
        // Saved state is read after the arguments, so after recreation the last scanned list
        // replaces the one passed to newInstance.
        if (savedInstanceState != null) {
            mWifiList = (List<ScanResult>) savedInstanceState.getSerializable(WIFI_LIST_RESULT);
        }

        // The task list always comes from the arguments; it is not part of the saved state.
        mTaskInfos = (List<TaskInfo>) getArguments().getSerializable(UPLOAD_TASK_INFO);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
        filter.addAction(WifiManager.NETWORK_IDS_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        // The same receiver instance must be unregistered in onPause. Unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        getActivity().registerReceiver(mWifiBroadcastReceiver, filter);

        mTimer = new Timer("scan_wifi");
        // The first scan request runs after 1000 ms and then every 5000 ms. Results arrive later
        // through the SCAN_RESULTS_AVAILABLE_ACTION broadcast, not from this call.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (DEBUG) Log.d(TAG, "time scan!");
                WifiUitl.startStan();
            }
        },1000,5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(mWifiBroadcastReceiver);

        if (mTimer != null) {
            // A cancelled Timer cannot take new tasks, so the field is cleared and the next
            // onResume builds a fresh one.
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The cast requires the host activity to implement OnFragmentInteractionListener; any
        // other host throws ClassCastException on attach.
        mListener = (OnFragmentInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is cleared so that refresh clicks after detach do not reach the old
        // activity.
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        if (DEBUG) Log.d(TAG, "onCreateView(" + savedInstanceState + ")");
        View view = inflater.inflate(R.layout.wifi_list, container, false);

        Button btn = view.findViewById(R.id.wifi_list_refresh_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refresh first tries to bring Wi-Fi up, then tells the host the button's id.
                enableWifiAdaptable();
                if (mListener != null) {
                    mListener.onFragmentInteraction(view.getId());
                }
            }
        });
        ListView wifiListView = view.findViewById(R.id.wifi_list_view);
        // The adapter receives the list as it is at creation; later scans reach it through
        // setmWifiList.
        mWifiListAdapter = new WifiListAdapter(mWifiList, LayoutInflater.from(getActivity()), getActivity());
        wifiListView.setAdapter(mWifiListAdapter);
        wifiListView.setOnItemClickListener((adapterView, mView, position, id) -> {
            // The warning appears only when there is at least one task and one is unfinished. For
            // tasks [finished, unfinished] it appears; for no tasks or all finished, the network
            // switch starts directly.
            if (mTaskInfos != null && mTaskInfos.size() > 0 && !isAllFinish(mTaskInfos)) {
                showDialog(mView);
            } else {
                changeWifi(mView);
            }
        });

        // The normalized task list is written to shared preferences each time the view is created.
        mTaskInfos = WifiListActivity.getNewTaskInfosList(mTaskInfos);
        SharedPreferencesUtil.getInstance(getActivity()).putTaskInfosList(mTaskInfos);

        return view;
    }

    private boolean isAllFinish(List<TaskInfo> mTaskInfos) {
        // An empty list returns true; the click handler checks the size before calling this.
        for (TaskInfo info : mTaskInfos) {
            if (!info.isFinish()) {
                return false;
            }
        }
        return true;
    }

    private void changeWifi(View mView) {
        FragmentInputPwdDialog mPwdDialog = new FragmentInputPwdDialog();
        mPwdDialog.setOnCancelListener(() -> mPwdDialog.dismiss());
        if (getActivity() instanceof WifiListActivity) {
            // The row view's tag must hold its ScanResult, which is set by the adapter; the rest
            // of the method depends on it.
            final ScanResult result = (ScanResult) mView.getTag();

            List<WifiInfo> list = SharedPreferencesUtil.getInstance(getActivity()).getWifiInfosList();
            // Missing saved credentials are treated as an empty list, so the lookup below simply
            // finds nothing.
            if (list == null) {
                list = new ArrayList<>();
            }

            WifiInfo mWifiInfo = EasyCheckUtils.getWifiInfo(result.SSID, list);
            // The password prompt appears only when no credentials are saved for the SSID and the
            // network needs a password. Otherwise the login screen opens at once.
            if (mWifiInfo == null && WifiUitl.isNeedPassword(result)) {
                mPwdDialog.show(getChildFragmentManager(), "FragmentWifiList");
            } else {
                if (mWifiInfo != null) {
                    String pwd = mWifiInfo.getWifiPwd();
                    String capabilities = mWifiInfo.getCapabilities();
                    // A saved entry without a password logs in with "", and a saved entry without
                    // capabilities uses those from the live scan result.
                    if(TextUtils.isEmpty(pwd)){
                        pwd = "";
                    }
                    if(TextUtils.isEmpty(capabilities)){
                        capabilities = result.capabilities;
                    }
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container, FragmentLoginDevice.newInstance(mWifiInfo.getSsid(), pwd, capabilities))
                            .commit();
                } else {
                    // An open network with no saved entry is passed an empty password.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container, FragmentLoginDevice.newInstance(result.SSID, "", result.capabilities))
                            .commit();
                }
            }
            // This runs only from the prompt. It uses the typed password with the scan result's
            // SSID and capabilities, never a saved entry.
            mPwdDialog.setOnOKListener(v -> {
                mPwdDialog.dismiss();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, FragmentLoginDevice.newInstance(result.SSID, mPwdDialog.getWifiPwd(), result.capabilities))
                        .commit();
            });
        }
    }

    private void showDialog(final View mView) {
        final FragmentCommonDialog mCommonDialog = new FragmentCommonDialog();
        mCommonDialog.setTitle(getActivity().getResources().getString(R.string.tv_login_wifi_tips));
        mCommonDialog.setContent(getActivity().getResources().getString(R.string.tv_login_wifi_change_network));
        mCommonDialog.show(getFragmentManager(), "showDialog");
        mCommonDialog.setOnOKListener(new FragmentCommonDialog.onOkListener() {
            @Override
            public void okListener() {
                // Confirming goes through the same changeWifi path as an unwarned tap, then closes
                // the warning.
                changeWifi(mView);
                mCommonDialog.dismiss();
            }
        });

        mCommonDialog.setOnCancelListener(new FragmentCommonDialog.onCancelListener() {
            @Override
            public void cancelListener() {
                mCommonDialog.dismiss();
            }
        });
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState == null) {
            outState = new Bundle();
        }
        // Stores the latest scan so that onCreate can restore it in preference to the arguments.
        outState.putSerializable(WIFI_LIST_RESULT, (Serializable) mWifiList);
    }

    private void enableWifiAdaptable() {
        // Nothing is done when already connected.
        if (WifiUitl.isConnect()) {
            return;
        }

        // On Android 10 (Q) and later the system Wi-Fi panel is opened instead of calling
        // WifiUitl.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent panelIntent = new Intent(Settings.Panel.ACTION_WIFI);
            startActivityForResult(panelIntent, 1);
        } else {
            WifiUitl.enableWifiNetwork(getActivity());
        }
    }

    private BroadcastReceiver mWifiBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DEBUG) Log.v(TAG, "action=" + action);
            // Only the scan-results action rebuilds the list; the other registered actions are
            // just logged.
            if (action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                List<ScanResult> wifiList = WifiUitl.getScanResults();
                // This local list shadows the field. It is built from scratch and then assigned,
                // so each broadcast produces a new list object.
                List<ScanResult> mWifiList = new ArrayList<>();
                if (wifiList != null) {
                    for (ScanResult result : wifiList) {
                        // With filtering enabled, keep only SSIDs starting with "ST-" or "GDS_"
                        if (VersionManager.login_filterSTwifi) {
                            // When login_filterSTwifi is true, "ST-01" and "GDS_7" are kept and
                            // "Home" is dropped.
                            if (!result.SSID.startsWith("ST-") && !result.SSID.startsWith("GDS_")) {
                                continue;
                            }
                            if (DEBUG) Log.v(TAG, "ssid=" + result.SSID);
                            mWifiList.add(result);
                        } else {
                            mWifiList.add(result);
                        }
                    }
                }
                // Updating the field also keeps the saved state in line with the latest scan.
                FragmentWifiList.this.mWifiList = mWifiList;
                // Before onCreateView the adapter is null, so only the field changes.
                if (mWifiListAdapter != null) {
                    mWifiListAdapter.setmWifiList(mWifiList);
                    mWifiListAdapter.notifyDataSetChanged();
                }
            }
        }
    };
}
