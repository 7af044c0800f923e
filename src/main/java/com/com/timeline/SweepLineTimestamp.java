package com.com.timeline;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * ClassName: SweepLineTimestamp
 * Function: Drawing line of sweep and time stamp.
 *
 */
public class SweepLineTimestamp {
	
	private static final String TAG = "SweepLineTimestamp";
	
	/**
	 * start position.
	 */
	private float mStartX;
	
	private float mStartY;
	
	/***
	 * end position.
	 */
	private float mEndX;
	
	/***
	 * end position.
	 */
	private float mEndY;
	
	/**
	 * current paint.
	 */
	private Paint mPaint;
	
	private TimelineView mTimelineView;
	
	private float mHeight;
	
	private Drawable mBottomFrameDrawable;
	
	private Drawable mBottomSlideFrameDrawable;
	
	private int mBottomSlideFrameDrawableWidth;
	
	private int mBottomFrameDrawableHeight;
	
	private int mBottomFrameHeight;
	
	private Rect mSlideBottomFrameRect = new Rect();
	
	private Rect mBottomFrameRect = new Rect();
	
	/**
	 * 
	 * SweepLineTimestamp. 
	 *
	 * @param startX of the line.
	 * @param startY of the line.
	 * @param endX of the line.
	 * @param endY of the line.
	 * @param paint.
	 * @param timelineView.
	 */
	public SweepLineTimestamp(float startX, float startY, float endX, float endY, 
			float height, Paint paint, TimelineView timelineView, 
			Drawable bottomFrameDrawable, float bottomFrameHeight, float bottomSlideFrameDrawableWidth, float bottomFrameDrawableHeight, 
			Drawable bottomSlideFrameDrawable) {
		super();
		this.mStartX = startX;
		this.mStartY = startY;
		this.mEndX = endX;
		this.mEndY = endY;
		this.mPaint = paint;
		this.mTimelineView = timelineView;
		this.mHeight = height;
		this.mBottomFrameDrawable = bottomFrameDrawable;
		this.mBottomFrameHeight = (int) bottomFrameHeight;
		this.mBottomSlideFrameDrawableWidth = (int) bottomSlideFrameDrawableWidth;
		this.mBottomFrameDrawableHeight = (int) bottomFrameDrawableHeight;
		this.mBottomSlideFrameDrawable = bottomSlideFrameDrawable;
	}

	/**
	 * 
	 * draw: Method of drawing line of sweep and time stamp.
	 *
	 * @param canvas.
	 */
	public void draw(Canvas canvas) {
	    //draw Marquee.
	    String second2Time = this.mTimelineView.getSecond2Timestamp(this.mTimelineView.getCurrentSecondOfSweep());
		float wordWidth = this.mTimelineView.getmSweepTimestampPaint().measureText(second2Time);
		// descent minus ascent, rounded up, is the full line height used to centre the text
		// vertically.
		float wordHeight = (float) Math.ceil(mTimelineView.getmTextPaint().getFontMetrics().descent - 
				mTimelineView.getmTextPaint().getFontMetrics().ascent);
		
		
		// The same 40 px shift is applied to the bar, slider and text. Changing it in one place
		// misaligns the text from the slider.
		mBottomFrameRect.left = mTimelineView.getPaddingLeft() + 40;
		// The bar is centred in the slider's band. With mHeight 200, drawable height 60 and bar
		// height 20, it spans 220 to 240 inside 200 to 260.
		mBottomFrameRect.top = (int) mHeight + (mBottomFrameDrawableHeight - mBottomFrameHeight) / 2;
		// mEndX is used as the bar's length from its left edge, not as an absolute x.
		mBottomFrameRect.right = (int) mEndX + mBottomFrameRect.left;
		mBottomFrameRect.bottom = mBottomFrameRect.top +  mBottomFrameHeight;
		mBottomFrameDrawable.setBounds(mBottomFrameRect);
		mBottomFrameDrawable.draw(canvas);
		
		// The slider frame is centred on the last touch x plus padding and the shared 40 px
		// offset. Width 30 at x 100 with padding 10 spans 135 to 165. Integer halving makes an odd
		// width one pixel narrower.
		mSlideBottomFrameRect.left = (int) mTimelineView.getmLastX() + mTimelineView.getPaddingLeft() - mBottomSlideFrameDrawableWidth / 2 + 40;
		mSlideBottomFrameRect.top = (int) mHeight ;
		mSlideBottomFrameRect.right = (int) (mTimelineView.getmLastX() + mTimelineView.getPaddingLeft() + mBottomSlideFrameDrawableWidth / 2 + 40.0F);
		mSlideBottomFrameRect.bottom = (int) mHeight + mBottomFrameDrawableHeight;
		mBottomSlideFrameDrawable.setBounds(mSlideBottomFrameRect);
		mBottomSlideFrameDrawable.draw(canvas);
		
		// The baseline sits at the band's middle plus half the text height. With mHeight 200,
		// drawable height 60 and text height 20, the baseline is at 240.
		canvas.drawText(second2Time, mTimelineView.getmLastX() + mTimelineView.getPaddingLeft() - wordWidth / 2 + 40.0F, mHeight + 
				(wordHeight + mBottomFrameDrawableHeight) / 2, mPaint);
	}
	
	/**
	 * 
	 * getmStartX:get value of node startX. 
	 * 
	 * @return the mStartX
	 */
	public float getmStartX() {
		return mStartX;
	}

	/**
	 * 
	 * setmStartX:set value of node startX.  
	 * 
	 * @param mStartX the mStartX to set
	 */
	public void setmStartX(float mStartX) {
		this.mStartX = mStartX;
	}

	/**
	 * 
	 * getmStartY:get value of node startY. 
	 * 
	 * @return the mStartY
	 */
	public float getmStartY() {
		return mStartY;
	}

	/**
	 * 
	 * setmStartY:set value of node startY. 
	 * 
	 * @param mStartY the mStartY to set
	 */
	public void setmStartY(float mStartY) {
		this.mStartY = mStartY;
	}

	/**
	 * 
	 * getmEndX:get value of node endX. 
	 * 
	 * @return the mEndX
	 */
	public float getmEndX() {
		return mEndX;
	}

	/**
	 * 
	 * setmEndX:set value of node endX. 
	 * 
	 * @param mEndX the mEndX to set
	 */
	public void setmEndX(float mEndX) {
		this.mEndX = mEndX;
	}

	/**
	 * 
	 * getmEndY:get value of node endY. 
	 * 
	 * @return the mEndY
	 */
	public float getmEndY() {
		return mEndY;
	}

	/**
	 * 
	 * setmEndY:set value of node endY. 
	 * 
	 * @param mEndY the mEndY to set
	 */
	public void setmEndY(float mEndY) {
		this.mEndY = mEndY;
	}
	
	/**
	 * Returns the live Rect that draw() rewrites each frame, so callers see the bounds from the
	 * last draw.
	 */
	public Rect getmSlideBottomFrameRect() {
		return mSlideBottomFrameRect;
	}

	public Rect getmBottomFrameRect() {
		return mBottomFrameRect;
	}

}
