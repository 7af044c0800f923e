package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

/**
 * Exports the blackbox file for a range picked down to the second. Progress is polled as a
 * BLACKBOX export.
 */
public class ExportBlackbox extends BaseImportExportEntity {
    public ExportBlackbox(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.export_black_box_file));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showExportFileDialogWithDetailTime(fragment, R.string.export_black_box_file);
    }

    @Override
    protected int sendCommand(int[] params) {
        CurrentType = EXPORT_BLACK_BOX;
        // The device takes its times as yyyyMMddHHmmss.
        mSimpleDateFormat.applyPattern("yyyyMMddHHmmss");
        return profileBiz.exportBlackBoxFile(params, 0, isExportAll, mSimpleDateFormat.format(mExportStartTime), mSimpleDateFormat.format(mExportEndTime));
    }
}
