/*
 * Entry that imports the IPC configuration. After the common dialog, sendCommand records
 * IMPORT_IPC in CurrentType and forwards params to profileBiz.importIPCConfig.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class ImportIPCconfigMock extends BaseImportExportEntity {
    public ImportIPCconfigMock(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.import_ipc_config));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        // True, so this import shows mocked progress.
        return true;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.import_ipc_config);
    }

    @Override
    protected int sendCommand(int[] params) {
        CurrentType = IMPORT_IPC;
        // The params array goes through unchanged.
        return profileBiz.importIPCConfig(params);
    }
}
