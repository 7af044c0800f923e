package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

/**
 * Exports the device images after the channel dialog. Progress is polled as an IMAGE export.
 */
public class ExportImage extends BaseImportExportEntity {
    public ExportImage(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.export_image));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showChooseChannelDialog(fragment, R.string.export_image);
    }

    @Override
    protected int sendCommand(int[] params) {
        CurrentType = EXPORT_IMAGE;
        // The channel dialog gives no time range, so every image is exported.
        return profileBiz.exportImage(params, true, "", "");
    }
}
