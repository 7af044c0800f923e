/*
 * An ImageView that keeps an editable horizontal line and an optional rectangle over a 4:3 area
 * and lets the user change them by touch. On ACTION_DOWN, onTouchEvent picks a mode: moving the
 * line when the touch is within 30 px of it, moving the rectangle when the touch is inside it, or
 * drawing a new one otherwise. ACTION_MOVE updates the shared fields x1..y2 and lineY, and
 * judgeRange clamps them. ACTION_UP drops taps and rectangles smaller than a quarter of the view.
 * setDrawData scales stored positions from image pixels into view pixels, using the width and
 * height set in onMeasure, and the getters return the positions in view pixels.
 */
package com.prirotor.mdvr.direct.p2common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.socks.library.KLog;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.listener.OnEditListener;

import java.util.Timer;

public class P2EditImageView extends ImageView {
	/**
	 * 巡航线
	 * */
	private float lineY = -1;

	/**
	 * 是否画方框
	 */
	public boolean isHasSqure = false;
	public boolean isShowLine = true;// 默认的平行线
	/**
	 * 0（up）:上下 ；1（down）:左右
	 */
	private static final int DIRECTION = 0;
	/**
	 * 当前是否可以绘制方框
	 */
	private static final int DRAWSQURE = 1;
	/**
	 * 当前是否可以移动方框
	 */
	private static final int MOVESQURE = 2;
	/**
	 * 当前是否可以清除方框
	 */
	private static final int CLEARSQURE = 3;
	/**
	 * 当前是否可以移动水平线
	 */
	private static final int MOVELINE = 0;

	/**
	 * -1 until the first ACTION_DOWN, which sets MOVELINE, MOVESQURE or DRAWSQURE; ACTION_MOVE and
	 * judgeRange act on this value.
	 */
	private int mDrawMode = -1;
	/**
	 * 横向移动距离
	 */
	private float distanceX = 0;
	/**
	 * 纵向移动距离
	 */
	private float distanceY = 0;
	/**
	 * 方框横向起点
	 */
	private float x1;
	/**
	 * 方框横向终点
	 */
	private float x2;
	/**
	 * 方框纵向起点
	 */
	private float y1;
	/**
	 * 方框纵向终点
	 */
	private float y2;

	/**
	 * 触摸点X轴位置
	 */
	private float foucsX;
	/**
	 * 触摸点Y轴位置
	 */
	private float foucsY;

	/**
	 * 触摸点是否删除方框 true:触摸点在范围内无效 false ：反之
	 */
	private boolean isDeleteSqure = false;
	/**
	 * 上下 或者左右
	 */
	private int mDir = 1;
	/**
	 * 方框和巡航线的画笔
	 */

	private Paint mSqurePaint;
	private Paint mLinePaint;

	private Context mContext;

	/**
	 * The 4:3-adjusted size from onMeasure, 0 before the first measure pass. Clamping, the
	 * quarter-size threshold and setDrawData scaling all depend on it.
	 */
	private int width, height;

	private boolean isSave = false;
	public static final int LINEUP = 0;
	public static final int LINEDOWN = 1;
	private float heightScan;

	private OnEditListener onEditListener;

	private Timer timer;

	/**
	 * onDraw copies these into the paints at the start of every frame, so changing them followed
	 * by an invalidate is enough to recolour.
	 */
	private volatile int squreColorId = Color.RED;
	private volatile int lineColorId = Color.RED;
	private boolean hasImage = true;// 预览界面默认有图片
	/** 是否显示绘制检测框的提示 true时显示 */
	private boolean isShowText = false;
	/** 方框是否过小 */
	private boolean tooSmall = false;
	private boolean isDrawText = false;
	/** 判断有效触摸 */
	long fingerDownTime = 0;
	long fingerUpTime = 0;
	int timerNum = 0;

	public P2EditImageView(Context context) {
		super(context);
		initPaint(context);
	}

	public P2EditImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = View.MeasureSpec.getSize(widthMeasureSpec);
		height = View.MeasureSpec.getSize(heightMeasureSpec);
		// Shrinks the longer side to reach 4:3 using integer division, e.g. 800x480 gives width
		// 480/3*4 = 640, and 480x800 gives height 480/4*3 = 360.
		if ((float) width / height != (4f / 3f)) {
			if ((float) width / height > (4f / 3f)) {
				width = height / 3 * 4;
			} else {
				height = width / 4 * 3;
			}
			setMeasuredDimension(width, height);
		}
	}

	/**
	 * First pulls lineY back into [getTop(), getTop()+height], then steps it by one pixel, so the
	 * result can sit one pixel past that range until onDraw clamps it to [0, height].
	 */
	public void moveLine(int direction) {
		if (getTop() + height != 0) {
			if (lineY > getTop() + height) {
				lineY = getTop() + height;
			} else if (lineY < getTop()) {
				lineY = getTop();
			}
		}
		if (direction == LINEUP) {
			lineY -= 1;
		} else if (direction == LINEDOWN) {
			lineY += 1;
		}
		postInvalidate();
	}

	private void initPaint(Context context) {
		this.mContext = context;
		mSqurePaint = new Paint();
		mSqurePaint.setColor(squreColorId);
		mSqurePaint.setAntiAlias(true);
		mSqurePaint.setStyle(Paint.Style.STROKE);
		mSqurePaint.setStrokeWidth(3);
		mLinePaint = new Paint();
		mLinePaint.setColor(lineColorId);
		mLinePaint.setAntiAlias(true);
		mLinePaint.setStyle(Paint.Style.STROKE);
		mLinePaint.setStrokeWidth(3);
	}

	/**
	 * Clamps each corner to [1, size-1]. In MOVESQURE the opposite corner shifts by the same
	 * amount so the box keeps its size. For example, with width 640 and x1=600, x2=700, the result
	 * is x2=639 and x1=539. While drawing, only the offending corner moves.
	 */
	private void judgeRange() {
		float disX = x2 - x1;
		float disY = y2 - y1;
		LogUtils.e("x1=" + x1 + " x2=" + x2 + " y1=" + y1 + " y2=" + y2);
		LogUtils.e("disX=" + disX + " disY=" + disY);
		if (x1 <= 0) {
			x1 = 1;
			if (mDrawMode == MOVESQURE) {
				x2 = x1 + disX;
			}
		}
		if (x2 >= width) {
			x2 = width - 1;
			if (mDrawMode == MOVESQURE) {
				x1 = x2 - disX;
			}
		}
		if (x2 <= 0) {
			x2 = 1;
			if (mDrawMode == MOVESQURE) {
				x1 = x2 + disX;
			}
		}
		if (y1 <= 0) {
			y1 = 1;
			if (mDrawMode == MOVESQURE) {
				y2 = y1 + disY;
			}
		}
		if (y2 >= height) {
			y2 = height - 1;
			if (mDrawMode == MOVESQURE) {
				y1 = y2 - disY;
			}
		}
		if (y2 <= 0) {
			y2 = 1;
			if (mDrawMode == MOVESQURE) {
				y1 = y2 + disY;
			}
		}
		LogUtils.e("fx1=" + x1 + " fx2=" + x2 + " fy1=" + y1 + " fy2=" + y2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Log.e("lake", "ondraw");
		super.onDraw(canvas);
		mSqurePaint.setColor(squreColorId);
		mLinePaint.setColor(lineColorId);
		// The size check runs after drawing. An undersized box is still drawn in this frame, but
		// tooSmall and the cleared isHasSqure hide it from the next frame on.
		if (isHasSqure) {
			if (!tooSmall) {
				RectF rect = new RectF();
				float x1 = Math.min(this.x1, this.x2);
				float y1 = Math.min(this.y1, this.y2);
				float x2 = Math.max(this.x1, this.x2);
				float y2 = Math.max(this.y1, this.y2);
				rect.set(x1, y1, x2, y2);
				canvas.drawRect(rect, mSqurePaint);
			}
			if (Math.abs(this.x1 - this.x2) >= width * 0.25
					&& Math.abs(y1 - y2) >= height * 0.25) {
				tooSmall = false;
			} else {
				tooSmall = true;
				isHasSqure = false;
			}
		} else {
			KLog.e("ai", "P2EditImageView.onDraw() isHasSqure  = false");
		}
		if (lineY > height) {
			lineY = height;
		} else if (lineY < 0 && lineY != -1) {
			lineY = 0;
		}
		if (isShowLine) {
			// While isCenter is set, the line is forced to the middle on every frame and the
			// prompt is enabled; the next touch clears isCenter.
			if (lineY == -1 || isCenter) {
				lineY = getHeight() / 2;
				Log.e("hatang", " isShowText is " + isShowText);
				isShowText = true;
			}
			canvas.drawLine(0, lineY - 1, getRight(), lineY + 1, mLinePaint);
		}

		if (isShowText && !isHasSqure) {
			drawText(canvas);
		}
		if (!hasImage) {
			Paint paint = new Paint();
			paint.setColor(Color.RED);
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(3);
			paint.setTextSize(36);

			String text = getResources().getString(
					R.string.p2_preview_notice_to_catch_backgroud_image);
			float textWidth = paint.measureText(text);
			canvas.drawText(text, (getWidth() - textWidth) / 2, getHeight() / 2,
					paint);
		}
	}

	private void drawText(Canvas canvas) {
		String text = getResources().getString(R.string.p2_please_draw_check_box);
		// Sets text size and colour on the shared line paint; onDraw restores the line colour at
		// the start of the next frame.
		float textWidth = mLinePaint.measureText(text);
		float x = (getWidth() - textWidth) / 2;
		mLinePaint.setColor(Color.RED);
		mLinePaint.setTextSize(36);
		int y = getHeight() / 2 + 10;
		canvas.drawText(text, x, y, mLinePaint);
	}

	private boolean isCenter;

	/**
	 * Clears the rectangle and centres the line; isCenter stays on until the next touch.
	 */
	public void setCenter(boolean isCenter) {
		this.isCenter = isCenter;
		isHasSqure = false;
		lineY = getHeight() / 2;
		postInvalidate();
	}

	public void setSave(boolean isSave) {
		this.isSave = isSave;
		// Saved state shows a green rectangle and a yellow line; any later touch turns both back
		// to red.
		this.squreColorId = isSave ? Color.GREEN : Color.RED;
		this.lineColorId = isSave ? Color.YELLOW : Color.RED;
		postInvalidate();
	}

	public void setShowText(boolean isShowText) {
		this.isShowText = isShowText;
	}

	/** 是否保存过，如果保存为true */
	public boolean isSave() {
		return this.isSave;
	}

	public boolean isCenter() {
		return this.isCenter;
	}

	public void setHasImage(boolean hasImage) {
		this.hasImage = hasImage;
		invalidate();
	}

	public int getLineColorId() {
		return lineColorId;
	}

	public int getSqureColorId() {
		return squreColorId;
	}

	/**
	 * 将滑动转化ontouchevent，分离线和矩形的滑动
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.e("lake", "onTouchEvent");
		// Every touch marks the view as edited: red colours, isSave false, centring off.
		super.onTouchEvent(event);
		lineColorId = Color.RED;
		squreColorId = Color.RED;
		isSave = false;
		isCenter = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			fingerDownTime = System.currentTimeMillis();
			isDeleteSqure = false;

			foucsX = event.getX();
			foucsY = event.getY();

			// 触摸点在巡航线附近时移动巡航线
			if (foucsY >= lineY - 30 && foucsY <= lineY + 30) {
				mDrawMode = MOVELINE;
			} else { // 有矩形，先判断是否点击到矩形框内，点击到则移动矩形，否则重新绘制矩形
				if (isHasSqure) {
					// Normalises the corners so the inside test works whichever way the box was
					// dragged.
					switchXY();
					if (foucsX >= x1 && foucsX <= x2 && foucsY >= y1
							&& foucsY <= y2) {
						mDrawMode = MOVESQURE;
						return true;
					} else {
						// 不在矩形框内，则重新绘制矩形
						mDrawMode = DRAWSQURE;
						x1 = event.getX();
						y1 = event.getY();
						x2 = event.getX();
						y2 = event.getY();
					}
				} else {
					if (event.getY() < lineY - 30
							|| event.getY() > lineY + 30) {
						mDrawMode = DRAWSQURE;
						x1 = event.getX();
						y1 = event.getY();
						x2 = event.getX();
						y2 = event.getY();
					} else {
						mDrawMode = MOVELINE;
					}
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
			fingerUpTime = System.currentTimeMillis();
			// For example, a down at 0 ms and an up at 250 ms marks a tap, which removes any
			// rectangle, including after a quick tap on the line or inside the box.
			if ((fingerUpTime - fingerDownTime) < 300) { // 点击事件，需要忽略
				isDeleteSqure = true;
			}
			// The listener is told about every release, before the size check runs.
			if (onEditListener != null)
				onEditListener.onEditComplete(true);
			// With a 640x480 view, a new box must be at least 160 wide and 120 tall, or it is
			// discarded with a toast.
			if (mDrawMode == DRAWSQURE
					&& (Math.abs(x1 - x2) < width * 0.25 || Math.abs(y1 - y2) < height * 0.25)) {
				Log.e("ACTION_UP", "绘制过小");
				Toast.makeText(mContext.getApplicationContext(),
						getResources().getString(R.string.p2_preview_detection_rectangle_too_small),
						Toast.LENGTH_SHORT).show();
				isHasSqure = false;
				postInvalidate();
			} else {
				if (isDeleteSqure) {
					isHasSqure = false;
					postInvalidate();
				}

			}
			break;
		case MotionEvent.ACTION_MOVE:

			// In DRAWSQURE mode foucsX/foucsY are not updated, so this is the distance from the
			// start point. Within 3 px on both axes, no box is created, which filters out jitter.
			distanceX = event.getX() - foucsX;
			distanceY = event.getY() - foucsY;
			if (mDrawMode == MOVELINE) {
				lineY = event.getY();
				foucsX = event.getX();
				foucsY = event.getY();
			} else if (mDrawMode == DRAWSQURE) {
				// 绘制矩形
				if (Math.abs(distanceX) <= 3 && Math.abs(distanceY) <= 3) {
					// 二维移动距离全部不超过3，该操作不生效
					isDeleteSqure = true;
				} else {
					x2 = event.getX();
					y2 = event.getY();
					isDeleteSqure = false;
					isHasSqure = true;
					tooSmall = false;
				}
			} else if (mDrawMode == MOVESQURE) {
				// 移动矩形
				x1 += distanceX;
				x2 += distanceX;
				y1 += distanceY;
				y2 += distanceY;
				foucsX = event.getX();
				foucsY = event.getY();
			}

			// Also runs for MOVELINE; in that mode only the box fields are touched, and they are
			// unchanged.
			judgeRange();
			postInvalidate();
			break;
		default:
			break;
		}
		return true;
	}

	private void switchXY() {
		if (x1 > x2) {
			float temp = x1;
			x1 = x2;
			x2 = temp;
		}
		if (y1 > y2) {
			float temp = y1;
			y1 = y2;
			y2 = temp;
		}
	}

	public int Px2Dp(float px) {
		// Converts pixels to dp, rounded to the nearest integer, e.g. 30 px at density 2 gives 15.
		return (int) (px / mContext.getResources().getDisplayMetrics().density + 0.5f);
	}

	/***
	 * 按视图尺寸与图片尺寸的比例换算方框和巡航线的位置，视图尺寸未知时不处理
	 * 
	 * @param paddingLeft
	 *            方框左边界
	 * @param paddingTop
	 *            方框上边界
	 * @param paddingRight
	 *            方框右边界
	 * @param paddingBottom
	 *            方框下边界
	 * @param LinePaddingTop
	 *            巡航线位置
	 * @param isShowSqure
	 *            是否显示方框
	 * @param mWidth
	 *            图片宽度
	 * @param mHeight
	 *            图片高度
	 */

	public void setDrawData(final float paddingLeft, final float paddingTop,
			final float paddingRight, final float paddingBottom,
			final float LinePaddingTop, final boolean isShowSqure,
			final int mWidth, final int mHeight) {
		// Does nothing before the view is measured. For example, with a 640x480 view and a
		// 1280x960 image the scale is 0.5, so a line stored at 600 is shown at 300.
		if (width != 0 && height != 0) {
			float widthScan = width / (float) mWidth;
			heightScan = height / (float) mHeight;
			lineY = LinePaddingTop * heightScan;
			x1 = paddingLeft * widthScan;
			y1 = paddingTop * heightScan;
			x2 = paddingRight * widthScan;
			y2 = paddingBottom * heightScan;
			isHasSqure = isShowSqure;
			invalidate();
		}

	}

	public float getHeightScan() {
		return heightScan;
	}

	/**
	 * The edge getters return normalised min/max values in view pixels, whichever way the box was
	 * dragged.
	 */
	public float getXpaddingLeft() {
		return Math.min(x1, x2);
	}

	public float getYpaddingTop() {
		return Math.min(y1, y2);

	}

	public float getXpaddingRight() {
		return Math.max(x1, x2);
	}

	public float getYpaddingBottom() {
		return Math.max(y1, y2);
	}

	public float getLinePaddingTop() {
		// May still be -1 if nothing has been drawn or loaded yet.
		return lineY;
	}

	// 是否显示方框
	public boolean isHasSqure() {
		return isHasSqure;
	}

	public void setIsShowSqureStatus() {
		this.invalidate();
	}

	public int getViewWidth() {
		return width;
	}

	public int getViewHeight() {
		return height;
	}

	public float getX1() {
		return x1;
	}

	public float getX2() {
		return x2;
	}

	public float getY1() {
		return y1;
	}

	public float getY2() {
		return y2;
	}

	public void setOnEditListener(OnEditListener onEditListener) {
		// 监听P2editImageview有无触摸事件
		this.onEditListener = onEditListener;
	}

}
