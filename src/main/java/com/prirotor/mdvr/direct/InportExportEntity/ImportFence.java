/*
 * Fence import entry. It opens the common dialog, and sendCommand records IMPORT_FENCE as
 * CurrentType and passes the dialog params to profileBiz.importFence, returning its int.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

/**
 * Imports the electronic fence file. Progress is polled as an import.
 */
public class ImportFence extends BaseImportExportEntity {
    public ImportFence(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.import_fence));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        // False, unlike most import entries here, so this import's progress is not mocked.
        return false;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.import_fence);
    }

    @Override
    protected int sendCommand(int[] params) {
        // Set before the call so CurrentType names the running task.
        CurrentType = IMPORT_FENCE;
        return profileBiz.importFence(params);
    }
}
