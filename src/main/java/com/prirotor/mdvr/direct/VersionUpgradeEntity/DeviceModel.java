/*
 * Shows the device name from the global login result as a read-only row on the version page. The
 * constructor hides the upgrade icon and error text, sets the title, makes the row visible and
 * fills the value once. The upgrade hooks inherited from BaseVersionEntity do nothing here:
 * setVersion and showDialog are empty, sendCommand returns 0 without contacting the device,
 * checkBeforeUpgrade returns null and both flags return false.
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
 * @Description  显示车机型号
 */
public class DeviceModel extends BaseVersionEntity {
    public DeviceModel(final Fragment fragment) {
        super(fragment);
        imgUpgrade.setVisibility(View.GONE);
        textError.setVisibility(View.GONE);
        textTitle1.setText(fragment.getContext().getString(R.string.device_model));
        mTableRow.setVisibility(View.VISIBLE);
        // This runs in the constructor after the views are set up, so the name is read from
        // GlobalDataUtils once. A later login change is not reflected until a new row is built.
        showModel(fragment);
    }

    private void showModel(Fragment fragment) {
        MyApp myApp = (MyApp) fragment.getActivity().getApplication();
        int mainType = GlobalDataUtils.getInstance().getLoginResult().getMainType();
        int subType = GlobalDataUtils.getInstance().getLoginResult().getSubType();
        String devName = GlobalDataUtils.getInstance().getLoginResult().getDevName();
        textVersion1.setText(devName);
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
