/*
 * Runs the app's Playback tab end to end under Robolectric with JUnit, against a device session
 * that answers through the app's own SDK calls. Each test starts from the tab opened in setup and
 * walks through the month calendar, the day's options and the timeline, then checks what the
 * timeline starts: linkage playback with its speed chart, a single-channel preview, USB backup,
 * download to an MP4 on the phone, and unlock. The private helpers chain in a fixed order: openDay
 * waits for the month's marks and taps a cell, timelineOf unticks boxes and presses Look, cut sets
 * two marks through pickTime, and exportOptions and dialog find the timeline's child dialogs.
 * Settings live in static Constant and VersionManager fields and on the login result, so setup and
 * teardown set or clear several of them. Every wait goes through DeviceLogin.await with a label
 * and a timeout in milliseconds.
 */
package com.prirotor.mdvr.direct.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.com.timeline.ChannelBar;
import com.com.timeline.FragmentExportOptionDialog;
import com.com.timeline.FragmentExportProgressDialog;
import com.com.timeline.FragmentTimeLine;
import com.com.timeline.FragmentTimestampDialog;
import com.com.timeline.TimelineView;
import com.com.timeline.view.TimePicker;
import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.prirotor.mdvr.direct.AppDriver;
import com.prirotor.mdvr.direct.DeviceLogin;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.PlaybackLinkageActivity;
import com.prirotor.mdvr.direct.PlaybackPreviewActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.fragment.Fragment526PasswordDialog;
import com.prirotor.mdvr.direct.fragment.FragmentPlayback;
import com.prirotor.mdvr.direct.fragment.FragmentPlaybackCalendar_new;
import com.prirotor.mdvr.direct.fragment.FragmentPlaybackLinkageVideo;
import com.prirotor.mdvr.direct.fragment.FragmentPlaybackOptions;
import com.prirotor.mdvr.direct.versions.VersionManager;
import com.prirotor.mdvr.direct.view.SpeedChartView;
import com.seldetor.video.utils.GlobalDataUtils;
import com.seldetor.video.view.VideoSurfaceView;
import com.symetia.calendar.view.CalendarView;
import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.common.STSearchDiskType;
import com.symetia.ibase.entity.DayOfMonthData;
import com.symetia.sdk2.biz.PlayBackImpl;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The Playback tab: calendar → options → timeline, and what the timeline starts. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackJobsTest {
    /**
     * The main activity of the running app, fetched again in every setup.
     */
    private MainActivity main;
    /**
     * The Playback tab's fragment; its child manager's playback_container holds whichever screen
     * is current, which shown() and the teardown read.
     */
    private FragmentPlayback playback;

    /**
     * Runs after every test, also after a failed one, so the next test does not start from a
     * leftover timeline or password setting.
     */
    @After
    public void leaveTimelineAndResetSettings() {
        // Back from the timeline ends its view models, which else keep answering the device's pushes
        Fragment shown = playback.isAdded() ? playback.getChildFragmentManager().findFragmentById(R.id.playback_container) : null;
        // instanceof is also false for null, so a tab that was never attached or never reached the
        // timeline skips the back click.
        if (shown instanceof FragmentTimeLine) {
            shown.getView().findViewById(R.id.cut_back_btn).performClick();
            // Lets the main looper run the work the back click posted, so the timeline is really
            // gone before the next test opens the tab.
            ShadowLooper.idleMainLooper();
        }
        // These static flags are only switched on by the SD card test; clearing them here makes
        // later tests open the calendar without the password step.
        VersionManager.playback_should_check_password = false;
        Constant.KEY_526_SD_PASSWORD_CHECK_PASSED = false;
        Constant.KEY_526_HDD_PASSWORD_CHECK_PASSED = false;
    }

    @Before
    public void openPlaybackTab() throws Exception {
        // Storage type 0 is the default the SD card test moves away from (it expects 1
        // afterwards), so each test starts from 0 whatever ran before.
        Constant.Playback_Storage_Type = 0;
        Constant.PlaybackStreamType = 1;
        main = AppDriver.mainActivity();
        AppDriver.click(main.findViewById(R.id.playback_linearLayout));
        // Waits up to 5000 ms for a visible FragmentPlayback, not just one in the manager, so the
        // tab switch has really finished.
        DeviceLogin.await("the Playback tab", 5000, () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof FragmentPlayback && f.isVisible()));
        // The await above guarantees a match, so findFirst().get() does not throw
        // NoSuchElementException here.
        playback = (FragmentPlayback) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentPlayback).findFirst().get();
    }

    /** The month's recorded days are marked; tapping today opens the options of that day. */
    @Test
    public void pickADayOpensItsOptions() throws Exception {
        // The same instance drives both the tap and the expected text, so the test follows
        // whatever day it runs on.
        Calendar today = Calendar.getInstance();
        FragmentPlaybackOptions options = openDay(today);
        String shown = ((EditText) options.getView().findViewById(R.id.playback_date_et)).getText().toString();
        // Locale.US keeps the formatted digits and separators ASCII whatever the JVM's default
        // locale is.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(today.getTime()), shown);
        // All four channels have to come up enabled and ticked; timelineOf relies on this when one
        // click on a box means "untick".
        for (int id : new int[]{R.id.playback_ch1_cb, R.id.playback_ch2_cb, R.id.playback_ch3_cb, R.id.playback_ch4_cb}) {
            CheckBox box = options.getView().findViewById(id);
            assertTrue(box.isEnabled() && box.isChecked());
        }
    }

    /**
     * On a new-platform device (PV 1; the stand-in reports 0) with storage passwords: the SD
     * card asks for its password, refuses a wrong one and opens the month on the right one.
     */
    @Test
    public void sdCardAsksThe526StoragePassword() throws Exception {
        // Turns on the storage password check before the calendar is shown again.
        VersionManager.playback_should_check_password = true;
        // The login result's field is private, so reflection writes the platform version the
        // password path looks for.
        ReflectionHelpers.setField(GlobalDataUtils.getInstance().getLoginResult(), "platformVersion", 1);
        // Leaving for the profile tab and coming back shows the calendar again with the settings
        // written above.
        AppDriver.click(main.findViewById(R.id.profile_linearLayout));
        AppDriver.click(main.findViewById(R.id.playback_linearLayout));
        FragmentPlaybackCalendar_new calendar = shown(FragmentPlaybackCalendar_new.class);
        AppDriver.click(calendar.getView().findViewById(R.id.playback_storage_type_btn_526));
        // The storage chooser is a PopupWindow, found as the latest one the application's shadow
        // has seen.
        PopupWindow storages = shadowOf(main.getApplication()).getLatestPopupWindow();
        ShadowLooper.idleMainLooper(); // the popup's layout pass
        // This entry leads to storage type 1, which the assertion further down expects once the
        // password is accepted.
        AppDriver.click(storages.getContentView().findViewById(R.id.video_phone_type_linearLayout));

        // The dialog is added to the calendar's child manager under the tag "password" and may
        // appear only after the device replies, hence the 10 s wait.
        DeviceLogin.await("the password dialog", 10000, () -> calendar.getChildFragmentManager()
                .findFragmentByTag("password") != null);
        Fragment526PasswordDialog dialog = (Fragment526PasswordDialog) calendar.getChildFragmentManager()
                .findFragmentByTag("password");
        EditText password = dialog.getDialog().findViewById(R.id.text_password);
        // A wrong password first: it must give the failure toast and leave the pass flag false.
        password.setText("1234");
        AppDriver.click(dialog.getDialog().findViewById(R.id.common_ok_btn));
        assertEquals(main.getString(R.string.verification_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(Constant.KEY_526_SD_PASSWORD_CHECK_PASSED);

        // The same dialog and field are reused, so a failed attempt must leave the dialog open for
        // a second try.
        password.setText("5831");
        AppDriver.click(dialog.getDialog().findViewById(R.id.common_ok_btn));
        assertTrue(Constant.KEY_526_SD_PASSWORD_CHECK_PASSED);
        assertEquals(1, Constant.Playback_Storage_Type);
        // The month is opened again on the new storage to show the password really unlocked it.
        FragmentPlaybackOptions options = openDay(Calendar.getInstance());
        assertTrue(((CheckBox) options.getView().findViewById(R.id.playback_ch1_cb)).isChecked());
    }

    /**
     * Unticking channel 3 and Look give the day's timeline, its bars holding the recorded spans;
     * the layout around them draws its own backgrounds.
     */
    @Test
    public void timelineShowsTheDaysRecordings() throws Exception {
        // Channel 3 is unticked on the options, so its bar must come out unchecked below.
        FragmentTimeLine timeline = timelineOf(Calendar.getInstance(), R.id.playback_ch3_cb);
        ChannelBar[] bars = ((TimelineView) timeline.getView().findViewById(R.id.timeline)).getmChannelBars();
        // Four bars, one per channel, including the unticked one.
        assertEquals(4, bars.length);
        assertTrue(bars[0].ismIsChecked());
        assertFalse(bars[2].ismIsChecked());
        // channel 1 recorded 08:00:00-08:01:00 and, as a locked alarm, 08:05:00-08:05:30 (drawn as locked)
        assertEquals(2, bars[0].getTimestamps().size());
        // Times are seconds of the day: 8 * 3600 = 28800 is 08:00:00.
        assertEquals(8 * 3600, bars[0].getTimestamps().get(0).getStart());
        assertEquals(1, bars[0].getTimestamps().get(0).getDataType());
        // 8 * 3600 + 5 * 60 + 30 = 30330, which is 08:05:30, the end of the locked span.
        assertEquals(8 * 3600 + 5 * 60 + 30, bars[0].getTimestamps().get(1).getEnd());
        assertEquals(3, bars[0].getTimestamps().get(1).getDataType());
        // willNotDraw false means onDraw runs for this layout, so it paints its own backgrounds.
        assertFalse(timeline.getView().findViewById(R.id.timeline_layout).willNotDraw());
    }

    /** Play on the timeline opens the linkage screen, which plays channel 1 and charts the blackbox speed. */
    @Test
    public void playShowsVideoTimeAndSpeedChart() throws Exception {
        FragmentTimeLine timeline = timelineOf(Calendar.getInstance());
        AppDriver.click(timeline.getView().findViewById(R.id.cut_play_btn));
        PlaybackLinkageActivity linkage = AppDriver.follow(main, PlaybackLinkageActivity.class);
        // The screen holds one video fragment per channel; getChannel() == 0 picks the first,
        // channel 1.
        FragmentPlaybackLinkageVideo page = (FragmentPlaybackLinkageVideo) linkage.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof FragmentPlaybackLinkageVideo
                        && ((FragmentPlaybackLinkageVideo) f).getChannel() == 0).findFirst().get();
        VideoSurfaceView surface = page.getVideoSurfaceView();
        // surfaceCreated is called by hand, so the video view starts as if its surface had
        // appeared.
        surface.surfaceCreated(surface.getHolder());
        TextView time = page.getView().findViewById(R.id.playback_linkage_play_time_textview);
        // "08:00" is the start of the day's first recording, so a position from the device shows
        // playback really began.
        DeviceLogin.await("a play position from the device", 10000, () -> time.getText().toString().startsWith("08:00"));
        SpeedChartView chart = linkage.findViewById(R.id.chart);
        // The list is read once through reflection; the await below sees only entries added to
        // this same object.
        List<?> speeds = ReflectionHelpers.getField(chart, "mSpeedList");
        DeviceLogin.await("the blackbox speeds", 15000, () -> !speeds.isEmpty());
        // Back stops the remote playback and closes the screen
        linkage.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // isFinishing turns true once the back handling has called finish on the screen.
        DeviceLogin.await("the screen closed", 10000, linkage::isFinishing);
    }

    /**
     * On an old-file-system device (FSV 0; the stand-in reports 1) the speed chart shows the
     * blackbox speeds above 127 km/h as recorded, none negative.
     */
    @Test
    public void speedChartShowsSpeedsAbove127() throws Exception {
        // the device takes one download at a time: the blackbox of an earlier test's screen ends first
        DeviceLogin.await("the device's last download", 10000, () -> !((STResponseData) PlayBackImpl.getInstance()
                .getDoloadProgress()).getResponseStr().contains("\"STATE\":1"));
        // Writes the file system version on the login result before the timeline opens, so the
        // speed chart reads its data on that path.
        ReflectionHelpers.setField(GlobalDataUtils.getInstance().getLoginResult(), "fileSystemVersion", 0);
        FragmentTimeLine timeline = timelineOf(Calendar.getInstance());
        AppDriver.click(timeline.getView().findViewById(R.id.cut_play_btn));
        PlaybackLinkageActivity linkage = AppDriver.follow(main, PlaybackLinkageActivity.class);
        List<?> speeds = ReflectionHelpers.getField(linkage.findViewById(R.id.chart), "mSpeedList");
        // The elements are cast to Float, so the chart's list must hold Float values.
        DeviceLogin.await("a speed above 127 km/h", 15000, () -> speeds.stream().anyMatch(v -> (Float) v > 127));
        // Checked once a value above 127 has come in, on the list as it stands at that moment.
        assertTrue(speeds.stream().allMatch(v -> (Float) v >= 0));
    }

    /** On one channel: a double tap on the video plays it alone; pausing it leaves the voice as it was. */
    @Test
    public void pauseOfOneChannelKeepsItsVoice() throws Exception {
        FragmentTimeLine timeline = timelineOf(Calendar.getInstance());
        AppDriver.click(timeline.getView().findViewById(R.id.cut_play_btn));
        PlaybackLinkageActivity linkage = AppDriver.follow(main, PlaybackLinkageActivity.class);
        View video = linkage.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentPlaybackLinkageVideo && ((FragmentPlaybackLinkageVideo) f).getChannel() == 0)
                .map(f -> ((FragmentPlaybackLinkageVideo) f).getVideoSurfaceView()).findFirst().get();
        // One base time for all four events keeps their downTime equal and their eventTimes in
        // step.
        long t = SystemClock.uptimeMillis();
        // Two down/up pairs at one point make a double tap.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Event times go t, t+60, t+120, t+180, all at the view's centre, keeping the two taps
            // close together in time.
            video.dispatchTouchEvent(MotionEvent.obtain(t, t + 60 * i, actions[i], video.getWidth() / 2f, video.getHeight() / 2f, 0));
        }
        PlaybackPreviewActivity preview = AppDriver.follow(linkage, PlaybackPreviewActivity.class);
        // The voice flag and its label are captured before the pause, so any change made by the
        // pause shows up below.
        boolean voice = Constant.PLAYBACK_VOICE_ON;
        TextView sound = preview.findViewById(R.id.playback_video_sound_textview);
        String soundShown = sound.getText().toString();
        // This layout is the play/pause control of the single-channel screen.
        AppDriver.click(preview.findViewById(R.id.playback_video_play_relativelayout));
        assertEquals(voice, Constant.PLAYBACK_VOICE_ON);
        assertEquals(soundShown, sound.getText().toString());
    }

    /**
     * The backup options show the device's USB disk; a cut range backed up to it shows its
     * progress, and Cancel stops the device's backup.
     */
    @Test
    public void usbBackupShowsProgressAndCancels() throws Exception {
        FragmentTimeLine timeline = timelineOf(Calendar.getInstance());
        // A one-minute cut from 08:00:00 to 08:01:00, inside channel 1's recording.
        cut(timeline, "08:00:00", "08:01:00");
        FragmentExportOptionDialog options = exportOptions(timeline);
        TextView usb = options.getDialog().findViewById(R.id.usb_state);
        // Waits for the exact disk text the device reports, not just any text.
        DeviceLogin.await("the USB disk", 10000, () -> "30.5GB/28.9GB".equals(usb.getText().toString()));
        AppDriver.click(options.getDialog().findViewById(R.id.timestamp_btn_ok));
        FragmentExportProgressDialog progress = dialog(timeline, FragmentExportProgressDialog.class);
        TextView percent = progress.getDialog().findViewById(R.id.progress_desc_textview);
        // Progress past "0%" shows the device is really backing up before Cancel is pressed.
        DeviceLogin.await("backup progress", 10000, () -> !"0%".equals(percent.getText().toString()));
        AppDriver.click(progress.getDialog().findViewById(R.id.timestamp_btn_cancel));
        // The dialog leaves the fragment manager once the cancel has gone through.
        DeviceLogin.await("the dialog closed after cancel", 10000, () -> !progress.isAdded());
        // The device's backup process is read back as its JSON response string.
        JSONObject task = new JSONObject(((STResponseData) PlayBackImpl.getInstance().getBackupRecordFileProcess()).getResponseStr());
        // The whole response becomes the failure message, so a wrong ERRORCODE shows everything
        // the device said.
        assertEquals(task.toString(), 120, task.getInt("ERRORCODE"));
        // PRO below 100 shows the backup stopped before it finished.
        assertTrue(task.getInt("PRO") < 100);
    }

    /** The backup progress stops listening when its screen is destroyed, not only when it is closed. */
    @Test
    public void backupProgressGoesWithItsScreen() throws Exception {
        FragmentTimeLine timeline = timelineOf(Calendar.getInstance());
        cut(timeline, "08:00:00", "08:01:00");
        AppDriver.click(exportOptions(timeline).getDialog().findViewById(R.id.timestamp_btn_ok));
        FragmentExportProgressDialog progress = dialog(timeline, FragmentExportProgressDialog.class);
        ((ActivityController<?>) ReflectionHelpers.getField(shadowOf(main), "controller")).pause().stop().destroy();
        // The progress dialog has to leave EventBus on destroy as well, or it would keep getting
        // events for a screen that is gone.
        assertFalse(EventBus.getDefault().isRegistered(progress));
        // Ends the device's backup directly, since the activity that would cancel it has been
        // destroyed.
        PlayBackImpl.getInstance().cancelBackup();
    }

    /** A range of up to 15 min downloaded to the phone ends as an MP4 file that plays as long. */
    @Test
    public void downloadToPhoneGivesMp4() throws Exception {
        // Channels 2 to 4 are unticked, so only channel 1 is downloaded and the file name ends in
        // _CH1.
        FragmentTimeLine timeline = timelineOf(Calendar.getInstance(),
                R.id.playback_ch2_cb, R.id.playback_ch3_cb, R.id.playback_ch4_cb);
        cut(timeline, "08:00:00", "08:01:00");
        FragmentExportOptionDialog options = exportOptions(timeline);
        // Picks the option to download to the phone before confirming.
        AppDriver.click(options.getDialog().findViewById(R.id.h264_phone_btn));
        Button ok = options.getDialog().findViewById(R.id.timestamp_btn_ok);
        DeviceLogin.await("the file size", 10000, ok::isEnabled);
        AppDriver.click(ok);
        FragmentExportProgressDialog progress = dialog(timeline, FragmentExportProgressDialog.class);
        TextView percent = progress.getDialog().findViewById(R.id.progress_desc_textview);
        // the converter deletes its video.264 once the MP4 is written
        File converted = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "video.264");
        // Done means 100%, an MP4 somewhere under the app's external files, and the intermediate
        // video.264 gone.
        DeviceLogin.await("download and conversion", 30000, () -> "100%".equals(percent.getText().toString())
                && !mp4In(main.getExternalFilesDir(null)).isEmpty() && !converted.exists());
        List<File> mp4 = mp4In(main.getExternalFilesDir(null));
        // Exactly one MP4: one channel and one range.
        assertEquals(1, mp4.size());
        assertTrue(mp4.get(0).getName(), mp4.get(0).getName().endsWith("_CH1.mp4"));
        // In the ISO base media format the first box is a 4-byte size followed by its 4-byte type,
        // here "ftyp".
        byte[] head = new byte[8];
        try (FileInputStream in = new FileInputStream(mp4.get(0))) {
            assertEquals(8, in.read(head));
        }
        assertEquals("ftyp", new String(head, 4, 4, "US-ASCII"));
        try (IsoFile iso = new IsoFile(mp4.get(0).getPath())) {
            MovieHeaderBox movie = iso.getMovieBox().getMovieHeaderBox();
            // Duration divided by timescale is seconds; the 08:00:00 to 08:01:00 cut must give 60
            // s within 0.5 s.
            assertEquals(60.0, (double) movie.getDuration() / movie.getTimescale(), 0.5);
        }
    }

    /** Unlock on a locked range clears the lock the device keeps for that day. */
    @Test
    public void unlockClearsTheDaysLock() throws Exception {
        Calendar day = Calendar.getInstance();
        // Three days back; if that falls in the previous month, openDay pages back once.
        day.add(Calendar.DAY_OF_MONTH, -3);
        // The day has to start locked, or the test would prove nothing.
        assertTrue(locked(day));
        FragmentTimeLine timeline = timelineOf(day);
        // A one-minute cut at 10:00 on that day.
        cut(timeline, "10:00:00", "10:01:00");
        AppDriver.click(timeline.getView().findViewById(R.id.cut_unlock_btn));
        assertEquals(main.getString(R.string.unlock_success), ShadowToast.getTextOfLatestToast());
        // The month is asked from the device again, so this checks the device's state, not just
        // the screen.
        assertFalse(locked(day));
    }

    // ---------------------------------------------------------------- the way through the screens

    /** Taps the day on the calendar (of the shown month) once the month's marks are in. */
    private FragmentPlaybackOptions openDay(Calendar day) throws Exception {
        // The calendar has to be the current screen of the tab before anything is tapped.
        FragmentPlaybackCalendar_new calendar = shown(FragmentPlaybackCalendar_new.class);
        View loading = calendar.getView().findViewById(R.id.calendar_progressBar);
        // The progress bar going GONE is the sign that the month's marks have arrived.
        DeviceLogin.await("the month's marks", 10000, () -> loading.getVisibility() == View.GONE);
        // Only MONTH is compared and only one step back is taken, so any other month pages back
        // once and no further.
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            AppDriver.click(calendar.getView().findViewById(R.id.calendar_premonth_btn));
            DeviceLogin.await("the month before", 10000, () -> loading.getVisibility() == View.GONE);
        }
        // The tap lands on the grid cell of the day; see tapDay.
        tapDay(calendar.getView().findViewById(R.id.calendar_view), day);
        // A tap on a day replaces the calendar with that day's options.
        return shown(FragmentPlaybackOptions.class);
    }

    private void tapDay(CalendarView view, Calendar day) {
        // Works on a clone so the caller's Calendar keeps its day.
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Cell index in a 7-column grid that starts on Sunday: e.g. a month starting on Wednesday
        // (DAY_OF_WEEK 4) and day 10 gives 4 - 1 + 10 - 1 = 12, row 1, column 5.
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day.get(Calendar.DAY_OF_MONTH) - 1;
        // The inner width is split into 7 columns and the inner height into 7 rows.
        float w = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 7f;
        float h = (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / 7f;
        float x = view.getPaddingLeft() + w * (cell % 7 + 0.5f);
        // The extra 1.5 rows skip one row above the days and aim at the middle of the row; cell 12
        // gives x = left + 5.5w and y = top + 2.5h.
        float y = view.getPaddingTop() + h * (cell / 7 + 1.5f);
        long t = SystemClock.uptimeMillis();
        // Down and up 50 ms apart at one spot make a plain tap, well short of a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The timeline of the day, with the given channel boxes unticked on the options first. */
    private FragmentTimeLine timelineOf(Calendar day, int... untick) throws Exception {
        FragmentPlaybackOptions options = openDay(day);
        // All boxes start ticked, so one click on each given id unticks it.
        for (int id : untick) {
            AppDriver.click(options.getView().findViewById(id));
        }
        AppDriver.click(options.getView().findViewById(R.id.playback_options_look_btn));
        FragmentTimeLine timeline = shown(FragmentTimeLine.class);
        TimelineView view = timeline.getView().findViewById(R.id.timeline);
        // The bars array stays null until the day's recordings are loaded, so waiting on it covers
        // the device query.
        DeviceLogin.await("channel bars", 10000, () -> view.getmChannelBars() != null);
        return timeline;
    }

    /** Export → start cut → its time in the picker → end cut → its time in the picker. */
    private void cut(FragmentTimeLine timeline, String start, String end) throws Exception {
        View v = timeline.getView();
        // The export button comes before the cut marks, as the method comment gives the order.
        AppDriver.click(v.findViewById(R.id.video_export_btn));
        // The first cut_btn click sets the start mark, the second one the end mark, each followed
        // by its time.
        AppDriver.click(v.findViewById(R.id.cut_btn));
        pickTime(timeline, start);
        AppDriver.click(v.findViewById(R.id.cut_btn));
        pickTime(timeline, end);
    }

    /** A long press on the timeline opens the time picker of the cut mark being set. */
    private void pickTime(FragmentTimeLine timeline, String hhmmss) throws Exception {
        TimelineView view = timeline.getView().findViewById(R.id.timeline);
        long t = SystemClock.uptimeMillis();
        // The centre of the timeline, where the long press is made.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Runs the main looper past the long-press timeout plus 100 ms, so the view's posted
        // long-press check fires before the finger goes up.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        // The up carries the later uptime, keeping the gesture one long press.
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        FragmentTimestampDialog dialog = dialog(timeline, FragmentTimestampDialog.class);
        TimePicker picker = dialog.getDialog().findViewById(R.id.timePicker1);
        // Expects "HH:mm:ss"; fewer parts or non-digits throw here before the picker is set.
        String[] hms = hhmmss.split(":");
        picker.setCurrentHour(Integer.parseInt(hms[0]));
        picker.setCurrentMinute(Integer.parseInt(hms[1]));
        picker.setCurrentSecond(Integer.parseInt(hms[2]));
        AppDriver.click(dialog.getDialog().findViewById(R.id.timestamp_btn_ok));
        // Waiting for the dialog to close keeps the next cut_btn click from landing while it is
        // still shown.
        DeviceLogin.await("the picker closed", 5000, () -> !dialog.isAdded());
    }

    private FragmentExportOptionDialog exportOptions(FragmentTimeLine timeline) throws Exception {
        // Backup opens the export options dialog as a child of the timeline.
        AppDriver.click(timeline.getView().findViewById(R.id.cut_backup_btn));
        FragmentExportOptionDialog options = dialog(timeline, FragmentExportOptionDialog.class);
        Button ok = options.getDialog().findViewById(R.id.timestamp_btn_ok);
        // OK is enabled only after the file size has come back.
        DeviceLogin.await("the file size", 10000, ok::isEnabled);
        return options;
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T dialog(FragmentTimeLine timeline, Class<T> type) throws Exception {
        // Matches the class and isAdded, so a dialog that was removed but still listed is not
        // taken.
        DeviceLogin.await(type.getSimpleName(), 10000, () -> timeline.getChildFragmentManager().getFragments()
                .stream().anyMatch(f -> type.isInstance(f) && f.isAdded()));
        // The cast is unchecked but safe in practice because of the isInstance filter.
        return (T) timeline.getChildFragmentManager().getFragments().stream()
                .filter(f -> type.isInstance(f) && f.isAdded()).findFirst().get();
    }

    /** What the device's month calendar says of the day: a locked recording on it. */
    private boolean locked(Calendar day) {
        // The month is queried straight from the device; Calendar months are zero-based, hence
        // MONTH + 1.
        DayOfMonthData data = PlayBackImpl.getInstance().queryByMonth(15, day.get(Calendar.YEAR),
                day.get(Calendar.MONTH) + 1, STEnumType.STStreamType.MAIN, STSearchDiskType.DISK)
                .get(day.get(Calendar.DAY_OF_MONTH));
        // The property is read as a hex string and bit 6 is tested: "40" is 64, 64 >> 6 & 1 = 1,
        // locked; "3F" is 63, giving 0.
        return (Integer.parseInt("" + data.getProperty(), 16) >> 6 & 1) == 1;
    }

    private static List<File> mp4In(File dir) {
        List<File> out = new ArrayList<>();
        // listFiles returns null for a missing directory or a read error, which is treated as an
        // empty list.
        File[] files = dir.listFiles();
        for (File f : files == null ? new File[0] : files) {
            if (f.isDirectory()) {
                // Descends into every subdirectory, so an MP4 is found wherever it was written.
                out.addAll(mp4In(f));
            } else if (f.getName().endsWith(".mp4")) {
                out.add(f);
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T shown(Class<T> type) throws Exception {
        // Waits up to 10 s until the tab's container holds a fragment of the wanted class, then
        // returns that same fragment.
        DeviceLogin.await(type.getSimpleName(), 10000, () -> type.isInstance(
                playback.getChildFragmentManager().findFragmentById(R.id.playback_container)));
        return (T) playback.getChildFragmentManager().findFragmentById(R.id.playback_container);
    }
}
