/*
 * Adds the C28 camera config import entry, with only a title set and no icon, and hides the cancel
 * button. sendCommand records IMPORT_CAMERA_CONFIG_FILE, ignores params and returns the result of
 * importCameraConfigDataFile.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.prirotor.mdvr.direct.R;

public class ImportC28CameraConfigFile extends BaseImportExportEntity {
    public ImportC28CameraConfigFile(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.import_c28_camera_config_file));
        btnCancel.setVisibility(View.GONE);
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }
    @Override
    public void showDialog(Fragment fragment) {

        showCommonDialog(fragment, R.string.import_c28_camera_config_file);
    }

    @Override
    protected int sendCommand(int[] params) {
        CurrentType = IMPORT_CAMERA_CONFIG_FILE;
        return profileBiz.importCameraConfigDataFile();
    }
}
