/*
 * Entry that imports the temperature panel audio file. It opens the common dialog under its own
 * title, records IMPORT_PORT_TEMPERATURE_PANEL_AUDIO_FILE as CurrentType, and returns
 * profileBiz.importTemperaturePanelAudioFile's result.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class ImportTemperaturePanelAudioFile extends BaseImportExportEntity {
    public ImportTemperaturePanelAudioFile(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.import_temperature_panel_audio_file));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        // True, so the progress shown is mocked.
        return true;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.import_temperature_panel_audio_file);
    }

    @Override
    protected int sendCommand(int[] params) {
        CurrentType = IMPORT_PORT_TEMPERATURE_PANEL_AUDIO_FILE;
        // No arguments are passed, so the dialog params are ignored.
        return profileBiz.importTemperaturePanelAudioFile();
    }
}
