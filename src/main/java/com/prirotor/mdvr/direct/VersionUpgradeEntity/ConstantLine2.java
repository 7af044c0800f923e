/*
 * Fixed peripherals label row, shown from construction with only its title in the highlight color.
 * The version column and upgrade button are hidden, and every version and upgrade method does
 * nothing.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;

import io.reactivex.Observable;

/**
 * 外设的常量文字
 */
public class ConstantLine2 extends BaseVersionEntity {

    public ConstantLine2(Fragment fragment) {
        super(fragment);
        textTitle1.setText(fragment.getText(R.string.peripherals));
        textVersion1.setVisibility(View.GONE);
        imgUpgrade.setVisibility(View.GONE);
        textTitle1.setTextColor(fragment.getResources().getColor(R.color.text_selected_color));
        // Made visible here because setVersion is empty and never calls showCurrentLine.
        mTableRow.setVisibility(View.VISIBLE);
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity v) {

    }

    @Override
    public void showDialog(Fragment f) {

    }

    @Override
    protected boolean isMockedProgress() {
        return false;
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
    protected int sendCommand(int[] task) {
        return 0;
    }
}
