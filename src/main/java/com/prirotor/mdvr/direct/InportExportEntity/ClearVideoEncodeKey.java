package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

/**
 * Clears the video encryption key after the login password is confirmed.
 */
public class ClearVideoEncodeKey extends BaseImportExportEntity {
    public ClearVideoEncodeKey(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.clear_video_encrypt_key));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }

    /**
     * The command answers at once, so the mocked progress ends as done rather than as overtime,
     * in its first tick.
     */
    @Override
    protected boolean waitAsyncResult() {
        return false;
    }

    @Override
    protected int getMockWaitTimeSecond() {
        return 1;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showPasswordDialog(fragment, mContext.getString(R.string.clear_video_encrypt_key));
    }

    @Override
    protected int sendCommand(int[] params) {
        CurrentType = CLEAR_VIDEO_ENCRYPT_KEY;
        return profileBiz.clearVideoEncryptKey();
    }
}
