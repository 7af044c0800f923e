/*
 * Shows one table row per device component version and drives the upgrade dialog from device
 * status messages. onCreate fills mEntityList with a row object per item key, adding some rows
 * only when VersionManager flags allow it, and initViews adds their rows in OrderedItems order.
 * getVersion queries version info on the Constant executor whenever the page resumes, is shown,
 * gets a ReSearchVersion event or hears of a successful upgrade, and passes the result to each
 * row. deviceMsgCallback turns "UPEVENTSTATUS" JSON into VersionTaskEvent posts on the main
 * thread. onTaskProgressEvent then updates the row named by the static
 * BaseVersionEntity.mCurrentUpgradeItem and the MainActivity upgrade dialog. A FragmentProfile
 * parent gets load and unLoad calls around checks and queries.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

import butterknife.BindView;

import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.MessageEvent;
import com.socks.library.KLog;
import com.symetia.ibase.IGeneral;
import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.BaseVersionEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.BluetoothVersionEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.CP4UpgradeEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.CanboxUpgradeEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.ConstantLine1;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.ConstantLine2;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.ControlBoxUpgradeEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.DeviceModel;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.FileSystemVersionLine;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.FirmwareUpgradeEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.GPSUpgradeEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.IPCupgradeEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.P2upgradeEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.PowerBoxUpgradeEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.PrinterUpgradeEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.RwatchUpgradeEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.RwatchUpgradeEntity2;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.SoundLightAlarmUpgradeEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.TemperaturePanelUpgradeEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.Upgrade4G;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.VersionUpgradeEvents;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.util.TaskManager;
import com.prirotor.mdvr.direct.versions.VersionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备版本信息页面
 */
public class FragmentDeviceVersionInfo extends BaseFragment implements STNetDeviceCallback {

    private static final String TAG = "FragDeviceVersionInfo";
    private static final boolean DEBUG = true;
    /**
     * Static, so the singleton is fetched once when the class is initialised and is shared by
     * every instance of this fragment.
     */
    private static final IGeneral mGeneral = GeneralImpl.getInstance();
    private DeviceVersionInfoEntity mDeviceVersionInfoEntity;

    /**
     * Keys are BaseVersionEntity item constants; an item gated off in onCreate has no entry, so
     * get returns null and the loops below skip it.
     */
    Map<Integer, BaseVersionEntity> mEntityList = new HashMap<Integer, BaseVersionEntity>();


    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    Disposable getVersionDisposable;
    MainActivity mainActivity;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FragmentDeviceVersionInfo.
     */
    public static FragmentDeviceVersionInfo newInstance(String param1, String param2) {
        FragmentDeviceVersionInfo fragment = new FragmentDeviceVersionInfo();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Filled by FragmentDeviceVersionInfo_ViewBinding from the inflated layout.
     */
    @BindView(R.id.tableLayout)
    TableLayout mTableLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so the event handlers keep running while
        // the fragment is stopped or hidden.
        EventBus.getDefault().register(this);
        mEntityList.put(BaseVersionEntity.DEVICE_MODEL, new DeviceModel(this));
        mEntityList.put(BaseVersionEntity.FILE_SYSTEM_VERSION, new FileSystemVersionLine(this));
        mEntityList.put(BaseVersionEntity.CONSTANT_LINE1, new ConstantLine1(this));
        mEntityList.put(BaseVersionEntity.FIRMWARE, new FirmwareUpgradeEntity(this));
        mEntityList.put(BaseVersionEntity.CONSTANT_LINE2, new ConstantLine2(this));
        mEntityList.put(BaseVersionEntity.CP4, new CP4UpgradeEntity(this));
        mEntityList.put(BaseVersionEntity.IPC, new IPCupgradeEntity(this));
        mEntityList.put(BaseVersionEntity.P2, new P2upgradeEntity(this));
        mEntityList.put(BaseVersionEntity.RWATCH, new RwatchUpgradeEntity(this));
        mEntityList.put(BaseVersionEntity.RWATCH_2, new RwatchUpgradeEntity2(this));
        mEntityList.put(BaseVersionEntity.PRINTER, new PrinterUpgradeEntity(this));
        mEntityList.put(BaseVersionEntity.SOUND_LIGHT_ALARM, new SoundLightAlarmUpgradeEntity(this));
        mEntityList.put(BaseVersionEntity.UPGRADE_GPS, new GPSUpgradeEntity(this));
        // Optional rows: when a flag is false the item gets no entry, so it has no table row and
        // receives no version.
        if (VersionManager.common_version_showVersionInfoCanBoxInfo) {
            mEntityList.put(BaseVersionEntity.CANBOX, new CanboxUpgradeEntity(this));
        }
        if (VersionManager.common_version_showVersionInfoBluetoothVersion) {
            mEntityList.put(BaseVersionEntity.BLUETOOTH, new BluetoothVersionEntity(this));
        }
        if (VersionManager.common_version_showVersionInfo4Gversion) {
            mEntityList.put(BaseVersionEntity.UPGRADE_4G, new Upgrade4G(this));
        }
        mEntityList.put(BaseVersionEntity.CONTROL_BOX, new ControlBoxUpgradeEntity(this));
        mEntityList.put(BaseVersionEntity.TEMPERATURE_PANEL, new TemperaturePanelUpgradeEntity(this));
        mEntityList.put(BaseVersionEntity.POWER_BOX, new PowerBoxUpgradeEntity(this));
    }


    @Override
    public void onStart() {
        super.onStart();
        // Device messages reach deviceMsgCallback only between onStart and onStop.
        BaseBiz.registerDevMsgCallback(this);
    }

    @Override
    public void initViews(View... views) {
        super.initViews(views);

        // Row order comes from the OrderedItems array, not from HashMap iteration, and items
        // without an entry are skipped.
        for (int i = 0; i < BaseVersionEntity.OrderedItems.length; i++) {
            int item = BaseVersionEntity.OrderedItems[i];
            BaseVersionEntity entity = mEntityList.get(item);
            if (entity == null)
                continue;
            TableRow tableRow = entity.getTableRow();
            mTableLayout.addView(tableRow);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The pending query is disposed before a new one starts, so only the newest result
            // reaches the rows.
            freeQueryVersionInfoAsyncTask();
            getVersion();
        } else {

            freeQueryVersionInfoAsyncTask();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        freeQueryVersionInfoAsyncTask();
        getVersion();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetSearchVersion(MessageEvent.ReSearchVersion reSearchVersion) {
        freeQueryVersionInfoAsyncTask();
        getVersion();
    }

    /**
     * Set by postTaskEvent on the main thread and read by onTaskProgressEvent; once it is true,
     * the next sound-light event closes the dialog and triggers a new version query.
     */
    private boolean FinishedSoundLightUpgrade = false;
    /**
     * 0 means no position has been reported, -1 means the device reported position 0 or 0xff, and
     * any other value is the reported DEVPOS.
     */
    private int indexOfSoundLightResult = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskProgressEvent(MessageEvent.VersionTaskEvent versionTaskEvent) {
        if (mainActivity == null)
            return;
        int errorCode = versionTaskEvent.getErrorCode();
        versionTaskEvent.getProgress();
        if (errorCode == 0) {
            return;
        }
        //  这里专门为声光报警做另外的处理
        if (errorCode == 95) {
            return;
        }
        // Sound-light path: position 1 fills the first error field, position 2 fills the second
        // and -1 fills the first; other positions show nothing but can still finish the upgrade.
        // The ReSearchVersion post reaches resetSearchVersion and queries versions again.
        if (indexOfSoundLightResult != 0 && BaseVersionEntity.mCurrentUpgradeItem == BaseVersionEntity.SOUND_LIGHT_ALARM) {
            if (indexOfSoundLightResult == 1)
                mEntityList.get(BaseVersionEntity.mCurrentUpgradeItem).showErrorInfo(errorCode);
            else if (indexOfSoundLightResult == 2)
                mEntityList.get(BaseVersionEntity.mCurrentUpgradeItem).showErrorInfo2(errorCode);
            else if (indexOfSoundLightResult == -1)
                mEntityList.get(BaseVersionEntity.mCurrentUpgradeItem).showErrorInfo(errorCode);

            if (FinishedSoundLightUpgrade) {
                mEntityList.get(BaseVersionEntity.mCurrentUpgradeItem).disposeMockProgress();
                mainActivity.hideUpgradeLoadingDialog();
                FinishedSoundLightUpgrade = false;
                EventBus.getDefault().post(new MessageEvent.ReSearchVersion());
            }
            return;
        }
        // The current item may be one that was gated off in onCreate, so a missing entry ends
        // handling before the timer and mock progress are stopped.
        if (mEntityList.get(BaseVersionEntity.mCurrentUpgradeItem) == null)
            return;
        mEntityList.get(BaseVersionEntity.mCurrentUpgradeItem).freeUpdateTimer();
        mEntityList.get(BaseVersionEntity.mCurrentUpgradeItem).disposeMockProgress();

        // On completion the result is held back 10 * 1000 ms; the Handler uses this main-thread
        // looper, and mainActivity is checked again because onDestroy may null it during the wait.
        if (errorCode == ErrorCode.TASK_COMPLETE.getCode()) {
            new Handler().postDelayed(() -> {
                if (mainActivity == null)
                    return;
                mainActivity.setUpgradeErrorCode(ErrorCode.TASK_COMPLETE.getCode());
                mainActivity.hideUpgradeLoadingDialog();
                mEntityList.get(BaseVersionEntity.mCurrentUpgradeItem).showErrorInfo(ErrorCode.TASK_COMPLETE.getCode());
                EventBus.getDefault().post(new MessageEvent.ReSearchVersion());

            }, 10 * 1000);
        } else {
            mainActivity.hideUpgradeLoadingDialog();
            mEntityList.get(BaseVersionEntity.mCurrentUpgradeItem).showErrorInfo(errorCode);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void afterTask(VersionUpgradeEvents.AfterTaskEvent afterTaskEvent) {
        if (mainActivity != null)
            mainActivity.hideUpgradeLoadingDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void beforeTask(VersionUpgradeEvents.BeforeTaskEvent beforeTaskEvent) {
        if (mainActivity != null)
            mainActivity.showUpgradeLoadingDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void beforeCheck(VersionUpgradeEvents.BeforeCheckEvent beforeCheckEvent) {
        if (mParentFragment instanceof FragmentProfile)
            ((FragmentProfile) mParentFragment).load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void afterCheck(VersionUpgradeEvents.AfterCheckEvent afterCheckEvent) {
        if (mParentFragment instanceof FragmentProfile)
            ((FragmentProfile) mParentFragment).unLoad();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMockedProgress(VersionUpgradeEvents.MockedProgressEvent mockedProgressEvent) {
        mainActivity.setUpgradeProgress(mockedProgressEvent.getProgress());
    }

    /**
     * A successful upgrade clears the dialog, records completion on the activity and then
     * re-queries so the rows show the new versions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpgradeSuccess(VersionUpgradeEvents.AfterUpgradeSuccess afterUpgradeSuccess) {
        if (mainActivity != null) {
            mainActivity.hideUpgradeLoadingDialog();
            mainActivity.setUpgradeErrorCode(ErrorCode.TASK_COMPLETE.getCode());
        }
        freeQueryVersionInfoAsyncTask();
        getVersion();
    }

    @Override
    public void onStop() {
        super.onStop();
        BaseBiz.unRegisterDevMsgCallback(this);
        // mCurrentUpgradeItem is static and shared, so only the row for that item, if this
        // fragment has one, has its mock progress stopped.
        if (mEntityList.get(BaseVersionEntity.mCurrentUpgradeItem) != null) {
            mEntityList.get(BaseVersionEntity.mCurrentUpgradeItem).disposeMockProgress();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mParentFragment != null) {
            ((FragmentProfile) mParentFragment).unLoad();
        }
        // After this, the delayed completion runnable and the handlers that check mainActivity
        // return without touching the activity.
        mainActivity = null;
        MyApp.getInstance().setP2VersionEntity(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        freeQueryVersionInfoAsyncTask();
    }

    @Override
    public int bindLayout() {
        return R.layout.device_profile_version_info;
    }


    @Override
    public void deviceMsgCallback(STNetDevMsgType stNetDevMsgType, byte[] datas, int devIndex, int channel) {
        if (datas == null)
            return;
        // Bytes are decoded as UTF-8 and parsed as JSON; parse errors and missing or mistyped keys
        // end up in the catch below.
        String mes = new String(datas, 0, datas.length, Charset.forName("utf-8"));
        if (DEBUG)
            KLog.e(TAG, "deviceMsgCallback is " + mes);
        try {
            JSONObject jReceive = new JSONObject(mes);
            if (!jReceive.has("KEY"))
                return;

            // Only "UPEVENTSTATUS" messages are handled; every other KEY is ignored.
            if ("UPEVENTSTATUS".equals(jReceive.getString("KEY"))) {
                int errorCode = getErrorCode(jReceive);

                JSONObject json = jReceive.optJSONObject("PARAM");
                if (json != null && json.has("DEVPOS")) {
                    int index = 0;
                    int devpos = json.getInt("DEVPOS");
                    // Position 0 or 0xff reports on the whole task, so the upgrade is marked
                    // finished at once. Any other position adds to the static result count, and
                    // finishing waits for the count to reach SoundLightAlarmCount. With a count of
                    // 2, the first report is not finished and the second is.
                    if (devpos == 0xff || devpos == 0) {
                        index = -1;
                        postTaskEvent(true, index, true, errorCode);
                    } else {
                        index = devpos;
                        boolean finished = false;
                        SoundLightAlarmUpgradeEntity.FinishedSoundLightResultCount++;
                        if (SoundLightAlarmUpgradeEntity.FinishedSoundLightResultCount == SoundLightAlarmUpgradeEntity.SoundLightAlarmCount) {
                            finished = true;
                        }
                        postTaskEvent(true, index, finished, errorCode);
                    }
                } else {
                    // Without DEVPOS the stored position is left as it was, and the event always
                    // finishes the task.
                    postTaskEvent(false, 0, true, errorCode);

                }
            }
        } catch (Exception e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    /**
     * Returns -1 when PARAM is missing; if PARAM lacks ERRORCODE, getInt throws JSONException and
     * the caller's catch handles it.
     */
    private int getErrorCode(JSONObject jReceive) throws JSONException {
        if (jReceive.has("PARAM") == false)
            return -1;
        JSONObject json = jReceive.getJSONObject("PARAM");
        return json.getInt("ERRORCODE");
    }

    /**
     * Posting to the main looper means these fields are written on the main thread. EventBus then
     * delivers the MAIN-mode VersionTaskEvent at once, so onTaskProgressEvent reads the values
     * just set.
     */
    private void postTaskEvent(boolean hasPosition, int position, boolean finished, int errorCode) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (hasPosition)
                indexOfSoundLightResult = position;
            if (finished)
                FinishedSoundLightUpgrade = true;
            EventBus.getDefault().post(new MessageEvent.VersionTaskEvent(0, errorCode, 100));
        });
    }

    /**
     * The parent's load is paired with unLoad in both the result and error paths. The entity is
     * assigned on the executor thread inside the callable and again on the main thread. A null
     * result leaves every row unchanged.
     */
    public void getVersion() {
        if (mParentFragment instanceof FragmentProfile)
            ((FragmentProfile) mParentFragment).load();
        getVersionDisposable = Observable.fromCallable(() -> mDeviceVersionInfoEntity = mGeneral.queryVersionInfo())
                .subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mDeviceVersionInfoEntity -> {
                    FragmentDeviceVersionInfo.this.mDeviceVersionInfoEntity = mDeviceVersionInfoEntity;
                    if (mParentFragment instanceof FragmentProfile)
                        ((FragmentProfile) mParentFragment).unLoad();
                    if (FragmentDeviceVersionInfo.this.mDeviceVersionInfoEntity == null)
                        return;

                    for (int i = 0; i < BaseVersionEntity.OrderedItems.length; i++) {
                        int item = BaseVersionEntity.OrderedItems[i];

                        BaseVersionEntity entity = mEntityList.get(item);
                        if (entity == null)
                            continue;
                        entity.setVersion(FragmentDeviceVersionInfo.this.mDeviceVersionInfoEntity);

                    }
                }, e -> {
                    if (mParentFragment instanceof FragmentProfile)
                        ((FragmentProfile) mParentFragment).unLoad();
                    ExceptionHandler.INSTANCE.handle(e);
                });
    }

    /**
     * Re-reads the dual Rwatch version from the last stored version info and updates only the
     * RWATCH and RWATCH_2 rows; other rows keep their current values.
     */
    public void getDualRwatchVersion() {
        RwatchUpgradeEntity.getDualRwatchVersion(mDeviceVersionInfoEntity)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    if (mParentFragment instanceof FragmentProfile)
                        ((FragmentProfile) mParentFragment).unLoad();
                    if (b == null) return;
                    for (int i = 0; i < BaseVersionEntity.OrderedItems.length; i++) {
                        int item = BaseVersionEntity.OrderedItems[i];

                        BaseVersionEntity entity = mEntityList.get(item);
                        if (entity == null)
                            continue;
                        if (item == BaseVersionEntity.RWATCH || item == BaseVersionEntity.RWATCH_2) {
                            entity.setVersion(b);
                        }
                    }
                }, ExceptionHandler.INSTANCE::handle);
    }

    public void setParentFragment(Fragment fragment) {
        mParentFragment = fragment;
    }

    /**
     * Disposing drops the result of a query still running on the executor, so a late answer cannot
     * reach rows after the view is gone or a newer query has started.
     */
    private void freeQueryVersionInfoAsyncTask() {
        if (getVersionDisposable != null) {
            if (getVersionDisposable.isDisposed() == false) {
                getVersionDisposable.dispose();
            }
        }

    }


    private Fragment mParentFragment;

    /**
     * mainActivity is set only when the host is a MainActivity; otherwise it stays null, and the
     * handlers that check it skip every dialog update.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity)
            mainActivity = (MainActivity) activity;
    }

    private void onRwatchUpgradeRealProgress(int taskId, int pro, int errorCode) {
        // A non-zero code shows the error on the RWATCH row, resets that row with an empty entity,
        // reports the code to the activity, closes the dialog and removes the task; zero only
        // forwards the progress value.
        if (errorCode != 0) {
            mEntityList.get(BaseVersionEntity.RWATCH).showErrorInfo(errorCode);
            mEntityList.get(BaseVersionEntity.RWATCH).setVersion(new DeviceVersionInfoEntity());
            mainActivity.setUpgradeErrorCode(errorCode);
            mainActivity.hideUpgradeLoadingDialog();
            TaskManager.removeTask(taskId);

        } else {
            if (mainActivity != null)
                mainActivity.setUpgradeProgress(pro);


        }
    }

}
