/*
 * Row for the printer version, which appears only when the report carries a non-empty printer
 * value. Unlike its siblings, sendCommand handles a failing upgradePrinter call itself: it reveals
 * the row, shows the error for the returned code and still returns 0. showDialog is empty, mocked
 * progress is on and the pre-upgrade check is off.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;

import io.reactivex.Observable;

public class PrinterUpgradeEntity extends BaseVersionEntity {
    public PrinterUpgradeEntity(final Fragment fragment) {
        super(fragment);
        textTitle1.setText(fragment.getText(R.string.printer_version));
    }

    @Override
    public void showDialog(Fragment fragment) {

    }

    @Override
    public void setVersion(DeviceVersionInfoEntity version) {
        if (!TextUtils.isEmpty(version.getPrinter())) {
            showCurrentLine();
            textVersion1.setText(version.getPrinter());
        }
    }

    @Override
    protected int sendCommand(int[] currentParams) {
        mCurrentUpgradeItem = PRINTER;
        int ret = profilebiz.upgradePrinter();
        // Any non-zero code counts as a failure and is shown here. Because 0 is returned
        // afterwards, callers of sendCommand always see 0. For example, if upgradePrinter returns
        // a non-zero code, the row shows that error and the method still returns 0.
        if(ret!=0){
            showCurrentLine();
            showErrorInfo(ret);
        }
        return 0;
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
