/*
 * Shows a calibration snapshot stretched over the view and draws a vertical red line and a slanted
 * yellow line that meet at a cross point kept in image pixels. initData loads the image, picks the
 * default point for the chosen side, resets an origin that is too far from it, and passes the
 * point to calculateUiPoints. That method rejects or clamps the point, posts EventBus tip messages
 * when a limit is hit, and converts the accepted point into view coordinates for onDraw. move
 * nudges the stored point through the same path, and getCrossPointPixel returns it in 1080p units.
 */
package com.prirotor.mdvr.direct.BSDCalibration;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Toast;

import com.seldetor.video.entity.MessageEvent;
import com.socks.library.KLog;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.versions.VersionManager;

import org.greenrobot.eventbus.EventBus;

public class BSDCalibrationImageView extends AppCompatImageView {

    public enum Direction {LEFT, RIGHT}

    public enum MoveDirection {LEFT, RIGHT, UP, DOWN, LEFT_FAST, RIGHT_FAST, UP_FAST, DOWN_FAST}


    /**
     * Overlay geometry in image pixels: the red line spans y 138 to 1080, and the yellow line ends
     * 572 px sideways and 40 px below the cross point. These fields are static and not final, so
     * the 720p branch in initData replaces them for every instance.
     */
    private static int RED_POINT_1_Y = 138;
    private static int RED_point_2_Y = 1080;
    private static int YELLOW_POINT_DIFF_X_PIXEL = 572;
    private static int YELLOW_POINT_DIFF_Y_PIXEL = 40;

    /**
     * Per-side default cross points. The LEFT default sits near the right edge because the LEFT
     * yellow line extends toward smaller x.
     */
    private static PointF defaultLeftCrossPoint = new PointF(1730, 550);
    private static PointF defaultRightCrossPoint = new PointF(190, 550);

    private Paint mPaintRed;
    private Paint mPaintYellow;

    private final static int lineWidth = 6;
    private final static int lineEndDotWidth = 10;

    private Direction mDirection = Direction.LEFT;//判断是哪一方的BSD

    private Bitmap drawBitmap;

    /**
     * Replaced by the decoded bitmap's size. getDrawDimension divides by it for both axes.
     */
    private int imageWidth = 1920;
    private int imageHeight = 1080;
    /**
     * Both axes are scaled by viewWidth / imageWidth, so the overlay lines up with the stretched
     * bitmap only when the view has the image's aspect ratio.
     */
    private int viewWidth;

    private PointF defaultCrossPointPixel;//用于判断十字的十字的X位置是否在300像素，以内的中心点为左右边界的矩形内

    /**
     * Last accepted cross point in image pixels, and the base for move and getCrossPointPixel.
     */
    private PointF currentCrossPointPixel;

    /**
     * View-coordinate line ends written by calculateUiPoints and read by onDraw. Until a point is
     * accepted they stay at (0,0).
     */
    private PointF redPoint1UI;
    private PointF redPoint2UI;

    private PointF yellowPoint1UI;
    private PointF yellowPoint2UI;

    private final static int MAX_RANGE_PIXEL = 300;//十字中心点到原始点的最大像素距离
    private final static int MOVE_STEP_PIXEL = 2;//按键盘每下十字移动像素
    private final static int MOVE_STEP_PIXEL_FAST = 15;//按快捷切换键每下十字移动像素


    /**
     * Width the snapshot must have, and the label inserted into the resolution tip when it does
     * not.
     */
    private static int ImageWidthNeeded = 1920;
    private static  String ImageResolutionNeeded = "1080p";


    private Toast mToast;



    public BSDCalibrationImageView(Context context) {
        this(context, null);
    }

    public BSDCalibrationImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BSDCalibrationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * The yellow paint is copied from the red one, so it shares the stroke width, fill style and
     * anti-aliasing. The points are allocated once here and later changed in place, so onDraw
     * never reads a null point.
     */
    private void initPaint() {
        mPaintRed = new Paint();
        mPaintRed.setColor(Color.RED);
        mPaintRed.setStyle(Paint.Style.FILL);
        mPaintRed.setAntiAlias(true);
        mPaintRed.setStrokeWidth(lineWidth);

        mPaintYellow = new Paint(mPaintRed);
        mPaintYellow.setColor(Color.YELLOW);

        defaultCrossPointPixel = new PointF();

        currentCrossPointPixel = new PointF();

        redPoint1UI = new PointF();
        redPoint2UI = new PointF();

        yellowPoint1UI = new PointF();
        yellowPoint2UI = new PointF();

        mToast = Toast.makeText(getContext(), "", Toast.LENGTH_SHORT);
    }

    /**
     * 初始化图片
     *
     * @param imagePath 图片路径
     */
    public void initData(String imagePath, Direction direction, int originCrossPointX, int originCrossPointY, int viewWidth) {

        //720判断
        if(VersionManager.preview_transformBSDParamTo720p) {
            // The 720p values are about two thirds of the 1080p ones, for example 572 * 1280 /
            // 1920 is about 381.
            RED_POINT_1_Y = 92;
            RED_point_2_Y = 720;
            YELLOW_POINT_DIFF_X_PIXEL = 381;
            YELLOW_POINT_DIFF_Y_PIXEL = 27;
            defaultLeftCrossPoint = new PointF(1153.3f, 366.6f);
            defaultRightCrossPoint = new PointF(126.6f, 366.6f);

            ImageWidthNeeded = 1280;
            ImageResolutionNeeded = "720p";
        }

        // If decoding fails, drawBitmap becomes null and onDraw draws only the lines.
        if (!TextUtils.isEmpty(imagePath)) {

                drawBitmap = BitmapFactory.decodeFile(imagePath);

                if (drawBitmap != null) {
                imageWidth = drawBitmap.getWidth();
                imageHeight = drawBitmap.getHeight();

                KLog.e("ai","BSDCalibrationImageView.initData() path "+imagePath+" width = "+imageWidth+" height = "+imageHeight);

                // On a width mismatch only the tip event is posted and the method returns before
                // direction, view width or points are set, so the view keeps its previous state.
                // An empty path or an undecodable file skips this check and the current imageWidth is used.
                if(imageWidth!=ImageWidthNeeded){
                    MessageEvent.BSDmessage message = new MessageEvent.BSDmessage();
                    // The tip text is filled in with "1080p" or "720p".
                    String msg = String.format(getContext().getString(R.string.bsd_resolution_tip), ImageResolutionNeeded);
                    message.setMessage(msg);
                    EventBus.getDefault().post(message);
                    return;
                }
                }

        }

        mDirection = direction;
        // Callers pass the origin in 1080p pixels. With the 720p flag it is scaled by 1280/1920,
        // so 1730 becomes 1153.
        PointF originCrossPoint = new PointF(originCrossPointX, originCrossPointY);
        if(VersionManager.preview_transformBSDParamTo720p){
            originCrossPoint = new PointF(convert1080to720(originCrossPointX), convert1080to720(originCrossPointY));
        }
        // This must run before the two calls below, because both compare against
        // defaultCrossPointPixel for the new direction.
        setOriginPointEdge();

        // A stored origin more than 300 px from the default on either axis is replaced by the
        // default, so the 300 px tip is not posted during initialisation.
        modifyInvialiablePoint(originCrossPoint);


        // This has to be set before calculateUiPoints, which scales by it.
        this.viewWidth = viewWidth;

        calculateUiPoints(originCrossPoint);

    }


    /**
     * 根据原始点,设置预览UI点
     *
     * @param originPoint
     */
    private void calculateUiPoints(PointF originPoint) {
        //判断新点,是否在300以内并且在图片的范围内

        if ((Math.abs(originPoint.x - defaultCrossPointPixel.x) > MAX_RANGE_PIXEL) || (Math.abs(originPoint.y - defaultCrossPointPixel.y) > MAX_RANGE_PIXEL)) {

            // The point lies outside the 300 px square around the default, so only a tip is posted
            // and the current and UI points stay unchanged. For example, LEFT from x 1730 to 2031
            // gives a distance of 301 and is rejected.
            MessageEvent.BSDmessage message = new MessageEvent.BSDmessage();
            message.setMessage(getContext().getString(R.string.bsd_300_range_tip));
            EventBus.getDefault().post(message);
        }
        //白框的范围
        else if (originPoint.x < 0 || originPoint.x > imageWidth || originPoint.y < RED_POINT_1_Y || originPoint.y + YELLOW_POINT_DIFF_Y_PIXEL > RED_point_2_Y || (mDirection == Direction.LEFT ? originPoint.x - YELLOW_POINT_DIFF_X_PIXEL < 0 : originPoint.x + YELLOW_POINT_DIFF_X_PIXEL > imageWidth)) {

            // The point is within range, but a line would leave the frame. A tip is posted, each
            // broken bound is clamped, and the method then runs again, so the clamped point is
            // tested once more against both checks.
            MessageEvent.BSDmessage message = new MessageEvent.BSDmessage();
            message.setMessage(getContext().getString(R.string.bsd_range_tip));
            EventBus.getDefault().post(message);

            if (originPoint.x < 0) {
                originPoint.x = 0;
            }
            if (originPoint.x > imageWidth) {
                originPoint.x = imageWidth;
            }
            if (originPoint.y < RED_POINT_1_Y) {
                originPoint.y = RED_POINT_1_Y;
            }
            if (originPoint.y + YELLOW_POINT_DIFF_Y_PIXEL > RED_point_2_Y) {
                originPoint.y = RED_point_2_Y - YELLOW_POINT_DIFF_Y_PIXEL;
            }

            // The side-specific bound keeps the yellow end inside the image. LEFT needs x ≥ 572 so
            // that x - 572 ≥ 0, and RIGHT needs x ≤ imageWidth - 572.
            if (mDirection == Direction.LEFT ? originPoint.x - YELLOW_POINT_DIFF_X_PIXEL < 0 : originPoint.x + YELLOW_POINT_DIFF_X_PIXEL > imageWidth) {
                if (mDirection == Direction.LEFT) {
                    originPoint.x = YELLOW_POINT_DIFF_X_PIXEL;
                } else {
                    originPoint.x = imageWidth - YELLOW_POINT_DIFF_X_PIXEL;
                }
            }

            //递归调用
            calculateUiPoints(originPoint);
        } else {

            //设置点
            PointF redPoint1 = new PointF();
            PointF redPoint2 = new PointF();
            PointF yellowPoint1 = new PointF();
            PointF yellowPoint2 = new PointF();

            // The yellow line runs from the cross point to a point 40 px lower and 572 px toward
            // the chosen side.
            yellowPoint1.x = originPoint.x;
            yellowPoint1.y = originPoint.y;

            yellowPoint2.y = originPoint.y + YELLOW_POINT_DIFF_Y_PIXEL;
            if (mDirection == Direction.LEFT) {
                yellowPoint2.x = originPoint.x - YELLOW_POINT_DIFF_X_PIXEL;
            } else if (mDirection == Direction.RIGHT) {
                yellowPoint2.x = originPoint.x + YELLOW_POINT_DIFF_X_PIXEL;
            }


            // The red line is vertical through the cross x and covers the fixed band from
            // RED_POINT_1_Y to RED_point_2_Y.
            redPoint1.x = originPoint.x;
            redPoint1.y = RED_POINT_1_Y;

            redPoint2.x = originPoint.x;
            redPoint2.y = RED_point_2_Y;

            // This is the only place the current point changes, so only accepted points persist.
            currentCrossPointPixel.x = yellowPoint1.x;
            currentCrossPointPixel.y = yellowPoint1.y;

            //绘制点
            redPoint1UI.x = getDrawDimension(imageWidth, viewWidth, (int) redPoint1.x);
            // y is also scaled by the width ratio. With imageWidth 1920 and viewWidth 960, the
            // cross point (1730,550) maps to (865,275).
            redPoint1UI.y = getDrawDimension(imageWidth, viewWidth, (int) redPoint1.y);

            redPoint2UI.x = getDrawDimension(imageWidth, viewWidth, (int) redPoint2.x);
            redPoint2UI.y = getDrawDimension(imageWidth, viewWidth, (int) redPoint2.y);

            yellowPoint1UI.x = getDrawDimension(imageWidth, viewWidth, (int) yellowPoint1.x);
            yellowPoint1UI.y = getDrawDimension(imageWidth, viewWidth, (int) yellowPoint1.y);

            yellowPoint2UI.x = getDrawDimension(imageWidth, viewWidth, (int) yellowPoint2.x);
            yellowPoint2UI.y = getDrawDimension(imageWidth, viewWidth, (int) yellowPoint2.y);


            // postInvalidate schedules onDraw and can be called off the UI thread.
            postInvalidate();
        }
    }

    /**
     * 设置原始初始点
     */
    private void setOriginPointEdge() {
        // The coordinates are copied rather than the reference, so later changes to
        // defaultCrossPointPixel leave the static defaults untouched.
        if (mDirection == Direction.LEFT) {
            defaultCrossPointPixel.x = defaultLeftCrossPoint.x;
            defaultCrossPointPixel.y = defaultLeftCrossPoint.y;
        } else if (mDirection == Direction.RIGHT) {
            defaultCrossPointPixel.x = defaultRightCrossPoint.x;
            defaultCrossPointPixel.y = defaultRightCrossPoint.y;
        }
    }

    /**
     * 判断并调整原始点是否在中心点的最大值像素内
     *
     * @param originPoint
     */
    private void modifyInvialiablePoint(PointF originPoint) {

        // This uses the same 300 px square test as calculateUiPoints, but it resets the caller's
        // point in place instead of posting a tip.
        if ((Math.abs(originPoint.x - defaultCrossPointPixel.x) > MAX_RANGE_PIXEL) || (Math.abs(originPoint.y - defaultCrossPointPixel.y) > MAX_RANGE_PIXEL)) {
            //设置为初始点
            if (mDirection == Direction.LEFT) {
                originPoint.x = defaultLeftCrossPoint.x;
                originPoint.y = defaultLeftCrossPoint.y;
            } else if (mDirection == Direction.RIGHT) {
                originPoint.x = defaultRightCrossPoint.x;
                originPoint.y = defaultRightCrossPoint.y;
            }
        }
    }

    /**
     * 移动bsd校准十字
     *
     * @param moveDirection
     */
    public void move(MoveDirection moveDirection) {
        // The current point is copied so it changes only if calculateUiPoints accepts the moved
        // point. For example, LEFT_FAST moves x from 1730 to 1715.
        PointF originPointf = new PointF();
        originPointf.x = currentCrossPointPixel.x;
        originPointf.y = currentCrossPointPixel.y;

        if (moveDirection == MoveDirection.LEFT) {
            originPointf.x -= MOVE_STEP_PIXEL;
        } else if (moveDirection == MoveDirection.RIGHT) {
            originPointf.x += MOVE_STEP_PIXEL;
        } else if (moveDirection == MoveDirection.UP) {
            originPointf.y -= MOVE_STEP_PIXEL;
        } else if (moveDirection == MoveDirection.DOWN) {
            originPointf.y += MOVE_STEP_PIXEL;
        } else if (moveDirection == MoveDirection.LEFT_FAST) {
            originPointf.x -= MOVE_STEP_PIXEL_FAST;
        } else if (moveDirection == MoveDirection.RIGHT_FAST) {
            originPointf.x += MOVE_STEP_PIXEL_FAST;
        } else if (moveDirection == MoveDirection.UP_FAST) {
            originPointf.y -= MOVE_STEP_PIXEL_FAST;
        } else if (moveDirection == MoveDirection.DOWN_FAST) {
            originPointf.y += MOVE_STEP_PIXEL_FAST;
        }

        calculateUiPoints(originPointf);
    }

    /**
     * 获取十字中心的像素值
     *
     * @return
     */
    public Point getCrossPointPixel() {
        // The 720p path scales back with truncation, so 1730 passed to initData becomes 1153 and
        // is reported as 1729.
        Point point = new Point();
        if (VersionManager.preview_transformBSDParamTo720p){
            point.x = convert720to1080((int)currentCrossPointPixel.x);
            point.y = convert720to1080((int)currentCrossPointPixel.y);
        }else{
            point.x = (int)currentCrossPointPixel.x;
            point.y = (int)currentCrossPointPixel.y;
        }
        return point;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With a null source rectangle, the whole bitmap is stretched to the view's measured size.
        RectF rectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        if (drawBitmap != null) {
            canvas.drawBitmap(drawBitmap, null, rectF, mPaintRed);
        }

        //绘制点线
        canvas.drawLine(redPoint1UI.x, redPoint1UI.y, redPoint2UI.x, redPoint2UI.y, mPaintRed);
        canvas.drawLine(yellowPoint1UI.x, yellowPoint1UI.y, yellowPoint2UI.x, yellowPoint2UI.y, mPaintYellow);

        //绘制点顶上点下圆
        canvas.drawCircle(redPoint1UI.x, redPoint1UI.y + lineEndDotWidth / 2.f, lineEndDotWidth / 2.f, mPaintRed);
        canvas.drawCircle(redPoint2UI.x, redPoint2UI.y - lineEndDotWidth / 2.f, lineEndDotWidth / 2.f, mPaintRed);
        canvas.drawCircle(yellowPoint1UI.x, yellowPoint1UI.y, lineEndDotWidth / 2.f, mPaintYellow);

        // The far yellow dot is moved 5 px back toward the cross point: +5 for LEFT, whose line
        // extends left, and -5 for RIGHT.
        int movePixelX = mDirection == Direction.LEFT ? lineEndDotWidth / 2 : -lineEndDotWidth / 2;
        canvas.drawCircle(yellowPoint2UI.x + movePixelX, yellowPoint2UI.y, lineEndDotWidth / 2.f, mPaintYellow);
    }

    // 720分辨率的需求, 配置参数要转换成1080P
    private int convert1080to720(int x1080P){
        // Multiplying in float and then truncating turns 550 into 366.
        float x = x1080P;
        x = x * 1280/1920;
        return (int)x;
    }

    private int convert720to1080(int x720P){
        float x = x720P;
        x = x * 1920/1280;
        return (int)x;
    }

    // 显示坐标转换 图片 --> view
    private float getDrawDimension(int imageDimension, int uiDimension, int drawDimension) {
        // 1.0f forces float arithmetic. With image 1920 and view 960, 550 maps to 275.0.
        return 1.0f * uiDimension * drawDimension / imageDimension;
    }

    // 显示坐标转换   view -->  图片
    private int getImageDimension(int imageDimension, int uiDimension, float drawDimension) {
        // This is the inverse of getDrawDimension, truncated to an int, so 275 maps back to 550.
        return (int)( 1.0f * drawDimension * imageDimension / uiDimension );
    }

}
