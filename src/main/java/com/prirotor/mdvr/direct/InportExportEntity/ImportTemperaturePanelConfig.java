/*
 * Entry that imports the temperature panel configuration. After the common dialog, sendCommand
 * records IMPORT_TEMPERATURE_PANEL_CONFIG in CurrentType and calls
 * profileBiz.importTemperaturePanelConfig.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class ImportTemperaturePanelConfig extends BaseImportExportEntity {
    public ImportTemperaturePanelConfig(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.import_temperature_panel_config));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        // This import reports mocked progress.
        return true;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.import_temperature_panel_config);
    }

    @Override
    protected int sendCommand(int[] params) {
        CurrentType = IMPORT_TEMPERATURE_PANEL_CONFIG;
        // Takes no arguments; the params array is not used.
        return profileBiz.importTemperaturePanelConfig();
    }
}
