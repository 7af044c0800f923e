/*
 * Second Rwatch row, which reuses the parent's dialog, flags and shared device list but targets
 * index 1. setVersion reveals and fills the row only when the report has a non-empty rwatch2
 * value. sendCommand upgrades the second unit by its device type and channel.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;

public class RwatchUpgradeEntity2 extends RwatchUpgradeEntity {
    String versionString;

    public RwatchUpgradeEntity2(final Fragment fragment) {
        super(fragment);
        // The title is the parent's Rwatch title with "2" appended.
        textTitle1.setText(fragment.getText(R.string.rwatch_version) + "2");
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity version) {
        if (!TextUtils.isEmpty(version.getRwatch2())) {
            versionString = version.getRwatch2();
            showCurrentLine();
            textVersion1.setText(version.getRwatch2());
        }
    }


    @Override
    protected int sendCommand(int[] currentParams) {
        int out = 0;
        // With fewer than two detected units, no command is sent and 0 is returned, yet RWATCH_2
        // is still recorded as the current item.
        if (deviceVersionInfoList.size() < 2 || deviceVersionInfoList.get(1) == null)
            out = 0;
        else {
            DeviceVersionInfo info = deviceVersionInfoList.get(1);
            out = profilebiz.upgradeRwatch(
                    info.getDeviceType(),
                    info.getChannelOfDevice());
        }
        mCurrentUpgradeItem = RWATCH_2;
        return out;
    }


}
