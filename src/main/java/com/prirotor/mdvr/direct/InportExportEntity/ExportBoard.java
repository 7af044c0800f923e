package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

/**
 * Exports the passenger-flow records of the counters. Progress is polled as a PASSENGER_FLOW_FILE
 * export; per-counter results arrive in the P2 part of the device push.
 */
public class ExportBoard extends BaseImportExportEntity {
    public ExportBoard(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.export_traffic_statistics));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showExportFileDialog(fragment, R.string.export_traffic_statistics);
    }

    @Override
    protected int sendCommand(int[] params) {
        CurrentType = EXPORT_BORAD_LOG_IN_APC;
        // The device takes its times as yyyyMMddHHmmss.
        mSimpleDateFormat.applyPattern("yyyyMMddHHmmss");
        return profileBiz.exportBorad(params, isExportAll, mSimpleDateFormat.format(mExportStartTime), mSimpleDateFormat.format(mExportEndTime));
    }
}
