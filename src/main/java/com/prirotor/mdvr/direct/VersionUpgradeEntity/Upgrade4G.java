/*
 * Shows the cellular module's version text in an upgrade row and starts that module's upgrade.
 * setVersion joins the module's string entries into one multi-line text. The remaining overrides
 * pick the row's dialog title and the upgrade command.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;

import io.reactivex.Observable;

public class Upgrade4G extends BaseVersionEntity {


    public Upgrade4G(Fragment fragment) {
        super(fragment);
        textTitle1.setText(fragment.getText(R.string.cellmodule_name));
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity baseObject) {
        String[] cellModule = baseObject.getCellModule();
        String version ="";
        // A null array clears the version text, while an array with only empty entries leaves the
        // text as it was.
        if (cellModule == null)
            textVersion1.setText("");
        else {
            // Empty entries are skipped, and a newline is added only when the next entry is
            // non-empty. For example, {"A", "B", ""} gives "A\nB", with no trailing newline.
            for (int i = 0; i < cellModule.length; i++) {
                if (!TextUtils.isEmpty(cellModule[i])) {
                    if (i == cellModule.length - 1) {
                        version += cellModule[i];
                    } else {
                        if (!TextUtils.isEmpty(cellModule[i + 1])) {
                            version += cellModule[i] + "\n";
                        } else {
                            version += cellModule[i];
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(version)) {
                showCurrentLine();
                textVersion1.setText(version);
            }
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
    protected boolean isMockedProgress() {
        return true;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.cellmodule_name);
    }

    @Override
    protected int sendCommand(int[] res) {
        // Records the item being upgraded before it sends the command; res is not read.
        mCurrentUpgradeItem = UPGRADE_4G;
        return profilebiz.upgrade4G();
    }
}
