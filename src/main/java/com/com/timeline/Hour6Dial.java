/*
 * Draws a six-hour window of the day with numbered hour ticks and nine minute marks per hour, and
 * shifts it when dragged. The static mStartSecond holds the window start. init sets it from
 * Hour12Dial or Hour3Dial so that mLastSecond stays put, and drag moves it within 0..64800.
 * calcuStartHourAndPostion turns it into the first whole hour and the offset that draw reads. draw
 * begins with printTimestamp, refreshing mLastSecond from the marker x.
 */
package com.com.timeline;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Hour6Dial extends HourXDial{
	private final int MODEL=6;
	private final float mMinuteDialNums=10f;//6个小时时刻度为10
	private float mCurrentPosition;
	private float mHourSpace;//升型为6时表盘时的间隔
	private float mMinuteSpace;//升型为6时小时长时分钟刻度空隙
	private int mCurrentHour;//起始点的刻度
	public static float mStartSecond;//起始时间秒

	public Hour6Dial(TimelineView timelineView, Paint textPaint,
			Paint dialPaint, int width, float startX, float startY, float endX,
			float endY) {
		super(timelineView, textPaint, dialPaint, width, startX, startY, endX, endY);
	}
	@Override
	public void init() {
		mHourSpace=(getWidth()-40)*1.0f/MODEL;//从24点到6点
		// Ten gaps per hour give six minutes each; e.g. width 640 gives 100 px per hour and 10 px
		// per gap.
		mMinuteSpace=mHourSpace/mMinuteDialNums;//10个1个刻度，一个6分钟
		if (getmTimelineView().isZoomChange()) {
			// Keeps half the seconds between the Hour12Dial start and mLastSecond; e.g. start
			// 36000 and last 43200 give 39600.
			mStartSecond=Hour12Dial.mStartSecond+(mLastSecond-Hour12Dial.mStartSecond)/2;
		}else {
			// The three-hour span doubles, so the seconds to mLastSecond double and its x fraction
			// stays the same; e.g. start 36000 and last 37800 give 34200.
			mStartSecond = Hour3Dial.mStartSecond-(mLastSecond - Hour3Dial.mStartSecond);
			if (mStartSecond<=0) {
				mStartSecond=0;
				// Six hours is a quarter of the day, hence last * 4 * width / 86400 for the marker
				// once the start is pinned at 0.
				getmTimelineView().setmLastX(mLastSecond*4*getWidth()/SECONDS_OF_FULL_DAY+getmStartX());			
			}else if (mStartSecond>=64800) {
				// 64800 is the latest start that keeps six hours inside the 86400 s day.
				mStartSecond=64800;
				getmTimelineView().setmLastX((mLastSecond -mStartSecond)*HOURS_OF_FULL_DAY/MODEL*getWidth()/SECONDS_OF_FULL_DAY+getmStartX());
			}
		}
		calcuStartHourAndPostion();	
	}

	@Override
	public void draw(Canvas canvas) {
		printTimestamp(canvas,getWidth()-40,MODEL,mStartSecond);
		canvas.drawLine(getmStartX(), getmStartY(), getmEndX(), getmEndY(),getmDialPaint());
		//在起始点打印开始时间
		String startDate=getmTimelineView().getSecond2Timestamp(mStartSecond);
		setmTextWidth(getmTextPaint().measureText(startDate));
		canvas.drawText(startDate, 0, getmStartY()-getmTimelineView().getmLeftStartTimeHeight(), getmTextPaint());
		
		for(int i=0;i<MODEL+1;i++){
			//时刻度画线
			canvas.drawLine(mCurrentPosition+mHourSpace*i, getmEndY(), mCurrentPosition+mHourSpace*i, getmEndY()-getmTimelineView().getmHourDialHeight(),getmDialPaint());
			//时刻度数字绘制
			String hourDialText=String.valueOf(mCurrentHour+i);
			setmTextWidth(getmTextPaint().measureText(hourDialText));
			if(i==0){
				canvas.drawText(hourDialText, mCurrentPosition+mHourSpace*i, getmStartY()-getmTimelineView().getmHourDialHeight()-mSpaceOfAboveDial, getmTextPaint());
			}else if(i==MODEL){
				canvas.drawText(hourDialText, mCurrentPosition+mHourSpace*i-getmTextWidth(), getmStartY()-getmTimelineView().getmHourDialHeight()-mSpaceOfAboveDial,  getmTextPaint());
			}else {
				canvas.drawText(hourDialText, mCurrentPosition+mHourSpace*i-getmTextWidth()/2, getmStartY()-getmTimelineView().getmHourDialHeight()-mSpaceOfAboveDial, getmTextPaint());			
			}
			//显示分钟刻度
			for(int j=0;j<mMinuteDialNums-1;j++){//表盘从0开始计算到10分钟仅有9条线
				canvas.drawLine(getmStartX()-(mHourSpace-mCurrentPosition)+mHourSpace*i+mMinuteSpace*(j+1), getmStartY(), getmStartX()-(mHourSpace-mCurrentPosition)+mHourSpace*i+mMinuteSpace*(j+1),getmStartY()-getmTimelineView().getmMinuteDialHeight(),getmDialPaint());
			}
		}
	}

	@Override
	public void drag(float movePosition) {
		// E.g. 50 px on width 1000 is 0.05 of six hours, or 1080 s.
		float referSeconds=movePosition/getWidth()*MODEL/HOURS_OF_FULL_DAY*SECONDS_OF_FULL_DAY;
		  //无论时间表盘是第一次显示还是计算值为0，只要为第一次滑动到最左则刷新表盘
		if (mStartSecond-referSeconds<=0) {
			// Caps the move at the start's own seconds, converted back to pixels, before the start
			// is pinned at 0.
			referSeconds=mStartSecond*getWidth()*HOURS_OF_FULL_DAY/(SECONDS_OF_FULL_DAY*MODEL);
			//处理可能会超出范围的问题
			getmTimelineView().setmLastX(getmTimelineView().getmLastX()+referSeconds);
			//设置为0也解决了值刚好为0的刷新问题
			mStartSecond=0;
		}else if(mStartSecond-referSeconds + MODEL*SECONDES_OF_HOUR>=SECONDS_OF_FULL_DAY) {
			//处理可能超出部分
			referSeconds=(SECONDS_OF_FULL_DAY-(mStartSecond+MODEL*SECONDES_OF_HOUR))*getWidth()* HOURS_OF_FULL_DAY/(SECONDS_OF_FULL_DAY * MODEL);
			// When the window would pass the day end it stops at 64800, and the marker shifts by
			// only the pixels the window had left.
			getmTimelineView().setmLastX(getmTimelineView().getmLastX()-referSeconds);
			mStartSecond=SECONDS_OF_FULL_DAY-MODEL*SECONDES_OF_HOUR;
		}else {
			mStartSecond-=referSeconds;
			// Otherwise the marker follows the content by the raw move.
			getmTimelineView().setmLastX(getmTimelineView().getmLastX()+movePosition);
		}
		calcuStartHourAndPostion();
	}
	//计算起始刻度时间
	public void calcuStartHourAndPostion(){
		// At exactly one hour, hour 1 lies at x 0.
		if (mStartSecond==SECONDES_OF_HOUR) {
			mCurrentHour=1;
			mCurrentPosition=0;
		}else if (mStartSecond<SECONDES_OF_HOUR) {
			if (mStartSecond==0) {
				mCurrentHour=0;
				mCurrentPosition=0;
			}else {
				mCurrentHour=1;
				mCurrentPosition=(SECONDES_OF_HOUR - mStartSecond)*1.0f* (mHourSpace)/SECONDES_OF_HOUR;
			}
			
		}else {
			float referSeconds=0;
			if (mStartSecond%SECONDES_OF_HOUR==0) {
				//刚好是整数小时时，则起始刻度为当前刻度，位移距离为0
				referSeconds=0;
				// On a whole hour the first tick is that hour at offset 0; e.g. 7200 gives hour 2.
				mCurrentHour=(int)(mStartSecond/SECONDES_OF_HOUR);
			}else {
				// Otherwise the hour rounds up; e.g. start 9000 gives referSeconds 1800, hour 3
				// and an offset of half an hour space.
				referSeconds=SECONDES_OF_HOUR-mStartSecond%SECONDES_OF_HOUR;
				mCurrentHour=(int)((mStartSecond+referSeconds)/SECONDES_OF_HOUR);
			}
			mCurrentPosition=referSeconds*1.0f*(mHourSpace)/SECONDES_OF_HOUR;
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
