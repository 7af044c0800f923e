/*
 * Shows one live video channel as a 16:9 tile inside a LiveVideoRelativeLayout, drawing decoded
 * RGB_565 frames or a placeholder under a channel label and a coloured selection border. A decoder
 * thread pushes frames through setBitmap, which copies pixels under the object's lock and posts a
 * redraw, and onDraw takes the same lock to paint them. Touch, tap and drag handlers record this
 * view on the parent layout as the clicked, drawn (selected) or drag view, and pressDownHandle
 * broadcasts the tile's record and play flags. onMeasure and onDraw read the text size from the
 * parent layout's zoom level, so the layout must be given through the four-argument constructor.
 */
package com.prirotor.mdvr.direct.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.prirotor.mdvr.direct.R;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;

public class LiveVideoView extends View implements View.OnTouchListener {

    private static final String TAG = "LiveVideoView";

    private LiveVideoRelativeLayout mLiveVideoRelativeLayout;
    /**
     * Notified by setMax only; doubleTapHandle changes max without calling it.
     */
    private OnClickMaxListener mOnClicLMaxLisenter;

    /**
     * Width to height of the video box, used by onMeasure to fit a 16:9 area into the offered
     * space.
     */
    public static final float ratio = 16 / 9f;

    /**
     * Frame buffer allocated at the first frame's size and reused for later frames; written by
     * setBitmap and read by onDraw, both under the object's lock.
     */
    private Bitmap bitmap;
    private int minWidth;
    private int minHeight;
    /**
     * Zero-based channel number; onDraw labels channel 0 as "1CH".
     */
    private int channel;

    /**
     * Green-border state, set when the tile is pressed and read back through isSelected.
     */
    private boolean drawedSelectedState;
    /**
     * Red-border state, set by crossHandle and cleared by uncrossHandle.
     */
    private boolean dragSelectedState;

    private int videoWidth;
    private int videoHeight;
    private int originalVideoWidth;
    private int originalVideoHeight;
    /**
     * Offset of the video box inside the view; onMeasure always ends with it at 0,0.
     */
    private int videoStartx;
    private int videoStarty;
    private int width;
    private int height;
    /**
     * Baseline position of the centred "Loading" text, worked out in onMeasure from the current
     * text size.
     */
    private int px;
    private int py;
    private AudioTrack trackplayer;
    private final int sampleRateInHz = 8000;
    private final int channelConfig = AudioFormat.CHANNEL_OUT_MONO;
    private final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private static final String tip = "Loading";
    private Matrix matrix;
    private Paint textPaint;
    private Paint videoPaint;
    private Paint videoBoxPaint;
    private Paint videoBoxClickSelectedPaint;
    private Paint videoBoxDragSelectedPaint;

    private int[] rules;
    private boolean recordVideoState;
    /**
     * These three flags are sent in the "video.control" broadcast when the tile is pressed.
     */
    private boolean playVideoState = true;
    private boolean playAudioState = true;

    private boolean max;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * Shared by every tile and set through setmCurLevel; doubleTapHandle uses it as the number of
     * zoom steps.
     */
    private static int mCurLevel = 0;
    /**
     * Text size per zoom level, indexed by the parent layout's level, which must stay between 0
     * and 4.
     */
    private final int[] TEXT_SIZE = {50, 40, 30, 20, 10};

    private final int VIDEO_ICON_WIDTH = 128;
    private boolean isLossVideo = true;
    private boolean isExistOfChannel = true;
    /**
     * Drawables are loaded on first use in onDraw and then kept.
     */
    private Drawable mVideoNoChDrawable;
    private Drawable mVideoLossDrawable;
    private Drawable mHighlightBackBroundDrawable;

    private Drawable mVideoVoiceStateDrawable;
    private final int VOICE_ICON_WIDTH = 64;
    private boolean isVoiceSource = true;
    public LiveVideoView(Context context) {
        super(context);
        init();
    }

    public LiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The only constructor that sets the parent layout, which onMeasure, onDraw and the touch
     * handlers dereference.
     */
    public LiveVideoView(Context context, LiveVideoRelativeLayout liveVideoRelativeLayout) {
        super(context);
        this.mLiveVideoRelativeLayout = liveVideoRelativeLayout;
        init();
    }

    private void init() {
        setOnTouchListener(this);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(20f);
        textPaint.setStrokeWidth(1f);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setARGB(255, 204, 204, 204);

        videoPaint = new Paint();
        videoPaint.setAntiAlias(true);
        videoPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Fully transparent, so the placeholder rectangle leaves the background showing.
        videoPaint.setARGB(0, 0, 0, 0);

        videoBoxPaint = new Paint();
        videoBoxPaint.setStrokeWidth(5f);
        videoBoxPaint.setAntiAlias(true);
        videoBoxPaint.setStyle(Paint.Style.STROKE);
        videoBoxPaint.setARGB(127, 255, 255, 255);

        videoBoxClickSelectedPaint = new Paint();
        videoBoxClickSelectedPaint.setStrokeWidth(5f);
        videoBoxClickSelectedPaint.setAntiAlias(true);
        videoBoxClickSelectedPaint.setStyle(Paint.Style.STROKE);
        videoBoxClickSelectedPaint.setARGB(255, 20, 136, 1);

        videoBoxDragSelectedPaint = new Paint();
        videoBoxDragSelectedPaint.setStrokeWidth(5f);
        videoBoxDragSelectedPaint.setAntiAlias(true);
        videoBoxDragSelectedPaint.setStyle(Paint.Style.STROKE);
        videoBoxDragSelectedPaint.setARGB(255, 183, 0, 0);


        matrix = new Matrix();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Turns the offered size into a 16:9 box and reports that box as the view's own size. For
        // 1000x400 the rate 2.5 exceeds 1.78, so the box is 711x400 and the measured size becomes
        // 711x400. If both sides measure 0 the rate is NaN, so neither comparison holds and the
        // box is 0x0.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidthSize = measure(widthMeasureSpec);
        int measureHeightSize = measure(heightMeasureSpec);
        float rate = (float) measureWidthSize / measureHeightSize;
        if (rate > ratio) {
            int width = (int) (measureHeightSize * ratio);
            videoWidth = width;
            videoHeight = measureHeightSize;
            videoStartx = (measureWidthSize - width) / 2;
            videoStarty = 0;
        } else if (rate < ratio) {
            int height = (int) (measureWidthSize / ratio);
            videoWidth = measureWidthSize;
            videoHeight = height;
            videoStartx = 0;
            videoStarty = (measureHeightSize - height) / 2;
        } else {
            videoWidth = measureWidthSize;
            videoHeight = measureHeightSize;
            videoStartx = 0;
            videoStarty = 0;
        }

        width = measureWidthSize;
        height = measureHeightSize;
        width = videoWidth;
        height = videoHeight;
        videoStartx = 0;
        videoStarty = 0;

        setMeasuredDimension(width, height);
        // Text size tracks the zoom level so the label and tip scale with the tile.
        textPaint.setTextSize(TEXT_SIZE[mLiveVideoRelativeLayout.getmCurLevel()]);
        int textWidth = (int) textPaint.measureText(tip);
        px = width / 2 - textWidth / 2;
        py = height / 2;
    }

    /**
     * Returns the spec size, or 0 when the parent sets no limit.
     */
    public int measure(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int result = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.UNSPECIFIED) {
            result = 0;
        } else {
            result = MeasureSpec.getSize(measureSpec);
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Layers are painted in order: frame or placeholder, the highlight overlay over the whole
        // view, the channel label, then the border.
        super.onDraw(canvas);

        if (bitmap != null) {
            // Scales the source frame onto the box, e.g. 704x576 into 711x400 gives about 1.01 by
            // 0.69.
            float scaleWidth = videoWidth / ((float) originalVideoWidth);
            float scaleHeight = videoHeight / ((float) originalVideoHeight);
            matrix.setScale(scaleWidth, scaleHeight);
            matrix.postTranslate(videoStartx, videoStarty);
            // Shares the lock with setBitmap so a frame is never drawn while its pixels are being
            // copied in.
            synchronized (this) {
                canvas.drawBitmap(bitmap, matrix, null);
            }
        } else {
            canvas.drawRect(videoStartx, videoStarty, videoStartx + videoWidth, videoStarty + videoHeight, videoPaint);
            // With no frame yet, a missing channel shows a centred 128-pixel icon, and any other
            // channel shows the "Loading" text.
            if (!isExistOfChannel) {
                if (mVideoNoChDrawable == null) {
                    mVideoNoChDrawable = getResources().getDrawable(R.drawable.preview_video_no_ch_icon);
                }
                int leftmargin = (width - VIDEO_ICON_WIDTH) / 2;
                int topmargin = (height - VIDEO_ICON_WIDTH) / 2;
                mVideoNoChDrawable.setBounds(leftmargin, topmargin, leftmargin + VIDEO_ICON_WIDTH, topmargin + VIDEO_ICON_WIDTH);
                mVideoNoChDrawable.draw(canvas);
            } else {
                canvas.drawText(tip, px, py, textPaint);
            }
        }
        if (mHighlightBackBroundDrawable == null) {
            mHighlightBackBroundDrawable = getResources().getDrawable(R.drawable.preview_video_highlight_icon);
        }
        mHighlightBackBroundDrawable.setBounds(0, 0, width, height);
        mHighlightBackBroundDrawable.draw(canvas);

        // The baseline equals the text size, so the label sits just inside the top-left corner.
        canvas.drawText((channel + 1) + "CH", 5, TEXT_SIZE[mLiveVideoRelativeLayout.getmCurLevel()], textPaint);

        // Click selection outranks drag selection, and plain tiles get a translucent white border.
        if (drawedSelectedState) {
            canvas.drawRect(1, 1, width, height, videoBoxClickSelectedPaint);
        } else if (dragSelectedState) {
            canvas.drawRect(1, 1, width, height, videoBoxDragSelectedPaint);
        } else {
            canvas.drawRect(1, 1, width, height, videoBoxPaint);
        }
    }

    /**
     * Can be called off the UI thread; rawImage is read as RGB_565, two bytes per pixel, at the
     * size of the first frame. Null frames are dropped and leave the current image in place.
     */
    public void setBitmap(byte[] rawImage, int originalVideoWidth, int originalVideoHeight) {
        if (rawImage == null) {
            return;
        }
        this.originalVideoWidth = originalVideoWidth;
        this.originalVideoHeight = originalVideoHeight;
        synchronized (this) {
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(originalVideoWidth, originalVideoHeight, Bitmap.Config.RGB_565);
            }
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(rawImage));
        }
        // postInvalidate rather than invalidate because frames may arrive from a worker thread.
        postInvalidate();
    }

    public boolean isMax() {
        return max;
    }

    public boolean isDragSelectedState() {
        return dragSelectedState;
    }

    public void setDragSelectedState(boolean dragSelectedState) {
        this.dragSelectedState = dragSelectedState;
    }

    public void removeAllRules() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        if (rules != null) {
            for (int i = 0; i < rules.length; i++) {
                params.addRule(i, 0);
            }
        }
    }

    /**
     * Toggles max and zooms the parent: entering max calls zoomIn mCurLevel+1 times (level 2 gives
     * three calls), leaving calls zoomOut mCurLevel times.
     */
    public void doubleTapHandle() {
        Log.d(TAG, "doubleTapHandle() " + this);
        if (!this.max) {
            this.max = true;
        } else {
            this.max = false;
        }

        if (max) {
            Log.d(TAG, "max = " + max + ",mCurLevel = " + mCurLevel);
            for (int i = 0; i <= mCurLevel; i++) {
                mLiveVideoRelativeLayout.zoomIn();
            }
        } else {
            Log.d(TAG, "max = " + max + ",mCurLevel = " + mCurLevel);
            for (int i = 0; i < mCurLevel; i++) {
                mLiveVideoRelativeLayout.zoomOut();

            }
        }
    }

    /**
     * Moves the single selection to this tile: the previously drawn view is cleared and repainted
     * before this one is marked and stored on the layout.
     */
    public void pressDownHandle() {
        if (mLiveVideoRelativeLayout.getmDrawedVideoView() != null) {
            mLiveVideoRelativeLayout.getmDrawedVideoView().setSelected(false);
            mLiveVideoRelativeLayout.getmDrawedVideoView().postInvalidate();
            mLiveVideoRelativeLayout.setmDrawedVideoView(null);
        }
        drawedSelectedState = true;
        mLiveVideoRelativeLayout.setmDrawedVideoView(this);
        this.postInvalidate();

        // Lets the control UI show this tile's record, video and audio states.
        Intent intent = new Intent();
        intent.setAction("video.control");
        intent.putExtra("recordVideoState", recordVideoState);
        intent.putExtra("playVideoState", playVideoState);
        intent.putExtra("playAudioState", playAudioState);
        getContext().sendBroadcast(intent);
    }

    /**
     * Marks this tile as the drag target on the layout and repaints it red.
     */
    public void crossHandle() {
        Log.d(TAG, "crossHandle();" + this);
        mLiveVideoRelativeLayout.setmDragVideoView(this);
        dragSelectedState = true;
        this.postInvalidate();
    }

    public void uncrossHandle() {
        dragSelectedState = false;
        this.postInvalidate();
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    @Override
    public boolean isSelected() {
        return drawedSelectedState;
    }

    @Override
    public void setSelected(boolean selected) {
        this.drawedSelectedState = selected;
    }

    public void setRecordVideoState(boolean recordVideoState) {
        this.recordVideoState = recordVideoState;
    }

    public void setPlayVideoState(boolean playVideoState) {
        this.playVideoState = playVideoState;
    }

    public void setPlayAudioState(boolean playAudioState) {
        this.playAudioState = playAudioState;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getOriginalVideoWidth() {
        return originalVideoWidth;
    }

    public int getOriginalVideoHeight() {
        return originalVideoHeight;
    }

    @Override
    public String toString() {
        return "CH" + channel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking drops the pointer index bits so multi-touch down events still match.
        int maskedAction = event.getAction() & MotionEvent.ACTION_MASK;
        switch (maskedAction) {
            case MotionEvent.ACTION_DOWN:
                down();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                break;
        }
        // Returns false so the event is not consumed and other listeners and gestures still see
        // it.
        return false;
    }

    public void down() {
        mLiveVideoRelativeLayout.setmClickVideoView(this);
    }

    /**
     * Unlike doubleTapHandle, this does not zoom the layout; it only stores the flag and notifies
     * the listener if one is set.
     */
    public void setMax(boolean max) {
        this.max = max;
        if (mOnClicLMaxLisenter == null) {
            return;
        }
        mOnClicLMaxLisenter.onClickMax(max, this);
    }

    public static void setmCurLevel(int level) {
        LiveVideoView.mCurLevel = level;
    }

    public void setOnClickMaxClick(OnClickMaxListener onClickMaxClick) {
        mOnClicLMaxLisenter = onClickMaxClick;
    }

    public interface OnClickMaxListener {
        public void onClickMax(boolean max, View view);
    }

    public boolean isVoiceSource() {
        return isVoiceSource;
    }

    public void setVoiceSource(boolean voiceSource) {
        isVoiceSource = voiceSource;
    }
}
