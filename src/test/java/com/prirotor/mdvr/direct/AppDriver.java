package com.prirotor.mdvr.direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.seldetor.video.view.VideoSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test support: the app as a user reaches it — the launcher on a phone whose Wi-Fi gateway is
 * this machine, the login form, MainActivity — and screenshots.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /**
     * Starts the launcher as the system would, with the permissions it asks for granted, in a
     * process with no EventBus yet: an earlier test's bus (tests of a class share a JVM) may have
     * had a main-thread delivery in the looper queue that Robolectric empties between tests, and
     * then it delivers nothing more on the main thread.
     */
    public static WifiListActivity launch() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

    /** Types the device's address and the user into the login form and waits for the next screen. */
    public static Intent logIn(WifiListActivity activity, String user, String password) throws Exception {
        ((EditText) activity.findViewById(R.id.device_ip)).setText(DeviceLogin.IP);
        ((EditText) activity.findViewById(R.id.device_port)).setText(String.valueOf(DeviceLogin.PORT));
        ((EditText) activity.findViewById(R.id.device_username_edit)).setText(user);
        ((EditText) activity.findViewById(R.id.device_pwd_edit)).setText(password);
        click(activity.findViewById(R.id.login_device_btn));
        DeviceLogin.await("the screen after login", 15000,
                () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Launcher, login as admin, then MainActivity started from the intent the login sent. */
    public static MainActivity mainActivity() throws Exception {
        Intent next = logIn(launch(), "admin", "admin");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Starts the activity that the given one started last (an Intent a screen sent). */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Clicks a view as a user would: it fails when the view is not shown or has no size. Then the
     * main looper runs what the click posted (the next screen's layout pass among it).
     */
    public static boolean click(View view) {
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        boolean handled = view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    /** The list's row at this position as the list shows it (after a layout pass), to click in. */
    public static View shownRow(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("row " + position + " is not shown", row);
        return row;
    }

    /** The system creates a shown preview's video surfaces; Robolectric never does. */
    public static void surfacesCreated(View view) {
        if (view instanceof VideoSurfaceView) {
            ((VideoSurfaceView) view).surfaceCreated(((VideoSurfaceView) view).getHolder());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                surfacesCreated(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public static File screenshot(View view, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File file = new File(dir, name + ".png").getCanonicalFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("screenshot: " + file);
        return file;
    }
}
