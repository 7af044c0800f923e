/*
 * Shows a device's status as a row of tabs above one shared table: each tab carries a manager
 * object, and clicking a tab clears the previously active manager and starts the new one on that
 * table. Which tabs are visible is decided once in initViews from VersionManager flags and login
 * data, then changed later by bus events and by a background sensor query. On start and whenever
 * the fragment is shown again it asks the device through GeneralImpl to upload state info, and it
 * sends the matching stop request when hidden or stopped. These requests and the sensor query all
 * run on Constant.mSingleExecutorServiceToGetConfig.
 */
package com.prirotor.mdvr.direct.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.common.STQueryStatusType;
import com.symetia.ibase.entity.ElectronicLockState;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.baseInfo.BaseManager;
import com.prirotor.mdvr.direct.baseInfo.BwcManager;
import com.prirotor.mdvr.direct.baseInfo.CurrentManager;
import com.prirotor.mdvr.direct.baseInfo.ElectronicLockStatusManager;
import com.prirotor.mdvr.direct.baseInfo.HistoryFaultManager;
import com.prirotor.mdvr.direct.baseInfo.IoStatusManager;
import com.prirotor.mdvr.direct.baseInfo.LoadSensorStatusManager;
import com.prirotor.mdvr.direct.baseInfo.OBDstatusManager;
import com.prirotor.mdvr.direct.baseInfo.OthersStatusManager;
import com.prirotor.mdvr.direct.baseInfo.SerialManager;
import com.prirotor.mdvr.direct.baseInfo.ServerStatusManager;
import com.prirotor.mdvr.direct.baseInfo.TemperatureSensorStatusManager;
import com.prirotor.mdvr.direct.baseInfo.ThreeStatesIoStatusManager;
import com.prirotor.mdvr.direct.baseInfo.TirePressureStatusManager;
import com.prirotor.mdvr.direct.baseInfo.X6StatusManager;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.entity.LoadSensorEntity;
import com.prirotor.mdvr.direct.versions.VersionManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FragmentDeviceBaseInfo_new#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FragmentDeviceBaseInfo_new extends BaseFragment implements View.OnClickListener {

    // Views are bound by FragmentDeviceBaseInfo_new_ViewBinding
    TextView mRealtimeFaultTextView;
    TextView mHistoryFaultTextView;
    TextView mServerStatusTextView;
    TextView mIOStatusTextView;
    TextView mOBDDataTextView;
    TextView sixAxisTab;
    TextView othersTab;
    TableLayout mTableLayout;
    ImageView mDivider1;
    ImageView mDivider2;
    ImageView mDivider3;
    ImageView mDivider4;
    ImageView mDivider5;
    ImageView mDivider6;
    TextView bwcStatusTab;
    TextView seralStatusTab;
    ImageView mDivider7;
    ImageView mDivider8;
    TextView mThreeStatesIoTab;
    ImageView mDivider9;
    TextView mTirePressureStatusTab;
    ImageView mDivider10;
    ImageView mDivider11;
    TextView mElectronicLockStatusTab;
    ImageView mDivider12;
    TextView mLoadSensorStatusTab;
    ImageView mDivider13;
    TextView mBaseInfoTemeratureInfo;

    /**
     * Handle for the latest upload-start request; disposed before a new start is queued and again
     * in onStop.
     */
    Disposable subscribe1;
    /**
     * Handle for the latest upload-stop request, replaced on each stopUpdateUploadStatus call.
     */
    Disposable subscribe2;
    /**
     * Obtained lazily inside the start callable on the executor thread, so it stays null until a
     * start has actually run.
     */
    GeneralImpl mGeneral;

    private Fragment mParentFragment;

    /**
     * Filled in the same order as mManagers, and initViews pairs mTabs[i] with mManagers[i]. Both
     * must keep their 14 entries in matching order, or a tab opens the wrong manager or the loop
     * runs past mManagers.
     */
    TextView[] mTabs;
    Unbinder unbinder;

    /**
     * One manager per tab; each instance is reused for every click on its tab for as long as this
     * fragment instance lives.
     */
    private BaseManager[] mManagers = new BaseManager[]{
            new CurrentManager(), new HistoryFaultManager(),
            new ServerStatusManager(),
            new IoStatusManager(),
            new OBDstatusManager(),
            new X6StatusManager(),
            new OthersStatusManager(),
            new BwcManager(), new SerialManager(), new ThreeStatesIoStatusManager(), new TirePressureStatusManager(), new ElectronicLockStatusManager(), new LoadSensorStatusManager(),
            new TemperatureSensorStatusManager()};


    /**
     * Manager currently drawing into mTableLayout, or null before the first tab is selected;
     * onHiddenChanged does nothing while it is null.
     */
    private BaseManager mLastManager;


    public static FragmentDeviceBaseInfo_new newInstance(String param1, String param2) {
        FragmentDeviceBaseInfo_new fragment = new FragmentDeviceBaseInfo_new();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bus registration lasts until onDestroy, and the handlers below run on the main thread.
        EventBus.getDefault().register(this);
        // The query starts before onCreateView. If its result reaches the UI thread while the
        // views are still unbound it is dropped, and initViews decides the tab's visibility
        // instead.
        checkHasTemperatureHumiditySensor();
    }


    @Override
    public void initViews(View... views) {
        super.initViews(views);

        // Each tab's tag holds its manager, which onClick reads back; the loop relies on mTabs
        // being no longer than mManagers.
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setOnClickListener(this);
            mTabs[i].setTag(mManagers[i]);
        }


        // The history tab and its divider are hidden whatever the flags say.
        mHistoryFaultTextView.setVisibility(View.GONE);
        mDivider2.setVisibility(View.GONE);

        if (!VersionManager.common_base_showBaseInfoIOstatus) {
            mIOStatusTextView.setVisibility(View.GONE);
            mDivider3.setVisibility(View.GONE);
        }
        if (!VersionManager.common_base_showBaseInfoOBDstatus) {
            mOBDDataTextView.setVisibility(View.GONE);
            mDivider4.setVisibility(View.GONE);
        }


        if (!VersionManager.common_base_showBaseIfo6AxisInSingleTab) {
            sixAxisTab.setVisibility(View.GONE);
            mDivider5.setVisibility(View.GONE);
        }

        if (!VersionManager.common_base_showBaseIfoAccPauseInOthersTab) {
            othersTab.setVisibility(View.GONE);
            mDivider6.setVisibility(View.GONE);
        }

        if (!VersionManager.common_base_showBaseInfoBwcStatus) {
            bwcStatusTab.setVisibility(View.GONE);
            mDivider7.setVisibility(View.GONE);
        }

        // Because && binds tighter than ||, the serial tab stays visible only when the flag is on
        // and the client name equals one of the two listed names; any other name hides it.
        if (!VersionManager.common_base_showBaseInfoSerialPortStatus || !"CUSTOMER_00.0010_ZTGD".equals(GlobalDataUtils.getInstance().getLoginResult().getClientName())
                && !"CUSTOMER_00.0010_HW".equals(GlobalDataUtils.getInstance().getLoginResult().getClientName())) {
            seralStatusTab.setVisibility(View.GONE);
            mDivider8.setVisibility(View.GONE);
        }


        // performClick calls onClick synchronously, so a default tab is started and mLastManager
        // is set before initViews returns. The default is server status when the realtime tab is
        // hidden, and realtime faults otherwise.
        if (!VersionManager.common_base_showBaseInfoRealtimeStatus) {
            mRealtimeFaultTextView.setVisibility(View.GONE);
            mDivider1.setVisibility(View.GONE);

            mServerStatusTextView.performClick();
        } else {
            mRealtimeFaultTextView.performClick();
        }


        // The three-state IO tab needs an exact client-name match, so a different or differently
        // cased name hides it.
        if (!"CUSTOMER_ZHATUCHE".equals(GlobalDataUtils.getInstance().getLoginResult().getClientName())) {
            mThreeStatesIoTab.setVisibility(View.GONE);
            mDivider9.setVisibility(View.GONE);
        }


        // The tire pressure tab is kept only for the device name compared here, which comes from
        // the same login result.
        if (!"C6D4.1".equals(GlobalDataUtils.getInstance().getLoginResult().getDevName())) {
            mTirePressureStatusTab.setVisibility(View.GONE);
            mDivider10.setVisibility(View.GONE);
        }


        // This only hides the tab; showing it again is left to checkHasTemperatureHumiditySensor,
        // which also requires this flag.
        if (!VersionManager.common_base_showDeviceModuleTemperatureAndHumidityInfo) {
            mBaseInfoTemeratureInfo.setVisibility(View.GONE);
            mDivider13.setVisibility(View.GONE);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Before any tab has been selected neither branch runs, so hiding or showing at that point
        // sends no upload request.
        if (mLastManager != null) {
            // Showing restarts the manager that was active, re-queries the sensor and re-sends the
            // start request; hiding clears the manager and sends stop.
            if (!hidden) {
                mLastManager.start(mTableLayout);
                checkHasTemperatureHumiditySensor();//判断是否有温湿度传感器

                startUpdateUploadStatus();
            } else {
                mLastManager.clear();
                stopUpdateUploadStatus();
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        // Every start sends the start request even if the fragment is currently hidden;
        // onHiddenChanged and onStop send the stop.
        startUpdateUploadStatus();
    }

    private void startUpdateUploadStatus() {


        // Disposing the previous subscription first leaves only one start subscription referenced.
        if (subscribe1 != null && !subscribe1.isDisposed()) {
            subscribe1.dispose();
        }

        // The callable's int result is discarded; only failures are reported, through
        // ExceptionHandler.
        subscribe1 = Observable

                .fromCallable(() -> {
                    if (mGeneral == null) {
                        mGeneral = GeneralImpl.getInstance();
                    }
                    return mGeneral.setUploadStateInfo(true);
                })

                .subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))

                .subscribe(integer -> {
                }, e -> ExceptionHandler.INSTANCE.handle(e));

    }

    @Override
    public void onStop() {
        super.onStop();

        // Both held subscriptions are disposed before a fresh stop is queued, so no older start or
        // stop stays attached to the stopped fragment.
        if (subscribe1 != null && !subscribe1.isDisposed()) {
            subscribe1.dispose();
        }
        if (subscribe2 != null && !subscribe2.isDisposed()) {
            subscribe2.dispose();
        }

        stopUpdateUploadStatus();
    }

    /**
     * Sends the matching stop request. It is skipped while mGeneral is null, that is, before any
     * start callable has run; the check runs on the executor, so a queued start is seen first.
     */
    private void stopUpdateUploadStatus() {
        if (subscribe2 != null && !subscribe2.isDisposed()) {
            subscribe2.dispose();
        }

        subscribe2 = Observable
                .fromCallable(() -> mGeneral != null ? mGeneral.setUploadStateInfo(false) : 0)

                .subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .subscribe(integer -> {
                }, e -> ExceptionHandler.INSTANCE.handle(e));
    }

    @Override
    public void onClick(View v) {
        if (mLastManager != null) {
            mLastManager.clear();
        }
        // Only views tagged in initViews may use this listener: a missing tag fails on the start
        // call, and a tag of another type fails on the cast.
        BaseManager manager = (BaseManager) v.getTag();
        manager.start(mTableLayout);
        mLastManager = manager;

        // All tabs are dimmed first and the clicked one then gets the default colour below, so
        // exactly one tab looks selected.
        setDefaultBackground();

        int id = v.getId() ;
        // For tabs other than these six, any rows left in the table once start returns are
        // removed.
        if (id != R.id.base_info_fault_current_hyperlink && id != R.id.base_info_fault_history_hyperlink && id != R.id.base_info_server_hyperlink && id != R.id.base_info_io_hyperlink && id != R.id.base_info_obd_hyperlink && id != R.id.base_info_6axis_hyperlink) {
            mTableLayout.removeAllViews();
        }
        if (v instanceof TextView) {
            ((TextView) v).setTextColor(getResources().getColor(R.color.text_default_color));
        }
    }

    private void setDefaultBackground() {
        for (TextView textView : mTabs) {
            textView.setTextColor(getResources().getColor(R.color.text_half_transparent));
        }
    }

    /**
     * The load sensor and electronic lock tabs are shown when the first matching bus event
     * arrives; nothing in this class hides them again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadSeneorStatusUpload(LoadSensorEntity loadSensorEntity) {
        mLoadSensorStatusTab.setVisibility(View.VISIBLE);
        mDivider12.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onElectronicStatusUpload(ElectronicLockState electronicLockState) {
        mElectronicLockStatusTab.setVisibility(View.VISIBLE);
        mDivider11.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseInfoGot(MessageEvent.BaseInfoGot baseInfoGot) {
        if (mParentFragment != null && !mParentFragment.isDetached()) {
            FragmentActivity activity = mParentFragment.getActivity();
            if (activity.isFinishing()) {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseInfoStart(MessageEvent.BaseInfoStart baseInfoStart) {
        if (mParentFragment != null && !mParentFragment.isDetached()) {
            FragmentActivity activity = mParentFragment.getActivity();
            if (activity.isFinishing()) {

            }
        }
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mLastManager != null) {
            mLastManager.clear();
        }
        // setParentFragment accepts any Fragment, but a non-null parent must be a FragmentProfile
        // or this cast throws.
        if (mParentFragment != null) {
            ((FragmentProfile) mParentFragment).unLoad();
        }
        super.onDestroy();
    }

    @Override
    public int bindLayout() {
        return R.layout.device_profile_base_info;
    }

    public void setParentFragment(Fragment fragment) {
        this.mParentFragment = fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields the binding filled. The binding throws if unbind is called twice, so
        // this must run once per onCreateView.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view fields to the view the base class returned; they stay null until this
        // line runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void checkHasTemperatureHumiditySensor() {
        // No handle is kept for this query; it is started from onCreate and again each time the
        // fragment is shown.
        Observable.fromCallable(() ->{
                    // A reply that is not valid JSON ends in the catch below, and one without a
                    // RESPONSE object changes nothing.
                    String status2 = GeneralImpl.getInstance().getDeviceGenralStatus(STQueryStatusType.TEMPERATURE_SENSOR_STATUS);
                    try {
                        JSONObject response2 = new JSONObject(status2);
                        if (response2.has("RESPONSE")) {
                            JSONObject jsonObject = response2.getJSONObject("RESPONSE");
                            // A detached fragment has no activity, so the result is dropped
                            // instead of touching the UI.
                            FragmentActivity activity = getActivity();
                            if (activity == null) {
                                return 0;
                            }
                            activity.runOnUiThread(() -> {
                                // The views can be unbound when this runs, for example before
                                // onCreateView or after onDestroyView, in which case nothing
                                // changes.
                                if (mBaseInfoTemeratureInfo == null || mDivider13 == null) {
                                    return;
                                }
                                // Example: a RESPONSE of {"HUMITURE": ...} with the flag on shows
                                // the tab and divider; the same reply with the flag off, or a
                                // RESPONSE without that key, hides both and overrides any earlier
                                // state.
                                if (jsonObject.has( "HUMITURE") && VersionManager.common_base_showDeviceModuleTemperatureAndHumidityInfo) {
                                    mBaseInfoTemeratureInfo.setVisibility(View.VISIBLE);
                                    mDivider13.setVisibility(View.VISIBLE);
                                } else {
                                    mBaseInfoTemeratureInfo.setVisibility(View.GONE);
                                    mDivider13.setVisibility(View.GONE);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        ExceptionHandler.INSTANCE.handle(e);
                    }

                    // fromCallable needs a non-null result, and the subscriber ignores this one.
                    return 0;
                })
                .subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .subscribe(integer -> {
                }, e -> ExceptionHandler.INSTANCE.handle(e));
    }
}
