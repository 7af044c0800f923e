/*
 * Exports the Dubai car plate pictures after a plain confirm dialog; the export takes no
 * arguments, so sendCommand ignores its params, and progress is mocked.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class ExportCarPlatePicture_dubai extends BaseImportExportEntity {
    public ExportCarPlatePicture_dubai(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.export_dubai_car_plate_picture));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.export_dubai_car_plate_picture);
    }

    @Override
    protected int sendCommand(int[] params) {
        // CurrentType names this export before profileBiz is called, and the call's return code is
        // passed back as the send result.
        CurrentType = EXPORT_DUBAI_CAR_PLATE_PICTURE;
        return profileBiz.exportDubaiCarPlatePicture();
    }
}
