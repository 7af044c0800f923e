/*
 * Builds a time picker from hour, minute and seconds NumberPicker wheels plus an AM/PM button,
 * inflated from a view binding. It starts in 24-hour mode; setIs24HourView swaps the hour wheel's
 * range and the button's visibility while keeping the same hour of day. In 12-hour mode the hour
 * of day comes from the 1 to 12 wheel together with mIsAm, and getCurrentHour and setCurrentHour
 * convert it to and from 0 to 23.
 */
package com.com.timeline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.prirotor.mdvr.direct.databinding.TimePickerWidgetBinding;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * Picks a time of day to the second with three wheels (time_picker_widget). In 12-hour mode the
 * hour wheel runs 1 to 12 and the AM/PM button switches the half of the day.
 */
public class TimePicker extends FrameLayout {
    private final TimePickerWidgetBinding mBinding;
    /**
     * Starts true, so the constructor's updateHourWheel builds the 0 to 23 wheel.
     */
    private boolean mIs24HourView = true;
    /**
     * Only read in 12-hour mode; flipped by the button and set by setCurrentHour.
     */
    private boolean mIsAm = true;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = TimePickerWidgetBinding.inflate(LayoutInflater.from(context), this, true);
        initWheel(mBinding.minute, 0, 59);
        initWheel(mBinding.seconds, 0, 59);
        mBinding.amPm.setOnClickListener(v -> {
            // Only the half of the day flips; the wheel keeps its value, so 3 AM becomes 3 PM
            // (hour 15).
            mIsAm = !mIsAm;
            updateAmPm();
        });
        updateHourWheel();
    }

    private void initWheel(NumberPicker wheel, int min, int max) {
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        // The formatter pads to two digits, so 5 shows as "05".
        wheel.setFormatter(value -> String.format(Locale.US, "%02d", value));
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    public void setIs24HourView(boolean is24HourView) {
        // The hour is read before the mode changes, because getCurrentHour reads the wheel by the
        // old mode; 15 in 24-hour mode becomes wheel 3 with PM.
        int hour = getCurrentHour();
        mIs24HourView = is24HourView;
        updateHourWheel();
        setCurrentHour(hour);
    }

    private void updateHourWheel() {
        if (mIs24HourView) {
            initWheel(mBinding.hour, 0, 23);
            mBinding.amPm.setVisibility(View.GONE);
        } else {
            initWheel(mBinding.hour, 1, 12);
            mBinding.amPm.setVisibility(View.VISIBLE);
            updateAmPm();
        }
    }

    private void updateAmPm() {
        // Labels come from the default locale's symbols; index 0 is the AM label, index 1 the PM
        // label.
        String[] amPm = DateFormatSymbols.getInstance().getAmPmStrings();
        mBinding.amPm.setText(mIsAm ? amPm[0] : amPm[1]);
    }

    /** The hour of the day, 0 to 23. */
    public int getCurrentHour() {
        int hour = mBinding.hour.getValue();
        if (mIs24HourView) {
            return hour;
        }
        // 12 % 12 is 0, so 12 AM gives 0 and 12 PM gives 12; 7 PM gives 19.
        return (hour % 12) + (mIsAm ? 0 : 12);
    }

    public void setCurrentHour(int hour) {
        if (mIs24HourView) {
            mBinding.hour.setValue(hour);
        } else {
            mIsAm = hour < 12;
            int h = hour % 12;
            // Hours 0 and 12 both show as 12 on the wheel, with AM and PM telling them apart.
            mBinding.hour.setValue(h == 0 ? 12 : h);
            updateAmPm();
        }
    }

    public int getCurrentMinute() {
        return mBinding.minute.getValue();
    }

    public void setCurrentMinute(int minute) {
        mBinding.minute.setValue(minute);
    }

    public int getCurrentSeconds() {
        return mBinding.seconds.getValue();
    }

    public void setCurrentSecond(int second) {
        mBinding.seconds.setValue(second);
    }
}
