package com.prirotor.mdvr.direct.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prirotor.mdvr.direct.AppDriver;
import com.prirotor.mdvr.direct.DeviceLogin;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.c6d_entity.TestItemInfo;
import com.prirotor.mdvr.direct.fragment.FragmentDeviceModuleInfoC6D;
import com.prirotor.mdvr.direct.fragment.FragmentProfile;
import com.prirotor.mdvr.direct.versions.VersionManager;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.ibase.entity.StorageInfoEntity;
import com.symetia.sdk2.biz.GeneralImpl;

import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.mdvr.Hub;
import standin.mdvr.Mdvr;

/** The Profile tab's status, module, location, storage and version screens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileStatusJobsTest {

    @After
    public void flagsBack() {
        VersionManager.common_base_useC6DDeviceModuleFragment = false;
    }

    /**
     * Base info shows the device's current faults and, from the status uploads, its voltage;
     * its temperature and humidity tab lists the sensors; its load-sensor tab the cargo weight.
     */
    @Test
    public void baseInfoShowsLiveStatus() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        View detail = main.findViewById(R.id.profile_detail);
        awaitText(detail, main.getString(R.string.videotape_fault));
        awaitText(detail, "24.10 V");
        View temperatureTab = main.findViewById(R.id.base_info_temerature_info);
        awaitShown(temperatureTab);
        AppDriver.click(temperatureTab);
        awaitText(detail, "23.5℃");
        awaitText(detail, "41.2%");
        awaitText(detail, main.getString(R.string.Electronic_lock_online_offline));
        View loadTab = main.findViewById(R.id.base_info_load_sensor);
        awaitShown(loadTab);
        AppDriver.click(loadTab);
        awaitText(detail, "12.5");
    }

    /** A status upload that reports a battery adds its status and capacity rows. */
    @Test
    public void baseInfoShowsBatteryRows() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        View detail = main.findViewById(R.id.profile_detail);
        awaitText(detail, "24.10 V");
        String upload = "{\"KEY\":\"UPLOADGPSINFO\",\"PARAM\":{\"DS\":{\"V\":2410,\"S\":1,"
                + "\"BAT\":[{\"I\":1,\"S\":1,\"C\":80}]}}}";
        // the device's own uploads, without batteries, follow every 2 s: report until it shows
        DeviceLogin.await("the battery rows", 8000, () -> {
            boolean shown = texts(detail).contains(main.getString(R.string.battery_status_item2) + " | ")
                    && texts(detail).contains("80% | ");
            if (!shown) {
                Hub.device(Collections.emptyList(), STNetDevMsgType.NMSG_JSON, upload);
            }
            return shown;
        });
    }

    /** A status upload of -10 °C shows in the device's Fahrenheit as 14 °F. */
    @Test
    public void baseInfoShowsFrostInFahrenheit() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        View detail = main.findViewById(R.id.profile_detail);
        awaitText(detail, "24.10 V");
        String upload = "{\"KEY\":\"UPLOADGPSINFO\",\"PARAM\":{\"DS\":{\"V\":2410,\"S\":1,\"CT\":\"-1000\"}}}";
        String shown = "14.00 " + main.getString(R.string.device_status_fahrenheit_unit) + " | ";
        // the device's own uploads, without a temperature, follow every 2 s: report until it shows
        DeviceLogin.await("-10 °C in °F", 8000, () -> {
            boolean frost = texts(detail).contains(shown);
            if (!frost) {
                Hub.device(Collections.emptyList(), STNetDevMsgType.NMSG_JSON, upload);
            }
            return frost;
        });
    }

    /**
     * The locked vehicle's status row says Locked and its e-lock tab a closed lock; the
     * row's Unlock opens it, and both then say so.
     */
    @Test
    public void unlockButtonOpensVehicleLock() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        View detail = main.findViewById(R.id.profile_detail);
        String locked = main.getString(R.string.device_status_car_status_locked);
        awaitText(detail, locked);
        View lockTab = main.findViewById(R.id.base_info_electronic_lock);
        awaitShown(lockTab);
        AppDriver.click(lockTab);
        awaitValue(detail, main.getString(R.string.close));
        AppDriver.click(main.findViewById(R.id.base_info_fault_current_hyperlink));
        awaitText(detail, locked);
        View row = (View) find(detail, R.id.base_info_value, locked).getParent();
        AppDriver.click(row.findViewById(R.id.base_info_btn));
        String unlocked = main.getString(R.string.device_status_car_status_normal);
        DeviceLogin.await("the row unlocked", 8000, () -> find(detail, R.id.base_info_value, unlocked) != null
                && find(detail, R.id.base_info_value, locked) == null);
        AppDriver.click(lockTab);
        awaitValue(detail, main.getString(R.string.door_status_open));
    }

    /** The OBD tab's Adjust button calibrates the six-axis sensor, then the GDS one. */
    @Test
    public void obdTabCalibratesSixAxis() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        AppDriver.click(main.findViewById(R.id.base_info_obd_hyperlink));
        View detail = main.findViewById(R.id.profile_detail);
        awaitText(detail, main.getString(R.string.zhou_unit_adjust));
        AppDriver.click(find(detail, R.id.base_info_btn, null));
        DeviceLogin.await("calibrated", 5000, () -> Mdvr.running().fact("CALIBRATED").has("SIXAXIS")
                && Mdvr.running().fact("CALIBRATED").has("SIXAXIS_GDS"));
    }

    /**
     * Device module shows the cellular module, its model, IMEI and valid SIM, the GPS
     * module with its fix, and the Bluetooth module (the same state as the C6D screen below).
     */
    @Test
    public void deviceModuleShowsModules() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        AppDriver.click(main.findViewById(R.id.profile_left_device_module_relativeLayout));
        View detail = main.findViewById(R.id.profile_detail);
        awaitText(detail, "SLM630B");
        awaitText(detail, "861390042980287");
        // a row's texts: its item, its module (on the first row only), its value
        awaitText(detail, main.getString(R.string.sim_status) + " |  | " + main.getString(R.string.device_manager_sim_status_item4));
        awaitText(detail, main.getString(R.string.module_status) + " | " + main.getString(R.string.gps_module)
                + " | " + main.getString(R.string.signal_normal));
        awaitText(detail, "MDVR4-BT");
    }

    /**
     * C6D flag: the C6D module screen is used instead; it lists the communication, Wi-Fi,
     * location, Bluetooth, camera, ACC, IO, storage and centre-server sections and the serial
     * accessories of the hardware table, with the cellular model, valid SIM and GPS fix of the
     * usual screen, and centre server 1 in the state of base info's server tab (nothing listens
     * there); its Setting dialog lists each section once, also when opened again after OK saved the
     * choice.
     */
    @Test
    public void c6dDeviceModuleShowsModules() throws Exception {
        VersionManager.common_base_useC6DDeviceModuleFragment = true;
        MainActivity main = AppDriver.mainActivity();
        View serverTab = main.findViewById(R.id.base_info_server_hyperlink);
        awaitShown(serverTab);
        AppDriver.click(serverTab);
        View detail = main.findViewById(R.id.profile_detail);
        DeviceLogin.await("the server table", 8000, () -> find(detail, R.id.base_info_server_status, null) != null);
        assertEquals(main.getString(R.string.server_disconnected),
                ((TextView) find(detail, R.id.base_info_server_status, null)).getText().toString());
        AppDriver.click(main.findViewById(R.id.profile_left_device_module_relativeLayout));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment c6d = profile(main).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentDeviceModuleInfoC6D && f.isVisible()).findFirst().orElse(null);
        assertNotNull(c6d);
        ListView modules = main.findViewById(R.id.listview_module);
        String[] wanted = {"861390042980287", "SLM630B", "MDVR4-BT", "ACC",
                main.getString(R.string.device_module_internal_wifi_module),
                main.getString(R.string.device_module_communication_simstatus) + " | "
                        + main.getString(R.string.device_module_status_valid),
                main.getString(R.string.device_module_location_status_positioned),
                main.getString(R.string.device_module_camera) + " 4", "IO 3",
                main.getString(R.string.operations_u_disk),
                main.getString(R.string.device_module_center_service) + " 1 | "
                        + main.getString(R.string.device_module_bluetooth_connstatus) + " | "
                        + main.getString(R.string.device_module_center_service_status_notconnected),
                "485-2 " + main.getString(R.string.realtime_tempstatus)};
        DeviceLogin.await("the module sections", 8000, () -> {
            String all = rows(modules);
            return Arrays.stream(wanted).allMatch(all::contains);
        });
        List<String> first = settingItems(c6d);
        assertTrue(first.contains(main.getString(R.string.device_module_bluetooth)));
        assertEquals(first, settingItems(c6d));
    }

    /** With satellites reported the Location row shows; it counts and lists them. */
    @Test
    public void locationListsSatellites() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        View row = main.findViewById(R.id.profile_left_location_info_relativeLayout);
        DeviceLogin.await("the Location row", 8000, () -> row.isShown());
        AppDriver.click(row);
        View detail = main.findViewById(R.id.profile_detail);
        awaitText(detail, "2/2");
        awaitText(detail, "38dB");
        awaitText(detail, "33dB");
    }

    /**
     * Storage lists the disks; Format on the SD card, confirmed, empties it on the device and
     * its row ends at 100%, Done.
     */
    @Test
    public void storageFormatEmptiesSdCard() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        AppDriver.click(main.findViewById(R.id.profile_left_storage_device_relativeLayout));
        View detail = main.findViewById(R.id.profile_detail);
        awaitText(detail, "Hard disk");
        View sdRow = find(detail, R.id.storage_device_name_textview, main.getString(R.string.internal_sd_card));
        while (sdRow.findViewById(R.id.storage_device_formatting_imageview) == null) {
            sdRow = (View) sdRow.getParent();
        }
        View format = sdRow.findViewById(R.id.storage_device_formatting_imageview);
        assertTrue(format.isShown());
        AppDriver.click(format);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment storage = profile(main).getChildFragmentManager().findFragmentByTag("STORAGE_DEVICE");
        DialogFragment confirm = (DialogFragment) storage.getChildFragmentManager().getFragments().get(0);
        AppDriver.click(confirm.getDialog().findViewById(R.id.common_ok_btn));
        DeviceLogin.await("the SD card formatted", 8000, () -> {
            StorageInfoEntity disks = GeneralImpl.getInstance().queryStorageInfo();
            return disks.getStorageLastSize()[1] == disks.getStorageTotalSize()[1];
        });
        TextView result = sdRow.findViewById(R.id.storage_device_formatting_error_info_textview);
        DeviceLogin.await("the row's result", 8000,
                () -> main.getString(R.string.EXECUTION_SUCCESS).contentEquals(result.getText()));
        assertEquals("100%", ((TextView) sdRow.findViewById(R.id.storage_device_formatting_schedule_textview))
                .getText().toString());
    }

    /** The admin rule: an ordinary user sees the disks but is offered no Format. */
    @Test
    public void storageOffersNoFormatToOrdinaryUser() throws Exception {
        Intent next = AppDriver.logIn(AppDriver.launch(), "user", "user");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppDriver.click(main.findViewById(R.id.profile_left_storage_device_relativeLayout));
        View detail = main.findViewById(R.id.profile_detail);
        awaitText(detail, "Hard disk");
        assertNull(find(detail, R.id.storage_device_formatting_imageview, null));
    }

    /** Version lists the device's firmware, MCU and module versions. */
    @Test
    public void versionTableShowsVersions() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        AppDriver.click(main.findViewById(R.id.profile_left_version_info_relativeLayout));
        View detail = main.findViewById(R.id.profile_detail);
        awaitText(detail, "MDVR4_V262.C_T200624.02");
        awaitText(detail, "T20051301");
        awaitText(detail, "CP4_V1.0.3");
    }

    /** Opens the C6D Setting dialog, reads the items it lists and closes it with OK. */
    private static List<String> settingItems(Fragment c6d) {
        AppDriver.click(c6d.getView().findViewById(R.id.btn_module_top_setting));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((DialogFragment) c6d.getChildFragmentManager()
                .findFragmentByTag("FragmentDeviceModuleInfoC6D")).getDialog();
        ListView list = dialog.findViewById(R.id.listview_setting);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TestItemInfo) list.getAdapter().getItem(i)).getTestName());
        }
        AppDriver.click(dialog.findViewById(R.id.btn_setting_ok));
        shadowOf(Looper.getMainLooper()).idle();
        return names;
    }

    private static FragmentProfile profile(MainActivity main) {
        return (FragmentProfile) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentProfile).findFirst().get();
    }

    private static void awaitText(View root, String text) throws Exception {
        DeviceLogin.await("\"" + text + "\" on screen", 8000, () -> texts(root).contains(text + " | "));
    }

    /** The first view with this id (shown, when no text is given) whose text is the given one. */
    private static View find(View view, int id, String text) {
        if (view.getId() == id && (text == null ? view.isShown()
                : text.equals(String.valueOf(((TextView) view).getText())))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tab the device's answers show, once it is laid out (the clock moves on to the next frame). */
    private static void awaitShown(View tab) throws Exception {
        DeviceLogin.await(tab + " shown", 8000, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return tab.isShown() && tab.getHeight() > 0;
        });
    }

    /** A value shown in the status table (base_info_value). */
    private static void awaitValue(View root, String value) throws Exception {
        DeviceLogin.await("\"" + value + "\" shown", 8000, () -> find(root, R.id.base_info_value, value) != null);
    }

    /** The section, name and value of every module row, as the list's adapter gives them. */
    private static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            for (int id : new int[]{R.id.tv_item_type, R.id.tv_item_name, R.id.tv_item_value}) {
                out.append(((TextView) row.findViewById(id)).getText()).append(" | ");
            }
        }
        return out.toString();
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
