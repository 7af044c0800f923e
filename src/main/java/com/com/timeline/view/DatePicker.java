/*
 * Builds a date-and-time picker from six NumberPicker wheels inflated from a view binding, each
 * set to the current moment at construction, with the AM/PM control hidden. Changing the year or
 * the month recomputes the last day of that month and clamps the day wheel to it.
 */
package com.com.timeline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.prirotor.mdvr.direct.databinding.DatePickerWidgetBinding;

import java.util.Calendar;

/**
 * Picks a date and a time of day with wheels (date_picker_widget), starting at now. The day wheel
 * follows the length of the chosen month.
 */
public class DatePicker extends FrameLayout {
    private final DatePickerWidgetBinding mBinding;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = DatePickerWidgetBinding.inflate(LayoutInflater.from(context), this, true);
        Calendar now = Calendar.getInstance();
        initWheel(mBinding.Year, 2000, 2099, now.get(Calendar.YEAR));
        // Calendar months are 0-based while the wheel shows 1 to 12, hence the +1 here and the -1
        // when the day wheel is rebuilt.
        initWheel(mBinding.Month, 1, 12, now.get(Calendar.MONTH) + 1);
        initWheel(mBinding.Day, 1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH));
        initWheel(mBinding.Hour, 0, 23, now.get(Calendar.HOUR_OF_DAY));
        initWheel(mBinding.Minute, 0, 59, now.get(Calendar.MINUTE));
        initWheel(mBinding.Seconds, 0, 59, now.get(Calendar.SECOND));
        mBinding.amPm.setVisibility(View.GONE);
        // The same listener serves both wheels; the day wheel is not watched, since the day never
        // changes a month's length.
        NumberPicker.OnValueChangeListener monthListener = (picker, oldVal, newVal) -> updateDayWheel();
        mBinding.Year.setOnValueChangedListener(monthListener);
        mBinding.Month.setOnValueChangedListener(monthListener);
    }

    private void initWheel(NumberPicker wheel, int min, int max, int value) {
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus, so the
        // value is changed by scrolling.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    private void updateDayWheel() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the time fields so the date is exactly the first of the chosen month;
        // February 2024, for example, gives lastDay 29.
        calendar.clear();
        calendar.set(mBinding.Year.getValue(), mBinding.Month.getValue() - 1, 1);
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The day is clamped first, so 31 picked in a 30-day month becomes 30.
        int day = Math.min(mBinding.Day.getValue(), lastDay);
        mBinding.Day.setMaxValue(lastDay);
        mBinding.Day.setValue(day);
    }
}
