/*
 * Provides an image view on which the user drags out two rectangles in turn, a count area and then
 * a detect area that must enclose it, plus a horizontal line that can be dragged or nudged. Touch
 * events update the in-progress corners x1, y1, x2, y2. Those corners are clamped to the view and
 * checked against minimum sizes scaled from a 1920x1080 reference. The host then calls
 * setCountPaintMapStatus to save or discard the current rectangle into a map keyed by rectangle
 * type. onDraw renders from this shared state: saved rectangles, the rectangle being drawn and a
 * centered prompt. Once both areas are saved with non-zero coordinates, touches are ignored until
 * a discard clears the map, and setDrawData can restore both areas scaled from another resolution.
 */
package com.prirotor.mdvr.direct.p3common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.lidroid.xutils.util.LogUtils;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.listener.OnEditListener;
import com.prirotor.mdvr.direct.util.ToastUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class P3EditImageView extends AppCompatImageView {
    /**
     * Direction codes accepted by moveLine: LINEUP moves the line one pixel toward the top,
     * LINEDOWN one pixel toward the bottom.
     */
    public static final int LINEUP = 0;
    public static final int LINEDOWN = 1;

    private Paint mDetectSqurePaint;//绘制纯色矩形画笔
    private Paint mCountSqurePaint;//绘制纯色矩形画笔
    private TextPaint mLinePaint; //绘制直线
    /**
     * Holds at most one saved rectangle per EditRectang key; setCountPaintMapStatus stores a
     * DETECT entry only after a COUNT entry exists.
     */
    private Map<EditRectang, RectangleEntity> mCountPaintMap = new ConcurrentHashMap<>();//已保存的统计、检测区域
    private OnEditListener onEditListener;
    private RectangleEntity mCountRectangle;
    private RectangleEntity mDetectRectangle;
    /**
     * Y position of the movable line in view pixels; it starts at -1, and a touch within 30 px
     * above or below it drags the line instead of drawing a rectangle.
     */
    private float lineY = -1f;
    /**
     * Last touch position, set on down and on each move while dragging, so move deltas are
     * measured from the previous event.
     */
    private float foucsX;
    private float foucsY;
    private Context mContext;
    public boolean isHasSqure = false;  //是否显示方框
    public boolean isShowLine = true; //是否显示直线
    private boolean isSave = false;
    private boolean isShowText = false;
    private boolean isCenter;//是否居中画线
    private String drawText = "";
    private int distanceX = 0; //上次down事件到当前Move事件的X的距离
    private int distanceY = 0; //上次down事件到当前Move事件的Y的距离
    /**
     * Chosen on ACTION_DOWN and read on move and up to decide whether the gesture moves the line
     * or sizes a rectangle.
     */
    private int mDrawMode = -1; //描绘模式：0为描线模式,1为描绘矩形框，2为移动矩形框
    /**
     * Corners of the rectangle being drawn, in view pixels and in any order, so every consumer
     * takes min and max before using them.
     */
    private int x1, y1, x2, y2; //描绘的矩形框的起点坐标，终点坐标
    private boolean isDeleteSqure = false; //短按事件，删除矩形框
    /**
     * Cleared when a drawn detect area fails to enclose the saved count area; onDraw then skips
     * the in-progress rectangles, and the next touch sets it back to true.
     */
    private boolean isContainCount = true; //判断检测区域是否在统计区域中画出
    private boolean tooSmall = false; //描绘矩形框过小
    private volatile int mDetectSqureColorId = Color.RED;//矩形框颜色,默认红色
    private volatile int mCountSqureColorId = Color.BLUE;//矩形框颜色,默认蓝色
    private volatile int lineColorId = Color.RED;//线条颜色，默认红色
    private static final int DRAWSQURE = 1;
    private static final int MOVELINE = 0;
    private static final int MOVESQURE = 2;
    /**
     * Measured size after onMeasure trims it to 16:9; it is the clamp range for judgeRange and the
     * scale base for the minimum sizes.
     */
    private int width;  //当前view宽度
    private int height;  //当前view高度
    private int imageWidth;  //当前imageview实际宽度
    private int imageHeight; //当前imageview实际高度

    /**
     * Minimum sizes are given in 1920x1080 image pixels and converted to view pixels by
     * getWidthOfView and getHeightOfView.
     */
    private static final int DETECT_MIN_WIDTH = 600;//检测区域最小宽度
    private static final int DETECT_MIN_HEIGHT = 400;//检测区域最小高度
    private static final int COUNT_MIN_WIDTH = DETECT_MIN_WIDTH / 3;//统计区域最小宽度
    private static final int COUNT_MIN_HEIGHT = DETECT_MIN_HEIGHT / 4;//统计区域最小高度

    /**
     * Set when a rectangle is discarded, so the next onDraw draws the current corners once with
     * the detect paint; onDraw then clears it.
     */
    private boolean reDraw = false;
    /**
     * Vertical factor from the last setDrawData source height to the view height, exposed through
     * getHeightScan.
     */
    private float heightScan;


    public P3EditImageView(Context context) {
        super(context);
        initPaint(context);
    }

    public P3EditImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // Shrinks whichever side is too long to keep 16:9. For 2000x900 the width becomes 900/9*16
        // = 1600; for 1000x1000 the height becomes 1000/16*9 = 558 because of integer division.
        if ((float) width / height != 16f / 9) {
            if ((float) width / height > 16f / 9) {
                width = height / 9 * 16;
            } else
                height = width / 16 * 9;
            setMeasuredDimension(width, height);
        }
    }

    /**
     * 移动划线位置
     *
     * @param directName 移动方向
     */
    public void moveLine(int directName) {
        // Pulls the line back inside 0..height before stepping, so a line left at -1 or height+1
        // by an earlier step is corrected; this is skipped while the view is not yet measured.
        if (height != 0) {
            if (lineY > height) {
                lineY = height;

            } else if (lineY < 0) {
                lineY = 0;
            }
        }
        if (directName == LINEUP)
            lineY -= 1;
        else if (directName == LINEDOWN)
            lineY += 1;
        postInvalidate();
    }

    private void initPaint(Context context) {
        mContext = context;
        mDetectSqurePaint = new Paint();
        mDetectSqurePaint.setColor(mDetectSqureColorId);
        mDetectSqurePaint.setAntiAlias(true);
        mDetectSqurePaint.setStyle(Paint.Style.STROKE);//设置空心
        mDetectSqurePaint.setStrokeWidth(3f);
        mCountSqurePaint = new Paint();
        mCountSqurePaint.setColor(mCountSqureColorId);
        mCountSqurePaint.setAntiAlias(true);
        mCountSqurePaint.setStyle(Paint.Style.STROKE);//设置空心
        mCountSqurePaint.setStrokeWidth(3f);
        mLinePaint = new TextPaint();
        mLinePaint.setColor(lineColorId);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);//设置空心
        mLinePaint.setStrokeWidth(1f);
        mLinePaint.setTextSize(36);
    }

    /***
     * 1.描绘矩形框,超出边界处理
     * 2.移动矩形框，超出边界处理
     */
    private void judgeRange() {
        // Size before clamping, used in move mode to shift the opposite corner so the rectangle
        // keeps its size: x1=-5 and x2=95 give disX=100, then x1=1 and x2=101.
        int disX = x2 - x1;
        int disY = y2 - y1;
        LogUtils.e("x1=" + x1 + " x2=" + x2 + " y1=" + y1 + " y2=" + y2);
        LogUtils.e("disX=" + disX + " disY=" + disY);
        // Keeps each corner within 1..width-1 and 1..height-1; while drawing, only the offending
        // corner is moved.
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

    /**
     * 保存当前绘制的统计区域或检测区域，未保存时清空所有区域
     */
    public void setCountPaintMapStatus(boolean isSaveSqure) {
        // Which rectangle is being saved depends only on whether a COUNT entry already exists:
        // none means this is the count area, otherwise it is the detect area.
        EditRectang type = EditRectang.COUNT;
        if (mCountPaintMap.get(type) != null) {
            type = EditRectang.DETECT;
            if (isSaveSqure) {
                setShowText(true, getResources().getString(R.string.p3_draw_detect_area));
                postInvalidate();
            }

        }
        // Saving is skipped when the rectangle is below the minimum size. The count rectangle is
        // stored normalized to top-left and bottom-right, then the corners are zeroed so the
        // detect area starts fresh.
        if (type == EditRectang.COUNT && isSaveSqure && !isCountSmall()) {
            mCountRectangle = new RectangleEntity(new RectangleEntity.Point(Math.min(x1, x2), Math.min(y1, y2)), new RectangleEntity.Point(Math.max(x1, x2), Math.max(y1, y2)));
            mCountPaintMap.put(type, mCountRectangle);
            setShowText(true, getResources().getString(R.string.p3_draw_detect_area));
            postInvalidate();
            initCoordinate();
        }
        // The detect corners are not reset here, so they stay available to onDraw and the
        // containment check.
        if (type == EditRectang.DETECT && isSaveSqure && !isDetectSmall()) {
            mDetectRectangle = new RectangleEntity(new RectangleEntity.Point(Math.min(x1, x2), Math.min(y1, y2)), new RectangleEntity.Point(Math.max(x1, x2), Math.max(y1, y2)));
            mCountPaintMap.put(type, mDetectRectangle);
        }
        // Discarding removes both saved rectangles and returns to the first step, prompting for
        // the count area again.
        if (!isSaveSqure) {
            initCoordinate();
            mCountPaintMap.clear();
            isContainCount = true;
            mCountRectangle = null;
            mDetectRectangle = null;
            setShowText(true, getResources().getString(R.string.p3_draw_count_area));
            postInvalidate();
        }
        reDraw = !isSaveSqure;
    }


    private void initCoordinate() {
        x1 = y1 = x2 = y2 = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.e("lake", "ondraw");
        super.onDraw(canvas);
        // With both areas saved, only the stored rectangles are drawn and the prompt text is
        // skipped.
        if (isSaveCompleted()) {
            reDrawCount(canvas);
            reDrawDetect(canvas);
            return;
        }
        // Before a count area is saved, the in-progress rectangle uses the count paint; afterwards
        // the saved count is drawn and the in-progress rectangle uses the detect paint.
        if (!tooSmall && isContainCount) {
            RectF rect;
            if (mCountPaintMap.get(EditRectang.COUNT) == null) {
                rect = new RectF();
                rect.set(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2));
                canvas.drawRect(rect, mCountSqurePaint);
            } else {
                reDrawCount(canvas);
            }
            rect = new RectF();
            // reDraw lets the first frame after a discard draw the zeroed corners with the detect
            // paint before the flag drops.
            if (mCountPaintMap.get(EditRectang.COUNT) != null || reDraw) {
                rect.set(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2));
                canvas.drawRect(rect, mDetectSqurePaint);
                reDraw = false;
            }
        }
        if (mCountPaintMap.get(EditRectang.COUNT) != null) {
            reDrawCount(canvas);
        }
        drawText(canvas);
    }

    private boolean isSaveCompleted() {
        RectangleEntity countRect = mCountPaintMap.get(EditRectang.COUNT);
        RectangleEntity detectRect = mCountPaintMap.get(EditRectang.DETECT);
        // Both entries must be present and at least one of their eight coordinates non-zero, so a
        // pair restored as all zeros does not count as saved.
        return countRect != null && detectRect != null && (countRect.getStartPoint().getX() != 0 || countRect.getStartPoint().getY() != 0 || countRect.getEndPoint().getX() != 0 || countRect.getEndPoint().getY() != 0 ||
                detectRect.getStartPoint().getX() != 0 || detectRect.getStartPoint().getY() != 0 || detectRect.getEndPoint().getX() != 0 || detectRect.getEndPoint().getY() != 0);
    }

    /**
     * Reads the field rather than the map; it is called only after isSaveCompleted has found both
     * map entries, which are stored together with the fields.
     */
    private void reDrawDetect(Canvas canvas) {
        RectF rect = new RectF();
        float disX1 = mDetectRectangle.getStartPoint().getX();
        float disY1 = mDetectRectangle.getStartPoint().getY();
        float disX2 = mDetectRectangle.getEndPoint().getX();
        float disY2 = mDetectRectangle.getEndPoint().getY();
        rect.set(Math.min(disX1, disX2), Math.min(disY1, disY2), Math.max(disX1, disX2), Math.max(disY1, disY2));
        canvas.drawRect(rect, mDetectSqurePaint);

    }

    private void reDrawCount(Canvas canvas) {
        RectF rect = new RectF();
        float disX1 = mCountRectangle.getStartPoint().getX();
        float disY1 = mCountRectangle.getStartPoint().getY();
        float disX2 = mCountRectangle.getEndPoint().getX();
        float disY2 = mCountRectangle.getEndPoint().getY();
        rect.set(Math.min(disX1, disX2), Math.min(disY1, disY2), Math.max(disX1, disX2), Math.max(disY1, disY2));
        canvas.drawRect(rect, mCountSqurePaint);
    }

    private void drawText(Canvas canvas) {
        // reset clears the color set by setSave, so prompt text is always drawn red at size 36
        // whatever the save state.
        mLinePaint.reset();
        if (!isShowText)
            return;
        mLinePaint.setTextSize(36);
        mLinePaint.setColor(Color.RED);
        canvas.save();
        // Moves the origin to the view center, then back by half the laid-out text size so the
        // wrapped text block is centered; the layout width getWidth()-20 leaves 10 px on each
        // side.
        canvas.translate(getWidth() / 2, getHeight() / 2);
        StaticLayout layout = new StaticLayout(
                drawText, mLinePaint,
                getWidth() - 20,
                Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
        canvas.translate(-layout.getWidth() / 2, -layout.getHeight() / 2);
        layout.draw(canvas);
        canvas.restore();
    }

    public void setImageSize(int live_image_view_w, int live_image_view_h) {
        imageWidth = live_image_view_w;
        imageHeight = live_image_view_h;
    }

    public void setCenter(boolean center) {
        isCenter = center;
        //若现在有检测界面，进行初始化
        isHasSqure = false;
        // Puts the line at half the current view height and drops the visible-square flag.
        lineY = getHeight() / 2;
        postInvalidate();
    }

    public void setSave(boolean save) {
        isSave = save;
        // Saved state shows a green detect rectangle and a yellow line; unsaved state shows both
        // red.
        mDetectSqureColorId = isSave ? Color.GREEN : Color.RED;
        lineColorId = isSave ? Color.YELLOW : Color.RED;
        mDetectSqurePaint.setColor(mDetectSqureColorId);
        mLinePaint.setColor(lineColorId);
        postInvalidate();
    }

    public void setShowText(boolean visibility, String s) {
        isShowText = visibility;
        drawText = s;
    }

    public boolean isSave() {
        return isSave;
    }

    public boolean isCenter() {
        return isCenter;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e("lake", "onTouchEvent");
        // Once both areas are saved the view consumes no touches, so editing resumes only after a
        // discard through setCountPaintMapStatus(false) clears the map.
        if (isSaveCompleted())
            return false;
        super.onTouchEvent(event);
        // Every touch event returns the view to the unsaved, red, off-center state before the
        // action is handled.
        lineColorId = Color.RED;
        mDetectSqureColorId = Color.RED;
        mDetectSqurePaint.setColor(mDetectSqureColorId);
        mLinePaint.setColor(lineColorId);
        isContainCount = true;
        isSave = false;
        isCenter = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                fingerDownTime = System.currentTimeMillis();
                isDeleteSqure = false;
                isShowText = false;
                foucsX = event.getX();//按下时候的X轴
                foucsY = event.getY();//按下时候的y轴
                // A down within 30 px of the line grabs it; a down anywhere else starts a new
                // rectangle with both corners at the touch point.
                if (foucsY >= lineY - 30 && foucsY <= lineY + 30) {
                    mDrawMode = MOVELINE;
                } else {
                    if (isHasSqure) {
                        switchXY();
                        mDrawMode = DRAWSQURE;
                        x1 = (int) event.getX();
                        y1 = (int) event.getY();
                        x2 = (int) event.getX();
                        y2 = (int) event.getY();
                    } else {
                        mDrawMode = DRAWSQURE;
                        x1 = (int) event.getX();
                        y1 = (int) event.getY();
                        x2 = (int) event.getX();
                        y2 = (int) event.getY();
                    }
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                distanceX = (int) (event.getX() - foucsX);//移动的距离
                distanceY = (int) (event.getY() - foucsY);//移动的距离
                if (mDrawMode == MOVELINE) {
                    // The line jumps to the finger's Y rather than being offset by the delta.
                    lineY = event.getY();
                    foucsX = event.getX();
                    foucsY = event.getY();
                } else if (mDrawMode == DRAWSQURE) {
                    x2 = (int) event.getX();
                    y2 = (int) event.getY();
                    isDeleteSqure = false;
                    isHasSqure = true;
                    tooSmall = false;
                } else if (mDrawMode == MOVESQURE) {
                    x1 += distanceX;
                    x2 += distanceX;
                    y1 += distanceY;
                    y2 += distanceY;
                    foucsX = event.getX();
                    foucsY = event.getY();
                }
                // Clamping runs after every move, in every mode, before the redraw.
                judgeRange();
                postInvalidate();
            }
            break;
            case MotionEvent.ACTION_UP:
                fingerUpTime = System.currentTimeMillis();
                // A press released within 300 ms counts as a tap; in line mode a tap hides the
                // square.
                if (fingerUpTime - fingerDownTime < 300) {//当前为短按事件
                    isDeleteSqure = true;
                }
                if (mDrawMode == DRAWSQURE) {
                    Log.e("ACTION_UP", "绘制过小");
                    // The first rectangle is judged against the count minimum. Once a count
                    // exists, the new one is judged against the detect minimum and must enclose
                    // the count area; otherwise a toast is shown and the drawing is marked as
                    // outside.
                    if (mCountPaintMap.get(EditRectang.COUNT) == null && isCountSmall()) {
                        tooSmall = true;
                    } else if (mCountPaintMap.get(EditRectang.COUNT) != null) {
                        if (isDetectSmall()) {
                            tooSmall = true;
                        } else {
                            if (!isContainCount()) {
                                ToastUtils.getInstance().showToast(mContext, getResources().getString(R.string.p3_preview_detection_rectangle_beyond));
                                isHasSqure = false;
                                isContainCount = false;
                            } else {
                                isContainCount = true;
                            }
                            postInvalidate();
                        }
                    }
                    // A rectangle that is too small shows a toast and repeats the draw prompt;
                    // otherwise the prompt asks the user to save the current area.
                    if (tooSmall) {
                        ToastUtils.getInstance().showToast(mContext, getResources().getString(R.string.p2_preview_detection_rectangle_too_small));
                        isHasSqure = false;
                        drawRectangTips();
                    } else {
                        saveRectangTips();
                    }
                    postInvalidate();
                } else {
                    if (isDeleteSqure) {
                        isHasSqure = false;
                        postInvalidate();
                    }
                }
                // The listener gets true only when both areas are saved and the count area lies
                // inside the detect area.
                if (onEditListener != null)
                    onEditListener.onEditComplete(isDrawCompleted());
                break;
        }
        return true;
    }

    /**
     * Chooses the save prompt by step; when the detect area does not enclose the count area, it
     * asks for the detect area to be drawn again.
     */
    private void saveRectangTips() {
        if (mCountPaintMap.get(EditRectang.COUNT) == null)
            setShowText(true, getResources().getString(R.string.p3_save_count_area));
        else {
            if (isContainCount)
                setShowText(true, getResources().getString(R.string.p3_save_detect_area));
            else
                setShowText(true, getResources().getString(R.string.p3_draw_detect_area));
        }
    }

    private void drawRectangTips() {
        if (mCountPaintMap.get(EditRectang.COUNT) == null)
            setShowText(true, getResources().getString(R.string.p3_draw_count_area));
        else
            setShowText(true, getResources().getString(R.string.p3_draw_detect_area));
    }

    private boolean isDetectSmall() {
        // A rectangle is too small if either side falls short. With a 960x540 view the detect
        // minimum is 300x200 px and the count minimum is 100x50 px.
        return Math.abs(x1 - x2) < getWidthOfView(DETECT_MIN_WIDTH) || Math.abs(y1 - y2) < getHeightOfView(DETECT_MIN_HEIGHT);
    }

    private boolean isCountSmall() {
        return Math.abs(x1 - x2) < getWidthOfView(COUNT_MIN_WIDTH) || Math.abs(y1 - y2) < getHeightOfView(COUNT_MIN_HEIGHT);
    }

    private int getWidthOfView(int widthOfImage) {
        // Scales an image-pixel length to view pixels from a 1920-wide reference; integer division
        // truncates, and the result is 0 while width is 0.
        return widthOfImage * width / 1920;
    }

    private int getHeightOfView(int heightOfImage) {
        return heightOfImage * height / 1080;
    }

    /**
     * Press timestamps in milliseconds, compared on ACTION_UP to detect a tap shorter than 300 ms.
     */
    long fingerDownTime = 0, fingerUpTime = 0;
    int timerNum = 0;

    /**
     * 是否画完检测区域
     */
    public boolean isDrawCompleted() {
        return isSaveCompleted() && isContainCount();
    }

    /**
     * 检测区域是否包含统计区域
     */
    private boolean isContainCount() {
        // Tests that the saved count rectangle lies wholly inside the detect rectangle, with
        // touching edges allowed; with no count saved the answer is false.
        if (mCountPaintMap.size() == 0)
            return false;
        RectangleEntity countEntity = mCountPaintMap.get(EditRectang.COUNT);
        if (countEntity == null)
            return false;
        float countX1 = Math.min(countEntity.getStartPoint().getX(), countEntity.getEndPoint().getX());
        float countX2 = Math.max(countEntity.getStartPoint().getX(), countEntity.getEndPoint().getX());
        float countY1 = Math.min(countEntity.getStartPoint().getY(), countEntity.getEndPoint().getY());
        float countY2 = Math.max(countEntity.getStartPoint().getY(), countEntity.getEndPoint().getY());
        // When a detect area is saved, its corners overwrite x1, y1, x2, y2 as a side effect, so
        // afterwards the in-progress corners equal the stored detect rectangle.
        if (mCountPaintMap.containsKey(EditRectang.DETECT)) {
            RectangleEntity detectEntity = mCountPaintMap.get(EditRectang.DETECT);
            x1 = detectEntity.getStartPoint().getX();
            y1 = detectEntity.getStartPoint().getY();
            x2 = detectEntity.getEndPoint().getX();
            y2 = detectEntity.getEndPoint().getY();
        }
        float x11 = Math.min(x1, x2);
        float x22 = Math.max(x1, x2);
        float y11 = Math.min(y1, y2);
        float y22 = Math.max(y1, y2);
        return countX1 >= x11 && countX2 <= x22 && countY1 >= y11 && countY2 <= y22;
    }

    /***
     * 交换X，Y值使X，Y值相对应
     */
    private void switchXY() {
        //判断xy，确保1<2
        if (x1 > x2) {
            int tempX = x1;
            x1 = x2;
            x2 = tempX;
        }
        if (y1 > y2) {
            int tempY = y1;
            y1 = y2;
            y2 = tempY;
        }
    }

    /**
     * dp与px的转换
     */
    public int Px2Dp(float pxValue) {
        // Divides by the display density and rounds half up; at density 2, 101 px gives 51.
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public void setDrawData(final RectangleEntity countRectangle, final RectangleEntity detectRectangle, final boolean isShowSqure, final int mWidth, final int mHeight) {
        // Nothing is restored when either rectangle is missing or the view has not been measured,
        // since the scale needs a non-zero width and height.
        if (countRectangle == null || detectRectangle == null)
            return;
        if (width == 0 || height == 0)
            return;
        // Maps coordinates from an mWidth x mHeight source to the view. From 1920x1080 to 960x540
        // the point (400,300) becomes (200,150), truncated to int.
        float widthScan = width / (float) mWidth;
        float heightScan = height / (float) mHeight;
        this.heightScan = heightScan;
        float count_x1 = countRectangle.getStartPoint().getX();
        float count_y1 = countRectangle.getStartPoint().getY();
        float count_x2 = countRectangle.getEndPoint().getX();
        float count_y2 = countRectangle.getEndPoint().getY();
        RectangleEntity.Point startPoint = new RectangleEntity.Point((int) (count_x1 * widthScan), (int) (count_y1 * heightScan));
        RectangleEntity.Point endPoint = new RectangleEntity.Point((int) (count_x2 * widthScan), (int) (count_y2 * heightScan));
        mCountRectangle = new RectangleEntity(startPoint, endPoint);

        float detect_x1 = detectRectangle.getStartPoint().getX();
        float detect_y1 = detectRectangle.getStartPoint().getY();
        float detect_x2 = detectRectangle.getEndPoint().getX();
        float detect_y2 = detectRectangle.getEndPoint().getY();
        RectangleEntity.Point dStartPoint = new RectangleEntity.Point((int) (detect_x1 * widthScan), (int) (detect_y1 * heightScan));
        RectangleEntity.Point dEndPoint = new RectangleEntity.Point((int) (detect_x2 * widthScan), (int) (detect_y2 * heightScan));
        mDetectRectangle = new RectangleEntity(dStartPoint, dEndPoint);

        isHasSqure = isShowSqure;
        mCountPaintMap.put(EditRectang.COUNT, mCountRectangle);
        mCountPaintMap.put(EditRectang.DETECT, mDetectRectangle);
        // If every scaled coordinate is zero, the pair is removed from the map, leaving the view
        // at its first drawing step; the fields still hold the scaled rectangles.
        if (!isSaveCompleted()) {
            mCountPaintMap.clear();
        }
        this.invalidate();

    }

    public float getHeightScan() {
        return heightScan;
    }

    /**
     * Edge getters report the count rectangle's left, top, right and bottom in view pixels, or 0
     * when none is stored.
     */
    public float getCountXpaddingLeft() {
        return mCountRectangle == null ? 0 : Math.min(mCountRectangle.getStartPoint().getX(), mCountRectangle.getEndPoint().getX());
    }

    public float getCountYpaddingTop() {
        return mCountRectangle == null ? 0 : Math.min(mCountRectangle.getStartPoint().getY(), mCountRectangle.getEndPoint().getY());
    }

    public float getCountXpaddingRight() {
        return mCountRectangle == null ? 0 : Math.max(mCountRectangle.getStartPoint().getX(), mCountRectangle.getEndPoint().getX());
    }

    public float getCountYpaddingBottom() {
        return mCountRectangle == null ? 0 : Math.max(mCountRectangle.getStartPoint().getY(), mCountRectangle.getEndPoint().getY());
    }

    public RectangleEntity getCountRectangle() {
        // Never returns null; an empty entity is created when nothing is stored.
        return mCountRectangle == null ? new RectangleEntity() : mCountRectangle;
    }

    public RectangleEntity getDetectRectangle() {
        return mDetectRectangle == null ? new RectangleEntity() : mDetectRectangle;
    }

    public float getLinePaddingTop() {
        return lineY;
    }

    public boolean isHasSqure() {
        return isHasSqure;
    }

    public void setIsShowSqureStatus() {
        invalidate();
    }

    public int getViewWidth() {
        return width;
    }

    public int getViewHeight() {
        return height;
    }

    /**
     * Raw corners of the current rectangle, unordered, so x1 may exceed x2.
     */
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
        this.onEditListener = onEditListener;
    }

    /**
     * 描绘图形类型
     */
    private enum EditRectang {
        /**
         * COUNT is saved first and DETECT second; the pair is complete only when both keys are
         * present with non-zero coordinates.
         */
        COUNT, DETECT
    }

}
