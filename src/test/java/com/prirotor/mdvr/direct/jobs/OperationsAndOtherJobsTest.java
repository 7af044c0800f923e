package com.prirotor.mdvr.direct.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.dx.mdvr.direct.R;
import com.prirotor.mdvr.direct.AppDriver;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.fragment.FragmentProfile;
import com.prirotor.mdvr.direct.fragment.LoginDialogFragment;
import com.prirotor.mdvr.direct.maintenance.FragmentDeviceMaintenance;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Profile > Operations (maintenance), HW config table and Profile > Other, as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class OperationsAndOtherJobsTest {

    /** Job 34: Operations > Login, the staff name and password typed, Login: the button shows the name. */
    @Test
    public void maintenanceStaffLogin() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        FragmentProfile profile = profile(main);
        FragmentDeviceMaintenance operations = (FragmentDeviceMaintenance) open(profile,
                R.id.profile_left_operations_relativeLayout);
        TextView loginButton = operations.getView().findViewById(R.id.btn_operations_maintain_login);
        loginButton.performClick();
        idle();
        LoginDialogFragment login = (LoginDialogFragment) operations.getFragmentManager().findFragmentByTag("Login");
        Dialog dialog = login.getDialog();
        ((EditText) dialog.findViewById(R.id.et_operations_username)).setText("fitter1");
        ((EditText) dialog.findViewById(R.id.et_operations_pwd)).setText("secret");
        ((EditText) dialog.findViewById(R.id.et_operations_port)).setText("8088");
        dialog.findViewById(R.id.btn_operations_login).performClick();
        idle();
        assertEquals("fitter1", loginButton.getText().toString());
        assertTrue(SharedPreferencesUtil.getInstance(main).isLogin());
        assertTrue(operations.getView().findViewById(R.id.btn_operations_maintain_complete).isClickable());
    }

    private static FragmentProfile profile(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentProfile) {
                return (FragmentProfile) f;
            }
        }
        throw new AssertionError("no Profile tab");
    }

    /** Clicks a row of the Profile menu and returns the child fragment it shows. */
    private static Fragment open(FragmentProfile profile, int row) {
        profile.getView().findViewById(row).performClick();
        idle();
        for (Fragment f : profile.getChildFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        throw new AssertionError("no child shown");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
