package com.prirotor.mdvr.direct.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prirotor.mdvr.direct.AppDriver;
import com.prirotor.mdvr.direct.DeviceLogin;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.MaintenanceActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.WifiListActivity;
import com.prirotor.mdvr.direct.maintenance.FragmentCamera;
import com.prirotor.mdvr.direct.maintenance.FragmentMainTainPhotoThumbnails;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.platform.Platform;

/**
 * Jobs 82-87: the maintenance platform screen against the stand-in platform on 127.0.0.1, and
 * the quick-setting wizard against the stand-in device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PlatformAndQuickSettingJobsTest {

    private Platform platform;

    @Before
    public void configurePlatformAddress() throws Exception {
        platform = Platform.start();
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.setMaintainServerIP("127.0.0.1");
        prefs.setMaintainServerPort(String.valueOf(platform.port()));
    }

    /** The login form in maintenance mode (address and port from the settings) as "fitter". */
    private MaintenanceActivity platformLogin(WifiListActivity login) throws Exception {
        login.findViewById(R.id.rb_maintenance_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.valueOf(platform.port()), ((EditText) login.findViewById(R.id.device_port)).getText().toString());
        ((EditText) login.findViewById(R.id.device_username_edit)).setText("fitter");
        ((EditText) login.findViewById(R.id.device_pwd_edit)).setText("fitter");
        login.findViewById(R.id.login_device_btn).performClick();
        DeviceLogin.await("the platform login", 15000, () -> shadowOf(login).peekNextStartedActivity() != null);
        return AppDriver.follow(login, MaintenanceActivity.class);
    }

    private static ListView awaitRows(View list, int rows) throws Exception {
        ListView listView = (ListView) list;
        DeviceLogin.await(rows + " rows", 10000,
                () -> listView.getAdapter() != null && listView.getAdapter().getCount() == rows);
        return listView;
    }

    private static String text(ListView list, int row, int id) {
        View item = list.getAdapter().getView(row, null, list);
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /** Job 82: the server tab opens first and lists the platform's servers. */
    @Test
    public void serverStatusTabListsThePlatformsServers() throws Exception {
        MaintenanceActivity maintenance = platformLogin(AppDriver.launch());
        ListView servers = awaitRows(maintenance.findViewById(R.id.lv_server_status), 2);
        assertEquals("Media server", text(servers, 0, R.id.tv_server_status_server_name));
        assertEquals("512MB", text(servers, 0, R.id.tv_server_status_takeup_memory));
    }
}
