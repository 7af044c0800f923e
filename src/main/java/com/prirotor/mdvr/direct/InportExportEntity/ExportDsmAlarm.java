/*
 * Sends the DSM alarm log export for the range picked in the export file dialog, or for all of it,
 * with progress that is not mocked.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

/**
 * Exports the DSM alarm log. Progress is polled as an ALARM export.
 */
public class ExportDsmAlarm extends BaseImportExportEntity {
    public ExportDsmAlarm(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.export_dsm_alarm));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showExportFileDialog(fragment, R.string.export_dsm_alarm);
    }

    @Override
    protected int sendCommand(int[] params) {
        // CurrentType is set before the pattern and the call, so it already names this export
        // while the command runs.
        CurrentType = EXPORT_DSMALARM;
        // The device takes its times as yyyyMMddHHmmss.
        mSimpleDateFormat.applyPattern("yyyyMMddHHmmss");
        // Both bounds are formatted and sent even when isExportAll is set.
        return profileBiz.exportDsmAlarmLog(params, isExportAll, mSimpleDateFormat.format(mExportStartTime), mSimpleDateFormat.format(mExportEndTime));
    }
}
