/*
 * Row for the power box version, which is revealed and filled only when the report's power box
 * value is non-empty. sendCommand records POWER_BOX and returns the code from
 * profilebiz.upgradePowerBox, and showDialog uses the common dialog. Mocked progress is on and the
 * pre-upgrade check is off.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;

import io.reactivex.Observable;

public class PowerBoxUpgradeEntity extends BaseVersionEntity {
    public PowerBoxUpgradeEntity(final Fragment fragment) {
        super(fragment);
        textTitle1.setText(R.string.power_box);
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity version) {
        // Null and "" both count as absent and leave the row unchanged. The report itself is
        // dereferenced without a null check.
        if (!TextUtils.isEmpty(version.getPowerBox())) {
            showCurrentLine();
            textVersion1.setText(version.getPowerBox());
        }
    }

    @Override
    protected int sendCommand(int[] currentParams) {
        mCurrentUpgradeItem = POWER_BOX;
        return profilebiz.upgradePowerBox();
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.power_box);
    }

    @Override
    protected Observable<Boolean> checkBeforeUpgrade() {
        return null;
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }

    @Override
    protected boolean shouldCheckBeforeUpgrade() {
        return false;
    }
}
