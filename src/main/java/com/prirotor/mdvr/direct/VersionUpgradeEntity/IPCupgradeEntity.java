/*
 * Row for IPC cameras that is made visible at construction and never gets version text. Its only
 * real action is showDialog, which opens showIPCupgradeDialog. setVersion is empty, sendCommand
 * returns 0 without contacting the device, checkBeforeUpgrade returns null and both flags are
 * false.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;

import io.reactivex.Observable;

public class IPCupgradeEntity extends BaseVersionEntity {
    public IPCupgradeEntity(final Fragment fragment) {
        super(fragment);
        textTitle1.setText(fragment.getText(R.string.ipc_name));
        mTableRow.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDialog(Fragment fragment) {
        showIPCupgradeDialog(fragment);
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
    public void setVersion(DeviceVersionInfoEntity version) {

    }

    @Override
    protected boolean shouldCheckBeforeUpgrade() {
        return false;
    }
}
