/*
 * Canbox row whose upgrade goes straight to the confirm dialog. A successful command records
 * CANBOX as the current item and registers a task with TaskManager before fake progress starts.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.TaskEntity;
import com.prirotor.mdvr.direct.util.TaskManager;

import io.reactivex.Observable;

public class CanboxUpgradeEntity extends BaseVersionEntity {


    public CanboxUpgradeEntity(Fragment fragment) {
        super(fragment);
        textTitle1.setText(fragment.getText(R.string.canbox_version));
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity v) {
        // Ignores the versions entity and only restripes the table, so this call never makes the
        // row visible.
        getCanboxVersion();
    }

    @Override
    protected boolean shouldCheckBeforeUpgrade() {
        return false;
    }

    @Override
    protected Observable<Boolean> checkBeforeUpgrade() {
        return null;
    }

    private void getCanboxVersion() {

        updateItemsBackground();
    }


    @Override
    protected int sendCommand(int[] taskId) {
        // Runs on the IO thread from startSendCommand. Unlike other rows, the current item and
        // task are recorded only when the result is 0. The task id comes from the holder's first
        // slot, which startSendCommand creates as 0.
        int result = profilebiz.upgradeCanbox();
        if (result == 0) {
            mCurrentUpgradeItem = CANBOX;
            TaskEntity taskEntity = new TaskEntity();
            taskEntity.setTaskId(taskId[0]);
            TaskManager.addTask(taskEntity);
        }
        return result;
    }

    @Override
    public void showDialog(Fragment f) {
        showCommonDialog(f, R.string.canbox_version);
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }
}
