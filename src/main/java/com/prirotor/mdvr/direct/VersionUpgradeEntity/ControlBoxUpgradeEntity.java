/*
 * Control box row, shown once the device reports a non-empty control box version. It is upgraded
 * through the confirm dialog without a pre-check, and fake progress follows the command.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;

import io.reactivex.Observable;

public class ControlBoxUpgradeEntity extends BaseVersionEntity {
    public ControlBoxUpgradeEntity(Fragment fragment) {
        super(fragment);
        textTitle1.setText(fragment.getText(R.string.control_box));
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity v) {
        if (!TextUtils.isEmpty(v.getControlBoxVersion())) {
            showCurrentLine();
            textVersion1.setText(v.getControlBoxVersion());
        }
    }

    @Override
    protected boolean shouldCheckBeforeUpgrade() {
        return false;
    }

    @Override
    protected Observable<Boolean> checkBeforeUpgrade() {
        return null;
    }

    @Override
    protected int sendCommand(int[] taskId) {
        // Recorded before the call, so showTimeout and the progress stream see CONTROL_BOX even
        // when the command returns an error.
        mCurrentUpgradeItem = CONTROL_BOX;
        return profilebiz.upgradeControlBox();
    }

    @Override
    public void showDialog(Fragment f) {
        showCommonDialog(f, R.string.control_box);
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }
}
