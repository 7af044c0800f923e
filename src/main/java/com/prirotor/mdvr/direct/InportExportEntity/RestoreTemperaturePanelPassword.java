/*
 * Entry that resets the temperature panel password. It opens the common dialog, and sendCommand
 * records RESET_TEMPERATURE_PANEL_PWD and returns profileBiz.restoreTemperaturePanelPwd's result.
 * Its progress is mocked, with a one-second wait and no async wait.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class RestoreTemperaturePanelPassword extends BaseImportExportEntity {
    public RestoreTemperaturePanelPassword(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.restore_temperature_panel_password));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        // True: no device progress is polled for this reset.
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
        // One second is the whole mocked wait for this command.
        return 1;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.restore_temperature_panel_password);
    }

    @Override
    protected int sendCommand(int[] params) {
        // CurrentType is set first, so it names this reset while the command runs.
        CurrentType = RESET_TEMPERATURE_PANEL_PWD;
        // No params are passed; the reset takes no arguments and its int result is returned as is.
        return profileBiz.restoreTemperaturePanelPwd();
    }
}
