package com.prirotor.mdvr.direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.prirotor.mdvr.direct.fragment.FragmentLoginDevice;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.ibase.entity.LoginResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The app's start: MyApp, the launcher, the login form, and the device login from it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppStartTest {

    /**
     * Starts the launcher as the system would, with the permissions it asks for granted, on a
     * phone whose Wi-Fi gateway is this machine (the device's address on its own Wi-Fi).
     */
    static WifiListActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007f; // 127.0.0.1, low byte first
        shadowOf((WifiManager) app.getSystemService(Application.WIFI_SERVICE)).setDhcpInfo(dhcp);
        WifiListActivity activity = Robolectric.buildActivity(WifiListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static File screenshot(View view, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
        return file;
    }

    /** The launcher shows the login form first; the start command runs this test. */
    @Test
    public void launcherShowsLoginForm() throws IOException {
        WifiListActivity activity = launch();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof FragmentLoginDevice);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_device_btn).getVisibility());
        screenshot(activity.getWindow().getDecorView(), "login");
    }

    /** admin/admin typed into the form logs in to the stand-in and keeps the device's facts. */
    @Test
    public void loginFromFormStoresDeviceInfo() throws Exception {
        GlobalDataUtils.getInstance().setLoginResult(null);
        WifiListActivity activity = launch();
        ((EditText) activity.findViewById(R.id.device_ip)).setText("127.0.0.1");
        ((EditText) activity.findViewById(R.id.device_port)).setText(String.valueOf(DeviceLogin.PORT));
        ((EditText) activity.findViewById(R.id.device_username_edit)).setText("admin");
        ((EditText) activity.findViewById(R.id.device_pwd_edit)).setText("admin");
        activity.findViewById(R.id.login_device_btn).performClick();

        DeviceLogin.await("MainActivity", 15000, () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        LoginResult result = GlobalDataUtils.getInstance().getLoginResult();
        assertNotNull(result);
        assertEquals(4, result.getChannel());
        assertEquals("00A1B2C3D4", result.getDsNo());
        assertTrue(((MyApp) activity.getApplication()).isDeviceLogin());
    }
}
