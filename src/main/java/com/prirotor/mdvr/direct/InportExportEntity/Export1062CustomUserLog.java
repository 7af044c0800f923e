package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;

/**
 * Exports the 1062 custom user log. Its type has no export poll, so progress is mocked.
 */
public class Export1062CustomUserLog extends BaseImportExportEntity {
    public Export1062CustomUserLog(Fragment fragment) {
        super(fragment);
        textTitle.setText(mContext.getString(R.string.export_1062_custom_user_log));
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_export_params_config_selector));
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }

    @Override
    public void showDialog(Fragment fragment) {
        showExportFileDialog(fragment, R.string.export_1062_custom_user_log);
    }

    @Override
    protected int sendCommand(int[] params) {
        CurrentType = EXPORT_1062_CUSTOM_USER_LOG;
        // The device takes its times as yyyyMMddHHmmss.
        mSimpleDateFormat.applyPattern("yyyyMMddHHmmss");
        return profileBiz.export1062CustomUserLog(params, isExportAll, mSimpleDateFormat.format(mExportStartTime), mSimpleDateFormat.format(mExportEndTime));
    }
}
