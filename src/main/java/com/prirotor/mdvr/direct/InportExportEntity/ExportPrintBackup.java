/*
 * Entry that exports printer backup data for a time range. It opens the export-file dialog, and
 * sendCommand reads the shared isExportAll flag and the mExportStartTime and mExportEndTime
 * fields. Those fields must hold the chosen range before the command is sent.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

/**
 * Exports the printer backup data. Progress is polled as a PRINTBACKUPFILE export.
 */
public class ExportPrintBackup extends BaseImportExportEntity {
    public ExportPrintBackup(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.export_print_backup));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showExportFileDialog(fragment, R.string.export_print_backup);
    }

    @Override
    protected int sendCommand(int[] params) {
        CurrentType = EXPORT_PRINT_DATA;
        // The device takes its times as yyyyMMddHHmmss.
        mSimpleDateFormat.applyPattern("yyyyMMddHHmmss");
        // The argument order here is params, the all flag, then start and end. The pattern is
        // applied on every call because mSimpleDateFormat is a base field whose pattern another
        // entry may have changed.
        return profileBiz.exportPrintData(params, isExportAll, mSimpleDateFormat.format(mExportStartTime), mSimpleDateFormat.format(mExportEndTime));
    }
}
