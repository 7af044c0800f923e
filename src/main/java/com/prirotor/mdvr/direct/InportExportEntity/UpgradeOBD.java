package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.fragment.FragmentOBDUpgradeDialog;

/**
 * Entry that opens the OBD upgrade dialog. The upgrade is sent from that dialog, not from
 * sendCommand.
 */
public class UpgradeOBD extends BaseImportExportEntity {
    public UpgradeOBD(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.obd_upgrade));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }

    @Override
    public void showDialog(Fragment fragment) {
        FragmentOBDUpgradeDialog.newInstance().show(fragment.getChildFragmentManager(), "obd");
    }

    @Override
    protected int sendCommand(int[] params) {
        CurrentType = UPGRADE_OBD;
        // Only records CurrentType. The upgrade runs in FragmentOBDUpgradeDialog and 0 is always
        // returned.
        return 0;
    }
}
