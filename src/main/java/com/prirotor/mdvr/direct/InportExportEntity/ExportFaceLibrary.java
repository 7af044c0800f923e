/*
 * Exports the face library after a plain confirm dialog; unlike the other no-argument entries
 * here, its progress is not mocked, since isMockedProgress returns false.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

/**
 * Exports the face library. Progress is polled as a FACE_DATABASE export.
 */
public class ExportFaceLibrary extends BaseImportExportEntity {
    public ExportFaceLibrary(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.export_face_library));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.export_face_library);
    }

    @Override
    protected int sendCommand(int[] params) {
        // CurrentType is set before the call so it names this export; the face library export
        // takes no params.
        CurrentType = EXPORT_FACE_LIBRARY;
        return profileBiz.exportFaceLibrary();
    }
}
