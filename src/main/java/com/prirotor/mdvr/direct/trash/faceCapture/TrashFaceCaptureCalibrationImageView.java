/*
 * Draws a bitmap stretched to fill the view and an editable rectangle on top, and maps that
 * rectangle between view pixels and image pixels. setImagePath loads the bitmap and records its
 * size. initData then takes the area object, fills in a default square if needed, and converts its
 * corners to view coordinates. Touch moves drag one edge at a time, and each accepted move writes
 * the new position back into the same area object in image pixels. Conversions use the width ratio
 * between image and view for both axes.
 */
package com.prirotor.mdvr.direct.trash.faceCapture;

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
import com.prirotor.mdvr.direct.c34Calibration.HashRectF;
import com.prirotor.mdvr.direct.trash.HuanweiFunctionArea;

import org.greenrobot.eventbus.EventBus;

public class TrashFaceCaptureCalibrationImageView extends AppCompatImageView {


    public TrashFaceCaptureCalibrationImageView(Context context) {
        this(context, null);
    }

    public TrashFaceCaptureCalibrationImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrashFaceCaptureCalibrationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Builds the outline paints and a reusable toast; only mPaintRed is used in drawing.
     */
    private void initPaint() {
        mPaintRed = new Paint();
        mPaintRed.setColor(Color.RED);
        mPaintRed.setStyle(Paint.Style.STROKE);
        mPaintRed.setAntiAlias(true);
        mPaintRed.setStrokeWidth(lineWidth);
        mPaintGrey = new Paint(mPaintRed);
        mPaintGrey.setColor(Color.GRAY);
        mPaintGrey.setStyle(Paint.Style.STROKE);
        mPaintGrey.setStrokeWidth(lineWidth);
        mPaintGreySelect = new Paint(mPaintGrey);
        mPaintGreySelect.setStrokeWidth(lineWidthSelect);
        mPaintRedSelect = new Paint(mPaintRed);
        mPaintRedSelect.setStrokeWidth(lineWidthSelect);

        mToast = Toast.makeText(getContext(), "", Toast.LENGTH_SHORT);
    }

    private Paint mPaintRed;
    private Paint mPaintGrey;
    private Paint mPaintGreySelect;
    private Paint mPaintRedSelect;


    private Bitmap drawBitmap;


    /**
     * Defaults of 1280×720 apply until a bitmap decodes; setImagePath overwrites them with the
     * real size.
     */
    private int imageWidth = 1280;
    private int imageHeight = 720;
    private Toast mToast;


    public void setImagePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // Returns null when the file is missing or cannot be decoded, which leaves the previous
        // bitmap and size untouched.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return;
        }
        drawBitmap = bitmap;
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();

        KLog.e("ai", "BSDCalibrationImageView.initData()  width = " + imageWidth + " height = " + imageHeight);
        // For any width other than 1280, the bitmap stays loaded but a resolution tip is posted on
        // the event bus and no redraw is requested here.
        if (imageWidth != 1280) {
            MessageEvent.BSDmessage msg = new MessageEvent.BSDmessage();
            msg.setMessage(getContext().getString(R.string.c34_resolution_tip));
            EventBus.getDefault().post(msg);

            return;
        }
        //刷新页面
        postInvalidate();
    }


    public void initData(HuanweiFunctionArea trashRcsArea, int viewWidth) {
        if (drawBitmap == null) {
            return;
        }
        // A zero in any of these four coordinates counts as unset. Example: a 1280×720 image gives
        // centre (640,360) and a 400×400 square with left 440, top 160, right 840, bottom 560.
        if (trashRcsArea.getRightDownX() == 0 || trashRcsArea.getRightUpX() == 0 || trashRcsArea.getLeftDownY() == 0 || trashRcsArea.getRightDownY() == 0) {
            int centerX = getImageWidth() / 2;
            int centerY = getImageHeight() / 2;
            int dense = 200;
            trashRcsArea.setLeftUpX(centerX - dense);
            trashRcsArea.setLeftUpY(centerY - dense);

            trashRcsArea.setRightUpX(centerX + dense);
            trashRcsArea.setRightUpY(centerY - dense);

            trashRcsArea.setLeftDownX(centerX - dense);
            trashRcsArea.setLeftDownY(centerY + dense);

            trashRcsArea.setRightDownX(centerX + dense);
            trashRcsArea.setRightDownY(centerY + dense);
        }
        this.viewWidth = viewWidth;
        // The reference is kept, not copied, so later drags mutate the object the activity reads
        // back through getTrashRcsArea.
        this.mHuanweiFunctionArea = trashRcsArea;
        mRectF = new HashRectF();

        // Example: image width 1280 and view width 640 map image x 440 to view x 220. Top and
        // bottom are scaled by this same width ratio.
        this.mRectF.left = getDrawDimension(imageWidth, viewWidth, trashRcsArea.getLeftUpX());
        this.mRectF.top = getDrawDimension(imageWidth, viewWidth, trashRcsArea.getLeftUpY());

        this.mRectF.right = getDrawDimension(imageWidth, viewWidth, trashRcsArea.getRightDownX());
        this.mRectF.bottom = getDrawDimension(imageWidth, viewWidth, trashRcsArea.getRightDownY());
        mRectF.hash = (int) (mRectF.hashCode() + Math.random() * 10);

        //刷新页面
        postInvalidate();
    }

    int viewWidth;
    HuanweiFunctionArea mHuanweiFunctionArea;
    HashRectF mRectF;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bitmap is stretched to the view's full bounds, so its aspect ratio follows the view.
        RectF imageRectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        if (drawBitmap != null) {
            //显示图片时，分辨率要变成imageview的宽高，图片会拉伸
            canvas.drawBitmap(drawBitmap, null, imageRectF, mPaintRed);
        }

        if (mRectF != null) {
            canvas.drawRect(mRectF, mPaintRed);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start point anchors both the drag direction and the choice of edge in
                // checkMoveEdge.
                startX = event.getX();
                startY = event.getY();

                break;
            case MotionEvent.ACTION_MOVE:
                if (mRectF == null) {
                    break;
                }

                currentX = event.getX();
                currentY = event.getY();
                int moveEdge = checkMoveEdge();


                switch (moveEdge) {
                    case MOVE_EDGE_LEFT:
                        // The view edge follows the finger, and its image x, scaled back by the
                        // width ratio, is written to both left corners so the shape stays an
                        // axis-aligned rectangle.
                        mRectF.left = currentX;
                        int imageX = getImageDimension(imageWidth, viewWidth, mRectF.left);
                        getImageDimension(imageWidth, viewWidth, mRectF.width());

                        mHuanweiFunctionArea.setLeftUpX(imageX);
                        mHuanweiFunctionArea.setLeftDownX(imageX);
                        break;
                    case MOVE_EDGE_RIGHT:
                        mRectF.right = currentX;
                        int imageX1 = getImageDimension(imageWidth, viewWidth, mRectF.right);

                        mHuanweiFunctionArea.setRightUpX(imageX1);
                        mHuanweiFunctionArea.setRightDownX(imageX1);

                        break;
                    case MOVE_EDGE_TOP:
                        mRectF.top = currentY;
                        int imageY = getImageDimension(imageWidth, viewWidth, mRectF.top);

                        mHuanweiFunctionArea.setLeftUpY(imageY);
                        mHuanweiFunctionArea.setRightUpY(imageY);

                        break;
                    case MOVE_EDGE_BOTTOM:
                        mRectF.bottom = currentY;
                        int imageY1 = getImageDimension(imageWidth, viewWidth, mRectF.bottom);

                        mHuanweiFunctionArea.setLeftDownY(imageY1);
                        mHuanweiFunctionArea.setRightDownY(imageY1);
                        break;
                    default:
                        break;
                }
                // The anchor advances only after an accepted move, so the next move is measured
                // from the edge's new position. A rejected move keeps the old anchor near that
                // edge.
                if (moveEdge != MOVE_EDGE_NONE) {
                    startX = currentX;
                    startY = currentY;
                }
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                isSelected = false;
                break;
        }
        return true;
    }


    private static final int MOVE_EDGE_NONE = -1;
    private static final int MOVE_EDGE_LEFT = 1;
    private static final int MOVE_EDGE_RIGHT = 2;
    private static final int MOVE_EDGE_TOP = 3;
    private static final int MOVE_EDGE_BOTTOM = 4;

    /**
     * 区域框线宽
     */
    private static final int lineWidth = 6;
    /**
     * 框选中线宽
     */
    private static final int lineWidthSelect = 16;
    /**
     * 线段之间最小可用间距
     */
    private static final int MIN_DISTANCE_BETWEEN_EDGE = 80;
    /**
     * 线段最小可用边距左 上 右 下
     */
    private static final int MIN_DISTANCE_TO_IMAGE_EDGE = 80;


    boolean isSelected = false;
    float currentX;
    float currentY;
    float startX;
    float startY;

    private int moveEdge = MOVE_EDGE_NONE;

    /**
     * The axis with the larger finger movement decides which pair of edges is considered, and ties
     * go to the vertical pair. An edge is picked only when the start point lies within a sixth of
     * the rectangle's smaller side from it, and the nearer edge wins. Example: a 200×100 rectangle
     * gives a threshold of about 16.7 px. A move is rejected when it would bring the edge within
     * 80 px of the view border or of the opposite edge.
     */
    private int checkMoveEdge() {
        int moveEdge = MOVE_EDGE_NONE;
        float disX = currentX - startX;
        float disY = currentY - startY;
        float distanceHorizontal = Math.min(mRectF.width(), mRectF.height()) / 6f;
        float v = Math.abs(disX) - Math.abs(disY);
        if (v > 0) {
            float leftDistance = Math.abs(startX - mRectF.left);
            float rightDistance = Math.abs(startX - mRectF.right);
            if (leftDistance <= distanceHorizontal || rightDistance <= distanceHorizontal) {//距离在框宽高较小值的1/6以内
                if (leftDistance < rightDistance) {
                    //left
                    moveEdge = MOVE_EDGE_LEFT;
                    if (currentX < MIN_DISTANCE_TO_IMAGE_EDGE) {
                        moveEdge = MOVE_EDGE_NONE;
                    } else if (mRectF.right - currentX < MIN_DISTANCE_BETWEEN_EDGE) {
                        moveEdge = MOVE_EDGE_NONE;
                    }
                } else {
                    //right
                    moveEdge = MOVE_EDGE_RIGHT;
                    if (getWidth() - currentX < MIN_DISTANCE_TO_IMAGE_EDGE) {
                        moveEdge = MOVE_EDGE_NONE;
                    } else if (currentX - mRectF.left < MIN_DISTANCE_BETWEEN_EDGE) {
                        moveEdge = MOVE_EDGE_NONE;
                    }
                }
            }
        } else {
            //y
            float topDistance = Math.abs(startY - mRectF.top);
            float bottomDistance = Math.abs(startY - mRectF.bottom);
            if (topDistance <= distanceHorizontal || bottomDistance <= distanceHorizontal) {//距离在框宽高较小值的1/6以内
                if (topDistance < bottomDistance) {
                    //top
                    moveEdge = MOVE_EDGE_TOP;
                    if (currentY < MIN_DISTANCE_TO_IMAGE_EDGE) {
                        moveEdge = MOVE_EDGE_NONE;
                    } else if (mRectF.bottom - currentY < MIN_DISTANCE_BETWEEN_EDGE) {
                        moveEdge = MOVE_EDGE_NONE;
                    }
                } else {
                    //bottom
                    moveEdge = MOVE_EDGE_BOTTOM;
                    if (getHeight() - currentY < MIN_DISTANCE_TO_IMAGE_EDGE) {
                        moveEdge = MOVE_EDGE_NONE;
                    }
                    if (currentY - mRectF.top < MIN_DISTANCE_BETWEEN_EDGE) {
                        moveEdge = MOVE_EDGE_NONE;
                    }
                }
            }
        }
        return moveEdge;
    }


    private float getDrawDimension(int imageLength, int viewLength, int dimensionInImage) {
        // Image pixels to view pixels: viewLength × value / imageLength, computed in float.
        return (float) 1 * viewLength * dimensionInImage / imageLength;
    }

    private int getImageDimension(int imageLength, int viewLength, float dimensionInView) {
        // View pixels to image pixels, truncated toward zero. Example: 220 in a 640-wide view of a
        // 1280-wide image gives 440.
        return (int) (dimensionInView * imageLength * (float) 1 / viewLength);
    }


    public HuanweiFunctionArea getTrashRcsArea() {
        // Returns the live area object being edited, or null before initData has run.
        return mHuanweiFunctionArea;
    }


    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

}
