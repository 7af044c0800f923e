package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

/**
 * Exports the GPS source data. Its type has no export poll, so progress is mocked.
 */
public class ExportGPS extends BaseImportExportEntity {
    public ExportGPS(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.export_gps_data));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showExportFileDialogWithDetailTime(fragment, R.string.export_gps_data);
    }

    @Override
    protected int sendCommand(int[] params) {
        CurrentType = EXPORT_GPS_DATA;
        // The device takes its times as yyyyMMddHHmmss.
        mSimpleDateFormat.applyPattern("yyyyMMddHHmmss");
        return profileBiz.exportGpsData(mSimpleDateFormat.format(mExportStartTime), mSimpleDateFormat.format(mExportEndTime), isExportAll);
    }
}
