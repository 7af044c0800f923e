/*
 * Shows the device's file-system version, derived from the global login result, as a read-only
 * row. The constructor hides the upgrade icon and error text, sets the title, shows the row and
 * computes the label once. The upgrade hooks are stubs: setVersion and showDialog do nothing,
 * sendCommand returns 0, checkBeforeUpgrade returns null and both flags return false.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;

import io.reactivex.Observable;

/**
 * @Description  显示文件系统版本
 */
public class FileSystemVersionLine extends BaseVersionEntity {
    public FileSystemVersionLine(final Fragment fragment) {
        super(fragment);
        imgUpgrade.setVisibility(View.GONE);
        textError.setVisibility(View.GONE);
        textTitle1.setText(R.string.file_system_version);
        mTableRow.setVisibility(View.VISIBLE);
        // The label is computed only at construction, so a new login result needs a new row to
        // show up.
        showModel(fragment);
    }

    private void showModel(Fragment fragment) {
        MyApp myApp = (MyApp) fragment.getActivity().getApplication();
        int mainType = GlobalDataUtils.getInstance().getLoginResult().getMainType();
        int subType = GlobalDataUtils.getInstance().getLoginResult().getSubType();
        String version = "";
        int fileSystemVersion = GlobalDataUtils.getInstance().getLoginResult().getFileSystemVersion();
        // The login value is mapped to a label instead of being shown raw. A value of 1 shows
        // "5.0"; every other value, for example 0 or 2, shows "4.0".
        if(fileSystemVersion == 1){
            version = "5.0";
        }else{
            version = "4.0";
        }
        textVersion1.setText(version);
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity version) {

    }

    @Override
    public void showDialog(Fragment fragment) {

    }

    @Override
    protected int sendCommand(int[] currentParams) {
        return 0;
    }

    @Override
    protected Observable<Boolean> checkBeforeUpgrade() {
        return null;
    }

    @Override
    protected boolean shouldCheckBeforeUpgrade() {
        return false;
    }

    @Override
    protected boolean isMockedProgress() {
        return false;
    }
}
