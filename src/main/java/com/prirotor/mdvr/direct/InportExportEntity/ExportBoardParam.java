/*
 * Exports the passenger-flow counter parameters after a plain confirm dialog, passing the params
 * of sendCommand straight to exportBoradPararm; isMockedProgress is false, so no timer drives the
 * progress.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

/**
 * Export counterpart of ImportBoardParam. Progress is polled as a P2_PARAM export.
 */
public class ExportBoardParam extends BaseImportExportEntity {
    public ExportBoardParam(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.export_traffic_statistics_parameter));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        // False here, unlike the no-argument config exports beside it, so the progress shown is
        // not a fixed mocked wait.
        return false;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.export_traffic_statistics_parameter);
    }

    @Override
    protected int sendCommand(int[] params) {
        CurrentType = EXPORT_BORAD_PARAMS_IN_APC;
        return profileBiz.exportBoradPararm(params);
    }
}
