package com.prirotor.mdvr.direct.InportExportEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.prirotor.mdvr.direct.DeviceLogin;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.MessageEvent;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevUpgradeFileType;
import com.symetia.sdk2.biz.GeneralImpl;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Device tasks with progress: the Other tab's export and import rows, and a module upgrade. */
@RunWith(RobolectricTestRunner.class)
public class TaskProgressTest {
    private final List<MessageEvent.OtherTaskEvent> events = new CopyOnWriteArrayList<>();
    private Fragment screen;

    @Before
    public void setUp() throws Exception {
        DeviceLogin.login();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(screen, "other").commitNow();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /** What FragmentDeviceOtherInfo receives from a row's progress poll. */
    @Subscribe
    public void onTaskProgress(MessageEvent.OtherTaskEvent event) {
        events.add(event);
    }

    /** The user-log export row, started as its dialog's OK does, reports rising progress up to 100. */
    @Test
    public void exportRowReportsProgressToItsEnd() throws Exception {
        ExportUserLog row = new ExportUserLog(screen);
        row.mExportStartTime = new Date(System.currentTimeMillis() - 3600 * 1000L);
        row.mExportEndTime = new Date();
        row.startSendCommand();
        DeviceLogin.await("export at 100 %", 15000,
                () -> !events.isEmpty() && events.get(events.size() - 1).getProgress() == 100);
        assertTrue(events.get(0).getProgress() < 100);
        for (MessageEvent.OtherTaskEvent e : events) {
            assertEquals(0, e.getErrorCode());
        }
    }

    /**
     * An import whose file is not on the USB disk ends the row with "file does not exist" (the
     * device's USB disk holds no fence file unless a fence export wrote one).
     */
    @Test
    public void importOfAbsentFileEndsInError() throws Exception {
        ImportFence row = new ImportFence(screen);
        row.startSendCommand();
        DeviceLogin.await("import ended", 5000, () -> row.mExportState == ExportState.COMPLETE_STATE);
        assertEquals(ErrorCode.FILE_IS_NOT_EXIST.getCode(), row.mCurrentResult);
    }

    /**
     * The CP4 upgrade, polled as BaseVersionEntity's timer does,
     * runs to 100 %, ends with the TASK_COMPLETE push and leaves the file's version on the device.
     */
    @Test
    public void upgradeReportsProgressToItsEnd() throws Exception {
        GeneralImpl general = GeneralImpl.getInstance();
        List<String> pushes = new CopyOnWriteArrayList<>();
        STNetDeviceCallback listener = (type, data, p1, p2) -> {
            if (data != null) {
                pushes.add(new String(data, StandardCharsets.UTF_8));
            }
        };
        BaseBiz.registerDevMsgCallback(listener);
        try {
            assertEquals(0, general.upgradeCP4());
            List<Integer> progress = new ArrayList<>();
            DeviceLogin.await("upgrade at 100 %", 15000, () -> {
                STResponseData r = (STResponseData) general.getUpgradeProcess(STNetDevUpgradeFileType.UPGRADE_CP4, 0);
                assertEquals(0, r.getError());
                progress.add(new JSONObject(r.getResponseStr()).getInt("PRO"));
                return progress.get(progress.size() - 1) == 100;
            });
            assertTrue(progress.get(0) < 100);
            DeviceLogin.await("TASK_COMPLETE push", 5000, () -> pushes.stream().anyMatch(
                    p -> p.contains("UPEVENTSTATUS") && p.contains("\"ERRORCODE\":88")));
            assertEquals("CP4_V1.0.4", general.queryVersionInfo().getCp4());
        } finally {
            BaseBiz.unRegisterDevMsgCallback(listener);
        }
    }
}
