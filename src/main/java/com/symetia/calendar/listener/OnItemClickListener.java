package com.symetia.calendar.listener;

import java.util.Date;

/**
 * Clicks on the days of a CalendarView.
 */
public interface OnItemClickListener {

    /** A day was tapped; isHasVideo tells whether it is marked as recorded. */
    void OnItemClick(int date, boolean isHasVideo);

    /** A day was long pressed. */
    void OnLongPressClick(Date date);

    void onClickData(boolean hasData, boolean hasGps);
}
