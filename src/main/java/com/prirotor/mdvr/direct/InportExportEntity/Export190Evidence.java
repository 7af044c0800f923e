/*
 * Sends the evidence classification export from a plain confirm dialog; unlike the fixed-file
 * exports, sendCommand forwards its params array to profileBiz.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

/**
 * Export counterpart of Import190Evidence. Its type has no export poll, so progress is mocked.
 */
public class Export190Evidence extends BaseImportExportEntity {
    public Export190Evidence(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.export_evidence_classification));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.export_evidence_classification);
    }

    @Override
    protected int sendCommand(int[] params) {
        // CurrentType is set first so it names this export before exportEvidenceCategory runs with
        // the given params.
        CurrentType = EXPORT_190_EVIDENCE;
        return profileBiz.exportEvidenceCategory(params);
    }
}
