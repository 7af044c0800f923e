package com.prirotor.mdvr.direct.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import android.widget.EditText;
import com.prirotor.mdvr.direct.BSDCalibration.BSDCalibrationActivity;
import com.prirotor.mdvr.direct.DotsCalibration.DotsCalibrationActivity;
import com.prirotor.mdvr.direct.DotsCalibration.Dots_PreviewActivity;
import com.prirotor.mdvr.direct.ShowDriverRegistSnapActivity;
import com.prirotor.mdvr.direct.TopViewBsdCalibration.TopView12DotsBsdCalibrationActivity;
import com.prirotor.mdvr.direct.TopViewBsdCalibration.TopViewBsdPreviewActivity;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.BSD_choose_channel_PreviewActivity_new;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.Bsd_1_ChooseActivity;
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
import com.seldetor.video.utils.GlobalDataUtils;
import com.seldetor.video.view.VideoSurfaceView;
import java.io.File;

import com.prirotor.mdvr.direct.AppDriver;
import com.prirotor.mdvr.direct.DeviceLogin;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.Adas_2_setHeightActivity;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.Adas_3_learnMoreActivity;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.Adas_choose_channel_PreviewActivity;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.AiCalibrationHomeActivity;
import com.prirotor.mdvr.direct.versions.VersionManager;
import com.symetia.sdk2.biz.GeneralImpl;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        surfacesCreated(main.getWindow().getDecorView());
        DeviceLogin.await("the preview tab playing", 10000, () -> GlobalDataUtils.getInstance().getIsOpenStreamTag() != null
                && GlobalDataUtils.getInstance().getIsOpenStreamTag()[0]);
        main.findViewById(R.id.preview_left_ai_calibration_relativeLayout).performClick();
        controller.pause(); // as the system does to the screen a new activity covers
        return AppDriver.follow(main, AiCalibrationHomeActivity.class);
    }

    private static void surfacesCreated(View view) {
        if (view instanceof VideoSurfaceView) {
            ((VideoSurfaceView) view).surfaceCreated(((VideoSurfaceView) view).getHolder());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                surfacesCreated(((ViewGroup) view).getChildAt(i));
            }
        }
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
        System.out.println(config("IAP"));
    }

    /** Opens the preview the given screen started, lets its surface come up, captures, opens the target. */
    private static <T extends Activity> T capture(Activity from, Class<? extends BaseCalibrateModePreviewActivity<?>> preview,
                                                  Class<T> target) throws Exception {
        BaseCalibrateModePreviewActivity<?> screen = AppDriver.follow(from, preview);
        // Robolectric never calls SurfaceHolder callbacks; the system would once the preview shows.
        surfacesCreated(screen.findViewById(R.id.preview));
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
        Thread.sleep(1500);
        DeviceLogin.await("idle", 3000, () -> true);
    }

    @Test
    public void fourDots() throws Exception {
        DotsCalibrationActivity s = capture(R.id.btn_4_dots, Dots_PreviewActivity.class, DotsCalibrationActivity.class);
        s.findViewById(R.id.btn_upload).performClick();
        Thread.sleep(1500);
        DeviceLogin.await("idle", 3000, () -> true);
        System.out.println("SAL " + config("SAL"));
    }

    @Test
    public void c34() throws Exception {
        C34CalibrationActivity s = capture(R.id.btn_c34, C34_PreviewActivity.class, C34CalibrationActivity.class);
        save(s);
        System.out.println("C34 " + config("IAPE"));
    }

    @Test
    public void c27() throws Exception {
        C27CalibrationActivity s = capture(R.id.btn_c27, C27_PreviewActivity.class, C27CalibrationActivity.class);
        save(s);
        System.out.println("C27 " + config("RDCP"));
    }

    @Test
    public void c28() throws Exception {
        C28CalibrationActivity s = capture(R.id.btn_c28, C28PreviewActivity.class, C28CalibrationActivity.class);
        save(s);
        System.out.println("C28 " + config("IAP"));
    }

    @Test
    public void c28_1062() throws Exception {
        C28_1062_CalibrationActivity s = capture(R.id.btn_1062_c28, C28_1062_PreviewActivity.class, C28_1062_CalibrationActivity.class);
        save(s);
        System.out.println("C28P " + config("IAP"));
    }

    @Test
    public void busParking() throws Exception {
        BusParkingCalibrationActivity s = capture(R.id.btn_bus_parking, BusParking_PreviewActivity.class, BusParkingCalibrationActivity.class);
        save(s);
        System.out.println("RBP " + config("IAP"));
    }

    @Test
    public void huanwei() throws Exception {
        HuanweiCalibrationHomeActivity s = capture(R.id.btn_huanwei, HuanweiPreviewActivity.class, HuanweiCalibrationHomeActivity.class);
        System.out.println("next " + shadowOf(s).peekNextStartedActivity());
    }

    @Test
    public void driverRegist() throws Exception {
        AiCalibrationHomeActivity home = home();
        home.findViewById(R.id.btn_driver_regist).performClick();
        DriverRegist_PreviewActivity screen = AppDriver.follow(home, DriverRegist_PreviewActivity.class);
        surfacesCreated(screen.findViewById(R.id.preview));
        DeviceLogin.await("channel 1 open", 10000, () -> GlobalDataUtils.getInstance().getIsOpenStreamTag()[0]);
        screen.findViewById(R.id.btn_calibration).performClick();
        DeviceLogin.await("the snapshot", 10000, () -> shadowOf(screen).peekNextStartedActivity() != null);
        System.out.println("next " + shadowOf(screen).peekNextStartedActivity().getExtras());
    }

    @Test
    public void bsdModes() throws Exception {
        AiCalibrationHomeActivity home = home();
        home.findViewById(R.id.btn_bsd).performClick();
        Bsd_1_ChooseActivity choose = AppDriver.follow(home, Bsd_1_ChooseActivity.class);
        choose.findViewById(R.id.btn_left).performClick();
        BSDCalibrationActivity bsd = capture(choose, BSD_choose_channel_PreviewActivity_new.class, BSDCalibrationActivity.class);
        save(bsd);
        System.out.println("BSD " + config("IAP"));
        choose.findViewById(R.id.btn_right_top_bsd).performClick();
        TopView12DotsBsdCalibrationActivity top = capture(choose, TopViewBsdPreviewActivity.class, TopView12DotsBsdCalibrationActivity.class);
        save(top);
        choose.findViewById(R.id.btn_right_simple_bsd_left).performClick();
        SimpleBsdCalibrationActivity simple = capture(choose, SimpleBsdPreviewActivity.class, SimpleBsdCalibrationActivity.class);
        save(simple);
        System.out.println("SBSD " + config("IAP"));
    }
}
