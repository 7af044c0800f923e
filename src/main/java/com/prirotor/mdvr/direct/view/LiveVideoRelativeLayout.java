/*
 * A RelativeLayout that holds a grid of LiveVideoView tiles, sizes itself to a 16:9 box, and shows
 * a square window of mChangeScreenCount consecutive cached tiles starting at startScreenIndex.
 * addLiveVideoView must run first: it builds the tiles, creates the GestureDetector and registers
 * this class as its own touch listener. onTouch sends every event to the gesture listener and then
 * to down, move, up and pointerDown, which share the mode, srcX/srcY and srcPointer state. A long
 * press enters drag mode and a second finger enters zoom mode. On release, zoomIn or zoomOut
 * changes mCurLevel and startScreenIndex, or dragEndHandle swaps two cache entries, and a posted
 * changeVideoViewParams lays the grid out again.
 */
package com.prirotor.mdvr.direct.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.EventMode;
import com.prirotor.mdvr.direct.util.TipUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class LiveVideoRelativeLayout extends RelativeLayout implements
		View.OnTouchListener {

	private static final String TAG = LiveVideoRelativeLayout.class
			.getSimpleName();

	/**
	 * List order is grid order: changeVideoViewParams puts entry startScreenIndex + row * columns
	 * + column into each cell, so swapping two entries swaps where they show.
	 */
	private List<LiveVideoView> videoViewCache = new ArrayList<LiveVideoView>(4);

	/**
	 * View ids start at 1 and are never reset, so each rebuild in addLiveVideoView hands out fresh
	 * ids.
	 */
	private final AtomicInteger id = new AtomicInteger(1);

	private final int DEFAULT_SCREEN_COUNT = 4;

	private int mCurScreenCount = DEFAULT_SCREEN_COUNT;
	private Context mContext;

	private int mCurDistance;

	private int mPreviDistance;

	/**
	 * Holds the code of EventMode NOTHING, ZOOM or DRAG. A second pointer sets ZOOM, a long press
	 * sets DRAG, and up resets it to NOTHING.
	 */
	private int mode = EventMode.NOTHING.mode();

	/**
	 * The 16:9 size saved by onMeasure. changeVideoViewParams uses it for cell sizes and the
	 * rotations use it for their centre.
	 */
	private int width;
	private int height;

	private int mCurrentPageIndex;
	private LiveVideoView mDrawedVideoView;
	private LiveVideoView mClickVideoView;
	private LiveVideoView mDragVideoView;

	/**
	 * Tile counts indexed by mCurLevel; for index k from 0 to 3 the count is (k + 1) squared, so
	 * level 3 is the 4x4 grid.
	 */
	private int[] level = { 1, 4, 9, 16, 32 };

	private LiveVideoView.OnClickMaxListener mOnClicLMaxLisenter;

	private float srcX;
	private float srcY;
	/**
	 * Left, top, right and bottom of the dragged tile, taken on long press. Drag offsets are added
	 * to them, and a drop with no target puts the tile back at these bounds.
	 */
	private int[] srcPointer = new int[4];
	private int front;
	private int mCurLevel;
	/**
	 * Cache index of the top-left tile in the window that is shown. It must leave
	 * mChangeScreenCount entries to its end, or changeVideoViewParams reads past the list.
	 */
	private int startScreenIndex;
	private int mark;
	/**
	 * Number of tiles shown now; its square root is the grid side used by changeVideoViewParams.
	 */
	private int mChangeScreenCount;
	private int mMaxLevel;
	/**
	 * When false, onTouch returns false at once, so no gesture, zoom or drag is handled.
	 */
	private boolean mIsTouched = true;
	private Rect mRect;
	private GestureDetector mGestureDetector;
	private int endAngle;
	private int startAngle;
	/**
	 * Copy of startScreenIndex taken on double tap; SwapViews later calls doubleTapHandle on the
	 * cache entry at this index.
	 */
	private int frontScreenIndex;

	public LiveVideoRelativeLayout(Context context) {
		super(context);
		mContext = context;
	}

	public LiveVideoRelativeLayout(Context context, int screenCount) {
		super(context);
		mContext = context;
		mCurScreenCount = screenCount;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = measure(widthMeasureSpec);
		int height = measure(heightMeasureSpec);
		Log.d(TAG, "onMeasure() screenWidth = " + width + ","
				+ "screenHeight = " + height);
		// Shrinks one side so the box is 16:9. For example, 2000x1000 has ratio 2.0, which is
		// wider than 16:9, so width becomes (int)(1000 * 1.7777778) = 1777.
		float DESIGN_RATIO = 16.0f / 9.0f;
		float currentRatio = width / ((float) height);
		if (currentRatio > DESIGN_RATIO) {
			width = (int) (height * DESIGN_RATIO);
		} else if (currentRatio < DESIGN_RATIO) {
			height = (int) (width / DESIGN_RATIO);
		}
		this.width = width;
		this.height = height;
		setMeasuredDimension(width, height);
	}

	/**
	 * UNSPECIFIED gives a fixed 200, and any other mode gives the spec size. With both sides
	 * unspecified, onMeasure turns 200x200 into 200x112.
	 */
	public int measure(int widthMeasureSpec) {
		int mode = MeasureSpec.getMode(widthMeasureSpec);
		int size = MeasureSpec.getSize(widthMeasureSpec);
		switch (mode) {
		case MeasureSpec.UNSPECIFIED:
			return 200;
		case MeasureSpec.AT_MOST:
		case MeasureSpec.EXACTLY:
		default:
			return size;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The relayout is posted rather than called here, so its setLayoutParams calls run after
		// this layout pass ends. It runs only when the bounds changed.
		if (changed) {
			post(new Runnable() {
				@Override
				public void run() {
					changeVideoViewParams();
				}
			});
		}
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * Hides every tile, then sizes and shows a side x side grid. Example: 1777x1000 with 4 tiles
	 * gives side 2 and 889x500 cells, and cache entries start..start+3 sit at margins (0,0),
	 * (889,0), (0,500) and (889,500). Tiles outside the window stay GONE.
	 */
	public void changeVideoViewParams() {
		for (int i = 0; i < videoViewCache.size(); i++) {
			videoViewCache.get(i).setVisibility(View.GONE);
			videoViewCache.get(i).removeAllRules();
		}
		double sqrt = Math.sqrt(mChangeScreenCount);
		int length = width;
		int height = this.height;

		int childWidth = (int) Math.round(length / sqrt);
		int childHeight = (int) Math.round(height / sqrt);

		int rowCount = (int) sqrt;
		int columnCount = (int) sqrt;
		for (int i = 0; i < rowCount; ++i) {
			for (int j = 0; j < columnCount; ++j) {
				LayoutParams lp = new LayoutParams(childWidth, childHeight);
				lp.leftMargin = j * childWidth;
				lp.topMargin = i * childHeight;
				Log.d(TAG, "startScreenIndex=" + startScreenIndex);
				LiveVideoView videoView = videoViewCache
						.get(startScreenIndex + i * columnCount + j);
				videoView.setVisibility(View.VISIBLE);
				videoView.setLayoutParams(lp);
			}
		}
	}
	
	/**
	 * Rebuilds every tile from scratch: old views are removed, the count is rounded up to a square
	 * grid, and the window resets to show all tiles at the top level.
	 */
	public void addLiveVideoView() {
		setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);

		mGestureDetector = new GestureDetector(getContext(),
				new MySimpleOnGestureListener());

		setOnTouchListener(this);

		for (int i = 0; i < videoViewCache.size(); i++) {
			removeView(videoViewCache.get(i));
		}
		videoViewCache.clear();
		int screenCount = mCurScreenCount;
		// Rounding: exactly 1 stays 1; any other value up to 4 (0 and negatives included) becomes
		// 4; 5 to 9 becomes 9; anything above 9 becomes 16.
		if (screenCount == 1) {
			mCurScreenCount = 1;
		} else if (screenCount <= 4) {
			mCurScreenCount = 4;
		} else if (screenCount > 4 && screenCount <= 9) {
			mCurScreenCount = 9;
		} else if (screenCount > 9) {
			mCurScreenCount = 16;
		}
		startScreenIndex = 0;
		mChangeScreenCount = mCurScreenCount;
		// The top level is side - 1. For example, 16 tiles give sqrt 4, so level 3, the index in
		// level whose count is 16.
		mCurLevel = mMaxLevel = (int) Math.sqrt(mChangeScreenCount) - 1;
		for (int i = 0; i < mCurScreenCount; i++) {
			LiveVideoView liveVideoView = new LiveVideoView(mContext, this);
			if (mCurScreenCount == 1) {
				liveVideoView.setMax(true);
			}
			liveVideoView.setId(id.getAndIncrement());
			liveVideoView.setBackgroundColor(getResources().getColor(
					R.color.light_black));
			liveVideoView.setOnClickMaxClick(mOnClicLMaxLisenter);
			// Channels go on across pages. For example, page 1 with 4 tiles gives channels 4, 5, 6
			// and 7.
			liveVideoView.setChannel(mCurrentPageIndex * mCurScreenCount + i);
			liveVideoView.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
			addView(liveVideoView);
			videoViewCache.add(liveVideoView);
		}
	}

	public List<LiveVideoView> getVideoViewCache() {
		return videoViewCache;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!mIsTouched) {
			return false;
		}
		// The detector sees each event before the switch, so onLongPress can set DRAG and
		// onDoubleTap can act before move and up read the mode.
		mGestureDetector.onTouchEvent(event);
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			Log.d(TAG, "ACTION_DOWN;" + "mode(" + mode + ")");
			down(event);
			break;
		case MotionEvent.ACTION_UP:
			Log.d(TAG, "ACTION_UP;" + "mode(" + mode + ")");
			up(event);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			Log.d(TAG, "ACTION_POINTER_UP;" + "mode(" + mode + ")");
			pointerUp(event);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			Log.d(TAG, "ACTION_POINTER_DOWN;" + "mode(" + mode + ")");
			pointerDown(event);
			break;
		case MotionEvent.ACTION_MOVE:
			move(event);
			break;
		}
		// Returning true claims the whole gesture, so later MOVE and UP events keep coming to this
		// listener.
		return true;
	}

	private void down(MotionEvent event) {
		srcX = event.getX();
		srcY = event.getY();
	}

	private void pointerDown(MotionEvent event) {
		// A second finger during a drag is ignored; otherwise the first distance between pointers
		// 0 and 1 becomes the zoom baseline.
		if (mode == EventMode.DRAG.mode())
			return;
		mode = EventMode.ZOOM.mode();
		float x0 = event.getX(0);
		float y0 = event.getY(0);
		float x1 = event.getX(1);
		float y1 = event.getY(1);
		mPreviDistance = calculateTwoPointerDistance(x0, y0, x1, y1);
	}

	/**
	 * Left empty on purpose: the zoom direction is decided on the final ACTION_UP from the last
	 * recorded distance.
	 */
	private void pointerUp(MotionEvent event) {
	}

	public int getmCurScreenCount() {
		return mCurScreenCount;
	}

	public void setmCurScreenCount(int currScreenCount) {
		mCurScreenCount = currScreenCount;
		// Setting the count rebuilds all tiles at once through addLiveVideoView.
		addLiveVideoView();
	}

	private void move(MotionEvent event) {
		// In zoom mode a move only records the current two-pointer distance; the level changes in
		// up.
		if (mode == EventMode.ZOOM.mode()) {
			if (event.getPointerCount() >= 2) {
				float x0 = event.getX(0);
				float y0 = event.getY(0);
				float x1 = event.getX(1);
				float y1 = event.getY(1);
				mCurDistance = calculateTwoPointerDistance(x0, y0, x1, y1);
			}
		} else if (mode == EventMode.DRAG.mode()) {
			float curMovePointerX = event.getX();
			float curMovePointerY = event.getY();
			int offsetW = (int) (curMovePointerX - srcX);
			int offsetH = (int) (curMovePointerY - srcY);
			if (mDrawedVideoView != null) {
				// layout() moves the tile directly by the finger offset from the ACTION_DOWN
				// point. bringToFront changes only child draw order, not the cache, so grid
				// positions stay as they were.
				mDrawedVideoView.bringToFront();
				mDrawedVideoView.layout(srcPointer[0] + offsetW,
						srcPointer[1] + offsetH, srcPointer[2] + offsetW,
						srcPointer[3] + offsetH);
				checkVideoViewCross(videoViewCache.indexOf(mDrawedVideoView),
						(int) curMovePointerX, (int) curMovePointerY);
			}
		}
	}

	private void up(MotionEvent event) {
		Log.d(TAG, "up(),mode = " + mode);
		if (mode == EventMode.ZOOM.mode()) {
			// Fingers spreading apart (positive) zoom in to fewer tiles; pinching zooms out.
			// mCurDistance stays 0 if no two-pointer move came, so a two-finger tap with no
			// movement counts as a zoom out.
			int distance = mCurDistance - mPreviDistance;
			if (distance > 0) {
				zoomIn();
			} else if (distance < 0) {
				zoomOut();
			}

			// The relayout is posted even when the distance is 0, so the grid is always laid out
			// again after a zoom gesture.
			post(new Runnable() {
				@Override
				public void run() {
					changeVideoViewParams();
				}
			});

			mCurDistance = mPreviDistance = 0;
			mode = EventMode.NOTHING.mode();
		} else if (mode == EventMode.DRAG.mode()) {
			dragEndHandle();
			mode = EventMode.NOTHING.mode();
		}
	}

	/**
	 * Steps one level toward a single tile and picks the new window around mDrawedVideoView.
	 * Example: 16 tiles with start 0 gives mark = 0 + 16 / 2 = 8, so a tile at index 8 or more
	 * moves start to 7 (showing 7..15) and a lower index keeps start 0 (showing 0..8).
	 */
	public void zoomIn() {
		if (mDrawedVideoView == null)
			return;
		int index = videoViewCache.indexOf(mDrawedVideoView);
		
		Log.d(TAG, "zoomin();videoViewCache = " + videoViewCache
				+ ",mVideoView=" + mDrawedVideoView + ",index=" + index);

		Log.d(TAG, "zoomin();mCurLevel = " + mCurLevel);
		if (mCurLevel > 0) {
			int mPreCount = level[mCurLevel];
			int averageCount = 0;
			int curCount = level[--mCurLevel];

			Log.d(TAG, "zoomin();mCurLevel = " + mCurLevel + ",mPreCount="
					+ mPreCount + ",mPreCount=" + mPreCount);

			// At level 0 the window becomes just the touched tile, which is marked as max.
			if (mCurLevel == 0) {
				startScreenIndex = index;
				mDrawedVideoView.setMax(true);
			} else {
				// Example for 9 to 4 with start 0: mark = 4. Index 4 gives start 4, a higher index
				// gives start 5, and a lower index keeps start 0.
				averageCount  = mPreCount / 2;
				mark = startScreenIndex + averageCount;
				Log.d(TAG, "zoomin();averageCount = " + averageCount + ","
						+ "mark = " + mark + "," + "mCurCount = " + curCount
						+ "," + "index = " + index);
				if (index == mark) {
					if (curCount == 9) {
						startScreenIndex = mark - 1;
					} else {
						startScreenIndex = mark;
					}
				} else if (index > mark) {
					if (curCount == 9) {
						startScreenIndex = mark - 1;
					} else if (curCount == 4) {
						startScreenIndex = mark + 1;
					}
				}
			}

			mChangeScreenCount = curCount;

			Log.d(TAG, "zoomIn()," + startScreenIndex + ","
					+ getmChangeScreenCount());
		}
	}

	/**
	 * Clears the max flag on every call, then steps one level toward the full grid. Reaching the
	 * top level resets start to 0. Example: in a 16-tile layout at level 0 with start 13, mark is
	 * 13 (over 8) and index 13 is above 11, so the 4-tile window starts at 12.
	 */
	public void zoomOut() {
		if(mDrawedVideoView == null) return;
		
		mDrawedVideoView.setMax(false);
		
		int index = videoViewCache.indexOf(mDrawedVideoView);
		
		// At the top level nothing changes except the cleared max flag.
		if (mCurLevel < mMaxLevel) {
			int mPreCount = level[mCurLevel];
			int averageCount = 0;
			int curCount = level[++mCurLevel];
			if (curCount == level[mMaxLevel]) {
				startScreenIndex = 0;
			} else {
				averageCount  = mPreCount / 2;
				mark = startScreenIndex + averageCount;

				Log.d(TAG, "zoomout();averageCount = " + averageCount + ","
						+ "mark = " + mark + "," + "mCurCount = " + curCount
						+ "," + "index = " + index);
				if (curCount == 4) {
					if (mark > 8) {
						if (index > 11) {
							startScreenIndex = 12;
						} else if (index == 11) {
							startScreenIndex = 8;
						} else {
							startScreenIndex = 7;
						}
					} else {
						if (index > 4) {
							startScreenIndex = 5;
						} else if (index == 4) {
							startScreenIndex = 1;
						} else {
							startScreenIndex = 0;
						}
					}
				} else if (curCount == 9) {
					// Going up to 9 tiles, the window is either entries 7..15 or 0..8, depending
					// on whether mark is past 8.
					if (mark > 8) {
						startScreenIndex = 7;
					} else {
						startScreenIndex = 0;
					}
				}
			}
			mChangeScreenCount = curCount;
			Log.d(TAG, "zoomOut()," + startScreenIndex + ","
					+ getmChangeScreenCount());
		}
	}

	private int calculateTwoPointerDistance(float x0, float y0, float x1, float y1) {
		float abx = x0 - x1;
		float aby = y0 - y1;
		// Euclidean distance cut to an int. For example, (0,0) and (3,4) give 5.
		return (int) Math.sqrt(abx * abx + aby * aby);
	}

	public int getStartScreenIndex() {
		return startScreenIndex;
	}

	public void setStartScreenIndex(int startScreenIndex) {
		this.startScreenIndex = startScreenIndex;
	}

	public int getmChangeScreenCount() {
		return mChangeScreenCount;
	}

	public void setmChangeScreenCount(int mChangeScreenCount) {
		this.mChangeScreenCount = mChangeScreenCount;
	}

	public int getmMaxLevel() {
		return mMaxLevel;
	}

	public void setmMaxLevel(int mMaxLevel) {
		this.mMaxLevel = mMaxLevel;
	}

	public int getmCurLevel() {
		return mCurLevel;
	}

	public void setmCurLevel(int mCurLevel) {
		this.mCurLevel = mCurLevel;
	}

	/**
	 * Hit-tests the finger point against the current bounds of each visible tile except the
	 * dragged one. The tile under the finger gets crossHandle and every other tile gets
	 * uncrossHandle.
	 */
	public void checkVideoViewCross(int dragIndex, int x, int y) {
		for (int i = 0; i < videoViewCache.size(); i++) {
			if (i == dragIndex) {
				continue;
			}
			LiveVideoView videoView = videoViewCache.get(i);
			if (videoView.getVisibility() == View.GONE)
				continue;
			mRect = new Rect(videoView.getLeft(), videoView.getTop(),
					videoView.getRight(), videoView.getBottom());
			if (mRect.contains(x, y)) {
				videoView.crossHandle();
			} else {
				videoView.uncrossHandle();
			}
		}
	}

	/**
	 * With a drop target set through setmDragVideoView, the dragged and target entries swap in the
	 * cache and a posted relayout moves both; for example, indices 2 and 5 trade grid cells.
	 * Without a target the dragged tile snaps back to srcPointer.
	 */
	public void dragEndHandle() {
		if (mDragVideoView != null) {
			int mVideoViewIndex = videoViewCache.indexOf(mDrawedVideoView);
			int recedeIndex = videoViewCache.indexOf(mDragVideoView);

			Collections.swap(videoViewCache, mVideoViewIndex, recedeIndex);

			post(new Runnable() {
				@Override
				public void run() {
					changeVideoViewParams();
				}
			});
		} else {
			mDrawedVideoView.layout(srcPointer[0], srcPointer[1],
					srcPointer[2], srcPointer[3]);
		}
		// Cross markings are cleared on all tiles either way.
		for (int i = 0; i < videoViewCache.size(); i++) {
			LiveVideoView videoView = videoViewCache.get(i);
			videoView.uncrossHandle();
		}
	}

	/**
	 * Runs a 500 ms accelerating Rotate3dAnimation about the layout centre, keeping its end state.
	 * When it ends, DisplayNextView posts SwapViews with the same position.
	 */
	private void applyRotation(int position, float start, float end) {
		float mCenterX = width / 2.0f;
		float mCenterY = height / 2.0f;

		// Create a new 3D rotation with the supplied parameter
		// The animation listener is used to trigger the next animation
		final Rotate3dAnimation rotation = new Rotate3dAnimation(start, end,
				mCenterX, mCenterY, 310.0f, true);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(position));

		startAnimation(rotation);
	}

	private final class DisplayNextView implements
			Animation.AnimationListener {
		private final int mPosition;

		private DisplayNextView(int position) {
			mPosition = position;
		}

		public void onAnimationStart(Animation animation) {
		}

		public void onAnimationEnd(Animation animation) {
			// Posted so that SwapViews starts its animation after this callback has returned.
			post(new SwapViews(mPosition));
		}

		public void onAnimationRepeat(Animation animation) {
		}
	}

	private final class SwapViews implements Runnable {
		private final int mPosition;

		public SwapViews(int position) {
			mPosition = position;
		}

		public void run() {
			final float centerX = width / 2.0f;
			final float centerY = height / 2.0f;
			Rotate3dAnimation rotation = null;
			// The sign of the position picks the side: 0 and above start at 90, negatives at -90.
			// Both turn back to 0 over 500 ms while slowing down.
			if (mPosition > -1) {
				rotation = new Rotate3dAnimation(90, 0, centerX, centerY, 310.0f, false);
			} else {
				rotation = new Rotate3dAnimation(-90, 0, centerX, centerY, 310.0f, false);
			}

			rotation.setDuration(500);
			rotation.setFillAfter(true);
			rotation.setInterpolator(new DecelerateInterpolator());

			post(new Runnable() {
				@Override
				public void run() {
					changeVideoViewParams();
				}
			});

			// Acts on the tile saved in frontScreenIndex at double-tap time, not on the current
			// startScreenIndex.
			LiveVideoView videoView = videoViewCache.get(frontScreenIndex);
			videoView.doubleTapHandle();

			startAnimation(rotation);
		}
	}

	class MySimpleOnGestureListener extends
			GestureDetector.SimpleOnGestureListener {

		@Override
		public void onLongPress(MotionEvent e) {
			super.onLongPress(e);
			Log.d(TAG, "onLongPress()");
			if (mClickVideoView == null)
				return;
			mClickVideoView.pressDownHandle();
			if (mDrawedVideoView != null) {
				TipUtil.vibrate(getContext(), 20L);
				srcPointer[0] = mDrawedVideoView.getLeft();
				srcPointer[1] = mDrawedVideoView.getTop();
				srcPointer[2] = mDrawedVideoView.getRight();
				srcPointer[3] = mDrawedVideoView.getBottom();
				mode = EventMode.DRAG.mode();
			}
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			if (mClickVideoView != null) {
				mClickVideoView.pressDownHandle();
			}
			return super.onSingleTapUp(e);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			return super.onFling(e1, e2, velocityX, velocityY);
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			Log.d(TAG, "onDoubleTap()");

			if (!mClickVideoView.isMax()) {
				LiveVideoView.setmCurLevel(getmCurLevel());
			} 

			mClickVideoView.doubleTapHandle();
			frontScreenIndex = startScreenIndex;
			post(new Runnable() {
				@Override
				public void run() {
					changeVideoViewParams();
				}
			});

			return super.onDoubleTap(e);
		}
	}

	public int getmCurrentPageIndex() {
		return mCurrentPageIndex;
	}

	public void setmCurrentPageIndex(int mCurrentPageIndex) {
		this.mCurrentPageIndex = mCurrentPageIndex;
	}

	public void setOnClickMaxLisenter(
			LiveVideoView.OnClickMaxListener lisenter) {
		mOnClicLMaxLisenter = lisenter;
	}

	public LiveVideoView getmDrawedVideoView() {
		return mDrawedVideoView;
	}

	public void setmDrawedVideoView(LiveVideoView mDrawedVideoView) {
		this.mDrawedVideoView = mDrawedVideoView;
	}

	public LiveVideoView getmClickVideoView() {
		return mClickVideoView;
	}

	public void setmClickVideoView(LiveVideoView mClickVideoView) {
		this.mClickVideoView = mClickVideoView;
	}

	public LiveVideoView getmDragVideoView() {
		return mDragVideoView;
	}

	public void setmDragVideoView(LiveVideoView mDragVideoView) {
		this.mDragVideoView = mDragVideoView;
	}

	public LiveVideoRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public LiveVideoRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	/**
	 * Turns all touch handling on or off; it is on by default.
	 */
	public void enableTouched(boolean boo) {
		mIsTouched = boo;
	}
}
