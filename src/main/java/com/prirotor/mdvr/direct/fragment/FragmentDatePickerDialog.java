/*
 * Builds the wheels in onCreateView from the arguments set by newInstance and defaults them from
 * the current calendar and the type. OK hands a Date built from all six wheels to the listener,
 * then dismisses. A change of year or month recomputes the day range, so the day wheel never holds
 * a day the chosen month lacks. Without a listener set through setOnOKListener, OK only closes the
 * dialog.
 */
package com.prirotor.mdvr.direct.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.databinding.DatePickerDialogBinding;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date and, when asked, a time of day for an export range. The picker
 * (R.layout.date_picker_widget inside the dialog's DatePicker) shows year, month, day, hour,
 * minute and second wheels; a start time (type 1) defaults to today 00:00:00 and an end time
 * (type 2) to today 23:59:59.
 */
public class FragmentDatePickerDialog extends BaseDialogFragment {

    public static final int TYPE_START = 1;
    public static final int TYPE_END = 2;

    private static final String KEY_SHOW_TIME = "isShowTime";
    private static final String KEY_TYPE = "type";

    /** Told the chosen date when OK is pressed. */
    public interface OnOkListener {
        void onOkListener(Date date);
    }

    private OnOkListener mOnOkListener;
    private NumberPicker mYear;
    private NumberPicker mMonth;
    private NumberPicker mDay;
    private NumberPicker mHour;
    private NumberPicker mMinute;
    private NumberPicker mSeconds;

    /**
     * The options go in fragment arguments, which Android keeps when the fragment is recreated;
     * the listener is a plain field and is not kept with them.
     */
    public static FragmentDatePickerDialog newInstance(boolean isShowTime, int type) {
        FragmentDatePickerDialog fragment = new FragmentDatePickerDialog();
        Bundle args = new Bundle();
        args.putBoolean(KEY_SHOW_TIME, isShowTime);
        args.putInt(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnOKListener(OnOkListener onOkListener) {
        mOnOkListener = onOkListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DatePickerDialogBinding binding = DatePickerDialogBinding.inflate(inflater, container, false);
        boolean showTime = getArguments() == null || getArguments().getBoolean(KEY_SHOW_TIME, true);
        int type = getArguments() == null ? TYPE_START : getArguments().getInt(KEY_TYPE, TYPE_START);

        View picker = binding.timePicker1;
        mYear = (NumberPicker) picker.findViewById(R.id._year);
        mMonth = (NumberPicker) picker.findViewById(R.id._month);
        mDay = (NumberPicker) picker.findViewById(R.id._day);
        mHour = (NumberPicker) picker.findViewById(R.id._hour);
        mMinute = (NumberPicker) picker.findViewById(R.id._minute);
        mSeconds = (NumberPicker) picker.findViewById(R.id._seconds);

        Calendar now = Calendar.getInstance();
        // Years are limited to 2000 to 2099. The month wheel counts from 1 while Calendar.MONTH
        // counts from 0, hence the +1 here and the -1 when the value is read back.
        setRange(mYear, 2000, 2099, now.get(Calendar.YEAR));
        setRange(mMonth, 1, 12, now.get(Calendar.MONTH) + 1);
        // The day range starts from the length of the current month, e.g. 30 in a 30-day month,
        // until a change of year or month recomputes it.
        setRange(mDay, 1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH));
        // Any type other than TYPE_END, including unknown values, gets the start defaults of
        // 0:00:00.
        boolean end = type == TYPE_END;
        setRange(mHour, 0, 23, end ? 23 : 0);
        setRange(mMinute, 0, 59, end ? 59 : 0);
        setRange(mSeconds, 0, 59, end ? 59 : 0);
        // The number of days follows the month and year.
        NumberPicker.OnValueChangeListener monthListener = (p, oldVal, newVal) -> updateDayRange();
        mYear.setOnValueChangedListener(monthListener);
        mMonth.setOnValueChangedListener(monthListener);

        // Hidden time wheels still hold their defaults, so a date-only picker returns 00:00:00 for
        // a start and 23:59:59 for an end.
        int timeVisibility = showTime ? View.VISIBLE : View.GONE;
        setVisibility(picker.findViewById(R.id._hour_ll), timeVisibility);
        setVisibility(picker.findViewById(R.id._minute_ll), timeVisibility);
        setVisibility(picker.findViewById(R.id._seconds_ll), timeVisibility);
        // The hour wheel already runs from 0 to 23, so the am/pm view is always hidden.
        setVisibility(picker.findViewById(R.id.amPm), View.GONE);

        binding.cancelBtn.setOnClickListener(v -> dismiss());
        binding.okBtn.setOnClickListener(v -> {
            if (mOnOkListener != null) {
                mOnOkListener.onOkListener(getDate());
            }
            dismiss();
        });
        return binding.getRoot();
    }

    private Date getDate() {
        Calendar calendar = Calendar.getInstance();
        // clear() also resets milliseconds, so the Date has zero milliseconds in the default time
        // zone; a month wheel value of 3 is stored as Calendar month 2.
        calendar.clear();
        calendar.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue(),
                mHour.getValue(), mMinute.getValue(), mSeconds.getValue());
        return calendar.getTime();
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Uses day 1 so that setting the month cannot roll over. In a leap year February gives a
        // maximum of 29, and a chosen day of 31 is pulled back to 29.
        calendar.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        mDay.setMaxValue(max);
        if (mDay.getValue() > max) {
            mDay.setValue(max);
        }
    }

    /**
     * The minimum and maximum are set before the value, because NumberPicker keeps the value
     * within its current range.
     */
    private static void setRange(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
    }

    private static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
