/*
 * Robolectric tests that drive the login screen (WifiListActivity) and the MainActivity shell
 * through real clicks made by AppDriver, with DeviceLogin, Platform and Mdvr answering on the
 * device or server side. A test launches a screen, clicks views and idles the main looper so that
 * posted work runs. For work that finishes on other threads it polls with DeviceLogin.await until
 * a condition holds, then asserts on started intents, toasts, dialogs, files and preferences.
 * Static state that several tests touch is reset in forgetEarlierTests and restoreFlags, so one
 * test's leftovers do not reach the next. The helpers at the end fill the login form, tap
 * repeatedly, open popup rows and send fake Wi-Fi broadcasts.
 */
package com.prirotor.mdvr.direct.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.prirotor.mdvr.direct.AppDriver;
import com.prirotor.mdvr.direct.CaptureActivity;
import com.prirotor.mdvr.direct.DeviceLogin;
import com.prirotor.mdvr.direct.HelpActivity;
import com.prirotor.mdvr.direct.LocalMainTainPicActivity;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.MaintenanceActivity;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.UserPrivacyWebActivity;
import com.prirotor.mdvr.direct.WifiListActivity;
import com.prirotor.mdvr.direct.LocalPlayback.LocalListActivity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.maintenance.FragmentCamera;
import com.prirotor.mdvr.direct.fragment.FragmentLivePreview_back;
import com.prirotor.mdvr.direct.fragment.FragmentLoginDevice;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.versions.VersionManager;
import com.seldetor.video.entity.MessageEvent;
import com.symetia.ibase.entity.TaskInfo;
import com.symetia.ibase.listener.PermissionsChecker;
import com.symetia.sdk2.biz.GeneralImpl;

import java.io.File;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;
import standin.mdvr.Mdvr;
import standin.platform.Platform;

/** Connect and log in (WifiListActivity) and the MainActivity shell. */
@RunWith(RobolectricTestRunner.class)
public class StartAndShellJobsTest {

    /**
     * Runs before every test, ahead of any launch, so the first getInstance or FileProvider lookup
     * in the test already sees the cleared statics.
     */
    @Before
    public void forgetEarlierTests() {
        // statics that would hand this test the (temporary) storage and preferences of an earlier one
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // With the field null, the SharedPreferencesUtil built for an earlier test's application
        // is not handed back to this one.
        ReflectionHelpers.setStaticField(SharedPreferencesUtil.class, "mSharedPreferencesUtil", null);
    }

    /**
     * Runs after every test, passing or failing, so flags a test changed do not carry into the
     * next.
     */
    @After
    public void restoreFlags() {
        // Some tests set VersionManager.login_use_system_wifi_page to false, and
        // wifiButtonOpensSystemPicker depends on the value this call rebuilds.
        VersionManager.parseXml2CurrentVersion();
        // A saved login IP left by one test would otherwise prefill the next test's login form.
        Constant.savedLoginIp = null;
        // a test's last click leaves Butter Knife's static debounce on: the post that
        // lifts it is dropped with this test's looper, and later clicks would be ignored
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    // ------------------------------------------------------------ A. connect and log in

    /** With "remember password" off the next launch shows the user but an empty password. */
    @Test
    public void loginWithoutRememberPasswordForgetsIt() throws Exception {
        // AppDriver.launch hands back the login screen, ready for input.
        WifiListActivity first = AppDriver.launch();
        // One click flips the remember-password box; the relaunch below must show it unchecked.
        AppDriver.click(first.findViewById(R.id.keep_state_cb));
        AppDriver.logIn(first, "admin", "admin");
        // The first screen is finished and the saved IP cleared, so the second launch fills its
        // form only from what was stored.
        first.finish();
        Constant.savedLoginIp = null;
        WifiListActivity again = AppDriver.launch();
        // The user name survives, but the password field must be exactly empty.
        assertEquals("admin", text(again, R.id.device_username_edit));
        assertEquals("", text(again, R.id.device_pwd_edit));
        assertFalse(((CheckBox) again.findViewById(R.id.keep_state_cb)).isChecked());
    }

    /**
     * A wrong password is refused by the device and told to the user; no next screen. The
     * form stays, and a second try with the right password logs in.
     */
    @Test
    public void wrongPasswordIsShownThenRightOneLogsIn() throws Exception {
        // fill points the form at DeviceLogin's IP and port with a wrong password.
        WifiListActivity activity = AppDriver.launch();
        fill(activity, "admin", "wrong");
        AppDriver.click(activity.findViewById(R.id.login_device_btn));
        // Both conditions are needed: a toast alone could appear before the button is enabled
        // again, so requiring both means the attempt has ended.
        DeviceLogin.await("the refusal", 15000, () -> activity.findViewById(R.id.login_device_btn).isEnabled()
                && ShadowToast.getLatestToast() != null);
        // The toast text must be the app's username-or-password error string.
        assertEquals(activity.getString(R.string.username_or_password_error), ShadowToast.getTextOfLatestToast());
        // A refused login must leave the application's device-login flag false.
        assertFalse(((MyApp) activity.getApplication()).isDeviceLogin());
        // getNextStartedActivity consumes the intent; null means the refused login started no
        // screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // The login progress view must be hidden again, so the form can be used a second time.
        assertFalse(activity.findViewById(R.id.login_dialog_view).isShown());
        ((EditText) activity.findViewById(R.id.device_pwd_edit)).setText("admin");
        // The second try uses the same screen, now with the right password.
        AppDriver.click(activity.findViewById(R.id.login_device_btn));
        // peekNextStartedActivity does not consume the intent, so the assertion below can still
        // read it.
        DeviceLogin.await("the screen after login", 15000, () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Auto-login (another screen hands over "deviceAutoLogin") logs in with the saved account. */
    @Test
    public void autoLoginUsesSavedAccount() throws Exception {
        // A first login through the form stores the account that auto-login must reuse.
        AppDriver.logIn(AppDriver.launch(), "admin", "admin");
        // The session is closed and the flag cleared, so the auto-login below starts from logged
        // out.
        GeneralImpl.getInstance(0).logout(null);
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        app.setDeviceLogin(false);
        // The extra key is "isDeviceLogin" and its value "deviceAutoLogin", as another screen
        // hands it over.
        Intent auto = new Intent(app, WifiListActivity.class).putExtra("isDeviceLogin", "deviceAutoLogin");
        // setup() runs create, start and resume, so the auto-login starts without any click.
        WifiListActivity activity = Robolectric.buildActivity(WifiListActivity.class, auto).setup().get();
        DeviceLogin.await("the auto-login", 15000, () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The flag flips back to true only if auto-login really reached the device.
        assertTrue(app.isDeviceLogin());
    }

    /** A session still open when the login form shows again is logged out first. */
    @Test
    public void staleSessionIsLoggedOutOnLoginForm() throws Exception {
        // A session is opened directly, not through the form, so the login screen finds it already
        // open.
        DeviceLogin.login();
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // The application flag is set to match, which is how the form learns of the stale session.
        app.setDeviceLogin(true);
        WifiListActivity activity = AppDriver.launch();
        // Waits until the form's logout clears the flag.
        DeviceLogin.await("the logout", 10000, () -> !app.isDeviceLogin());
        assertTrue(app.isExit());
        // Once logged out, the device info has no RESPONSE holding a DSNO.
        JSONObject info = new JSONObject(GeneralImpl.getInstance(0).getDevInfo());
        assertFalse(info.has("RESPONSE") && info.getJSONObject("RESPONSE").has("DSNO"));
        // The login button is usable again after the logout.
        assertTrue(activity.findViewById(R.id.login_device_btn).isEnabled());
    }

    /** A launch after the privacy consent asks again for the permissions not yet granted (storage too). */
    @Test
    public void launchAfterConsentAsksForMissingPermissions() {
        // Marking the privacy consent as given skips the consent step, so the launch goes straight
        // to permissions.
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.getInstance(app).setAgreedUserPrivacy(true);
        // A default DhcpInfo gives the Wi-Fi manager DHCP data to report during launch.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo());
        WifiListActivity activity = Robolectric.buildActivity(WifiListActivity.class).setup().get();
        // getLastRequestedPermission returns the most recent requestPermissions call; storage must
        // be among the permissions it names.
        assertTrue(java.util.Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    /** A permission request that ends with no answer (interrupted) shows the permission notice. */
    @Test
    public void interruptedPermissionRequestShowsTheNotice() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.getInstance(app).setAgreedUserPrivacy(true);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo());
        // Storage is kept ungranted, so the launch has a permission left to ask for.
        shadowOf((android.app.Application) app).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WifiListActivity activity = Robolectric.buildActivity(WifiListActivity.class).setup().get();
        // Empty permission and result arrays are what Android delivers when a request is
        // interrupted.
        activity.onRequestPermissionsResult(PermissionsChecker.REQUEST_CODE, new String[0], new int[0]);
        // Idling runs the posted work that shows the notice dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowAlertDialog tracks the latest AlertDialog built, whether or not it is showing; the
        // next line checks both.
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice != null && notice.isShowing());
        assertEquals(activity.getString(R.string.permission_message), shadowOf(notice).getMessage().toString());
    }

    /** The Wi-Fi button opens the system Wi-Fi picker (this flavor's flag). */
    @Test
    public void wifiButtonOpensSystemPicker() {
        // Relies on login_use_system_wifi_page as rebuilt after the previous test, since this test
        // leaves it untouched.
        WifiListActivity activity = AppDriver.launch();
        AppDriver.click(activity.findViewById(R.id.wifi_reconnect_btn));
        // The started intent is the system Wi-Fi picker action, not an app screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WifiManager.ACTION_PICK_WIFI_NETWORK, next.getAction());
    }

    /** In-app search: the radar lists the device Wi-Fi, a password joins it from the login form. */
    @Test
    public void wifiSearchJoinsChosenDeviceWifi() throws Exception {
        // With the system page off, the same button opens the in-app Wi-Fi search.
        VersionManager.login_use_system_wifi_page = false;
        WifiListActivity activity = AppDriver.launch();
        // Returns the password dialog of the device's network, opened from the radar list.
        DialogFragment pwd = passwordOfDeviceWifi(activity);
        ((EditText) pwd.getDialog().findViewById(R.id.et_wifi_password)).setText("12345678");
        // OK with an 8-character password asks to join the network.
        AppDriver.click(pwd.getDialog().findViewById(R.id.btn_wifi_connect_ok));
        shadowOf(Looper.getMainLooper()).idle();
        // The container again holds FragmentLoginDevice, so the list closed and the login form is
        // back.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentLoginDevice);
        // The status line shows the part of the SSID after "ST-", so "ST-AB12" is expected as the
        // prefix string followed by "AB12".
        String connecting = activity.getString(R.string.wifi_connecting_to) + "AB12";
        DeviceLogin.await("joining the Wi-Fi", 5000, () -> connecting.equals(text(activity, R.id.wifi_connect_state)));
    }

    /**
     * Maintenance (platform login) > Configuration opens the Wi-Fi list screen; the Wi-Fi password
     * dialog, rebuilt with that screen, closes: its copy has no way to join.
     */
    @Test
    public void wifiPasswordDialogClosesWithTheRebuiltScreen() throws Exception {
        // The in-app list is needed here too; with the system page, the button would leave the
        // app.
        VersionManager.login_use_system_wifi_page = false;
        // Platform.start gives a server on a local port for the maintenance login.
        Platform platform = Platform.start();
        WifiListActivity login = AppDriver.launch();
        // This radio button switches the form to maintenance (platform) login.
        AppDriver.click(login.findViewById(R.id.rb_maintenance_login));
        fillAt(login, "127.0.0.1", String.valueOf(platform.port()), "fitter", "fitter");
        AppDriver.click(login.findViewById(R.id.login_device_btn));
        DeviceLogin.await("the platform login", 15000, () -> shadowOf(login).peekNextStartedActivity() != null);
        // Continues on the MaintenanceActivity that the login started.
        MaintenanceActivity maintenance = AppDriver.follow(login, MaintenanceActivity.class);
        AppDriver.click(maintenance.findViewById(R.id.params_linearLayout));
        // The Configuration row leads to a second WifiListActivity, this one started from
        // maintenance.
        WifiListActivity activity = AppDriver.follow(maintenance, WifiListActivity.class);
        // Only the dialog matters here; the returned fragment is not needed.
        passwordOfDeviceWifi(activity);
        // The controller is read from the shadow's private field because recreate is only on
        // ActivityController.
        ActivityController<WifiListActivity> screen = ReflectionHelpers.getField(shadowOf(activity), "controller");
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // screen.get() is the new instance after recreate; activity still points to the destroyed
        // one.
        Fragment listFragment = screen.get().getSupportFragmentManager().findFragmentById(R.id.container);
        // No fragment under the dialog's tag survives the rebuild.
        assertNull(listFragment.getChildFragmentManager().findFragmentByTag("FragmentWifiList"));
    }

    /** A scanned code joins ST-<code>; once the phone is on it, admin logs in by itself. */
    @Test
    public void qrCodeJoinsDeviceWifiAndLogsIn() throws Exception {
        WifiListActivity activity = AppDriver.launch();
        // The QR button must start CaptureActivity; its result is fed back below by hand.
        AppDriver.click(activity.findViewById(R.id.btn_scanQRcode));
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // receiveResult delivers request code 1 with qr_code "AB12", as if the scanner had
        // returned.
        shadowOf(activity).receiveResult(scan, 1, new Intent().putExtra("qr_code", "AB12"));
        String connecting = activity.getString(R.string.wifi_connecting_to) + "AB12";
        // The status line must show the join attempt for the scanned code.
        DeviceLogin.await("joining the device Wi-Fi", 5000, () -> connecting.equals(text(activity, R.id.wifi_connect_state)));
        // the phone reports the device's Wi-Fi joined: getting an address, then connected
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The phone's connection info now reports SSID "ST-AB12", the network the scanned code
        // names.
        WifiInfo joined = ShadowWifiInfo.newInstance();
        shadowOf(joined).setSSID("ST-AB12");
        shadowOf(wifi).setConnectionInfo(joined);
        DhcpInfo dhcp = new DhcpInfo();
        // Gateway and server both point at the local machine, where DeviceLogin's device is
        // reached.
        dhcp.gateway = dhcp.serverAddress = 0x0100007f; // 127.0.0.1
        shadowOf(wifi).setDhcpInfo(dhcp);
        // Two broadcasts in order, getting an address then connected, as the phone sends while
        // joining.
        wifiState(activity, NetworkInfo.DetailedState.OBTAINING_IPADDR);
        wifiState(activity, NetworkInfo.DetailedState.CONNECTED);
        // idleFor advances looper time 1.5 s, so posts delayed within that window run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        DeviceLogin.await("the auto-login", 15000, () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The application keeps the full SSID, prefix included.
        assertEquals("ST-AB12", ((MyApp) activity.getApplication()).getEssid());
    }

    /** After a failed login the phone searches the local network and offers the device found. */
    @Test
    public void failedLoginSearchesLocalDevices() throws Exception {
        WifiListActivity activity = AppDriver.launch();
        // A wrong password makes the login fail, which starts the local-network search.
        fill(activity, "admin", "wrong");
        AppDriver.click(activity.findViewById(R.id.login_device_btn));
        Spinner spinner = activity.findViewById(R.id.wifi_spinner);
        // A non-null adapter on the spinner means the search found at least one device.
        DeviceLogin.await("a device found", 15000, () -> spinner.getAdapter() != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_spinner).getVisibility());
        // isShown needs the view and every parent visible, not only rl_spinner.
        assertTrue(spinner.isShown());
        ((EditText) activity.findViewById(R.id.device_ip)).setText("");
        // Choosing the first entry copies that device's address and port into the form.
        spinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The found device is DeviceLogin's, so its IP and port must appear.
        assertEquals(DeviceLogin.IP, text(activity, R.id.device_ip));
        assertEquals(String.valueOf(DeviceLogin.PORT), text(activity, R.id.device_port));
    }

    /**
     * On the SPAD the login waits, probing each second while the local server 127.0.0.1:9006
     * is still starting (refuses), until it answers, then goes there.
     */
    @Test
    public void spadLogsInToLocalServer() throws Exception {
        // These model and device values are the ones this test treats as the SPAD.
        ShadowBuild.setModel("msm8953 for arm64");
        ShadowBuild.setDevice("msm8953_64");
        // The local server is made to refuse connections, so the login must keep waiting.
        Mdvr.running().listen(false);
        WifiListActivity activity = AppDriver.launch();
        EditText ip = activity.findViewById(R.id.device_ip);
        // On this model the IP is fixed to the local address and the field locked.
        assertEquals("127.0.0.1", ip.getText().toString());
        assertFalse(ip.isEnabled());
        // Real time, not looper time: the probes run across about 1.5 s, so some are refused
        // before the check.
        Thread.sleep(1500); // refused probes
        shadowOf(Looper.getMainLooper()).idle();
        // While the server refuses, the login button stays disabled.
        assertFalse(activity.findViewById(R.id.login_device_btn).isEnabled());
        // Once the server accepts connections, a later probe succeeds and enables the button.
        Mdvr.running().listen(true);
        DeviceLogin.await("the local server", 5000,
                () -> activity.findViewById(R.id.login_device_btn).isEnabled());
        // The Wi-Fi button is hidden, not gone, on this model.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.wifi_reconnect_btn).getVisibility());
        AppDriver.click(activity.findViewById(R.id.login_device_btn));
        DeviceLogin.await("the login", 15000, () -> shadowOf(activity).peekNextStartedActivity() != null);
        // The login went to the local server at port 9006.
        assertEquals("127.0.0.1", ((MyApp) activity.getApplication()).getIp());
        assertEquals(9006, ((MyApp) activity.getApplication()).getPort());
    }

    /** Maintenance login against the platform server opens MaintenanceActivity. */
    @Test
    public void platformLoginOpensMaintenance() throws Exception {
        Platform platform = Platform.start();
        WifiListActivity activity = AppDriver.launch();
        // The maintenance radio button sends the login to the platform server instead of a device.
        AppDriver.click(activity.findViewById(R.id.rb_maintenance_login));
        // The port comes from the running Platform, so the login reaches it.
        fillAt(activity, "127.0.0.1", String.valueOf(platform.port()), "fitter", "fitter");
        AppDriver.click(activity.findViewById(R.id.login_device_btn));
        DeviceLogin.await("the platform login", 15000, () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MaintenanceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The application records that this login went to the platform.
        assertTrue(((MyApp) activity.getApplication()).isPlatformLogin());
        // The staff name is stored in preferences after a successful platform login.
        assertEquals("fitter", SharedPreferencesUtil.getInstance(activity).getMainTainStaffName());
    }

    /** The photo button opens the offline maintenance camera; a photo needs a car number first. */
    @Test
    public void takePictureButtonOpensMaintenanceCamera() {
        WifiListActivity activity = AppDriver.launch();
        // Opens the offline maintenance camera without any login.
        AppDriver.click(activity.findViewById(R.id.btn_maintain_takepic));
        LocalMainTainPicActivity pics = AppDriver.follow(activity, LocalMainTainPicActivity.class);
        Fragment shown = pics.getSupportFragmentManager().findFragmentById(R.id.maintain_pic_container);
        assertTrue(shown instanceof FragmentCamera);
        // Opening the camera already stores the start time of the offline maintenance.
        assertFalse(SharedPreferencesUtil.getInstance(pics).getKeyOfflineMaintainStartTime().isEmpty());
        // No car number has been set, so taking a photo only shows the error toast.
        AppDriver.click(pics.findViewById(R.id.btn_takepic_takepic));
        assertEquals(pics.getString(R.string.maintain_take_picture_error_tip), ShadowToast.getTextOfLatestToast());
    }

    /** A car number picked from the history and then changed joins the history. */
    @Test
    public void carNumberPickedThenChangedJoinsTheHistory() throws Exception {
        WifiListActivity activity = AppDriver.launch();
        // The history is a text file in the app's files directory, one number per line.
        File history = new File(activity.getFilesDir(), "carnumber.txt");
        // Written before the dialog opens, so its list shows "AB-1234" in row 0.
        java.nio.file.Files.write(history.toPath(), "AB-1234\n".getBytes());
        AppDriver.click(activity.findViewById(R.id.btn_maintain_takepic));
        LocalMainTainPicActivity pics = AppDriver.follow(activity, LocalMainTainPicActivity.class);
        Fragment camera = pics.getSupportFragmentManager().findFragmentById(R.id.maintain_pic_container);
        AppDriver.click(pics.findViewById(R.id.btn_set_carnumber));
        // The car-number dialog sits in the camera fragment's child fragment manager under tag
        // "car"; its decor view is searched for the rows and fields.
        View dialog = ((DialogFragment) camera.getChildFragmentManager().findFragmentByTag("car")).getDialog()
                .getWindow().getDecorView();
        ListView list = dialog.findViewById(R.id.listview);
        // Picking row 0 puts the saved number into the input, which is then changed.
        list.performItemClick(AppDriver.shownRow(list, 0), 0, 0);
        ((EditText) dialog.findViewById(R.id.text_input)).setText("AB-1235");
        // OK with a changed number adds it to the history.
        AppDriver.click(dialog.findViewById(R.id.btn_ok));
        // The new number comes first and the old stays; readAllLines toString gives the "[a, b]"
        // form.
        assertEquals("[AB-1235, AB-1234]", java.nio.file.Files.readAllLines(history.toPath()).toString());
    }

    /** Saved upload tasks are listed and an upload-progress event refreshes their progress. */
    @Test
    public void uploadTaskListFollowsProgress() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A package file must exist in the save folder for the task to be listed.
        File pack = new File(Constant.SAVE_LAST_FILES_PATH, "20260101.ML");
        pack.getParentFile().mkdirs();
        // Passes whether the file was left from an earlier run or is created now.
        assertTrue(pack.exists() || pack.createNewFile());
        TaskInfo task = new TaskInfo();
        task.setUserName("fitter");
        task.setMainTainTime("2026-01-01 10:00");
        // Only the file name is stored, not the full path.
        task.setFilePath(pack.getName());
        // Saved before launch, so the login screen finds one task and shows the list.
        SharedPreferencesUtil.getInstance(app).putTaskInfosList(Collections.singletonList(task));
        WifiListActivity activity = AppDriver.launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_task_list).getVisibility());
        // the uploader stores the progress and announces it (UploadManager.postProgress)
        task.setSchedule(40);
        // The list is stored again with the new progress, as the uploader stores it before
        // announcing.
        SharedPreferencesUtil.getInstance(app).putTaskInfosList(Collections.singletonList(task));
        // The event only tells the screen to refresh; the numbers come from the stored list.
        EventBus.getDefault().post(new MessageEvent.UploadMaintainFileProgress());
        ListView list = activity.findViewById(R.id.task_listview);
        // getView builds a fresh row from the adapter's current data, so the text reflects the
        // refresh.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("fitter", ((TextView) row.findViewById(R.id.tv_login_task_user)).getText().toString());
        // Progress 40 is shown as "40%".
        assertEquals("40%", ((TextView) row.findViewById(R.id.tv_login_task_sch)).getText().toString());
        // Deleting the package keeps later runs from finding it; the assertion also checks the
        // delete worked.
        assertTrue(pack.delete());
    }

    /** The local playback button lists the downloaded MP4 clips and plays one. */
    @Test
    public void localPlaybackListsAndPlaysDownloadedClips() throws Exception {
        WifiListActivity activity = AppDriver.launch();
        // An empty file is enough; only its place in the Downloads folder and the .mp4 name are
        // checked.
        File clip = new File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "CH1_clip.mp4");
        clip.getParentFile().mkdirs();
        assertTrue(clip.exists() || clip.createNewFile());
        AppDriver.click(activity.findViewById(R.id.btn_local_playback));
        LocalListActivity local = AppDriver.follow(activity, LocalListActivity.class);
        ListView list = local.findViewById(R.id.listview);
        // Exactly one clip must be listed, the file just made.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Playing hands the clip to another app as a video/mp4 ACTION_VIEW intent.
        Intent play = shadowOf(local).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/mp4", play.getType());
    }

    /** 7 taps start logcat recording; 7 more stop it and share the log file. */
    @Test
    public void hiddenLogRecordingIsShared() {
        WifiListActivity activity = AppDriver.launch();
        TextView log = activity.findViewById(R.id.text_hint_log);
        // Seven taps, each followed by a looper idle, start the recording.
        tap(log, 7);
        assertTrue(Constant.isLogFileRecording);
        // While recording, the hint shows the log file's path.
        assertEquals(Constant.LogFileRecordingPath, log.getText().toString());
        tap(log, 7);
        assertFalse(Constant.isLogFileRecording);
        // Stopping the recording starts a share intent.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The log file travels as a stream extra.
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    // ------------------------------------------------------------ B. MainActivity shell

    /** Popup Logout, confirmed, logs out of the device and returns to the login screen. */
    @Test
    public void logoutReturnsToLogin() throws Exception {
        // AppDriver.mainActivity gives a MainActivity after a device login.
        MainActivity main = AppDriver.mainActivity();
        popupRow(main, R.id.logout_linearLayout);
        // The logout confirmation dialog is found under the "MainActivity" tag.
        confirm(main, "MainActivity");
        DeviceLogin.await("the login screen", 10000, () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(WifiListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // MainActivity finishes after starting the login screen.
        assertTrue(main.isFinishing());
        JSONObject info = new JSONObject(GeneralImpl.getInstance(0).getDevInfo());
        // After logout the device info has no RESPONSE holding a DSNO.
        assertFalse(info.has("RESPONSE") && info.getJSONObject("RESPONSE").has("DSNO"));
    }

    /** Popup Help shows the bundled help page. */
    @Test
    public void helpShowsHelpPage() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        popupRow(main, R.id.help_linearLayout);
        HelpActivity help = AppDriver.follow(main, HelpActivity.class);
        WebView web = help.findViewById(R.id.help_webview);
        // The help page is a bundled asset, loaded by file URL.
        assertEquals("file:///android_asset/help-en/help.html", shadowOf(web).getLastLoadedUrl());
    }

    /** Popup About shows the version; its agreement link opens the user agreement. */
    @Test
    public void aboutOpensUserAgreement() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        popupRow(main, R.id.about_linearLayout);
        // The About dialog is also shown under the "MainActivity" tag.
        DialogFragment about = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("MainActivity");
        // The build version text contains " V" before the version number.
        assertTrue(((TextView) about.getDialog().findViewById(R.id.build_version)).getText().toString().contains(" V"));
        AppDriver.click(about.getDialog().findViewById(R.id.tv_user_agreement_title));
        UserPrivacyWebActivity page = AppDriver.follow(main, UserPrivacyWebActivity.class);
        WebView web = page.findViewById(R.id.help_webview);
        // The agreement is a bundled asset; the URL is compared exactly, spaces included.
        assertEquals("file:///android_asset/user_agreement - en.html", shadowOf(web).getLastLoadedUrl());
    }

    /** Popup Platform, not yet on the platform, logs in to it with the saved account. */
    @Test
    public void platformFromMainLogsInToPlatform() throws Exception {
        Platform platform = Platform.start();
        MainActivity main = AppDriver.mainActivity();
        // The platform address, account and remembered password are saved first, so the login
        // screen can log in without typing.
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(main);
        prefs.setMaintainServerIP("127.0.0.1");
        prefs.setMaintainServerPort(String.valueOf(platform.port()));
        prefs.setMainTainStaffName("fitter");
        prefs.setMainTainStaffPwd("fitter");
        prefs.setMaintainServerRememberPwd(true);
        popupRow(main, R.id.platform_linearLayout);
        // The Platform row opens the login screen, which starts the platform login by itself.
        WifiListActivity login = AppDriver.follow(main, WifiListActivity.class);
        DeviceLogin.await("the platform login", 15000, () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MaintenanceActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The application records the platform login.
        assertTrue(((MyApp) main.getApplication()).isPlatformLogin());
    }

    /** Popup Acceptance, confirmed, puts the device in acceptance mode and remembers it. */
    @Test
    public void acceptanceModeIsEntered() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        // Starts from off, so only the confirmed choice can turn acceptance mode on.
        SharedPreferencesUtil.getInstance(main).setInAcceptanceMode(false);
        popupRow(main, R.id.acceptance_linearLayout);
        // The tag must match the one the Acceptance row shows its dialog under.
        confirm(main, "accetpcance");
        assertTrue(SharedPreferencesUtil.getInstance(main).isInAcceptanceMode());
    }

    /** Popup Decode type: choosing hardware decoding is stored for the preview. */
    @Test
    public void decodeTypeChoiceIsStored() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        // Starts from type 0, so a stored 1 can only come from the dialog.
        SharedPreferencesUtil.getInstance(main).setPreviewDecodeType(0);
        popupRow(main, R.id.decode_linearLayout);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("decode");
        // Controls are found in the fragment's view, not through getDialog().
        View root = dialog.getView();
        // The second radio button stands for hardware decoding, stored as 1.
        AppDriver.click(root.findViewById(R.id.radio_2));
        AppDriver.click(root.findViewById(R.id.common_ok_btn));
        assertEquals(1, SharedPreferencesUtil.getInstance(main).getPreviewDecodeType());
    }

    /** 6 quick taps on the SSID title toggle the FPS text of the live preview. */
    @Test
    public void sixTapsOnSsidToggleFps() throws Exception {
        MainActivity main = AppDriver.mainActivity();
        // The preview must be open so the "PREVIEW" fragment exists.
        AppDriver.click(main.findViewById(R.id.preview_linearLayout));
        shadowOf(Looper.getMainLooper()).idle();
        FragmentLivePreview_back preview = (FragmentLivePreview_back)
                main.getSupportFragmentManager().findFragmentByTag("PREVIEW");
        // The starting visibility is read so the test passes whichever way the FPS text starts.
        int before = preview.mTextFps.getVisibility();
        tap(main.findViewById(R.id.mdvr_essid_textview), 6);
        // Six taps flip the visibility: VISIBLE becomes GONE, anything else becomes VISIBLE.
        assertEquals(before == View.VISIBLE ? View.GONE : View.VISIBLE, preview.mTextFps.getVisibility());
    }

    // ------------------------------------------------------------ helpers

    /** The in-app search lists the device Wi-Fi (not the office one); tapping it asks for its password. */
    private static DialogFragment passwordOfDeviceWifi(WifiListActivity activity) throws Exception {
        // A secured network named with the "ST-" prefix the test treats as a device network.
        ScanResult device = new ScanResult();
        device.SSID = "ST-AB12";
        device.capabilities = "[WPA2-PSK-CCMP][ESS]";
        // An open network without that prefix, which the list must leave out.
        ScanResult other = new ScanResult();
        other.SSID = "Office";
        other.capabilities = "[ESS]";
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The shadowed Wi-Fi manager returns these two networks as its scan results.
        shadowOf(wifi).setScanResults(java.util.Arrays.asList(device, other));
        // With the system page off, this button opens the in-app search.
        AppDriver.click(activity.findViewById(R.id.wifi_reconnect_btn));
        // The list view appears only after the search fragment is added.
        DeviceLogin.await("the Wi-Fi list", 5000, () -> activity.findViewById(R.id.wifi_list_view) != null);
        ListView list = activity.findViewById(R.id.wifi_list_view);
        // Only the device network is listed, so the count is 1.
        assertEquals(1, list.getAdapter().getCount());
        // Clicking the row asks for that network's password.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment listFragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The password dialog is a child of the container's fragment under tag "FragmentWifiList".
        return (DialogFragment) listFragment.getChildFragmentManager().findFragmentByTag("FragmentWifiList");
    }

    /**
     * Reads a TextView's text by id; EditText is a TextView too.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Points the form at DeviceLogin's address and port, so only the account varies.
     */
    private static void fill(WifiListActivity activity, String user, String password) {
        fillAt(activity, DeviceLogin.IP, String.valueOf(DeviceLogin.PORT), user, password);
    }

    /**
     * Sets all four login fields; the caller then clicks login.
     */
    private static void fillAt(WifiListActivity activity, String ip, String port, String user, String password) {
        ((EditText) activity.findViewById(R.id.device_ip)).setText(ip);
        ((EditText) activity.findViewById(R.id.device_port)).setText(port);
        ((EditText) activity.findViewById(R.id.device_username_edit)).setText(user);
        ((EditText) activity.findViewById(R.id.device_pwd_edit)).setText(password);
    }

    /**
     * Idling after each click runs the post that re-enables Butter Knife's debounce, so every tap
     * counts; without it later taps in the burst would be ignored.
     */
    private static void tap(View view, int times) {
        for (int i = 0; i < times; i++) {
            AppDriver.click(view);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the "more" popup and taps one of its rows. */
    private static void popupRow(MainActivity main, int row) {
        // The "more" icon opens a PopupWindow, read back through the application's shadow.
        AppDriver.click(main.findViewById(R.id.ab_more_imageview));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        shadowOf(Looper.getMainLooper()).idle(); // the popup's layout pass
        // The row is found in the popup's content view, not in the activity.
        AppDriver.click(popup.getContentView().findViewById(row));
        // Idling lets the row's click handler show its dialog or start its screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses OK on the FragmentCommonDialog shown under the tag. */
    private static void confirm(MainActivity main, String tag) {
        // Works only after the dialog fragment has been added under that tag.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        // The OK button is common_ok_btn in that dialog.
        AppDriver.click(dialog.getDialog().findViewById(R.id.common_ok_btn));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends a Wi-Fi state change as the system would, so the screen's receiver reacts.
     */
    private static void wifiState(WifiListActivity activity, NetworkInfo.DetailedState state) {
        // The coarse state is CONNECTED only for CONNECTED, otherwise CONNECTING; OBTAINING_IPADDR
        // therefore reports CONNECTING.
        NetworkInfo info = ShadowNetworkInfo.newInstance(state, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                state == NetworkInfo.DetailedState.CONNECTED ? NetworkInfo.State.CONNECTED : NetworkInfo.State.CONNECTING);
        // The broadcast carries the NetworkInfo in WifiManager's network-info extra.
        activity.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
        // Idling delivers the broadcast to the registered receivers and runs what they post.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
