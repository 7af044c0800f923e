/*
 * Shows a snapshot bitmap stretched over the whole view and lets the user drag the edges of one or
 * two rectangles drawn on top of it, writing each moved edge back into a HuanweiFunctionArea in
 * image pixels. setImagePath must load a bitmap before initData does anything; initData converts
 * the area's image coordinates to view coordinates and fills mHashMap with rectangle 0 (the
 * LeftUp/RightUp fields) and, unless the count is 1, rectangle 1 (the LeftDown/RightDown fields).
 * On a press, onTouchEvent selects a rectangle; on a move, it asks checkMoveEdge which edge may
 * shift, then updates both the rectangle and the shared area. getTrashRcsArea hands that same area
 * back.
 */
package com.prirotor.mdvr.direct.trash.rcs;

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

import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

public class TrashRcsCalibrationImageView extends AppCompatImageView {
    /**
     * Stroke widths in pixels for unselected and selected rectangles.
     */
    private static final int lineWidth = 6;
    private static final int lineWidthSelect = 16;
    /**
     * Limits used by checkMoveEdge: an edge may not pass the view border (0 px margin), and
     * opposite edges of a rectangle must stay at least 80 view pixels apart.
     */
    private static final int MIN_DISTANCE_TO_IMAGE_EDGE = 0;
    /**
     * Results of checkMoveEdge, naming which edge of the selected rectangle the current move
     * shifts.
     */
    private static final int MOVE_EDGE_NONE = -1;
    private static final int MOVE_EDGE_LEFT = 1;
    private static final int MOVE_EDGE_RIGHT = 2;
    private static final int MOVE_EDGE_TOP = 3;
    private static final int MOVE_EDGE_BOTTOM = 4;
    private static final int MIN_DISTANCE_BETWEEN_EDGE = 80;

    /**
     * Replaced by the decoded bitmap's size in setImagePath; until then the conversions assume
     * 1280 x 720.
     */
    private int imageWidth = 1280;//图片实际宽度 像素
    private int imageHeight = 720;//图片实际高度 像素
    /**
     * Set only by initData and used as the scale for both axes in the coordinate conversions.
     */
    private int viewWidth;//view宽度
    private Toast mToast;

    private Bitmap drawBitmap;
    private Paint mPaintRed;
    private Paint mPaintGrey;
    private Paint mPaintGreySelect;
    private Paint mPaintRedSelect;
    /**
     * Held by reference from initData, so drags change the caller's object directly.
     */
    HuanweiFunctionArea mHuanweiFunctionArea;
    /**
     * Drag origin; it advances only when an edge is actually shifted.
     */
    float startX, startY;
    float currentX, currentY;
    /**
     * A value of 1 means only rectangle 0 is built and getTrashRcsArea zeroes the second set of
     * fields.
     */
    int trashCancount = 0;
    private int moveEdge = MOVE_EDGE_NONE;

    /**
     * Maps each drawn rectangle to its index: 0 for the LeftUp/RightUp fields, 1 for the
     * LeftDown/RightDown fields.
     */
    HashMap<HashRectF, Integer> mHashMap = new HashMap<>();
    /**
     * Rectangle under the finger, or null between gestures; onDraw draws it with the thick red
     * paint.
     */
    HashRectF mRectF;


    public TrashRcsCalibrationImageView(Context context) {
        this(context, null);
    }

    public TrashRcsCalibrationImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the paints and the toast exist before the first onDraw.
     */
    public TrashRcsCalibrationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        mPaintRed = new Paint();
        mPaintRed.setColor(Color.RED);
        mPaintRed.setStyle(Paint.Style.STROKE);
        mPaintRed.setAntiAlias(true);
        mPaintRed.setStrokeWidth(lineWidth);

        // The copies keep the stroke style and antialiasing of the red paint; the select variants
        // differ only in stroke width.
        mPaintGrey = new Paint(mPaintRed);
        mPaintGrey.setColor(Color.GRAY);
        mPaintGrey.setStyle(Paint.Style.STROKE);
        mPaintGrey.setStrokeWidth(lineWidth);

        mPaintGreySelect = new Paint(mPaintGrey);
        mPaintGreySelect.setStrokeWidth(lineWidthSelect);

        mPaintRedSelect = new Paint(mPaintRed);
        mPaintRedSelect.setStrokeWidth(lineWidthSelect);
        mToast = Toast.makeText(getContext().getApplicationContext(), "", Toast.LENGTH_SHORT);
    }


    /**
     * Decodes the snapshot and adopts its pixel size for all later conversions. An empty path
     * changes nothing. A failed decode leaves drawBitmap null, so initData will then do nothing.
     * If the width is not 1280, a resolution tip is posted on the EventBus and the redraw is
     * skipped, although the bitmap and its size are already stored.
     */
    public void setImagePath(String path) {
        if (!TextUtils.isEmpty(path)) {
            drawBitmap = BitmapFactory.decodeFile(path);
            if (drawBitmap == null) {
                return;
            }
            imageWidth = drawBitmap.getWidth();
            imageHeight = drawBitmap.getHeight();
            KLog.e("ai", "BSDCalibrationImageView.initData()  width = " + imageWidth + " height = " + imageHeight);
            if (imageWidth != 1280) {
                MessageEvent.BSDmessage message = new MessageEvent.BSDmessage();
                message.setMessage(getContext().getString(R.string.c34_resolution_tip));
                EventBus.getDefault().post(message);
                return;
            }
            postInvalidate();
        }
    }

    /**
     * Rebuilds the rectangles from the area's image-pixel coordinates, discarding the old ones.
     * Example with image 1280 and view 640: LeftUpX 200 becomes left 100.0. A count of 1 adds only
     * rectangle 0; any other count also adds rectangle 1.
     */
    public void initData(HuanweiFunctionArea functionArea, int viewWidth, int measuredHeight, int mTrashCanCount) {
        if (drawBitmap == null)
            return;
        this.viewWidth = viewWidth;
        mHashMap.clear();
        this.mHuanweiFunctionArea = functionArea;
        this.trashCancount = mTrashCanCount;
        HashRectF mRectF1 = new HashRectF();
        mRectF1.left = getDrawDimension(imageWidth, viewWidth, functionArea.getLeftUpX());
        mRectF1.top = getDrawDimension(imageWidth, viewWidth, functionArea.getLeftUpY());
        mRectF1.right = getDrawDimension(imageWidth, viewWidth, functionArea.getRightUpX());
        mRectF1.bottom = getDrawDimension(imageWidth, viewWidth, functionArea.getRightUpY());
        mRectF1.hash = (int) (mRectF1.hashCode() + Math.random() * 10);
        mHashMap.put(mRectF1, 0);
        if (mTrashCanCount == 1) {
            postInvalidate();
            return;
        }
        HashRectF mRectF2 = new HashRectF();
        mRectF2.left = getDrawDimension(imageWidth, viewWidth, functionArea.getLeftDownX());
        mRectF2.top = getDrawDimension(imageWidth, viewWidth, functionArea.getLeftDownY());
        mRectF2.right = getDrawDimension(imageWidth, viewWidth, functionArea.getRightDownX());
        mRectF2.bottom = getDrawDimension(imageWidth, viewWidth, functionArea.getRightDownY());
        mRectF2.hash = (int) (mRectF2.hashCode() + Math.random() * 10);
        mHashMap.put(mRectF2, 1);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bitmap fills the full measured size, while rectangle coordinates are scaled by
        // viewWidth / imageWidth on both axes.
        RectF rectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        if (drawBitmap != null)
            canvas.drawBitmap(drawBitmap, null, rectF, mPaintRed);
        // Entries with a null index are skipped; the rectangle equal to mRectF gets the thick red
        // stroke.
        for (RectF key : mHashMap.keySet()) {
            if (mHashMap.get(key) == null)
                continue;
            if (key.equals(mRectF))
                canvas.drawRect(key, mPaintRedSelect);
            else
                canvas.drawRect(key, mPaintRed);
        }
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int key;
        switch (event.getAction()) {
            // Selects the first rectangle that contains the press point, so map iteration order
            // decides between overlapping rectangles. A press outside every rectangle leaves
            // mRectF unchanged, which is null after ACTION_UP.
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                for (HashRectF hashRectF : mHashMap.keySet()) {
                    boolean contains = hashRectF.contains(startX, startY);
                    if (contains) {
                        mRectF = hashRectF;
                        postInvalidate();
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves with no selected rectangle are consumed and ignored.
                if (mRectF == null)
                    return true;
                // Index 0 or 1 chooses which set of area fields receives the new edge.
                key = mHashMap.get(mRectF);
                currentX = event.getX();
                currentY = event.getY();
                int moveEdge = checkMoveEdge();
                switch (moveEdge) {
                    case MOVE_EDGE_LEFT:
                        // The view-space edge jumps to the finger and its image-space value is
                        // written back. For example, with view 640 and image 1280, an edge at
                        // 130.7 px is stored as 261 after truncation.
                        mRectF.left = currentX;
                        int left = getImageDimension(imageWidth, viewWidth, mRectF.left);
                        int width = getImageDimension(imageWidth, viewWidth, mRectF.width());
                        if (key == 0) {
                            mHuanweiFunctionArea.setLeftUpX(left);
                        } else if (key == 1) {
                            mHuanweiFunctionArea.setLeftDownX(left);
                        }
                        break;
                    case MOVE_EDGE_RIGHT:
                        mRectF.right = currentX;
                        int right = getImageDimension(imageWidth, viewWidth, mRectF.right);
                        if (key == 0) {
                            mHuanweiFunctionArea.setRightUpX(right);
                        } else if (key == 1) {
                            mHuanweiFunctionArea.setRightDownX(right);
                        }
                        break;
                    case MOVE_EDGE_TOP:
                        mRectF.top = currentY;
                        int up = getImageDimension(imageWidth, viewWidth, mRectF.top);
                        if (key == 0) {
                            mHuanweiFunctionArea.setLeftUpY(up);
                        } else if (key == 1) {
                            mHuanweiFunctionArea.setLeftDownY(up);
                        }
                        break;
                    case MOVE_EDGE_BOTTOM:
                        mRectF.bottom = currentY;
                        int down = getImageDimension(imageWidth, viewWidth, mRectF.bottom);
                        if (key == 0) {
                            mHuanweiFunctionArea.setRightUpY(down);
                        } else if (key == 1) {
                            mHuanweiFunctionArea.setRightDownY(down);
                        }
                        break;
                }
                // The origin advances only after an accepted move, so rejected small moves add up
                // until one passes checkMoveEdge.
                if (moveEdge != MOVE_EDGE_NONE) {
                    startX = currentX;
                    startY = currentY;
                }

                postInvalidate();

                break;
            case MotionEvent.ACTION_UP:
                // Ending the gesture drops the selection, so the next press must pick a rectangle
                // again.
                mRectF = null;
                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture.
        return true;
    }

    /**
     * Picks at most one edge to shift, using the movement since startX/startY. The dominant axis
     * chooses horizontal or vertical edges. The origin must lie within one sixth of the
     * rectangle's smaller side from an edge, and the nearer edge wins. Example: a rectangle
     * spanning 100..400 and 200 high gives 33.3 px; an origin at x=110 moving to x=130 with dy 5
     * picks LEFT, since 10 < 33.3 and 400 - 130 = 270 ≥ 80.
     */
    private int checkMoveEdge() {
        float offsetX = currentX - startX;
        float offsetY = currentY - startY;

        int moveEdge = MOVE_EDGE_NONE;

        float sensitiveDistance = Math.min(mRectF.width(), mRectF.height()) / 6;
        // Equal offsets, including no movement at all, fall to the vertical branch.
        if (Math.abs(offsetX) - Math.abs(offsetY) > 0) {
            float distToLeft = Math.abs(startX - mRectF.left);
            float distToRight = Math.abs(startX - mRectF.right);
            if (distToLeft > sensitiveDistance && distToRight > sensitiveDistance) {
                return MOVE_EDGE_NONE;
            }

            // Once an edge has moved, startX equals that edge, so continued dragging keeps its
            // distance at zero and the same edge stays chosen.
            if (distToLeft < distToRight) {
                moveEdge = MOVE_EDGE_LEFT;
                // A left edge beyond the view's left border is refused, and so is one that would
                // come within 80 px of the right edge.
                if (currentX < MIN_DISTANCE_TO_IMAGE_EDGE) {
                    moveEdge = MOVE_EDGE_NONE;
                }

                if ((mRectF.right - currentX) < MIN_DISTANCE_BETWEEN_EDGE) {
                    return MOVE_EDGE_NONE;
                }
            } else {
                moveEdge = MOVE_EDGE_RIGHT;
                // A right edge beyond the view's width is refused, and so is one that would come
                // within 80 px of the left edge.
                if ((getWidth() - currentX) < MIN_DISTANCE_TO_IMAGE_EDGE) {
                    moveEdge = MOVE_EDGE_NONE;
                }

                if ((currentX - mRectF.left) < MIN_DISTANCE_BETWEEN_EDGE) {
                    return MOVE_EDGE_NONE;
                }
            }
        } else {
            float distToTop = Math.abs(startY - mRectF.top);
            float distToBottom = Math.abs(startY - mRectF.bottom);
            if (distToTop > sensitiveDistance && distToBottom > sensitiveDistance) {
                return MOVE_EDGE_NONE;
            }

            // The top and bottom edges follow the same rules as left and right, against the view's
            // height and the 80 px gap.
            if (distToTop < distToBottom) {
                moveEdge = MOVE_EDGE_TOP;
                if (currentY < MIN_DISTANCE_TO_IMAGE_EDGE) {
                    moveEdge = MOVE_EDGE_NONE;
                }

                if (mRectF.bottom - currentY < MIN_DISTANCE_BETWEEN_EDGE) {
                    return MOVE_EDGE_NONE;
                }
            } else {
                moveEdge = MOVE_EDGE_BOTTOM;
                if (getHeight() - currentY < MIN_DISTANCE_TO_IMAGE_EDGE) {
                    moveEdge = MOVE_EDGE_NONE;
                }
                if (currentY - mRectF.top < MIN_DISTANCE_BETWEEN_EDGE) {
                    return MOVE_EDGE_NONE;
                }
            }
        }

        return moveEdge;
    }

    /**
     * Returns the same area object the view edits, after zeroing its four second-rectangle fields
     * when there is one can. initData must have run first to set the area.
     */
    public HuanweiFunctionArea getTrashRcsArea() {
        if (trashCancount == 1) {
            mHuanweiFunctionArea.setLeftDownX(0);
            mHuanweiFunctionArea.setLeftDownY(0);
            mHuanweiFunctionArea.setRightDownX(0);
            mHuanweiFunctionArea.setRightDownY(0);
        }
        return mHuanweiFunctionArea;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    /**
     * 将图片坐标尺寸转换为绘制坐标
     */
    private float getDrawDimension(int imageWidth, int viewWidth, int point) {
       // Image pixels to view pixels, e.g. 200 * 640 / 1280 = 100.0.
       return point * 1f * viewWidth / imageWidth;
    }

    /**
     * 将绘制坐标转换为图片坐标尺寸
     */
    private int getImageDimension(int imageWidth, int viewWidth, float point) {
        // View pixels to image pixels, truncated toward zero by the int cast.
        return (int) (point * imageWidth * 1f / viewWidth);
    }

}
