package com.prirotor.mdvr.direct.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.GridView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.dx.mdvr.direct.R;
import com.prirotor.mdvr.direct.AppDriver;
import com.prirotor.mdvr.direct.DeviceLogin;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.InportExportEntity.BaseImportExportEntity;
import com.prirotor.mdvr.direct.InportExportEntity.UI.FragmentDeviceOtherInfo;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.fragment.FragmentDeviceHWConfig;
import com.prirotor.mdvr.direct.fragment.FragmentOBDUpgradeDialog;
import com.prirotor.mdvr.direct.fragment.FragmentProfile;
import com.prirotor.mdvr.direct.fragment.LoginDialogFragment;
import com.prirotor.mdvr.direct.maintenance.FragmentCaptureSlip;
import com.prirotor.mdvr.direct.maintenance.FragmentCamera;
import com.prirotor.mdvr.direct.maintenance.FragmentDeviceMaintenance;
import com.prirotor.mdvr.direct.maintenance.FragmentMainTainPhotoThumbnails;
import com.prirotor.mdvr.direct.maintenance.MaintainUploadService;
import com.prirotor.mdvr.direct.fragment.FragmentScreenshotPre;
import com.prirotor.mdvr.direct.util.CaptureUtils;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.versions.VersionManager;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.ibase.entity.TaskInfo;
import com.symetia.sdk2.biz.GeneralImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.mdvr.Mdvr;
import standin.platform.Platform;

/** Profile > Operations (maintenance), the hardware table and Profile > Other, as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class OperationsAndOtherJobsTest {

    /** A fresh app has no Other task running (static; the Other screen clears it when destroyed). */
    @Before
    public void noOtherTaskRunning() {
        BaseImportExportEntity.isExecuteFinished = true;
    }

    /** Operations > Login, name and password typed, Login: the button shows the name. */
    @Test
    public void maintenanceStaffLogin() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        FragmentDeviceMaintenance operations = operations(main);
        TextView loginButton = operations.getView().findViewById(R.id.btn_operations_maintain_login);
        assertEquals("fitter1", loginButton.getText().toString());
        assertEquals("fitter1", SharedPreferencesUtil.getInstance(main).getMainTainStaffName());
        assertTrue(operations.getView().findViewById(R.id.btn_operations_maintain_complete).isClickable());
    }

    /**
     * Operations > Take picture opens the phone camera screen with its preview running;
     * its browse button leads to the thumbnails. (The shot itself needs real camera frames.)
     */
    @Test
    public void maintenancePhotosOpenCameraThenThumbnails() throws Exception {
        phoneCamera();
        MainActivity main = AppDriver.mainActivity();
        FragmentDeviceMaintenance operations = operations(main);
        AppDriver.click(operations.getView().findViewById(R.id.btn_operates_maintain_take_picture));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the camera opens 200 ms after the screen shows
        FragmentCamera camera = (FragmentCamera) shown(profile(main));
        assertEquals(View.VISIBLE, camera.mFrameLayout.getVisibility());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        AppDriver.click(camera.getView().findViewById(R.id.btn_takepic_picture));
        idle();
        assertTrue(shown(profile(main)) instanceof FragmentMainTainPhotoThumbnails);
    }

    /** The camera screen shown again from the thumbnails still follows its tab: leaving Profile hides the preview. */
    @Test
    public void cameraShownAgainHidesWithItsTab() throws Exception {
        phoneCamera();
        MainActivity main = AppDriver.mainActivity();
        AppDriver.click(operations(main).getView().findViewById(R.id.btn_operates_maintain_take_picture));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        FragmentCamera camera = (FragmentCamera) shown(profile(main));
        AppDriver.click(camera.getView().findViewById(R.id.btn_takepic_picture));
        AppDriver.click(shown(profile(main)).getView().findViewById(R.id.btn_thumbnail_takepic));
        assertSame(camera, shown(profile(main)));
        AppDriver.click(main.findViewById(R.id.playback_linearLayout));
        assertEquals(View.GONE, camera.mSurfaceView.getVisibility());
    }

    /**
     * The phone camera opens only while its screen is in front: not when the screen is covered
     * before it opens, and only once when the screen comes back.
     */
    @Test
    public void maintenanceCameraOpensOnceWhileInFront() throws Exception {
        phoneCamera();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                AppDriver.logIn(AppDriver.launch(), "admin", "admin")).setup();
        idle();
        AppDriver.click(operations(screen.get()).getView().findViewById(R.id.btn_operates_maintain_take_picture));
        FragmentCamera camera = (FragmentCamera) shown(profile(screen.get()));
        screen.pause(); // covered before the camera opens 200 ms after the screen shows
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(ReflectionHelpers.getField(camera, "mCamera"));
        screen.resume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Camera opened = ReflectionHelpers.getField(camera, "mCamera");
        assertNotNull(opened);
        screen.pause().resume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertSame(opened, ReflectionHelpers.getField(camera, "mCamera"));
    }

    /**
     * Operations > Snapshot opens the channels' live preview; Capture saves a picture of
     * each channel, Browse shows them as thumbnails, and a tapped thumbnail opens its picture.
     */
    @Test
    public void channelSnapshotsAreCapturedAndBrowsed() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        FragmentDeviceMaintenance operations = operations(main);
        AppDriver.click(operations.getView().findViewById(R.id.btn_operations_camera_snot));
        idle();
        Fragment pre = shown(profile(main));
        assertTrue(pre instanceof FragmentScreenshotPre);
        View preview = pre.getView();
        AppDriver.surfacesCreated(preview);
        awaitLooper("channel 1 playing", () -> GlobalDataUtils.getInstance().getIsOpenStreamTag()[0]);
        AppDriver.click(preview.findViewById(R.id.btn_screenshot_capture));
        awaitLooper("the snapshots", () -> main.getString(R.string.snot_success).equals(ShadowToast.getTextOfLatestToast()));
        AppDriver.click(preview.findViewById(R.id.btn_screenshot_browse));
        idle();
        GridView grid = shown(profile(main)).getView().findViewById(R.id.gv_thumbnails);
        awaitLooper("the thumbnails", () -> grid.getChildCount() > 0);
        View picture = grid.getChildAt(0).findViewById(R.id.iv_show_pic_capture);
        assertTrue(picture.isShown() && picture.getWidth() > 0 && picture.getHeight() > 0);
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.tv_show_channelname).getVisibility());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        idle();
        assertTrue(shown(profile(main)) instanceof FragmentCaptureSlip);
    }

    /** Operations > Snapshot: the screen ends (logout, or the system) while Capture still runs; the app goes on. */
    @Test
    public void snapshotScreenEndsDuringCapture() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                AppDriver.logIn(AppDriver.launch(), "admin", "admin")).setup();
        idle();
        MainActivity main = screen.get();
        FragmentDeviceMaintenance operations = operations(main);
        AppDriver.click(operations.getView().findViewById(R.id.btn_operations_camera_snot));
        idle();
        View preview = shown(profile(main)).getView();
        AppDriver.surfacesCreated(preview);
        awaitLooper("channel 1 playing", () -> GlobalDataUtils.getInstance().getIsOpenStreamTag()[0]);
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            preview.findViewById(R.id.btn_screenshot_capture).performClick(); // its result waits for the looper
            screen.pause().stop().destroy();
            Thread.sleep(1000);
            DeviceLogin.await("the capture ended", 10000, () -> !runs(CaptureUtils.class));
            idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals("[]", crashes.toString());
    }

    /**
     * Operations > Verify checks the device's last minutes; the record dialog's Normal marks
     * them normal; the storage part lists each disk of the device with its state.
     */
    @Test
    public void deviceVerificationJudgesRecords() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        FragmentDeviceMaintenance operations = operations(main);
        AppDriver.click(operations.getView().findViewById(R.id.btn_operations_devices_verify));
        DeviceLogin.await("record dialog", 10000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_operations_record_normal) != null);
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_operations_record_normal));
        idle();
        TextView status = operations.getView().findViewById(R.id.tv_device_verify_video_status);
        assertEquals(main.getString(R.string.tv_device_status_normal), status.getText().toString());
        // the storage part lists the device's disks (device.json DISKS), the hard disk with its health
        ListView storage = operations.getView().findViewById(R.id.lv_device_verify_memory_status);
        String normal = main.getString(R.string.opertaions_storage_device_normal);
        String[] disks = {main.getString(R.string.operations_hard_disk) + ":" + normal + "、" + main.getString(R.string.operations_health),
                main.getString(R.string.operations_sd_card) + ":" + normal, main.getString(R.string.operations_u_disk) + ":" + normal};
        assertEquals(disks.length, storage.getCount());
        for (int i = 0; i < disks.length; i++) {
            TextView row = AppDriver.shownRow(storage, i).findViewById(R.id.tv_storage_dialog_storage_device);
            assertTrue(row.isShown());
            assertEquals(disks[i], row.getText().toString());
        }
    }

    /**
     * Operations > Complete exports the device's operation log to the phone; the complete
     * dialog's OK packs the maintenance files, the size dialog's OK queues the package, and the
     * upload service sends it over FTP to the maintenance platform, which records it.
     */
    @Test
    public void finishMaintenanceUploadsPackage() throws Exception {
        Platform platform = Platform.start();
        MainActivity main = AppDriver.mainActivity();
        SharedPreferencesUtil.getInstance(main).setMaintainServerIP(Platform.HOST);
        assertEquals(0, GeneralImpl.getInstance().setMDVRConfig("{\"MDVR\":{\"RIP\":{\"CARNUM\":\"BUS-0042\"}}}"));
        FragmentDeviceMaintenance operations = operations(main, String.valueOf(platform.port()));
        awaitLooper("car number", () -> "BUS-0042".equals(GlobalDataUtils.getInstance().getCarNumber()));
        AppDriver.click(operations.getView().findViewById(R.id.btn_operations_maintain_complete));
        awaitLooper("complete dialog", () -> dialogWith(R.id.btn_operations_ok) != null);
        Dialog complete = dialogWith(R.id.btn_operations_ok);
        ((EditText) complete.findViewById(R.id.maintain_dialog_desc)).setText("Camera 2 refitted");
        AppDriver.click(complete.findViewById(R.id.btn_operations_ok));
        awaitLooper("size dialog", () -> dialogWith(R.id.common_ok_btn) != null);
        AppDriver.click(dialogWith(R.id.common_ok_btn).findViewById(R.id.common_ok_btn));

        List<TaskInfo> tasks = SharedPreferencesUtil.getInstance(main).getTaskInfosList();
        TaskInfo task = tasks.get(tasks.size() - 1);
        assertEquals("fitter1", task.getUserName());
        File zip = new File(Constant.SAVE_LAST_FILES_PATH + task.getFilePath());
        List<String> names = new ArrayList<>();
        try (ZipFile z = new ZipFile(zip)) {
            z.stream().forEach(e -> names.add(new File(e.getName()).getName()));
        }
        assertTrue(names.toString(), names.contains("Operate_Record.txt") && names.contains("Maintain_Record.txt"));
        byte[] packed = Files.readAllBytes(zip.toPath());

        // the service WifiListActivity started (Robolectric records startService without creating it)
        ServiceController<MaintainUploadService> service = Robolectric.buildService(MaintainUploadService.class).create();
        try {
            awaitLooper("upload recorded", () -> platform.repairRecords().keySet().stream()
                    .anyMatch(p -> p.endsWith("/" + task.getFilePath())));
        } finally {
            service.destroy();
        }
        for (Map.Entry<String, byte[]> e : platform.repairRecords().entrySet()) {
            if (e.getKey().endsWith("/" + task.getFilePath())) {
                assertTrue(Arrays.equals(packed, e.getValue()));
            }
        }
    }

    /**
     * HW config lists each configured accessory and whether the device finds it. Its table
     * file goes to the USB disk; with the super password (device.json SUPERPWD 888888; a wrong one
     * refused) the table takes the accessories the device finds; the import brings the file's
     * table back; after a change of the super password the old one is refused.
     */
    @Test
    public void hardwareTableShowsConfiguredAccessories() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        FragmentDeviceHWConfig table = (FragmentDeviceHWConfig) open(main, R.id.profile_left_hwconfig_table_relativeLayout);
        ViewGroup page = (ViewGroup) table.getView();
        View task = page.getChildAt(1);
        TableLayout rows = (TableLayout) ((ViewGroup) page.getChildAt(2)).getChildAt(0);
        DeviceLogin.await("table", 5000, () -> rows.getChildCount() == 2);
        assertRow(rows.getChildAt(0), "485-2 " + main.getString(R.string.realtime_tempstatus), main.getString(R.string.tv_device_status_normal));
        assertRow(rows.getChildAt(1), "485-2 " + main.getString(R.string.realtime_oilstatus), main.getString(R.string.tv_device_status_not_normal));
        hwCommand(page, R.string.hwconfig_export);
        awaitSuccess(main, task);
        String refused = main.getString(ErrorCode.parseCode(ErrorCode.NAME_OR_PASSWORD_FAILED.getCode()));
        hwCommand(page, R.string.hwconfig_take_found_accessories, "000000");
        DeviceLogin.await("wrong super password refused", 5000, () -> refused.equals(
                ((TextView) task.findViewById(R.id.export_alarm_log_error_info_textview)).getText().toString()));
        hwCommand(page, R.string.hwconfig_take_found_accessories, "888888");
        awaitSuccess(main, task);
        DeviceLogin.await("the table taking the found accessories", 5000, () -> rows.getChildCount() == 1);
        assertRow(rows.getChildAt(0), "485-2 " + main.getString(R.string.realtime_tempstatus), main.getString(R.string.tv_device_status_normal));
        hwCommand(page, R.string.hwconfig_import);
        awaitSuccess(main, task);
        DeviceLogin.await("the exported table back", 5000, () -> rows.getChildCount() == 2);
        hwCommand(page, R.string.hwconfig_change_super_password, "888888", "123456", "123456");
        awaitSuccess(main, task);
        hwCommand(page, R.string.hwconfig_take_found_accessories, "888888");
        DeviceLogin.await("old super password refused", 5000, () -> refused.equals(
                ((TextView) task.findViewById(R.id.export_alarm_log_error_info_textview)).getText().toString()));
    }

    /** Other > export alarm log, whole log chosen in its dialog, ends in success. */
    @Test
    public void exportAlarmLogFromItsDialog() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        FragmentDeviceOtherInfo other = (FragmentDeviceOtherInfo) open(main, R.id.profile_left_other_info_relativeLayout);
        View row = start(other, R.string.export_alarm_log);
        awaitSuccess(main, row);
    }

    /** Other > import param config takes the USB disk's configuration into the device. */
    @Test
    public void importParamConfigFromUsb() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        assertEquals(0, GeneralImpl.getInstance().setMDVRConfig("{\"MDVR\":{\"GSP\":{\"TM\":2}}}"));
        FragmentDeviceOtherInfo other = (FragmentDeviceOtherInfo) open(main, R.id.profile_left_other_info_relativeLayout);
        View row = start(other, R.string.import_params_config);
        awaitSuccess(main, row);
        assertEquals(1, config("GSP", "TM")); // the USB disk's CONFIG file holds GSP.TM 1
    }

    /**
     * Other > export blackbox, whole range, ends in success; export image, through its
     * channel dialog (channels 0 and 2 ticked), writes the images to the USB disk.
     */
    @Test
    public void exportBlackboxAndImages() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        FragmentDeviceOtherInfo other = (FragmentDeviceOtherInfo) open(main, R.id.profile_left_other_info_relativeLayout);
        awaitSuccess(main, start(other, R.string.export_black_box_file));
        View row = row(other, R.string.export_image);
        AppDriver.click(row.findViewById(R.id.export_alarm_log_imageview));
        idle();
        Dialog dialog = ((DialogFragment) other.getChildFragmentManager().findFragmentByTag(BaseImportExportEntity.TAG)).getDialog();
        ListView channels = dialog.findViewById(R.id.listview);
        for (int i : new int[]{0, 2}) {
            assertTrue(channels.getChildAt(i).isShown());
            channels.performItemClick(channels.getChildAt(i), i, i);
        }
        AppDriver.click(dialog.findViewById(R.id.common_ok_btn));
        idle();
        awaitSuccess(main, row);
        assertTrue(Mdvr.running().fact("USB").getAsJsonObject("FILES").has("IMAGE"));
    }

    /** Other > export board params to USB, then import board params from it. */
    @Test
    public void boardParamsExportThenImport() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        FragmentDeviceOtherInfo other = (FragmentDeviceOtherInfo) open(main, R.id.profile_left_other_info_relativeLayout);
        awaitSuccess(main, start(other, R.string.export_traffic_statistics_parameter));
        awaitSuccess(main, start(other, R.string.import_traffic_statistics_parameter));
    }

    /**
     * Other > import AI MP3 (a row of the client build that sets the school-bus flag)
     * imports the USB disk's MP3 file.
     */
    @Test
    public void importAiMp3() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        VersionManager.common_other_showOthersTurkeyXiaoche = true;
        try {
            FragmentDeviceOtherInfo other = (FragmentDeviceOtherInfo) open(main, R.id.profile_left_other_info_relativeLayout);
            awaitSuccess(main, start(other, R.string.import_ai_mp3));
        } finally {
            VersionManager.common_other_showOthersTurkeyXiaoche = false;
        }
    }

    /**
     * Other > restore defaults, with the user's password, puts the device's settings back;
     * then reboot. Each row ends in success as soon as the device has answered.
     */
    @Test
    public void restoreDefaultsWithPasswordThenReboot() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        assertEquals(0, GeneralImpl.getInstance().setMDVRConfig("{\"MDVR\":{\"RIP\":{\"DEVP\":3}}}"));
        FragmentDeviceOtherInfo other = (FragmentDeviceOtherInfo) open(main, R.id.profile_left_other_info_relativeLayout);
        View row = row(other, R.string.restore_default_setting);
        AppDriver.click(row.findViewById(R.id.export_alarm_log_imageview));
        idle();
        Dialog dialog = ((DialogFragment) other.getChildFragmentManager().findFragmentByTag("dialog")).getDialog();
        ((EditText) dialog.findViewById(R.id.restore_pwd_edit)).setText("admin");
        AppDriver.click(dialog.findViewById(R.id.common_ok_btn));
        DeviceLogin.await("defaults", 5000, () -> config("RIP", "DEVP") == 0);
        awaitSuccess(main, row, 3000);
        awaitSuccess(main, start(other, R.string.reboot_device), 3000);
    }

    /** Other > Test alarm 1 passes the alarm message to the device, which takes it. */
    @Test
    public void testAlarmReachesDevice() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        FragmentDeviceOtherInfo other = (FragmentDeviceOtherInfo) open(main, R.id.profile_left_other_info_relativeLayout);
        AppDriver.click(other.getView().findViewById(R.id.testAlarm1));
        idle();
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
    }

    /** Other > OBD upgrade: an engine ID set, the dialog closed before the device answers; the app goes on. */
    @Test
    public void obdEngineIdAnsweredAfterTheDialogClosed() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        DialogFragment obd = obdDialog(main);
        ((EditText) obd.getDialog().findViewById(R.id.obd_upgrade_engine_type_edittext)).setText("0x1A");
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            synchronized (Mdvr.running()) { // the device answers once the dialog is closed
                AppDriver.click(obd.getDialog().findViewById(R.id.obd_upgrade_set_button));
                obd.dismiss();
                idle();
            }
            DeviceLogin.await("the request answered", 10000, () -> !runs(FragmentOBDUpgradeDialog.class));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals("26", Mdvr.running().fact("OBD").get("ENGINE").getAsString());
        assertEquals("[]", crashes.toString());
    }

    /** Other > OBD upgrade: the dialog closed (back) before it asks the device for progress asks nothing. */
    @Test
    public void obdUpgradeDialogClosedBeforeItsPolls() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        DialogFragment obd = obdDialog(main);
        confirmUpgrade(main, obd);
        Thread.sleep(1000); // the device takes the file at once; the dialog polls 4 s after that
        obd.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        obd.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(obd.isAdded());
        DeviceLogin.await("the dialog's work ended", 10000, () -> !runs(FragmentOBDUpgradeDialog.class));
    }

    /** Other > OBD upgrade, the device's web port not answering the upload: the panel shows the failure and Close. */
    @Test
    public void obdUpgradeUploadFailureShown() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        DialogFragment obd = obdDialog(main);
        ReflectionHelpers.setField(obd, "ip", DeviceLogin.IP + ":1"); // nothing listens there
        confirmUpgrade(main, obd);
        TextView state = obd.getDialog().findViewById(R.id.obd_upgrade_upgrading_state_textview);
        DeviceLogin.await("the failure shown", 10000, () -> main.getString(R.string.obd_upgrade_fail).equals(state.getText().toString()));
        assertTrue(obd.getDialog().findViewById(R.id.obd_upgrade_upgrading_colse_button).isShown());
    }

    /** Puts the listed vehicle's upgrade file on the phone, then OK and its confirmation. */
    private static void confirmUpgrade(MainActivity main, DialogFragment obd) throws Exception {
        File bin = new File(Environment.getExternalStorageDirectory(), "OBD/Upgrade/HINO_500_2018_7.7L.bin");
        bin.getParentFile().mkdirs();
        Files.write(bin.toPath(), new byte[]{1, 2, 3, 4});
        AppDriver.click(obd.getDialog().findViewById(R.id.ok_btn));
        DialogFragment confirm = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("OBDUpgradeDialog");
        AppDriver.click(confirm.getDialog().findViewById(R.id.common_ok_btn));
    }

    /**
     * Other > OBD upgrade (a row of devices on the old file system, FSV 0; the stand-in reports 1),
     * its vehicles listed; the app asks the device's web port (the stand-in's).
     */
    private static DialogFragment obdDialog(MainActivity main) throws Exception {
        ReflectionHelpers.setField(GlobalDataUtils.getInstance().getLoginResult(), "fileSystemVersion", 0);
        ((MyApp) main.getApplication()).setIp(DeviceLogin.IP + ":" + Integer.getInteger("mdvr.standin.webport", 80));
        FragmentDeviceOtherInfo other = (FragmentDeviceOtherInfo) open(main, R.id.profile_left_other_info_relativeLayout);
        AppDriver.click(row(other, R.string.obd_upgrade).findViewById(R.id.export_alarm_log_imageview));
        DialogFragment obd = (DialogFragment) other.getChildFragmentManager().findFragmentByTag("obd");
        Spinner brands = obd.getDialog().findViewById(R.id.obd_upgrade_brands_spinner);
        DeviceLogin.await("the vehicles", 5000, () -> brands.getCount() > 0);
        return obd;
    }

    /** The phone has a camera (camera 0). */
    private static void phoneCamera() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
    }

    /** Whether some thread still runs code of this class. */
    private static boolean runs(Class<?> type) {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(type.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static FragmentProfile profile(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentProfile) {
                return (FragmentProfile) f;
            }
        }
        throw new AssertionError("no Profile tab");
    }

    /** Profile > Operations, logged in as maintenance staff through its Login dialog. */
    private static FragmentDeviceMaintenance operations(MainActivity main) {
        return operations(main, "8088");
    }

    private static FragmentDeviceMaintenance operations(MainActivity main, String platformPort) {
        FragmentDeviceMaintenance operations = (FragmentDeviceMaintenance) open(main, R.id.profile_left_operations_relativeLayout);
        AppDriver.click(operations.getView().findViewById(R.id.btn_operations_maintain_login));
        idle();
        Dialog dialog = ((LoginDialogFragment) operations.getFragmentManager().findFragmentByTag("Login")).getDialog();
        ((EditText) dialog.findViewById(R.id.et_operations_username)).setText("fitter1");
        ((EditText) dialog.findViewById(R.id.et_operations_pwd)).setText("secret");
        ((EditText) dialog.findViewById(R.id.et_operations_port)).setText(platformPort);
        AppDriver.click(dialog.findViewById(R.id.btn_operations_login));
        idle();
        return operations;
    }

    /** Clicks a row of the Profile menu and returns the child it shows. */
    private static Fragment open(MainActivity main, int menuRow) {
        FragmentProfile profile = profile(main);
        AppDriver.click(profile.getView().findViewById(menuRow));
        idle();
        return shown(profile);
    }

    private static Fragment shown(FragmentProfile profile) {
        for (Fragment f : profile.getChildFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        throw new AssertionError("no child shown");
    }

    /**
     * Taps the HW config page's button with these words and, in the super-password dialog it
     * opens, types the password (or the old, new and confirm ones) and taps OK.
     */
    private static void hwCommand(ViewGroup page, int words, String... passwords) {
        ViewGroup buttons = (ViewGroup) page.getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (page.getContext().getString(words).equals(((TextView) buttons.getChildAt(i)).getText().toString())) {
                AppDriver.click(buttons.getChildAt(i));
            }
        }
        if (passwords.length == 0) {
            return;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] fields = passwords.length == 1 ? new int[]{R.id.hwconfig_super_input_password_et} : new int[]{
                R.id.hwconfig_super_old_password_et, R.id.hwconfig_super_new_password_et, R.id.hwconfig_super_sure_password_et};
        for (int i = 0; i < fields.length; i++) {
            EditText field = dialog.findViewById(fields[i]);
            assertTrue(field.isShown());
            field.setText(passwords[i]);
        }
        AppDriver.click(dialog.findViewById(R.id.hwconfig_super_input_ok_btn));
    }

    /** The Other table's row with this title. */
    private static View row(Fragment other, int titleId) {
        TableLayout table = other.getView().findViewById(R.id.tableLayout);
        String title = other.getString(titleId);
        for (int i = 0; i < table.getChildCount(); i++) {
            View row = table.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.export_alarm_log_textview)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Taps the row's icon and OK in the dialog it opens. */
    private static View start(Fragment other, int titleId) {
        View row = row(other, titleId);
        AppDriver.click(row.findViewById(R.id.export_alarm_log_imageview));
        idle();
        DialogFragment dialog = (DialogFragment) other.getChildFragmentManager().findFragmentByTag(BaseImportExportEntity.TAG);
        AppDriver.click(dialog.getDialog().findViewById(R.id.common_ok_btn));
        idle();
        return row;
    }

    private static void awaitSuccess(MainActivity main, View row) throws Exception {
        awaitSuccess(main, row, 30000);
    }

    private static void awaitSuccess(MainActivity main, View row, long millis) throws Exception {
        TextView result = row.findViewById(R.id.export_alarm_log_error_info_textview);
        String success = main.getString(ErrorCode.parseCode(ErrorCode.SUCCESS.getCode()));
        String executing = main.getString(ErrorCode.parseCode(ErrorCode.EXECUTING.getCode()));
        try {
            DeviceLogin.await("row result", millis, () -> !executing.equals(result.getText().toString())
                    && result.getText().length() > 0);
        } catch (AssertionError e) {
            throw new AssertionError("row result still '" + result.getText() + "', progress "
                    + ((TextView) row.findViewById(R.id.export_alarm_log_schedule_textview)).getText(), e);
        }
        assertEquals(success, result.getText().toString());
    }

    private static void assertRow(View row, String name, String value) {
        assertEquals(name, ((TextView) row.findViewById(R.id.base_info_name)).getText().toString());
        assertEquals(value, ((TextView) row.findViewById(R.id.base_info_value)).getText().toString());
    }

    /** A number of the device's MDVR configuration, read through GeneralImpl. */
    private static int config(String group, String key) {
        String reply = GeneralImpl.getInstance().getMDVRConfig(
                "{\"MDVR\":{\"" + group + "\":{\"" + key + "\":\"?\"}}}").getResponseStr();
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(-?\\d+)").matcher(reply);
        assertTrue(reply, m.find());
        return Integer.parseInt(m.group(1));
    }

    /** The showing dialog that holds this view, if any. */
    private static Dialog dialogWith(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(id) != null ? d : null;
    }

    /** Waits (up to 25 s) while the main looper's clock moves on, for work posted with a delay. */
    private static void awaitLooper(String what, Callable<Boolean> condition) throws Exception {
        DeviceLogin.await(what, 25000, () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.call();
        });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
