/*
 * Row for sound-and-light alarms. setVersion always reveals it. sendCommand records
 * SOUND_LIGHT_ALARM and returns the code from a single profilebiz.upgradeSoundLightAlarm call.
 * showDialog does not use a dialog but opens MultiSLAUpgradeActivity. Mocked progress is on and
 * the pre-upgrade check is off.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.soundLightAlarm.MultiSLAUpgradeActivity;

import io.reactivex.Observable;

public class SoundLightAlarmUpgradeEntity extends BaseVersionEntity {
    public SoundLightAlarmUpgradeEntity(final Fragment fragment) {
        super(fragment);
        textTitle1.setText(fragment.getText(R.string.sound_light_alarm_name));
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity version) {
        showCurrentLine();
    }

    @Override
    protected int sendCommand(int[] currentParams) {
        mCurrentUpgradeItem = SOUND_LIGHT_ALARM;
        return profilebiz.upgradeSoundLightAlarm();
    }

    @Override
    public void showDialog(Fragment fragment) {
        fragment.getActivity().startActivity(new Intent(fragment.getActivity(), MultiSLAUpgradeActivity.class));
    }


    @Override
    protected Observable<Boolean> checkBeforeUpgrade() {
        return null;
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }

    @Override
    protected boolean shouldCheckBeforeUpgrade() {
        return false;
    }
    /**
     * Both counters are public and static, so every instance shares one value of each. They start
     * at 0 and are not changed anywhere in this class.
     */
    public static int SoundLightAlarmCount = 0;         //声光报警器数量
    public static int FinishedSoundLightResultCount = 0;//已返回的升级结果数量
}
