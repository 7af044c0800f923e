/*
 * Lets the user draw, on an image view kept at 4:3, first a count rectangle and then a detect
 * rectangle that must enclose it, with hint text painted at the centre. Touch events move the
 * working corners x1..y2, which judgeRange keeps inside the view. On finger-up the box is checked
 * against minimum sizes and, for the detect box, against enclosing the saved count box, and the
 * listener is told. The owner then calls setCountPaintMapStatus to save the count box, then the
 * detect box, or to cancel. Once both are saved, onDraw shows only them and touches are ignored;
 * setDrawData preloads both from image coordinates.
 */
package com.prirotor.mdvr.direct.p5common;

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
import android.view.MotionEvent;

import com.symetia.ibase.LogManager;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.listener.OnEditListener;
import com.prirotor.mdvr.direct.util.ToastUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class P5EditImageView extends AppCompatImageView {
    private static final String TAG = P5EditImageView.class.getSimpleName();
    /**
     * Mode for dragging the horizontal line. It is 0, while mDrawMode starts at -1, so no mode is
     * active before the first touch.
     */
    private static final int MOVELINE = 0x0; //线移动时的模式

    //Rectangle minimum size
    private static final int DETECT_MIN_WIDTH = 600;
    private static final int DETECT_MIN_HEIGHT = 400;

    /**
     * Count-box limits, scaled the same way as the detect limits; a count box must be at least 200
     * by 100 image pixels.
     */
    private static final int COUNT_MIN_WIDTH = 200;
    private static final int COUNT_MIN_HEIGHT = 100;


    private Context mContext;
    private TextPaint mLinePaint; //线画笔
    /**
     * Saved rectangles in view pixels. A COUNT entry means the count box is saved and the next
     * drag draws the detect box. Both entries with any non-zero coordinate mean editing is
     * finished.
     */
    private final Map<EditRectang, P5RectangleEntity> mCountPaintMap = new ConcurrentHashMap<>();
    private Paint mDetectSqurePaint; //正方形画笔
    private Paint mCountSqurePaint; //第二个正方形画笔
    private P5RectangleEntity mCountRectangle;
    private P5RectangleEntity mDetectRectangle;
    private OnEditListener onEditListener;

    /**
     * Last touch point; ACTION_MOVE updates it in the line and move modes, so each move applies
     * only the distance since the previous event.
     */
    private float foucsX;//手点中的的线的具体坐标, 保留点击线时的焦点的X坐标
    private float foucsY;//手点中的的线的具体坐标, 保留点击线时的焦点的Y坐标
    /**
     * Touches whose Y lies within 30 px of lineY select the line-drag mode. With the initial -1,
     * that band covers Y from -31 to 29.
     */
    private float lineY = -1;//线的Y坐标
    /**
     * Size after onMeasure has forced 4:3. Both stay 0 until the first measure, and setDrawData
     * does nothing while either is 0.
     */
    private int width;//view的宽度
    private int height;//view的高度
    /**
     * The working rectangle's corners in view pixels. They are not kept ordered, so every reader
     * takes min and max.
     */
    private int x1;//正方形的起点X坐标
    private int y1;//正方形的起点Y坐标
    private int x2;//正方形的终点X坐标
    private int y2;//正方形的终点Y坐标

    private boolean isCenter;//线是否在中间
    private boolean isHasSqure = false;//是否有正方形
    private int mDrawMode = -1;//记录当前绘制的模式

    private static final int DRAWSQURE = 0x1; //画正方形模式
    private static final int MOVESQURE = 0x2; //移动正方形模式
    private boolean isDeleteSqure = false;//判断是否要删除正方形

    private boolean isSave = false;//保存正方形
    private volatile int mDetectSqureColorId = Color.RED; //正方形的颜色
    private volatile int lineColorId = Color.RED; //线的颜色
    /**
     * View size divided by image size, set only by setDrawData. Dividing a view length by it gives
     * image pixels; both are 0 before that call.
     */
    private float widthScan;
    private float heightScan;

    private boolean isShowText = false;
    private String drawText = "";
    /**
     * Set when the last finished drag failed the size check; onDraw then hides the working
     * rectangle until the next ACTION_MOVE clears it.
     */
    private boolean tooSmall = false;
    /**
     * Cleared when a detect box fails to enclose the saved count box. This also hides the working
     * rectangle and switches the save hint back to the draw hint.
     */
    private boolean isContainCount = true;
    /**
     * Set by a cancel in setCountPaintMapStatus, so the next onDraw paints the detect-style box
     * once and then clears the flag.
     */
    private boolean reDraw = false;


    /**
     * Reused on every onDraw so drawing does not allocate a new rectangle per frame.
     */
    private final RectF mCountSqureRectf = new RectF();
    private final RectF mDetectSqureRectf = new RectF();
    private final RectF mReDrawRectf = new RectF();
    /**
     * Read at ACTION_UP: a press shorter than 300 ms counts as a tap and marks the box for
     * removal.
     */
    private long fingerDownTime = 0;

    public P5EditImageView(Context context) {
        super(context);
        initPaint(context);
    }

    public P5EditImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // Shrinks whichever side is too long to reach 4:3, dividing before multiplying. For
        // example, 1920x1080 gives width (1080/3)*4 = 1440, and 1001x1001 gives height (1001/4)*3
        // = 750. The spec sizes are stored in width and height even when no change is made.
        if ((width / (float) height) != (4f / 3f)) {
            if ((width / (float) height) > (4f / 3f)) {
                width = (height / 3) * 4;
            } else {
                height = (width / 4) * 3;
            }
            setMeasuredDimension(width, height);
        }
    }

    /**
     * Detect and count boxes use 3 px strokes, red and blue. mLinePaint also draws the hint text,
     * but drawText resets it before each use.
     */
    private void initPaint(Context context) {
        mContext = context;
        mDetectSqurePaint = new Paint();
        mDetectSqurePaint.setColor(mDetectSqureColorId);
        mDetectSqurePaint.setAntiAlias(true);
        mDetectSqurePaint.setStyle(Paint.Style.STROKE);
        mDetectSqurePaint.setStrokeWidth(3);

        mCountSqurePaint = new Paint();
        mCountSqurePaint.setColor(Color.BLUE);
        mCountSqurePaint.setAntiAlias(true);
        mCountSqurePaint.setStyle(Paint.Style.STROKE);
        mCountSqurePaint.setStrokeWidth(3);

        mLinePaint = new TextPaint();
        mLinePaint.setColor(lineColorId);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(1);
        mLinePaint.setTextSize(36);
    }

    /**
     * 判断是否在范围内
     */
    private void judgeRange() {
        // The sizes are taken before any clamping, so move mode can keep the box its original size
        // while shifting it back inside.
        int disX = x2 - x1;//正方形的左上角点和右下角点的x轴差值
        int disY = y2 - y1;//正方形的左上角点和右下角点的y轴差值

        LogManager.e("x1=" + x1 + " x2=" + x2 + " y1=" + y1 + " y2=" + y2);
        LogManager.e("disX=" + disX + " disY=" + disY);
        // Each clamp limits a corner to 1..width-1 or 1..height-1. For example, with width 800 and
        // x2 850, x2 becomes 799; in move mode with x1 700, x1 then becomes 799 - 150 = 649.
        if (x1 <= 0) {
            x1 = 1;
            if (mDrawMode == MOVESQURE) {
                x2 = disX + 1;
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
                x1 = disX + 1;
            }
        }


        if (y1 <= 0) {
            y1 = 1;
            if (mDrawMode == MOVESQURE) {
                y2 = disY + 1;
            }
        }
        if (y2 >= height) {
            y2 = (height - 1);
            if (mDrawMode == MOVESQURE) {
                y1 = y2 - disY;
            }
        }
        if (y2 <= 0) {
            y2 = 1;
            if (mDrawMode == MOVESQURE) {
                y1 = disY + 1;
            }
        }

        LogManager.e("fx1=" + x1 + " fx2=" + x2 + " fy1=" + y1 + " fy2=" + y2);

    }

    /**
     * 保存计数区域和检测区域数据
     *
     * @param isSave true为保存，false为取消重新画计数区域
     */
    public void setCountPaintMapStatus(boolean isSave) {
        // Picks which box a save applies to: the count box until a COUNT entry exists, the detect
        // box after that.
        EditRectang editRectang = EditRectang.COUNT;
        if (mCountPaintMap.get(editRectang) != null) {
            editRectang = EditRectang.DETECT;
            if (isSave) {
                setShowText(true, getResources().getString(R.string.p3_draw_detect_area));
                postInvalidate();
            }
        }

        if (editRectang == EditRectang.COUNT) {
            if (isSave) {
                // A count box below the minimum size is not stored, so the next save call targets
                // the count box again.
                if (!isCountSmall()) {
                    mCountRectangle = new P5RectangleEntity(new P5RectangleEntity.Point(Math.min(x1, x2), Math.min(y1, y2)), new P5RectangleEntity.Point(Math.max(x1, x2), Math.max(y1, y2)));
                    mCountPaintMap.put(editRectang, mCountRectangle);
                    setShowText(true, getResources().getString(R.string.p3_draw_detect_area));
                    postInvalidate();
                    // Zeroing the corners makes the next frame draw a zero-size box, so the detect
                    // drag starts fresh.
                    initCoordinate();
                }
            }
        }

        if (editRectang == EditRectang.DETECT) {
            if (isSave) {
                // Only the size is checked here; enclosing the count box is tested at ACTION_UP
                // and again by isDrawCompleted.
                if (!isDetectSmall()) {
                    mDetectRectangle = new P5RectangleEntity(new P5RectangleEntity.Point(Math.min(x1, x2), Math.min(y1, y2)), new P5RectangleEntity.Point(Math.max(x1, x2), Math.max(y1, y2)));
                    mCountPaintMap.put(editRectang, mDetectRectangle);
                }
            }
        }

        //取消重画计数区域
        if (!isSave) {
            initCoordinate();
            mCountPaintMap.clear();
            isContainCount = true;
            mCountRectangle = null;
            mDetectRectangle = null;
            setShowText(true, getResources().getString(R.string.p3_draw_count_area));
            postInvalidate();

        }
        reDraw = !isSave;

    }


    /**
     * All-zero corners draw as a zero-size rectangle at the view origin.
     */
    private void initCoordinate() {
        x1 = 0;
        y1 = 0;
        x2 = 0;
        y2 = 0;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        LogManager.e(TAG, "ondraw");
        super.onDraw(canvas);
        // Once both boxes are saved, only the stored boxes are drawn and the method returns before
        // drawText, so no hint shows.
        if (isSaveCompleted()) {
            reDrawCount(canvas);
            reDrawDetect(canvas);
            return;
        } else {
            if (!tooSmall&&isContainCount) {
                if (mCountPaintMap.get(EditRectang.COUNT) == null) {
                    // Before the count box is saved, the working rectangle is drawn in the count
                    // colour.
                    mCountSqureRectf.set(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2));
                    canvas.drawRect(mCountSqureRectf, mCountSqurePaint);
                } else {
                    reDrawCount(canvas);
                }
                //here need to redraw the detect rectangle again even after the count rectangle has been cancelled.
                if (mCountPaintMap.get(EditRectang.COUNT) != null||reDraw) {
                    mDetectSqureRectf.set(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2));
                    canvas.drawRect(mDetectSqureRectf, mDetectSqurePaint);
                    reDraw = false;
                }
            }

            // Keeps the saved count box visible when the block above was skipped because the
            // working box is too small or not enclosing.
            if (mCountPaintMap.get(EditRectang.COUNT) != null) {
                reDrawCount(canvas);
            }
        }

        drawText(canvas);
    }

    private boolean isSaveCompleted() {
        P5RectangleEntity countEntity = mCountPaintMap.get(EditRectang.COUNT);
        P5RectangleEntity detectEntity = mCountPaintMap.get(EditRectang.DETECT);
        if (countEntity != null && detectEntity != null) {
            // Needs both entries and at least one non-zero coordinate among the eight, so two
            // all-zero rectangles do not count as saved.
            return countEntity.getStartPoint().getX() != 0 || countEntity.getStartPoint().getY() != 0 || countEntity.getEndPoint().getX() != 0 ||
                    countEntity.getEndPoint().getY() != 0 || detectEntity.getStartPoint().getX() != 0 || detectEntity.getStartPoint().getY() != 0 ||
                    detectEntity.getEndPoint().getX() != 0 || detectEntity.getEndPoint().getY() != 0;
        } else {
            return false;
        }
    }

    /**
     * Reads mDetectRectangle, not the map. Every put in this class stores that field's value, so
     * it is non-null whenever isSaveCompleted is true.
     */
    private void reDrawDetect(Canvas canvas) {

        RectF reDetectRect = new RectF();
        float reDXStart = mDetectRectangle.getStartPoint().getX();
        float reDYStart = mDetectRectangle.getStartPoint().getY();
        float reDXEnd = mDetectRectangle.getEndPoint().getX();
        float reDYEnd = mDetectRectangle.getEndPoint().getY();
        reDetectRect.set(Math.min(reDXStart, reDXEnd), Math.min(reDYStart, reDYEnd), Math.max(reDXStart, reDXEnd), Math.max(reDYStart, reDYEnd));
        canvas.drawRect(reDetectRect, mDetectSqurePaint);

    }

    /**
     * Reads mCountRectangle, which holds the same object as the COUNT entry, so callers only use
     * it once that entry exists.
     */
    private void reDrawCount(Canvas canvas) {
        float reCXStart = mCountRectangle.getStartPoint().getX();
        float reCYStart = mCountRectangle.getStartPoint().getY();
        float reCXEnd = mCountRectangle.getEndPoint().getX();
        float reCYEnd = mCountRectangle.getEndPoint().getY();
        mReDrawRectf.set(Math.min(reCXStart, reCXEnd), Math.min(reCYStart, reCYEnd), Math.max(reCXStart, reCXEnd), Math.max(reCYStart, reCYEnd));
        canvas.drawRect(mReDrawRectf, mCountSqurePaint);
    }

    private void drawText(Canvas canvas) {
        // The reset also drops the colour set by setSave, and the text is always drawn red at size
        // 36.
        mLinePaint.reset();
        if (!isShowText) {
            return;
        }
        mLinePaint.setTextSize(36);
        mLinePaint.setColor(Color.RED);
        canvas.save();
        // Centres the text. For example, an 800x600 view gives a layout 780 wide; if it is 90
        // tall, the origin becomes (10, 255).
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        StaticLayout staticLayout = new StaticLayout(drawText, mLinePaint, getWidth() - 20, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
        canvas.translate(-staticLayout.getWidth() / 2f, -staticLayout.getHeight() / 2f);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * Puts the draggable line at half the current height and clears the box flag; onTouchEvent
     * clears isCenter again on the next event.
     */
    public void setCenter(boolean isCenter) {
        this.isCenter = isCenter;
        isHasSqure = false;
        lineY = getHeight() / 2f;
        postInvalidate();
    }


    public void setSave(boolean isSave) {
        this.isSave = isSave;
        // Saved state uses green for the detect box and yellow for the line; every touch event
        // resets both to red.
        mDetectSqureColorId = (isSave ? Color.GREEN : Color.RED);
        lineColorId = (isSave ? Color.YELLOW : Color.RED);
        mDetectSqurePaint.setColor(mDetectSqureColorId);
        mLinePaint.setColor(lineColorId);
        postInvalidate();
    }

    /**
     * 显示提示信息
     */
    public void setShowText(boolean isShowText, String drawText) {
        this.isShowText = isShowText;
        this.drawText = drawText;
    }


    /**
     * isSave
     */
    public boolean isSave() {
        return isSave;
    }

    /**
     * isCenter
     */
    public boolean isCenter() {
        return isCenter;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogManager.e(TAG, "onTouchEvent");

        // After both boxes are saved, events are neither handled nor consumed, so the view can
        // only be changed through setCountPaintMapStatus(false) or setDrawData.
        if (isSaveCompleted()) {
            return false;
        } else {
            super.onTouchEvent(event);
        }

        // Every event undoes setSave and setCenter and assumes enclosure until ACTION_UP checks it
        // again.
        lineColorId = Color.RED;
        mDetectSqureColorId = Color.RED;
        mDetectSqurePaint.setColor(mDetectSqureColorId);
        mLinePaint.setColor(lineColorId);
        isContainCount = true;
        isSave = false;
        isCenter = false;
        int eventAction = event.getAction();
        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                //record the time of finger press down
                fingerDownTime = System.currentTimeMillis();
                isDeleteSqure = false;

                isShowText = false;
                foucsX = event.getX();
                foucsY = event.getY();
                if (foucsY >= lineY - 30 && foucsY <= lineY + 30) {//判断是否能点中中线
                    mDrawMode = MOVELINE;
                } else {
                    // Both branches end with all four corners at the touch point, so each drag
                    // starts from a zero-size box anchored where the finger landed.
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
                break;
            case MotionEvent.ACTION_MOVE:
                int disX = (int) (event.getX() - foucsX);//移动点与按下点的坐标X轴方向的差值
                int disY = (int) (event.getY() - foucsY);//移动点与按下点的坐标Y轴方向的差值

                if (mDrawMode == MOVELINE) {//移动线
                    lineY = event.getY();
                    foucsX = event.getX();
                    foucsY = event.getY();
                } else if (mDrawMode == DRAWSQURE) {//画正方形
                    // Only the second corner follows the finger; the first stays where the finger
                    // went down.
                    x2 = (int) event.getX();
                    y2 = (int) event.getY();
                    isDeleteSqure = false;
                    isHasSqure = true;
                    // Clearing this makes a box rejected by the last drag visible again as soon as
                    // a new drag moves.
                    tooSmall = false;
                } else if (mDrawMode == MOVESQURE) {//移动正方形
                    x1 = x1 + disX;
                    x2 = x2 + disX;
                    y1 = y1 + disY;
                    y2 = y2 + disY;
                    foucsX = event.getX();
                    foucsY = event.getY();
                }

                // Runs in every mode, so corners are clamped even while the line is being dragged.
                judgeRange();
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (System.currentTimeMillis()-fingerDownTime<300){
                    isDeleteSqure = true;
                }
                if (mDrawMode == DRAWSQURE) {//画完了正方形
                    LogManager.d(TAG, "ACTION_UP 绘制过小");
                    // Which checks apply depends on whether a count box is already saved: size
                    // only for the count box, size then enclosure for the detect box.
                    if (mCountPaintMap.get(EditRectang.COUNT) == null) {
                        //画计数区域,判断是否够大
                        if (isCountSmall()) {
                            tooSmall = true;
                        }
                    } else {
                        //画检测区域,判断是否在计数区域内
                        if (isDetectSmall()) {
                            tooSmall = true;
                        } else {
                            if (!isContainCount()) {
                                ToastUtils.getInstance().showToast(mContext,
                                        getResources().getString(R.string.p3_preview_detection_rectangle_beyond));
                                isHasSqure = false;
                                // Leaving this false hides the working rectangle in onDraw and
                                // makes saveRectangTips show the draw hint instead of the save
                                // hint.
                                isContainCount = false;
                            } else {
                                isContainCount = true;
                            }
                            postInvalidate();
                        }
                    }

                    if (tooSmall){
                        ToastUtils.getInstance().showToast(mContext,
                                getResources().getString(R.string.p2_preview_detection_rectangle_too_small));
                        isHasSqure = false;
                        drawRectangTips();
                    } else {
                        //显示保存提示
                        saveRectangTips();
                    }
                    postInvalidate();
                } else {
                    // A tap of under 300 ms outside a drawing gesture clears the box flag.
                    if (isDeleteSqure) {//删除绘制好的正方形
                        isHasSqure = false;
                        postInvalidate();
                    }
                }
                if (onEditListener != null) {
                    // Runs on every finger-up, whatever the mode.
                    onEditListener.onEditComplete(isDrawCompleted());
                }
                break;
        }
        return true;
    }

    private void saveRectangTips() {
        // Prompts the owner to save the box just drawn, or, after a detect box failed enclosure,
        // to draw the detect box again.
        if (mCountPaintMap.get(EditRectang.COUNT) == null) {
            setShowText(true, getResources().getString(R.string.p3_save_count_area));
        } else {
            if (isContainCount) {
                setShowText(true, getResources().getString(R.string.p3_save_detect_area));
            } else {
                setShowText(true, getResources().getString(R.string.p3_draw_detect_area));
            }
        }
    }

    private void drawRectangTips() {
        if (mCountPaintMap.get(EditRectang.COUNT) == null) {
            setShowText(true, getResources().getString(R.string.p3_draw_count_area));
        } else {
            setShowText(true, getResources().getString(R.string.p3_draw_detect_area));
        }
    }

    /**
     * Requires both boxes saved and the saved detect box to enclose the count box. The enclosure
     * test also copies the saved detect corners into x1..y2.
     */
    public boolean isDrawCompleted() {
        return isSaveCompleted() && isContainCount();
    }



    /**
     * Judge that if the detected region meets the minimum requirement
     */
    private boolean isDetectSmall() {
        LogManager.d("isDetectSmall", "DETECT_MIN_WIDTH = " + DETECT_MIN_WIDTH + ", DETECT_MIN_HEIGHT = " + DETECT_MIN_HEIGHT + ", Math.abs(x1 - x2) = " + Math.abs(x1 - x2) * widthScan + ",Math.abs(y1 - y2) = " + Math.abs(y1 - y2) * heightScan);
        // Box sides are divided by widthScan and heightScan before comparing. For example, with
        // widthScan 0.5 a 400 px wide box gives 800, which passes DETECT_MIN_WIDTH. Both scales
        // are 0 until setDrawData succeeds, so before that no box counts as too small here.
        return Math.abs(x1 - x2) / widthScan < DETECT_MIN_WIDTH || Math.abs(y1 - y2) / heightScan < DETECT_MIN_HEIGHT;
    }

    /**
     * Judge that if the count region meets the minimum requirement
     */
    private boolean isCountSmall() {
        LogManager.d("isCountSmall", "COUNT_MIN_WIDTH = " + COUNT_MIN_WIDTH + ", COUNT_MIN_HEIGHT = " + COUNT_MIN_HEIGHT + ", Math.abs(x1 - x2) = " + Math.abs(x1 - x2) * widthScan + ",Math.abs(y1 - y2) = " + Math.abs(y1 - y2) * heightScan);
        // Uses the same scaling as isDetectSmall. For example, with widthScan 0.5 a 90 px wide box
        // gives 180, below 200, so it is too small.
        return Math.abs(x1 - x2) / widthScan < COUNT_MIN_WIDTH || Math.abs(y1 - y2) / heightScan < COUNT_MIN_HEIGHT;
    }

    /**
     * Judge if the count region is fully contained in the current rectangle
     */
    private boolean isContainCount() {
        // With no saved count box there is nothing to enclose, so the answer is false.
        if (mCountPaintMap.size() == 0) {
            return false;
        }
        P5RectangleEntity countRectangle = mCountPaintMap.get(EditRectang.COUNT);
        if (countRectangle == null) {
            return false;
        }
        float countX1 = Math.min(countRectangle.getStartPoint().getX(), countRectangle.getEndPoint().getX());
        float countX2 = Math.max(countRectangle.getStartPoint().getX(), countRectangle.getEndPoint().getX());
        float countY1 = Math.min(countRectangle.getStartPoint().getY(), countRectangle.getEndPoint().getY());
        float countY2 = Math.max(countRectangle.getStartPoint().getY(), countRectangle.getEndPoint().getY());


        // When a detect box is saved, its corners overwrite the working corners x1..y2 before the
        // test; otherwise the box being drawn is tested.
        if (mCountPaintMap.containsKey(EditRectang.DETECT)) {
            P5RectangleEntity detectRectangle = mCountPaintMap.get(EditRectang.DETECT);
            if (detectRectangle != null) {
                x1 = detectRectangle.getStartPoint().getX();
                y1 = detectRectangle.getStartPoint().getY();
                x2 = detectRectangle.getEndPoint().getX();
                y2 = detectRectangle.getEndPoint().getY();
            }
        }
        float detectX1 = Math.min(x1, x2);
        float detectX2 = Math.max(x1, x2);
        float detectY1 = Math.min(y1, y2);
        float detectY2 = Math.max(y1, y2);

        // Edges may touch. For example, count (100,100)-(300,200) inside detect (50,80)-(400,250)
        // gives true.
        return countX1 >= detectX1 && countX2 <= detectX2 && countY1 >= detectY1 && countY2 <= detectY2;

    }

    /**
     * Orders the working corners so that x1 <= x2 and y1 <= y2.
     */
    private void switchXY() {
        if (x1 > x2) {
            int temx = x1;
            x1 = x2;
            x2 = temx;
        }

        if (y1 > y2) {
            int temy = y1;
            y1 = y2;
            y2 = temy;
        }
    }


    public void setDrawData(final P5RectangleEntity countRectangle, final P5RectangleEntity detectRectangle,
                            final boolean isShowSqure, final int imageWidth, final int imageHeight) {
        // Does nothing without both boxes or before the first measure, because the scale needs the
        // measured size.
        if (countRectangle == null || detectRectangle == null) {
            return;
        }

        if (width == 0 || height == 0) {
            return;
        }

        // Converts image coordinates to view pixels, truncating to int. For example, a view 1440
        // wide and an image 1920 wide give 0.75, so image X 400 becomes 300.
        widthScan = width / (float) imageWidth;
        heightScan = height / (float) imageHeight;

        float cx1 = countRectangle.getStartPoint().getX();
        float cy1 = countRectangle.getStartPoint().getY();
        float cx2 = countRectangle.getEndPoint().getX();
        float cy2 = countRectangle.getEndPoint().getY();
        P5RectangleEntity.Point csPoint = new P5RectangleEntity.Point((int) (cx1 * widthScan), (int) (cy1 * heightScan));
        P5RectangleEntity.Point cePoint = new P5RectangleEntity.Point((int) (cx2 * widthScan), (int) (cy2 * heightScan));
        mCountRectangle = new P5RectangleEntity(csPoint, cePoint);

        float dx1 = detectRectangle.getStartPoint().getX();
        float dy1 = detectRectangle.getStartPoint().getY();
        float dx2 = detectRectangle.getEndPoint().getX();
        float dy2 = detectRectangle.getEndPoint().getY();
        P5RectangleEntity.Point dsPoint = new P5RectangleEntity.Point((int) (dx1 * widthScan), (int) (dy1 * heightScan));
        P5RectangleEntity.Point dePoint = new P5RectangleEntity.Point((int) (dx2 * widthScan), (int) (dy2 * heightScan));
        mDetectRectangle = new P5RectangleEntity(dsPoint, dePoint);
        isHasSqure = isShowSqure;
        mCountPaintMap.put(EditRectang.COUNT, mCountRectangle);
        mCountPaintMap.put(EditRectang.DETECT, mDetectRectangle);

        // If both scaled boxes are all zeros, the map is cleared so the user starts by drawing a
        // count box, while the two fields keep the zero boxes.
        if(!isSaveCompleted()){
            mCountPaintMap.clear();
        }

        // invalidate rather than postInvalidate, so this has to run on the UI thread.
        invalidate();
    }

    /**
     * countRectangle
     */
    public P5RectangleEntity getCountRectangle() {
        // Coordinates are in view pixels; dividing by widthScan and heightScan gives image pixels.
        // A fresh entity from the no-argument constructor is returned when none is set.
        return mCountRectangle == null ? new P5RectangleEntity() : mCountRectangle;
    }

    /**
     * detectRectangle
     */
    public P5RectangleEntity getDetectRectangle() {
        return mDetectRectangle == null ? new P5RectangleEntity() : mDetectRectangle;
    }

    /**
     * has square or not
     */
    public boolean isHasSqure() {
        return isHasSqure;
    }


    public void setIsShowSqureStatus() {
        invalidate();
    }

    /**
     * view width
     */
    public int getViewWidth() {
        // The 4:3-adjusted width from onMeasure, which can be smaller than getWidth().
        return width;
    }

    /**
     * view height
     */
    public int getViewHeight() {
        return height;
    }

    /**
     * OnEditListener
     */
    public void setOnEditListener(OnEditListener onEditListener) {
        // The listener is called at the end of each ACTION_UP in onTouchEvent.
        this.onEditListener = onEditListener;
    }

    /**
     * Keys for mCountPaintMap; whether COUNT is present decides which box the next drag and save
     * apply to.
     */
    private enum EditRectang {
        COUNT,
        DETECT
    }

}
