/*
 * Shows the device module table and switches the device's upload state on and off as the page
 * appears and disappears. doBusiness registers for events, creates the module manager and starts
 * it on the table found in initViews. Later visibility changes restart or clear that manager and
 * toggle the upload state, and onStart and onStop toggle the upload state as well. Both
 * upload-state calls run on the executor from Constant and share the lazily fetched mGeneral. The
 * two event handlers only clear the progress indicator and a first-show flag.
 */
package com.prirotor.mdvr.direct.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TableLayout;

import com.seldetor.video.entity.MessageEvent;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.baseInfo.DeviceModulelManager;
import com.prirotor.mdvr.direct.common.Constant;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备模组信息页面
 */
public class FragmentDeviceModuleInfo_new extends com.symetia.ibase.base.BaseFragment {

    private static final String TAG = "FragDeviceModuleInfo";
    private static final boolean DEBUG = true;
    GeneralImpl mGeneral;
    TableLayout tableLayout;
    private boolean progressFirstShow = true;

    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    DeviceModulelManager deviceModulelManager;

    /**
     * Registered through registerEventBus in doBusiness, so this runs on the main thread only
     * after business setup and closes the progress indicator once base info arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseInfoGot(MessageEvent.BaseInfoGot baseInfoGot) {
        dismissProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseInfoStart(MessageEvent.BaseInfoStart baseInfoStart) {
        // The flag only ever moves from true to false, so every start event after the first leaves
        // it unchanged.
        if (progressFirstShow) {
            progressFirstShow = false;
        }
    }

    public void setParentFragment(Fragment fragment) {
    }

    public static FragmentDeviceModuleInfo_new newInstance(String param1, String param2) {
        FragmentDeviceModuleInfo_new fragment = new FragmentDeviceModuleInfo_new();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initViews(View... views) {
        tableLayout = views[0].findViewById(R.id.tableLayout);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Registration comes before the manager starts, so base-info events raised by that start
        // can reach the handlers above.
        registerEventBus();
        deviceModulelManager = new DeviceModulelManager();
        deviceModulelManager.start(tableLayout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The manager exists only after doBusiness, so the guard covers a fragment destroyed
        // before its business setup ran.
        if (deviceModulelManager != null) {
            deviceModulelManager.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Before doBusiness has created the manager, visibility changes do nothing: neither the
        // manager nor the upload state is touched.
        if (deviceModulelManager != null) {
            if (!hidden) {
                deviceModulelManager.start(tableLayout);
                startUpdateUploadStatus();
            } else {
                deviceModulelManager.clear();
                stopUpdateUploadStatus();
            }
        }
    }

    private void startUpdateUploadStatus() {
        // The singleton is fetched on the executor thread and cached in mGeneral, which is how
        // stopUpdateUploadStatus can tell that a start was queued; the returned integer is ignored
        // and errors go to ExceptionHandler.
        Observable.fromCallable(() -> {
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
    public void onStart() {
        super.onStart();
        // Paired with onStop, so each start or stop of the fragment sends one on or off request,
        // in addition to the ones sent by onHiddenChanged.
        startUpdateUploadStatus();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopUpdateUploadStatus();
    }

    /**
     * Sends the off request only if a start has already fetched the general instance; otherwise
     * nothing was turned on here. The check runs on the same executor as the start call, so a
     * queued start is seen first.
     */
    private void stopUpdateUploadStatus() {
        Completable.fromAction(() -> {
                    if (mGeneral != null) {
                        mGeneral.setUploadStateInfo(false);
                    }
                })
                .subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .subscribe(() -> {
                }, e -> ExceptionHandler.INSTANCE.handle(e));
    }

    @Override
    public int bindLayout() {
        return R.layout.device_profile_module_info_new;
    }

}
