/*
 * Fence export entry. The constructor fills the shared title and icon views, and showDialog opens
 * the common dialog under the same title string. sendCommand stamps EXPORT_FENCE into CurrentType,
 * then hands the dialog params to profileBiz.exportFence and returns its result.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

/**
 * Exports the electronic fence file. Progress is polled as an EFENCE_FILE export.
 */
public class ExportFence extends BaseImportExportEntity {
    public ExportFence(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.export_fence));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.export_fence);
    }

    @Override
    protected int sendCommand(int[] params) {
        // CurrentType is set before the call, so it already names this task while the command is
        // running.
        CurrentType = EXPORT_FENCE;
        return profileBiz.exportFence(params);
    }
}
