/*
 * Entry that imports the driver checking file. The common dialog runs first; sendCommand then
 * records IMPORT_DRIVER_CHECKING_FILE as CurrentType and passes the dialog params to
 * profileBiz.importDriverCheckingFile.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

public class ImportDriverCheckingFile extends BaseImportExportEntity {
    public ImportDriverCheckingFile(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.import_driver_checking_file));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        // True: the progress shown for this import is mocked.
        return true;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.import_driver_checking_file);
    }

    @Override
    protected int sendCommand(int[] params) {
        CurrentType = IMPORT_DRIVER_CHECKING_FILE;
        // Unlike the argument-free imports, this one forwards params unchanged.
        return profileBiz.importDriverCheckingFile(params);
    }
}
