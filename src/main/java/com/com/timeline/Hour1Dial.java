/*
 * Draws and scrolls a one-hour window of the timeline, split into thirty divisions. init derives
 * the start second from Hour3Dial's static start. drag converts a pixel step into seconds and
 * clamps the start to the day. Both then call calcuStartHourAndPostion, which places the first
 * whole-hour tick that draw uses, and both move mLastX on TimelineView along with the start.
 */
package com.com.timeline;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Hour1Dial extends HourXDial {

    private final int MODEL = 1;

    private float mHourSpace;   //每个小时的距离
    private float mCurrentPosition; //首时刻的位置
    private int mCurrentHour;    //首时刻对应小时

    /**
     * Static, so every instance shares one start, readable elsewhere as Hour1Dial.mStartSecond,
     * just as init reads Hour3Dial.mStartSecond.
     */
    public static float mStartSecond;
    /**
     * Thirty divisions, so draw adds 29 minute ticks inside each hour.
     */
    private final float mMinuteDialNums = 30;
    private float mMinuteSpace;

    public Hour1Dial(TimelineView mTimelineView, Paint mTextPaint, Paint mDialPaint,
                     int width, float startX, float startY, float endX, float endY) {
        super(mTimelineView, mTextPaint, mDialPaint, width, startX, startY, endX, endY);
    }

    @Override
    public void draw(Canvas canvas) {

        printTimestamp(canvas, getWidth() - 40, MODEL, mStartSecond);

        canvas.drawLine(getmStartX(), getmStartY(), getmEndX(), getmEndY(), getmDialPaint());
        String startTimeStamp = getmTimelineView().getSecond2Timestamp(mStartSecond);
        setmTextWidth(getmTextPaint().measureText(startTimeStamp));
        canvas.drawText(startTimeStamp, 0, getmStartY() - getmTimelineView().getmLeftStartTimeHeight(), getmTextPaint());

        // With MODEL at 1 only two hour ticks are drawn, so each label takes the first or the last
        // alignment and never the centred one.
        for (int i = 0; i < MODEL + 1; i++) {
            canvas.drawLine(mCurrentPosition + mHourSpace * i, getmStartY(), mCurrentPosition + mHourSpace * i, getmEndY() - getmTimelineView().getmHourDialHeight(), getmDialPaint());
            String drawStr = String.valueOf(mCurrentHour + i);
            setmTextWidth(getmTextPaint().measureText(drawStr));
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
                canvas.drawLine(getmStartX() - (mHourSpace - mCurrentPosition) + mHourSpace * i + mMinuteSpace * (j + 1), getmStartY(),
                        getmStartX() - (mHourSpace - mCurrentPosition) + mHourSpace * i + mMinuteSpace * (j + 1), getmStartY() - getmTimelineView().getmMinuteDialHeight(), getmDialPaint());
            }
        }

    }


    @Override
    public void init() {
        // The whole width less 40 spans one hour; a width of 640 gives mHourSpace 600 and
        // mMinuteSpace 20.
        mHourSpace = ((getWidth() - 40) * 1f) / MODEL;
        mMinuteSpace = mHourSpace / mMinuteDialNums;


        // Zooming in from the 3-hour view moves the start two thirds of the way toward
        // mLastSecond, which keeps that point at the same fraction of the width. Example: 0 and
        // 9000 give 6000.
        mStartSecond = Hour3Dial.mStartSecond + (mLastSecond - Hour3Dial.mStartSecond) * 2 / 3;

        calcuStartHourAndPostion();
    }

    @Override
    public void drag(float step) {

        // One full width equals one HOURS_OF_FULL_DAY-th of the day, and a positive step moves the
        // start earlier.
        float secondStep = (step / getWidth() * MODEL / HOURS_OF_FULL_DAY) * SECONDS_OF_FULL_DAY;

        // At the start of the day, mLastX moves only by the start's own length in pixels, and the
        // start becomes 0.
        if (mStartSecond - secondStep <= 0) {
            float offset = (mStartSecond * (getWidth()) * HOURS_OF_FULL_DAY / SECONDS_OF_FULL_DAY);
            getmTimelineView().setmLastX(getmTimelineView().getmLastX() + offset);
            mStartSecond = 0;
        } else if (mStartSecond - secondStep + SECONDES_OF_HOUR >= SECONDS_OF_FULL_DAY) {
            float offset = ((SECONDS_OF_FULL_DAY - (SECONDES_OF_HOUR + mStartSecond)) * (getWidth()) * HOURS_OF_FULL_DAY / SECONDS_OF_FULL_DAY);
            getmTimelineView().setmLastX(getmTimelineView().getmLastX() - offset);
            mStartSecond = SECONDS_OF_FULL_DAY - SECONDES_OF_HOUR - 0;
        } else {
            mStartSecond = mStartSecond - secondStep;
            getmTimelineView().setmLastX(getmTimelineView().getmLastX() + step);
        }

        calcuStartHourAndPostion();
    }


    /**
     * Uses the same rule as Hour12Dial: the first whole hour at or after mStartSecond. Example:
     * 0.5 × SECONDES_OF_HOUR gives hour 1 at half of mHourSpace.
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
                mCurrentHour = (int)((mStartSecond + remainSecond) / SECONDES_OF_HOUR);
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
