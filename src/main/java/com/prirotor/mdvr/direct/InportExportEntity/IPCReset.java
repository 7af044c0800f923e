/*
 * Adds the IPC reset entry to the import/export list, with its title and icon and with the cancel
 * button hidden. showDialog opens FragmentIPCresetDialog in the fragment's child manager, where
 * the reset itself happens. sendCommand only records IPC_RESET and returns 0.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.prirotor.mdvr.direct.R;

public class IPCReset extends BaseImportExportEntity {
    public IPCReset(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.ipc_reset));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
        btnCancel.setVisibility(View.GONE);
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }
    @Override
    public void showDialog(Fragment fragment) {
        FragmentIPCresetDialog.newInstance().show(fragment.getChildFragmentManager(), "ipc");
    }

    @Override
    protected int sendCommand(int[] params) {
        CurrentType = IPC_RESET;
        return 0;
    }
}
