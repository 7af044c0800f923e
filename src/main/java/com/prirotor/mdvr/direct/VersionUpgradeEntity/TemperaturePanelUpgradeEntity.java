/*
 * Shows the temperature panel's two versions in an upgrade row and starts the panel's upgrade. The
 * constructor relabels the first row and reveals a second row for the algorithm version.
 * setVersion does not read the entity it is given. It queries the device on a new thread and
 * parses the JSON reply on the main thread. sendCommand records which item is being upgraded
 * before it sends the upgrade command.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class TemperaturePanelUpgradeEntity extends BaseVersionEntity {

    public TemperaturePanelUpgradeEntity(Fragment fragment) {
        super(fragment);
        textTitle1.setText(fragment.getText(R.string.temperature_panel));
        // The second title and version views are made visible here because only this item fills a
        // second row, with the algorithm version.
        textTitle2.setVisibility(View.VISIBLE);
        textVersion2.setVisibility(View.VISIBLE);
        textTitle2.setText(fragment.getString(R.string.temperature_panel_algorithm));

    }

    /**
     * Declares that this item needs no check before its upgrade starts.
     */
    @Override
    protected boolean shouldCheckBeforeUpgrade() {
        return false;
    }

    /**
     * Returns true for this item's upgrade progress setting.
     */
    @Override
    protected boolean isMockedProgress() {
        return true;
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity baseObject) {
        GeneralImpl general = GeneralImpl.getInstance();
        // The blocking device query runs on a new thread, and the result is delivered on the main
        // thread so the text views can be updated directly.
        Observable.fromCallable(() -> general.getTemperaturePanelVersion().getResponseStr())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(temperatuePanelInfo -> {
                    // An empty or null reply leaves both version views as they were.
                    if (TextUtils.isEmpty(temperatuePanelInfo))
                        return;

                    // A malformed reply, or a PTMVER object without MVER or AVER, makes the JSON
                    // calls throw; RxJava passes that to the error handler below.
                    JSONObject jsonObject = new JSONObject(temperatuePanelInfo);
                    if (jsonObject.has("PTMVER")) {
                        JSONObject ptmVer = jsonObject.getJSONObject("PTMVER");
                        String mVer = ptmVer.getString("MVER");
                        String aVer = ptmVer.getString("AVER");

                        // Only a non-empty MVER reveals the current-version line, so a reply
                        // holding only AVER fills the second row but does not call
                        // showCurrentLine.
                        if (!TextUtils.isEmpty(mVer)) {
                            showCurrentLine();
                            textVersion1.setText(mVer);
                        }
                        if (!TextUtils.isEmpty(aVer)) {
                            textVersion2.setText(aVer);
                        }
                    }
                }, e -> ExceptionHandler.INSTANCE.handle(e));
    }

    @Override
    protected int sendCommand(int[] res) {
        // The upgrade item is set before the command is sent, and the res argument is not read.
        mCurrentUpgradeItem = TEMPERATURE_PANEL;
        return profilebiz.upgradeTemperaturePanel();
    }

    @Override
    protected Observable<Boolean> checkBeforeUpgrade() {
        return null;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.temperature_panel);
    }
}
