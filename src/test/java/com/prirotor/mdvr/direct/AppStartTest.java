package com.prirotor.mdvr.direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.prirotor.mdvr.direct.fragment.FragmentLoginDevice;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.ibase.entity.LoginResult;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The app's start: MyApp, the launcher, the login form, and the device login from it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /** The launcher shows the login form first; the start command runs this test. */
    @Test
    public void launcherShowsLoginForm() throws IOException {
        WifiListActivity activity = AppDriver.launch();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof FragmentLoginDevice);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_device_btn).getVisibility());
        AppDriver.screenshot(activity.getWindow().getDecorView(), "login");
    }

    /** admin/admin typed into the form logs in to the stand-in and keeps the device's facts. */
    @Test
    public void loginFromFormStoresDeviceInfo() throws Exception {
        GlobalDataUtils.getInstance().setLoginResult(null);
        WifiListActivity activity = AppDriver.launch();
        Intent next = AppDriver.logIn(activity, "admin", "admin");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        LoginResult result = GlobalDataUtils.getInstance().getLoginResult();
        assertNotNull(result);
        assertEquals(4, result.getChannel());
        assertEquals("00A1B2C3D4", result.getDsNo());
        assertTrue(((MyApp) activity.getApplication()).isDeviceLogin());
    }
}
