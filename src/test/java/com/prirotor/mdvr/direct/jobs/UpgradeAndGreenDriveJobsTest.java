package com.prirotor.mdvr.direct.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirotor.mdvr.direct.AppDriver;
import com.prirotor.mdvr.direct.DeviceLogin;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.fragment.FragmentDeviceVersionInfo;
import com.prirotor.mdvr.direct.fragment.FragmentUpgradeLoadingDialog;
import com.symetia.sdk2.biz.GeneralImpl;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 25-33: module upgrades from the version table, and the green-driving screen. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeAndGreenDriveJobsTest {

    /** Job 25: the CP4 row's upgrade icon, confirmed, runs the upgrade under the loading dialog. */
    @Test
    public void cp4UpgradeFromVersionTable() throws Exception {
        MainActivity main = versionTable();
        View row = row(main, R.string.cp4_version);
        awaitText(row, R.id.text_version_1, "CP4_V1.0.3");
        row.findViewById(R.id.img_upgrade_1).performClick();
        FragmentCommonDialog confirm = (FragmentCommonDialog) await("confirm dialog",
                () -> versionFragment(main).getChildFragmentManager().findFragmentByTag("dialog"));
        confirm.getDialog().findViewById(com.dx.mdvr.direct.R.id.common_ok_btn).performClick();
        await("loading dialog", () -> main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentUpgradeLoadingDialog).findFirst().orElse(null));
        // the result stays on the dialog for 10 s, then the row shows it and the versions are re-read
        String done = main.getString(ErrorCode.parseCode(ErrorCode.TASK_COMPLETE.getCode()));
        awaitClock(() -> done.equals(text(row, R.id.text_error_1)));
        awaitText(row, R.id.text_version_1, "CP4_V1.0.4");
        assertEquals("CP4_V1.0.4", GeneralImpl.getInstance().queryVersionInfo().getCp4());
    }

    // ---------------------------------------------------------------- helpers

    private static MainActivity versionTable() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        main.findViewById(R.id.profile_linearLayout).performClick();
        idle();
        main.findViewById(R.id.profile_left_version_info_relativeLayout).performClick();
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
        DeviceLogin.await(wanted, 15000, () -> wanted.equals(text(parent, id)));
    }

    private static <T> T await(String what, Callable<T> found) throws Exception {
        Object[] out = new Object[1];
        DeviceLogin.await(what, 15000, () -> (out[0] = found.call()) != null);
        @SuppressWarnings("unchecked") T t = (T) out[0];
        return t;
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
