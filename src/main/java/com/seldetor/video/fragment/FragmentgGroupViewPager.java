/*
 * Shows channels in pages of up to four videos and relays paging, double taps and focus to the
 * parent fragment. onCreate reads the page count, the starting page and the video count of the
 * last page from the arguments, then builds the adapter, whose constructor creates every
 * FragmentGroupVideo page up front. initViews binds that adapter to the pager in the content view
 * and wires page events: the selected page is reported as a GROUP change starting at page times 4,
 * and scroll events go to the indicator. A channel maps to a page and a slot by dividing by four,
 * which is how the frame-color methods reach a single frame.
 */
package com.seldetor.video.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;

import com.dx.mdvr.direct.R;
import com.seldetor.video.entity.VideoFrameType;
import com.seldetor.video.listener.IndicatorViewPager;
import com.seldetor.video.listener.MyOnPageChangeListener;
import com.seldetor.video.listener.OnVideoFrameChangedListener;
import com.seldetor.video.listener.OnVideoPageChangeListener;
import com.seldetor.video.transformer.ScrollOffsetTransformer;
import com.seldetor.video.view.VideoSurfaceView;
import com.seldetor.video.view.VideoViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentgGroupViewPager extends BaseFragmentViewPager {
    private static final String TAG = "FragmentgGroupViewPager";
    private static final boolean DEBUG = true;
    /**
     * 总共的页数
     */
    private int mPages;

    /**
     * Video count given to the final page; every other page gets 4.
     */
    private int mCountLastPage;

    // 当前显示的页数
    private int mCurrentPage;

    private static final String PARAM_PAGES = "pages";
    private static final String PARAM_CURRENT_PAGE = "currentPage";
    private static final String PARAM_COUNT_LAST_PAGE = "countLastPage";

    private VideoViewPager mPager;
    private int mUnableScreenX;

    private VideoViewPager.VideoPagerGestureListener mVideoPagerGestureListener;
    private PagerAdapter mPagerAdapter;
    private OnVideoPageChangeListener onVideoPageChangeListener;
    private List<BasePageFragment> mFragmentGroupList;
    private IndicatorViewPager mIndicatorViewPager;

    @Override
    public int bindLayout() {
        return R.layout.video_pager;
    }

    /**
     * pages and countLastPage decide how many page fragments exist and how full the last one is;
     * they are read back in onCreate.
     */
    public static FragmentgGroupViewPager newInstance(int pages, int currentPage, int countLastPage) {
        FragmentgGroupViewPager fragmentGroupViewPager = new FragmentgGroupViewPager();
        Bundle args = new Bundle();
        args.putInt(PARAM_PAGES, pages);
        args.putInt(PARAM_CURRENT_PAGE, currentPage);
        args.putInt(PARAM_COUNT_LAST_PAGE, countLastPage);
        fragmentGroupViewPager.setArguments(args);
        return fragmentGroupViewPager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPages = getArguments().getInt(PARAM_PAGES);
            mCurrentPage = getArguments().getInt(PARAM_CURRENT_PAGE);
            mCountLastPage = getArguments().getInt(PARAM_COUNT_LAST_PAGE);
        }

        // Built in onCreate rather than in initViews, so mFragmentGroupList exists from onCreate
        // on and the frame-color methods can reach pages before the view is made.
        mPagerAdapter = new MyFragmentStatePagerAdapter(getChildFragmentManager());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initViews(View... view) {
        // view[0] is taken as the inflated content view holding R.id.pager; the adapter from
        // onCreate must already exist when it is attached.
        View contentView = view[0];
        mPager = (VideoViewPager) contentView.findViewById(R.id.pager);
        mPager.setAdapter(mPagerAdapter);
        // The starting page is set before the listener is attached, so this first selection is not
        // reported.
        mPager.setCurrentItem(mCurrentPage);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (onVideoPageChangeListener != null) {
                    // Reports the first channel of the selected page: page 0 gives 0, page 2 gives
                    // 8.
                    onVideoPageChangeListener.onVideoPageChangeListener(
                            VideoFrameType.GROUP, position * 4);
                }
                if (mIndicatorViewPager != null) {
                    mIndicatorViewPager.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mIndicatorViewPager != null) {
                    mIndicatorViewPager.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mIndicatorViewPager != null) {
                    mIndicatorViewPager.onPageScrollStateChanged(state);
                }
            }
        });
        // API 26 及以上才设置页面切换效果
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mPager.setPageTransformer(true, new ScrollOffsetTransformer());
        }
        // An indicator is bound only if one was set before initViews ran.
        if (mIndicatorViewPager != null) {
            mIndicatorViewPager.setIndicatorViewPager(mPager);
        }
    }


    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void onVideoFrameDoubleTapListener(int currentChannel) {
        // A double tap in a group page asks the parent, if it handles frame changes, to show that
        // channel in the SINGLE layout.
        if (mParentFragment instanceof OnVideoFrameChangedListener) {
            final OnVideoFrameChangedListener listener =
                    ((OnVideoFrameChangedListener) mParentFragment);
            listener.onVideoFrameChangedListener(currentChannel, VideoFrameType.SINGLE);
        }
    }

    @Override
    public void onVideoFrameFocusListener(int currentChannel) {
        // Focus is passed on only when the parent implements VideoSurfaceView's focus listener;
        // otherwise it is dropped.
        if (mParentFragment instanceof VideoSurfaceView.OnVideoFrameFocusListener) {
            final VideoSurfaceView.OnVideoFrameFocusListener listener =
                    (VideoSurfaceView.OnVideoFrameFocusListener) mParentFragment;
            listener.onVideoFrameFocusListener(currentChannel);
        }
    }

    @Override
    public List<BasePageFragment> getFragmentList() {
        return mFragmentGroupList;
    }

    public void setVideoPagerGestureListener(VideoViewPager.VideoPagerGestureListener listener,
                                             int unableScreenX) {
        this.mVideoPagerGestureListener = listener;
        this.mUnableScreenX = unableScreenX;
    }

    public void setmParentFragment(Fragment fragment) {
        this.mParentFragment = fragment;
    }

    @Override
    public void setOnVideoPageChangeListener(OnVideoPageChangeListener onVideoPageChangeListener) {
        this.onVideoPageChangeListener = onVideoPageChangeListener;
    }

    @Override
    public void setIndicatorViewPager(IndicatorViewPager mIndicatorViewPager) {
        if (DEBUG) Log.d(TAG, "setIndicatorViewPager()");
        this.mIndicatorViewPager = mIndicatorViewPager;
    }

    @Override
    public void setCheckedChannelFrameColor(int checkedChannel) {
        // Page of the channel: channel 6 gives floor(1.5) = 1, and 6 % 4 = 2 is its slot on that
        // page. Channel -1 gives floor(-0.25) = -1, which the range check below rejects.
        final int curPage = (int) Math.floor(checkedChannel * 1.0f / 4);

        if (mFragmentGroupList == null) {
            return;
        }
        // A channel beyond the last page is ignored, as is any call before the list exists.
        if (curPage >= 0 && curPage < mFragmentGroupList.size()) {
            BasePageFragment frag = mFragmentGroupList.get(curPage);
            if (frag == null) return;
            frag.setCheckedChannelFrameColor(checkedChannel % 4);
        }
    }

    @Override
    public void restoreCheckedChannelFrameColor(int checkedChannel) {
        // Same page and slot mapping as setCheckedChannelFrameColor, undoing that highlight on the
        // page that holds the channel.
        final int curPage = (int) Math.floor(checkedChannel * 1.0f / 4);

        if (mFragmentGroupList == null) {
            return;
        }
        if (curPage >= 0 && curPage < mFragmentGroupList.size()) {
            BasePageFragment frag = mFragmentGroupList.get(curPage);
            if (frag == null) return;
            frag.restoreCheckedChannelFrameColor(checkedChannel % 4);
        }
    }

    @Override
    public void setCurrentPage(int page) {
        // Switches without animation; mPager is assigned in initViews, so this needs initViews to
        // have run.
        mPager.setCurrentItem(page, false);
    }

    private class MyFragmentStatePagerAdapter
            extends FragmentStatePagerAdapter {

        public MyFragmentStatePagerAdapter(FragmentManager fm) {
            super(fm);

            // With pages 3 and countLastPage 2, pages 0 and 1 are made with 4 videos and page 2
            // with 2; with pages 0 the pager is empty.
            List<BasePageFragment> fragmentList = new ArrayList(mPages);
            for (int i = 0; i < mPages; ++i) {
                FragmentGroupVideo fragment;
                if (i == mPages - 1) {
                    fragment = FragmentGroupVideo
                            .newInstance(i, mCountLastPage);
                } else {
                    fragment = FragmentGroupVideo
                            .newInstance(i, 4);
                }
                fragmentList.add(fragment);
                // Each page is given this pager as its parent, so its taps and focus come back to
                // the methods above.
                fragment.setParentFragment(FragmentgGroupViewPager.this);
            }
            mFragmentGroupList = Collections.synchronizedList(fragmentList);
        }

        @Override
        public Fragment getItem(int position) {
            // Hands back the instance built in the constructor, so the pager and getFragmentList
            // share the same fragments.
            return mFragmentGroupList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentGroupList.size();
        }
    }
}
