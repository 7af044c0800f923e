package com.symetia.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.symetia.calendar.listener.OnItemClickListener;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * A month grid (a row of weekday names, then up to six weeks). Days with recordings are marked by
 * the maps given (day of month to true): locked, alarm and normal recordings each have their own
 * colour. A tap on a day tells the listener the day and whether it has recordings; a long press
 * passes the day's date.
 */
public class CalendarView extends View {
    private static final int COLUMNS = 7;
    private static final int ROWS = 7; // weekday names + 6 weeks

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mWeekPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String[] mWeekNames;

    private int mYear;
    /** 1 to 12. */
    private int mMonth;
    private int mLastDay;
    /** Column of day 1, 0 for Sunday. */
    private int mFirstColumn;

    private Map<Integer, Boolean> mNormalRecordMap = new HashMap<>();
    private Map<Integer, Boolean> mAlarmRecordMap = new HashMap<>();
    private Map<Integer, Boolean> mLockRecordMap = new HashMap<>();

    private OnItemClickListener mOnItemClickListener;
    private final GestureDetector mGestureDetector;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTextPaint.setTextSize(14 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mWeekPaint.setTextSize(12 * density);
        mWeekPaint.setTextAlign(Paint.Align.CENTER);
        mWeekPaint.setColor(Color.GRAY);
        String[] shortWeekdays = DateFormatSymbols.getInstance().getShortWeekdays();
        mWeekNames = new String[COLUMNS];
        for (int i = 0; i < COLUMNS; i++) {
            mWeekNames[i] = shortWeekdays[Calendar.SUNDAY + i];
        }
        Calendar today = Calendar.getInstance();
        jumpDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1,
                today.getActualMaximum(Calendar.DAY_OF_MONTH));
        mGestureDetector = new GestureDetector(context, new GestureListener());
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    /**
     * Shows the given month (1 to 12) with days 1 to lastDay.
     */
    public void jumpDate(int year, int month, int lastDay) {
        mYear = year;
        mMonth = month;
        mLastDay = lastDay;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        mFirstColumn = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        invalidate();
    }

    public void setVideoNormalRecordMap(Map<Integer, Boolean> map) {
        mNormalRecordMap = map == null ? new HashMap<>() : map;
        invalidate();
    }

    public void setVideoAlarmRecordMap(Map<Integer, Boolean> map) {
        mAlarmRecordMap = map == null ? new HashMap<>() : map;
        invalidate();
    }

    public void setVideoLockRecordMap(Map<Integer, Boolean> map) {
        mLockRecordMap = map == null ? new HashMap<>() : map;
        invalidate();
    }

    private static boolean isMarked(Map<Integer, Boolean> map, int day) {
        Boolean marked = map.get(day);
        return marked != null && marked;
    }

    private boolean hasVideo(int day) {
        return isMarked(mLockRecordMap, day) || isMarked(mAlarmRecordMap, day) || isMarked(mNormalRecordMap, day);
    }

    /** Without a fixed height the rows are three quarters of a column wide. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) ((width - getPaddingLeft() - getPaddingRight()) / (float) COLUMNS * ROWS * 0.75f)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    private float getCellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) COLUMNS;
    }

    private float getCellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) ROWS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getCellWidth();
        float cellHeight = getCellHeight();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < COLUMNS; i++) {
            canvas.drawText(mWeekNames[i], left + cellWidth * (i + 0.5f),
                    top + cellHeight * 0.5f - (mWeekPaint.ascent() + mWeekPaint.descent()) / 2, mWeekPaint);
        }
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;
        for (int day = 1; day <= mLastDay; day++) {
            int cell = mFirstColumn + day - 1;
            float cx = left + cellWidth * (cell % COLUMNS + 0.5f);
            float cy = top + cellHeight * (cell / COLUMNS + 1.5f);
            int markColor = 0;
            if (isMarked(mLockRecordMap, day)) {
                markColor = Color.rgb(0xFF, 0x98, 0x00);
            } else if (isMarked(mAlarmRecordMap, day)) {
                markColor = Color.rgb(0xE5, 0x39, 0x35);
            } else if (isMarked(mNormalRecordMap, day)) {
                markColor = Color.rgb(0x43, 0xA0, 0x47);
            }
            if (markColor != 0) {
                mMarkPaint.setColor(markColor);
                canvas.drawCircle(cx, cy, radius, mMarkPaint);
                mTextPaint.setColor(Color.WHITE);
            } else {
                mTextPaint.setColor(Color.DKGRAY);
            }
            canvas.drawText(String.valueOf(day), cx, cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
        }
    }

    /** The day under the point, or 0 when it is not on a day. */
    private int dayAt(float x, float y) {
        float cellWidth = getCellWidth();
        float cellHeight = getCellHeight();
        if (cellWidth <= 0 || cellHeight <= 0) {
            return 0;
        }
        int column = (int) ((x - getPaddingLeft()) / cellWidth);
        int row = (int) ((y - getPaddingTop()) / cellHeight) - 1;
        if (column < 0 || column >= COLUMNS || row < 0) {
            return 0;
        }
        int day = row * COLUMNS + column - mFirstColumn + 1;
        return day >= 1 && day <= mLastDay ? day : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int day = dayAt(e.getX(), e.getY());
            if (day > 0 && mOnItemClickListener != null) {
                mOnItemClickListener.OnItemClick(day, hasVideo(day));
            }
            return day > 0;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            int day = dayAt(e.getX(), e.getY());
            if (day > 0 && mOnItemClickListener != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(mYear, mMonth - 1, day);
                mOnItemClickListener.OnLongPressClick(calendar.getTime());
            }
        }
    }
}
