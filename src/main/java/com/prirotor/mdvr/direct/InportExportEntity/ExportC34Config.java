/*
 * Exports the C34 camera config data file after a plain confirm dialog, with mocked progress;
 * sendCommand ignores its params because the export takes none.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class ExportC34Config extends BaseImportExportEntity {
    public ExportC34Config(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.export_c34_camera_config));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.export_c34_camera_config);
    }

    @Override
    protected int sendCommand(int[] params) {
        // Set ahead of the call so CurrentType names this export; the return code of profileBiz is
        // passed back unchanged.
        CurrentType = EXPORT_C34_CAMERA_CONFIG;
        return profileBiz.exportC34CameraConfigDataFile();
    }
}
