/*
 * Drives the app's maintenance and quick-setting screens under Robolectric and checks what they
 * show and what they write. Each test starts a local Platform server, stores its address in the
 * maintenance settings, and then clicks through real activities built by AppDriver. Platform-side
 * effects are read back from platform.tasks(), and device-side effects from GeneralImpl's MDVR
 * configuration. Helpers wait on the main looper and on DeviceLogin.await, because logins, list
 * loads and screen changes finish asynchronously. A screen change is detected from the shadow's
 * record of started activities, and then that activity is built from the recorded intent.
 */
package com.prirotor.mdvr.direct.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.prirotor.mdvr.direct.AppDriver;
import com.prirotor.mdvr.direct.DeviceLogin;
import com.prirotor.mdvr.direct.FinishQuickSettingActivity;
import com.prirotor.mdvr.direct.QuickSettingActivity_Communication;
import com.prirotor.mdvr.direct.QuickSettingActivity_Server;
import com.prirotor.mdvr.direct.SelfCheckResultActivity;
import com.prirotor.mdvr.direct.SelfCheckResultActivity_Communication;
import com.prirotor.mdvr.direct.SelfCheckResultActivity_Server;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.MaintenanceActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.WifiListActivity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.maintenance.FragmentCamera;
import com.prirotor.mdvr.direct.maintenance.FragmentMainTainPhotoThumbnails;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.symetia.sdk2.biz.GeneralImpl;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.platform.Platform;

/**
 * The maintenance platform screen against the stand-in platform on 127.0.0.1, and
 * the quick-setting wizard against the stand-in device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PlatformAndQuickSettingJobsTest {

    /**
     * Set afresh before every test, so each test talks to its own server on its own port.
     */
    private Platform platform;

    /**
     * Runs before each test: the login screen reads the maintenance address and port from these
     * preferences, which is why platformLogin can assert that the port field is already filled in.
     */
    @Before
    public void configurePlatformAddress() throws Exception {
        // Started per test, so platform.port() differs between runs and is always read from this
        // object, never hard-coded.
        platform = Platform.start();
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.setMaintainServerIP("127.0.0.1");
        prefs.setMaintainServerPort(String.valueOf(platform.port()));
    }

    /** The login form in maintenance mode (address and port from the settings) as "fitter". */
    private MaintenanceActivity platformLogin(WifiListActivity login) throws Exception {
        // Switching to maintenance login makes the form load the stored address; the looper must
        // idle before the port field holds it.
        AppDriver.click(login.findViewById(R.id.rb_maintenance_login));
        shadowOf(Looper.getMainLooper()).idle();
        // If this fails, the form did not read the preferences written in
        // configurePlatformAddress.
        assertEquals(String.valueOf(platform.port()), ((EditText) login.findViewById(R.id.device_port)).getText().toString());
        ((EditText) login.findViewById(R.id.device_username_edit)).setText("fitter");
        ((EditText) login.findViewById(R.id.device_pwd_edit)).setText("fitter");
        AppDriver.click(login.findViewById(R.id.login_device_btn));
        // Login is asynchronous, so the code polls for up to 15 seconds until an activity start is
        // recorded; peek leaves the intent in place for follow to build.
        DeviceLogin.await("the platform login", 15000, () -> shadowOf(login).peekNextStartedActivity() != null);
        // AppDriver.follow builds the activity the login screen started, which is expected to be
        // MaintenanceActivity.
        return AppDriver.follow(login, MaintenanceActivity.class);
    }

    /** Device login as admin, then the popup's Platform row and the platform login. */
    private MaintenanceActivity deviceThenPlatform() throws Exception {
        // Starts from a device-logged-in MainActivity, so the maintenance screen later has a
        // current device whose faults and tasks can be matched.
        MainActivity main = AppDriver.mainActivity();
        AppDriver.click(main.findViewById(R.id.ab_more_imageview));
        AppDriver.click(popup().findViewById(R.id.platform_linearLayout));
        // The popup's Platform row opens WifiListActivity, and that login form is then used for
        // the platform login.
        return platformLogin(AppDriver.follow(main, WifiListActivity.class));
    }

    /** A platform address whose web server answers with a plain page, not the platform, says so. */
    @Test
    public void platformLoginToAPlainWebPageSaysServerError() throws Exception {
        // Port 0 lets the system pick a free port on the same host as the platform, so the test
        // needs no fixed port.
        HttpServer page = HttpServer.create(new InetSocketAddress(Platform.HOST, 0), 0);
        // Every path answers 200 with an HTML body, so any request the app makes gets a page that
        // is not a platform reply.
        page.createContext("/", exchange -> {
            byte[] body = "<html><body>It works</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        // Started before the app launches so the login request finds a listener.
        page.start();
        try {
            // The stored port is the platform's, so the test types this server's port by hand
            // after the form has filled in its own.
            WifiListActivity login = AppDriver.launch();
            AppDriver.click(login.findViewById(R.id.rb_maintenance_login));
            // Lets the form load the stored address first; otherwise it could overwrite the port
            // typed next.
            idle();
            ((EditText) login.findViewById(R.id.device_port)).setText(String.valueOf(page.getAddress().getPort()));
            ((EditText) login.findViewById(R.id.device_username_edit)).setText("fitter");
            ((EditText) login.findViewById(R.id.device_pwd_edit)).setText("fitter");
            AppDriver.click(login.findViewById(R.id.login_device_btn));
            // Passes only once the app shows the server_error toast, meaning it reached the page
            // but rejected its reply.
            DeviceLogin.await("the server error", 15000, () -> ShadowToast.showedToast(login.getString(R.string.server_error)));
        } finally {
            // Stopped in finally so the port is released even when the wait times out.
            page.stop(0);
        }
    }

    /** The first tab (servers) has shown the platform's answer, as the user sees before moving on. */
    private static MaintenanceActivity serversShown(MaintenanceActivity maintenance) throws Exception {
        // Two rows are required before a test moves on, so later tab clicks never race the first
        // tab's load.
        awaitRows(maintenance.findViewById(R.id.lv_server_status), 2);
        return maintenance;
    }

    /**
     * Clicking the More icon opens a popup window; the shadow application keeps the latest one,
     * and its content view holds the rows to click.
     */
    private static View popup() {
        // Without this pass the popup's rows may not be laid out yet, and clicks on them could be
        // lost.
        idle(); // the popup's layout pass
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Runs every task queued on the main looper, such as posted clicks, fragment commits and
     * layout.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 15 seconds for a started activity, then takes that intent off the queue, so a
     * second call waits for the next start.
     */
    private static Intent awaitStarted(android.app.Activity from, Class<?> expected) throws Exception {
        DeviceLogin.await(expected.getSimpleName(), 15000, () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Compares the full class name, so a start of any other screen fails here rather than
        // later.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Waits until the screen has started the next one, then builds that one. */
    private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> expected) throws Exception {
        DeviceLogin.await(expected.getSimpleName(), 15000, () -> shadowOf(from).peekNextStartedActivity() != null);
        return AppDriver.follow(from, expected);
    }

    /** A self-check screen has the device's answer: it shows Refresh only after a query succeeded. */
    private static void awaitSelfCheck(android.app.Activity check) throws Exception {
        // btn_refresh being visible is the only signal used; a query that never succeeds ends in a
        // timeout after 10 seconds.
        DeviceLogin.await("the self-check result", 10000,
                () -> check.findViewById(R.id.btn_refresh).getVisibility() == View.VISIBLE);
    }

    /** The wizard's server step, logged in to the device, once it has built its server buttons. */
    private static QuickSettingActivity_Server serversStep() throws Exception {
        // Logs in first because the activity queries the device as it starts, and the wait below
        // depends on that answer.
        DeviceLogin.login();
        QuickSettingActivity_Server servers = Robolectric.buildActivity(QuickSettingActivity_Server.class).setup().get();
        // The radio group gets children only once the device's server list has arrived, so an
        // empty group means the step is still loading.
        DeviceLogin.await("the servers", 10000, () -> servers.<RadioGroup>findViewById(R.id.radioGroup).getChildCount() > 0);
        return servers;
    }

    /**
     * Wraps the given fragment under the MDVR key; for example, "{\"NT\":1}" becomes
     * {"MDVR":{"NT":1}}. The assert requires a result of 0 from setMDVRConfig.
     */
    private static void setDevice(String mdvr) {
        assertEquals(0, GeneralImpl.getInstance().setMDVRConfig("{\"MDVR\":" + mdvr + "}"));
    }

    /** The device's ECMS server entry at this index. */
    private static JSONObject ecms(int entry) throws Exception {
        // A GET whose parameter names ECMS with "?" as its value; the response's MDVR.ECMS array
        // is parsed and the entry at the given index returned, so an index past the array's end
        // throws.
        return new JSONObject(GeneralImpl.getInstance().getMDVRConfig("{\"MODULE\":\"CONFIGMODEL\","
                + "\"OPERATION\":\"GET\",\"PARAMETER\":{\"MDVR\":{\"ECMS\":\"?\"}}}")
                .getResponseStr()).getJSONObject("MDVR").getJSONArray("ECMS").getJSONObject(entry);
    }

    /**
     * Waits until the adapter exists and holds at least rows items beyond its footers; with one
     * footer and two data rows the adapter reports 3, and 3 - 1 = 2 meets rows = 2.
     */
    private static ListView awaitRows(View list, int rows) throws Exception {
        ListView listView = (ListView) list;
        // the load lists (LoadListView) count their "loading" footer too
        DeviceLogin.await(rows + " rows", 10000, () -> listView.getAdapter() != null
                && listView.getAdapter().getCount() - listView.getFooterViewsCount() >= rows);
        // Returns the list already cast, so callers can read rows straight away.
        return listView;
    }

    /**
     * Builds the row view from the adapter with no recycled view, so it reads bound data even if
     * the row is not on screen.
     */
    private static String text(ListView list, int row, int id) {
        View item = list.getAdapter().getView(row, null, list);
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /** The server tab opens first and lists the platform's servers. */
    @Test
    public void serverStatusTabListsThePlatformsServers() throws Exception {
        // Logs in from the launch screen with no device login, so only platform data is expected
        // on the first tab.
        MaintenanceActivity maintenance = platformLogin(AppDriver.launch());
        // The first row is expected to hold the Media server entry, with its memory value as the
        // platform sent it.
        ListView servers = awaitRows(maintenance.findViewById(R.id.lv_server_status), 2);
        assertEquals("Media server", text(servers, 0, R.id.tv_server_status_server_name));
        assertEquals("512MB", text(servers, 0, R.id.tv_server_status_takeup_memory));
    }

    /** The logged-in device's fault (RepairState 2) gets a repair task on the platform. */
    @Test
    public void faultOfTheLoggedInDeviceBecomesARepairTask() throws Exception {
        // The device login comes first, so the fault list can tell this device's fault apart from
        // the others.
        MaintenanceActivity maintenance = serversShown(deviceThenPlatform());
        ListView faults = faultsListed(maintenance);
        // Footer views are subtracted because the load list counts its loading footer among the
        // adapter's items.
        assertEquals(2, faults.getCount() - faults.getFooterViewsCount());
        View own = faults.getAdapter().getView(0, null, faults);
        assertEquals("Disk error", ((TextView) own.findViewById(R.id.tv_device_fault_faulttype)).getText().toString());
        // Row 1's check button is hidden, so only row 0 offers a repair task.
        assertEquals(View.GONE, faults.getAdapter().getView(1, null, faults)
                .findViewById(R.id.btn_device_fault_check).getVisibility());
        // shownRow is clicked rather than a detached getView row, because only a row attached to
        // the list runs the app's click handling.
        AppDriver.click(AppDriver.shownRow(faults, 0).findViewById(R.id.btn_device_fault_check));
        // Submitting the task jumps to MainActivity, and the jump must land on the operations
        // view.
        showsOperations(awaitStarted(maintenance, MainActivity.class));
        // The most recent task the platform received is the one just submitted; its ChipCode,
        // Username and BeforeFaultId are checked against the device, the login name and the fault.
        com.google.gson.JsonObject task = platform.tasks().get(platform.tasks().size() - 1).getAsJsonObject();
        assertEquals("00A1B2C3D4", task.get("ChipCode").getAsString());
        assertEquals("fitter", task.get("Username").getAsString());
        assertEquals("2", task.get("BeforeFaultId").getAsString());
    }

    /** The platform gone when the fault's repair task is submitted: the user is told it was not created. */
    @Test
    public void repairTaskSubmitToAGonePlatformSaysNotCreated() throws Exception {
        // Both tabs are loaded while the platform is still reachable; only the submit below goes
        // to the dead address.
        MaintenanceActivity maintenance = serversShown(deviceThenPlatform());
        ListView faults = faultsListed(maintenance);
        // the platform now at a port nothing listens on (taken, then closed)
        try (ServerSocket gone = new ServerSocket(0, 1, InetAddress.getByName(Platform.HOST))) {
            // The socket is closed at the end of the try block, so the URL points at a port that
            // was free a moment ago and now has no listener.
            Constant.sConnectUrlFrontString = "http://" + Platform.HOST + ":" + gone.getLocalPort();
        }
        // The click now sends the task to that address, and the connection failure must surface as
        // the platform_failed_to_create toast.
        AppDriver.click(AppDriver.shownRow(faults, 0).findViewById(R.id.btn_device_fault_check));
        DeviceLogin.await("the failure shown", 15000,
                () -> ShadowToast.showedToast(maintenance.getString(R.string.platform_failed_to_create)));
    }

    /** The fault tab, its search run: the list with the device's two faults. */
    private static ListView faultsListed(MaintenanceActivity maintenance) throws Exception {
        // The preview tab holds the fault list; idle lets its fragment attach before the search
        // button is looked up.
        AppDriver.click(maintenance.findViewById(R.id.preview_linearLayout));
        idle();
        // Nothing is listed until the search runs, so the wait below would time out without this
        // click.
        AppDriver.click(maintenance.findViewById(R.id.btn_device_fault_search));
        return awaitRows(maintenance.findViewById(R.id.listview_device_fault), 2);
    }

    /** The task list shows the platform's tasks; a task of this device jumps to MainActivity. */
    @Test
    public void taskListShowsTasksAndJumpsToTheDevice() throws Exception {
        MaintenanceActivity maintenance = serversShown(deviceThenPlatform());
        // The playback tab holds the task list, which reuses the same search button id as the
        // fault tab.
        AppDriver.click(maintenance.findViewById(R.id.playback_linearLayout));
        idle();
        AppDriver.click(maintenance.findViewById(R.id.btn_device_fault_search));
        ListView list = awaitRows(maintenance.findViewById(R.id.listview_task_fault), 1);
        View task = list.getAdapter().getView(0, null, list);
        assertEquals("fitter", ((TextView) task.findViewById(R.id.tv_maintaince_task_look_maintenance_man)).getText().toString());
        // A task with two fault types shows them joined by a newline in one text view.
        assertEquals("Video loss\nGPS fault", ((TextView) task.findViewById(R.id.tv_device_fault_type)).getText().toString());
        AppDriver.click(AppDriver.shownRow(list, 0).findViewById(R.id.btn_device_fault_check));
        showsOperations(awaitStarted(maintenance, MainActivity.class));
    }

    /** The jump to the device opens MainActivity at Profile > Operations. */
    private static void showsOperations(Intent jump) {
        // The default of -1 makes a missing extra fail the assertion instead of matching by
        // chance.
        assertEquals(6, jump.getIntExtra("currentProfileItem", -1));
        // MainActivity is built from the jump intent so the extra takes effect at startup, just as
        // the real jump would do.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, jump).setup().get();
        idle();
        // isShown is true only if the button and all of its parents are visible, so it checks that
        // the operations view really is on screen.
        assertTrue(main.findViewById(R.id.btn_operations_maintain_login).isShown());
    }

    /** The camera tab shows the camera; its picture button switches to the thumbnails. */
    @Test
    public void cameraTabSwitchesToThumbnails() throws Exception {
        // The camera tab needs no device login, so the platform login alone is enough.
        MaintenanceActivity maintenance = serversShown(platformLogin(AppDriver.launch()));
        AppDriver.click(maintenance.findViewById(R.id.log_linearLayout));
        idle();
        // The container fragment is read again after each click, because the tab and the picture
        // button each replace it.
        Fragment shown = maintenance.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof FragmentCamera);
        // After the picture button, the same container must hold the thumbnails fragment instead
        // of the camera.
        AppDriver.click(maintenance.findViewById(R.id.btn_takepic_picture));
        idle();
        shown = maintenance.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof FragmentMainTainPhotoThumbnails);
    }

    /** Params without a device login asks for one; the popup's Logout returns to the login. */
    @Test
    public void paramsAsksForDeviceLoginAndLogoutReturnsToLogin() throws Exception {
        MaintenanceActivity maintenance = serversShown(platformLogin(AppDriver.launch()));
        // With no device login, the params tab starts WifiListActivity instead of opening its own
        // content.
        AppDriver.click(maintenance.findViewById(R.id.params_linearLayout));
        Intent params = awaitStarted(maintenance, WifiListActivity.class);
        // The isDeviceLogin extra carries "deviceAutoLogin", which marks the request as a device
        // login started from here.
        assertEquals("deviceAutoLogin", params.getStringExtra("isDeviceLogin"));
        AppDriver.click(maintenance.findViewById(R.id.ab_more_imageview));
        AppDriver.click(popup().findViewById(R.id.logout_linearLayout));
        idle();
        // The logout row opens a confirm dialog fragment tagged with the activity's simple name;
        // idle lets it be committed before it is looked up.
        android.support.v4.app.DialogFragment confirm = (android.support.v4.app.DialogFragment)
                maintenance.getSupportFragmentManager().findFragmentByTag("MaintenanceActivity");
        AppDriver.click(confirm.getDialog().findViewById(com.dx.mdvr.direct.R.id.common_ok_btn));
        // After confirming, the login screen is started and the maintenance screen finishes,
        // checked within 5 seconds.
        awaitStarted(maintenance, WifiListActivity.class);
        DeviceLogin.await("finish", 5000, maintenance::isFinishing);
    }

    /** A cleared port gets the port tip, both on Next (nothing is written) and on opening another entry. */
    @Test
    public void quickSettingServersRefuseAClearedPort() throws Exception {
        QuickSettingActivity_Server servers = serversStep();
        ((EditText) servers.findViewById(R.id.editTextMainTcpPort)).setText("");
        AppDriver.click(servers.findViewById(R.id.btn_next));
        // The tip toast shows and no activity is started, so nothing was written and the step did
        // not move on.
        assertTrue(ShadowToast.showedToast(servers.getString(R.string.PORT_IS_ERROR)));
        assertNull(shadowOf(servers).peekNextStartedActivity());
        // Trying to open another entry with the port still empty must keep the group's checked id
        // at 1.
        AppDriver.click(servers.findViewById(R.id.btn_add_server));
        assertEquals(1, servers.<RadioGroup>findViewById(R.id.radioGroup).getCheckedRadioButtonId());
    }

    /** With the first entry hidden (mask bit 0 clear), the shown entry is the one edited and written. */
    @Test
    public void quickSettingServersEditTheShownEntry() throws Exception {
        // Logs in before setDevice, so the config write below goes to a logged-in device.
        DeviceLogin.login();
        // M of 2 is binary 10: bit 0 clear hides entry 0, bit 1 set shows entry 1, so the form
        // must open on 10.0.0.2.
        setDevice("{\"MCMS\":{\"M\":2},\"ECMS\":[{\"RS\":\"10.0.0.1\"},{\"RS\":\"10.0.0.2\"}]}");
        try {
            QuickSettingActivity_Server servers = serversStep();
            EditText ip = servers.findViewById(R.id.editTextMainIp);
            assertEquals("10.0.0.2", ip.getText().toString());
            ip.setText("10.0.0.24");
            AppDriver.click(servers.findViewById(R.id.btn_next));
            // Reaching the server self-check means Next wrote the form; entry 0 must be untouched
            // and entry 1 must hold the edit.
            awaitStarted(servers, SelfCheckResultActivity_Server.class);
            assertEquals("10.0.0.1", ecms(0).getString("RS"));
            assertEquals("10.0.0.24", ecms(1).getString("RS"));
        } finally {
            // Runs even when an assertion fails, putting M back at 1 (bit 0 set) and the device
            // back to its first entry.
            setDevice("{\"MCMS\":{\"M\":1}}");
        }
    }

    /**
     * A server entry's network type is written back as it was when saved unchanged: 1 (Wi-Fi) and
     * 3 (4G, shown as 3G).
     */
    @Test
    public void quickSettingServersKeepTheNetworkType() throws Exception {
        DeviceLogin.login();
        // Each type gets a new device value and a new server step, so the second pass does not
        // reuse the first pass's screen.
        for (int type : new int[]{1, 3}) {
            setDevice("{\"ECMS\":[{\"NT\":" + type + "}]}");
            QuickSettingActivity_Server servers = serversStep();
            // Next is pressed with nothing edited, so any change to NT would come from the save
            // itself.
            AppDriver.click(servers.findViewById(R.id.btn_next));
            awaitStarted(servers, SelfCheckResultActivity_Server.class);
            // Read back after the self-check starts, when the save has finished; NT must equal the
            // value set, 1 or 3.
            assertEquals(type, ecms(0).getInt("NT"));
        }
    }

    /** The self-check with no centre server connected keeps Next off. */
    @Test
    public void selfCheckWithNoServerConnectedKeepsNextOff() throws Exception {
        DeviceLogin.login();
        // One entry has an address and one is empty; the device answer is taken to show neither as
        // connected.
        setDevice("{\"ECMS\":[{\"RS\":\"10.0.0.1\"},{\"RS\":\"\"}]}");
        SelfCheckResultActivity check = Robolectric.buildActivity(SelfCheckResultActivity.class).setup().get();
        // Waits for Refresh before reading Next, so Next being disabled reflects the answer and
        // not a screen that is still loading.
        awaitSelfCheck(check);
        assertFalse(check.findViewById(R.id.btn_next).isEnabled());
    }

    /**
     * More > Setting runs the quick-setting wizard, logged in to the device: it writes the
     * APN and network type, the ECMS server and the plate, shows the server self-check (the typed
     * server, not connected as nothing listens there) and ends at MainActivity.
     */
    @Test
    public void quickSettingWizardWritesTheDeviceAndEndsAtMain() throws Exception {
        // MainActivity comes already logged in to the device, so the wizard's reads and writes
        // reach the device config.
        MainActivity main = AppDriver.mainActivity();
        // a media server named in capitals with the letters of the device's key names
        assertEquals(0, GeneralImpl.getInstance().setMDVRConfig("{\"MDVR\":{\"ECMS\":[{\"MS\":\"DOCS.FIRST.NET\"}]}}"));
        // More then Setting opens the wizard's first step, the communication screen.
        AppDriver.click(main.findViewById(R.id.ab_more_imageview));
        idle();
        AppDriver.click(popup().findViewById(R.id.setting_linearLayout));
        QuickSettingActivity_Communication communication = next(main, QuickSettingActivity_Communication.class);
        // The hidden progress bar marks the cellular settings as loaded; typing earlier could be
        // overwritten by the load.
        DeviceLogin.await("the cellular settings", 10000,
                () -> communication.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        ((EditText) communication.findViewById(R.id.editTextAPN)).setText("fleet.apn");
        ((Spinner) communication.findViewById(R.id.spinner_network_type)).setSelection(6);
        AppDriver.click(communication.findViewById(R.id.btn_next));
        SelfCheckResultActivity_Communication check = next(communication, SelfCheckResultActivity_Communication.class);
        awaitSelfCheck(check);
        // Next on the communication self-check opens the server step only after awaitSelfCheck has
        // seen an answer.
        AppDriver.click(check.findViewById(R.id.btn_next));
        QuickSettingActivity_Server servers = next(check, QuickSettingActivity_Server.class);
        DeviceLogin.await("the servers", 10000,
                () -> ((android.view.ViewGroup) servers.findViewById(R.id.radioGroup)).getChildCount() > 0);
        // The backup field shows the media server stored on the device, proving the step read ECMS
        // entry 0.
        assertEquals("DOCS.FIRST.NET", ((EditText) servers.findViewById(R.id.editTextBackupIp)).getText().toString());
        ((EditText) servers.findViewById(R.id.editTextMainIp)).setText("10.0.0.87");
        ((EditText) servers.findViewById(R.id.editTextMainTcpPort)).setText("6608");
        AppDriver.click(servers.findViewById(R.id.btn_next));
        SelfCheckResultActivity_Server serverCheck = next(servers, SelfCheckResultActivity_Server.class);
        awaitSelfCheck(serverCheck);
        android.view.ViewGroup table = serverCheck.findViewById(R.id.tabLayout);
        // The typed server appears as the table's last child, so that row is read for address,
        // port and status.
        View typed = table.getChildAt(table.getChildCount() - 1);
        assertEquals("10.0.0.87", ((TextView) typed.findViewById(R.id.base_info_server_reg_address)).getText().toString());
        assertEquals("6608", ((TextView) typed.findViewById(R.id.base_info_server_port_number)).getText().toString());
        assertEquals(serverCheck.getString(R.string.server_disconnected),
                ((TextView) typed.findViewById(R.id.base_info_server_status)).getText().toString());
        AppDriver.click(serverCheck.findViewById(R.id.btn_next));
        FinishQuickSettingActivity finish = next(serverCheck, FinishQuickSettingActivity.class);
        EditText plate = finish.findViewById(R.id.editTextCarNum);
        // Waits for the plate loaded from the device, so the typed plate is not overwritten by
        // that load.
        DeviceLogin.await("the plate", 10000, () -> plate.getText().length() > 0);
        plate.setText("WZ-0087");
        AppDriver.click(finish.findViewById(R.id.btn_next));
        // Reaching MainActivity marks the end of the wizard, so every write should be done before
        // the config is read.
        next(finish, MainActivity.class);

        // One GET asks for M3G.MP, ECMS and RIP together, each marked with "?", and the MDVR
        // object of the reply holds all three.
        JSONObject mdvr = new JSONObject(GeneralImpl.getInstance().getMDVRConfig("{\"MODULE\":\"CONFIGMODEL\","
                + "\"OPERATION\":\"GET\",\"PARAMETER\":{\"MDVR\":{\"M3G\":{\"MP\":\"?\"},\"ECMS\":\"?\",\"RIP\":\"?\"}}}")
                .getResponseStr()).getJSONObject("MDVR");
        // The APN and NT are checked here to confirm the communication step wrote what was typed
        // and selected.
        JSONObject mp = mdvr.getJSONObject("M3G").getJSONObject("MP");
        assertEquals("fleet.apn", mp.getString("APN"));
        assertEquals(6, mp.getInt("NT"));
        JSONObject ecms = mdvr.getJSONArray("ECMS").getJSONObject(0);
        // ECMS entry 0 must hold the typed address and port, EN as 1, and the media server
        // unchanged from before the wizard.
        assertEquals(1, ecms.getInt("EN"));
        assertEquals("10.0.0.87", ecms.getString("RS"));
        assertEquals(6608, ecms.getInt("RPORT"));
        assertEquals("DOCS.FIRST.NET", ecms.getString("MS"));
        // The plate typed on the last step is stored as RIP.CARNUM.
        assertEquals("WZ-0087", mdvr.getJSONObject("RIP").getString("CARNUM"));
    }
}
