/*
 * Shows a calibration image stretched over the whole view and draws two horizontal lines across
 * its middle third. The red line's height is kept in image pixels and can be stepped by the user;
 * the yellow line is fixed at 60% of the view height. setImagePath loads the bitmap and sets the
 * image size. initData then derives the red line's limits from that size and lays out both lines
 * in view pixels. move changes only redCenterY, onDraw converts it to view pixels on every frame,
 * and getBusParkingEntity writes the result back into the entity passed to initData.
 */
package com.prirotor.mdvr.direct.busParking;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Toast;

import com.seldetor.video.entity.MessageEvent;
import com.socks.library.KLog;
import com.prirotor.mdvr.direct.R;

import org.greenrobot.eventbus.EventBus;

public class BusParkingCalibrationImageView extends AppCompatImageView {


    private Paint mPaintRed;
    private Paint mPaintYellow;

    private PointF redPoint1UI,redPoint2UI,yellowPoint1UI,yellowPoint2UI;
    private Bitmap drawBitmap;
    /**
     * Used until a bitmap decodes, so the limits and scaling work even without an image.
     */
    private int imageWidth = 1920 ,imageHeight = 1080;
    private int viewWidth, viewHeight;
    /**
     * Limits and start value for redCenterY in image pixels, set by initData; for a
     * 1080-pixel-high image they are 648, 54 and 432.
     */
    private int max_y=0,min_y=0,default_y=0;
    /**
     * Kept in image pixels, not view pixels, so it survives view resizes and is what gets stored
     * in the entity.
     */
    private int redCenterY = 0;
    private int redCenterX = 0;
    BusParkingEntity busParkingEntity;
    private Toast mToast;



    private static final float DEFAULT_YELLOW_LINE_Y_PERCTEN = 0.4f;
    private static final float MAX_YELLOW_LINE_Y_PERCTEN = 0.6f;
    private static final float MIN_YELLOW_LINE_Y_PERCTEN = 0.05f;
    private static final float LINE_LENGTH_PERCENT = 0.33333334f;//底部黄线在图片中长度占整图宽度百分比

    private static final int lineWidth = 6;
    private static final int lineEndDotWidth = 10;
    /**
     * Step sizes are in image pixels; on a 1080-pixel image shown 540 pixels high, a step of 2
     * moves the line by 1 view pixel.
     */
    private static final int MOVE_STEP_PIXEL = 2;
    private static final int MOVE_STEP_PIXEL_FAST = 15;


    enum MoveDirection {
        UP,
        DOWN,
        UP_FAST,
        DOWN_FAST
    }

    public BusParkingCalibrationImageView(Context context) {
        this(context, null);
    }

    public BusParkingCalibrationImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusParkingCalibrationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }


    private void initPaint() {
        mPaintRed = new Paint();
        mPaintRed.setColor(Color.RED);
        mPaintRed.setStyle(Paint.Style.FILL);
        mPaintRed.setAntiAlias(true);
        mPaintRed.setStrokeWidth(lineWidth);
        // The copy keeps the stroke width, style and anti-aliasing, so the two paints differ only
        // in colour.
        mPaintYellow = new Paint(mPaintRed);
        mPaintYellow.setColor(Color.YELLOW);

        redPoint1UI = new PointF();
        redPoint2UI = new PointF();
        yellowPoint1UI = new PointF();
        yellowPoint2UI = new PointF();


          mToast = Toast.makeText(getContext(), "", Toast.LENGTH_SHORT);
    }

    /**
     * A null or empty path, or a file that fails to decode, leaves the previous bitmap and size
     * untouched. When the width is not 1920, the bitmap and size are still stored but the view is
     * not invalidated; a resolution tip is posted over EventBus instead.
     */
    public void setImagePath(String filePath){
        if (!TextUtils.isEmpty(filePath)) {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            if (bitmap == null) {
                return;
            }
            drawBitmap = bitmap;
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
            KLog.e("ai", "BSDCalibrationImageView.initData()  width = " + imageWidth + " height = " + imageHeight);
            if ((imageWidth != 1920)){
                MessageEvent.BusParkingmessage mess = new MessageEvent.BusParkingmessage();
                mess.setMessage(String.format(getContext().getString(R.string.bsd_resolution_tip),"1080p"));
                EventBus.getDefault().post(mess);
                return;
            }
            postInvalidate();
        }
    }

    public int getImageWidth(){
        return imageWidth;
    }

    public int getImageHeight(){
        return imageHeight;
    }

    /**
     * Must run after setImagePath, because every limit comes from imageHeight, and ps must not be
     * null. A stored y of 0 counts as unset and becomes default_y, and any other value is clamped
     * into [min_y, max_y]. For example, with a height of 1080 a stored 700 becomes 648.
     */
    public void initData(BusParkingEntity ps,int w,int h) {

        busParkingEntity = ps;
        viewWidth = w;
        viewHeight = h;

        max_y = (int) (imageHeight * MAX_YELLOW_LINE_Y_PERCTEN);
        min_y = (int) (imageHeight * MIN_YELLOW_LINE_Y_PERCTEN);
        default_y = (int) (imageHeight * DEFAULT_YELLOW_LINE_Y_PERCTEN);
        redCenterY = ps.getY();
        redCenterX = imageWidth/2;

        if (redCenterY == 0) {
            redCenterY = default_y;
        }


        if (redCenterY < min_y) {
            redCenterY = min_y;
        }
        if (redCenterY > max_y) {
            redCenterY = max_y;
        }


        initYellowPoint();
        // Centres a line one third of the view wide; for viewWidth 900 the half length is 150, so
        // x runs from 300 to 600.
        redPoint1UI.x = viewWidth/2-(int)(viewWidth * LINE_LENGTH_PERCENT)/2;
        redPoint2UI.x = viewWidth/2+(int)(viewWidth * LINE_LENGTH_PERCENT)/2;

        // For example, redCenterY 432 on a 1080-pixel image in a 540-pixel-high view maps to y
        // 216.
        redPoint1UI.y = getViewDimension(imageHeight,viewHeight,redCenterY);
        redPoint2UI.y = redPoint1UI.y;

        postInvalidate();
    }


    /**
     * 0.6 is the same fraction as the red line's lower limit, so the red line at max_y lands on
     * the yellow line.
     */
    private void initYellowPoint() {

        yellowPoint1UI.x = viewWidth/2-(int)(viewWidth * LINE_LENGTH_PERCENT)/2;
        yellowPoint1UI.y = viewHeight* MAX_YELLOW_LINE_Y_PERCTEN;
        yellowPoint2UI.x = viewWidth/2+(int)(viewWidth * LINE_LENGTH_PERCENT)/2;
        yellowPoint2UI.y = viewHeight* MAX_YELLOW_LINE_Y_PERCTEN;

    }



    /**
     * Clamps against the same bounds as initData, recomputed from imageHeight: from 640, DOWN_FAST
     * gives 655, which is cut to 648 on a 1080-pixel image.
     */
    public void move(MoveDirection dir) {
        int y = redCenterY;

        if (dir == MoveDirection.UP) {
            y = y - MOVE_STEP_PIXEL;
        } else if (dir == MoveDirection.DOWN) {
            y = y + MOVE_STEP_PIXEL;
        } else if (dir == MoveDirection.UP_FAST) {
            y = y - MOVE_STEP_PIXEL_FAST;
        } else if (dir == MoveDirection.DOWN_FAST) {
            y = y + MOVE_STEP_PIXEL_FAST;
        }

        if (y > (int) (imageHeight * MAX_YELLOW_LINE_Y_PERCTEN)) {
                y = (int) (imageHeight * MAX_YELLOW_LINE_Y_PERCTEN);
        }
        if (y < (int) (imageHeight * MIN_YELLOW_LINE_Y_PERCTEN)) {
            y = (int) (imageHeight * MIN_YELLOW_LINE_Y_PERCTEN);
        }
        redCenterY = y;

        postInvalidate();
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stretching the bitmap over the full view makes image and view coordinates proportional,
        // which is what the simple ratio in getViewDimension relies on.
        RectF drawRect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // 显示图片
        if (drawBitmap != null) {
            canvas.drawBitmap(drawBitmap, null, drawRect, mPaintRed);
        }

        // Recomputed on every draw because move updates only redCenterY, in image pixels.
        redPoint1UI.y = getViewDimension(imageHeight,viewHeight,redCenterY);
        redPoint2UI.y = redPoint1UI.y;
        //画线

        canvas.drawLine(redPoint1UI.x, redPoint1UI.y, redPoint2UI.x, redPoint2UI.y, mPaintRed);
        canvas.drawLine(yellowPoint1UI.x, yellowPoint1UI.y, yellowPoint2UI.x, yellowPoint2UI.y, mPaintYellow);

        //画端点
        canvas.drawCircle(redPoint1UI.x, redPoint1UI.y, 5, mPaintRed);
        canvas.drawCircle(redPoint2UI.x, redPoint2UI.y, 5, mPaintRed);
        canvas.drawCircle(yellowPoint1UI.x, yellowPoint1UI.y, 5, mPaintYellow);
        canvas.drawCircle(yellowPoint2UI.x , yellowPoint2UI.y, 5, mPaintYellow);

    }

    /**
     * Inverse of getViewDimension, truncated to an int: view y 216 in a 540-pixel view on a
     * 1080-pixel image gives 432.
     */
    private int  getImageDimension(int imageWidth,int viewWidth,float value){
        return (int)(  value * imageWidth * 1.0f/viewWidth );
    }

    /**
     * The parameters are named for widths, but the callers here pass heights.
     */
    private float  getViewDimension(int imageWidth,int viewWidth,int value){
        return  value * 1.0f*viewWidth/imageWidth ;
    }



    /**
     * Needs initData to have run, otherwise busParkingEntity is null. X is always the horizontal
     * centre of the image.
     */
    public BusParkingEntity getBusParkingEntity() {
        busParkingEntity.setY(redCenterY) ;
        busParkingEntity.setX(redCenterX) ;

        return busParkingEntity;
    }

}
