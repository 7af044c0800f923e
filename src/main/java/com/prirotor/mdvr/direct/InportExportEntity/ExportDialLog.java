/*
 * Asks for a time range or the whole log in the export file dialog, then sends the dial log export
 * with those bounds and the given params.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

/**
 * Exports the dial (router) log. Progress is polled as a ROUTERLOG export.
 */
public class ExportDialLog extends BaseImportExportEntity {
    public ExportDialLog(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.export_dial_log));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showExportFileDialog(fragment, R.string.export_dial_log);
    }

    @Override
    protected int sendCommand(int[] params) {
        CurrentType = EXPORT_DIAL_LOG;
        // The device takes its times as yyyyMMddHHmmss.
        mSimpleDateFormat.applyPattern("yyyyMMddHHmmss");
        // Both bounds are formatted and sent even when isExportAll is set; only that flag tells an
        // export of everything apart from a ranged one.
        return profileBiz.exportAllDialLog(params, isExportAll, mSimpleDateFormat.format(mExportStartTime), mSimpleDateFormat.format(mExportEndTime));
    }
}
