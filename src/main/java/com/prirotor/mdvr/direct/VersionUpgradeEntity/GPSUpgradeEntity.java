/*
 * Row for the GPS module version, which stays unrevealed until a report carries a non-empty GPS
 * value. When it does, setVersion calls showCurrentLine and shows the value. sendCommand records
 * UPGRADE_GPS and returns the code from profilebiz.upgradeGPS, and showDialog uses the common
 * dialog. Mocked progress is on and the pre-upgrade check is off.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;

import io.reactivex.Observable;

public class GPSUpgradeEntity extends BaseVersionEntity {
    public GPSUpgradeEntity(final Fragment fragment) {
        super(fragment);
        textTitle1.setText(fragment.getText(R.string.gps_positioning_module));
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity version) {
        // TextUtils.isEmpty treats both null and "" as absent, so neither value changes the row.
        // The report itself must not be null, because it is dereferenced directly.
        if(!TextUtils.isEmpty(version.getGpsVersion())){
            showCurrentLine();
            textVersion1.setText(version.getGpsVersion());
        }
    }

    @Override
    protected int sendCommand(int[] currentParams) {
        mCurrentUpgradeItem= UPGRADE_GPS;
        return  profilebiz.upgradeGPS();
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment,R.string.gps_positioning_module);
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
