package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class RebootEntity extends BaseImportExportEntity {
    public RebootEntity(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.reboot_device));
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
        showCommonDialog(fragment, R.string.reboot_device);
    }

    @Override
    protected int sendCommand(int[] params) {
        CurrentType = REBOOT;
        // Control command 0 is REBOOT.
        return profileBiz.setControlDevCmd(0);
    }
}
