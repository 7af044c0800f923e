package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.symetia.netdevice.devtype.STStorageType;
import com.prirotor.mdvr.direct.R;

/**
 * Exports the alarm log for the picked time range (or all of it). Progress is polled as an ALARM
 * export.
 */
public class ExportAlarmLog extends BaseImportExportEntity {
    public ExportAlarmLog(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.export_alarm_log));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showExportFileDialog(fragment, R.string.export_alarm_log);
    }

    @Override
    protected int sendCommand(int[] params) {
        CurrentType = EXPORT_ALARM_LOG;
        // The device takes its times as yyyyMMddHHmmss.
        mSimpleDateFormat.applyPattern("yyyyMMddHHmmss");
        return profileBiz.exportAllAlarmLog(params, isExportAll, mSimpleDateFormat.format(mExportStartTime), mSimpleDateFormat.format(mExportEndTime), STStorageType.DEFAULT, false);
    }
}
