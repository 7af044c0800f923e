/*
 * Shows the CP4 version row and upgrades CP4 after a pre-check. Clicking upgrade first queries the
 * CP4 version from the device on an IO thread and compares it with the version stored by
 * setVersion; only a true result opens the confirm dialog. Confirming sends the upgrade command,
 * records CP4 as the current item and follows progress along the fake progress path.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.versions.VersionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CP4UpgradeEntity extends BaseVersionEntity {
    private boolean upgradeLowCp4 = false;
    /**
     * Kept by setVersion for the pre-check, so setVersion must run before the button is clicked.
     */
    protected DeviceVersionInfoEntity version;

    public CP4UpgradeEntity(Fragment fragment) {
        super(fragment);
        textTitle1.setText(fragment.getText(R.string.cp4_version));
    }


    @Override
    public void setVersion(DeviceVersionInfoEntity v) {
        this.version = v;
        if (!TextUtils.isEmpty(v.getCp4())) {
            // Shown only when the version is non-empty and the VersionManager flag allows it.
            if (VersionManager.common_version_showVersionInfoCP4Version) {
                showCurrentLine();
                textVersion1.setText(v.getCp4());
            }
        }
    }

    @Override
    protected boolean shouldCheckBeforeUpgrade() {
        return true;
    }

    @Override
    protected Observable<Boolean> checkBeforeUpgrade() {
        return
                Observable.fromCallable(() -> profilebiz.queryCP4Version())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(
                                cp4 -> {
                                    // An empty device answer shows the file-missing error and
                                    // returns false, and an empty stored version returns false. A
                                    // stored version containing VUGD returns true without
                                    // comparison; other non-empty pairs go to checkVersion.
                                    String version = this.version.getCp4();
                                    if (cp4 == null || cp4.length() == 0) {
                                        showErrorInfo(ErrorCode.FILE_IS_NOT_EXIST.getCode());
                                        return false;
                                    }
                                    if (version == null || version.length() == 0)
                                        return false;
                                    else {
                                        if (version.indexOf("VUGD") != -1) {
                                            return true;
                                        }
                                        return checkVersion(cp4, version);
                                    }
                                }
                        );
    }

    private Boolean checkVersion(String cp4, String version) {
        // Returns true for any pair, so every non-empty pair passes the pre-check.
        return true;
    }

    @Override
    protected int sendCommand(int[] task) {
        // Set before the call, so the shared current item is CP4 even if the command fails.
        mCurrentUpgradeItem = CP4;
        return profilebiz.upgradeCP4();
    }

    @Override
    public void showDialog(android.support.v4.app.Fragment f) {
        showCommonDialog(f, R.string.cp4_version);
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }
}
