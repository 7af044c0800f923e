/*
 * Shows a searching animation while a background task scans for Wi-Fi once, then replaces itself
 * with FragmentWifiList holding the results. The task list given to newInstance is kept in a field
 * and passed on unchanged to FragmentWifiList. Each onResume cancels any earlier WorkAsyncTask and
 * starts a new one on BaseBiz's executor. onDestroy sets isDestroy and cancels the task, so no
 * replacement happens after destruction.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Activity;
import android.net.wifi.ScanResult;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seldetor.video.biz.BaseBiz;
import com.symetia.ibase.entity.TaskInfo;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.WifiListActivity;
import com.prirotor.mdvr.direct.util.WifiUitl;
import com.prirotor.mdvr.direct.versions.VersionManager;
import com.prirotor.mdvr.direct.view.WifiSearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FragmentWifiSearch extends BaseFragment {

    private static final String TAG = "FragmentWifiSearch";
    private static final boolean DEBUG = true;
    private WifiSearchView mWifiSearchView;
    /**
     * Set in onDestroy and checked in onPostExecute so that no fragment transaction runs after the
     * fragment is destroyed.
     */
    private boolean isDestroy = false;
    private WorkAsyncTask mWorkAsyncTask;

    private List<TaskInfo> mTaskInfos;

    public FragmentWifiSearch() {
    }

    public FragmentWifiSearch(List<TaskInfo> list) {
        mTaskInfos = list;
    }

    public static FragmentWifiSearch newInstance(List<TaskInfo> list) {
        return new FragmentWifiSearch(list);
    }

    @Override
    public void onAttach(Activity context) {
        if (DEBUG) Log.d(TAG, "onAttach()");
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (DEBUG) Log.d(TAG, "onCreateView()");
        View mView = inflater.inflate(R.layout.wifi_search, container, false);
        mWifiSearchView = mView.findViewById(R.id.wifi_search_iv);
        return mView;
    }

    @Override
    public void onResume() {
        if (DEBUG) Log.d(TAG, "onResume()");
        super.onResume();
        // The view can be null if onCreateView has not produced it yet.
        if (mWifiSearchView != null) {
            mWifiSearchView.startAnimation();
        }
        // Cancelling the earlier task keeps at most one scan task per fragment. cancel(true)
        // interrupts its thread, which can end the sleep in doInBackground early.
        if (mWorkAsyncTask != null) {
            mWorkAsyncTask.cancel(true);
            mWorkAsyncTask = null;
        }
        mWorkAsyncTask = new WorkAsyncTask();
        // The task runs on the executor from BaseBiz.getMultiExe rather than AsyncTask's default
        // executor.
        mWorkAsyncTask.executeOnExecutor(BaseBiz.getMultiExe());
    }

    @Override
    public void onPause() {
        if (DEBUG) Log.d(TAG, "onPause()");
        super.onPause();
        // Only the animation stops on pause; the task keeps running until onResume replaces it or
        // onDestroy cancels it.
        if (mWifiSearchView != null) {
            mWifiSearchView.stopAnimation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        if (mWorkAsyncTask != null) {
            mWorkAsyncTask.cancel(true);
            mWorkAsyncTask = null;
        }
    }

    public class WorkAsyncTask extends AsyncTask<Void, Void, List<ScanResult>> {

        private List<ScanResult> mScanResultList = new ArrayList<>();

        @Override
        protected List<ScanResult> doInBackground(Void... voids) {
            if (DEBUG) Log.d(TAG, "doInBackground()");
            // The results are read again below whether or not the scan request succeeded, so a
            // failed request still returns whatever results WifiUitl already holds.
            if (WifiUitl.startStan()) {
                mScanResultList = WifiUitl.getScanResults();
            }
            mScanResultList = WifiUitl.getScanResults();
            List<ScanResult> mWifiList = new ArrayList<>();
            // Null results leave the list empty, so FragmentWifiList still opens, showing no rows.
            if (mScanResultList != null) {
                for (ScanResult result : mScanResultList) {
                    // With filtering enabled, keep only SSIDs starting with "ST-" or "GDS_"
                    if (VersionManager.login_filterSTwifi) {
                        // This is the same prefix filter the list fragment's receiver uses: with
                        // filtering on, only "ST-" and "GDS_" SSIDs remain.
                        if (!result.SSID.startsWith("ST-") && !result.SSID.startsWith("GDS_")) {
                            continue;
                        }
                        mWifiList.add(result);
                    } else {
                        mWifiList.add(result);
                    }
                }
            }
            try {
                // The one-second pause keeps the animation on screen before the switch. If cancel
                // interrupts it, the trace is printed and the list is still returned.
                TimeUnit.SECONDS.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return mWifiList;
        }

        @Override
        protected void onPostExecute(List<ScanResult> scanResults) {
            if (DEBUG) Log.d(TAG, "onPostExecute()");
            super.onPostExecute(scanResults);
            if (isDestroy) {
                return;
            }
            // The switch happens only when the host is WifiListActivity. commitAllowingStateLoss
            // lets it proceed even after the activity's state has been saved.
            if (getActivity() instanceof WifiListActivity) {
                ((WifiListActivity) getActivity()).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, FragmentWifiList.newInstance(scanResults,mTaskInfos))
                        .commitAllowingStateLoss();
            }
            if (DEBUG) Log.d(TAG, "onPostExecute(void)");
        }
    }
}
