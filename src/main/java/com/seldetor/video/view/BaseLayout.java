/*
 * Sizes a 16:9 video area and places up to four channel tiles inside it, with separate geometries
 * for landscape channels and channels flagged as rotated (portrait). Paging calls
 * (showSingleSurface, showMultiSurface, initParam) rebuild the channel list for a page of four,
 * and the rotation flags from the MdvrInfo array decide which channels are rotated.
 * mChannelListInCurrentPage keeps the display order with rotated channels moved to its tail, while
 * mChannelListInCurrentPageUnRotate keeps the plain order used to rebuild it. Rotation messages
 * and MdvrInfo updates change mRotateList, re-sort the list and post a relayout, and the placement
 * helpers then read the shared size fields to position each tile.
 */
package com.seldetor.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.symetia.ibase.entity.MdvrInfo;
import com.prirotor.mdvr.direct.versions.VersionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseLayout extends RelativeLayout {
    protected static final String TAG = "BaseLayout";
    /**
     * Target aspect ratio, about 1.778; onMeasure and the placement helpers use it to turn a width
     * into a height and back.
     */
    protected final float ratio = 16f / 9;
    /**
     * Width and height of the area to tile; every placement helper reads them, and this class
     * never assigns them.
     */
    protected int mVideoLayoutWidth;
    protected int mVideoLayoutHeight;
    /**
     * Count of rotated channels on the current page; isRotateSingle reads it against the tail of
     * mChannelListInCurrentPage.
     */
    protected int mCurrentRotateChannels;
    protected boolean[] mAllChannelRotateTagList;
    protected int mode = 4;
    protected int mVisibleChannelCountOfCurrentPage = 4;

    protected VideoSurfaceView.OnVideoFrameDoubleTapListener mVideoFrameDoubleTapListener;
    protected VideoSurfaceView.OnVideoFrameFocusListener mVideoFrameFocusListener;
    protected static final int NUM_OF_CHANNELS_BY_PAGE = 4;
    protected int mPage;
    /**
     * Channels currently flagged as rotated; it is not cleared per page, so it can also hold
     * channels from other pages.
     */
    private List<Integer> mRotateList = new CopyOnWriteArrayList<Integer>();
    /**
     * Display order: the page's channels with every rotated channel moved to the end, keeping
     * their relative order.
     */
    protected List<Integer> mChannelListInCurrentPage = new CopyOnWriteArrayList<Integer>();
    /**
     * The page's channels in their plain order, kept so the display order can be rebuilt when a
     * rotation is removed.
     */
    protected List<Integer> mChannelListInCurrentPageUnRotate = new CopyOnWriteArrayList<Integer>();
    MdvrInfo[] mMdvrInfos;

    public BaseLayout(Context context) {
        super(context);
    }

    public BaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVisibleChannelCountOfCurrentPage(int count) {
        // A zero or negative count is ignored and the previous count stays.
        if (count > 0) {
            mVisibleChannelCountOfCurrentPage = count;
        }
    }

    public void setChannelListInCurrentPage(List<Integer> channelListInCurrentPage) {
        // The caller's list is kept by reference, and a separate copy becomes the plain order used
        // for re-sorting.
        mChannelListInCurrentPage = channelListInCurrentPage;
        mChannelListInCurrentPageUnRotate = new ArrayList<>(mChannelListInCurrentPage);
    }

    public void setPage(int page) {
        mPage = page;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED side has no usable size, so it is marked -1 and later falls back to the
        // size super.onMeasure measured.
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            widthSize = -1;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            heightSize = -1;
        }
        if (widthSize != -1 && heightSize != -1) {
            float currentRatio = widthSize * 1.0f / heightSize;
            if (currentRatio > ratio) {
                widthSize = (int) (heightSize * ratio);
            } else if (currentRatio < ratio) {
                heightSize = (int) (widthSize / ratio);
            }
        }
        setMeasuredDimension(widthSize == -1 ? getMeasuredWidth() : widthSize,
                heightSize == -1 ? getMeasuredHeight() : heightSize);
    }

    public void setCurrentRotateChannels(int currentRotateChannels) {
        mCurrentRotateChannels = currentRotateChannels;
    }

    /**
     * x and y are the tile's row and column, and isRotateChannel only matters when the page shows
     * one channel.
     */
    protected void setNormalChannels(View surfaceView, int x, int y, boolean isRotateChannel) {
        int right;
        int left;
        int top;
        int bottom;
        if (mVisibleChannelCountOfCurrentPage == 1) {
            // A single landscape channel fills the width, and its height follows from the width at
            // 16:9.
            if (!isRotateChannel) {
                left = getPaddingLeft();
                top = getPaddingTop();
                right = getPaddingRight() + mVideoLayoutWidth;
                bottom = (int) (getPaddingBottom() + mVideoLayoutWidth / ratio);
            } else {
                top = getPaddingTop();
                bottom = getPaddingBottom() + mVideoLayoutHeight;
                left = (int) (getPaddingLeft() + (mVideoLayoutWidth - 0.5625f * mVideoLayoutHeight) / 2f);
                right = (int) (left + mVideoLayoutHeight * 0.5625f + getPaddingRight());
            }
        } else if (mVisibleChannelCountOfCurrentPage == 2) {
            // Two channels sit side by side by column y, each half the width and vertically
            // centred; for 1600x900 each tile is 800x450, spanning 225 to 675.
            left = getPaddingLeft() + mVideoLayoutWidth / 2 * y;
            top = (int) (getPaddingTop() + mVideoLayoutHeight / 2 - (mVideoLayoutWidth / 2f / ratio) / 2);
            right = getPaddingRight() + mVideoLayoutWidth / 2 * (y + 1);
            bottom = (int) (getPaddingBottom() + mVideoLayoutHeight / 2 - (mVideoLayoutWidth / 2f / ratio) / 2 + mVideoLayoutWidth / 2f / ratio);
        } else {
            // For 3 or more channels this is a 2x2 grid: x is the row and y the column.
            left = mVideoLayoutWidth * y / 2 + getPaddingLeft();
            top = mVideoLayoutHeight * x / 2 + getPaddingTop();
            right = y * mVideoLayoutWidth / 2 + mVideoLayoutWidth / 2;
            bottom = x * mVideoLayoutHeight / 2 + mVideoLayoutHeight / 2;
        }
        setSurfaceViewLocation(surfaceView, left, top, right, bottom);
    }

    /**
     * With one of two channels rotated, tile (0,0) is landscape in the left two thirds and any
     * other tile takes the right third at full height.
     */
    protected void setTwoChannelsByOneRotate(View surfaceView, int x, int y) {
        int bottom;
        int top;
        int left;
        int right;
        if (x == 0 && y == 0) {
            left = getPaddingLeft();
            // For 1200x675 the width is 800 and the height 450, so the integer centring gap (675 -
            // 450) / 2 = 112 gives top 112 and bottom 562.
            int width = (int) (mVideoLayoutWidth * 2 / 3f);
            int height = (int) (width / ratio);
            top = (int) (getPaddingTop() + ((mVideoLayoutHeight - height) / 2) * 1.0f);
            right = width + getPaddingRight();
            bottom = (int) (getPaddingBottom() + height + ((mVideoLayoutHeight - height) / 2) * 1.0f);
        } else {
            top = getPaddingTop();
            right = (int) (mVideoLayoutWidth * 3 / 3f + getPaddingRight());
            left = (int) (getPaddingLeft() + mVideoLayoutWidth / 3f * 2);
            bottom = mVideoLayoutHeight + getPaddingBottom();
        }
        setSurfaceViewLocation(surfaceView, left, top, right, bottom);
    }

    /**
     * Both channels are rotated, so each is full height and 9/16 as wide, with the leftover width
     * split into edge gaps and a double gap between.
     */
    protected void setTwoChannelsByOtherRotate(View surfaceView, int x, int y) {
        int bottom = mVideoLayoutHeight + getPaddingBottom();
        int height = mVideoLayoutHeight;
        int width = (int) (height / ratio);
        // For 1600x900 the width is 506 and space is (1600 - 1012) / 4 = 147, so column 0 spans
        // 147..653 and column 1 spans 947..1453.
        int space = (int) ((mVideoLayoutWidth - 2 * width) / 4f);
        int left = getPaddingLeft() + (y * 2 + 1) * space + width * y;
        int top = getPaddingTop();
        int right = width * (y + 1) + getPaddingRight() + (y * 2 + 1) * space;
        setSurfaceViewLocation(surfaceView, left, top, right, bottom);
    }

    /**
     * Tiles (0,0) and (0,1) are landscape and stacked by y in the left two thirds; any other tile
     * is the rotated one and takes the right third at full height.
     */
    protected void setThreeChannelsByOneRotate(View surfaceView, int x, int y) {
        int top;
        int bottom;
        int left;
        int right;
        if ((x == 0 && y == 0) || (x == 0 && y == 1)) {
            int height;
            int width;
            // For 1200x675, 400 / 675 is below the ratio, so each tile is half height, 337, and
            // 599 wide; integer space (800 - 599) / 2 = 100 centres them in the left two thirds.
            if ((mVideoLayoutWidth / 3f) / mVideoLayoutHeight < ratio) {
                height = mVideoLayoutHeight / 2;
                width = (int) (height * ratio);
            } else {
                width = (int) (mVideoLayoutWidth * 2 / 3f);
                height = (int) (width / ratio);
            }
            int space = (int) (((mVideoLayoutWidth * 2 / 3 - width) / 2) * 1.0f);

            left = space + getPaddingLeft();
            top = getPaddingTop() + y * height;
            bottom = getPaddingBottom() + height * (y + 1);

            right = width + getPaddingRight() + space;

        } else {
            left = (int) (getPaddingLeft() + mVideoLayoutWidth / 3f * 2);
            top = getPaddingTop();
            right = (int) (mVideoLayoutWidth * 3 / 3f + getPaddingRight());
            bottom = mVideoLayoutHeight + getPaddingBottom();
        }
        setSurfaceViewLocation(surfaceView, left, top, right, bottom);
    }

    /**
     * With two of three channels rotated, tile (0,0) is a landscape tile in the top of the left
     * third, and each other tile is a full-height third at column y + 1, so y 0 is the middle
     * third and y 1 the right third.
     */
    protected void setThridChannelsByOtherRotate(View surfaceView, int x, int y) {
        int left;
        int top;
        int right;
        int bottom;
        if(x == 0 && y == 0) {
            left = getPaddingLeft();
            top = getPaddingTop();
            right = (int) (getPaddingRight() + mVideoLayoutWidth / 3f);
            bottom = (int) (getPaddingBottom() + (mVideoLayoutWidth / 3f / ratio * (y + 1)));
        } else {
            left = (int) (getPaddingLeft() + mVideoLayoutWidth / 3f * (y + 1));
            top = getPaddingTop();
            right = (int) (getPaddingRight() + (y + 2) * mVideoLayoutWidth / 3f);
            bottom = mVideoLayoutHeight + getPaddingBottom();
        }
        setSurfaceViewLocation(surfaceView, left, top, right, bottom);
    }

    /**
     * Tile (0,0) takes the top-left two thirds in both directions, the rotated tile takes the
     * right third, and the remaining tiles share the bottom row of the left two thirds.
     */
    protected void setFourChannelsByOneRotate(View surfaceView, int x, int y) {
        int top;
        int bottom;
        int left;
        int right;
        if (x == 0 && y == 0) {
            left = getPaddingLeft();
            top = getPaddingTop();
            right = (int) (getPaddingRight() + mVideoLayoutWidth * 2 * 1.0f / 3);
            bottom = (int) (getPaddingBottom() + mVideoLayoutHeight * 2 * 1.0f / 3);
        } else if ((x == 0 && y == 1) || (x == 1 && y == 0)) {
            left = (int) (getPaddingLeft() + mVideoLayoutWidth / 3f * x);
            top = (int) (getPaddingTop() + mVideoLayoutHeight * 2 / 3f);
            right = (int) (getPaddingRight() + (x + 1) * mVideoLayoutWidth / 3f);
            bottom = mVideoLayoutHeight + getPaddingBottom();
        } else {
            left = (int) (getPaddingLeft() + mVideoLayoutWidth / 3f * 2);
            top = getPaddingTop();
            right = (int) (getPaddingRight() + mVideoLayoutWidth * 3 / 3f);
            bottom = mVideoLayoutHeight + getPaddingBottom();
        }
        setSurfaceViewLocation(surfaceView, left, top, right, bottom);
    }

    /**
     * Two landscape tiles, (0,0) and (0,1), are stacked by y in the left third, each W / 3 / ratio
     * tall; (1,0) fills the middle third and any other tile fills the right third, both at full
     * height.
     */
    protected void setFourChannelsByOtherRotate(View surfaceView, int x, int y) {
        int left;
        int top;
        int right;
        int bottom;
        if ((x == 0 && y == 0) || (x == 0 && y == 1)) {
            left = getPaddingLeft();
            top = (int) (getPaddingTop() + y * mVideoLayoutWidth / 3f / ratio);
            right = (int) (getPaddingRight() + mVideoLayoutWidth / 3f);
            bottom = (int) (getPaddingBottom() + (mVideoLayoutWidth / 3f / ratio * (y + 1)));
        } else if ((x == 1 && y == 0)) {
            left = (int) (getPaddingLeft() + mVideoLayoutWidth / 3f * x);
            top = getPaddingTop();
            right = (int) (getPaddingRight() + (x + 1) * mVideoLayoutWidth / 3f);
            bottom = mVideoLayoutHeight + getPaddingBottom();
        } else {
            left = (int) (getPaddingLeft() + mVideoLayoutWidth / 3f * 2);
            top = getPaddingTop();
            right = mVideoLayoutWidth + getPaddingRight();
            bottom = mVideoLayoutHeight + getPaddingBottom();
        }
        setSurfaceViewLocation(surfaceView, left, top, right, bottom);
    }

    /**
     * A RelativeLayout wrapper must have a VideoSurfaceView as child 0, or the cast fails; that
     * child is laid out to fill the wrapper from its own origin.
     */
    private void setSurfaceViewLocation(View surfaceView, int left, int top, int right, int bottom) {
        surfaceView.layout(left, top, right, bottom);
        if (surfaceView instanceof RelativeLayout) {
            VideoSurfaceView videoSurfaceView = (VideoSurfaceView) ((RelativeLayout) surfaceView).getChildAt(0);
            videoSurfaceView.layout(0, 0, right - left, bottom - top);
        }
    }

    /**
     * Last page index handled by showSingleSurface; it starts at 0.
     */
    protected int mVisualMultiScreenPageofSingle = 0;

    public void showSingleSurface(int current) {
        // Returns with no change when current maps to the page already recorded, so a channel on
        // page 0 is skipped until another page is recorded.
        int page = current / NUM_OF_CHANNELS_BY_PAGE;
        if (mVisualMultiScreenPageofSingle == page) {
            return;
        }
        mVisualMultiScreenPageofSingle = page;

        int channel = GlobalDataUtils.getInstance().getLoginResult().getChannel();
        int singleVisibleCount = NUM_OF_CHANNELS_BY_PAGE;
        // 最后一页的特殊处理
        if (current == channel - 1 && channel % NUM_OF_CHANNELS_BY_PAGE != 0) {
            singleVisibleCount = channel % NUM_OF_CHANNELS_BY_PAGE;
        }

        if (VersionManager.preview_fixedChannel2) {
            singleVisibleCount = 1;
        }

        // The channel index itself goes in as realPageIndex, so initParam stores current % 4 as
        // the page.
        initParam(true, current, singleVisibleCount, null);
    }

    /**
     * Static, so it is shared by every instance of this class and its subclasses.
     */
    protected static int mSingleChannel;

    /**
     * True when mSingleChannel sits in the rotated tail; for display order [0,2,1,3] with 2
     * rotated, the tail starts at index 2, so channel 3 returns true.
     */
    protected boolean isRotateSingle() {
        int count = mChannelListInCurrentPage.size();
        return mCurrentRotateChannels > 0 && mChannelListInCurrentPage.indexOf(mSingleChannel) >= count - mCurrentRotateChannels ? true : false;
    }

    public void showMultiSurface(int current) {
        current = current / NUM_OF_CHANNELS_BY_PAGE;
        // Set from the old list before initParam rebuilds the list and sets the count again.
        mVisibleChannelCountOfCurrentPage = mChannelListInCurrentPage.size();

        int visibleCount = getVisiableChannelCount(current);
        initParam(false, current, visibleCount, null);
    }

    private int getVisiableChannelCount(int realPageIndex) {
        int channelsCount = 0;
        if (GlobalDataUtils.getInstance().getLoginResult() != null) {
            channelsCount = GlobalDataUtils.getInstance().getLoginResult().getChannel();
        }

        int visibleCount = NUM_OF_CHANNELS_BY_PAGE;
        // 最后一页的特殊处理
        if (realPageIndex == (channelsCount - 1) / NUM_OF_CHANNELS_BY_PAGE) {
            visibleCount = channelsCount - realPageIndex * NUM_OF_CHANNELS_BY_PAGE;
        }

        if (VersionManager.preview_fixedChannel2) {
            visibleCount = 1;
        }
        return visibleCount;
    }

    public void setCheckedChannelFrameColor(int index) {
        // The child is picked by index % 4, and the colour change is posted to the view's message
        // queue.
        IconView iconView = (IconView) getChildAt(index % NUM_OF_CHANNELS_BY_PAGE);
        iconView.post(iconView::setSelectedFrameColor);
    }

    public void restoreCheckedChannelFrameColor(int channel) {
        IconView iconView = (IconView) getChildAt(channel % NUM_OF_CHANNELS_BY_PAGE);
        iconView.post(iconView::restoreDefaultFrameColor);
    }

    public void setSelectedChannelBg(int channel) {
        int childCount = mChannelListInCurrentPage.size();
        // Child i is assumed to be the IconView for position i, so the list size must not exceed
        // the child count; matching is done on channel % 4.
        for (int i = 0; i < childCount; i++) {
            IconView iconView = (IconView) getChildAt(i);
            int chn = iconView.getChannel();
            if (channel % NUM_OF_CHANNELS_BY_PAGE == chn % NUM_OF_CHANNELS_BY_PAGE) {//选中
                setCheckedChannelFrameColor(i);
            } else {
                restoreCheckedChannelFrameColor(i);
            }
        }
    }

    public void setVideoFrameDoubleTapListener(VideoSurfaceView.OnVideoFrameDoubleTapListener l) {
        mVideoFrameDoubleTapListener = l;
    }

    public void setVideoFrameFocusListener(VideoSurfaceView.OnVideoFrameFocusListener l) {
        mVideoFrameFocusListener = l;
    }

    public void initParam(boolean isSingleScreen, int realPageIndex, int visibleChannelsInCurrentPage, MdvrInfo[] mdvrInfos) {
        // Only the first non-null array is kept here; later arrays come in through updateMdvrInfo.
        if (mMdvrInfos == null) {
            mMdvrInfos = mdvrInfos;
        }
        // 初始化开始位置时刷新旋转数据
        int rotateChannelsCount = initRotateChannels2(realPageIndex, visibleChannelsInCurrentPage);
        setPage(isSingleScreen ? realPageIndex % NUM_OF_CHANNELS_BY_PAGE : realPageIndex);
        setVisibleChannelCountOfCurrentPage(isSingleScreen ? 1 : visibleChannelsInCurrentPage);
        setCurrentRotateChannels(rotateChannelsCount);

    }

    /**
     * Walks the page's channels, moves up to two with rt 1 or 3 to the end, and resets rt to 0 in
     * the shared MdvrInfo objects of all others; it stops at the end of the array.
     */
    private int initRotateChannels(int realPageIndex, int visibleChannelsInCurrentPage, MdvrInfo[] mMdvrInfos) {
        mChannelListInCurrentPage = new ArrayList<>();
        mRotateList = new ArrayList<>();
        List<Integer> nonRotateList = new ArrayList<>();
        int i = realPageIndex * NUM_OF_CHANNELS_BY_PAGE;
        int rotateChannelsCount = 0;
        for (; i < realPageIndex * NUM_OF_CHANNELS_BY_PAGE + visibleChannelsInCurrentPage; i++) {
            if (mMdvrInfos != null) {
                if (i >= mMdvrInfos.length) {
                    break;
                }
            }
            if (mMdvrInfos != null && mMdvrInfos[i] != null && rotateChannelsCount < 2
                    && (mMdvrInfos[i].getRt() == 1 || mMdvrInfos[i].getRt() == 3)) {
                rotateChannelsCount++;
                mRotateList.add(i);
            } else {
                nonRotateList.add(i);
                if (mMdvrInfos != null && mMdvrInfos[i] != null) {
                    mMdvrInfos[i].setRt(0);
                }
            }
        }
        mChannelListInCurrentPage.addAll(nonRotateList);
        mChannelListInCurrentPage.addAll(mRotateList);
        return rotateChannelsCount;
    }

    /**
     * Builds the consecutive range from page * 4 of the given length, flags rotation from the
     * MdvrInfo array, then moves each rotated channel to the end and counts only those on this
     * page.
     */
    private int initRotateChannels2(int realPageIndex, int visibleChannelsInCurrentPage) {
        mChannelListInCurrentPage = new ArrayList<>();
        mChannelListInCurrentPageUnRotate = new ArrayList<>();
        List<Integer> nonRotateList = new ArrayList<>();
        int i = realPageIndex * NUM_OF_CHANNELS_BY_PAGE;
        int rotateChannelsCount = 0;
        for (; i < realPageIndex * NUM_OF_CHANNELS_BY_PAGE + visibleChannelsInCurrentPage; i++) {
            nonRotateList.add(i);
        }
        mChannelListInCurrentPage.addAll(nonRotateList);
        mChannelListInCurrentPageUnRotate.addAll(nonRotateList);
        makeRotateChannelListWithMdvrIfo();

        // Iterating a copy keeps the index walk stable while the live list has items removed and
        // re-added.
        List<Integer> channelListInCurrentPageCopy = new ArrayList(mChannelListInCurrentPage);
        for (int j = 0; j < channelListInCurrentPageCopy.size(); j++) {
            Integer currentChannel = channelListInCurrentPageCopy.get(j);
            if (mRotateList.contains(currentChannel)) {
                // The Integer object is passed, so remove works by value and not by position.
                mChannelListInCurrentPage.remove(currentChannel);
                mChannelListInCurrentPage.add(currentChannel);
                rotateChannelsCount++;
            }
        }
        return rotateChannelsCount;
    }

    /**
     * Synchronized so rotation changes from concurrent messages do not interleave; a channel
     * outside the MdvrInfo array is ignored.
     */
    public synchronized void onChannelRotateMessage(int channel, boolean rotate) {
        KLog.e("debug", "BaseLayout.onChannelRotateMessage() called with: channel = [" + channel + "], isRotate = [" + rotate + "]");
        if (mMdvrInfos == null || mMdvrInfos.length <= channel) {
            return;
        }
        if (rotate) {
            addRotateChannel(channel);
        } else {
            // An unrotate message is overridden while the channel's MdvrInfo still reports rt 1 or
            // 3.
            if (mMdvrInfos != null && mMdvrInfos[channel] != null && (mMdvrInfos[channel].getRt() == 1 || mMdvrInfos[channel].getRt() == 3)) {
                addRotateChannel(channel);
            } else {
                removeRotateChannel(channel);
            }
        }
        sortRotateAndUnRotateChannel();
        reLayout();
    }

    private void reLayout() {
        KLog.e("ai", "BaseLayout.reLayout() ");
        // Posted so requestLayout runs on the view's thread; requestForceReVisiable is only
        // written in this class.
        BaseLayout.this.post(() -> {
            BaseLayout.this.requestLayout();
            requestForceReVisiable = true;
        });
    }

    /**
     * Rebuilds from the plain order so an unrotated channel returns to its place; [4,5,6,7] with 5
     * rotated becomes [4,6,7,5], and back to [4,5,6,7] once 5 is removed.
     */
    private void sortRotateAndUnRotateChannel() {
        mChannelListInCurrentPage.clear();
        mChannelListInCurrentPage.addAll(mChannelListInCurrentPageUnRotate);
        List<Integer> channelListInCurrentPageCopy = new ArrayList(mChannelListInCurrentPage);
        for (int j = 0; j < channelListInCurrentPageCopy.size(); j++) {
            Integer currentChannel = channelListInCurrentPageCopy.get(j);
            if (mRotateList.contains(currentChannel)) {
                mChannelListInCurrentPage.remove(currentChannel);
                mChannelListInCurrentPage.add(currentChannel);
            }
        }
    }

    protected boolean requestForceReVisiable = false;
    protected boolean rotateChannelsChanged = false;

    private void removeRotateChannel(int channel) {
        if (mRotateList.contains(channel)) {
            // The cast makes remove work by value; remove(int) would take the channel as a list
            // position.
            mRotateList.remove((Integer) channel);
            mCurrentRotateChannels--;
            rotateChannelsChanged = true;
        }
    }

    private void addRotateChannel(int channel) {
        if (!mRotateList.contains(channel)) {
            mRotateList.add(channel);
            mCurrentRotateChannels++;
            rotateChannelsChanged = true;
        }
    }

    /**
     * Does nothing until initParam has stored an array; the same flag only feeds the log and
     * compares rt where both entries are non-null.
     */
    public void updateMdvrInfo(MdvrInfo[] mdvrInfo) {
        KLog.e("ai", "BaseLayout.updateMdvrInfo() ");
        if (mMdvrInfos == null){
            return;
        }
        KLog.e("ai", "BaseLayout.updateMdvrInfo() 1");
        boolean same = false;
        if (mdvrInfo.length == mMdvrInfos.length) {
            same = true;
            for (int i = 0; i < mdvrInfo.length; i++) {
                if (mMdvrInfos[i] != null && mdvrInfo[i] != null
                        && mdvrInfo[i].getRt() != mMdvrInfos[i].getRt()) {
                    same = false;
                    break;
                }
            }
        }
        if (same) {
            KLog.e("ai", "BaseLayout.updateMdvrInfo() SAME");
        }

        // The array is copied, but the MdvrInfo entries are the caller's objects.
        mMdvrInfos = Arrays.copyOf(mdvrInfo, mdvrInfo.length);

        makeRotateChannelListWithMdvrIfo();
        sortRotateAndUnRotateChannel();

        reLayout();
    }

    /**
     * Only non-null entries whose index is on the current page are flagged: rt 1 or 3 adds the
     * channel to mRotateList and other values remove it, while channels off the page are left as
     * they were.
     */
    private void makeRotateChannelListWithMdvrIfo() {
        KLog.e("ai", "BaseLayout.makeRotateChannelListWithMdvrIfo() 2");
        if (mMdvrInfos == null){
            return;
        }
        for (int i = 0; i < mMdvrInfos.length; i++) {
            if (mMdvrInfos[i] == null) {
                continue;
            }
            if (mChannelListInCurrentPage.contains(i)) {
                if (mMdvrInfos[i].getRt() == 1 || mMdvrInfos[i].getRt() == 3) {
                    addRotateChannel(i);
                } else {
                    removeRotateChannel(i);
                }
            }
        }
    }
}
