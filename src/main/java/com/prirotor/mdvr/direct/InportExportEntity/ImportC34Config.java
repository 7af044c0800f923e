/*
 * Adds the C34 camera config import entry, with its title and icon. showDialog uses the shared
 * common dialog. sendCommand records IMPORT_C34_CAMERA_CONFIG, ignores params and returns the
 * result of importC34CameraConfigDataFile.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class ImportC34Config extends BaseImportExportEntity {
    public ImportC34Config(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.import_c34_camera_config));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }


    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.import_c34_camera_config);
    }

    @Override
    protected int sendCommand(int[] params) {
        CurrentType = IMPORT_C34_CAMERA_CONFIG;
        return profileBiz.importC34CameraConfigDataFile();
    }

}
