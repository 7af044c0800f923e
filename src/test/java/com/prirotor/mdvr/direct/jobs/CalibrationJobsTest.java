package com.prirotor.mdvr.direct.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prirotor.mdvr.direct.AppDriver;
import com.prirotor.mdvr.direct.BSDCalibration.BSDCalibrationActivity;
import com.prirotor.mdvr.direct.DeviceLogin;
import com.prirotor.mdvr.direct.DotsCalibration.DotsCalibrationActivity;
import com.prirotor.mdvr.direct.DotsCalibration.Dots_PreviewActivity;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.ShowDriverRegistSnapActivity;
import com.prirotor.mdvr.direct.TopViewBsdCalibration.TopView12DotsBsdCalibrationActivity;
import com.prirotor.mdvr.direct.TopViewBsdCalibration.TopViewBsdPreviewActivity;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.Adas_2_setHeightActivity;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.Adas_3_learnMoreActivity;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.Adas_choose_channel_PreviewActivity;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.AiCalibrationHomeActivity;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.BSD_choose_channel_PreviewActivity_new;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.Bsd_1_ChooseActivity;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.DSC_DriverPositionActivity;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.DSC_previewActivity;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.Dsm_1_MessageActivity;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.Dsm_2_PositionActivity;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.Dsm_3_PreviewActivity;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.Dsm_choose_channel_PreviewActivity;
import com.prirotor.mdvr.direct.busParking.BusParkingCalibrationActivity;
import com.prirotor.mdvr.direct.busParking.BusParking_PreviewActivity;
import com.prirotor.mdvr.direct.c27Calibration.C27CalibrationActivity;
import com.prirotor.mdvr.direct.c27Calibration.C27_PreviewActivity;
import com.prirotor.mdvr.direct.c28_1062.C28_1062_CalibrationActivity;
import com.prirotor.mdvr.direct.c28_1062.C28_1062_PreviewActivity;
import com.prirotor.mdvr.direct.c28calibrate.C28CalibrationActivity;
import com.prirotor.mdvr.direct.c28calibrate.C28PreviewActivity;
import com.prirotor.mdvr.direct.c34Calibration.C34CalibrationActivity;
import com.prirotor.mdvr.direct.c34Calibration.C34_PreviewActivity;
import com.prirotor.mdvr.direct.driverRegist.DriverRegist_PreviewActivity;
import com.prirotor.mdvr.direct.simpleBsdCalibrate.SimpleBsdCalibrationActivity;
import com.prirotor.mdvr.direct.simpleBsdCalibrate.SimpleBsdPreviewActivity;
import com.prirotor.mdvr.direct.trash.BaseCalibrateModePreviewActivity;
import com.prirotor.mdvr.direct.trash.HuanweiCalibrationHomeActivity;
import com.prirotor.mdvr.direct.trash.HuanweiPreviewActivity;
import com.prirotor.mdvr.direct.trash.rcs.TrashRcsCalibrationActivity;
import com.prirotor.mdvr.direct.versions.VersionManager;
import com.prirotor.mdvr.direct.view.DotsCalibrationImageView;
import com.prirotor.mdvr.direct.yuntai.Yuntai_PreviewActivity;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.netdevice.devtype.YuntaiCommand;
import com.symetia.sdk2.biz.GeneralImpl;

import java.io.File;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 54-66: the calibrations opened from the preview tab's AI calibration button. */
@RunWith(RobolectricTestRunner.class)
public class CalibrationJobsTest {

    /** Login, Preview tab, AI calibration button: the calibration home as the user reaches it. */
    private static AiCalibrationHomeActivity home() throws Exception {
        // The f190dx version.xml hides these entries; a flavor that sells the calibrations sets them.
        VersionManager.preview_showLeftAICalibrationButton = true;
        VersionManager.preview_showAdasCalibrate = true;
        VersionManager.preview_showDsmCalibrate = true;
        VersionManager.preview_showDscCalibrate = true;
        VersionManager.preview_show4DotsCalibrate = true;
        VersionManager.preview_showC34Calibrate = true;
        VersionManager.preview_showC27Calibrate = true;
        VersionManager.preview_showC28Calibrate = true;
        VersionManager.preview_show1062C28Calibrate = true;
        VersionManager.preview_showBusParkingCalibrate = true;
        VersionManager.preview_showTripodHeadCalibrate = true;
        VersionManager.preview_showDriverRegistCalibrate = true;
        VersionManager.preview_showSanitationCalibrate = true;
        Intent login = AppDriver.logIn(AppDriver.launch(), "admin", "admin");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, login).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.preview_linearLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The system creates the preview tab's surfaces once it shows; Robolectric never does.
        AppDriver.surfacesCreated(main.getWindow().getDecorView());
        DeviceLogin.await("the preview tab playing", 10000, () -> GlobalDataUtils.getInstance().getIsOpenStreamTag() != null
                && GlobalDataUtils.getInstance().getIsOpenStreamTag()[0]);
        main.findViewById(R.id.preview_left_ai_calibration_relativeLayout).performClick();
        controller.pause(); // as the system does to the screen a new activity covers
        return AppDriver.follow(main, AiCalibrationHomeActivity.class);
    }

    /** Reads one MDVR path back from the device, e.g. config("IAP"). */
    private static JSONObject config(String key) throws Exception {
        String reply = GeneralImpl.getInstance().getMDVRConfig("{\"MDVR\":{\"" + key + "\":\"?\"}}").getResponseStr();
        return new JSONObject(reply);
    }

    /** Job 54: the mount height typed on the second ADAS step is saved to the device. */
    @Test
    public void adasWizardSavesMountHeight() throws Exception {
        AiCalibrationHomeActivity home = home();
        home.findViewById(R.id.btn_adas).performClick();
        Adas_choose_channel_PreviewActivity choose = AppDriver.follow(home, Adas_choose_channel_PreviewActivity.class);
        choose.findViewById(R.id.btn_calibration).performClick();
        Adas_2_setHeightActivity height = AppDriver.follow(choose, Adas_2_setHeightActivity.class);
        ((EditText) height.findViewById(R.id.text_height)).setText("180");
        height.findViewById(R.id.btn_next).performClick();
        DeviceLogin.await("the next step", 10000, () -> shadowOf(height).peekNextStartedActivity() != null);
        AppDriver.follow(height, Adas_3_learnMoreActivity.class);
        assertEquals(180, config("IAP").getJSONObject("MDVR").getJSONObject("IAP").getInt("IH"));
    }

    /** Opens the preview the given screen started, lets its surface come up, captures, opens the target. */
    private static <T extends Activity> T capture(Activity from, Class<? extends BaseCalibrateModePreviewActivity<?>> preview,
                                                  Class<T> target) throws Exception {
        BaseCalibrateModePreviewActivity<?> screen = AppDriver.follow(from, preview);
        // Robolectric never calls SurfaceHolder callbacks; the system would once the preview shows.
        AppDriver.surfacesCreated(screen.findViewById(R.id.preview));
        Thread.sleep(800); // the preview closes channel 1, waits 500 ms, then reopens it here
        DeviceLogin.await("channel 1 open", 10000, () -> GlobalDataUtils.getInstance().getIsOpenStreamTag()[0]);
        screen.findViewById(R.id.btn_calibration).performClick();
        DeviceLogin.await("the snapshot", 10000, () -> shadowOf(screen).peekNextStartedActivity() != null);
        String snapshot = shadowOf(screen).peekNextStartedActivity().getStringExtra("filePath");
        assertTrue(snapshot, snapshot != null && new File(snapshot).isFile());
        return AppDriver.follow(screen, target);
    }

    private static <T extends Activity> T capture(int button, Class<? extends BaseCalibrateModePreviewActivity<?>> preview,
                                                  Class<T> target) throws Exception {
        AiCalibrationHomeActivity home = home();
        home.findViewById(button).performClick();
        return capture(home, preview, target);
    }

    private static void save(Activity screen) throws Exception {
        screen.findViewById(R.id.btn_save).performClick();
        settle();
    }

    /** Lets a screen's device reads or writes (on the app's config executor) finish. */
    private static void settle() throws Exception {
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JSONObject mdvr(String key) throws Exception {
        return config(key).getJSONObject("MDVR");
    }

    /** Job 55: DSM camera mounted at the side, left: position 2 and rotation 3 are saved, then the check preview. */
    @Test
    public void dsmWizardSavesCameraPosition() throws Exception {
        AiCalibrationHomeActivity home = home();
        home.findViewById(R.id.btn_dsm).performClick();
        Dsm_choose_channel_PreviewActivity choose = AppDriver.follow(home, Dsm_choose_channel_PreviewActivity.class);
        choose.findViewById(R.id.btn_calibration).performClick();
        Dsm_1_MessageActivity message = AppDriver.follow(choose, Dsm_1_MessageActivity.class);
        message.findViewById(R.id.btn_next).performClick();
        Dsm_2_PositionActivity position = AppDriver.follow(message, Dsm_2_PositionActivity.class);
        settle(); // the stored position and rotation are read first
        ((RadioButton) position.findViewById(R.id.checkBox_side_left)).setChecked(true);
        position.findViewById(R.id.btn_next).performClick();
        DeviceLogin.await("the check preview", 10000, () -> shadowOf(position).peekNextStartedActivity() != null);
        AppDriver.follow(position, Dsm_3_PreviewActivity.class);
        assertEquals(2, mdvr("IPCCTR").getJSONArray("IPCCTR").getJSONObject(0).getInt("IAT"));
        assertEquals(3, mdvr("PCAE").getJSONArray("PCAE").getJSONObject(0).getInt("RT"));
    }

    /** Job 56: driver seated on the right is saved as IAP.LRR 1. */
    @Test
    public void driverPositionSaved() throws Exception {
        AiCalibrationHomeActivity home = home();
        home.findViewById(R.id.btn_dsc).performClick();
        DSC_previewActivity preview = AppDriver.follow(home, DSC_previewActivity.class);
        preview.findViewById(R.id.btn_calibration).performClick();
        DSC_DriverPositionActivity screen = AppDriver.follow(preview, DSC_DriverPositionActivity.class);
        ((RadioButton) screen.findViewById(R.id.checkBox_right)).setChecked(true);
        save(screen);
        assertEquals(1, mdvr("IAP").getJSONObject("IAP").getInt("LRR"));
    }

    /** Job 57: each BSD mode reaches its calibration screen with a snapshot; the cross-point mode saves BSDC. */
    @Test
    public void bsdModesOpenTheirCalibrations() throws Exception {
        AiCalibrationHomeActivity home = home();
        home.findViewById(R.id.btn_bsd).performClick();
        Bsd_1_ChooseActivity choose = AppDriver.follow(home, Bsd_1_ChooseActivity.class);
        choose.findViewById(R.id.btn_left).performClick();
        BSDCalibrationActivity bsd = capture(choose, BSD_choose_channel_PreviewActivity_new.class, BSDCalibrationActivity.class);
        String before = mdvr("IAP").getJSONObject("IAP").getJSONArray("BSDC").getJSONObject(0).toString();
        save(bsd);
        assertNotEquals(before, mdvr("IAP").getJSONObject("IAP").getJSONArray("BSDC").getJSONObject(0).toString());
        choose.findViewById(R.id.btn_right_top_bsd).performClick();
        capture(choose, TopViewBsdPreviewActivity.class, TopView12DotsBsdCalibrationActivity.class);
        choose.findViewById(R.id.btn_right_simple_bsd_left).performClick();
        capture(choose, SimpleBsdPreviewActivity.class, SimpleBsdCalibrationActivity.class);
    }

    /** Job 58: four corners tapped on the frame are saved as a calibration area (SAL) of channel 1. */
    @Test
    public void fourDotsSavesTappedArea() throws Exception {
        DotsCalibrationActivity screen = capture(R.id.btn_4_dots, Dots_PreviewActivity.class, DotsCalibrationActivity.class);
        DeviceLogin.await("the stored areas", 5000, () -> {
            // the screen picks its default area 200 ms after the stored areas arrive
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return ((RadioButton) screen.findViewById(R.id.text_passage)).isChecked();
        });
        DotsCalibrationImageView image = visibleDotsView(screen.getWindow().getDecorView());
        float[][] corners = {{40, 40}, {200, 40}, {200, 150}, {40, 150}};
        for (float[] c : corners) {
            image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, c[0], c[1], 0));
        }
        screen.findViewById(R.id.btn_upload).performClick();
        DeviceLogin.await("the upload", 5000, () -> screen.getString(R.string.send_file_todevice_success)
                .equals(ShadowToast.getTextOfLatestToast()));
        boolean saved = false;
        JSONArray areas = mdvr("SAL").getJSONArray("SAL");
        for (int i = 0; i < areas.length(); i++) {
            saved |= areas.getJSONObject(i).getInt("LUX") != 0 && areas.getJSONObject(i).getInt("CH") == 0;
        }
        assertTrue(areas.toString(), saved);
    }

    private static DotsCalibrationImageView visibleDotsView(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof DotsCalibrationImageView) {
            return (DotsCalibrationImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DotsCalibrationImageView found = visibleDotsView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Job 59: the C34 seat screen opens on the captured frame. */
    @Test
    public void c34OpensOnSnapshot() throws Exception {
        capture(R.id.btn_c34, C34_PreviewActivity.class, C34CalibrationActivity.class);
    }

    /** Job 60: C27 saves the channel's dot and cross to RDCP. */
    @Test
    public void c27SavesDotAndCross() throws Exception {
        C27CalibrationActivity screen = capture(R.id.btn_c27, C27_PreviewActivity.class, C27CalibrationActivity.class);
        String before = mdvr("RDCP").getJSONArray("RDCP").getJSONObject(0).toString();
        save(screen);
        JSONObject line = mdvr("RDCP").getJSONArray("RDCP").getJSONObject(0);
        assertNotEquals(before, line.toString());
        assertTrue(line.getJSONObject("DOT").has("X") && line.getJSONObject("CROSS").has("Y"));
    }

    /** Job 61: the five C28 points loaded from the device are saved back; the screen closes on success. */
    @Test
    public void c28SavesFivePoints() throws Exception {
        C28CalibrationActivity screen = capture(R.id.btn_c28, C28PreviewActivity.class, C28CalibrationActivity.class);
        settle();
        screen.findViewById(R.id.btn_save).performClick();
        DeviceLogin.await("the save", 10000, screen::isFinishing);
        assertEquals(5, mdvr("IAP").getJSONObject("IAP").getJSONArray("C28DOT").length());
    }

    /** Job 62: 1062 C28 mounting height 250 cm is saved; the device's calibration report closes the screen. */
    @Test
    public void c28For1062SavesHeight() throws Exception {
        C28_1062_CalibrationActivity screen = capture(R.id.btn_1062_c28, C28_1062_PreviewActivity.class,
                C28_1062_CalibrationActivity.class);
        DeviceLogin.await("the stored height", 5000,
                () -> "200".equals(((TextView) screen.findViewById(R.id.text_height)).getText().toString()));
        ((TextView) screen.findViewById(R.id.text_height)).setText("250");
        screen.findViewById(R.id.btn_save).performClick();
        DeviceLogin.await("the calibration report", 10000, screen::isFinishing);
        assertEquals(250, mdvr("IAP").getJSONObject("IAP").getJSONObject("C28P").getInt("height"));
    }

    /** Job 63: the bus parking lines are saved to IAP.RBP. */
    @Test
    public void busParkingSavesLines() throws Exception {
        BusParkingCalibrationActivity screen = capture(R.id.btn_bus_parking, BusParking_PreviewActivity.class,
                BusParkingCalibrationActivity.class);
        String before = mdvr("IAP").getJSONObject("IAP").getJSONArray("RBP").toString();
        save(screen);
        assertNotEquals(before, mdvr("IAP").getJSONObject("IAP").getJSONArray("RBP").toString());
    }

    /** Job 66: channel 1 is used for trash dumping and passengers (MAIN USE 10): its area screen opens. */
    @Test
    public void sanitationOpensAreaOfChannelUse() throws Exception {
        HuanweiCalibrationHomeActivity screen = capture(R.id.btn_huanwei, HuanweiPreviewActivity.class,
                HuanweiCalibrationHomeActivity.class);
        DeviceLogin.await("the channel use", 5000, () -> screen.findViewById(R.id.btn_rcs).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.btn_rcs).performClick();
        AppDriver.follow(screen, TrashRcsCalibrationActivity.class);
    }

    /** Job 65: a face snapshot from channel 1 is registered under a name and id; the screen returns OK. */
    @Test
    public void driverFaceRegistered() throws Exception {
        AiCalibrationHomeActivity home = home();
        home.findViewById(R.id.btn_driver_regist).performClick();
        DriverRegist_PreviewActivity preview = AppDriver.follow(home, DriverRegist_PreviewActivity.class);
        preview.findViewById(R.id.btn_calibration).performClick();
        DeviceLogin.await("the face snapshot", 10000, () -> shadowOf(preview).peekNextStartedActivity() != null);
        ShowDriverRegistSnapActivity snap = AppDriver.follow(preview, ShowDriverRegistSnapActivity.class);
        snap.findViewById(com.dx.mdvr.direct.R.id.common_ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((DialogFragment) snap.getSupportFragmentManager().findFragmentByTag("regist")).getDialog()
                .getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.text_name)).setText("Li Wei");
        ((EditText) dialog.findViewById(R.id.text_id)).setText("D042");
        dialog.findViewById(com.dx.mdvr.direct.R.id.common_ok_btn).performClick();
        DeviceLogin.await("the registration result", 10000, snap::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(snap).getResultCode());
    }

    /** Job 64: preset 3 stored from the PTZ screen can then be invoked on the device. */
    @Test
    public void ptzStoresPreset() throws Exception {
        AiCalibrationHomeActivity home = home();
        home.findViewById(R.id.btn_yuntai).performClick();
        Yuntai_PreviewActivity screen = AppDriver.follow(home, Yuntai_PreviewActivity.class);
        DeviceLogin.await("the PTZ controls", 5000, () -> screen.findViewById(R.id.btn_setting).getVisibility() == View.VISIBLE);
        assertNotEquals(0, GeneralImpl.getInstance().yuntaiControlWidthPresetPosition(
                YuntaiCommand.InvokePresetPosition, 0, 18, 3));
        ((EditText) screen.findViewById(R.id.text_preset_position)).setText("3");
        screen.findViewById(R.id.btn_setting).performClick();
        DeviceLogin.await("the preset stored", 5000, () -> GeneralImpl.getInstance().yuntaiControlWidthPresetPosition(
                YuntaiCommand.InvokePresetPosition, 0, 18, 3) == 0);
    }
}
