package com.seldetor.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Common part of VideoLayout and IconLayout: it always holds one child per slot of a page
 * (NUM_OF_CHANNELS_BY_PAGE). In group view the first visible slots are placed with BaseLayout's
 * arrangements for the number of visible and rotated channels, slot i showing channel
 * mChannelListInCurrentPage.get(i) (rotated channels last), and the other slots are hidden. In
 * single view only the slot of the channel's position in its page (channel % 4, the slot that
 * showed it in group view) is shown, over the whole area.
 */
abstract class ChannelGridLayout extends BaseLayout {
    private boolean mSingleScreen;

    ChannelGridLayout(Context context) {
        super(context);
    }

    ChannelGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Creates the view for an empty slot. */
    protected abstract View createSlot();

    /** Shows the channel in slot index; returns true when the slot showed another channel before. */
    protected abstract boolean bindSlot(View slot, int index, int channel);

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addMissingSlots();
    }

    protected void addMissingSlots() {
        while (getChildCount() < NUM_OF_CHANNELS_BY_PAGE) {
            addView(createSlot(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * In single view realPageIndex is the channel shown.
     */
    @Override
    public void initParam(boolean isSingleScreen, int realPageIndex, int visibleChannelsInCurrentPage,
                          com.symetia.ibase.entity.MdvrInfo[] mdvrInfos) {
        super.initParam(isSingleScreen, realPageIndex, visibleChannelsInCurrentPage, mdvrInfos);
        mSingleScreen = isSingleScreen;
        if (isSingleScreen) {
            mSingleChannel = realPageIndex;
        }
        requestLayout();
    }

    @Override
    public void showSingleSurface(int current) {
        mSingleScreen = true;
        mSingleChannel = current;
        super.showSingleSurface(current);
        requestLayout();
    }

    @Override
    public void showMultiSurface(int current) {
        mSingleScreen = false;
        super.showMultiSurface(current);
        requestLayout();
    }

    @Override
    public void setChannelListInCurrentPage(java.util.List<Integer> channelListInCurrentPage) {
        super.setChannelListInCurrentPage(channelListInCurrentPage);
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mVideoLayoutWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        mVideoLayoutHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (mSingleScreen) {
            layoutSingle();
            return;
        }
        int visible = Math.min(mVisibleChannelCountOfCurrentPage, mChannelListInCurrentPage.size());
        int rotated = Math.min(mCurrentRotateChannels, visible);
        for (int i = 0; i < getChildCount(); i++) {
            View slot = getChildAt(i);
            if (i >= visible) {
                slot.setVisibility(View.GONE);
                continue;
            }
            int channel = mChannelListInCurrentPage.get(i);
            boolean channelChanged = bindSlot(slot, i, channel);
            if (slot.getVisibility() != View.VISIBLE) {
                slot.setVisibility(View.VISIBLE);
            } else if (channelChanged || requestForceReVisiable) {
                onSlotReused(slot);
            }
            placeSlot(slot, i, visible, rotated, channel);
        }
        requestForceReVisiable = false;
        rotateChannelsChanged = false;
    }

    private void layoutSingle() {
        int shown = mSingleChannel % NUM_OF_CHANNELS_BY_PAGE;
        for (int i = 0; i < getChildCount(); i++) {
            View slot = getChildAt(i);
            if (i != shown) {
                slot.setVisibility(View.GONE);
                continue;
            }
            boolean channelChanged = bindSlot(slot, i, mSingleChannel);
            if (slot.getVisibility() != View.VISIBLE) {
                slot.setVisibility(View.VISIBLE);
            } else if (channelChanged || requestForceReVisiable) {
                onSlotReused(slot);
            }
            int visibleCount = mVisibleChannelCountOfCurrentPage;
            mVisibleChannelCountOfCurrentPage = 1;
            setNormalChannels(slot, 0, 0, isRotateSingle());
            mVisibleChannelCountOfCurrentPage = visibleCount;
        }
        requestForceReVisiable = false;
        rotateChannelsChanged = false;
    }

    /** Called when a shown slot gets another channel or a forced refresh. */
    protected void onSlotReused(View slot) {
    }

    private void placeSlot(View slot, int index, int visible, int rotated, int channel) {
        // Slot index as a cell of the 2x2 grid: x is the row, y the column.
        int x = index / 2;
        int y = index % 2;
        switch (visible) {
            case 1:
                setNormalChannels(slot, 0, 0, rotated == 1);
                break;
            case 2:
                if (rotated == 1) {
                    setTwoChannelsByOneRotate(slot, 0, index);
                } else if (rotated == 2) {
                    setTwoChannelsByOtherRotate(slot, 0, index);
                } else {
                    setNormalChannels(slot, 0, index, false);
                }
                break;
            case 3:
                if (rotated == 1) {
                    setThreeChannelsByOneRotate(slot, x, y);
                } else if (rotated >= 2) {
                    // The unrotated channel takes the first third, the rotated ones the others.
                    setThridChannelsByOtherRotate(slot, index == 0 ? 0 : 1, index == 0 ? 0 : index - 1);
                } else {
                    setNormalChannels(slot, x, y, false);
                }
                break;
            default:
                if (rotated == 1) {
                    setFourChannelsByOneRotate(slot, x, y);
                } else if (rotated == 2) {
                    setFourChannelsByOtherRotate(slot, x, y);
                } else {
                    setNormalChannels(slot, x, y, false);
                }
                break;
        }
    }
}
