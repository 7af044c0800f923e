/*
 * Draws the overlay for one video channel: record and alarm icons, the channel label, car number
 * text, an optional cross line, a guideline grid, centered text, colored rectangles and
 * placeholder images for an unusable or missing camera. State comes in through setters and
 * EventBus handlers, which are registered on attach and unregistered on detach. Each handler
 * updates fields and requests a redraw, and onDraw reads those fields in a fixed order. Record
 * status arrives as integer bit masks with one bit per channel, and each view reads its own bit.
 * Rectangles live in a static map keyed by channel that every instance shares.
 */
package com.seldetor.video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.ThumbnailUtils;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dx.mdvr.direct.R;
import com.seldetor.video.entity.GuidlineEvent;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.entity.RecordStatusEntity;
import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.prirotor.mdvr.direct.entity.MsgEvent;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IconView extends View implements IBaseView {

    /**
     * setRevAlarmStatus recomputes all eight record and alarm flags together from per-channel
     * bits, and an alarm flag can only be true when its matching record flag is true.
     */
    private boolean isMainStorageMainStreamRecord = false;  //主存储主码流录像
    private boolean isMainStorageSubStreamRecord = false;  //主存储子码流录像

    private boolean isSubStorageSubStreamRecord = false;  //子存储子码流录像
    private boolean isSubStorageMirrorStreamRecord = false;  //子存储镜像码流录像

    private boolean isMainStorageMainStreamAlarm = false;  //主存储主码流报警录像
    private boolean isMainStorageSubStreamAlarm = false;  //主存储子码流报警录像

    private boolean isSubStorageSubStreamAlarm = false;  //子存储子码流报警录像
    private boolean isSubStorageMirrorStreamAlarm = false;  //子存储镜像码流报警录像

    /**
     * Set by onCameraInvalid for this channel only; each true flag draws its placeholder bitmap
     * stretched over the content frame.
     */
    private boolean isNoDevice;
    private boolean isUnable;

    /**
     * 视频通道号
     */
    private int mChannel;
    /**
     * The Text paint.
     */
    private TextPaint mLabelTextPaint;
    private Paint mVideoPaint;  //视频
    private Paint mRecordIconPaint;
    private Bitmap mMainStorageMainStreamNormalBitmap;
    private Bitmap mSubStorageNormalBitmap;
    private Bitmap mUnableBitmap;
    private Bitmap mNoDeviceBitmap;
    /**
     * Icon layout in pixels: offset from the content's left edge, gap above the content's bottom
     * (recomputed as h/12 in onSizeChanged), gap between icons, and the square side every record
     * icon is scaled to in initIcon.
     */
    private float mVideoIconLeft = 50;
    private float mVideoIconTop = 50;
    private float mVideoIconInterval = 20;
    private float mVideoIconSideLength = 50;

    private Bitmap mMainStorageMainStreamAlarmBitmap;
    private Bitmap mSubStorageAlarmBitmap;

    private Bitmap mMainStorageSubStreamNormalBitmap;  //主存储子码流
    private Bitmap mMainStorageSubStreamAlarmBitmap;

    private Paint mGuidlinePaint;
    /**
     * Content area: left and top come from padding, right and bottom from the full view size; it
     * stays all zero until onSizeChanged first runs.
     */
    private RectF mContentRectF = new RectF();
    private Paint mCrossLinePaint = new Paint();
    private float mFrameThickness = 1;
    private float mLabelTextSize = 30;
    /**
     * White at alpha 100 of 255, so the label and car number are semi-transparent.
     */
    private int mLabelTextColor = Color.argb(100, 255, 255, 255);
    private boolean isShowCenterText = true;
    private String mChannelLabelText = "";
    private String centerText = "";
    private String mCarNumberText = "";
    private TextPaint mCarNumberTextPaint;
    private TextPaint mCenterTextPaint;
    /**
     * Wrap width for the centered text, taken from getWidth() at the moment setCenterText runs and
     * reset to 0 when the text is cleared.
     */
    private float mCenterTextWidth;
    /**
     * Both start from the saved preference, but drawing only reads
     * isCurrentChannelGuidelineEnable; the all-channels flag is overwritten only by broadcast
     * guideline events.
     */
    private boolean isAllChannelsGuidelineEnable;
    private boolean isCurrentChannelGuidelineEnable;
    private float mCenterTextHeight;
    private float mLabelTextHeight;
    private Paint mLostRectsPaint;

    public IconView(Context context) {
        super(context);
        initPaint();
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public IconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Every constructor calls this, so the paints, scaled icons and guideline flags are ready
     * before the first draw.
     */
    private void initPaint() {
        //Chanel text paint
        mLabelTextPaint = new TextPaint();
        mLabelTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mLabelTextPaint.setTextAlign(Paint.Align.LEFT);
        mLabelTextPaint.setTextSize(mLabelTextSize);
        mLabelTextPaint.setColor(mLabelTextColor);

        mCenterTextPaint = new TextPaint();
        mCenterTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint.setTextAlign(Paint.Align.LEFT);
        mCenterTextPaint.setTypeface(Typeface.DEFAULT);
        mCenterTextPaint.setTextSize(36);
        mCenterTextPaint.setColor(Color.RED);
        mCenterTextPaint.setStrokeWidth(3);
        mCenterTextPaint.setAntiAlias(true);
        // FontMetrics.top is negative because it lies above the baseline; its absolute value is
        // the height from baseline to the tallest glyph and is used to shift text so its top stays
        // inside the view.
        mCenterTextHeight = Math.abs(mCenterTextPaint.getFontMetrics().top);

        mCarNumberTextPaint = new TextPaint();
        mCarNumberTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mCarNumberTextPaint.setTextAlign(Paint.Align.LEFT);
        mCarNumberTextPaint.setTextSize(mLabelTextSize);
        mCarNumberTextPaint.setColor(mLabelTextColor);
        mLabelTextHeight = Math.abs(mLabelTextPaint.getFontMetrics().top);

        mVideoPaint = new Paint();
        mVideoPaint.setAntiAlias(true);
        mVideoPaint.setFilterBitmap(true);

        mRecordIconPaint = new Paint();
        mRecordIconPaint.setAntiAlias(true);
        mRecordIconPaint.setFilterBitmap(true);
        // Alpha 0xB4 is 180 of 255, about 70% opaque, so record icons let the video show through.
        mRecordIconPaint.setAlpha(0xB4);

        mCrossLinePaint = new Paint();
        mCrossLinePaint.setStyle(Paint.Style.STROKE);
        mCrossLinePaint.setColor(Color.argb(255, 255, 0, 0));
        mCrossLinePaint.setStrokeWidth(1);

        mGuidlinePaint = new Paint();
        mGuidlinePaint.setStyle(Paint.Style.STROKE);
        mGuidlinePaint.setColor(Color.GREEN);
        mGuidlinePaint.setStrokeWidth(mFrameThickness);

        mLostRectsPaint = new Paint();
        mLostRectsPaint.setStyle(Paint.Style.STROKE);
        mLostRectsPaint.setColor(Color.GREEN);
        mLostRectsPaint.setStrokeWidth(3);

        initIcon();

        // Reading the preference here makes a new view show the last saved guideline state before
        // any guideline event arrives.
        isAllChannelsGuidelineEnable = SharedPreferencesUtil.getInstance(getContext()).getGuidelineStatus();
        isCurrentChannelGuidelineEnable = isAllChannelsGuidelineEnable;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // All later drawing positions derive from this rectangle, so sizing must happen before
        // icons, text and lines land in the right place.
        mContentRectF.set(getPaddingLeft(), getPaddingTop(), getWidth(), getHeight());

        mVideoIconLeft = 50;
        // Integer division: a height of 600 gives a gap of 50, and a height of 100 gives 8.
        mVideoIconTop = h / 12;

        width = w;
        height = h;
        postInvalidate();
    }

    public void recycle() {
    }

    public void setChannel(int channel) {
        mChannel = channel;
        // Channels are zero-based, so channel 0 is labelled "CH1".
        mChannelLabelText = "CH" + (mChannel + 1);
        // Re-applies the globally stored record status, because the status bits are read per
        // channel and must be decoded again for the new channel number.
        RecordStatusEntity recordStatusEntity = GlobalDataUtils.getInstance().getRecordStatusEntity();
        setRecordStatus(new MessageEvent.RecordStatus(recordStatusEntity));
    }

    public void setCarNumber(String carNumber) {
        mCarNumberText = carNumber;
    }

    public int getChannel() {
        return mChannel;
    }

    boolean drawHddDualIcon = false;
    boolean drawMainIcon = false;
    boolean drawSDSubIcon = false;

    int width = 0;
    int height = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawing uses a fresh copy inset by 2 pixels on each side, so the placeholder bitmaps
        // never cover the view's outermost edge.
        RectF frame = new RectF();
        frame.set(mContentRectF);
        frame.left += 2;
        frame.right -= 2;
        frame.top += 2;
        frame.bottom -= 2;

        // If both flags are true, the no-device image is drawn last and covers the unable image.
        if (isUnable) {
            canvas.drawBitmap(mUnableBitmap, null, frame, mVideoPaint);
        }
        if (isNoDevice) {
            canvas.drawBitmap(mNoDeviceBitmap, null, frame, mVideoPaint);
        }

        // Later calls paint over earlier ones, so the rectangles drawn last appear above
        // everything else.
        drawRecordVideoEventIcons(canvas);

        drawCarNumberText(canvas);

        drawChannelText(canvas);

        drawCrossLine(canvas);

        drawGridlines(canvas);

        if (isShowCenterText) {
            drawCenterText(canvas);
        }
        drawLostRects(canvas);

    }

    /**
     * Draws only this view's channel entry from the shared static map; it returns early if the map
     * is empty or the channel has no list.
     */
    private void drawLostRects(Canvas canvas) {
        if (LostRectsOfChannels == null || LostRectsOfChannels.size() == 0) {
            return;
        }
        if( LostRectsOfChannels.get(mChannel)==null){
            return;
        }
        KLog.e("ai","PARSTATE  draw rects");
        // Iterates a copy of the list. The ColorRect objects themselves are shared, and scaling
        // writes into their mInnerRect.
        List<ColorRect> rectList = new ArrayList<>(LostRectsOfChannels.get(mChannel));
        for (ColorRect tempRect : rectList) {

            // Scales the rectangle from source-image coordinates to the current view size on every
            // draw, so a resize is picked up on the next frame.
            tempRect.parseOriginSize2UiSize(getWidth(), getHeight());


            mLostRectsPaint.setColor(tempRect.color);

            // Only the right and bottom edges are checked, so a rectangle whose scaled box goes
            // past the view's right or bottom edge is skipped entirely.
            if(tempRect.mInnerRect.right<=getWidth() && tempRect.mInnerRect.bottom<=getHeight()){
                canvas.drawRect(tempRect.mInnerRect, mLostRectsPaint);
            }

        }

    }

    /**
     * Draw channel text.
     *
     * @param canvas the canvas
     */
    private void drawChannelText(Canvas canvas) {
        // The y value is a baseline; adding the glyph height from initPaint keeps the label's top
        // at the content's top edge.
        canvas.drawText(mChannelLabelText, mContentRectF.left, mContentRectF.top + mLabelTextHeight, mLabelTextPaint);
    }

    /**
     * Draw center text.
     *
     * @param canvas the canvas
     */
    private void drawCenterText(Canvas canvas) {
        if (TextUtils.isEmpty(centerText))
            return;

        // Wraps the text to mCenterTextWidth and centers each line within that width, with normal
        // line spacing and no extra spacing.
        StaticLayout layout = new StaticLayout(centerText, mCenterTextPaint, (int) mCenterTextWidth, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
        canvas.save();
        // With a wrap width equal to the view width, the x offset is right/2 minus width/2, so an
        // 800-pixel view gives 0. The y offset puts the first line's top half a line height above
        // the middle.
        canvas.translate(mContentRectF.right / 2 - mCenterTextWidth / 2, mContentRectF.bottom / 2 - mCenterTextHeight / 2);
        layout.draw(canvas);
        canvas.restore();
    }

    /**
     * Draw car number text.
     *
     * @param canvas the canvas
     */
    private void drawCarNumberText(Canvas canvas) {
        // The paint is left-aligned, so the car number starts at the horizontal midpoint rather
        // than being centered on it.
        canvas.drawText(mCarNumberText, mContentRectF.width() / 2, mContentRectF.top + mLabelTextHeight, mCarNumberTextPaint);
    }

    private void drawGridlines(Canvas canvas) {
        // getContext() returns whatever context the view was built with, so a wrapped context
        // reports the wrapper's class name and the grid is skipped.
        String className = getContext().getClass().getName();
        // Guidelines are only drawn when hosted by the main activity
        if (TextUtils.isEmpty(className) || "com.prirotor.mdvr.direct.MainActivity".equals(className)) {
            if (isCurrentChannelGuidelineEnable) {
                drawHorizontalGuidlines(canvas);
                drawVerticalGuidelines(canvas);

            }
        }
    }

    /**
     * Draws five vertical guidelines dividing the view into six columns.
     */
    private void drawVerticalGuidelines(Canvas canvas) {
        float top = mContentRectF.top; //顶点纵坐标
        float bottom = mContentRectF.bottom; //底点纵坐标
        // Lines start at x = 0, not at the content's left edge; a 600-pixel-wide view draws them
        // at 100, 200, 300, 400 and 500.
        float xUnit = mContentRectF.width() / 6;
        float x = 0;
        for (int i = 0; i < 5; i++) {
            x += xUnit;
            canvas.drawLine(x, top, x, bottom, mGuidlinePaint);
        }
    }

    /**
     * Draws three horizontal guidelines dividing the view into four rows.
     */
    private void drawHorizontalGuidlines(Canvas canvas) {
        float left = mContentRectF.left; //坐顶点横坐标
        float right = mContentRectF.right; //右顶点横坐标
        // A content height of 400 gives lines at y = 100, 200 and 300, measured from 0 rather than
        // from the content's top edge.
        float unit = mContentRectF.height() / 4;
        float y = 0;

        for (int i = 0; i < 3; i++) {
            y += unit;
            canvas.drawLine(left, y, right, y, mGuidlinePaint);
        }
    }

    /**
     * 画十字线
     */
    private void drawCrossLine(Canvas canvas) {
        if (hasCrossLine) {
            // Both lines are measured from the view origin using the content's width and height,
            // so they cross at the center of the content size.
            canvas.drawLine(0, mContentRectF.height() / 2, mContentRectF.width(), mContentRectF.height() / 2, mCrossLinePaint);
            canvas.drawLine(mContentRectF.width() / 2, 0, mContentRectF.width() / 2, mContentRectF.height(), mCrossLinePaint);
        }
    }

    /**
     * 画录像、报警图标
     */
    private void drawRecordVideoEventIcons(Canvas canvas) {
        //主存储主码流，报警录像
        if (isMainStorageMainStreamAlarm) {
            if (mMainStorageMainStreamAlarmBitmap != null) {
                // Slot one sits at left + 50, and its top is one icon height plus the h/12 gap
                // above the content's bottom; an alarm icon replaces the normal icon.
                canvas.drawBitmap(mMainStorageMainStreamAlarmBitmap, mContentRectF.left + mVideoIconLeft, mContentRectF.bottom - mMainStorageMainStreamAlarmBitmap.getHeight() - mVideoIconTop, mRecordIconPaint);
            }
        }
        //主存储主码流，普通录像
        else if (isMainStorageMainStreamRecord) {
            if (mMainStorageMainStreamNormalBitmap != null) {
                canvas.drawBitmap(mMainStorageMainStreamNormalBitmap, mContentRectF.left + mVideoIconLeft, mContentRectF.bottom - mMainStorageMainStreamNormalBitmap.getHeight() - mVideoIconTop, mRecordIconPaint);
            }
        }

        //主存储子码流，报警录像
        if (isMainStorageMainStreamAlarm && isMainStorageSubStreamAlarm) {
            if (mMainStorageSubStreamAlarmBitmap != null) {
                canvas.drawBitmap(mMainStorageSubStreamAlarmBitmap, mContentRectF.left + mVideoIconLeft * 2 + mVideoIconInterval, mContentRectF.bottom - mMainStorageSubStreamAlarmBitmap.getHeight() - mVideoIconTop, mRecordIconPaint);
            }
        }
        //主存储子码流，普通录像
        else if (isMainStorageMainStreamRecord && isMainStorageSubStreamRecord) {
            if (mMainStorageSubStreamNormalBitmap != null) {
                canvas.drawBitmap(mMainStorageSubStreamNormalBitmap, mContentRectF.left + mVideoIconLeft * 2 + mVideoIconInterval, mContentRectF.bottom - mMainStorageSubStreamNormalBitmap.getHeight() - mVideoIconTop, mRecordIconPaint);
            }
        }

        //子存储子码流，报警录像
        if (isSubStorageSubStreamAlarm || isSubStorageMirrorStreamAlarm) {
            if (mSubStorageAlarmBitmap != null) {
                canvas.drawBitmap(mSubStorageAlarmBitmap, mContentRectF.left + mVideoIconLeft * 3 + mVideoIconInterval * 2, mContentRectF.bottom - mSubStorageAlarmBitmap.getHeight() - mVideoIconTop, mRecordIconPaint);
            }
        }
        //子存储子码流，普通录像
        else if (isSubStorageSubStreamRecord || isSubStorageMirrorStreamRecord) {
            if (mSubStorageNormalBitmap != null) {
                canvas.drawBitmap(mSubStorageNormalBitmap, mContentRectF.left + mVideoIconLeft * 3 + mVideoIconInterval * 2, mContentRectF.bottom - mSubStorageNormalBitmap.getHeight() - mVideoIconTop, mRecordIconPaint);
            }
        }
    }

    /**
     * Sticky delivery means a view receives the last posted status as soon as it registers on
     * attach, not only later posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setRecordStatus(MessageEvent.RecordStatus recordStatus) {
        RecordStatusEntity recordStatusEntity = recordStatus.getStatusEntity();

        // The entity is stored before the null check, so a null status replaces the stored one and
        // leaves this view's flags unchanged.
        GlobalDataUtils.getInstance().setRecordStatusEntity(recordStatusEntity);
        if(recordStatusEntity==null){
            return;
        }

        int revMainValue = recordStatusEntity.getRev();
        int revSubValue = recordStatusEntity.getRes();
        int revHardDiskSubValue = recordStatusEntity.getMsrs();
        int revMainTypeValue = recordStatusEntity.getMt();
        int revSubTypeValue = recordStatusEntity.getSt();
        int revHardDistSubTypeValue = recordStatusEntity.getMsrst();

        int mirrorStreamValue = recordStatusEntity.getRemi();
        int mirrorStreamTypeValue = recordStatusEntity.getMit();


        // Arguments in order: rev (main storage main stream), res (sub storage sub stream), msrs
        // (main storage sub stream), then their type masks mt, st and msrst, then remi and mit for
        // the mirror stream.
        setRevAlarmStatus(revMainValue, revSubValue, revHardDiskSubValue, revMainTypeValue, revSubTypeValue, revHardDistSubTypeValue, mirrorStreamValue, mirrorStreamTypeValue);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraInvalid(CameraInvalidState cameraInvalidState) {
        // Every view receives each event, so events for other channels must be ignored here.
        if (cameraInvalidState.getChannel() != mChannel)
            return;


        isNoDevice = cameraInvalidState.isNoDevice();
        // Both flags are replaced, so an event with both false removes the placeholder images.
        isUnable = cameraInvalidState.isUnabale();
        postInvalidate();
    }

    /**
     * Static fields, so whichever view decoded a status last decides their values for all views.
     */
    public static boolean isNormalRecord;
    public static boolean isAlarmRecord;

    public void setRevAlarmStatus(int nRevValue, int nResValue, int nResHDValue
            , int nRevMainTypeValue, int nResSubTypeValue, int nHDResSubTypeValue
            , int nRevMirrorStreamValue, int nRevMirrorStreamTypeValue) {

        // Tests this channel's bit: with mChannel 2 and a mask of 5 (binary 101), 5 >> 2 is 1, and
        // 1 & 1 is 1, so the flag is true. Only bits 0 to 31 exist in an int.
        isMainStorageMainStreamRecord = ((nRevValue >> mChannel) & 0x01) == 0x01 ? true : false;

        isSubStorageMirrorStreamRecord = ((nRevMirrorStreamValue >> mChannel) & 0x01) == 0x01 ? true : false;

        isSubStorageSubStreamRecord = ((nResValue >> mChannel) & 0x01) == 0x01 ? true : false;

        isMainStorageSubStreamRecord = ((nResHDValue >> mChannel) & 0x01) == 0x01 ? true : false;

        // An alarm bit counts only if the record bit for the same stream is set, so record flags
        // must be computed before alarm flags.
        isMainStorageMainStreamAlarm = ((nRevMainTypeValue >> mChannel) & 0x01) == 0x01 && isMainStorageMainStreamRecord ? true : false;

        isSubStorageMirrorStreamAlarm = ((nRevMirrorStreamTypeValue >> mChannel) & 0x01) == 0x01 && isSubStorageMirrorStreamRecord ? true : false;

        isSubStorageSubStreamAlarm = ((nResSubTypeValue >> mChannel) & 0x01) == 0x01 && isSubStorageSubStreamRecord ? true : false;

        isMainStorageSubStreamAlarm = ((nHDResSubTypeValue >> mChannel) & 0x01) == 0x01 && isMainStorageSubStreamRecord ? true : false;

        // Covers the main-stream, mirror-stream and sub-storage sub-stream flags; the main-storage
        // sub-stream flags are not included in either summary.
        isNormalRecord = isMainStorageMainStreamRecord || isSubStorageMirrorStreamRecord ||
                isSubStorageSubStreamRecord;

        isAlarmRecord = isMainStorageMainStreamAlarm || isSubStorageMirrorStreamAlarm ||
                isSubStorageSubStreamAlarm;
        postInvalidate();
    }

    public void setCrossLineStatus(boolean hasCrossLine) {
        this.hasCrossLine = hasCrossLine;
        // Uses invalidate rather than postInvalidate, so callers must be on the UI thread.
        invalidate();
    }

    private boolean hasCrossLine = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveGuidlineEvent(GuidlineEvent event) {
        // A null event is ignored and does not trigger a redraw.
        if (event == null) {
            return;
        }

        // A single-channel event touches only the matching view. A broadcast event sets both the
        // all-channels flag and the channel flag used when drawing.
        if (event.isForSingleChannel()) {
            if (mChannel == event.getnChannel()) {
                isCurrentChannelGuidelineEnable = event.isEnableGuildLines();
            }
        } else {
            isAllChannelsGuidelineEnable = event.isEnableGuildLines();
            isCurrentChannelGuidelineEnable = isAllChannelsGuidelineEnable;
        }

        postInvalidate();
    }

    /**
     * Record icons are decoded and then cut to 50 by 50 pixels with extractThumbnail, which scales
     * and center-crops, so onDraw can place them at fixed offsets.
     */
    private void initIcon() {
        mMainStorageMainStreamNormalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.video_main_stream_normal);
        mMainStorageMainStreamNormalBitmap = ThumbnailUtils.extractThumbnail(mMainStorageMainStreamNormalBitmap, (int) mVideoIconSideLength, (int) mVideoIconSideLength);

        mMainStorageMainStreamAlarmBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.video_main_stream_alarm);
        mMainStorageMainStreamAlarmBitmap = ThumbnailUtils.extractThumbnail(mMainStorageMainStreamAlarmBitmap, (int) mVideoIconSideLength, (int) mVideoIconSideLength);

        mSubStorageNormalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.video_sub_stream_normal);
        mSubStorageNormalBitmap = ThumbnailUtils.extractThumbnail(mSubStorageNormalBitmap, (int) mVideoIconSideLength, (int) mVideoIconSideLength);

        mSubStorageAlarmBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.video_sub_stream_alarm);
        mSubStorageAlarmBitmap = ThumbnailUtils.extractThumbnail(mSubStorageAlarmBitmap, (int) mVideoIconSideLength, (int) mVideoIconSideLength);


        mMainStorageSubStreamNormalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.video_harddisk_sub_stream_normal);
        mMainStorageSubStreamNormalBitmap = ThumbnailUtils.extractThumbnail(mMainStorageSubStreamNormalBitmap, (int) mVideoIconSideLength, (int) mVideoIconSideLength);

        mMainStorageSubStreamAlarmBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.video_harddisk_sub_stream_alarm);
        mMainStorageSubStreamAlarmBitmap = ThumbnailUtils.extractThumbnail(mMainStorageSubStreamAlarmBitmap, (int) mVideoIconSideLength, (int) mVideoIconSideLength);


        mUnableBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.preview_video_no_ch_icon);
        // The placeholder images keep their full size as mutable RGB_565 copies, because onDraw
        // stretches them over the whole frame.
        mUnableBitmap = mUnableBitmap.copy(Bitmap.Config.RGB_565, true);

        mNoDeviceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.no_device);
        mNoDeviceBitmap = mNoDeviceBitmap.copy(Bitmap.Config.RGB_565, true);
    }

    private void registerEventBus() {
        // EventBus rejects a second registration of the same subscriber with an exception, so this
        // check makes a repeated attach harmless.
        if (EventBus.getDefault().isRegistered(this))
            return;

        EventBus.getDefault().register(this);
    }

    private void unRegisterEventBus() {
        if (!EventBus.getDefault().isRegistered(this))
            return;
        KLog.e("ai","LeakCanary iconview unRegisterEventBus");

        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here triggers the sticky record-status delivery; subscriptions last only
        // while the view is attached.
        registerEventBus();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unRegisterEventBus();
    }

    public void setSelectedFrameColor() {
        this.setBackgroundResource(R.drawable.shape_channel_bg);
    }

    public void restoreDefaultFrameColor() {
        this.setBackgroundResource(R.drawable.shape_channel_bg_default);
    }

    public void setTranspanrentColor() {
        this.setBackgroundResource(R.drawable.video_highlight_icon);
    }

    public void setCenterText(String centerErrorText) {
        if (TextUtils.isEmpty(centerErrorText)) {
            centerText = "";
            mCenterTextWidth = 0;
            return;
        }

        centerText = centerErrorText;

        // The width is captured now. If this runs before layout it is 0, and later resizes do not
        // update it. No redraw is requested, so the text appears on the next draw.
        mCenterTextWidth = getWidth();
        KLog.e("ai", "IconView.setCenterText() width :" + mCenterTextWidth);
    }

    public void setShowCenterText(boolean showCenterText) {
        // Takes effect on the next draw; nothing is invalidated here.
        isShowCenterText = showCenterText;

    }



    /**
     * One list per channel, shared by every instance; a view draws only the list under its own
     * channel number.
     */
    static Map<Integer, List<ColorRect>> LostRectsOfChannels = new HashMap<Integer, List<ColorRect>>();
    /**
     * A rectangle given in the coordinates of a source image of known size; mInnerRect holds the
     * same box scaled to the view in which it was last drawn.
     */
    public static class ColorRect {
        int color;
        private  int leftTopX;
        private  int leftTopY;
        private  int widthInOriginImage;
        private  int heightInOriginImage;
        private  int originImageWidth;
        private  int originImageHeight;
        Rect mInnerRect = new Rect();

        public ColorRect(int col, int leftTopX, int leftTopY, int width, int height, int imageWidth, int imageHeight) {
            this.color = col;
            this.leftTopX = leftTopX;
            this.leftTopY = leftTopY;
            this.widthInOriginImage = width;
            this.heightInOriginImage = height;
            this.originImageWidth = imageWidth;
            this.originImageHeight = imageHeight;

        }

        /**
         * Each edge is scaled separately on its own axis: with leftTopX 320, view width 960 and
         * source width 1280, left becomes 320*960/1280 = 240.
         */
        public void parseOriginSize2UiSize(int viewWidth, int viewHeight) {
            mInnerRect.left = getsizeInView(viewWidth, leftTopX,originImageWidth);
            mInnerRect.top = getsizeInView(viewHeight, leftTopY,originImageHeight);
            mInnerRect.right =getsizeInView(viewWidth, leftTopX + widthInOriginImage,originImageWidth);
            mInnerRect.bottom =getsizeInView(viewHeight, leftTopY + heightInOriginImage,originImageHeight)  ;
        }
        private int getsizeInView(int viewMaxSzie,int sizeInOrigin ,  int originMaxSize){
            // The result is truncated toward zero by the int cast, so edges can shift by up to one
            // pixel.
            return (int) (sizeInOrigin * viewMaxSzie * 1.0 / originMaxSize);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLostPropertyRectEvent(MsgEvent.LostRactMsg event) {
        // Hidden views drop the event, so an update arriving while every view is hidden never
        // reaches the shared map.
        if (getVisibility() != VISIBLE ) return;

        if (event.mRectList != null) {
            KLog.e("ai","PARSTATE  update rects");
            // Any visible view updates the entry for the event's channel, whatever channel that
            // view shows; it creates the list on first use.
            if (LostRectsOfChannels.get(event.channel) == null) {
                LostRectsOfChannels.put(event.channel, new ArrayList<ColorRect>());
            }
            // Clearing before adding replaces the old rectangles, so an empty list removes all
            // rectangles for that channel, while a null list changes nothing.
            LostRectsOfChannels.get(event.channel).clear();
            LostRectsOfChannels.get(event.channel).addAll(event.mRectList);
            postInvalidate();
        }
    }


    /**
     * Empties the rectangles for every channel at once and requests no redraw, so views change
     * only when they next draw.
     */
    public static void clearData() {
        LostRectsOfChannels.clear();
    }

    /**
     * Event posted to mark one channel's camera as unusable or missing; onCameraInvalid copies
     * both flags into the view showing that channel.
     */
    public static class CameraInvalidState {

        public CameraInvalidState(boolean isUnabale, boolean isNoDevice, int channel) {
            this.isUnabale = isUnabale;
            this.isNoDevice = isNoDevice;
            this.channel = channel;
        }

        private boolean isUnabale;
        private boolean isNoDevice;
        private int channel;

        public boolean isUnabale() {
            return isUnabale;
        }

        public boolean isNoDevice() {
            return isNoDevice;
        }

        public int getChannel() {
            return channel;
        }
    }

}
