/*
 * Entry that imports the video encryption key. The common dialog is titled by
 * import_video_encrypt_key; sendCommand records IMPORT_VIDEO_ENCRYPT_KEY and returns
 * profileBiz.importVideoEncryptKey's result.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class ImportVideoEncodeKey extends BaseImportExportEntity {
    public ImportVideoEncodeKey(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.import_video_encrypt_key));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        // True, so progress for this import is mocked.
        return true;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.import_video_encrypt_key);
    }

    @Override
    protected int sendCommand(int[] params) {
        CurrentType = IMPORT_VIDEO_ENCRYPT_KEY;
        // Called without arguments, so the dialog params are dropped.
        return profileBiz.importVideoEncryptKey();
    }
}
