/*
 * Entry that exports the network configuration through show526CommonDialog rather than
 * showCommonDialog. It then records EXPORT_NETWORF_CONFIG in CurrentType and returns the result of
 * profileBiz.exportNetworkConfig.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class ExportNetworkConfig extends BaseImportExportEntity {
    public ExportNetworkConfig(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.export_network_config));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }

    @Override
    public void showDialog(Fragment fragment) {
        show526CommonDialog(fragment, R.string.export_network_config);
    }

    @Override
    protected int sendCommand(int[] params) {
        CurrentType = EXPORT_NETWORF_CONFIG;
        // The params array from the dialog is ignored here; the call takes no arguments.
        return profileBiz.exportNetworkConfig();
    }
}
