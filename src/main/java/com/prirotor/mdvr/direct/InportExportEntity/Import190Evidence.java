/*
 * Adds the evidence-category import entry, with its title and icon. Its dialog is the shared
 * common dialog. sendCommand records IMPORT_190_EVIDENCE, passes params to importEvidenceCategory
 * and returns that call's result. isMockedProgress returns false here.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class Import190Evidence extends BaseImportExportEntity {
    public Import190Evidence(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.import_evidence_classification));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.import_evidence_classification);
    }

    @Override
    protected int sendCommand(int[] params) {
        CurrentType = IMPORT_190_EVIDENCE;
        return profileBiz.importEvidenceCategory(params);
    }
}
