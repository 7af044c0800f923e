/*
 * Shows the P2 install positions a device reports, lets the user tick some and then starts a
 * software or TOF upgrade on each ticked position. The position rows come from a version entity
 * cached on the application object. An upgrade runs in UpgradeP2Task, which starts one device task
 * per ticked position and records each position in mP2PositionList. Results go into
 * mSaveP2ResultMap from two sources: a one-second Timer poll and the device message callback. Once
 * every started position has a result, an EventBus event makes updateCompleteTask write result
 * text into the rows and hide the overlay, and any success triggers a fresh version query. The
 * device callback and EventBus are registered in onCreate and released in onDestroy, which also
 * cancels the timer.
 */
package com.prirotor.mdvr.direct.p2common;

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
import com.seldetor.video.entity.MessageEvent;
import com.socks.library.KLog;
import com.symetia.common.STResponseData;
import com.symetia.ibase.LogManager;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netdevice.devtype.STNetDevUpgradeFileType;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.entity.P2VersionEntity;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The dialog is its own click listener for both OK buttons, Cancel and all check boxes. It is its
 * own key listener for the back key and its own device message callback for upgrade status pushes.
 */
public class FragmentP2UpgradeDialog extends DialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener,
        STNetDeviceCallback {
    private static final String TAG = "FragmentP2UpgradeDialog";
    private static final boolean DEBUG = true;
    /**
     * UPGRADE_P2 and UPGRADE_P2TOF are offsets, not sent values: getTaskResult subtracts the
     * current one from a pushed SSRC to get the install position.
     */
    private static final int UPGRADE_P2 = 1040;
    private static final int UPGRADE_P2TOF = 1050;
    private final GeneralImpl mGeneralImpl = GeneralImpl.getInstance(0);
    /**
     * A single Timer carries every progress poll. Once it is cancelled in onDestroy it cannot
     * schedule again, so a poll can only start while the fragment is alive.
     */
    private final Timer mTimer = new Timer();
    /**
     * Interval in milliseconds between progress polls in startUpdateSch.
     */
    private final int period = 1000;
    private final int delay = 60 * 10 * 1000;//延时10分钟
    /**
     * Maps install position to a result code: 0 on success, the device error code otherwise, and
     * -1 when a progress reply can't be parsed. A key being present means that position is
     * finished. The timer thread writes it while the main thread reads it, hence the concurrent
     * map. It is replaced by each new UpgradeP2Task.
     */
    private Map<Integer, Integer> mSaveP2ResultMap = new ConcurrentHashMap<>();
    private ListView mP2UpgradeListView;
    private CheckBox mAllCheckBox;
    private OnOkListener mOnOKListener;
    private OnCancelListener mOnCancelListener;
    private P2UpgradeAdapter mP2UpgradeAdapter;
    private View mLoaingView;
    private TextView mLoadingTextView;
    private P2VersionEntity mP2VersionEntity;

    /**
     * Rows shown in the list, one per mounted position. Their checked flags decide which positions
     * get upgraded.
     */
    private List<P2InstallItem> mP2InstallItemList;
    /**
     * True from the start of an upgrade until p2UpgradeFinish; while it is set, onKey swallows the
     * back key.
     */
    private boolean isUpgrade;
    private UpgradeP2Task mUpgradeP2Task;
    private SchTimerTask mSchTimerTask;
    private QueryP2VersionAsyncTask mQueryP2VersionAsyncTask;
    private static final int UPDATE_COMPLETE = 100;
    /**
     * Maps each started install position to itself, so its size is the number of results needed
     * before the upgrade counts as complete.
     */
    private Map<Integer, Integer> mP2PositionList;
    /**
     * The SSRC offset in use. It is set by upgradeP2 or upgradeP2TOP before the confirmation is
     * shown, so it matches the upgrade about to start.
     */
    private int mCurrentP2Upgrade = UPGRADE_P2;
    //P2烧写任务类型
    private static final int P2_UPGRADE_TYPE_SOFTWARE = 0;
    private static final int P2_UPGRADE_TYPE_TOP = 1;
    private TimerTask mTimerTask;

    public static FragmentP2UpgradeDialog newInstance() {
        return new FragmentP2UpgradeDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBiz.registerDevMsgCallback(this);
        registerEventBus();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.p2_upgrade_list, null);
        contentView.findViewById(com.dx.mdvr.direct.R.id.ok_btn).setOnClickListener(this);
        contentView.findViewById(com.dx.mdvr.direct.R.id.cancel_btn).setOnClickListener(this);
        contentView.findViewById(R.id.ok_p2_tof_btn).setOnClickListener(this);
        mP2UpgradeListView = (ListView) contentView.findViewById(R.id.p2_listview);
        mAllCheckBox = (CheckBox) contentView.findViewById(R.id.p2_upgrade_ch_cb_all);
        mAllCheckBox.setOnClickListener(this);
        mLoaingView = contentView.findViewById(R.id.loading_layout);
        // The loading overlay consumes every touch, so the list and buttons can't be used while it
        // is shown during a query or an upgrade.
        mLoaingView.setOnTouchListener((v, event) -> true);
        mLoadingTextView = (TextView) contentView.findViewById(R.id.loading_tv);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(this);

        final Window dialogWindow = dialog.getWindow();
        final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // The dialog spans the full display width; the height is reduced as the existing note
        // explains.
        int width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        int height = dialogWindow.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = width;
        //缩小高度，避免遮挡系统软件按钮
        lp.height = height - 48;
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    /**
     * P2升级
     *
     * @param position
     */
    public void upgradeP2(final int position) {
        mCurrentP2Upgrade = UPGRADE_P2;
        FragmentCommonDialog dialog = new FragmentCommonDialog();
        dialog.setOnOKListener((() -> {
            if (null != mUpgradeP2Task) {
                mUpgradeP2Task.cancel(true);
                mUpgradeP2Task = null;
            }
            mUpgradeP2Task = new UpgradeP2Task(P2_UPGRADE_TYPE_SOFTWARE);
            mUpgradeP2Task.execute(position);
        }));
        dialog.setOnCancelListener(dialog::dismiss);
        dialog.setTitle(getResources().getString(R.string.p2_upgrade));
        dialog.setContent(getResources().getString(R.string.upgrade_message));
        dialog.show(getActivity().getSupportFragmentManager(), TAG);
    }

    /**
     * P2 TOP升级
     *
     * @param position
     */
    public void upgradeP2TOP(final int position) {
        mCurrentP2Upgrade = UPGRADE_P2TOF;
        FragmentCommonDialog dialog = new FragmentCommonDialog();
        dialog.setOnOKListener((() -> {
            if (null != mUpgradeP2Task) {
                mUpgradeP2Task.cancel(true);
                mUpgradeP2Task = null;
            }
            mUpgradeP2Task = new UpgradeP2Task(P2_UPGRADE_TYPE_TOP);
            mUpgradeP2Task.execute(position);
        }));
        // Cancelling this confirmation dismisses only the confirmation.
        dialog.setOnCancelListener(dialog::dismiss);
        dialog.setTitle(getResources().getString(R.string.upgrade_p2_tof));
        dialog.setContent(getResources().getString(R.string.upgrade_message));
        dialog.show(getActivity().getSupportFragmentManager(), TAG);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume rebuilds the rows from the cached entity, which clears all check marks and
        // descriptions.
        handleP2Version();
    }

    /**
     * Each set bit i of SM marks a mounted position i, and that position's versions are taken from
     * index i of the MV and TV lists. For example, SM = 5 (binary 101) gives rows for positions 0
     * and 2. A list that is missing or shorter than i+1 gives an empty version. A null entity or a
     * missing P2I gives an empty list.
     */
    private ArrayList<P2InstallItem> parseP2Version(P2VersionEntity p2VersionEntity) {
        ArrayList<P2InstallItem> p2InstallItemList = new ArrayList<>();
        P2InstallItem p2InstallItem;
        if (p2VersionEntity == null) {
            return p2InstallItemList;
        }

        P2VersionEntity.P2IBean p2I = p2VersionEntity.getResponse().getP2I();
        if (p2I == null) {
            return p2InstallItemList;
        }
        int mountStatus = p2I.getSM();
        for (int i = 0; i < 32; i++) {
            // Only 32 bits are scanned because SM is an int; bit 31 is read through the arithmetic
            // shift and still masked to 0 or 1.
            int mountPosition = (mountStatus >> i) & 1;//在右侧取一位
            if (mountPosition != 0) {
                List<String> mvList = p2I.getMV();
                List<String> tvList = p2I.getTV();
                p2InstallItem = new P2InstallItem();
                p2InstallItem.setChecked(false);
                p2InstallItem.setInstallPosition(i);
                p2InstallItem.setP2Version((mvList != null && i < mvList.size()) ? mvList.get(i) : "");
                p2InstallItem.setP2TOFVersion((tvList != null && i < tvList.size()) ? tvList.get(i) : "");
                p2InstallItem.setDescription("");
                p2InstallItemList.add(p2InstallItem);
            }
        }
        return p2InstallItemList;
    }

    private void handleP2Version() {
        mP2VersionEntity = MyApp.getInstance().getP2VersionEntity();
        if (mP2VersionEntity == null) {
            return;
        } else {
            // The field is replaced before the emptiness check, so with no mounted position the
            // list becomes empty while the old adapter stays in place.
            mP2InstallItemList = parseP2Version(mP2VersionEntity);

            if (mP2InstallItemList.isEmpty()) {
                return;
            }
            mP2UpgradeAdapter = new P2UpgradeAdapter(getActivity(), mP2InstallItemList, LayoutInflater.from(getActivity()), this);
            mP2UpgradeListView.setAdapter(mP2UpgradeAdapter);
            mP2UpgradeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The null check covers calls made before onCreateDialog has inflated the overlay.
     */
    public void showLoading(String content) {
        if (mLoaingView != null) {
            mLoadingTextView.setText(content);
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
    public void onClick(View v) {
        switch (v.getId()) {
            // ReSearchVersion is posted before dismiss, so subscribers hear of the cancel even
            // though this fragment is being dismissed.
            case com.dx.mdvr.direct.R.id.cancel_btn:
                if (mOnCancelListener != null) {
                    mOnCancelListener.onCancelListener();
                }
                EventBus.getDefault().post(new MessageEvent.ReSearchVersion());
                dismiss();
                break;
            case com.dx.mdvr.direct.R.id.ok_btn:
                // The OK listener fires before the selection is checked, so it runs even when
                // nothing is ticked.
                if (mOnOKListener != null) mOnOKListener.onOkListener();
                if (mP2InstallItemList == null) return;
                // 选中的安装位置按位组合
                int selectedP2Postion = 0;
                for (P2InstallItem p2InstallItem : mP2InstallItemList) {
                    if (p2InstallItem.isChecked()) {
                        selectedP2Postion += Math.pow(2, p2InstallItem.getInstallPosition());
                    }
                }
                if (selectedP2Postion == 0) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.please_select_channel),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                upgradeP2(selectedP2Postion);
                break;
            case R.id.p2_upgrade_ch_cb_all:
                mAllCheckBox.setChecked(mAllCheckBox.isChecked());
                // Every row follows the header check box; the adapter is then told to redraw.
                if (mP2InstallItemList != null) {
                    for (P2InstallItem item : mP2InstallItemList) {
                        item.setChecked(mAllCheckBox.isChecked());
                    }
                }
                if (mP2UpgradeAdapter != null) {
                    mP2UpgradeAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.p2_upgrade_cb:
                // A row check box click recomputes the header state from the rows.
                setAllCheckBoxChecked();
                break;
            case R.id.ok_p2_tof_btn:
                //底部P2TOP升级
                if (mOnOKListener != null) mOnOKListener.onOkListener();
                if (mP2InstallItemList == null) return;
                int selectedP2TOFPostion = 0;
                for (P2InstallItem p2InstallItem : mP2InstallItemList) {
                    if (p2InstallItem.isChecked()) {
                        selectedP2TOFPostion += Math.pow(2, p2InstallItem.getInstallPosition());
                    }
                }
                if (selectedP2TOFPostion == 0) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.please_select_channel),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                upgradeP2TOP(selectedP2TOFPostion);
                break;
        }
    }


    /**
     * The header is ticked only when no row is unticked, so a null or empty list also leaves it
     * ticked.
     */
    public void setAllCheckBoxChecked() {
        boolean isAllChecked = true;
        if (mP2InstallItemList != null) {
            for (P2InstallItem p2InstallItem : mP2InstallItemList) {
                if (!p2InstallItem.isChecked()) {
                    isAllChecked = false;
                    break;
                }
            }
        }
        if (isAllChecked) {
            mAllCheckBox.setChecked(true);
        } else {
            mAllCheckBox.setChecked(false);
        }

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        Log.d(TAG, "onKey(" + KeyEvent.keyCodeToString(keyCode) + ")");
        if (keyCode == KeyEvent.KEYCODE_BACK && KeyEvent.ACTION_UP == event.getAction()) {
            return isUpgrade;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mTimerTask) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        freeQueryP2VersionAsyncTask();
        stopUpdateSch();
        mTimer.cancel();
        unRegisterEventBus();
        BaseBiz.unRegisterDevMsgCallback(this);
    }

    @Override
    public void deviceMsgCallback(STNetDevMsgType msgType, byte[] datas, int len, int extra) {
        if (datas == null) {
            return;
        }
        String devMsg = new String(datas, 0, datas.length, StandardCharsets.UTF_8);
        LogManager.d(TAG, "deviceMsgCallback is " + devMsg + " msgType is " + msgType);
        try {
            JSONObject obj = new JSONObject(devMsg);
            String key = obj.getString("KEY");
            switch (key) {
                case "UPEVENTSTATUS":
                    int[] taskResults = getTaskResult(obj);
                    if (taskResults[1] == 0) {
                        return;
                    }
                    LogManager.d("updateTask", " taskResults[1] = " + taskResults[1] + ",taskResults[0] = " + taskResults[0]);
                    mSaveP2ResultMap.put(taskResults[0], taskResults[1]);
                    // Completion is posted only when the count of stored results equals the count
                    // of started positions; mP2PositionList is null before the first upgrade.
                    if (mP2PositionList != null && mSaveP2ResultMap.size() == mP2PositionList.size()) {
                        EventBus.getDefault().post(new MessageEvent.P2TaskEvent(taskResults[0], taskResults[1], UPDATE_COMPLETE));
                    }
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    /**
     * Returns {position, errorCode}, with the position being SSRC minus the current offset. For
     * example, SSRC 1052 during a TOF upgrade gives position 2. Without PARAM it returns {-1, -1}.
     */
    private int[] getTaskResult(JSONObject obj) throws JSONException {
        int[] result = {-1, -1};
        if (!obj.has("PARAM")) {
            return result;
        }
        JSONObject param = obj.getJSONObject("PARAM");
        result[0] = param.getInt("SSRC") - mCurrentP2Upgrade;
        result[1] = param.getInt("ERRORCODE");
        LogManager.d("updateCompleteTask", "getTaskResult = " + obj);
        return result;
    }

    /**
     * 开启任务进度查询
     */
    private void startUpdateSch(int upgradeType) {
        mSchTimerTask = new SchTimerTask(upgradeType);
        mTimer.schedule(mSchTimerTask, 0, period);
    }

    /**
     * 停止任务进度查询
     */
    private void stopUpdateSch() {
        if (mSchTimerTask != null) {
            mSchTimerTask.cancel();
            mSchTimerTask = null;
        }
    }


    /**
     * Type 0 queries software progress and any other value queries TOF progress, matching
     * P2_UPGRADE_TYPE_SOFTWARE and P2_UPGRADE_TYPE_TOP.
     */
    private class SchTimerTask extends TimerTask {
        private int type;

        public SchTimerTask(int type) {
            this.type = type;
        }

        @Override
        public void run() {
            STResponseData responseData;
            MessageEvent.P2TaskEvent event;
            Integer indexValue;
            for (Integer position : mP2PositionList.keySet()) {
                indexValue = mP2PositionList.get(position);
                if (indexValue == null) {
                    continue;
                }
                if (mSaveP2ResultMap.get(indexValue) != null) {
                    continue;
                }
                if (type == 0) {
                    responseData = (STResponseData) mGeneralImpl.getP2UpgradeProcess(STNetDevUpgradeFileType.UPGRADE_P2, indexValue);
                } else {
                    responseData = (STResponseData) mGeneralImpl.getP2UpgradeProcess(STNetDevUpgradeFileType.UPGRADE_P2TOF, indexValue);
                }
                LogManager.d(TAG, responseData.getResponseStr());
                //解析设备传回来的数据
                event = getTaskEvent(responseData.getResponseStr());
                if (event == null) {
                    if (mSaveP2ResultMap.get(indexValue) == null) {
                        mSaveP2ResultMap.put(indexValue, -1);
                    }
                    continue;
                }
                if (event.getErrorCode() != 0) {
                    mSaveP2ResultMap.put(indexValue, event.getErrorCode());
                } else {
                    // A position still in progress ends the whole tick, so positions after it in
                    // the iteration are not queried until the next second.
                    if (UPDATE_COMPLETE != event.getProgress()) {
                        return;
                    }
                    mSaveP2ResultMap.put(indexValue, event.getErrorCode());
                }
            }
            if (mSaveP2ResultMap.size() == mP2PositionList.size()) {
                LogManager.d(TAG, mSaveP2ResultMap.toString());
                EventBus.getDefault().post(new MessageEvent.P2TaskEvent());
            }
        }
    }

    /**
     * Re-reads versions from the device off the main thread and refreshes the list in
     * onPostExecute. The loading overlay covers the list meanwhile.
     */
    private class QueryP2VersionAsyncTask extends AsyncTask<Void, Void, List<P2InstallItem>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading(getResources().getString(R.string.loading));
        }

        @Override
        protected List<P2InstallItem> doInBackground(Void... params) {
            List<P2InstallItem> result = new ArrayList<>();
            // The reply is parsed only when it is non-empty and contains P2I. Any other reply
            // yields an empty list, and the cached entity is left unchanged.
            String content = mGeneralImpl.getDevStatusInfo(16);
            if (content != null && !"".equals(content) && content.contains("P2I")) {
                Gson gson = new Gson();
                mP2VersionEntity = gson.fromJson(content, P2VersionEntity.class);
                result = parseP2Version(mP2VersionEntity);
                // The fresh entity is also cached on the application object, so a later onResume
                // shows these versions.
                MyApp.getInstance().setP2VersionEntity(mP2VersionEntity);
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<P2InstallItem> resultList) {
            super.onPostExecute(resultList);
            hideLoading();
            // The merge reads the old rows, so it must run before they are cleared below; clearing
            // first would lose the checks, codes and descriptions.
            resetResultList(resultList);
            if (mP2InstallItemList != null) {
                mP2InstallItemList.clear();
            }
            mP2InstallItemList = resultList;

            setP2UpgradeAdapter(resultList);
        }
    }

    private class UpgradeP2Task extends AsyncTask<Integer, Void, Integer> {
        /**
         * Selects which device call starts the task and which progress type the poll asks for.
         */
        private int upgradeItem;//0:烧写软件 1:烧写TOP
        private int result;

        public UpgradeP2Task(int upgradeType) {
            upgradeItem = upgradeType;
            // Creating the task resets both shared maps. A poll from an earlier run that is still
            // scheduled then reads the new, empty maps.
            mP2PositionList = new ConcurrentHashMap<>();
            mSaveP2ResultMap = new ConcurrentHashMap<>();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading(getResources().getString(R.string.upgradeing));
            isUpgrade = true;
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            int taskId[] = new int[1];
            if (mP2InstallItemList != null) {
                for (P2InstallItem item : mP2InstallItemList) {
                    if (item.isChecked()) {
                        int p2Item = item.getInstallPosition();
                        if (upgradeItem == P2_UPGRADE_TYPE_SOFTWARE)
                            result = mGeneralImpl.upgradeP2(p2Item, taskId);
                        else
                            result = mGeneralImpl.upgradeP2TOF(p2Item, taskId);
                        mP2PositionList.put(p2Item, p2Item);
                        item.setTaskId(taskId[0]);
                        // Clears text from an earlier run until updateCompleteTask writes the new
                        // result.
                        item.setDescription(null);
                        if (DEBUG)
                            Log.e(TAG, "upgrade P2 index[" + p2Item + "],taskId=" + taskId[0]);
                    }
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // A nonzero start code marks every started position with that code and posts
            // completion, so the loading overlay is removed and the back key is released. A
            // started upgrade is polled for its progress.
            if (result != 0) {
                for (Integer position : mP2PositionList.keySet()) {
                    mSaveP2ResultMap.put(mP2PositionList.get(position), result);
                }
                EventBus.getDefault().post(new MessageEvent.P2TaskEvent());
            } else {
                startUpdateSch(upgradeItem);
            }
        }
    }

    /**
     * Rows are matched by install position. Each new row takes the old row's check mark and error
     * code. It takes the old description and versions only where its own value is blank, so a row
     * that fails to refresh keeps its previous version text. Rows in only one of the two lists are
     * left as they are.
     */
    private void resetResultList(List<P2InstallItem> resultList) {
        if (mP2InstallItemList == null) {
            return;
        }
        for (P2InstallItem p2InstallItem : resultList) {
            for (P2InstallItem item : mP2InstallItemList) {
                if (p2InstallItem.getInstallPosition() == item.getInstallPosition()) {
                    if (p2InstallItem.getDescription() == null || "".equals(p2InstallItem.getDescription())) {
                        p2InstallItem.setDescription(item.getDescription());
                    }
                    p2InstallItem.setErrorCode(item.getErrorCode());
                    p2InstallItem.setChecked(item.isChecked());
                    if (p2InstallItem.getP2Version() == null || "".equals(p2InstallItem.getP2Version())) {
                        p2InstallItem.setP2Version(item.getP2Version());
                    }
                    if (p2InstallItem.getP2TOFVersion() == null || "".equals(p2InstallItem.getP2TOFVersion())) {
                        p2InstallItem.setP2TOFVersion(item.getP2TOFVersion());
                    }
                }
            }
        }
    }

    /**
     * Reuses the existing adapter when there is one, so the list keeps its adapter across
     * refreshes.
     */
    private void setP2UpgradeAdapter(List<P2InstallItem> resultList) {
        if (mP2UpgradeAdapter == null) {
            mP2UpgradeAdapter = new P2UpgradeAdapter(getActivity(), resultList, LayoutInflater.from(getActivity()), this);
            mP2UpgradeListView.setAdapter(mP2UpgradeAdapter);
        } else {
            mP2UpgradeAdapter.setP2InstallItemList(resultList);
        }
        mP2UpgradeAdapter.notifyDataSetChanged();
    }

    /**
     * Turns a progress reply into an event carrying the error code and progress. The position
     * field is 0 because the poll already knows the position. Returns null unless both ERRORCODE
     * and PRO are present, or when the JSON is malformed.
     */
    private MessageEvent.P2TaskEvent getTaskEvent(String message) {
        try {
            JSONObject obj = new JSONObject(message);
            if (obj.has("ERRORCODE") && obj.has("PRO")) {
                return new MessageEvent.P2TaskEvent(0, obj.getInt("ERRORCODE"), obj.getInt("PRO"));
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCompleteTask(MessageEvent.P2TaskEvent event) {
        if (DEBUG) KLog.e("ai", "FragmentP2UpgradeDialog.updateCompleteTask()  list size: " + mP2InstallItemList.size());
        for (int i = 0; i < mP2InstallItemList.size(); i++) {
            P2InstallItem item = mP2InstallItemList.get(i);
            Integer indexValue = mP2PositionList.get(item.getInstallPosition());
            if (indexValue == null) {
                continue;
            }
            Integer saveP2IndexValue = mSaveP2ResultMap.get(indexValue);
            if (saveP2IndexValue == null) {
                continue;
            }
            LogManager.d("updateCompleteTask", "mP2PositionList.get(i) == " + mP2PositionList.get(i) + ", mSaveP2ResultMap.get(mP2PositionList.get(i)) = " + saveP2IndexValue);
            item.setDescription(getResources().getString(ErrorCode.parseCode(saveP2IndexValue)));
            item.setErrorCode(saveP2IndexValue);
        }
        p2UpgradeFinish();
        stopUpdateSch();
    }

    /**
     * 升级完成处理
     */
    public void p2UpgradeFinish() {
        if (mP2UpgradeAdapter != null) {
            mP2UpgradeAdapter.notifyDataSetChanged();
        }
        hideLoading();
        isUpgrade = false;
        boolean hasSuccess = false;
        if (mP2InstallItemList != null) {
            for (P2InstallItem p2InstallItem : mP2InstallItemList) {
                if (p2InstallItem.getErrorCode() == ErrorCode.SUCCESS.getCode()) {
                    hasSuccess = true;
                    break;
                }
            }
            if (hasSuccess) {
                freeQueryP2VersionAsyncTask();
                mQueryP2VersionAsyncTask = new QueryP2VersionAsyncTask();
                mQueryP2VersionAsyncTask.executeOnExecutor(BaseBiz.getMultiExe());
            }
        }
    }

    /**
     * cancel(true) may interrupt a running query. Nulling the field lets onDestroy and
     * p2UpgradeFinish call this repeatedly.
     */
    private void freeQueryP2VersionAsyncTask() {
        if (mQueryP2VersionAsyncTask != null) {
            mQueryP2VersionAsyncTask.cancel(true);
            mQueryP2VersionAsyncTask = null;
        }
    }

    /**
     * Called by both OK buttons before the selection is checked.
     */
    public interface OnOkListener {
        void onOkListener();
    }

    /**
     * Called by the Cancel button before ReSearchVersion is posted and the dialog is dismissed.
     */
    public interface OnCancelListener {
        void onCancelListener();
    }

    public void setOnOKListener(OnOkListener onOKListener) {
        mOnOKListener = onOKListener;
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        mOnCancelListener = onCancelListener;
    }

    /**
     * 注册eventBus
     */
    private void registerEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            return;
        }
        EventBus.getDefault().register(this);
    }

    /**
     * 解除注册eventBus
     */
    private void unRegisterEventBus() {
        // The guard makes this idempotent, so onDestroy can call it even when registration never
        // happened.
        if (!EventBus.getDefault().isRegistered(this)) {
            return;
        }
        EventBus.getDefault().unregister(this);
    }

}
