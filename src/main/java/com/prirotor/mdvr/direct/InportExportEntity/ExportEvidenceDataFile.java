package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

/**
 * Entry that opens the one-day range dialog and then the evidence export dialog. The export is
 * sent from that dialog, not from sendCommand.
 */
public class ExportEvidenceDataFile extends BaseImportExportEntity {
    public ExportEvidenceDataFile(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.export_evidence_data_file));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }

    @Override
    public void showDialog(Fragment fragment) {
        // Set here because sendCommand is never reached: the device pushes of the evidence export
        // are routed to the row of CurrentType.
        CurrentType = EXPORT_EVIDENCE_DATA_FILE;
        showOneDayExportDialog(fragment, R.string.export_evidence_data_file);
    }

    @Override
    protected int sendCommand(int[] params) {
        CurrentType = EXPORT_EVIDENCE_DATA_FILE;
        // The export runs in FragmentExportEvidenceDataDialog, opened by showOneDayExportDialog.
        return 0;
    }
}
