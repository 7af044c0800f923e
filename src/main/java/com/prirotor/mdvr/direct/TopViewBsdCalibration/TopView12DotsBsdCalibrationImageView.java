/*
 * Draws a still frame stretched over the view and lets the user drag twelve handles, held as three
 * lists A, B and C of four points each and joined into a lattice. setImagePath decodes the frame
 * and records its pixel size, posting a resolution error over EventBus when the width is neither
 * 1280 nor 1920. initData turns the entity's image-pixel points into square touch boxes in view
 * pixels. Touches move those boxes and onDraw connects their centres. getEntityResult maps the
 * centres back into image pixels on the same entity. Both directions scale each axis by
 * viewWidth/imageWidth, so the vertical mapping holds only while the view keeps the image's aspect
 * ratio.
 */
package com.prirotor.mdvr.direct.TopViewBsdCalibration;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import com.seldetor.video.entity.MessageEvent;
import com.socks.library.KLog;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.c34Calibration.HashRectF;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class TopView12DotsBsdCalibrationImageView extends AppCompatImageView {
    /**
     * Half the side of each touch box: a touch within 55 view pixels of a centre on both axes
     * selects it, and a dragged box is rebuilt 55 pixels each way around the finger.
     */
    private static final int HALF_RECT_SIZE = 55;
    private static final int lineWidth = 6;
    /**
     * Stroke width of the dot paints; with round caps, drawPoint makes a filled dot about 26
     * pixels across.
     */
    private static final int lineWidthSelect = 26;
    private static final int DEFAULT_HORIZONTAL_MARGIN = 200;
    private static final int DEFAULT_VERTICAL_MARGIN_HALF = HALF_RECT_SIZE + 25;
    private static final int text_above = 20;

    private Paint mPaintRed;
    private Paint mPaintGreen;
    private Paint mPaintText;
    private Paint mPaintYellow;
    private Paint mPaintYellowDot;
    private Paint mPaintGreenDot;
    private Paint mPaintRedDot;
    private Toast mToast;

    // 图片的原始宽高
    private int imageWidth = 1280;
    /**
     * Defaults used until a bitmap decodes; the activity reads them for the aspect ratio even when
     * decoding fails.
     */
    private int imageHeight = 720;
    // control view size
    private int viewWidth;
    /**
     * Only the touch clamp reads viewHeight; coordinate mapping uses viewWidth alone.
     */
    private int viewHeight;

    // all rect
    private ArrayList<HashRectF> mADotsList = new ArrayList<>();
    private ArrayList<HashRectF> mBDotsList = new ArrayList<>();
    private ArrayList<HashRectF> mCDotsList = new ArrayList<>();
    /**
     * Holds the same box objects as the A, B and C lists, in that order, so a box found and moved
     * through it also moves in its own list.
     */
    private ArrayList<HashRectF> mAllDotsList = new ArrayList<>();
    /**
     * Indexed by position i within each list: 0 green, 1 yellow, 2 and 3 red, so the i-th points
     * of A, B and C share a colour; the line list follows the same order.
     */
    private ArrayList<Paint> mDotsPaintList = new ArrayList<>();
    private ArrayList<Paint> mLinesPaintList = new ArrayList<>();

    /**
     * Refers to the box last hit in mAllDotsList; the initial empty box is never moved because
     * touchInRects stays false until a hit.
     */
    HashRectF mSelectedRectF = new HashRectF();
    private Bitmap drawBitmap;
    RectF rectImage;
    /**
     * Set by initData and overwritten in place by getEntityResult; null until points arrive.
     */
    TopViewBsdDotEntity mDotEntity = null;

    public TopView12DotsBsdCalibrationImageView(Context context) {
        this(context, null);
    }

    public TopView12DotsBsdCalibrationImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopView12DotsBsdCalibrationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        // init rect line style
        mPaintRed = new Paint();
        mPaintRed.setColor(Color.RED);
        mPaintRed.setStyle(Paint.Style.STROKE);
        mPaintRed.setAntiAlias(true);
        mPaintRed.setStrokeWidth(lineWidth);

        // Copies keep the red paint's stroke style, anti-aliasing and width, changing only the
        // colour.
        mPaintGreen = new Paint(mPaintRed);
        mPaintGreen.setColor(Color.GREEN);
        mPaintYellow = new Paint(mPaintRed);
        mPaintYellow.setColor(Color.YELLOW);

        // dot paint
        mPaintRedDot  =new Paint(mPaintRed);
        mPaintRedDot.setStrokeWidth(lineWidthSelect);
        mPaintRedDot.setStyle(Paint.Style.FILL);
        mPaintRedDot.setStrokeCap(Paint.Cap.ROUND);
        mPaintGreenDot  =new Paint(mPaintGreen);
        mPaintGreenDot.setStrokeWidth(lineWidthSelect);
        mPaintGreenDot.setStyle(Paint.Style.FILL);
        mPaintGreenDot.setStrokeCap(Paint.Cap.ROUND);
        mPaintYellowDot  =new Paint(mPaintYellow);
        mPaintYellowDot.setStrokeWidth(lineWidthSelect);
        mPaintYellowDot.setStyle(Paint.Style.FILL);
        mPaintYellowDot.setStrokeCap(Paint.Cap.ROUND);

        // init text style
        mPaintText = new TextPaint(mPaintRed);
        mPaintText.setStrokeWidth(3);
        mPaintText.setTextAlign(Paint.Align.CENTER);
        mPaintText.setTextSize(50);
        mPaintText.setStyle(Paint.Style.FILL);

        //init tips style
        mToast = Toast.makeText(getContext(), "", Toast.LENGTH_SHORT);


        mDotsPaintList.add(mPaintGreenDot);
        mDotsPaintList.add(mPaintYellowDot);
        mDotsPaintList.add(mPaintRedDot);
        mDotsPaintList.add(mPaintRedDot);

        mLinesPaintList.add(mPaintGreen);
        mLinesPaintList.add(mPaintYellow);
        mLinesPaintList.add(mPaintRed);
        mLinesPaintList.add(mPaintRed);

    }

    /**
     * An empty path changes nothing. A failed decode leaves drawBitmap null, which makes initData
     * ignore all later points.
     */
    public void setImagePath(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {

            drawBitmap = BitmapFactory.decodeFile(filePath);
            if (drawBitmap == null) {
                return;
            }
            imageWidth = drawBitmap.getWidth();
            imageHeight = drawBitmap.getHeight();
            KLog.e("ai", "TopView12DotsBsdCalibrationImageView.initData()  width = " + imageWidth + " height = " + imageHeight);
            // Other widths post the error and skip the redraw, but the bitmap and its size stay
            // set, so initData still accepts points afterwards.
            if (imageWidth != 1280 && imageWidth != 1920){
                MessageEvent.ResolutionErrorMessage resolutionErrorMessage = new MessageEvent.ResolutionErrorMessage();
                resolutionErrorMessage.setMessage(String.format(getContext().getString(R.string.bsd_resolution_tip), "720p/1080p"));
                EventBus.getDefault().post(resolutionErrorMessage);
                return;
            }
            postInvalidate();
        }
    }

    public void initData(TopViewBsdDotEntity dotEntity, int viewWidth, int viewHeight) {
        // Without a bitmap the lists stay empty and onDraw draws no dots.
        if (null == drawBitmap){
            return;
        }
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        mDotEntity = dotEntity;
        // Cleared so a second load, such as defaults after stored points, replaces the boxes
        // rather than adding to them.
        mADotsList.clear();
        mBDotsList.clear();
        mCDotsList.clear();
        mAllDotsList.clear();
        // Insertion order defines index 0 to 3, which getEntityResult and both paint lists rely
        // on.
        mADotsList.add(makeRectOfViewFromImagePoint(dotEntity.getA1x(), dotEntity.getA1y()));
        mADotsList.add(makeRectOfViewFromImagePoint(dotEntity.getA2x(), dotEntity.getA2y()));
        mADotsList.add(makeRectOfViewFromImagePoint(dotEntity.getA3x(), dotEntity.getA3y()));
        mADotsList.add(makeRectOfViewFromImagePoint(dotEntity.getA4x(), dotEntity.getA4y()));

        mBDotsList.add(makeRectOfViewFromImagePoint(dotEntity.getB1x(), dotEntity.getB1y()));
        mBDotsList.add(makeRectOfViewFromImagePoint(dotEntity.getB2x(), dotEntity.getB2y()));
        mBDotsList.add(makeRectOfViewFromImagePoint(dotEntity.getB3x(), dotEntity.getB3y()));
        mBDotsList.add(makeRectOfViewFromImagePoint(dotEntity.getB4x(), dotEntity.getB4y()));

        mCDotsList.add(makeRectOfViewFromImagePoint(dotEntity.getC1x(), dotEntity.getC1y()));
        mCDotsList.add(makeRectOfViewFromImagePoint(dotEntity.getC2x(), dotEntity.getC2y()));
        mCDotsList.add(makeRectOfViewFromImagePoint(dotEntity.getC3x(), dotEntity.getC3y()));
        mCDotsList.add(makeRectOfViewFromImagePoint(dotEntity.getC4x(), dotEntity.getC4y()));

        mAllDotsList.addAll(mADotsList);
        mAllDotsList.addAll(mBDotsList);
        mAllDotsList.addAll(mCDotsList);

        postInvalidate();


    }

    public TopViewBsdDotEntity getEntityResult() {
        if (null == mDotEntity) {
            return null;
        }

        // Reverses the mapping with the same width ratio on both axes; e.g. imageWidth 1280 and
        // viewWidth 640 turn a centre of (200.5, 150) into (401, 300).
        mDotEntity.setA1x(getImageDimension(imageWidth, viewWidth, mADotsList.get(0).centerX()));
        mDotEntity.setA1y(getImageDimension(imageWidth, viewWidth, mADotsList.get(0).centerY()));

        mDotEntity.setA2x(getImageDimension(imageWidth, viewWidth, mADotsList.get(1).centerX()));
        mDotEntity.setA2y(getImageDimension(imageWidth, viewWidth, mADotsList.get(1).centerY()));

        mDotEntity.setA3x(getImageDimension(imageWidth, viewWidth, mADotsList.get(2).centerX()));
        mDotEntity.setA3y(getImageDimension(imageWidth, viewWidth, mADotsList.get(2).centerY()));

        mDotEntity.setA4x(getImageDimension(imageWidth, viewWidth, mADotsList.get(3).centerX()));
        mDotEntity.setA4y(getImageDimension(imageWidth, viewWidth, mADotsList.get(3).centerY()));

        mDotEntity.setB1x(getImageDimension(imageWidth, viewWidth, mBDotsList.get(0).centerX()));
        mDotEntity.setB1y(getImageDimension(imageWidth, viewWidth, mBDotsList.get(0).centerY()));

        mDotEntity.setB2x(getImageDimension(imageWidth, viewWidth, mBDotsList.get(1).centerX()));
        mDotEntity.setB2y(getImageDimension(imageWidth, viewWidth, mBDotsList.get(1).centerY()));

        mDotEntity.setB3x(getImageDimension(imageWidth, viewWidth, mBDotsList.get(2).centerX()));
        mDotEntity.setB3y(getImageDimension(imageWidth, viewWidth, mBDotsList.get(2).centerY()));

        mDotEntity.setB4x(getImageDimension(imageWidth, viewWidth, mBDotsList.get(3).centerX()));
        mDotEntity.setB4y(getImageDimension(imageWidth, viewWidth, mBDotsList.get(3).centerY()));

        mDotEntity.setC1x(getImageDimension(imageWidth, viewWidth, mCDotsList.get(0).centerX()));
        mDotEntity.setC1y(getImageDimension(imageWidth, viewWidth, mCDotsList.get(0).centerY()));

        mDotEntity.setC2x(getImageDimension(imageWidth, viewWidth, mCDotsList.get(1).centerX()));
        mDotEntity.setC2y(getImageDimension(imageWidth, viewWidth, mCDotsList.get(1).centerY()));

        mDotEntity.setC3x(getImageDimension(imageWidth, viewWidth, mCDotsList.get(2).centerX()));
        mDotEntity.setC3y(getImageDimension(imageWidth, viewWidth, mCDotsList.get(2).centerY()));

        mDotEntity.setC4x(getImageDimension(imageWidth, viewWidth, mCDotsList.get(3).centerX()));
        mDotEntity.setC4y(getImageDimension(imageWidth, viewWidth, mCDotsList.get(3).centerY()));

        return mDotEntity;
    }

    /**
     * E.g. image point (400, 300) with imageWidth 1280 and viewWidth 640 gives centre (200, 150),
     * so left 145, right 255, top 95 and bottom 205.
     */
    private HashRectF makeRectOfViewFromImagePoint(int imageX, int imageY) {
        HashRectF hashRectF = new HashRectF();
        hashRectF.left = getDrawDimension(imageWidth, viewWidth, imageX) - HALF_RECT_SIZE;
        hashRectF.right = getDrawDimension(imageWidth, viewWidth, imageX) + HALF_RECT_SIZE;
        hashRectF.top = getDrawDimension(imageWidth, viewWidth, imageY) - HALF_RECT_SIZE;
        hashRectF.bottom = getDrawDimension(imageWidth, viewWidth, imageY) + HALF_RECT_SIZE;

        return hashRectF;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The measured size is taken once, at the first draw; the bitmap is then stretched into
        // that rectangle on every draw.
        if (null == rectImage) {
            rectImage = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
        if (drawBitmap != null) {
            canvas.drawBitmap(drawBitmap, null, rectImage, mPaintRed);
        }

        // Until initData fills all three lists with four boxes each, only the image is drawn.
        if (null == mADotsList || mADotsList.size() < 4 || null == mBDotsList || mBDotsList.size() < 4|| null == mCDotsList || mCDotsList.size() < 4){
            return;
        }
        // For each index i, A_i–B_i and B_i–C_i are joined, and for i from 0 to 2 each list's i-th
        // point is joined to its (i+1)-th using index i's paint, giving a three-by-four lattice.
        for (int i = 0; i < 4; i++){
            HashRectF A = mADotsList.get(i);
            canvas.drawPoint(A.centerX(), A.centerY(), mDotsPaintList.get(i));
            HashRectF B = mBDotsList.get(i);
            canvas.drawPoint(B.centerX(), B.centerY(), mDotsPaintList.get(i));
            HashRectF C = mCDotsList.get(i);
            canvas.drawPoint(C.centerX(), C.centerY(), mDotsPaintList.get(i));
            canvas.drawLine(A.centerX(), A.centerY(), B.centerX(), B.centerY(), mLinesPaintList.get(i));
            canvas.drawLine(B.centerX(), B.centerY(), C.centerX(), C.centerY(), mLinesPaintList.get(i));
            if (i == 3){
                continue;
            }
            HashRectF Aplus = mADotsList.get(i + 1);
            HashRectF Bplus = mBDotsList.get(i + 1);
            HashRectF Cplus = mCDotsList.get(i + 1);
            canvas.drawLine(A.centerX(), A.centerY(), Aplus.centerX(), Aplus.centerY(), mLinesPaintList.get(i));
            canvas.drawLine(B.centerX(), B.centerY(), Bplus.centerX(), Bplus.centerY(), mLinesPaintList.get(i));
            canvas.drawLine(C.centerX(), C.centerY(), Cplus.centerX(), Cplus.centerY(), mLinesPaintList.get(i));

        }

    }

    boolean touchInRects = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                float y = event.getY();
                // Reset on each press so a touch that misses every box cannot drag the box picked
                // earlier.
                touchInRects = false;
                // Where boxes overlap, the first in A, B, C order that contains the touch wins.
                for (HashRectF hashRectF: mAllDotsList){
                    if (hashRectF.contains(x, y)){
                        mSelectedRectF = hashRectF;
                        postInvalidate();
                        touchInRects = true;
                        break;
                    }
                }
                // Returning true even on a miss keeps this view receiving the move events of the
                // gesture.
                return true;
            }

            case MotionEvent.ACTION_MOVE:
                if (touchInRects) {
                    if (null == mDotEntity){
                        return true;
                    }
                    // Clamps the finger to [0, viewWidth] x [0, viewHeight] so a centre cannot
                    // leave the view; e.g. x = -30 becomes 0, giving a box from -55 to 55.
                    float x = event.getX();
                    //防止滑出屏幕
                    if (x < 0) {
                        x = 0;
                    }
                    if (x > viewWidth) {
                        x = viewWidth;
                    }
                    float y = event.getY();
                    if (y < 0) {
                        y = 0;
                    }
                    if (y > viewHeight) {
                        y = viewHeight;
                    }
                    // mSelectedRectF is the same object held in the lists, so rewriting it moves
                    // that dot for both onDraw and getEntityResult.
                    mSelectedRectF.top = y - HALF_RECT_SIZE;
                    mSelectedRectF.bottom = y + HALF_RECT_SIZE;
                    mSelectedRectF.left = x - HALF_RECT_SIZE;
                    mSelectedRectF.right = x + HALF_RECT_SIZE;
                }

                // Redraws on every move event, even when no box is selected.
                postInvalidate();
                break;
            default:
        }
        return true;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    /**
     * 取得按比例缩放后的值
     * @param realLength
     * @param viewLength
     * @param imageDimension
     * @return
     */
    private float getDrawDimension(int realLength, int viewLength, int imageDimension) {
        // Float result, e.g. image coordinate 400 with realLength 1280 and viewLength 640 gives
        // 200.0.
        return viewLength * 1.0f * imageDimension / realLength;
    }

    /**
     * 获取图片处理结果的宽高
     *
     * @param realLength
     * @param viewLength
     * @param drawDimension
     * @return
     */
    private int getImageDimension(int realLength, int viewLength, float drawDimension) {
        // The int cast truncates toward zero, e.g. 200.7 with realLength 1280 and viewLength 640
        // gives 401.4, then 401.
        return (int) (drawDimension * realLength * 1.0f / viewLength);
    }

}
