/*
 * Shows a self-check result screen. On open and on each refresh it queries the server status on an
 * io thread and judges from the cs array whether the check passed, and only then is the Next
 * button enabled. Previous closes the screen, and Next opens FinishQuickSettingActivity. The
 * running query is held in mDisposable and disposed in onDestroy. Helper methods also build
 * SelfCheckEntity rows from recording state.
 */
package com.prirotor.mdvr.direct;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;

import com.socks.library.KLog;
import com.symetia.ibase.entity.ChannelStateEntity;
import com.symetia.ibase.entity.DevOpsEntity;
import com.symetia.ibase.entity.RecordSateEntity;
import com.symetia.ibase.entity.ServerState;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.entity.SelfCheckEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SelfCheckResultActivity extends BaseActivity {

    private TableLayout mTableLayout;
    private final GeneralImpl profilebiz = GeneralImpl.getInstance();
    /**
     * Rows built by setVideoRecordState; cleared on every getData call.
     */
    List<SelfCheckEntity> entities = new ArrayList<>();
    /**
     * Starts true. setServerStatus overwrites it, while setVideoRecordState only ANDs into it and
     * so can only clear it.
     */
    private boolean isAllResultNormal = true;
    private Button btnRefresh;
    private Button btnNext;
    /**
     * Holds the current status query and is replaced on each refresh.
     */
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_check_result);
        btnRefresh = findViewById(R.id.btn_refresh);
        btnRefresh.setOnClickListener(view -> getData());
        findViewById(R.id.btn_previous).setOnClickListener(view -> finish());
        btnNext = findViewById(R.id.btn_next);
        btnNext.setOnClickListener(view -> {
            startActivity(new Intent(SelfCheckResultActivity.this,FinishQuickSettingActivity.class));
        });
        mTableLayout = findViewById(com.dx.mdvr.direct.R.id.tabLayout);
        getData();

    }

    /**
     * Runs after each emitted status. It shows the refresh button again and enables Next only when
     * isAllResultNormal is true.
     */
    private void initTableLayout() {
        btnRefresh.setVisibility(View.VISIBLE);
        btnNext.setEnabled(isAllResultNormal);
        btnNext.setEnabled(isAllResultNormal);
    }

    @SuppressLint("CheckResult")
    private void getData() {
        // Hidden while a query runs; it is shown again once a server state arrives or the query
        // fails. The table and entities are cleared so that a refresh does not append duplicate
        // rows.
        btnRefresh.setVisibility(View.GONE);
        mTableLayout.removeAllViews();
        entities.clear();
        // doOnNext runs before the subscriber's onNext, so isAllResultNormal is updated before
        // initTableLayout reads it. Both run on the main thread after observeOn.
        mDisposable = getServerStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(serverState -> {
                    setServerStatus(serverState);

                })
                .subscribe(
                        serverState -> initTableLayout(),
                        throwable -> {
                            KLog.e("ai", throwable.getMessage());
                            btnRefresh.setVisibility(View.VISIBLE);
                        }
                );
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending query from calling back into views of a destroyed activity.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    private Observable<DevOpsEntity> getCommunicationModuleStatus() {

        // Emits one DevOpsEntity from the blocking query, computed on the io scheduler.
        return Observable.fromCallable(() -> profilebiz.queryDevOps()).subscribeOn(Schedulers.io());
    }


    private void setVideoRecordState(RecordSateEntity recordSateEntity) {
        // Adds one row per channel in array order.
        for (int i = 0; i < recordSateEntity.getChannelStateEntities().length; i++) {
            ChannelStateEntity channelStateEntity = recordSateEntity.getChannelStateEntities()[i];
            // getC() is shown plus one, e.g. 0 becomes the channel string followed by 1.
            String name = getResources().getString(R.string.channel) + (channelStateEntity.getC() + 1);
            // Only getCas() equal to 1 counts as normal. Any other value marks the row not normal
            // and clears isAllResultNormal.
            boolean flag = channelStateEntity.getCas() == 1;
            isAllResultNormal &= flag;
            // Only the first row carries the module label, so it appears once above the channel
            // rows.
            String module = i == 0 ? getResources().getString(R.string.videotape_fault) : "";
            entities.add(new SelfCheckEntity(module,
                    flag ? getResources().getString(R.string.tv_device_status_normal) :
                            getResources().getString(R.string.tv_device_status_not_normal),
                    name + ""));
        }
    }

    private Observable<ServerState> getServerStatus() {

        // fromCallable emits a single value and completes. If queryServerStatus returns null,
        // RxJava reports a NullPointerException to the error path, which shows the refresh button
        // again.
        return Observable.fromCallable(() -> profilebiz.queryServerStatus()).subscribeOn(Schedulers.io());
    }

    /**
     * Sets isAllResultNormal to true if any cs entry is above zero and otherwise to false. For
     * example, cs {0, 2} gives true, while {0, 0} gives false.
     */
    private void setServerStatus(ServerState mServerState) {

        KLog.e("ai", "SelfCheckResultActivity.setServerStatus() ");
        int[] cs = mServerState.getCs();
        // An empty cs array leaves the flag false, e.g. {} gives false.
        isAllResultNormal = false;
        for (int i : cs) {
            if (i > 0) {
                isAllResultNormal = true;
                break;
            }
        }
    }
}
