/*
 * Adds a row that deletes the driver checking file on the device after a plain confirm dialog; no
 * time range or channel is asked, so sendCommand ignores its params, and progress is mocked over
 * one second.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class DeleteDriverCheckingFile extends BaseImportExportEntity {
    public DeleteDriverCheckingFile(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.delete_driver_checking_file));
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
        showCommonDialog(fragment, R.string.delete_driver_checking_file);
    }

    @Override
    protected int sendCommand(int[] params) {
        // CurrentType is assigned before profileBiz is called, so it already names this delete
        // while the command runs; the return code is passed back unchanged.
        CurrentType = DELETE_DRIVER_CHECKING_FILE;
        return profileBiz.deleteDriverCheckingFile();
    }
}
