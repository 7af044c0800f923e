package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

/**
 * Exports the passenger-flow statistics the MDVR counts from video. Progress is polled as a
 * PASSENGER_FLOW_MDVR_FILE export.
 */
public class ExportBoardMdvrStatistics extends BaseImportExportEntity {
    public ExportBoardMdvrStatistics(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.export_mdvr_traffic_statistics));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showExportFileDialog(fragment, R.string.export_mdvr_traffic_statistics);
    }

    @Override
    protected int sendCommand(int[] params) {
        CurrentType = EXPORT_BORAD_LOG_IN_MDVR;
        // The device takes its times as yyyyMMddHHmmss.
        mSimpleDateFormat.applyPattern("yyyyMMddHHmmss");
        return profileBiz.exportBoradFromMdvr(params, isExportAll, mSimpleDateFormat.format(mExportStartTime), mSimpleDateFormat.format(mExportEndTime));
    }
}
