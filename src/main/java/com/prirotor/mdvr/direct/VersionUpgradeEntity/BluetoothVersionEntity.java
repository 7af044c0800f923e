/*
 * Shows the Bluetooth version in the first column, with a Wi-Fi module title in the second column,
 * and hides the upgrade button so the row is view-only.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;

import io.reactivex.Observable;

public class BluetoothVersionEntity extends BaseVersionEntity {

    public BluetoothVersionEntity(Fragment fragment) {
        super(fragment);
        textTitle1.setText(fragment.getText(R.string.bluetooth));
        textTitle2.setText(fragment.getText(R.string.wifi_module));
        textTitle2.setVisibility(View.VISIBLE);
        // With the button hidden its click handler cannot be triggered, so the empty
        // checkBeforeUpgrade and sendCommand bodies are not reached from this row.
        imgUpgrade.setVisibility(View.GONE);
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity v) {

        // The row stays hidden when the Bluetooth version is null or empty.
        if (!TextUtils.isEmpty(v.getBluetooth())) {
            showCurrentLine();
            textVersion1.setText(v.getBluetooth());
        }
    }

    @Override
    public void showDialog(Fragment f) {
        showCommonDialog(f, R.string.upgrade);
    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }

    @Override
    protected Observable<Boolean> checkBeforeUpgrade() {
        return null;
    }

    @Override
    protected boolean shouldCheckBeforeUpgrade() {
        return false;
    }

    @Override
    protected int sendCommand(int[] task) {
        return 0;
    }
}
