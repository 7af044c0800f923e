/*
 * Exports the CAN config from the device after a plain confirm dialog; the export takes no
 * arguments and its progress is mocked.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class ExportCanConfig extends BaseImportExportEntity {
    public ExportCanConfig(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.export_can_config));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.export_can_config);
    }

    @Override
    protected int sendCommand(int[] params) {
        // CurrentType is assigned before the call so it names this export; the profileBiz return
        // code is returned unchanged.
        CurrentType = EXPORT_CAN_CONFIG;
        return profileBiz.exportCanConfig();
    }
}
