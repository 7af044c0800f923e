/*
 * Entry that imports the school bus alarm MP3. It opens the common dialog; on send it records
 * IMPORT_SCHOOL_BUS_ALARM_MP3 in CurrentType and returns profileBiz.importMP3File's result.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class ImportSchoolBusAlarmMP3 extends BaseImportExportEntity {
    public ImportSchoolBusAlarmMP3(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.import_school_bus_alarm_mp3));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        // Progress for this import is mocked.
        return true;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.import_school_bus_alarm_mp3);
    }

    @Override
    protected int sendCommand(int[] params) {
        CurrentType = IMPORT_SCHOOL_BUS_ALARM_MP3;
        // The upload call takes no arguments, so the dialog params go unused.
        return profileBiz.importMP3File();
    }
}
