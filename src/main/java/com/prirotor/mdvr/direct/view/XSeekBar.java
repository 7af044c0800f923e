/*
 * Draws each TimeRange as a bar across the middle of the track, then lets the normal SeekBar draw
 * over it, so thumb and progress stay on top. It installs an internal listener on the base class
 * and forwards every callback to its own OnSeekBarChangeListener, passing this XSeekBar.
 * setTimeRange stores a copy of the list and redraws, and getMaxSeconds reads that same copy.
 */
package com.prirotor.mdvr.direct.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The playback seek bar: a SeekBar over the whole day that also shows the channel's recordings
 * (seconds of the day) as coloured stretches of the track, by type (normal, alarm, locked).
 */
public class XSeekBar extends AppCompatSeekBar {
    /**
     * Ranges are placed against this fixed day span, which is independent of the SeekBar's own
     * max.
     */
    private static final int SECONDS_OF_DAY = 86400;

    private final Paint mRangePaint = new Paint();
    private List<TimeRange> mTimeRanges = new ArrayList<>();
    private OnSeekBarChangeListener mListener;

    public XSeekBar(Context context) {
        this(context, null);
    }

    public XSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Installed once here; callers register through the overload below, which only stores
        // mListener, so forwarding keeps working whenever it is replaced.
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mListener != null) {
                    mListener.onProgressChanged(XSeekBar.this, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mListener != null) {
                    mListener.onStartTrackingTouch(XSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mListener != null) {
                    mListener.onStopTrackingTouch(XSeekBar.this);
                }
            }
        });
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        mListener = l;
    }

    /**
     * The recordings to show; null shows none.
     */
    public void setTimeRange(List<TimeRange> timeRanges) {
        // Copying means later changes to the caller's list do not affect drawing until
        // setTimeRange is called again.
        mTimeRanges = timeRanges == null ? new ArrayList<>() : new ArrayList<>(timeRanges);
        invalidate();
    }

    /**
     * The end of the last recording, in seconds of the day; 0 when there is none.
     */
    public int getMaxSeconds() {
        int max = 0;
        for (TimeRange range : mTimeRanges) {
            // Ends are not clamped here as they are in onDraw; an empty list gives 0.
            max = Math.max(max, range.end);
        }
        return max;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The bar is a sixth of the view height but at least 4 px, and is centred vertically.
        float height = Math.max(4, getHeight() / 6f);
        float top = (getHeight() - height) / 2f;
        if (width > 0) {
            for (TimeRange range : mTimeRanges) {
                mRangePaint.setColor(getColor(range.videoType));
                // Example: a track 864 px wide with left padding 16 and a range from 3600 to 7200
                // spans from 16 + 36 = 52 to 16 + 72 = 88. Start and end are clamped into the day.
                float from = left + width * Math.max(0, range.start) / (float) SECONDS_OF_DAY;
                float to = left + width * Math.min(SECONDS_OF_DAY, range.end) / (float) SECONDS_OF_DAY;
                canvas.drawRect(from, top, to, top + height, mRangePaint);
            }
        }
        super.onDraw(canvas);
    }

    private int getColor(VideoType videoType) {
        if (videoType == VideoType.LOCK) {
            return Color.rgb(0xFF, 0x98, 0x00);
        } else if (videoType == VideoType.ALARM) {
            return Color.rgb(0xE5, 0x39, 0x35);
        }
        // Any type other than LOCK or ALARM, including NORMAL and null, gets this colour.
        return Color.rgb(0x43, 0xA0, 0x47);
    }

    public enum VideoType {
        NORMAL,
        ALARM,
        LOCK
    }

    /** A recording from start to end, in seconds of the day. */
    public static class TimeRange {
        final int start;
        final int end;
        final VideoType videoType;

        public TimeRange(int start, int end, VideoType videoType) {
            this.start = start;
            this.end = end;
            this.videoType = videoType;
        }
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(XSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(XSeekBar seekBar);

        void onStopTrackingTouch(XSeekBar seekBar);
    }
}
