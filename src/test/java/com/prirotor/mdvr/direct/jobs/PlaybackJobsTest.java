package com.prirotor.mdvr.direct.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.com.timeline.ChannelBar;
import com.com.timeline.FragmentTimeLine;
import com.com.timeline.FragmentTimestampDialog;
import com.com.timeline.TimelineView;
import com.com.timeline.view.TimePicker;
import com.prirotor.mdvr.direct.AppDriver;
import com.prirotor.mdvr.direct.DeviceLogin;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.fragment.FragmentPlayback;
import com.prirotor.mdvr.direct.fragment.FragmentPlaybackCalendar_new;
import com.prirotor.mdvr.direct.fragment.FragmentPlaybackOptions;
import com.symetia.calendar.view.CalendarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Playback tab: calendar → options → timeline, and what the timeline starts (jobs 67-73). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class PlaybackJobsTest {
    private MainActivity main;
    private FragmentPlayback playback;

    @Before
    public void openPlaybackTab() throws Exception {
        Constant.Playback_Storage_Type = 0;
        Constant.PlaybackStreamType = 1;
        main = AppDriver.mainActivity();
        main.findViewById(R.id.playback_linearLayout).performClick();
        DeviceLogin.await("the Playback tab", 5000, () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof FragmentPlayback && f.isVisible()));
        playback = (FragmentPlayback) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentPlayback).findFirst().get();
    }

    /** Job 67: the month's recorded days are marked; tapping today opens the options of that day. */
    @Test
    public void job67_pickADayOpensItsOptions() throws Exception {
        Calendar today = Calendar.getInstance();
        FragmentPlaybackOptions options = openDay(today);
        String shown = ((EditText) options.getView().findViewById(R.id.playback_date_et)).getText().toString();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(today.getTime()), shown);
        for (int id : new int[]{R.id.playback_ch1_cb, R.id.playback_ch2_cb, R.id.playback_ch3_cb, R.id.playback_ch4_cb}) {
            CheckBox box = options.getView().findViewById(id);
            assertTrue(box.isEnabled() && box.isChecked());
        }
    }

    /** Job 68 + 69: unticking a channel and Look give the timeline of the day with the recordings of the others. */
    @Test
    public void job69_timelineShowsTheDaysRecordings() throws Exception {
        FragmentPlaybackOptions options = openDay(Calendar.getInstance());
        options.getView().findViewById(R.id.playback_ch3_cb).performClick();
        options.getView().findViewById(R.id.playback_options_look_btn).performClick();
        FragmentTimeLine timeline = shown(FragmentTimeLine.class);
        TimelineView view = timeline.getView().findViewById(R.id.timeline);
        DeviceLogin.await("channel bars", 10000, () -> view.getmChannelBars() != null);
        ChannelBar[] bars = view.getmChannelBars();
        assertEquals(4, bars.length);
        assertTrue(bars[0].ismIsChecked());
        assertFalse(bars[2].ismIsChecked());
    }

    // ---------------------------------------------------------------- the way through the screens

    /** Taps the day on the calendar (of the shown month) once the month's marks are in. */
    private FragmentPlaybackOptions openDay(Calendar day) throws Exception {
        FragmentPlaybackCalendar_new calendar = shown(FragmentPlaybackCalendar_new.class);
        View loading = calendar.getView().findViewById(R.id.calendar_progressBar);
        DeviceLogin.await("the month's marks", 10000, () -> loading.getVisibility() == View.GONE);
        tapDay(calendar.getView().findViewById(R.id.calendar_view), day);
        FragmentPlaybackOptions options = shown(FragmentPlaybackOptions.class);
        return options;
    }

    private void tapDay(CalendarView view, Calendar day) {
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day.get(Calendar.DAY_OF_MONTH) - 1;
        float w = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 7f;
        float h = (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / 7f;
        float x = view.getPaddingLeft() + w * (cell % 7 + 0.5f);
        float y = view.getPaddingTop() + h * (cell / 7 + 1.5f);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T shown(Class<T> type) throws Exception {
        DeviceLogin.await(type.getSimpleName(), 10000, () -> type.isInstance(
                playback.getChildFragmentManager().findFragmentById(R.id.playback_container)));
        return (T) playback.getChildFragmentManager().findFragmentById(R.id.playback_container);
    }
}
