package com.com.timeline;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * One channel's row on the timeline: its recordings, whether it is selected, and the check box
 * shown for it in the timeline's left column. TimelineView places the row (getValidStartY is its
 * top, getValidEndY its bottom coordinate) and TimelineLayout moves the check box along.
 */
public class ChannelBar {
    private final int mChannel;
    private final List<Timestamp> mTimestamps;
    private final CheckBox mLeftView;
    private final OnChannelBarCheckBoxChangedLisenter mListener;
    private final CompoundButton.OnCheckedChangeListener mCheckedChangeListener;
    private boolean mIsChecked;
    private boolean mVisible;
    private float mValidStartY;
    private float mValidEndY;

    public ChannelBar(Context context, int channel, boolean checked, List<Timestamp> timestamps,
                      OnChannelBarCheckBoxChangedLisenter listener) {
        mChannel = channel;
        mIsChecked = checked;
        mTimestamps = timestamps == null ? new ArrayList<>() : timestamps;
        mListener = listener;
        mLeftView = new CheckBox(context);
        mLeftView.setText("CH" + (channel + 1));
        mLeftView.setChecked(checked);
        mLeftView.setVisibility(View.GONE);
        mCheckedChangeListener = (buttonView, isChecked) -> {
            mIsChecked = isChecked;
            if (mListener != null) {
                mListener.onChannelBarCheckBoxChangedLisenter(mChannel, isChecked, mLeftView);
            }
        };
        mLeftView.setOnCheckedChangeListener(mCheckedChangeListener);
    }

    /** The channel (0-based) this row shows. */
    public int getId() {
        return mChannel;
    }

    public List<Timestamp> getTimestamps() {
        return mTimestamps;
    }

    public View getmLeftView() {
        return mLeftView;
    }

    public boolean ismIsChecked() {
        return mIsChecked;
    }

    /**
     * Sets the selection from code, without reporting it back to the listener.
     */
    public void setChecked(boolean checked) {
        mIsChecked = checked;
        mLeftView.setOnCheckedChangeListener(null);
        mLeftView.setChecked(checked);
        mLeftView.setOnCheckedChangeListener(mCheckedChangeListener);
    }

    public boolean isVisisble() {
        return mVisible;
    }

    void setVisible(boolean visible) {
        mVisible = visible;
    }

    public float getValidStartY() {
        return mValidStartY;
    }

    /** The bottom coordinate of the row. */
    public float getValidEndY() {
        return mValidEndY;
    }

    void setBounds(float top, float bottom) {
        mValidStartY = top;
        mValidEndY = bottom;
    }

    public interface OnChannelBarCheckBoxChangedLisenter {
        void onChannelBarCheckBoxChangedLisenter(int channel, boolean isChecked, CheckBox checkBox);
    }
}
