package com.prirotor.mdvr.direct.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prirotor.mdvr.direct.AppDriver;
import com.prirotor.mdvr.direct.BSDCalibration.BSDCalibrationActivity;
import com.prirotor.mdvr.direct.BSDCalibration.BSDCalibrationImageView;
import com.prirotor.mdvr.direct.DeviceLogin;
import com.prirotor.mdvr.direct.DotsCalibration.DotsCalibrationActivity;
import com.prirotor.mdvr.direct.DotsCalibration.Dots_PreviewActivity;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.ShowDriverRegistSnapActivity;
import com.prirotor.mdvr.direct.TopViewBsdCalibration.TopView12DotsBsdCalibrationActivity;
import com.prirotor.mdvr.direct.TopViewBsdCalibration.TopView12DotsBsdCalibrationImageView;
import com.prirotor.mdvr.direct.TopViewBsdCalibration.TopViewBsdPreviewActivity;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.Adas_2_setHeightActivity;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.Adas_3_learnMoreActivity;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.Adas_4_PreviewActivity;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.Adas_5_SetIOActivity;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.Adas_6_CheckIOActivity;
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
import com.prirotor.mdvr.direct.c34Calibration.C34CalibrationImageView;
import com.prirotor.mdvr.direct.c34Calibration.C34_PreviewActivity;
import com.prirotor.mdvr.direct.driverRegist.DriverRegist_PreviewActivity;
import com.prirotor.mdvr.direct.simpleBsdCalibrate.SimpleBsdCalibrationActivity;
import com.prirotor.mdvr.direct.simpleBsdCalibrate.SimpleBsdPreviewActivity;
import com.prirotor.mdvr.direct.trash.BaseCalibrateModePreviewActivity;
import com.prirotor.mdvr.direct.trash.HuanweiCalibrationHomeActivity;
import com.prirotor.mdvr.direct.trash.HuanweiPreviewActivity;
import com.prirotor.mdvr.direct.trash.kitchenWaste.TrashKitchenWasteCalibrationActivity;
import com.prirotor.mdvr.direct.trash.rcs.TrashRcsCalibrationActivity;
import com.prirotor.mdvr.direct.view.DotsCalibrationImageView;
import com.prirotor.mdvr.direct.yuntai.Yuntai_PreviewActivity;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.netdevice.devtype.YuntaiCommand;
import com.symetia.sdk2.biz.GeneralImpl;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.mdvr.Mdvr;

/** The calibrations opened from the preview tab's AI calibration button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalibrationJobsTest {

    /** Login, Preview tab, AI calibration button: the calibration home as the user reaches it. */
    private static AiCalibrationHomeActivity home() throws Exception {
        return home(0);
    }

    /** The calibration home of a device with this platform version (PV; the stand-in reports 0). */
    private static AiCalibrationHomeActivity home(int platformVersion) throws Exception {
        Intent login = AppDriver.logIn(AppDriver.launch(), "admin", "admin");
        ReflectionHelpers.setField(GlobalDataUtils.getInstance().getLoginResult(), "platformVersion", platformVersion);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, login).setup();
        MainActivity main = controller.get();
        AppDriver.click(main.findViewById(R.id.preview_linearLayout));
        shadowOf(Looper.getMainLooper()).idle();
        // The system creates the preview tab's surfaces once it shows; Robolectric never does.
        AppDriver.surfacesCreated(main.getWindow().getDecorView());
        DeviceLogin.await("the preview tab playing", 10000, () -> GlobalDataUtils.getInstance().getIsOpenStreamTag() != null
                && GlobalDataUtils.getInstance().getIsOpenStreamTag()[0]);
        AppDriver.click(main.findViewById(R.id.preview_left_ai_calibration_relativeLayout));
        controller.pause(); // as the system does to the screen a new activity covers
        return AppDriver.follow(main, AiCalibrationHomeActivity.class);
    }

    /** Reads one MDVR path back from the device, e.g. config("IAP"). */
    private static JSONObject config(String key) throws Exception {
        String reply = GeneralImpl.getInstance().getMDVRConfig("{\"MDVR\":{\"" + key + "\":\"?\"}}").getResponseStr();
        return new JSONObject(reply);
    }

    /**
     * On a new-platform device: the second ADAS step shows the device's LDW sensitivity
     * (DSMA[5] 2: Middle); High and the typed mount height, with the vehicle measures as read, are
     * saved to the device. With IO 1 as left and IO 2 as right turn signal, the IO check step
     * says "left turn" while the driver has the left signal on.
     */
    @Test
    public void adasWizardSavesMountHeightAndChecksTurnSignals() throws Exception {
        AiCalibrationHomeActivity home = home(1);
        AppDriver.click(home.findViewById(R.id.btn_adas));
        Adas_choose_channel_PreviewActivity choose = AppDriver.follow(home, Adas_choose_channel_PreviewActivity.class);
        AppDriver.click(choose.findViewById(R.id.btn_calibration));
        Adas_2_setHeightActivity height = AppDriver.follow(choose, Adas_2_setHeightActivity.class);
        Spinner ldw = height.findViewById(R.id.spinner);
        DeviceLogin.await("the stored LDW sensitivity", 10000, () -> ldw.getSelectedItemPosition() == 1);
        ldw.setSelection(2);
        DeviceLogin.await("LDW sensitivity High on the device", 10000, () -> mdvr("DSM").getJSONObject("DSM")
                .getJSONArray("DSMA").getJSONObject(5).getInt("ESST") == 3);
        EditText headLength = height.findViewById(R.id.text_head_length);
        DeviceLogin.await("the stored vehicle measures", 10000, () -> headLength.length() > 0);
        ((EditText) height.findViewById(R.id.text_height)).setText("180");
        AppDriver.click(height.findViewById(R.id.btn_next));
        DeviceLogin.await("the next step", 10000, () -> shadowOf(height).peekNextStartedActivity() != null);
        Adas_3_learnMoreActivity learn = AppDriver.follow(height, Adas_3_learnMoreActivity.class);
        assertEquals(180, config("IAP").getJSONObject("MDVR").getJSONObject("IAP").getInt("IH"));
        AppDriver.click(learn.findViewById(R.id.btn_next));
        Adas_4_PreviewActivity preview = AppDriver.follow(learn, Adas_4_PreviewActivity.class);
        AppDriver.click(preview.findViewById(R.id.btn_next));
        Adas_5_SetIOActivity io = AppDriver.follow(preview, Adas_5_SetIOActivity.class);
        Spinner right = io.findViewById(R.id.spinner_right_trun_io);
        DeviceLogin.await("the device's IOs", 10000, () -> right.getAdapter() != null && right.getAdapter().getCount() == 4);
        ((Spinner) io.findViewById(R.id.spinner_signal_type)).setSelection(0);
        right.setSelection(1);
        AppDriver.click(io.findViewById(R.id.checkBox1));
        AppDriver.click(io.findViewById(R.id.btn_next));
        DeviceLogin.await("the IO check", 10000, () -> shadowOf(io).peekNextStartedActivity() != null);
        Adas_6_CheckIOActivity check = AppDriver.follow(io, Adas_6_CheckIOActivity.class);
        TextView status = check.findViewById(R.id.text_io_status);
        Mdvr.running().setInput(0, 1);
        DeviceLogin.await("left turn shown", 10000, () -> {
            shadowOf(Looper.getMainLooper()).idle();
            return check.getString(R.string.left_turn_signal_is_on).equals(status.getText().toString());
        });
        Mdvr.running().setInput(0, 0);
        DeviceLogin.await("no turn shown", 10000, () -> {
            shadowOf(Looper.getMainLooper()).idle();
            return check.getString(R.string.no_signal_detected).equals(status.getText().toString());
        });
    }

    /**
     * On a C6D AI device (main type 0x9f: three speed sources) whose speed source is 6:
     * the IO step shows it as the last entry and leaves it 6 on the device.
     */
    @Test
    public void adasIoStepKeepsSpeedSourceOnC6dAi() throws Exception {
        AiCalibrationHomeActivity home = home(1);
        ReflectionHelpers.setField(GlobalDataUtils.getInstance().getLoginResult(), "mainType", 0x9f);
        assertEquals(0, GeneralImpl.getInstance().setMDVRConfig("{\"MDVR\":{\"SAP\":{\"SF\":6}}}"));
        Adas_4_PreviewActivity preview = adasPreview(home);
        AppDriver.click(preview.findViewById(R.id.btn_next));
        Adas_5_SetIOActivity io = AppDriver.follow(preview, Adas_5_SetIOActivity.class);
        Spinner speed = io.findViewById(R.id.spinner_speed_source);
        DeviceLogin.await("the stored speed source", 10000, () -> {
            shadowOf(Looper.getMainLooper()).idle();
            return speed.getSelectedItemPosition() == 2;
        });
        settle();
        assertEquals(6, mdvr("SAP").getJSONObject("SAP").getInt("SF"));
    }

    /** The ADAS check preview puts the ADAS camera in debug mode; Previous puts it back to normal. */
    @Test
    public void adasPreviewPreviousRestoresNormalMode() throws Exception {
        AiCalibrationHomeActivity home = home(1);
        Adas_4_PreviewActivity preview = adasPreview(home);
        DeviceLogin.await("debug mode on the device", 10000, () -> mdvr("IPCCTR").getJSONArray("IPCCTR").getJSONObject(0).getInt("OPM") == 1);
        AppDriver.click(preview.findViewById(R.id.btn_previous));
        DeviceLogin.await("normal mode on the device", 10000, () -> mdvr("IPCCTR").getJSONArray("IPCCTR").getJSONObject(0).getInt("OPM") == 0);
    }

    /** From the AI calibration home: ADAS, calibration, the stored height as it is, on to the check preview. */
    private static Adas_4_PreviewActivity adasPreview(AiCalibrationHomeActivity home) throws Exception {
        AppDriver.click(home.findViewById(R.id.btn_adas));
        Adas_choose_channel_PreviewActivity choose = AppDriver.follow(home, Adas_choose_channel_PreviewActivity.class);
        AppDriver.click(choose.findViewById(R.id.btn_calibration));
        Adas_2_setHeightActivity height = AppDriver.follow(choose, Adas_2_setHeightActivity.class);
        EditText headLength = height.findViewById(R.id.text_head_length);
        DeviceLogin.await("the stored vehicle measures", 10000, () -> headLength.length() > 0);
        AppDriver.click(height.findViewById(R.id.btn_next));
        DeviceLogin.await("the next step", 10000, () -> shadowOf(height).peekNextStartedActivity() != null);
        Adas_3_learnMoreActivity learn = AppDriver.follow(height, Adas_3_learnMoreActivity.class);
        AppDriver.click(learn.findViewById(R.id.btn_next));
        Adas_4_PreviewActivity preview = AppDriver.follow(learn, Adas_4_PreviewActivity.class);
        return preview;
    }

    /**
     * Opens the preview the given screen started, lets its surface come up, picks the channel
     * whose camera has the calibration's resolution, captures, opens the target: the snapshot has
     * that size ("width x height") and no resolution tip shows.
     */
    private static <T extends Activity> T capture(Activity from, Class<? extends BaseCalibrateModePreviewActivity<?>> preview,
                                                  Class<T> target, int channel, String size) throws Exception {
        BaseCalibrateModePreviewActivity<?> screen = snapshot(from, preview, channel, size);
        T calibration = AppDriver.follow(screen, target);
        settle();
        assertNull("resolution tip", ((FragmentActivity) calibration).getSupportFragmentManager().findFragmentByTag("tip"));
        return calibration;
    }

    /** The preview the given screen started, once it has captured the snapshot and starts its calibration. */
    private static BaseCalibrateModePreviewActivity<?> snapshot(Activity from, Class<? extends BaseCalibrateModePreviewActivity<?>> preview,
                                                                int channel, String size) throws Exception {
        BaseCalibrateModePreviewActivity<?> screen = AppDriver.follow(from, preview);
        // Robolectric never calls SurfaceHolder callbacks; the system would once the preview shows.
        AppDriver.surfacesCreated(screen.findViewById(R.id.preview));
        Thread.sleep(800); // the preview closes channel 1, waits 500 ms, then reopens it here
        DeviceLogin.await("channel 1 open", 10000, () -> GlobalDataUtils.getInstance().getIsOpenStreamTag()[0]);
        if (channel != 0) {
            AppDriver.click(((RadioGroup) screen.findViewById(R.id.radioGroup)).getChildAt(channel));
            Thread.sleep(800); // channel 1 closes, 500 ms later the chosen one opens
            DeviceLogin.await("channel " + (channel + 1) + " open", 10000,
                    () -> GlobalDataUtils.getInstance().getIsOpenStreamTag()[channel]);
        }
        AppDriver.click(screen.findViewById(R.id.btn_calibration));
        DeviceLogin.await("the snapshot", 10000, () -> shadowOf(screen).peekNextStartedActivity() != null);
        String snapshot = shadowOf(screen).peekNextStartedActivity().getStringExtra("filePath");
        assertTrue(snapshot, snapshot != null && new File(snapshot).isFile());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(snapshot, bounds);
        assertEquals(size, bounds.outWidth + "x" + bounds.outHeight);
        return screen;
    }

    /** The screen the preview started, its stored data arriving before its first layout, as it can on the phone. */
    private static <T extends Activity> T beforeLayout(Activity preview, Class<T> target) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(target, shadowOf(preview).getNextStartedActivity()).create();
        settle();
        T screen = controller.start().postCreate(null).resume().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static <T extends Activity> T capture(int button, Class<? extends BaseCalibrateModePreviewActivity<?>> preview,
                                                  Class<T> target, int channel, String size) throws Exception {
        AiCalibrationHomeActivity home = home();
        AppDriver.click(home.findViewById(button));
        return capture(home, preview, target, channel, size);
    }

    private static void save(Activity screen) throws Exception {
        AppDriver.click(screen.findViewById(R.id.btn_save));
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

    /** DSM camera mounted at the side, left: position 2 and rotation 3 are saved, then the check preview. */
    @Test
    public void dsmWizardSavesCameraPosition() throws Exception {
        AiCalibrationHomeActivity home = home();
        AppDriver.click(home.findViewById(R.id.btn_dsm));
        Dsm_choose_channel_PreviewActivity choose = AppDriver.follow(home, Dsm_choose_channel_PreviewActivity.class);
        AppDriver.click(choose.findViewById(R.id.btn_calibration));
        Dsm_1_MessageActivity message = AppDriver.follow(choose, Dsm_1_MessageActivity.class);
        AppDriver.click(message.findViewById(R.id.btn_next));
        Dsm_2_PositionActivity position = AppDriver.follow(message, Dsm_2_PositionActivity.class);
        settle(); // the stored position and rotation are read first
        AppDriver.click(position.findViewById(R.id.checkBox_side_left));
        AppDriver.click(position.findViewById(R.id.btn_next));
        DeviceLogin.await("the check preview", 10000, () -> shadowOf(position).peekNextStartedActivity() != null);
        AppDriver.follow(position, Dsm_3_PreviewActivity.class);
        assertEquals(2, mdvr("IPCCTR").getJSONArray("IPCCTR").getJSONObject(0).getInt("IAT"));
        assertEquals(3, mdvr("PCAE").getJSONArray("PCAE").getJSONObject(0).getInt("RT"));
    }

    /** Driver seated on the right is saved as IAP.LRR 1 (the home offers DSC on new-platform devices). */
    @Test
    public void driverPositionSaved() throws Exception {
        AiCalibrationHomeActivity home = home(1);
        AppDriver.click(home.findViewById(R.id.btn_dsc));
        DSC_previewActivity preview = AppDriver.follow(home, DSC_previewActivity.class);
        AppDriver.click(preview.findViewById(R.id.btn_calibration));
        DSC_DriverPositionActivity screen = AppDriver.follow(preview, DSC_DriverPositionActivity.class);
        AppDriver.click(screen.findViewById(R.id.checkBox_right));
        save(screen);
        assertEquals(1, mdvr("IAP").getJSONObject("IAP").getInt("LRR"));
    }

    /**
     * Each BSD mode reaches its calibration screen with a snapshot. The cross-point mode
     * starts at the stored cross (BSDC), drawn where the device has it on the picture though it
     * arrives before the screen's first layout, saves it one step left, and its height step takes the
     * stored height and distance; the top view's twelve dots (RDL) start apart on the picture.
     */
    @Test
    public void bsdModesOpenTheirCalibrations() throws Exception {
        AiCalibrationHomeActivity home = home();
        AppDriver.click(home.findViewById(R.id.btn_bsd));
        Bsd_1_ChooseActivity choose = AppDriver.follow(home, Bsd_1_ChooseActivity.class);
        AppDriver.click(choose.findViewById(R.id.btn_left));
        BSDCalibrationActivity bsd = beforeLayout(snapshot(choose, BSD_choose_channel_PreviewActivity_new.class, 0, "1920x1080"),
                BSDCalibrationActivity.class);
        JSONObject before = mdvr("IAP").getJSONObject("IAP").getJSONArray("BSDC").getJSONObject(0);
        BSDCalibrationImageView cross = bsd.findViewById(R.id.image);
        DeviceLogin.await("the stored cross", 5000, () -> cross.getCrossPointPixel().x > 0);
        PointF drawn = ReflectionHelpers.getField(cross, "yellowPoint1UI");
        int width = cross.getWidth(); // the 1920-pixel picture drawn this wide
        assertEquals("cross drawn at", width * before.getInt("CPX") / 1920f + "," + width * before.getInt("CPY") / 1920f,
                drawn.x + "," + drawn.y);
        AppDriver.click(bsd.findViewById(R.id.img_left));
        save(bsd);
        JSONObject after = mdvr("IAP").getJSONObject("IAP").getJSONArray("BSDC").getJSONObject(0);
        assertEquals(before.getInt("CPX") - 2 + "," + before.getInt("CPY"), after.getInt("CPX") + "," + after.getInt("CPY"));
        View height = ((DialogFragment) bsd.getSupportFragmentManager().findFragmentByTag("height")).getDialog()
                .getWindow().getDecorView();
        AppDriver.click(height.findViewById(com.dx.mdvr.direct.R.id.common_ok_btn));
        DeviceLogin.await("the calibration completed", 5000, () -> bsd.getString(R.string.calibration_completed)
                .equals(ShadowToast.getTextOfLatestToast()));
        AppDriver.follow(bsd, AiCalibrationHomeActivity.class); // back to the calibration home
        AppDriver.click(choose.findViewById(R.id.btn_left_top_bsd));
        TopView12DotsBsdCalibrationActivity top = capture(choose, TopViewBsdPreviewActivity.class,
                TopView12DotsBsdCalibrationActivity.class, 0, "1920x1080");
        TopView12DotsBsdCalibrationImageView dots = top.findViewById(R.id.image);
        DeviceLogin.await("the stored dots", 5000, () -> dots.getEntityResult() != null);
        JSONObject entity = new JSONObject(new Gson().toJson(dots.getEntityResult()));
        List<int[]> shown = new ArrayList<>();
        for (String dot : new String[]{"A1", "A2", "A3", "A4", "B1", "B2", "B3", "B4", "C1", "C2", "C3", "C4"}) {
            int x = entity.getInt(dot + "X");
            int y = entity.getInt(dot + "Y");
            assertTrue(dot + " on the picture: " + entity, x > 0 && x < 1920 && y > 0 && y < 1080);
            for (int[] other : shown) {
                assertTrue(dot + " apart: " + entity, Math.abs(other[0] - x) + Math.abs(other[1] - y) > 50);
            }
            shown.add(new int[]{x, y});
        }
        AppDriver.click(choose.findViewById(R.id.btn_right_simple_bsd_left));
        capture(choose, SimpleBsdPreviewActivity.class, SimpleBsdCalibrationActivity.class, 0, "1920x1080");
    }

    /**
     * Four corners tapped on the frame for each area the screen offers are saved as
     * calibration areas (SAL) of channel 1; opened again, the screen shows every area on the picture.
     */
    @Test
    public void fourDotsSavesTappedArea() throws Exception {
        AiCalibrationHomeActivity home = home();
        AppDriver.click(home.findViewById(R.id.btn_4_dots));
        DotsCalibrationActivity screen = capture(home, Dots_PreviewActivity.class, DotsCalibrationActivity.class,
                0, "1920x1080");
        List<RadioButton> areas = areas(screen);
        assertEquals(7, areas.size());
        float[][] corners = {{40, 40}, {200, 40}, {200, 150}, {40, 150}};
        for (RadioButton area : areas) {
            AppDriver.click(area);
            DotsCalibrationImageView image = visibleDotsView(screen.getWindow().getDecorView());
            for (float[] c : corners) {
                image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, c[0], c[1], 0));
            }
        }
        AppDriver.click(screen.findViewById(R.id.btn_upload));
        DeviceLogin.await("the upload", 5000, () -> screen.getString(R.string.send_file_todevice_success)
                .equals(ShadowToast.getTextOfLatestToast()));
        AppDriver.click(screen.findViewById(R.id.btn_back));
        home = AppDriver.follow(screen, AiCalibrationHomeActivity.class);
        AppDriver.click(home.findViewById(R.id.btn_4_dots));
        BaseCalibrateModePreviewActivity<?> preview = snapshot(home, Dots_PreviewActivity.class, 0, "1920x1080");
        DotsCalibrationActivity again = beforeLayout(preview, DotsCalibrationActivity.class);
        for (RadioButton area : areas(again)) {
            AppDriver.click(area);
            DotsCalibrationImageView image = visibleDotsView(again.getWindow().getDecorView());
            DeviceLogin.await(area.getText() + " read back", 5000, () -> image.getPoints().size() == 4);
            for (PointF p : image.getPoints()) {
                assertTrue(area.getText() + " point on the picture: " + p, p.x > 0 && p.x < image.getWidth()
                        && p.y > 0 && p.y < image.getHeight());
            }
        }
    }

    /** Previous tapped at once, before the stored areas have arrived, leaves the screen working. */
    @Test
    public void fourDotsPreviousBeforeAreasArrive() throws Exception {
        AiCalibrationHomeActivity home = home();
        AppDriver.click(home.findViewById(R.id.btn_4_dots));
        BaseCalibrateModePreviewActivity<?> preview = snapshot(home, Dots_PreviewActivity.class, 0, "1920x1080");
        ActivityController<DotsCalibrationActivity> controller = Robolectric.buildActivity(DotsCalibrationActivity.class,
                shadowOf(preview).getNextStartedActivity()).create().start().postCreate(null).resume();
        DotsCalibrationActivity screen = controller.get();
        screen.findViewById(R.id.btn_previous).performClick(); // the looper has not run: nothing arrived yet
        controller.visible();
        assertEquals(7, areas(screen).size());
    }

    /** The area choices the four-dot screen shows, once it has picked its default after the stored areas arrived. */
    private static List<RadioButton> areas(DotsCalibrationActivity screen) throws Exception {
        DeviceLogin.await("the stored areas", 5000, () -> {
            // the screen picks its default area 200 ms after the stored areas arrive
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return ((RadioButton) screen.findViewById(R.id.text_passage)).isChecked();
        });
        List<RadioButton> shown = new ArrayList<>();
        RadioGroup group = screen.findViewById(R.id.radioGroup);
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof RadioButton && group.getChildAt(i).isShown()) {
                shown.add((RadioButton) group.getChildAt(i));
            }
        }
        return shown;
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

    /**
     * On channel 2 (720p, the C34's second channel in REDEV) the screen logs into the C34
     * and loads its twelve seats (IAPE.STCN rows 3-5); Save writes them back to the C34.
     */
    @Test
    public void c34LoadsAndSavesSeats() throws Exception {
        C34CalibrationActivity screen = capture(R.id.btn_c34, C34_PreviewActivity.class, C34CalibrationActivity.class,
                1, "1280x720");
        C34CalibrationImageView image = screen.findViewById(R.id.image);
        DeviceLogin.await("the seats", 10000, () -> image.getC34Seats().size() == 12);
        assertEquals(2, image.getC34Seats().get(0).getChannelInC34());
        AppDriver.click(screen.findViewById(R.id.btn_save));
        DeviceLogin.await("the save", 10000, () -> screen.getString(R.string.c34_save_success_no_turkey)
                .equals(ShadowToast.getTextOfLatestToast()));
        JSONArray rows = mdvr("IAPE").getJSONObject("IAPE").getJSONArray("STCN");
        assertEquals(6, rows.length());
        assertEquals(900, rows.getJSONArray(5).getJSONObject(3).getJSONObject("SPN").getInt("X"));
    }

    /** C27 saves the channel's dot and cross to RDCP. */
    @Test
    public void c27SavesDotAndCross() throws Exception {
        C27CalibrationActivity screen = capture(R.id.btn_c27, C27_PreviewActivity.class, C27CalibrationActivity.class,
                2, "2592x1944");
        String before = mdvr("RDCP").getJSONArray("RDCP").getJSONObject(2).toString();
        save(screen);
        JSONObject line = mdvr("RDCP").getJSONArray("RDCP").getJSONObject(2);
        assertNotEquals(before, line.toString());
        assertTrue(line.getJSONObject("DOT").has("X") && line.getJSONObject("CROSS").has("Y"));
    }

    /** The five C28 points loaded from the device are saved back; the screen closes on success. */
    @Test
    public void c28SavesFivePoints() throws Exception {
        C28CalibrationActivity screen = capture(R.id.btn_c28, C28PreviewActivity.class, C28CalibrationActivity.class,
                0, "1920x1080");
        settle();
        AppDriver.click(screen.findViewById(R.id.btn_save));
        DeviceLogin.await("the save", 10000, screen::isFinishing);
        assertEquals(5, mdvr("IAP").getJSONObject("IAP").getJSONArray("C28DOT").length());
    }

    /** 1062 C28 mounting height 250 cm is saved; the device's calibration report closes the screen. */
    @Test
    public void c28For1062SavesHeight() throws Exception {
        C28_1062_CalibrationActivity screen = capture(R.id.btn_1062_c28, C28_1062_PreviewActivity.class,
                C28_1062_CalibrationActivity.class, 0, "1920x1080");
        DeviceLogin.await("the stored height", 5000,
                () -> "200".equals(((TextView) screen.findViewById(R.id.text_height)).getText().toString()));
        ((TextView) screen.findViewById(R.id.text_height)).setText("250");
        AppDriver.click(screen.findViewById(R.id.btn_save));
        DeviceLogin.await("the calibration report", 10000, screen::isFinishing);
        assertEquals(250, mdvr("IAP").getJSONObject("IAP").getJSONObject("C28P").getInt("height"));
    }

    /** The picture keeps the snapshot's shape; the bus parking lines are saved to IAP.RBP. */
    @Test
    public void busParkingSavesLines() throws Exception {
        BusParkingCalibrationActivity screen = capture(R.id.btn_bus_parking, BusParking_PreviewActivity.class,
                BusParkingCalibrationActivity.class, 0, "1920x1080");
        View picture = screen.findViewById(R.id.image);
        assertEquals("the picture's shape", 1920f / 1080, (float) picture.getWidth() / picture.getHeight(), 0.02f);
        String before = mdvr("IAP").getJSONObject("IAP").getJSONArray("RBP").toString();
        save(screen);
        assertNotEquals(before, mdvr("IAP").getJSONObject("IAP").getJSONArray("RBP").toString());
    }

    /** Channel 2 (720p) is used for trash dumping and passengers (MAIN USE 10): its area screen opens. */
    @Test
    public void sanitationOpensAreaOfChannelUse() throws Exception {
        HuanweiCalibrationHomeActivity screen = capture(R.id.btn_huanwei, HuanweiPreviewActivity.class,
                HuanweiCalibrationHomeActivity.class, 1, "1280x720");
        DeviceLogin.await("the channel use", 5000, () -> screen.findViewById(R.id.btn_rcs).getVisibility() == View.VISIBLE);
        AppDriver.click(screen.findViewById(R.id.btn_rcs));
        AppDriver.follow(screen, TrashRcsCalibrationActivity.class);
    }

    /**
     * On a kitchen-waste channel (MAIN USE 12) the area choice's OK with only area 1 ticked
     * draws nothing of area 2 (unset, it sat in the picture's top-left corner).
     */
    @Test
    public void kitchenWasteDrawsOnlyTheTickedArea() throws Exception {
        AiCalibrationHomeActivity home = home();
        assertEquals(0, GeneralImpl.getInstance().setMDVRConfig("{\"MDVR\":{\"MAIN\":[{\"USE\":12}]}}"));
        AppDriver.click(home.findViewById(R.id.btn_huanwei));
        HuanweiCalibrationHomeActivity choose = capture(home, HuanweiPreviewActivity.class,
                HuanweiCalibrationHomeActivity.class, 0, "1920x1080");
        TrashKitchenWasteCalibrationActivity screen = AppDriver.follow(choose, TrashKitchenWasteCalibrationActivity.class);
        DeviceLogin.await("the area choice", 5000, () -> {
            shadowOf(Looper.getMainLooper()).idle();
            return screen.getSupportFragmentManager().findFragmentByTag("area") != null;
        });
        AppDriver.click(((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("area")).getDialog()
                .getWindow().getDecorView().findViewById(R.id.common_ok_btn));
        View image = screen.findViewById(R.id.image);
        Bitmap drawn = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(drawn));
        for (int x = 0; x < 30; x++) {
            for (int y = 0; y < 30; y++) {
                int c = drawn.getPixel(x, y);
                assertFalse("red at " + x + "," + y, Color.red(c) > 200 && Color.green(c) < 80 && Color.blue(c) < 80);
            }
        }
    }

    /**
     * A face snapshot from channel 1, at its main-stream size, is registered under a name
     * and id; the screen returns OK.
     */
    @Test
    public void driverFaceRegistered() throws Exception {
        AiCalibrationHomeActivity home = home();
        AppDriver.click(home.findViewById(R.id.btn_driver_regist));
        DriverRegist_PreviewActivity preview = AppDriver.follow(home, DriverRegist_PreviewActivity.class);
        AppDriver.click(preview.findViewById(R.id.btn_calibration));
        DeviceLogin.await("the face snapshot", 10000, () -> shadowOf(preview).peekNextStartedActivity() != null);
        ShowDriverRegistSnapActivity snap = AppDriver.follow(preview, ShowDriverRegistSnapActivity.class);
        Bitmap face = ((BitmapDrawable) ((ImageView) snap.findViewById(R.id.image_snap)).getDrawable()).getBitmap();
        assertEquals("1920x1080", face.getWidth() + "x" + face.getHeight());
        AppDriver.click(snap.findViewById(com.dx.mdvr.direct.R.id.common_ok_btn));
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((DialogFragment) snap.getSupportFragmentManager().findFragmentByTag("regist")).getDialog()
                .getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.text_name)).setText("Li Wei");
        ((EditText) dialog.findViewById(R.id.text_id)).setText("D042");
        AppDriver.click(dialog.findViewById(com.dx.mdvr.direct.R.id.common_ok_btn));
        DeviceLogin.await("the registration result", 10000, snap::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(snap).getResultCode());
    }

    /** Preset 3 stored from the PTZ screen can then be invoked on the device. */
    @Test
    public void ptzStoresPreset() throws Exception {
        AiCalibrationHomeActivity home = home();
        AppDriver.click(home.findViewById(R.id.btn_yuntai));
        Yuntai_PreviewActivity screen = AppDriver.follow(home, Yuntai_PreviewActivity.class);
        DeviceLogin.await("the PTZ controls", 5000, () -> screen.findViewById(R.id.btn_setting).getVisibility() == View.VISIBLE);
        assertNotEquals(0, GeneralImpl.getInstance().yuntaiControlWidthPresetPosition(
                YuntaiCommand.InvokePresetPosition, 0, 18, 3));
        ((EditText) screen.findViewById(R.id.text_preset_position)).setText("3");
        AppDriver.click(screen.findViewById(R.id.btn_setting));
        DeviceLogin.await("the preset stored", 5000, () -> GeneralImpl.getInstance().yuntaiControlWidthPresetPosition(
                YuntaiCommand.InvokePresetPosition, 0, 18, 3) == 0);
    }
}
