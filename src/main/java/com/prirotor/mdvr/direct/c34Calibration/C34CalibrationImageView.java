/*
 * Shows a camera snapshot with seat frames drawn over it and lets the user drag a frame's edges to
 * recalibrate it. setImagePath must succeed before initData, because initData scales each seat's
 * image coordinates into view pixels using the bitmap width and keys the seats by their drawn
 * rectangles. A touch down selects a frame, and later moves resize the selected enabled frame
 * through checkMoveEdge. Each move writes the new values, scaled back to image pixels, into the
 * same seat objects that getC34Seats returns. onDraw paints enabled seats red and disabled ones
 * grey, and enableCurrentRect or disableCurrentRect switch the selected seat between them.
 */
package com.prirotor.mdvr.direct.c34Calibration;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import com.seldetor.video.entity.MessageEvent;
import com.socks.library.KLog;
import com.prirotor.mdvr.direct.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class C34CalibrationImageView extends AppCompatImageView {

	/**
	 * Returned by checkMoveEdge when no edge may move; ACTION_MOVE then leaves the frame and
	 * startX/startY unchanged.
	 */
	private static final int MOVE_EDGE_NONE = -1;
	//用户选中边框用于移动的点
	private static final int MOVE_EDGE_LEFT = 1;
	private static final int MOVE_EDGE_RIGHT = 2;
	private static final int MOVE_EDGE_TOP = 3;
	private static final int MOVE_EDGE_BOTTOM = 4;


	//边框到图片边缘的最小距离
	private final static int MIN_DISTANCE_TO_IMAGE_EDGE = 0;
	//边框间最小距离
	private static final int MIN_DISTANCE_BETWEEN_EDGE = 80;

	/**
	 * Stroke widths for normal and selected frames; onDraw uses the thicker one for the frame
	 * equal to mRectF.
	 */
	private final static int lineWidth = 6;
	private final static int lineWidthSelect = 16;

	/**
	 * Pixel size of the loaded bitmap; every view/image conversion scales by imageWidth, and these
	 * defaults hold until setImagePath decodes an image.
	 */
	private int imageWidth = 1280;
	private int imageHeight = 720;
	private Bitmap drawBitmap;//背景图片
	private int moveEdge = MOVE_EDGE_NONE;//手指选中移动的边框

	private Paint mPaintRed,mPaintGrey;
	private Paint mPaintRedSelect,mPaintGreySelect;
	/**
	 * Maps each drawn rectangle, in view pixels, to its seat; the values are the same seat objects
	 * held in mC34Seats.
	 */
	HashMap<HashRectF,C34Seat> mHashMap = new HashMap<>();
	/**
	 * Currently selected frame. ACTION_DOWN points it at a map key, so edge moves change that
	 * key's rectangle in place.
	 */
	HashRectF mRectF = new HashRectF();
	private int viewWidth;
	private Toast mToast;
	List<C34Seat> mC34Seats = new ArrayList<>();


	public C34CalibrationImageView(Context context) {
		this(context, null);
	}

	public C34CalibrationImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public C34CalibrationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}


	/**
	 * Grey and both select paints copy an existing paint and then override only color or stroke
	 * width, so all four share the stroke style and anti-aliasing.
	 */
	private void initPaint() {
		mPaintRed = new Paint();
		mPaintRed.setColor(Color.RED);
		mPaintRed.setStyle(Paint.Style.STROKE);//设置填充方式为描边
		mPaintRed.setAntiAlias(true);//设置抗锯齿
		mPaintRed.setStrokeWidth(lineWidth);//边框

		mPaintGrey = new Paint(mPaintRed);
		mPaintGrey.setColor(Color.GRAY);
		mPaintGrey.setStyle(Paint.Style.STROKE);
		mPaintGrey.setStrokeWidth(lineWidth);

		mPaintGreySelect= new Paint(mPaintGrey);
		mPaintGreySelect.setStrokeWidth(lineWidthSelect);

		mPaintRedSelect= new Paint(mPaintRed);
		mPaintRedSelect.setStrokeWidth(lineWidthSelect);
		mToast = Toast.makeText(getContext(),"",Toast.LENGTH_SHORT);
	}



	/**
	 * A failed decode keeps any earlier bitmap. An image not 1280 pixels wide posts a resolution
	 * tip over EventBus and skips the redraw, after drawBitmap and the sizes have already been
	 * replaced.
	 */
	public void setImagePath(String path){
		if(!TextUtils.isEmpty(path)){
			drawBitmap = BitmapFactory.decodeFile(path);
			if(drawBitmap == null){
				return;
			}
			imageWidth = drawBitmap.getWidth();
			imageHeight = drawBitmap.getHeight();
			KLog.e("ai","BSDCalibrationImageView.initData()  width = "+imageWidth +" height = "+imageHeight);
			if(imageWidth != 1280){
				MessageEvent.BSDmessage dmessage = new MessageEvent.BSDmessage();
				dmessage.setMessage(getContext().getString(R.string.c34_resolution_tip));
				EventBus.getDefault().post(dmessage);
				return;
			}
			postInvalidate();
		}
	}

	/**
	 * view的width与SDK中config的width是不一样的,需要进行换算
	 */
	public void initData(List<C34Seat> c34Seats,int viewWidth) {
		// Scaling needs imageWidth from a decoded bitmap, so seats passed before setImagePath
		// succeeds are ignored.
		if(drawBitmap == null){
			return;
		}
		this.viewWidth = viewWidth;
		mHashMap.clear();
		mC34Seats.clear();
		mC34Seats.addAll(c34Seats);
		for (int i = 0; i < c34Seats.size(); i++) {
			C34Seat seat = c34Seats.get(i);
			C34Seat.SeatPosition seatPosition = seat.getSeatPosition();
			HashRectF rect = new HashRectF();
			// Every value, Y and height included, is scaled by viewWidth/imageWidth; e.g. image
			// width 1280, viewWidth 640, X=200 and width 300 give left 100 and right 250.
			rect.left = getDrawDimension(imageWidth, viewWidth, seatPosition.getLeftTopX());
			rect.top = getDrawDimension(imageWidth, viewWidth, seatPosition.getLeftTopY());
			rect.right = rect.left + getDrawDimension(imageWidth, viewWidth, seatPosition.getWidth());
			rect.bottom = rect.top + getDrawDimension(imageWidth, viewWidth, seatPosition.getHeight());
			rect.hash = rect.hashCode() + i;
			mHashMap.put(rect,seat);
		}
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The bitmap is stretched to the full measured view size.
		RectF bitmapRectF = new RectF(0,0,getMeasuredWidth(), getMeasuredHeight());
		if(drawBitmap != null){
			canvas.drawBitmap(drawBitmap,null,bitmapRectF,mPaintRed);
		}
		Set<HashRectF> mRectFS = mHashMap.keySet();
		for (RectF f : mRectFS){
			if(mHashMap.get(f) == null){
				continue;
			}
			if(mHashMap.get(f).getEnable()){
				// The selected frame gets the 16-pixel stroke, and its color still follows the
				// seat's enable flag.
				if(f.equals(mRectF)){
					canvas.drawRect(f, mPaintRedSelect);
				}else {
					canvas.drawRect(f, mPaintRed);
				}
			}else {
				if(f.equals(mRectF)){
					canvas.drawRect(f,mPaintGreySelect);
				}else {
					canvas.drawRect(f,mPaintGrey);
				}
			}

		}
	}


	float startX,startY,currentX,currentY;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		switch (action){
			case MotionEvent.ACTION_DOWN:
				startX = event.getX();
				startY = event.getY();
				// Picks the first frame in map iteration order that contains the touch, so with
				// overlapping frames the choice depends on HashMap order. A touch outside every
				// frame keeps the previous selection.
				for (HashRectF f : mHashMap.keySet()){
					C34Seat seat = mHashMap.get(f);
					if(seat == null){
						continue;
					}
					if(f.contains(startX,startY)){
						mRectF = f;
						postInvalidate();
						return true;
					}
				}



				break;
			case MotionEvent.ACTION_MOVE:
				// Only an enabled selected seat can be resized; the event is still consumed.
				C34Seat seat = mHashMap.get(mRectF);
				if( seat == null || !seat.getEnable()){
					return true;
				}
				currentX = event.getX();
				currentY = event.getY();
				int seatW;
				int seatH;
				int seatLeftX ;
				int seatLeftY;
				// The edge is chosen from the motion since the last applied point. The moved view
				// value is then converted back to image pixels with truncation, e.g. left 100.7 at
				// ratio 1280/640 becomes 201.
				int edge = checkMoveEdge();
				switch (edge){
					case MOVE_EDGE_LEFT:
						// The left and top edges change both the origin and the size because the
						// opposite edge stays put; right and bottom change only the size.
						mRectF.left = currentX;
						seatLeftX = getImageDimension(imageWidth,viewWidth, mRectF.left);
						seatW = getImageDimension(imageWidth,viewWidth, mRectF.width());
						mHashMap.get(mRectF).getSeatPosition().setLeftTopX(seatLeftX);
						mHashMap.get(mRectF).getSeatPosition().setWidth(seatW);
						break;
					case MOVE_EDGE_RIGHT:
						mRectF.right= currentX;
						seatW = getImageDimension(imageWidth,viewWidth, mRectF.width());
						mHashMap.get(mRectF).getSeatPosition().setWidth(seatW);
						break;
					case MOVE_EDGE_BOTTOM:
						mRectF.bottom = currentY;
						seatH = getImageDimension(imageWidth,viewWidth, mRectF.height());
						mHashMap.get(mRectF).getSeatPosition().setHeight(seatH);
						break;
					case MOVE_EDGE_TOP:
						mRectF.top = currentY;
						seatLeftY = getImageDimension(imageWidth,viewWidth, mRectF.top);
						seatH = getImageDimension(imageWidth,viewWidth, mRectF.height());
						mHashMap.get(mRectF).getSeatPosition().setLeftTopY(seatLeftY);
						mHashMap.get(mRectF).getSeatPosition().setHeight(seatH);
						break;
					}
				// The start point is reset only after an applied move, so each step is measured
				// from the last applied position, while rejected moves keep adding up from the old
				// point.
				if(edge != MOVE_EDGE_NONE){
					startX = currentX;
					startY = currentY;
				}
				postInvalidate();
				break;
			case MotionEvent.ACTION_UP:
				break;
		}
		return true;
	}

	/**
	 * 检测是否移动边
	 */
	private int checkMoveEdge() {
		// The larger of |dx| and |dy| picks horizontal or vertical, and a tie counts as vertical.
		float dx = currentX - startX;
		float dy = currentY - startY;
		int edge = MOVE_EDGE_NONE;
		// Grab tolerance: the press must lie within a sixth of the shorter side from an edge, e.g.
		// 20 px for a 150x120 frame; otherwise nothing moves.
		float minPressDistance = Math.min(mRectF.width(), mRectF.height()) / 6;
		if (Math.abs(dx) - Math.abs(dy) > 0) {
			float distanceLeft = Math.abs(startX - mRectF.left);
			float distanceRight = Math.abs(startX - mRectF.right);
			if (distanceLeft > minPressDistance && distanceRight > minPressDistance) {
				return edge;
			}
			// The nearer edge wins, and a tie goes to the right edge (or the bottom edge in the
			// vertical branch).
			if (distanceLeft < distanceRight) {
				edge = MOVE_EDGE_LEFT;
				if (currentX < MIN_DISTANCE_TO_IMAGE_EDGE) {
					return MOVE_EDGE_NONE;
				}
				if (mRectF.right - currentX < MIN_DISTANCE_BETWEEN_EDGE) {
					return MOVE_EDGE_NONE;
				}
			} else {
				edge = MOVE_EDGE_RIGHT;
				if ((getWidth() - currentX) < MIN_DISTANCE_TO_IMAGE_EDGE) {
					return MOVE_EDGE_NONE;
				}
				if (currentX - mRectF.left < MIN_DISTANCE_BETWEEN_EDGE) {
					return MOVE_EDGE_NONE;
				}
			}
		} else {
			float distanceTop = Math.abs(startY - mRectF.top);
			float distanceBottom = Math.abs(startY - mRectF.bottom);
			if (distanceTop > minPressDistance && distanceBottom > minPressDistance) {
				return edge;
			}
			if (distanceTop < distanceBottom) {
				edge = MOVE_EDGE_TOP;
				if (currentY < MIN_DISTANCE_TO_IMAGE_EDGE) {
					return MOVE_EDGE_NONE;
				}
				if (mRectF.bottom - currentY < MIN_DISTANCE_BETWEEN_EDGE) {
					return MOVE_EDGE_NONE;
				}
			} else {
				edge = MOVE_EDGE_BOTTOM;
				if ((getHeight() - currentY) < MIN_DISTANCE_TO_IMAGE_EDGE) {
					return MOVE_EDGE_NONE;
				}
				if (currentY - mRectF.top < MIN_DISTANCE_BETWEEN_EDGE) {
					return MOVE_EDGE_NONE;
				}
			}
		}
		return edge;
	}

	/**
	 * 启用当前区域
	 */
	public void enableCurrentRect() {
		// Acts on the seat behind the current selection and does nothing when the map holds no
		// seat for it.
		C34Seat seat = mHashMap.get(mRectF);
		if(seat == null ){
			return;
		}
		seat.setEnable(true);
		postInvalidate();
	}

	/**
	 * 停用当前区域
	 */
	public void disableCurrentRect() {
		C34Seat seat = mHashMap.get(mRectF);
		if(seat == null ){
			return;
		}
		seat.setEnable(false);
		postInvalidate();
	}


	/**
	 * 返回座位列表,其中的坐标已随拖动更新
	 */
	public List<C34Seat> getC34Seats() {
		// Returns the live list, not a copy; its seat objects are the ones edited during drags, so
		// their coordinates reflect every applied move.
		return mC34Seats;
	}

	/**
	 * 第二个参数是view的width 而不是SDK中的分辨率
	 */
	private float getDrawDimension(int picDimension,int imageDimension,int actionDistance){
		// Image to view: value × viewWidth ÷ imageWidth, kept as a float.
		return 1.0f*imageDimension *actionDistance/picDimension;
	}

	private int getImageDimension(int picDimension, int imageDimension, float actionDistance){
		// Inverse of getDrawDimension, truncated toward zero by the int cast.
		return (int) (actionDistance*picDimension*1.0f/imageDimension);
	}



}
