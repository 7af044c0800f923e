/*
 * Row for the P2 module, hidden at construction and shown only after a background query finds a P2
 * with a positive SM count. setVersion ignores its argument and starts getP2Version. That method
 * fetches a status string on an IO thread and parses it with Gson. Then, on the main thread, it
 * either caches the fresh result in MyApp or falls back to the cached one. showDialog opens the P2
 * upgrade dialog, and the command hooks are stubs.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.Gson;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.P2VersionEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class P2upgradeEntity extends BaseVersionEntity {
    public P2upgradeEntity(final Fragment fragment) {
        super(fragment);
        textTitle1.setText(fragment.getText(R.string.p2_name));
        // The row starts hidden; showCurrentLine is called only from getP2Version, and only when
        // some P2 entry has SM above 0.
        mTableRow.setVisibility(View.GONE);
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity version) {
        getP2Version();
    }

    private void getP2Version() {
        Observable.fromCallable(() -> {
            // This is a blocking device query; subscribeOn below moves it to the IO scheduler.
            return profilebiz.getDevStatusInfo(16);
        }).subscribeOn(Schedulers.io()).map(statusInfo -> {
            String biz = statusInfo;
            // A null string, an empty string or any string without "P2I" gives an empty
            // P2VersionEntity instead of null, because RxJava 2 does not let map emit null.
            if (biz == null || "".equals(biz) || !biz.contains("P2I")) {
                return new P2VersionEntity();
            }
            try {
                LogManager.d("getP2Version", "getDevStatusInfo = " + biz);
                Gson gs = new Gson();
                return gs.fromJson(biz, P2VersionEntity.class);
            } catch (Exception ex) {
                ExceptionHandler.INSTANCE.handle(ex);
                return new P2VersionEntity();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> {
            //新数据无效时使用缓存的P2版本信息
            P2VersionEntity entity = MyApp.getInstance().getP2VersionEntity();

            // Priority order: a fresh entity whose P2I SM is above 0 replaces the cache. Otherwise
            // a cached entity that passes the same test is written back and used. If neither
            // passes, nothing is shown. For example, a fresh SM of 0 with a cached SM of 2 shows
            // the row using the cached value.
            if (it != null && it.getResponse().getP2I() != null && it.getResponse().getP2I().getSM() > 0) {
                MyApp.getInstance().setP2VersionEntity(it);
                showCurrentLine();
            } else if (entity != null && entity.getResponse().getP2I() != null && entity.getResponse().getP2I().getSM() > 0) {
                MyApp.getInstance().setP2VersionEntity(entity);
                showCurrentLine();
            }
        }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));
    }

    @Override
    public void showDialog(Fragment fragment) {
        showP2upgradeDialog(fragment);
    }


    @Override
    protected Observable<Boolean> checkBeforeUpgrade() {
        return null;
    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }

    @Override
    protected int sendCommand(int[] currentParams) {
        return 0;
    }

    @Override
    protected boolean shouldCheckBeforeUpgrade() {
        return false;
    }
}
