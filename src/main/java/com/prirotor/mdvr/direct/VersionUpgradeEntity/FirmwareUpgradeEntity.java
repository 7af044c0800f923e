/*
 * Row for the main firmware version and the MCU version, using both title/value pairs of the base
 * layout. setVersion stores the report and fills both values. showDialog opens the shared dialog
 * titled with the firmware string. sendCommand marks FIRMWARE as the current item before asking
 * profilebiz to upgrade. The row reports mocked progress and skips the pre-upgrade check.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.socks.library.KLog;
import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;

import io.reactivex.Observable;

public class FirmwareUpgradeEntity extends BaseVersionEntity {
    /**
     * The last non-null report passed to setVersion. It is stored even when the report has no main
     * version and so leaves the texts unchanged.
     */
    protected DeviceVersionInfoEntity version;

    public FirmwareUpgradeEntity(final Fragment fragment) {
        super(fragment);
        textTitle2.setVisibility(View.VISIBLE);
        textVersion2.setVisibility(View.VISIBLE);
        textTitle1.setText(fragment.getText(R.string.firmware_version));
        textTitle2.setText(fragment.getText(R.string.mcu_version));
        mTableRow.setVisibility(View.VISIBLE);
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity version) {
        // A null report is ignored, so the previously stored report and the displayed texts stay
        // as they were.
        if (version == null) {
            return;
        }
        this.version = version;
        // Both texts are updated only when the main version is present. The MCU value is taken
        // from the same report without a check of its own.
        if (version.getManVersion() != null) {
            KLog.e("ai", "GETDEVVERSIONINFO:" + version.getManVersion());

            textVersion1.setText(version.getManVersion());
            textVersion2.setText(version.getMcu());
        }
    }

    @Override
    protected int sendCommand(int[] currentParams) {
        // This is set before the device call, so FIRMWARE is recorded even when upgradeVersion
        // returns an error code.
        mCurrentUpgradeItem = FIRMWARE;
        return profilebiz.upgradeVersion();
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.firmware_version);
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
