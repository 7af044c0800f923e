/*
 * Combines a fault section and a device section in one table, each backed by its own sub-manager
 * that fetches data and fills rows. On start it posts BaseInfoStart over EventBus. It then polls
 * fault data on a repeating timer and fetches device data once. Each fetch runs on the shared
 * single config executor and each fill runs on the main thread. childClear undoes all of this: it
 * clears both sub-managers, disposes both subscriptions and empties the shared view lists.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.view.View;
import android.widget.TableLayout;

import com.seldetor.video.entity.MessageEvent;
import com.socks.library.KLog;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.versions.VersionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class CurrentManager extends CustomRegularRefreshManager {
    CurrentFaultManager mFaultManager = new CurrentFaultManager();
    CurrentDeviceManager mDeviceManager = new CurrentDeviceManager();
    /**
     * Both lists are static, so every instance shares them; childClear empties them.
     */
    static List<View> faultViewsList = new CopyOnWriteArrayList<>();
    static List<View> deviceViewsList = new CopyOnWriteArrayList<>();
    Disposable faultSubscribe;
    Disposable deviceSubscribe;

    @Override
    public void getData() {
        mFaultManager.getData();
        mDeviceManager.getData();

    }

    @Override
    public void fillView(TableLayout mTableLayout) {
        mFaultManager.fillView(mTableLayout);
        mDeviceManager.fillView(mTableLayout);

    }

    @Override
    public void childClear() {
        mFaultManager.clear();
        mDeviceManager.clear();
        // Disposing stops the fault timer and drops a pending device result, so neither fill
        // touches the table after clearing.
        if (faultSubscribe != null && !faultSubscribe.isDisposed()) {
            faultSubscribe.dispose();
        }
        if (deviceSubscribe != null && !deviceSubscribe.isDisposed()) {
            deviceSubscribe.dispose();
        }
        deviceViewsList.clear();
        faultViewsList.clear();
    }

    @Override
    public void useOwnStartMethod(TableLayout mTableLayout) {
        EventBus.getDefault().post(new MessageEvent.BaseInfoStart());
        // The first tick fires at once, then every 2 seconds when common_base_should_auto_refresh
        // is set and every 5 otherwise. Each getData runs on the single executor, off the UI
        // thread and one at a time with the device fetch. Each tick then refills the fault rows,
        // restyles the table and posts BaseInfoGot. Under RxJava an error ends the interval, so
        // polling stops once the handler has run.
        faultSubscribe = Observable.interval(0, VersionManager.common_base_should_auto_refresh ? 2 : 5, TimeUnit.SECONDS)
                .observeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .map(l -> {
                    KLog.e("ai", "regularRefreshObserve 2[" + String.valueOf(l) + "],thread[" + Thread.currentThread().getName() + "]," + getClass().getSimpleName());
                    mFaultManager.getData();
                    return 0;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    mFaultManager.fillView(mTableLayout);
                    initialTablelayoutBackground(mTableLayout);
                    EventBus.getDefault().post(new MessageEvent.BaseInfoGot());
                }, e -> {
                    ExceptionHandler.INSTANCE.handle(e);
                });
        // Device data is fetched only once per start, not polled, then filled and styled on the
        // main thread.
        deviceSubscribe = Observable.fromCallable(() -> {
            mDeviceManager.getData();
            return 0;
        })
                .subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    mDeviceManager.fillView(mTableLayout);
                    initialTablelayoutBackground(mTableLayout);
                }, e -> {
                    ExceptionHandler.INSTANCE.handle(e);
                });
    }
}
