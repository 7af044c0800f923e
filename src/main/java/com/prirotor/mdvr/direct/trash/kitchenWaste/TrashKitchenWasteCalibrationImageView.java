/*
 * A custom image view that draws the loaded bitmap stretched over the view, places up to two red
 * rectangles on it, and lets the user resize one rectangle by dragging its edges. Coordinates
 * exist in two forms: the CalibrationArea holds image pixels and mRectF1/mRectF2 hold view pixels.
 * One factor, view width over image width, converts between them. initData builds the view
 * rectangles from the area. onTouchEvent selects a rectangle on touch-down; on each move,
 * checkMoveEdge picks the edge, the view rectangle moves, and the matching area field is
 * rewritten. getCalibrationArea returns that same edited object for saving.
 */
package com.prirotor.mdvr.direct.trash.kitchenWaste;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import com.seldetor.video.entity.MessageEvent;
import com.socks.library.KLog;
import com.prirotor.mdvr.direct.DotsCalibration.CalibrationArea;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.c34Calibration.HashRectF;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class TrashKitchenWasteCalibrationImageView extends AppCompatImageView {

    /**
     * 0 keeps a dragged edge inside the view bounds. MIN_DISTANCE_BETWEEN_EDGE keeps opposite
     * edges at least 80 view pixels apart.
     */
    private static final int MIN_DISTANCE_TO_IMAGE_EDGE = 0;
    private static final int MOVE_EDGE_NONE  = -1;

    private static final int MOVE_EDGE_LEFT = 1;
    private static final int MOVE_EDGE_RIGHT = 2;
    private static final int MOVE_EDGE_TOP = 3;
    private static final int MOVE_EDGE_BOTTOM = 4;
    private static final int MIN_DISTANCE_BETWEEN_EDGE = 80;

    private Toast mToast;
    private Paint mPaintRed;
    private Paint mPaintGrey;
    private Paint mPaintGreySelect;
    private Paint mPaintRedSelect;
    private Paint mPaintRedText;
    private static final int lineWidth = 6;
    private static final int lineWidthSelect = 16;
    private Bitmap drawBitmap;
    /**
     * The image size is used for all scaling and is replaced once a bitmap decodes.
     */
    private int imageWidth=1280;
    private int imageHeight=720;
    private int viewWidth;
    private int moveEdge = MOVE_EDGE_NONE;
    float currentX,currentY,startX,startY;
    int trashCancount =0;
    HashRectF mRectF1 = new HashRectF();
    HashRectF mRectF2 = new HashRectF();
    /**
     * Once touched, mSelectedRectF is the very object mRectF1 or mRectF2, so moving its edges
     * moves that rectangle.
     */
    HashRectF mSelectedRectF = new HashRectF();
    int mSelectedRectFIndex=0;
    CalibrationArea mCalibrationArea=null;
    boolean isDrawArea1=false;
    boolean isDrawArea2=false;

    public TrashKitchenWasteCalibrationImageView(Context context) {
        this(context,null);
    }

    public TrashKitchenWasteCalibrationImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TrashKitchenWasteCalibrationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        mPaintRed = new Paint();
        mPaintRed.setColor(Color.RED);
        mPaintRed.setStyle(Paint.Style.STROKE);
        mPaintRed.setAntiAlias(true);
        mPaintRed.setStrokeWidth(lineWidth);

        mPaintRedText = new Paint();
        mPaintRedText.setColor(Color.RED);
        mPaintRedText.setStyle(Paint.Style.FILL);
        mPaintRedText.setAntiAlias(true);
        mPaintRedText.setStrokeWidth(lineWidth);
        mPaintRedText.setTextSize(46);

        mPaintGrey = new Paint(mPaintRed);
        mPaintGrey.setColor(Color.GRAY);
        mPaintGrey.setStyle(Paint.Style.STROKE);
        mPaintGrey.setStrokeWidth(lineWidth);

        mPaintGreySelect= new Paint(mPaintGrey);
        mPaintGreySelect.setStrokeWidth(lineWidthSelect);

        mPaintRedSelect= new Paint(mPaintRed);
        mPaintRedSelect.setStrokeWidth(lineWidthSelect);
        mToast=Toast.makeText(getContext().getApplicationContext(),"",Toast.LENGTH_SHORT);
    }

    /**
     * An empty path or an undecodable file leaves the state unchanged. A decoded width of 1920 or
     * 1080 triggers a redraw. Any other width keeps the bitmap but posts an EventBus message with
     * the resolution tip formatted with "1080p".
     */
    public void setImagePath(String imagePath){
        if(!TextUtils.isEmpty(imagePath)){
            drawBitmap= BitmapFactory.decodeFile(imagePath);
            if(drawBitmap==null)return;
            imageWidth=drawBitmap.getWidth();
            imageHeight=drawBitmap.getHeight();
            KLog.e("ai", "BSDCalibrationImageView.initData()  width = " + imageWidth + " height = " + imageHeight);
            if(imageWidth==1920||imageWidth==1080){
                postInvalidate();
            }else {
                MessageEvent.BSDmessage message = new MessageEvent.BSDmessage();
                message.setMessage(String.format(getContext().getString(R.string.bsd_resolution_tip),"1080p"));
                EventBus.getDefault().post(message);
                return;
            }

        }
    }


    /**
     * Returns early without a bitmap, which leaves mCalibrationArea null so save is ignored.
     * Otherwise it replaces both rectangles and the selection, and keeps origin itself so that
     * later drags edit it in place.
     */
    public void initData(CalibrationArea origin, int width,boolean isDrawArea1,boolean isDrawArea2) {
        if(drawBitmap==null)return;
        this.isDrawArea1=isDrawArea1;
        this.isDrawArea2=isDrawArea2;
        viewWidth = getWidth();

        mRectF1 = new HashRectF();
        mRectF2 = new HashRectF();
        mSelectedRectF = new HashRectF();
        mCalibrationArea = origin;
        if(isDrawArea1){
            // no area set yet: use a default one
            if(origin.getLeftUpX()==0&&origin.getLeftUpY()==0&&
                    origin.getRightUpX()==0&&origin.getRightUpY()==0){
                origin.setLeftUpX(50);
                origin.setLeftUpY(imageHeight-450);
                origin.setRightUpX(450);
                origin.setRightUpY(imageHeight-50);
            }
            AreaPoints areaPoint1 = new AreaPoints();
            areaPoint1.mPointLeftTop=new Point(origin.getLeftUpX(),origin.getLeftUpY());
            areaPoint1.mPointRightDown=new Point(origin.getRightUpX(),origin.getRightUpY());
            mRectF1=getHashRectF(width, areaPoint1.mPointLeftTop.x, areaPoint1.mPointLeftTop.y, areaPoint1.mPointRightDown.x, areaPoint1.mPointRightDown.y);
        }

        if(isDrawArea2){

            if(origin.getLeftDownX()==0&&origin.getLeftDownY()==0&&
                    origin.getRightDownX()==0&&origin.getRightDownY()==0){
                origin.setLeftDownX(imageWidth-450);
                origin.setLeftDownY(imageHeight-450);
                origin.setRightDownX(imageWidth-50);
                origin.setRightDownY(imageHeight-50);
            }

            AreaPoints areaPoint2 = new AreaPoints();
            areaPoint2.mPointLeftTop=new Point(origin.getLeftDownX(),origin.getLeftDownY());
            areaPoint2.mPointRightDown=new Point(origin.getRightDownX(),origin.getRightDownY());
            mRectF2=getHashRectF(width, areaPoint2.mPointLeftTop.x, areaPoint2.mPointLeftTop.y, areaPoint2.mPointRightDown.x, areaPoint2.mPointRightDown.y);
        }

        postInvalidate();
    }
    /**
     * Scales all four values by width/imageWidth, y included, which is correct because the
     * activity gives the view the image's aspect ratio. For example, with a 960-wide view and a
     * 1920-wide image, (652,405) becomes (326,202.5). The random term gives rectangles built from
     * equal coordinates different hash values.
     */
    private HashRectF getHashRectF(int width, int left, int top, int right, int bottom) {
        HashRectF hashRectF=new HashRectF();
        hashRectF.left = getDrawDimension(imageWidth, width, left);
        hashRectF.top = getDrawDimension(imageWidth, width, top);
        hashRectF.right = getDrawDimension(imageWidth, width, right);
        hashRectF.bottom = getDrawDimension(imageWidth, width, bottom);
        hashRectF.hash=hashRectF.hashCode()+ new Random().nextInt();
        return hashRectF;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bitmap is stretched into the full measured view bounds.
        RectF rectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        if (drawBitmap != null) {
            canvas.drawBitmap(drawBitmap, null, rectF, mPaintRed);
        }
        if (isDrawArea1) {
            // The selected rectangle is drawn with the 16 px select stroke, and the other with the
            // 6 px stroke.
            if (mRectF1.equals(mSelectedRectF)) {
                canvas.drawRect(mRectF1,mPaintRedSelect);
            } else {
                canvas.drawRect(mRectF1, mPaintRed);
            }
        }
        // The label is centred by moving left by half the text width and moving the baseline down
        // by half the text height. The bounds measured for "1" are reused for "2".
        Rect textBounds=new Rect();
        String text1=String.valueOf(1);
        mPaintRedText.getTextBounds(text1,0,text1.length(),textBounds);
        int textWidth=textBounds.width();
        int textHeight=textBounds.height();
        if (isDrawArea1) canvas.drawText(text1,mRectF1.centerX()-textWidth/2,mRectF1.centerY()+textHeight/2,mPaintRedText);

        if (isDrawArea2) {
            if (mRectF2.equals(mSelectedRectF)) {
                canvas.drawRect(mRectF2,mPaintRedSelect);
            } else {
                canvas.drawRect(mRectF2, mPaintRed);
            }
            canvas.drawText(String.valueOf(2),mRectF2.centerX()-textWidth/2,mRectF2.centerY()+textHeight/2,mPaintRedText);
        }
    }



    /**
     * On touch-down, a point inside both rectangles selects area 2, because that check runs
     * second. A point outside both keeps the previous selection. Returning true on every event
     * keeps the move events arriving.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX= event.getX();
                startY = event.getY();

                if (mRectF1.contains(startX, startY)) {
                    mSelectedRectF=mRectF1;
                    postInvalidate();
                }
                if (mRectF2.contains(startX, startY)){
                    mSelectedRectF=mRectF2;
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:

                currentX = event.getX();
                currentY = event.getY();
                // Decides from the drag so far which edge of the selected rectangle, if any,
                // follows the finger.
                int edge=checkMoveEdge();

                switch (edge) {
                    default:
                        break;
                    case MOVE_EDGE_LEFT:
                        mSelectedRectF.left = currentX;
                        // Converts back to image pixels. For example, with a 960-wide view and a
                        // 1920-wide image, a left edge at 300 becomes 600.
                        int left=getImageDimension(imageWidth, viewWidth, mSelectedRectF.left);
                        int width=getImageDimension(imageWidth, viewWidth, mSelectedRectF.width());
                        // Any selection other than mRectF1 writes the area-2 fields.
                        if(mSelectedRectF==mRectF1)mCalibrationArea.setLeftUpX(left);
                        else mCalibrationArea.setLeftDownX(left);
                        break;
                    case MOVE_EDGE_RIGHT:
                        mSelectedRectF.right = currentX;
                        int right=getImageDimension(imageWidth, viewWidth, mSelectedRectF.right);
                        if(mSelectedRectF==mRectF1) mCalibrationArea.setRightUpX(right);
                        else mCalibrationArea.setRightDownX(right);
                        break;
                    case MOVE_EDGE_TOP:
                        mSelectedRectF.top = currentY;
                        int top=getImageDimension(imageWidth, viewWidth, mSelectedRectF.top);
                        if(mSelectedRectF==mRectF1) mCalibrationArea.setLeftUpY(top);
                        else mCalibrationArea.setLeftDownY(top);
                        break;
                    case MOVE_EDGE_BOTTOM:
                        mSelectedRectF.bottom = currentY;
                        int bottom=getImageDimension(imageWidth, viewWidth, mSelectedRectF.bottom);
                        // The bottom edge is stored in RightUpY for area 1 and in RightDownY for
                        // area 2.
                        if(mSelectedRectF==mRectF1) mCalibrationArea.setRightUpY(bottom);
                        else mCalibrationArea.setRightDownY(bottom);
                        break;
                }
                // The start point advances only when an edge moved, so the next move is measured
                // from the last applied position.
                if (edge != MOVE_EDGE_NONE) {
                    startX=currentX;
                    startY=currentY;
                }
                postInvalidate();
                break;
            default:
                break;
        }

        return true;
    }



    /**
     * The larger of the x and y offsets chooses the axis. The start point must then lie within a
     * sixth of the rectangle's shorter side from one edge on that axis. For a 200x150 rectangle
     * the limit is 25, so a horizontal drag starting 20 px from the left edge moves the left edge.
     * Equal distances choose the right or bottom edge. A move is refused if it would leave the
     * view or bring opposite edges closer than 80 px.
     */
    private int checkMoveEdge() {
        float offsetX = currentX - startX;
        float offsetY = currentY - startY;
        float minDistance = Math.min(mSelectedRectF.width(), mSelectedRectF.height());
        float trashHold = minDistance / 6;
        int result = MOVE_EDGE_NONE;
        if (Math.abs(offsetX) - Math.abs(offsetY) > 0) {
            float distanceLeft = Math.abs(startX - mSelectedRectF.left);
            float distanceRight = Math.abs(startX - mSelectedRectF.right);
            if (distanceLeft <= trashHold || distanceRight <= trashHold) {
                if (distanceLeft < distanceRight) {
                    result = MOVE_EDGE_LEFT;
                    if (currentX < MIN_DISTANCE_TO_IMAGE_EDGE) {
                        result = MOVE_EDGE_NONE;
                    }
                    if(mSelectedRectF.right-currentX<MIN_DISTANCE_BETWEEN_EDGE) result=MOVE_EDGE_NONE;
                } else {
                    result = MOVE_EDGE_RIGHT;
                    if (getWidth() -currentX < MIN_DISTANCE_TO_IMAGE_EDGE) {
                        result = MOVE_EDGE_NONE;
                    }
                    if(currentX-mSelectedRectF.left<MIN_DISTANCE_BETWEEN_EDGE) result=MOVE_EDGE_NONE;
                }
            }
        } else {
            float distanceTop = Math.abs(startY - mSelectedRectF.top);
            float distanceBottom = Math.abs(startY - mSelectedRectF.bottom);
            if (distanceTop <= trashHold || distanceBottom <= trashHold) {
                if (distanceTop < distanceBottom) {
                    result = MOVE_EDGE_TOP;
                    if (currentY < MIN_DISTANCE_TO_IMAGE_EDGE) {
                        result = MOVE_EDGE_NONE;
                    }
                    if(mSelectedRectF.bottom-currentY<MIN_DISTANCE_BETWEEN_EDGE) result=MOVE_EDGE_NONE;
                } else {
                    result = MOVE_EDGE_BOTTOM;
                    if (getHeight() - currentY < MIN_DISTANCE_TO_IMAGE_EDGE) {
                        result = MOVE_EDGE_NONE;
                    }
                    if(currentY-mSelectedRectF.top<MIN_DISTANCE_BETWEEN_EDGE)result=MOVE_EDGE_NONE;
                }
            }
        }

        return result;
    }


    /**
     * Returns the object passed to initData, edited in place by drags, or null before initData has
     * accepted one.
     */
    public CalibrationArea getCalibrationArea(){
        return mCalibrationArea == null ? null:mCalibrationArea;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    /**
     * Converts image pixels to view pixels as a float.
     */
    private float getDrawDimension(int sourceSize, int destSize, int value) {
        return (destSize * 1.0f * value / sourceSize);
    }

    /**
     * Converts view pixels to image pixels, and the cast truncates toward zero.
     */
    private int getImageDimension(int sourceSize, int destSize, float value) {
        return (int) (sourceSize * 1.0f * value / destSize);
    }
    /**
     * Holds one rectangle's two opposite corners in image pixels before they are scaled.
     */
    private class AreaPoints {
        public Point mPointLeftTop;
        public Point mPointRightDown;

        AreaPoints() {
            mPointLeftTop = new Point();
            mPointRightDown = new Point();
        }
    }
}
