/*
 * Exports the C28 camera config data file once a plain confirm dialog is accepted; the file takes
 * no params, so sendCommand ignores them.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.prirotor.mdvr.direct.R;

/**
 * Export counterpart of ImportC28CameraConfigFile: no icon is set and the cancel button is hidden.
 */
public class ExportC28CameraConfigFile extends BaseImportExportEntity {
    public ExportC28CameraConfigFile(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.export_c28_camera_config_file));
        btnCancel.setVisibility(View.GONE);
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.export_c28_camera_config_file);
    }

    @Override
    protected int sendCommand(int[] params) {
        // CurrentType names this export before the call, and the return code of profileBiz is
        // passed back as is.
        CurrentType = EXPORT_CAMERA_CONFIG_FILE;
        return profileBiz.exportCameraConfigDataFile();
    }
}
