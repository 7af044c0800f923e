/*
 * Draws a fixed full-day ruler with a tick and a number for each hour from 0 to 24 across the
 * usable width. init always resets the static start second to 0 and puts the view's marker x where
 * mLastSecond falls in the whole day. draw first refreshes mLastSecond through printTimestamp,
 * then draws the baseline and the hour ticks. Dragging leaves this view unchanged.
 */
package com.com.timeline;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Hour24Dial extends HourXDial{
	private final int MODEL=24;
	private float mCurrentPosition;
	private float mHourSpace;//升型为24时表盘时的间隔
	private int mCurrentHour;//起始点的刻度
	public static float mStartSecond;//起始时间秒

	public Hour24Dial(TimelineView timelineView, Paint textPaint,
			Paint dialPaint, int width, float startX, float startY,
			float endX, float endY) {
		super(timelineView, textPaint, dialPaint, width, startX, startY, endX, endY);
	}

	@Override
	public void init() {
		// Usable width is the dial width less 40 px; e.g. width 1000 gives 960 / 24 = 40 px per
		// hour.
		mHourSpace=(getWidth()-40)*1.0f/HOURS_OF_FULL_DAY;//从24点到全天
		mStartSecond=0;
		// With the start at 0 the last branch runs, so referSeconds, mCurrentHour and
		// mCurrentPosition all come out 0 and the first tick sits at x 0.
		int startSecond=Math.round(mStartSecond);
		int referSeconds;
		if(startSecond>SECONDES_OF_HOUR){
			referSeconds=SECONDES_OF_HOUR-startSecond%SECONDES_OF_HOUR;
		}else if (mStartSecond==SECONDES_OF_HOUR) {
			referSeconds=SECONDES_OF_HOUR;
		}else {
			referSeconds=startSecond;
		}
		mCurrentHour=(startSecond+referSeconds)/SECONDES_OF_HOUR;
		mCurrentPosition=(referSeconds *1.0F/SECONDES_OF_HOUR)*mHourSpace;
		// Maps mLastSecond onto the whole day so the marker keeps its time; e.g. 43200 s on width
		// 1000 gives x 500 plus the start x.
		getmTimelineView().setmLastX(mLastSecond*getWidth()/SECONDS_OF_FULL_DAY+getmStartX());
	}

	@Override
	public void draw(Canvas canvas) {
		printTimestamp(canvas,getWidth()-40,MODEL,mStartSecond);
		canvas.drawLine(getmStartX(), getmStartY(), getmEndX(), getmEndY(),getmDialPaint());
		for(int i=0;i<MODEL+1;i++){
			canvas.drawLine(mCurrentPosition+mHourSpace*i, getmStartY(), mCurrentPosition+mHourSpace*i, getmEndY()-getmTimelineView().getmHourDialHeight(),getmDialPaint());
			String hourDialText=String.valueOf(mCurrentHour+i);
			setmTextWidth(getmTextPaint().measureText(hourDialText));
			// The first number starts at its tick, the last ends at its tick and the rest are
			// centred on theirs, so the outer numbers stay inside the dial.
			if(i==0){
				canvas.drawText(hourDialText, mCurrentPosition+mHourSpace*i, getmStartY()-getmTimelineView().getmHourDialHeight()-mSpaceOfAboveDial, getmTextPaint());
			}else if(i==MODEL){
				canvas.drawText(hourDialText, mCurrentPosition+mHourSpace*i-getmTextWidth(), getmStartY()-getmTimelineView().getmHourDialHeight()-mSpaceOfAboveDial,  getmTextPaint());
			}else {
				canvas.drawText(hourDialText, mCurrentPosition+mHourSpace*i-getmTextWidth()/2, getmStartY()-getmTimelineView().getmHourDialHeight()-mSpaceOfAboveDial, getmTextPaint());			
			}
			if (i==MODEL) {
				break;
			}
		}
	
	}

	@Override
	public void drag(float movePosition) {
	}

	@Override
	public int getModel() {
		return MODEL;
	}

	@Override
	public float getStartSecond() {
		return mStartSecond;
	}

}
