/*
 * Draws and scrolls a 12-hour window of a day-long timeline: hour ticks with labels, minute ticks
 * between them, and the start time at the left edge. init picks the window's start second from the
 * static start of the neighbouring zoom level so that mLastSecond keeps its screen fraction. drag
 * shifts that start by a pixel step and clamps it to the day. Both then call
 * calcuStartHourAndPostion to place the first whole-hour tick that draw uses, and both keep mLastX
 * on TimelineView in step with the start.
 */
package com.com.timeline;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Hour12Dial extends HourXDial {
    private final int MODEL = 12;

    private float mHourSpace;   //每个小时的距离
    private float mCurrentPosition; //首时刻的位置
    private int mCurrentHour;    //首时刻对应小时

    /**
     * Static, so every instance shares one start and other code can read it as
     * Hour12Dial.mStartSecond, the way init reads Hour24Dial and Hour6Dial.
     */
    public static float mStartSecond;
    /**
     * Five divisions per hour, so draw adds four minute ticks between hour ticks.
     */
    private final float mMinuteDialNums = 5;
    private float mMinuteSpace;

    public Hour12Dial(TimelineView mTimelineView, Paint mTextPaint, Paint mDialPaint, int width, float startX, float startY, float endX, float endY) {
        super(mTimelineView, mTextPaint, mDialPaint, width, startX, startY, endX, endY);
    }

    @Override
    public void draw(Canvas canvas) {

        printTimestamp(canvas, getWidth()-40, MODEL, mStartSecond);

        canvas.drawLine(getmStartX(), getmStartY(), getmEndX(), getmEndY(), getmDialPaint());
        String startTimeStamp = getmTimelineView().getSecond2Timestamp(mStartSecond);
        setmTextWidth(getmTextPaint().measureText(startTimeStamp));
        canvas.drawText(startTimeStamp, 0, getmStartY() - getmTimelineView().getmLeftStartTimeHeight(), getmTextPaint());

        // Draws MODEL + 1 hour ticks: the first at mCurrentPosition and each later one mHourSpace
        // further right, labelled mCurrentHour + i.
        for (int i = 0; i < MODEL + 1; i++) {
            canvas.drawLine(mCurrentPosition + mHourSpace * i, getmStartY(), mCurrentPosition + mHourSpace * i, getmEndY() - getmTimelineView().getmHourDialHeight(), getmDialPaint());
            String drawStr = String.valueOf(mCurrentHour + i);
            setmTextWidth(getmTextPaint().measureText(drawStr));
            // The first label is left-aligned on its tick, the last is right-aligned and the rest
            // are centred.
            if (i == 0) {
                canvas.drawText(drawStr, mCurrentPosition + mHourSpace * i
                        , getmStartY() - getmTimelineView().getmHourDialHeight() - mSpaceOfAboveDial, getmTextPaint());
            } else if (i == MODEL) {
                canvas.drawText(drawStr, mCurrentPosition + mHourSpace * i - getmTextWidth()
                        , getmStartY() - getmTimelineView().getmHourDialHeight() - mSpaceOfAboveDial, getmTextPaint());
            } else {
                canvas.drawText(drawStr, mCurrentPosition + mHourSpace * i - getmTextWidth() / 2
                        , getmStartY() - getmTimelineView().getmHourDialHeight() - mSpaceOfAboveDial, getmTextPaint());
            }
            for (int j = 0; j < mMinuteDialNums - 1; j++) {
                // Minute ticks are counted from one hour spacing before tick i, offset by
                // getmStartX, so the partial hour left of the first hour tick also gets ticks.
                canvas.drawLine(getmStartX() - (mHourSpace - mCurrentPosition) + mHourSpace * i + mMinuteSpace * (j + 1), getmStartY(),
                        getmStartX() - (mHourSpace - mCurrentPosition) + mHourSpace * i + mMinuteSpace * (j + 1), getmStartY() - getmTimelineView().getmMinuteDialHeight(), getmDialPaint());
            }
        }

    }

    @Override
    public void init() {
        // Example: a width of 1240 gives mHourSpace 100 and mMinuteSpace 20.
        mHourSpace = ((getWidth() - 40) * 1f) / MODEL;
        mMinuteSpace = mHourSpace / mMinuteDialNums;
        if (getmTimelineView().isZoomChange()) {
            // Coming from the 24-hour view the span halves, so moving the start halfway toward
            // mLastSecond keeps that point at the same fraction of the width. Example: a start of
            // 0 and mLastSecond 36000 give 18000.
            mStartSecond = Hour24Dial.mStartSecond + (mLastSecond - Hour24Dial.mStartSecond) / 2;
        } else {
            // Coming from the 6-hour view the span doubles, so the start becomes twice the
            // Hour6Dial start minus mLastSecond; 10000 and 13000 give 7000.
            mStartSecond = (Hour6Dial.mStartSecond - (mLastSecond - Hour6Dial.mStartSecond));
            // Near either end of the day the start is pinned, and mLastX is recomputed from
            // mLastSecond at this view's scale of 2 × width per SECONDS_OF_FULL_DAY.
            if (mStartSecond <= 0) {
                mStartSecond = 0;
                getmTimelineView().setmLastX(mLastSecond * 2 * getWidth() / SECONDS_OF_FULL_DAY + getmStartX());
            } else if (mStartSecond >= 43200) {
                mStartSecond = SECONDS_OF_FULL_DAY / 2;
                getmTimelineView().setmLastX((mLastSecond - mStartSecond) * HOURS_OF_FULL_DAY / MODEL * getWidth() / SECONDS_OF_FULL_DAY + getmStartX());
            }
        }
        calcuStartHourAndPostion();

    }

    @Override
    public void drag(float step) {
        // Converts pixels to seconds: one full width equals MODEL / HOURS_OF_FULL_DAY of the day.
        // A positive step moves the start earlier.
        float secondStep = (step / getWidth() * MODEL / HOURS_OF_FULL_DAY) * SECONDS_OF_FULL_DAY;

        // When the step would cross a day edge, mLastX moves only by the pixels left to that edge,
        // and the start is pinned at the edge.
        if (mStartSecond - secondStep <= 0) {
            float offset = (mStartSecond * (getWidth()) * HOURS_OF_FULL_DAY / (SECONDS_OF_FULL_DAY * MODEL));
            getmTimelineView().setmLastX(getmTimelineView().getmLastX() + offset);
            mStartSecond = 0;
        } else if (mStartSecond - secondStep + 43200 >= SECONDS_OF_FULL_DAY) {
            float offset = ((SECONDS_OF_FULL_DAY - (43200 + mStartSecond)) * (getWidth()) * HOURS_OF_FULL_DAY / (SECONDS_OF_FULL_DAY * MODEL));
            getmTimelineView().setmLastX(getmTimelineView().getmLastX() - offset);
            mStartSecond = SECONDS_OF_FULL_DAY - 43200 - 0;
        } else {
            mStartSecond = mStartSecond - secondStep;
            getmTimelineView().setmLastX(getmTimelineView().getmLastX() + step);
        }

        calcuStartHourAndPostion();
    }


    /**
     * Finds the first whole hour at or after mStartSecond and its x offset. Example: a start of
     * 1.25 × SECONDES_OF_HOUR leaves 0.75 of an hour, so mCurrentHour is 2 and mCurrentPosition is
     * 0.75 × mHourSpace; a start exactly on an hour gives offset 0.
     */
    public void calcuStartHourAndPostion() {
        if (mStartSecond == SECONDES_OF_HOUR) {
            mCurrentHour = 1;
            mCurrentPosition = 0;
        } else if (mStartSecond < SECONDES_OF_HOUR) {
            if (mStartSecond == 0) {
                mCurrentHour = 0;
                mCurrentPosition = 0;
            } else {
                mCurrentHour = 1;
                mCurrentPosition = ((SECONDES_OF_HOUR - mStartSecond) * 1f) * mHourSpace / SECONDES_OF_HOUR;   //剩余时间占所占百分比对应的距离
            }
        } else {
            if (mStartSecond % SECONDES_OF_HOUR == 0) {
                mCurrentHour = (int) (mStartSecond / SECONDES_OF_HOUR);
                mCurrentPosition = 0;
            } else {
                float remainSecond = SECONDES_OF_HOUR - mStartSecond % SECONDES_OF_HOUR;
                mCurrentHour = (int) ((mStartSecond + remainSecond) / SECONDES_OF_HOUR);
                mCurrentPosition = (remainSecond * 1f) * mHourSpace / SECONDES_OF_HOUR;   //剩余时间占所占百分比对应的距离
            }
        }
    }

    @Override
    public float getStartSecond() {
        return mStartSecond;
    }

    @Override
    public int getModel() {
        return MODEL;
    }

}
