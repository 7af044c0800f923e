package com.prirotor.mdvr.direct.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirotor.mdvr.direct.AppDriver;
import com.prirotor.mdvr.direct.DeviceLogin;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.fragment.FragmentDeviceModuleInfoC6D;
import com.prirotor.mdvr.direct.fragment.FragmentProfile;
import com.prirotor.mdvr.direct.versions.VersionManager;
import com.symetia.common.STQueryStatusType;
import com.symetia.ibase.entity.StorageInfoEntity;
import com.symetia.sdk2.biz.GeneralImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.mdvr.Mdvr;

/** Jobs 18-24: the Profile tab's status, module, location, storage and version screens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileStatusJobsTest {

    @After
    public void flagsBack() {
        VersionManager.common_base_useC6DDeviceModuleFragment = false;
    }

    /** Job 18: Base info shows the device's current faults and, from the status uploads, its voltage. */
    @Test
    public void baseInfoShowsLiveStatus() throws Exception {
        View detail = AppDriver.mainActivity().findViewById(R.id.profile_detail);
        awaitText(detail, "Videotape fault");
        awaitText(detail, "24.10 V");
    }

    /**
     * Job 19: a locked vehicle shows Locked; the row's Unlock button opens the lock on the device.
     * (CurrentDeviceManager never makes this button visible, so it is clicked as it stands.)
     */
    @Test
    public void unlockButtonOpensVehicleLock() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        GeneralImpl.getInstance().setCarLockState(true);
        View detail = main.findViewById(R.id.profile_detail);
        String locked = main.getString(R.string.device_status_car_status_locked);
        awaitText(detail, locked);
        View row = (View) find(detail, R.id.base_info_value, locked).getParent();
        row.findViewById(R.id.base_info_btn).performClick();
        DeviceLogin.await("the lock opened", 5000, () -> GeneralImpl.getInstance()
                .getDeviceGenralStatus(STQueryStatusType.ELECTRONIC_LOCK_STATUS).contains("\"STATE\":0"));
    }

    /** Job 20: the OBD tab's Adjust button calibrates the six-axis sensor, then the GDS one. */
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

    /** Job 21: Device module shows the cellular module, its IMEI and the Bluetooth module. */
    @Test
    public void deviceModuleShowsModules() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        AppDriver.click(main.findViewById(R.id.profile_left_device_module_relativeLayout));
        View detail = main.findViewById(R.id.profile_detail);
        awaitText(detail, "WP7607");
        awaitText(detail, "861390042980287");
        awaitText(detail, "MDVR4-BT");
    }

    /** Job 21, C6D flag: the C6D module screen is used instead and shows the Bluetooth module. */
    @Test
    public void c6dDeviceModuleShowsModules() throws Exception {
        VersionManager.common_base_useC6DDeviceModuleFragment = true;
        MainActivity main = AppDriver.mainActivity();
        AppDriver.click(main.findViewById(R.id.profile_left_device_module_relativeLayout));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(profile(main).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentDeviceModuleInfoC6D && f.isVisible()).findFirst().orElse(null));
        awaitText(main.findViewById(R.id.profile_detail), "MDVR4-BT");
    }

    /** Job 22: with satellites reported the Location row shows; it counts and lists them. */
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

    /** Job 23: Storage lists the disks; Format on the SD card, confirmed, empties it on the device. */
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
    }

    /** Job 23, the admin rule: an ordinary user sees the disks but is offered no Format. */
    @Test
    public void storageOffersNoFormatToOrdinaryUser() throws Exception {
        Intent next = AppDriver.logIn(AppDriver.launch(), "user", "user");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppDriver.click(main.findViewById(R.id.profile_left_storage_device_relativeLayout));
        View detail = main.findViewById(R.id.profile_detail);
        awaitText(detail, "Hard disk");
        assertNull(find(detail, R.id.storage_device_formatting_imageview, null));
    }

    /** Job 24: Version lists the device's firmware, MCU and module versions. */
    @Test
    public void versionTableShowsVersions() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        AppDriver.click(main.findViewById(R.id.profile_left_version_info_relativeLayout));
        View detail = main.findViewById(R.id.profile_detail);
        awaitText(detail, "MDVR4_V262.C_T200624.02");
        awaitText(detail, "T20051301");
        awaitText(detail, "CP4_V1.0.3");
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
