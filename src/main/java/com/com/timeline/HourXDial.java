/*
 * Serves as the base for the hour dials. It holds the view, the paints, the width and the line
 * ends, and runs the subclass init() at the end of its constructor, so init sees these fields but
 * runs before any subclass constructor body. The static mLastSecond holds the time under the
 * view's marker x and is shared by every dial, so a newly built dial can keep that time across
 * zooms. Subclasses call printTimestamp at the start of draw to refresh it.
 */
package com.com.timeline;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class HourXDial {
	protected final int HOURS_OF_FULL_DAY = 24;// 24小时
	protected final int SECONDES_OF_HOUR = 3600;// 60*60
	protected final int SECONDS_OF_FULL_DAY = HOURS_OF_FULL_DAY * SECONDES_OF_HOUR;// 86400
	private static float DEFAULT_LAST_SECOND;
	public static float mLastSecond;// 当前线条XY轴显示的时间刻度
	private TimelineView mTimelineView;// 绘图视图
	private Paint mTextPaint;// 文字画笔
	private Paint mDialPaint;// 刻度画笔
	private int width;
	protected float mSpaceOfAboveDial = 5f;//打印文字和刻度之间的间隔
	private float mTextWidth;// 表盘要显示的时间的宽度

	// 表盘坐标
	private float mStartX;
	private float mStartY;
	private float mEndX;
	private float mEndY;

	public HourXDial(TimelineView timelineView, Paint textPaint,
			Paint dialPaint, int width, float startX, float startY, float endX,
			float endY) {
		mTimelineView = timelineView;
		mTextPaint = textPaint;
		mDialPaint = dialPaint;
		this.width = width;
		mStartX = startX;
		mStartY = startY;
		mEndX = endX;
		mEndY = endY;
		init();
	}

	//根据除数，刻度数与绘图长度计算得该处时间
	public void printTimestamp(Canvas canvas,float width,int model,float startSecond){
		// Takes the marker x over the passed width, scales it by the model's hours and adds the
		// start; e.g. model 3, width 960 and x 480 give 5400 s after the start.
		mLastSecond = getmTimelineView().getmLastX() * model* SECONDS_OF_FULL_DAY/ (HOURS_OF_FULL_DAY * width) + startSecond;
		// In cut state 1 the refreshed time also becomes the view's end cut second.
		if (mTimelineView.getCutState()==1) {
			//用于浏览值的减少
			mTimelineView.setmEndCutSecond(getmLastSecond());		
		}
	}
	public float getmTextWidth() {
		return mTextWidth;
	}

	public void setmTextWidth(float mTextWidth) {
		this.mTextWidth = mTextWidth;
	}

	public Paint getmTextPaint() {
		return mTextPaint;
	}

	public void setmTextPaint(Paint mTextPaint) {
		this.mTextPaint = mTextPaint;
	}

	public Paint getmDialPaint() {
		return mDialPaint;
	}

	public void setmDialPaint(Paint mDialPaint) {
		this.mDialPaint = mDialPaint;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public TimelineView getmTimelineView() {
		return mTimelineView;
	}

	public void setmTimelineView(TimelineView mTimelineView) {
		this.mTimelineView = mTimelineView;
	}

	public static float getmLastSecond() {
		return mLastSecond;
	}

	public static void setmLastSecond(float mLastSecond) {
		HourXDial.mLastSecond = mLastSecond;
	}

	public static void resotreLastSecond() {
		HourXDial.mLastSecond = DEFAULT_LAST_SECOND;
	}

	public float getmStartX() {
		return mStartX;
	}

	public void setmStartX(float mStartX) {
		this.mStartX = mStartX;
	}

	public float getmStartY() {
		return mStartY;
	}

	public void setmStartY(float mStartY) {
		this.mStartY = mStartY;
	}

	public float getmEndX() {
		return mEndX;
	}

	public void setmEndX(float mEndX) {
		this.mEndX = mEndX;
	}

	public float getmEndY() {
		return mEndY;
	}

	public void setmEndY(float mEndY) {
		this.mEndY = mEndY;
	}

	public abstract void init();

	public abstract void draw(Canvas canvas);

	public abstract void drag(float movePosition);

	public abstract float getStartSecond();

	public abstract int getModel();

}
