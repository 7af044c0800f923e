package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

/**
 * Exports the user (operation) log for the picked time range. Progress is polled as a USER export.
 */
public class ExportUserLog extends BaseImportExportEntity {
    public ExportUserLog(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.export_user_log));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showExportFileDialog(fragment, R.string.export_user_log);
    }

    @Override
    protected int sendCommand(int[] params) {
        CurrentType = EXPORT_USER_LOG;
        // The device takes its times as yyyyMMddHHmmss.
        mSimpleDateFormat.applyPattern("yyyyMMddHHmmss");
        return profileBiz.exportAllUserLog(params, isExportAll, mSimpleDateFormat.format(mExportStartTime), mSimpleDateFormat.format(mExportEndTime));
    }
}
