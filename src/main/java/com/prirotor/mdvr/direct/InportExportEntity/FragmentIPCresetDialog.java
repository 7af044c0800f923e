/*
 * Shows a full-screen dialog listing IPC channels so the user can pick some and reset them, then
 * shows a result for each channel. QueryIPCTask loads the list on every resume into
 * mIPCUpgradeEntityList, keeping earlier results and check marks. OK turns the checked channels
 * into a bit mask, asks for confirmation, and runs ResetIPCTask. ResetIPCTask sends one restore
 * request and passes each CHNRESULT entry to setUpgradeResult. Once every checked entry has a
 * description, ipcUpgradeFinish redraws the list. The isUpgrade flag blocks the Back key while a
 * reset runs.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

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
import com.symetia.common.STResponseData;
import com.symetia.ibase.entity.IPCVersionEntity;
import com.symetia.ibase.entity.RedEVEntity;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.adapter.IPCUpgradeAdapter;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.entity.IPCUpgradeEntity;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.versions.VersionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentIPCresetDialog extends DialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener, STNetDeviceCallback {
    private static final String TAG = FragmentIPCresetDialog.class.getSimpleName();
    private static final boolean DEBUG = true;
    private QueryIPCTask mQueryIPCUpgradeTask;
    private ListView mIPCUpgradeListView;
    private View mLoaingView;
    private TextView mLoadingTextView;
    private CheckBox mAllCheckBox;
    private OnOkListener mOnOKListener;
    private OnCancelListener mOnCancelListener;
    private ResetIPCTask mResetIPCTask;
    private List<IPCUpgradeEntity> mIPCUpgradeEntityList;
    private IPCUpgradeAdapter mIpcUpgradeAdapter;
    /**
     * Maps an IPC address (getReip) to the first channel index seen with it, so later channels
     * with the same address are skipped. It is rebuilt on every query.
     */
    private Map<String, Integer> mIpMap;
    private TimerTask mUpgradeFailedTimerTask;
    private final Timer mTimer = new Timer();
    private final int period = 10;
    private final int delay = 30000;
    /**
     * True from the start of a reset until ipcUpgradeFinish runs or the reset task ends. While it
     * is true, the Back key cannot close the dialog.
     */
    private boolean isUpgrade;
    private final GeneralImpl mGeneralImpl = GeneralImpl.getInstance(0);

    public interface OnCancelListener {
        public void onCancelListener();
    }

    public void setOnOKListener(OnOkListener l) {
        mOnOKListener = l;
    }

    public void setOnCancelListener(OnCancelListener l) {
        mOnCancelListener = l;
    }

    public interface OnOkListener {
        public void onOkListener();
    }

    public static FragmentIPCresetDialog newInstance() {
        FragmentIPCresetDialog fragment = new FragmentIPCresetDialog();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBiz.registerDevMsgCallback(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog takes the full display width and the display height minus 48 pixels.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        View view = getActivity().getLayoutInflater().inflate(R.layout.ipc_reset_list_dialog, null);
        view.findViewById(com.dx.mdvr.direct.R.id.ok_btn).setOnClickListener(this);
        view.findViewById(com.dx.mdvr.direct.R.id.cancel_btn).setOnClickListener(this);
        mIPCUpgradeListView = view.findViewById(R.id.ipc_listview);
        mAllCheckBox = view.findViewById(R.id.ipc_upgrade_ch_cb_all);
        mAllCheckBox.setOnClickListener(this);
        mLoaingView = view.findViewById(R.id.loading_layout);
        mLoadingTextView = view.findViewById(R.id.loading_tv);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this);
        Window window = dialog.getWindow();


        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        int width = window.getWindowManager().getDefaultDisplay().getWidth();
        int height = window.getWindowManager().getDefaultDisplay().getHeight();
        params.width = width;
        params.height = height - 48;
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (DEBUG) Log.d(TAG, "onResume()");
        // Cancels any query still running and starts a fresh one, so the list reloads each time
        // the dialog comes back to the foreground. onPause cancels it again.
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
        if (mQueryIPCUpgradeTask != null) {
            mQueryIPCUpgradeTask.cancel(true);
            mQueryIPCUpgradeTask = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer task and the timer, and removes the device callback registered in
        // onCreate.
        if (mUpgradeFailedTimerTask != null) {
            mUpgradeFailedTimerTask.cancel();
            mUpgradeFailedTimerTask = null;
        }
        mTimer.cancel();
        BaseBiz.unRegisterDevMsgCallback(this);
    }

    @Override
    public void deviceMsgCallback(STNetDevMsgType stNetDevMsgType, byte[] bytes, int i, int i1) {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.dx.mdvr.direct.R.id.ok_btn: {
                // The OK listener is told before the selection is checked, so it fires even when
                // no channel is selected.
                if (mOnOKListener != null) {
                    mOnOKListener.onOkListener();
                }
                // Bit n of the mask stands for channel n. For example, checked channels 0 and 3
                // give 1 + 8 = 9. Math.pow returns a double, and the compound += narrows the sum
                // back to int.
                int bitChannel = 0;
                if (mIPCUpgradeEntityList != null) {
                    for (IPCUpgradeEntity ipcUpgradeEntity : mIPCUpgradeEntityList) {
                        if (ipcUpgradeEntity.isChecked()) {
                            bitChannel += Math.pow(2, ipcUpgradeEntity.getChannel());
                        }
                    }
                }
                // A zero mask means nothing is checked or the list is empty. A toast is shown and
                // no confirmation dialog opens.
                if (bitChannel == 0) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.please_select_channel), Toast.LENGTH_SHORT).show();
                    return;
                }
                showResetIPCConfirmDialog(bitChannel);
                break;
            }

            case com.dx.mdvr.direct.R.id.cancel_btn:
                if (mOnCancelListener != null) {
                    mOnCancelListener.onCancelListener();
                }
                dismiss();
                break;
            // A click with the row checkbox id brings the select-all box back in line with the
            // rows.
            case R.id.ipc_upgrade_cb:
                setAllCheckBoxChecked();
                break;
            case R.id.ipc_upgrade_ch_cb_all:
                mAllCheckBox.setChecked(mAllCheckBox.isChecked());
                // Copies the select-all state onto every entry, then redraws the rows.
                if (mIPCUpgradeEntityList != null) {
                    for (IPCUpgradeEntity ipcUpgradeEntity : mIPCUpgradeEntityList) {
                        ipcUpgradeEntity.setChecked(mAllCheckBox.isChecked());
                    }
                }
                if (mIpcUpgradeAdapter != null) {
                    mIpcUpgradeAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }


    private class QueryIPCTask extends AsyncTask<Void, Void, List<IPCUpgradeEntity>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading(getResources().getString(R.string.loading));
        }

        @Override
        protected List<IPCUpgradeEntity> doInBackground(Void... voids) {
            List<IPCUpgradeEntity> list = new ArrayList<>();
            // A new map per run, so duplicate addresses are only removed within one query.
            mIpMap = new HashMap<String, Integer>();
            List<RedEVEntity> ipcList = mGeneralImpl.queryIPCList();
            // When queryIPCList returns null, the task returns an empty list, and onPostExecute
            // then shows an empty list.
            if (ipcList == null)
                return new ArrayList<>();

            KLog.e("ai", "QueryIPCTask.doInBackground() IPC list size :" + ipcList.size());
            KLog.json("debug", new Gson().toJson(ipcList));
            for (int i = 0; i < ipcList.size(); i++) {
                RedEVEntity entity = ipcList.get(i);
                // Only entries with en == 1, lock != -1 and protype != 6 are listed.
                if (entity.getEn() == 1 && entity.getLock() != -1 && entity.getProtype() != 6) {
                    if (mIpMap.get(entity.getReip()) == null) {
                        IPCUpgradeEntity ipcUpgradeEntity = new IPCUpgradeEntity();
                        // The channel is the entry's index in ipcList, which is the same index
                        // used in the bit mask and in CHNRESULT.
                        ipcUpgradeEntity.setChannel(i);
                        mIpMap.put(entity.getReip(), i);
                        List<IPCVersionEntity> ipcVersionEntityList = mGeneralImpl.queryIPCVersion(i);
                        if (ipcVersionEntityList != null && ipcVersionEntityList.size() > 0) {
                            // Only the first version entry is shown. If none comes back, the
                            // version stays unset.
                            ipcUpgradeEntity.setCurrentVerison(ipcVersionEntityList.get(0).getVersion());
                        }

                        // Channel 0 is still added to mIpMap and its version queried, but it is
                        // listed only when the VersionManager flag is set. Because it is in the
                        // map, other channels sharing its address stay hidden as well.
                        if(i==0){
                            if (!VersionManager.common_version_showVersionInfoIPCchannelOne)
                                continue;
                        }
                        list.add(ipcUpgradeEntity);
                        KLog.e("ai", "QueryIPCTask.doInBackground() the entity shown into list : " + ipcUpgradeEntity.toString());
                    }

                }
                if (entity.getEn() == 1) {
                    KLog.e("ai", "QueryIPCTask.doInBackground() IPC enable entity:" + entity.toString());
                }

            }
            KLog.e("ai", "QueryIPCTask.doInBackground() -------> IPC list size :" + list.size());
            return list;
        }

        @Override
        protected void onPostExecute(List<IPCUpgradeEntity> ipcUpgradeEntities) {

            super.onPostExecute(ipcUpgradeEntities);
            if (ipcUpgradeEntities == null)
                return;
            if (DEBUG) Log.d(TAG, "QueryIPCTask.onPostExecute(" + ipcUpgradeEntities + ")");
            hideLoading();


            // Copies description, error code and check state from the old list by matching
            // channel. This way a reload on resume keeps the last reset results and the user's
            // selection.
            if (mIPCUpgradeEntityList != null) {
                for (IPCUpgradeEntity entity : ipcUpgradeEntities) {
                    for (IPCUpgradeEntity upgradeEntity : mIPCUpgradeEntityList) {
                        if (entity.getChannel() == upgradeEntity.getChannel()) {
                            entity.setDescription(upgradeEntity.getDescription());
                            entity.setErrorCode(upgradeEntity.getErrorCode());
                            entity.setChecked(upgradeEntity.isChecked());
                        }
                    }
                }
            }
            if (mIPCUpgradeEntityList != null)
                mIPCUpgradeEntityList.clear();
            mIPCUpgradeEntityList = ipcUpgradeEntities;
            // A new adapter is bound to the new list each time. The fragment itself is passed to
            // the adapter.
            mIpcUpgradeAdapter = new IPCUpgradeAdapter(getActivity(), mIPCUpgradeEntityList,
                    LayoutInflater.from(getActivity()), FragmentIPCresetDialog.this);
            mIPCUpgradeListView.setAdapter(mIpcUpgradeAdapter);
            mIpcUpgradeAdapter.notifyDataSetChanged();

        }
    }

    /**
     * 设置单个IPC的复位结果
     *
     * @param error   状态值
     * @param channel IPC的通道号（CHNRESULT中的索引）
     */
    private void setUpgradeResult(final int error, final int channel) {
        KLog.e("ai", "FragmentIPCresetDialog.setUpgradeResult()  i = " + channel + " error  = " + error);
        if (mIPCUpgradeEntityList == null)
            return;
        KLog.e("ai", "FragmentIPCresetDialog.setUpgradeResult() mIPCUpgradeEntityList != null");
        for (IPCUpgradeEntity entity : mIPCUpgradeEntityList) {
            KLog.e("ai", "FragmentIPCresetDialog.setUpgradeResult() entity.isChecked() = " + entity.isChecked() + "  entity.getChannel() + 1 == index : " + (entity.getChannel() + 1));

            // Only checked entries with this channel take the result. Results for unchecked or
            // unlisted channels are dropped.
            if (entity.isChecked() && entity.getChannel() == channel) {
                KLog.e("ai", "FragmentIPCresetDialog.setUpgradeResult()  setDescription");

                // Codes 1 and 2 map to the unstable-network and timeout messages. Any other code,
                // including 0, goes straight to ErrorCode.parseCode.
                if (error == 1) {
                    entity.setDescription(getResources().getString(ErrorCode.parseCode(ErrorCode.UNSTABLE_NET.getCode())));
                } else if (error == 2) {
                    entity.setDescription(getResources().getString(ErrorCode.parseCode(ErrorCode.OPERATE_OVERTIME.getCode())));
                } else {
                    entity.setDescription(getResources().getString(ErrorCode.parseCode(error)));
                }
                entity.setErrorCode(error);
            }
        }

        // Returns while any checked entry has no description yet, so completion fires only once
        // every checked entry has one. Descriptions carried over from an earlier reset by
        // QueryIPCTask also count.
        for (IPCUpgradeEntity entity : mIPCUpgradeEntityList) {
            if (entity.isChecked() && entity.getDescription() == null) {
                return;
            }
        }
        //所有选中的IPC都有结果时
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //取消超时任务
                if (mUpgradeFailedTimerTask != null) {
                    mUpgradeFailedTimerTask.cancel();
                    mUpgradeFailedTimerTask = null;
                }
                KLog.e("ai", "FragmentIPCresetDialog.setUpgradeResult() notifyDataSetChanged");
                ipcUpgradeFinish();
            }
        });
    }

    /**
     * Unchecks the select-all box as soon as one row is unchecked. It checks the box when every
     * row is checked, when the list is empty, or when the list is null.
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
     * Does nothing before onCreateDialog has found the loading views.
     */
    public void showLoading(String text) {
        if (mLoaingView != null) {
            mLoadingTextView.setText(text);
            mLoaingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (mLoaingView != null) {
            mLoadingTextView.setText("");
            mLoaingView.setVisibility(View.GONE);
        }
    }

    private class ResetIPCTask extends AsyncTask<Integer, Void, Integer> {
        boolean isUpgradeIPCTaskStart = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading(getString(R.string.ipc_reset_tip_ing));
            // Set before the request is sent, so the Back key is blocked for the whole reset.
            isUpgrade = true;
        }


        @Override
        protected Integer doInBackground(Integer... params) {

            int bitChannel = params[0];
            // No request is sent if the list never loaded.
            if (mIPCUpgradeEntityList != null) {
                // One request carries the bit mask for all selected channels.
                STResponseData stResponseData = mGeneralImpl.restoreIPCchannel(bitChannel);
                KLog.e("ai", "ResetIPCTask.doInBackground()  error :" + stResponseData.getError() + " " + stResponseData.getResponseStr());

                if (stResponseData.getError() == 0) {
                    final String json = stResponseData.getResponseStr();
                    KLog.e("ai", "ResetIPCTask.doInBackground() stResponseData.getError() == 0");

                    JSONObject rootObject = null;
                    try {
                        rootObject = new JSONObject(json);
                        // An optional RESPONSE wrapper is removed first, so both
                        // {"RESPONSE":{"CHNRESULT":[...]}} and {"CHNRESULT":[...]} are read.
                        if (rootObject.has("RESPONSE")) rootObject = rootObject.getJSONObject("RESPONSE");
                        if (rootObject.has("CHNRESULT")) {
                            KLog.e("ai", "ResetIPCTask.doInBackground()  object.has(\"CHNRESULT\")");
                            JSONArray array = rootObject.getJSONArray("CHNRESULT");
                            Gson gson = new Gson();
                            // Gson turns the JSON array into an int array. Element i is the result
                            // for channel i.
                            int[] resultArray = gson.fromJson(array.toString(), int[].class);
                            KLog.e("ai", "ResetIPCTask.doInBackground()  fori");
                            for (int i = 0; i < resultArray.length; i++) {
                                final int error = resultArray[i];
                                final int channel = i;
                                setUpgradeResult(error, channel);

                            }
                        }
                        KLog.e("ai", "ResetIPCTask.doInBackground()   object.nothas(\"CHNRESULT\")");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-zero request error is shown as a toast on the UI thread, and the
                    // channel descriptions are left unchanged.
                    getActivity().runOnUiThread(() -> Toast.makeText(getContext(), getString(ErrorCode.parseCode(stResponseData.getError())),
                            Toast.LENGTH_SHORT).show());
                }
            }


            // The result is not used; onPostExecute only hides the loading view and clears
            // isUpgrade.
            return -1;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            hideLoading();
            isUpgrade = false;
            super.onPostExecute(integer);
        }
    }

    /**
     * Asks for confirmation before resetting the channels in the given bit mask.
     */
    public void showResetIPCConfirmDialog(int data) {
        FragmentCommonDialog commonDialog = new FragmentCommonDialog();
        final int bitChannel = data;
        commonDialog.setOnOKListener(new FragmentCommonDialog.onOkListener() {
            @Override
            public void okListener() {
                // Any earlier reset task is cancelled, and a new one is started with the confirmed
                // mask.
                if (mResetIPCTask != null) {
                    mResetIPCTask.cancel(true);
                    mResetIPCTask = null;
                }
                mResetIPCTask = new ResetIPCTask();
                mResetIPCTask.execute(bitChannel);
            }
        });
        commonDialog.setOnCancelListener(() -> {
            if (mUpgradeFailedTimerTask != null) {
                mUpgradeFailedTimerTask.cancel();
                mUpgradeFailedTimerTask = null;
            }
            commonDialog.dismiss();
        });
        commonDialog.setTitle(getString(R.string.ipc_reset));
        // The message is the are_you_sure text, then the lower-cased reset title, then a question
        // mark.
        commonDialog.setContent(getString(R.string.are_you_sure) + getString(R.string.ipc_reset).toLowerCase() + "?");
        commonDialog.show(getActivity().getSupportFragmentManager(), TAG);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (DEBUG) Log.d(TAG, "onKey(" + KeyEvent.keyCodeToString(keyCode) + ")");
        // Consuming the key-up of Back while isUpgrade is true stops the dialog from closing.
        // Other keys, and Back when idle, are handled as usual.
        if (KeyEvent.KEYCODE_BACK == keyCode && (KeyEvent.ACTION_UP == event.getAction())) {
            if (isUpgrade)
                return true;
        }
        return false;
    }

    /**
     * Redraws the rows with their new descriptions, hides the loading view and allows Back again.
     */
    public void ipcUpgradeFinish() {
        mIpcUpgradeAdapter.notifyDataSetChanged();
        hideLoading();
        isUpgrade = false;
    }
}
