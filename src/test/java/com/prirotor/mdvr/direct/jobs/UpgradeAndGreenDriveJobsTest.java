package com.prirotor.mdvr.direct.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.prirotor.mdvr.direct.AppDriver;
import com.prirotor.mdvr.direct.DeviceLogin;
import com.prirotor.mdvr.direct.GreenDriveBehaviorService;
import com.prirotor.mdvr.direct.LoadGuideActivity;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.fragment.FragmentDeviceGreenDrive;
import com.prirotor.mdvr.direct.fragment.FragmentDeviceVersionInfo;
import com.prirotor.mdvr.direct.fragment.FragmentGDSExportLoadingDialog;
import com.prirotor.mdvr.direct.fragment.FragmentIPCUpgradeDialog;
import com.prirotor.mdvr.direct.fragment.FragmentUpgradeLoadingDialog;
import com.prirotor.mdvr.direct.p2common.FragmentP2UpgradeDialog;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.rwatch.MultiRwatchUpgradeActivity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.soundLightAlarm.MultiSLAUpgradeActivity;
import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.symetia.sdk2.biz.GeneralImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Module upgrades from the version table, and the green-driving screen. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeAndGreenDriveJobsTest {

    /** The CP4 row's upgrade icon, confirmed, runs the upgrade under the loading dialog. */
    @Test
    public void cp4UpgradeFromVersionTable() throws Exception {
        MainActivity main = versionTable();
        View row = row(main, R.string.cp4_version);
        awaitText(row, R.id.text_version_1, GeneralImpl.getInstance().queryVersionInfo().getCp4());
        AppDriver.click(row.findViewById(R.id.img_upgrade_1));
        FragmentCommonDialog confirm = (FragmentCommonDialog) await("confirm dialog",
                () -> versionFragment(main).getChildFragmentManager().findFragmentByTag("dialog"));
        AppDriver.click(confirm.getDialog().findViewById(com.dx.mdvr.direct.R.id.common_ok_btn));
        await("loading dialog", () -> main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentUpgradeLoadingDialog).findFirst().orElse(null));
        // the result stays on the dialog for 10 s, then the row shows it and the versions are re-read
        String done = main.getString(ErrorCode.parseCode(ErrorCode.TASK_COMPLETE.getCode()));
        awaitClock(() -> done.equals(text(row, R.id.text_error_1)));
        awaitText(row, R.id.text_version_1, "CP4_V1.0.4");
        assertEquals("CP4_V1.0.4", GeneralImpl.getInstance().queryVersionInfo().getCp4());
    }

    /** The IPC row opens the camera list; the checked camera is upgraded and re-read. */
    @Test
    public void ipcCameraUpgrade() throws Exception {
        MainActivity main = versionTable();
        View row = row(main, R.string.ipc_name);
        DeviceLogin.await("IPC row", 15000, row::isShown);
        AppDriver.click(row.findViewById(R.id.img_upgrade_1));
        FragmentIPCUpgradeDialog dialog = shown(main, FragmentIPCUpgradeDialog.class);
        ListView cameras = dialog.getDialog().findViewById(R.id.ipc_listview);
        await("camera list", () -> cameras.getAdapter() != null && cameras.getAdapter().getCount() == 1 ? 1 : null);
        View camera = item(cameras);
        assertEquals("3", text(camera, R.id.ipc_upgrade_ch_tv));
        AppDriver.click(AppDriver.shownRow(cameras, 0).findViewById(R.id.ipc_upgrade_cb));
        AppDriver.click(dialog.getDialog().findViewById(com.dx.mdvr.direct.R.id.ok_btn));
        confirm(main);
        String done = main.getString(ErrorCode.parseCode(ErrorCode.TASK_COMPLETE.getCode()));
        DeviceLogin.await("IPC upgraded", 20000, () -> done.equals(text(item(cameras), R.id.ipc_upgrade_result_tv))
                && "IPC_V3.2.2".equals(text(item(cameras), R.id.ipc_upgrade_current_version_tv)));
    }

    /**
     * The P2 row lists the counters the device has; cancelling a TOF upgrade's confirmation keeps the
     * list; the checked one is upgraded and re-read.
     */
    @Test
    public void p2CounterUpgrade() throws Exception {
        MainActivity main = versionTable();
        View row = row(main, R.string.p2_name);
        DeviceLogin.await("P2 row", 15000, () -> row.getVisibility() == View.VISIBLE);
        AppDriver.click(row.findViewById(R.id.img_upgrade_1));
        FragmentP2UpgradeDialog dialog = shown(main, FragmentP2UpgradeDialog.class);
        ListView counters = dialog.getDialog().findViewById(R.id.p2_listview);
        assertEquals(1, counters.getAdapter().getCount());
        View counter = item(counters);
        assertEquals("P2_V1.1.0", text(counter, R.id.p2_upgrade_current_version_tv));
        AppDriver.click(AppDriver.shownRow(counters, 0).findViewById(R.id.p2_upgrade_cb));
        AppDriver.click(dialog.getDialog().findViewById(R.id.ok_p2_tof_btn));
        AppDriver.click(shown(main, FragmentCommonDialog.class).getDialog().findViewById(com.dx.mdvr.direct.R.id.common_cancel_btn));
        idle();
        assertTrue("cancelling the TOF confirmation keeps the counter list", dialog.isAdded() && dialog.getDialog().isShowing());
        AppDriver.click(dialog.getDialog().findViewById(com.dx.mdvr.direct.R.id.ok_btn));
        confirm(main);
        String done = main.getString(ErrorCode.parseCode(ErrorCode.SUCCESS.getCode()));
        DeviceLogin.await("P2 upgraded", 15000, () -> done.equals(text(item(counters), R.id.p2_upgrade_result_tv))
                && "P2_V1.1.1".equals(text(item(counters), R.id.p2_upgrade_current_version_tv)));
    }

    /** The R-watch row opens the unit list; the checked unit is upgraded and re-read. */
    @Test
    public void rwatchUpgrade() throws Exception {
        MainActivity main = versionTable();
        View row = row(main, R.string.rwatch_version);
        DeviceLogin.await("R-watch row", 15000, row::isShown);
        AppDriver.click(row.findViewById(R.id.img_upgrade_1));
        MultiRwatchUpgradeActivity screen = AppDriver.follow(main, MultiRwatchUpgradeActivity.class);
        View unit = unit(screen, GeneralImpl.getInstance().queryVersionInfo().getRwatch());
        AppDriver.click(unit.findViewById(R.id.checkbox));
        AppDriver.click(screen.findViewById(R.id.ok_btn));
        String done = main.getString(ErrorCode.parseCode(ErrorCode.TASK_COMPLETE.getCode()));
        awaitText(unit, R.id.text_result, done);
        // 15 s after the last result the screen reads the versions again
        awaitClock(() -> "RW_V1.2.0".equals(text(unit, R.id.text_version)));
    }

    /**
     * The sound-light alarm row lists the left and right units; both are upgraded and
     * their rows then show the version the device reports.
     */
    @Test
    public void soundLightAlarmUpgrade() throws Exception {
        MainActivity main = versionTable();
        View row = row(main, R.string.sound_light_alarm_name);
        DeviceLogin.await("sound-light alarm row", 15000, row::isShown);
        AppDriver.click(row.findViewById(R.id.img_upgrade_1));
        MultiSLAUpgradeActivity screen = AppDriver.follow(main, MultiSLAUpgradeActivity.class);
        View left = unit(screen, GeneralImpl.getInstance().queryVersionInfo().getLeftSoundLightAlarm());
        ViewGroup units = screen.findViewById(R.id.tabLayout);
        assertEquals(2, units.getChildCount());
        // checking one side checks the other
        AppDriver.click(left.findViewById(R.id.checkbox));
        AppDriver.click(screen.findViewById(R.id.ok_btn));
        String done = main.getString(ErrorCode.parseCode(ErrorCode.TASK_COMPLETE.getCode()));
        awaitText(units.getChildAt(0), R.id.text_result, done);
        awaitText(units.getChildAt(1), R.id.text_result, done);
        DeviceVersionInfoEntity versions = GeneralImpl.getInstance().queryVersionInfo();
        assertEquals("SLA_V1.0.1", versions.getLeftSoundLightAlarm());
        assertEquals("SLA_V1.0.1", versions.getRightSoundLightAlarm());
        // 15 s after the last result the screen reads the versions again
        awaitClock(() -> "SLA_V1.0.1".equals(text(units.getChildAt(0), R.id.text_version))
                && "SLA_V1.0.1".equals(text(units.getChildAt(1), R.id.text_version)));
    }

    /**
     * Green driving opens on its base info, with the GDS box's version from the device; the
     * OBD readings, six-axis values and driving alarms come from the device's status uploads.
     */
    @Test
    public void greenDriveShowsDeviceData() throws Exception {
        MainActivity main = greenDrive();
        View screen = main.getWindow().getDecorView();
        awaitText(screen, R.id.base_info_gds_version, GeneralImpl.getInstance().queryVersionInfo().getGds());
        String normal = main.getString(R.string.green_drive_obd_status_normal);
        DeviceLogin.await("OBD and six-axis normal", 15000,
                () -> text(screen, R.id.base_info_module_status).split(normal, -1).length == 4);
        AppDriver.click(main.findViewById(R.id.green_drive_obd_data));
        awaitText(screen, R.id.obd_data_rotation_speed, "1850.00");
        AppDriver.click(main.findViewById(R.id.green_drive_sixaxis_data));
        awaitText(screen, R.id.sixaxis_data_axis_z, "0.98 " + main.getString(R.string.zhou_unit_g));
        AppDriver.click(main.findViewById(R.id.green_drive_driving_behavior));
        for (int count : new int[]{R.id.gds_driveraction_rapidacc_count_tv, R.id.gds_driveraction_rapiddec_count_tv,
                R.id.gds_driveraction_idleStop_count_tv, R.id.gds_driveraction_batteryabnormal_count_tv}) {
            awaitText(screen, count, "1");
        }
    }

    /** A config file on the phone goes to the device and comes back from it. */
    @Test
    public void gdsConfigRemoteImportThenExport() throws Exception {
        File dir = new File(Constant.SDCARD_ROOT_PATH + "GDS/MDVR/Config");
        dir.mkdirs();
        File mine = new File(dir, "fleet.gdp");
        Files.write(mine.toPath(), "GDS fleet config v7".getBytes(StandardCharsets.UTF_8));
        MainActivity main = greenDrive();
        AppDriver.click(main.findViewById(R.id.green_drive_import_confile));
        String done = main.getString(ErrorCode.parseCode(ErrorCode.TASK_COMPLETE.getCode()));
        configOperation(main, R.id.remote_import_config_imageview);
        awaitText(main.getWindow().getDecorView(), R.id.remote_import_config_error_info_textview, done);
        assertTrue(mine.delete());
        configOperation(main, R.id.remote_export_config_imageview);
        awaitText(main.getWindow().getDecorView(), R.id.remote_export_config_error_info_textview, done);
        assertEquals("GDS fleet config v7",
                new String(Files.readAllBytes(new File(dir, "config.gdp").toPath()), StandardCharsets.UTF_8));
    }

    /** Remote import without a config file on the phone says so and starts nothing. */
    @Test
    public void gdsConfigRemoteImportWithoutFile() throws Exception {
        File dir = new File(Constant.SDCARD_ROOT_PATH + "GDS/MDVR/Config");
        File[] old = dir.listFiles();
        for (File f : old == null ? new File[0] : old) {
            f.delete();
        }
        MainActivity main = greenDrive();
        AppDriver.click(main.findViewById(R.id.green_drive_import_confile));
        configOperation(main, R.id.remote_import_config_imageview);
        assertEquals(main.getString(R.string.green_drive_file_remote_import_empty),
                text(main.getWindow().getDecorView(), R.id.remote_import_config_error_info_textview));
    }

    /** The GDS firmware upgrade from the device's USB disk gives the box the file's version. */
    @Test
    public void gdsFirmwareUpgradeFromUsb() throws Exception {
        MainActivity main = greenDrive();
        AppDriver.click(main.findViewById(R.id.green_drive_gds_upgrade));
        AppDriver.click(main.findViewById(R.id.btn_gds_upgrade));
        confirmIn(greenDriveFragment(main));
        awaitText(main.getWindow().getDecorView(), R.id.gds_upgrade_error_prompt_tv,
                main.getString(ErrorCode.parseCode(ErrorCode.TASK_COMPLETE.getCode())));
        DeviceLogin.await("GDS upgraded", 20000,
                () -> "GDS_V2.1.1".equals(GeneralImpl.getInstance().queryVersionInfo().getGds()));
    }

    /** Remote: a GDS program on the phone goes to the box, which then runs its version. */
    @Test
    public void gdsRemoteUpgradeFromPhone() throws Exception {
        byte[] program = "GDS program 2.2".getBytes(StandardCharsets.UTF_8);
        File dir = new File(Constant.SDCARD_ROOT_PATH + "GDS/MDVR/OBD");
        dir.mkdirs();
        Files.write(new File(dir, "gds_v22.CRC").toPath(), program);
        CRC32 crc = new CRC32();
        crc.update(program);
        MainActivity main = greenDrive();
        View screen = main.getWindow().getDecorView();
        AppDriver.click(main.findViewById(R.id.green_drive_gds_upgrade));
        ((Spinner) main.findViewById(R.id.gds_upgrade_type_sp)).setSelection(1);
        idle();
        tap(main.findViewById(R.id.btn_gds_upgrade));
        confirmIn(greenDriveFragment(main));
        awaitText(screen, R.id.gds_upgrade_error_prompt_tv,
                main.getString(ErrorCode.parseCode(ErrorCode.TASK_COMPLETE.getCode())));
        AppDriver.click(main.findViewById(R.id.green_drive_base_info));
        awaitText(screen, R.id.base_info_gds_version, String.format("GDS_%08X", crc.getValue()));
    }

    /** OBD: a calibration package from the phone goes to the OBD; its progress runs to the end. */
    @Test
    public void obdRemoteUpgradeRunsToTheEnd() throws Exception {
        MainActivity main = obdUpgradeOf("truck.zip", "");
        FragmentGDSExportLoadingDialog loading = shown(main, FragmentGDSExportLoadingDialog.class);
        TextView percent = loading.getDialog().findViewById(R.id.progress_value_textview);
        DeviceLogin.await("progress under way", 15000, () -> percent.getText().toString().matches("[1-9][0-9]?%"));
        awaitText(main.getWindow().getDecorView(), R.id.obd_upgrade_error_result_tv,
                main.getString(ErrorCode.parseCode(ErrorCode.TASK_COMPLETE.getCode())));
    }

    /** OBD: a package that keeps its files in a folder is offered and runs as well. */
    @Test
    public void obdRemoteUpgradeFromPackageWithFolder() throws Exception {
        MainActivity main = obdUpgradeOf("bus.zip", "bus/");
        awaitText(main.getWindow().getDecorView(), R.id.obd_upgrade_error_result_tv,
                main.getString(ErrorCode.parseCode(ErrorCode.TASK_COMPLETE.getCode())));
    }

    /** The loading tutorial (Chinese builds) opens the guide page. */
    @Test
    @Config(qualifiers = "+zh-rCN")
    public void loadingTutorial() throws Exception {
        MainActivity main = greenDrive();
        AppDriver.click(main.findViewById(R.id.green_drive_loading_tutorial));
        LoadGuideActivity guide = AppDriver.follow(main, LoadGuideActivity.class);
        WebView page = guide.findViewById(R.id.gds_driver_loadcourse_wv);
        String url = shadowOf(page).getLastLoadedUrl();
        File html = new File(url.replaceFirst("^file:/+", "/"));
        assertTrue(new String(Files.readAllBytes(html.toPath()), StandardCharsets.UTF_8).contains("OBD socket"));
    }

    // ---------------------------------------------------------------- helpers

    /** Puts an OBD package on the phone (its files under folder) and starts its upgrade from Green drive. */
    private static MainActivity obdUpgradeOf(String name, String folder) throws Exception {
        File dir = new File(Constant.SDCARD_ROOT_PATH + "GDS/MDVR/OBD");
        dir.mkdirs();
        // the engine types the package covers (hex code, name) and its program
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, name)))) {
            zip.putNextEntry(new ZipEntry(folder + "types.txt"));
            zip.write("1A,Diesel 6.7L\n".getBytes(StandardCharsets.US_ASCII));
            zip.putNextEntry(new ZipEntry(folder + name.replace(".zip", ".bin")));
            zip.write(new byte[]{1, 2, 3, 4});
        }
        MainActivity main = greenDrive();
        AppDriver.click(main.findViewById(R.id.green_drive_obd_upgrade));
        FragmentDeviceGreenDrive fragment = greenDriveFragment(main);
        tap(fragment.getView().findViewById(com.dx.mdvr.direct.R.id.ok_btn));
        confirmIn(fragment);
        return main;
    }

    /** MainActivity at Profile > Green driving. */
    private static MainActivity greenDrive() throws Exception {
        // the service MainActivity binds, started as the system would (Robolectric does not)
        Robolectric.buildService(GreenDriveBehaviorService.class).create();
        MainActivity main = AppDriver.mainActivity();
        AppDriver.click(main.findViewById(R.id.profile_linearLayout));
        idle();
        AppDriver.click(main.findViewById(R.id.profile_left_green_driving_relativeLayout));
        idle();
        await("green driving", () -> greenDriveFragment(main));
        return main;
    }

    private static FragmentDeviceGreenDrive greenDriveFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof FragmentDeviceGreenDrive && c.getView() != null) {
                    return (FragmentDeviceGreenDrive) c;
                }
            }
        }
        return null;
    }

    /** A config-file operation's icon, then OK on its confirm dialog. */
    private static void configOperation(MainActivity main, int icon) throws Exception {
        AppDriver.click(main.findViewById(icon));
        confirmIn(greenDriveFragment(main));
    }

    /** OK on the confirm dialog a fragment shows in its child manager. */
    private static void confirmIn(Fragment fragment) throws Exception {
        FragmentCommonDialog dialog = await("confirm", () -> fragment.getChildFragmentManager().getFragments()
                .stream().filter(f -> f instanceof FragmentCommonDialog && ((FragmentCommonDialog) f).getDialog() != null)
                .map(f -> (FragmentCommonDialog) f).findFirst().orElse(null));
        AppDriver.click(dialog.getDialog().findViewById(com.dx.mdvr.direct.R.id.common_ok_btn));
        idle();
    }

    /** The dialog fragment of the class MainActivity shows. */
    private static <T extends android.support.v4.app.DialogFragment> T shown(MainActivity main, Class<T> type) throws Exception {
        return await(type.getSimpleName(), () -> main.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).map(type::cast).filter(f -> f.getDialog() != null)
                .findFirst().orElse(null));
    }

    /** OK on the confirm dialog the upgrade asks before it starts. */
    private static void confirm(MainActivity main) throws Exception {
        AppDriver.click(shown(main, FragmentCommonDialog.class).getDialog()
                .findViewById(com.dx.mdvr.direct.R.id.common_ok_btn));
        idle();
    }

    /** The first row of a list, as its adapter shows it. */
    private static View item(ListView list) {
        return list.getAdapter().getView(0, null, list);
    }

    /** The first unit row of a multi-unit upgrade screen, once it shows the version. */
    private static View unit(android.app.Activity screen, String version) throws Exception {
        ViewGroup units = screen.findViewById(R.id.tabLayout);
        return await("unit " + version, () -> units.getChildCount() > 0
                && units.getChildAt(0).findViewById(R.id.text_version) != null
                && version.equals(text(units.getChildAt(0), R.id.text_version)) ? units.getChildAt(0) : null);
    }

    private static MainActivity versionTable() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        AppDriver.click(main.findViewById(R.id.profile_linearLayout));
        idle();
        AppDriver.click(main.findViewById(R.id.profile_left_version_info_relativeLayout));
        idle();
        await("version table", () -> versionFragment(main));
        return main;
    }

    private static FragmentDeviceVersionInfo versionFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof FragmentDeviceVersionInfo && c.getView() != null) {
                    return (FragmentDeviceVersionInfo) c;
                }
            }
        }
        return null;
    }

    /** The version table row whose title is the given string. */
    private static View row(MainActivity main, int title) throws Exception {
        ViewGroup table = main.findViewById(R.id.tableLayout);
        String wanted = main.getString(title);
        for (int i = 0; i < table.getChildCount(); i++) {
            View r = table.getChildAt(i);
            if (wanted.contentEquals(((TextView) r.findViewById(R.id.text_title_1)).getText())) {
                return r;
            }
        }
        throw new AssertionError("no row " + wanted);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void awaitText(View parent, int id, String wanted) throws Exception {
        try {
            DeviceLogin.await(wanted, 15000, () -> wanted.equals(text(parent, id)));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", shows \"" + text(parent, id) + "\"");
        }
    }

    private static <T> T await(String what, Callable<T> found) throws Exception {
        Object[] out = new Object[1];
        DeviceLogin.await(what, 15000, () -> (out[0] = found.call()) != null);
        @SuppressWarnings("unchecked") T t = (T) out[0];
        return t;
    }

    /** Clicks a view a sub-tab just added, once a frame has laid it out. */
    private static void tap(View view) throws Exception {
        awaitClock(() -> view.isShown() && view.getWidth() > 0);
        AppDriver.click(view);
    }

    /** Waits while moving the main looper's clock on, for results the screens show after a delay. */
    private static void awaitClock(Callable<Boolean> condition) throws Exception {
        DeviceLogin.await("delayed result", 20000, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return condition.call();
        });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
