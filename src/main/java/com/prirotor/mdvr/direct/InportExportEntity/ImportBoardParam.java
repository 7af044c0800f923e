/*
 * Adds the traffic-statistics parameter import entry, with its title and icon. showDialog uses the
 * shared common dialog. sendCommand records IMPORT_BORAD_PARAMS_IN_APC, passes params to
 * importBoradPararm and returns its result.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class ImportBoardParam extends BaseImportExportEntity {
    public ImportBoardParam(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.import_traffic_statistics_parameter));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }
    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.import_traffic_statistics_parameter);

    }

    @Override
    protected int sendCommand(int[] params) {
        CurrentType = IMPORT_BORAD_PARAMS_IN_APC;
        return profileBiz.importBoradPararm(params);
    }
}
