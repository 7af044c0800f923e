/*
 * Entry that imports the network configuration through show526CommonDialog. sendCommand then
 * records IMPORT_NETWORK_CONFIG in CurrentType and calls profileBiz.importNetworkConfig.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class ImportNetworkConfig extends BaseImportExportEntity {
    public ImportNetworkConfig(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.import_network_config));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        // This import uses mocked progress.
        return true;
    }

    @Override
    public void showDialog(Fragment fragment) {
        show526CommonDialog(fragment, R.string.import_network_config);
    }

    @Override
    protected int sendCommand(int[] params) {
        CurrentType = IMPORT_NETWORK_CONFIG;
        // No arguments are passed; the params array is ignored.
        return profileBiz.importNetworkConfig();
    }
}
