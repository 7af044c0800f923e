/*
 * Fixed header row of the version table, visible from construction. It fills the name, current
 * version and operation columns with label text in the highlight color and removes the image
 * layout from the row. Every version and upgrade method is left empty.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;

import io.reactivex.Observable;

/**
 * 版本列表的表头行
 */
public class ConstantLine1 extends BaseVersionEntity {

    public ConstantLine1(Fragment fragment) {
        super(fragment);
        textTitle1.setText(fragment.getText(R.string.title_name));
        textVersion1.setText(fragment.getText(R.string.current_version));
        // The error column is reused as the operation header.
        textError.setText(fragment.getText(R.string.upgrade_operation));
        imgUpgrade.setVisibility(View.GONE);
        textError.setVisibility(View.VISIBLE);
        textTitle1.setTextColor(fragment.getResources().getColor(R.color.text_selected_color));
        textVersion1.setTextColor(fragment.getResources().getColor(R.color.text_selected_color));

        textError.setTextColor(fragment.getResources().getColor(R.color.text_selected_color));
        View ll = mTableRow.findViewById(R.id.layout_img);
        mTableRow.removeView(ll);
        // Made visible here because setVersion is empty and never calls showCurrentLine.
        mTableRow.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity v) {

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
    public void showDialog(Fragment f) {
    }

    @Override
    protected int sendCommand(int[] task) {
        return 0;
    }
}
