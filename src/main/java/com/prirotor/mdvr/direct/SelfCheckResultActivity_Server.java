/*
 * Runs a server self-check: on open and on each refresh it clears the table, waits two seconds on
 * an io thread, queries the server status through the GeneralImpl singleton, and appends the
 * resulting rows on the main thread. One Rx chain handles both outcomes: success shows refresh and
 * enables Next, while failure logs and shows refresh only. The refresh button stays hidden for the
 * whole query, which keeps one query in flight. onDestroy disposes the subscription so no result
 * reaches a destroyed activity.
 */
package com.prirotor.mdvr.direct;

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
import com.prirotor.mdvr.direct.baseInfo.ServerStatusManager;
import com.prirotor.mdvr.direct.entity.SelfCheckEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SelfCheckResultActivity_Server extends BaseActivity {

    private TableLayout mTableLayout;
    private Button btnRefresh;
    private Button btnNext;
    private final GeneralImpl profilebiz = GeneralImpl.getInstance();

    List<SelfCheckEntity> entities = new ArrayList<>();
    private boolean isAllResultNormal = true;
    /**
     * Holds the latest query's subscription. getData overwrites it without disposing the previous
     * one, and only one is ever pending because refresh is hidden until the running query ends.
     */
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_check_result);

        btnRefresh = findViewById(R.id.btn_refresh);
        // Refresh runs the full query cycle again. The button stays hidden until that query
        // finishes.
        btnRefresh.setOnClickListener(v -> getData());

        findViewById(R.id.btn_previous).setOnClickListener(v -> finish());
        btnNext = findViewById(R.id.btn_next);
        // Next opens the finish screen without finishing this one, so Back returns here.
        btnNext.setOnClickListener(v -> startActivity(new Intent(SelfCheckResultActivity_Server.this, FinishQuickSettingActivity.class)));

        mTableLayout = findViewById(com.dx.mdvr.direct.R.id.tabLayout);
        // Must come after the findViewById calls, because getData uses btnRefresh and mTableLayout
        // at once.
        getData();
    }

    /**
     * Runs only on the success path. If the query fails, a log line is written and refresh is
     * shown again.
     */
    private void initTableLayout() {
        btnRefresh.setVisibility(View.VISIBLE);
        // This is the only place Next is enabled, so it keeps its layout state until a query
        // succeeds.
        btnNext.setEnabled(true);
    }

    private void getData() {

        btnRefresh.setVisibility(View.GONE);

        // setServerStatus only appends rows, so without this a refresh would stack a second copy
        // under the first.
        mTableLayout.removeAllViews();

        entities.clear();

        // observeOn comes before doOnNext because setServerStatus adds views, which must happen on
        // the main thread. fromCallable emits one item, so the success consumer runs once, after
        // the rows are in.
        mDisposable = getServerStatus().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(serverState -> setServerStatus(serverState))
                .subscribe(state -> initTableLayout(), throwable -> {
                    KLog.e("ai", throwable.getMessage());
                    btnRefresh.setVisibility(View.VISIBLE);
                });
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    private Observable<DevOpsEntity> getCommunicationModuleStatus() {
        return Observable.fromCallable(() -> profilebiz.queryDevOps()).subscribeOn(Schedulers.io());
    }

    private void setVideoRecordState(RecordSateEntity videoRecordState) {
        for (int i = 0; i < videoRecordState.getChannelStateEntities().length; i++) {
            String keyTitle = "";
            ChannelStateEntity channelStateEntity = videoRecordState.getChannelStateEntities()[i];

            if (i == 0) {
                keyTitle = getResources().getString(R.string.videotape_fault);
            }
            String name = getResources().getString(R.string.channel) + (channelStateEntity.getC() + 1);
            boolean isNormal = channelStateEntity.getCas() == 1;
            isAllResultNormal &= isNormal;

            String value = isNormal ? getResources().getString(R.string.tv_device_status_normal) : getResources().getString(R.string.tv_device_status_not_normal);
            entities.add(new SelfCheckEntity(keyTitle,
                    value, name + ""));
        }
    }

    private Observable<ServerState> getServerStatus() {
        return Observable.fromCallable(() -> {
            // Fixed 2000 ms wait on the io worker, so the UI stays responsive and the refresh
            // button stays hidden for at least this long.
            Thread.sleep(2000);
            // RxJava 2 turns a null return here into a NullPointerException, which reaches the
            // error consumer in getData.
            return profilebiz.queryServerStatus();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Fills the table with one block per enabled server, as the profile's base info shows them.
     * Sets the flag to true as soon as any entry of getCs() is positive. An empty array, or one
     * with no positive entry, leaves the flag unchanged.
     */
    private void setServerStatus(ServerState mServerState) {
        KLog.e("ai", "SelfCheckResultActivity_Communication.setServerStatus() ");
        for (View row : new ServerStatusManager().getTableRows(mServerState)) {
            mTableLayout.addView(row);
        }

        // An exception thrown here, inside doOnNext, also goes to getData's error consumer.
        // Example: {0, 2} sets the flag at the second entry and stops the loop.
        int[] cr = mServerState.getCs();
        for (int i : cr) {
            if (i > 0) {
                isAllResultNormal = true;
                break;
            }
        }
    }
}
