/*
 * Lists the enabled IP cameras, lets the user tick channels, asks for confirmation, starts a
 * firmware upgrade on each ticked channel and shows the result for each one. QueryIPCTask loads
 * the camera list on a background thread and rebuilds the adapter, keeping check marks and results
 * from the previous list. After confirmation, UpgradeIPCTask sends one upgrade request per ticked
 * channel. Results come back as UPEVENTSTATUS messages through deviceMsgCallback; if they don't, a
 * timeout timer marks the channels that never answered. Either path ends in ipcUpgradeFinish,
 * which refreshes the rows and queries again. The fragment registers as a device message callback
 * in onCreate and unregisters in onDestroy.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.seldetor.video.biz.BaseBiz;
import com.socks.library.KLog;
import com.symetia.ibase.entity.IPCVersionEntity;
import com.symetia.ibase.entity.RedEVEntity;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.adapter.IPCUpgradeAdapter;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.entity.IPCUpgradeEntity;
import com.prirotor.mdvr.direct.versions.VersionManager;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, key and device message listener, and passes itself to IPCUpgradeAdapter,
 * so clicks on views the adapter wires up also reach onClick.
 */
public class FragmentIPCUpgradeDialog extends DialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener, STNetDeviceCallback {


    /**
     * Fired as soon as OK is pressed, before the selection is checked, so it also fires when
     * nothing is selected.
     */
    public interface OnOkListener {
        void onOkListener();
    }

    public interface OnCancelListener {
        void onCancelListener();
    }

    private static final boolean DEBUG = true;
    private static final String TAG = FragmentIPCUpgradeDialog.class.getSimpleName();

    /**
     * After the first run at delay, the timer task repeats every period milliseconds until the UI
     * thread cancels it.
     */
    private final int period = 10;
    /**
     * 30 * 60 * 1000 ms is 30 minutes, counted from the end of UpgradeIPCTask.
     */
    private final int delay = 30 * 60 * 1000; // the time out of upgrading

    private OnOkListener mOnOKListener;
    private OnCancelListener mOnCancelListener;

    private ListView mIPCUpgradeListView;
    private CheckBox mAllCheckBox;
    private IPCUpgradeAdapter mIpcUpgradeAdapter;
    private List<IPCUpgradeEntity> mIPCUpgradeEntityList;

    private QueryIPCTask mQueryIPCUpgradeTask;
    private UpgradeIPCTask mUpgradeIPCTask;


    private View mLoaingView;
    private TextView mLoadingTextView;

    /**
     * Maps an IP address to the first channel that used it. It is rebuilt on each query and is
     * used to skip later channels with the same IP.
     */
    private Map<String, Integer> mIpMap;

    private final GeneralImpl mGeneralImpl = GeneralImpl.getInstance(0);

    /**
     * Set in UpgradeIPCTask.onPreExecute and cleared in ipcUpgradeFinish. While it is true, onKey
     * swallows the back key.
     */
    private boolean isUpgrade;

    /**
     * One Timer serves the whole fragment. Once onDestroy cancels it, scheduling another task on
     * it throws IllegalStateException.
     */
    private final Timer mTimer = new Timer();
    private TimerTask mUpgradeFailedTimerTask;

    public static FragmentIPCUpgradeDialog newInstance() {
        return new FragmentIPCUpgradeDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBiz.registerDevMsgCallback(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mDialog = new Dialog(getActivity(), R.style.DialogStyle);

        View view = getActivity().getLayoutInflater().inflate(R.layout.ipc_upgrade_list, null);

        view.findViewById(com.dx.mdvr.direct.R.id.ok_btn).setOnClickListener(this);
        view.findViewById(com.dx.mdvr.direct.R.id.cancel_btn).setOnClickListener(this);

        mIPCUpgradeListView = (ListView) view.findViewById(R.id.ipc_listview);
        mAllCheckBox = (CheckBox) view.findViewById(R.id.ipc_upgrade_ch_cb_all);
        mAllCheckBox.setOnClickListener(this);

        mLoaingView = view.findViewById(R.id.loading_layout);
        mLoadingTextView = (TextView) view.findViewById(R.id.loading_tv);

        mDialog.setContentView(view);

        // Touches outside do not close the dialog, and back key presses go through onKey.
        mDialog.setCanceledOnTouchOutside(false);

        mDialog.setOnKeyListener(this);

        Window window = mDialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.CENTER);

        int width = window.getWindowManager().getDefaultDisplay().getWidth();
        int height = window.getWindowManager().getDefaultDisplay().getHeight();

        // The dialog fills the full display width and the height minus 48 raw pixels.
        lp.width = width;
        lp.height = height - 48;
        window.setAttributes(lp);
        return mDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (DEBUG) Log.d(TAG, "onResume()");
        // Cancelling the earlier query stops its onPostExecute from running, so only the newest
        // query rebuilds the list.
        if (mQueryIPCUpgradeTask != null) {
            mQueryIPCUpgradeTask.cancel(true);
            mQueryIPCUpgradeTask = null;
        }
        mQueryIPCUpgradeTask = new QueryIPCTask();
        mQueryIPCUpgradeTask.execute();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (DEBUG) Log.d(TAG, "onPause()");
        // A cancelled query never reaches onPostExecute, so it cannot touch the views after the
        // fragment is paused.
        if (mQueryIPCUpgradeTask != null) {
            mQueryIPCUpgradeTask.cancel(true);
            mQueryIPCUpgradeTask = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any pending timeout before the timer itself is cancelled.
        if (mUpgradeFailedTimerTask != null) {
            mUpgradeFailedTimerTask.cancel();
            mUpgradeFailedTimerTask = null;
        }
        mTimer.cancel();
        BaseBiz.unRegisterDevMsgCallback(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.dx.mdvr.direct.R.id.ok_btn:
                if (mOnOKListener != null) {
                    mOnOKListener.onOkListener();
                }
                // one bit per selected channel
                int bitChannel = 0;
                if (mIPCUpgradeEntityList != null) {
                    for (IPCUpgradeEntity entity : mIPCUpgradeEntityList) {
                        if (entity.isChecked()) {
                            bitChannel += (int) Math.pow(2, entity.getChannel());
                        }
                    }
                }
                // With nothing ticked, a toast is shown and no confirmation dialog opens.
                if (bitChannel == 0) {
                    Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.please_select_channel), Toast.LENGTH_SHORT).show();
                    return;
                }
                showUpgradeIPCConfirmDialog(bitChannel);
                break;
            case com.dx.mdvr.direct.R.id.cancel_btn:
                if (mOnCancelListener != null) {
                    mOnCancelListener.onCancelListener();
                }
                dismiss();
                break;
            case R.id.ipc_upgrade_ch_cb_all:
                mAllCheckBox.setChecked(mAllCheckBox.isChecked());
                if (mIPCUpgradeEntityList != null) {
                    // Copies the state of the all box onto every row, then redraws the list
                    // through the adapter.
                    for (IPCUpgradeEntity entity : mIPCUpgradeEntityList) {
                        entity.setChecked(mAllCheckBox.isChecked());
                    }
                }
                if (mIpcUpgradeAdapter != null) {
                    mIpcUpgradeAdapter.notifyDataSetChanged();
                }
                break;
            // A row check box changed, so the all box is worked out again from every entity.
            case R.id.ipc_upgrade_cb:
                setAllCheckBoxChecked();
                break;
            default:
                break;
        }

    }


    public void setOnOKListener(OnOkListener listen) {
        this.mOnOKListener = listen;
    }

    public void setOnCancelListener(OnCancelListener listen) {
        this.mOnCancelListener = listen;
    }

    /**
     * Checks the all box only when every entity is checked. A null or empty list also leaves it
     * checked.
     */
    public void setAllCheckBoxChecked() {
        if (mIPCUpgradeEntityList != null) {
            for (IPCUpgradeEntity entity : mIPCUpgradeEntityList) {
                if (!entity.isChecked()) {
                    mAllCheckBox.setChecked(false);
                    return;
                }
            }
        }
        mAllCheckBox.setChecked(true);
    }


    /**
     * Runs on the Timer thread after delay. Checked channels still without a description are
     * marked as OPERATE_OVERTIME. Because the task repeats every 10 ms, it may post several
     * runnables; the null check on the UI thread lets only the first of them cancel the task and
     * call ipcUpgradeFinish.
     */
    private void startUpgradeFailedTimer() {
        mUpgradeFailedTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (mIPCUpgradeEntityList != null) {
                    for (IPCUpgradeEntity entity : mIPCUpgradeEntityList) {
                        if (entity.isChecked() && entity.getDescription() == null) {
                            entity.setDescription(getResources().getString(ErrorCode.parseCode(ErrorCode.OPERATE_OVERTIME.getCode())));
                            entity.setErrorCode(ErrorCode.OPERATE_OVERTIME.getCode());
                        }
                    }
                    // Without an activity nothing is posted, and the task keeps repeating until
                    // onDestroy cancels the timer.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mUpgradeFailedTimerTask == null) {
                                    return;
                                }
                                mUpgradeFailedTimerTask.cancel();
                                mUpgradeFailedTimerTask = null;
                                ipcUpgradeFinish();
                            }
                        });
                    }
                }
            }
        };
        mTimer.schedule(mUpgradeFailedTimerTask, delay, period);
    }

    /**
     * isUpgradeIPCTaskStart records whether any channel was ticked. The timeout timer is started
     * only in that case.
     */
    private class UpgradeIPCTask extends AsyncTask<Integer, Void, Integer> {

        boolean isUpgradeIPCTaskStart = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading(getResources().getString(R.string.upgradeing));
            isUpgrade = true;
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            // A one-element array that upgradeIPC fills with the task id of the request.
            int[] taskId = new int[1];
            // Stays -1 when the list is null. Otherwise it holds the code of the last request
            // sent.
            int resultCode = -1;
            if (mIPCUpgradeEntityList == null) {
                return resultCode;
            }
            for (IPCUpgradeEntity entity : mIPCUpgradeEntityList) {
                if (entity.isChecked()) {
                    isUpgradeIPCTaskStart = true;
                    // Upgrade requests use 1-based indexes, so channel 0 is sent as index 1.
                    // setUpgradeResult matches INDEX against channel + 1 in the same way.
                    int index = entity.getChannel() + 1;
                    resultCode = mGeneralImpl.upgradeIPC(index, taskId);
                    entity.setTaskId(taskId[0]);
                    // A failed request gets a description straight away. That channel then counts
                    // as finished for setUpgradeResult's completion check, and the timeout skips
                    // it.
                    if (resultCode != 0) {
                        entity.setDescription(getResources().getString(ErrorCode.parseCode(resultCode)));
                        entity.setErrorCode(resultCode);
                    }
                    // Waits 3 s between requests. If the wait is interrupted, for example by
                    // cancel(true), the loop stops and the remaining channels are not started.
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        ExceptionHandler.INSTANCE.handle(e);
                        break;
                    }

                    Log.i(TAG, "upgrade ipc index[" + index + "],taskId=" + taskId[0]);
                }
            }
            return resultCode;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Starting the timer needs the fragment to be attached, because the timeout task reads
            // resources and the activity.
            if (isUpgradeIPCTaskStart && isAdded()) {
                startUpgradeFailedTimer();
            }
            super.onPostExecute(result);
        }
    }

    private class QueryIPCTask extends AsyncTask<Void, Void, List<IPCUpgradeEntity>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading text is shown only while the fragment's activity is present and not
            // finishing.
            if (!isDetached() && getActivity() != null && !getActivity().isFinishing()) {
                showLoading(getResources().getString(R.string.loading));
            }
        }


        @Override
        protected List<IPCUpgradeEntity> doInBackground(Void... params) {
            List<IPCUpgradeEntity> entities = new ArrayList<>();
            mIpMap = new HashMap<>();
            // A null list returns an empty list. onPostExecute then shows an empty table rather
            // than keeping the old one.
            List<RedEVEntity> ipcusers = mGeneralImpl.queryIPCList();

            if (ipcusers == null) {
                return new ArrayList<>();
            }
            KLog.e("ai", "QueryIPCTask.doInBackground() " + "IPC list size :" + ipcusers.size());
            KLog.json("debug", new Gson().toJson(ipcusers));
            for (int i = 0; i < ipcusers.size(); i++) {
                RedEVEntity entity = ipcusers.get(i);
                // Only enabled entries whose lock is not -1 are considered. The channel number is
                // the entry's position in the full list, not in the filtered list.
                if (entity.getEn() == 1 && entity.getLock() != -1) {
                    // onvif ipcs and repeated ip addresses are not listed
                    if (entity.getProtype() != 6 && mIpMap.get(entity.getReip()) == null) {
                        String ip = entity.getReip();
                        IPCUpgradeEntity ipcUpgradeEntity = new IPCUpgradeEntity();
                        ipcUpgradeEntity.setChannel(i);
                        // The IP is recorded before the channel-0 check below. A later channel
                        // that shares channel 0's IP is therefore hidden too, even when channel 0
                        // itself is not shown.
                        mIpMap.put(ip, i);
                        // Only the version of the first returned entry is shown.
                        List<IPCVersionEntity> ipcVersions = mGeneralImpl.queryIPCVersion(i);
                        if (ipcVersions != null && ipcVersions.size() > 0) {
                            ipcUpgradeEntity.setCurrentVerison(ipcVersions.get(0).getVersion());
                        }

                        // Channel 0 appears only when the VersionManager flag allows it.
                        if (i == 0 && !VersionManager.common_version_showVersionInfoIPCchannelOne) {
                            continue;
                        }
                        entities.add(ipcUpgradeEntity);
                        KLog.e("ai", "QueryIPCTask.doInBackground() " + "the entity shown into list : " + ipcUpgradeEntity.toString());
                    }
                }
                if (entity.getEn() == 1) {
                    KLog.e("ai", "QueryIPCTask.doInBackground() " + "IPC enable entity:" + entity.toString());
                }
            }

            KLog.e("ai", "QueryIPCTask.doInBackground() " + "-------> IPC list size :" + entities.size());

            return entities;
        }

        @Override
        protected void onPostExecute(List<IPCUpgradeEntity> result) {
            super.onPostExecute(result);
            // doInBackground never returns null, so in practice this returns nothing early.
            if (result == null) {
                return;
            }
            if (DEBUG) Log.d(TAG, "QueryIPCTask.onPostExecute(" + result + ")");
            hideLoading();
            // Each new entity copies the description, error code and check state of the old entry
            // with the same channel. This keeps upgrade results visible after the requery that
            // ipcUpgradeFinish starts.
            if (mIPCUpgradeEntityList != null) {
                for (IPCUpgradeEntity item1 : result) {
                    for (IPCUpgradeEntity item2 : mIPCUpgradeEntityList) {
                        if (item1.getChannel() == item2.getChannel()) {
                            item1.setDescription(item2.getDescription());
                            item1.setErrorCode(item2.getErrorCode());
                            item1.setChecked(item2.isChecked());
                        }
                    }
                }
            }
            // Clears the list the old adapter held before the new list replaces it.
            if (mIPCUpgradeEntityList != null) {
                mIPCUpgradeEntityList.clear();
            }

            mIPCUpgradeEntityList = result;
            // The adapter is rebuilt around the new list and receives this fragment as a listener.
            mIpcUpgradeAdapter = new IPCUpgradeAdapter(getActivity(), result, LayoutInflater.from(getActivity()), FragmentIPCUpgradeDialog.this);
            mIPCUpgradeListView.setAdapter(mIpcUpgradeAdapter);
            mIpcUpgradeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The views exist only after onCreateDialog, so a call made earlier does nothing.
     */
    public void showLoading(String txt) {
        if (mLoaingView != null) {
            mLoadingTextView.setText(txt);
            mLoaingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (mLoaingView != null) {
            mLoadingTextView.setText("");
            mLoaingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void deviceMsgCallback(STNetDevMsgType msgType, byte[] data, int parame, int finish) {
        if (data == null) return;
        String json = new String(data, 0, data.length, Charset.forName("utf-8"));
        KLog.json("debug", json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("KEY") && "UPEVENTSTATUS".equals(jsonObject.getString("KEY"))) {
                if (!jsonObject.has("PARAM")) {
                    return;
                }
                jsonObject = jsonObject.getJSONObject("PARAM");
                int errorCode = jsonObject.getInt("ERRORCODE");
                int index = jsonObject.getInt("INDEX");
                setUpgradeResult(errorCode, index);
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    /**
     * channel here is the 1-based INDEX from the device. After the matching entity is updated, the
     * method returns while any checked entity still lacks a description. Once every checked entity
     * has one, it cancels the timeout and calls ipcUpgradeFinish on the UI thread.
     */
    private void setUpgradeResult(int resultCode, int channel) {
        if (mIPCUpgradeEntityList != null) {
            for (IPCUpgradeEntity entity : mIPCUpgradeEntityList) {
                if (entity.isChecked() && entity.getChannel() + 1 == channel) {
                    entity.setDescription(getResources().getString(ErrorCode.parseCode(resultCode)));
                    entity.setErrorCode(resultCode);
                }
            }

            for (IPCUpgradeEntity entity : mIPCUpgradeEntityList) {
                if (entity.isChecked() && entity.getDescription() == null) {
                    return;
                }
            }
            getActivity().runOnUiThread(() -> {
                if (mUpgradeFailedTimerTask != null) {
                    mUpgradeFailedTimerTask.cancel();
                    mUpgradeFailedTimerTask = null;
                }
                ipcUpgradeFinish();
            });
        }
    }


    /**
     * OK replaces any running upgrade task with a new one. The task ignores bitChannel and reads
     * the checked entities instead. Cancel drops any pending timeout and closes only the
     * confirmation dialog.
     */
    public void showUpgradeIPCConfirmDialog(final int bitChannel) {
        final FragmentCommonDialog dialog = new FragmentCommonDialog();
        dialog.setOnOKListener(new FragmentCommonDialog.onOkListener() {
            @Override
            public void okListener() {
                if (mUpgradeIPCTask != null) {
                    mUpgradeIPCTask.cancel(true);
                    mUpgradeIPCTask = null;
                }
                mUpgradeIPCTask = new UpgradeIPCTask();
                mUpgradeIPCTask.execute(bitChannel);
            }
        });
        dialog.setOnCancelListener(() -> {
            if (mUpgradeFailedTimerTask != null) {
                mUpgradeFailedTimerTask.cancel();
                mUpgradeFailedTimerTask = null;
            }
            dialog.dismiss();
        });
        dialog.setTitle(getResources().getString(R.string.ipc_upgrade));
        dialog.setContent(getResources().getString(R.string.upgrade_message));
        dialog.show(getActivity().getSupportFragmentManager(), TAG);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        Log.d(TAG, "onKey(" + KeyEvent.keyCodeToString(keyCode) + ")");
        // the back key is swallowed while an upgrade is running
        if (keyCode == KeyEvent.KEYCODE_BACK && KeyEvent.ACTION_UP == event.getAction() && isUpgrade) {
            return true;
        }
        return false;
    }

    /**
     * Must run on the UI thread, since it touches views and starts an AsyncTask; both callers post
     * it there. It expects the adapter to exist, and the new query merges the recorded results
     * back into the rebuilt list.
     */
    public void ipcUpgradeFinish() {
        mIpcUpgradeAdapter.notifyDataSetChanged();
        hideLoading();
        isUpgrade = false;
        if (mQueryIPCUpgradeTask != null) {
            mQueryIPCUpgradeTask.cancel(true);
            mQueryIPCUpgradeTask = null;
        }
        mQueryIPCUpgradeTask = new QueryIPCTask();
        mQueryIPCUpgradeTask.execute();
    }
}
