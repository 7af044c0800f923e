/*
 * Shows one live channel per page in a swipeable pager and relays paging to the host. onCreate
 * reads the channel count and the starting channel from the arguments. onCreateView then inflates
 * the pager, builds the adapter (whose constructor fills the page list with one
 * FragmentUtcSingleVideo per channel) and selects the starting page. On a page change, the
 * selected position, which equals the channel number, goes to onVideoPageChangeListener as a
 * SINGLE frame change, and every page event is mirrored to the indicator. The page list and mPager
 * are only created in onCreateView, so getFragmentList returns null and setCurrentPage has no
 * pager until the view exists.
 */
package com.seldetor.video.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dx.mdvr.direct.R;
import com.seldetor.video.entity.VideoFrameType;
import com.seldetor.video.listener.IndicatorViewPager;
import com.seldetor.video.listener.MyOnPageChangeListener;
import com.seldetor.video.listener.OnVideoFrameChangedListener;
import com.seldetor.video.transformer.DepthPageTransformer;
import com.seldetor.video.view.VideoViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentUtcSingleViewPager extends BaseFragmentViewPager {
    private static final String TAG = "FragmentSingleViewPager";
    private static final boolean DEBUG = true;

    private static final String PARAM_CAHNNELS = "channels";
    private static final String PARAM_CURRENT_CHANNEL = "currentChannel";

    /**
     * Number of pages to build; it stays 0 when no arguments were set, which gives an empty pager.
     */
    private int mChannels;
    /**
     * Channel shown first, used directly as a page index because page i holds channel i.
     */
    private int mCurrentChannel;

    private Fragment mParentFragment;
    private VideoViewPager mPager;

    /**
     * Filled by the adapter constructor and null until onCreateView has run.
     */
    private List<BasePageFragment> mFragmentList;
    private PagerAdapter mPagerAdapter;
    private IndicatorViewPager mIndicatorViewPager;

    /**
     * The values are read back in onCreate from the arguments, so they are still there when the
     * system recreates the fragment.
     */
    public static FragmentUtcSingleViewPager newInstance(int channels, int currentChannel) {
        FragmentUtcSingleViewPager fragmentSingleViewPager = new FragmentUtcSingleViewPager();
        Bundle args = new Bundle();
        args.putInt(PARAM_CAHNNELS, channels);
        args.putInt(PARAM_CURRENT_CHANNEL, currentChannel);
        fragmentSingleViewPager.setArguments(args);
        return fragmentSingleViewPager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (DEBUG) Log.d(TAG, "onCreate(" + savedInstanceState + ")");
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mChannels = getArguments().getInt(PARAM_CAHNNELS);
            mCurrentChannel = getArguments().getInt(PARAM_CURRENT_CHANNEL);
        }
        if (DEBUG) Log.d(TAG, "onCreate(void)");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (DEBUG) Log.d(TAG, "onCreateView()");
        View view = inflater.inflate(R.layout.video_pager, container, false);

        mPager = (VideoViewPager) view.findViewById(R.id.pager);
        mPager.setPageTransformer(true, new DepthPageTransformer());

        mPagerAdapter = new MyFragmentStatePagerAdapter(getChildFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        // The starting page is set before the page-change listener is attached, so this first
        // selection is not reported to onVideoPageChangeListener or the indicator.
        mPager.setCurrentItem(mCurrentChannel);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                if (DEBUG) Log.d(TAG, "onPageSelected(" + position + ")");
                if (onVideoPageChangeListener != null) {
                    // Position equals the channel number here; swiping to page 3 reports channel
                    // 3.
                    onVideoPageChangeListener.onVideoPageChangeListener(VideoFrameType.SINGLE, position);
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
        // Only an indicator given through setIndicatorViewPager before onCreateView is bound here;
        // one set later is stored but is never handed the pager by this method.
        if (mIndicatorViewPager != null) {
            mIndicatorViewPager.setIndicatorViewPager(mPager);
        }
        if (DEBUG) Log.d(TAG, "onCreateView(void)");
        return view;
    }

    @Override
    public int bindLayout() {
        return 0;
    }

    @Override
    public void initViews(View... view) {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void onVideoFrameDoubleTapListener(int currentChannel) {
        // A double tap in single view asks the parent, if it handles frame changes, to show this
        // channel in the GROUP layout.
        if (mParentFragment instanceof OnVideoFrameChangedListener) {
            final OnVideoFrameChangedListener listener = ((OnVideoFrameChangedListener) mParentFragment);
            listener.onVideoFrameChangedListener(currentChannel, VideoFrameType.GROUP);
        }
    }

    @Override
    public void setCheckedChannelFrameColor(int channel) { }

    @Override
    public void restoreCheckedChannelFrameColor(int channel) { }

    public void setmParentFragment(Fragment fragment) {
        this.mParentFragment = fragment;
    }

    @Override
    public void setIndicatorViewPager(IndicatorViewPager mIndicatorViewPager) {
        if (DEBUG) Log.d(TAG, "setIndicatorViewPager()");
        this.mIndicatorViewPager = mIndicatorViewPager;
    }

    @Override
    public void setCurrentPage(int currentPage) {
        // Jumps without animation; mPager is assigned in onCreateView, so this needs the view to
        // exist.
        mPager.setCurrentItem(currentPage, false);
    }

    @Override
    public List<BasePageFragment> getFragmentList() {
        return mFragmentList;
    }

    private class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
        public MyFragmentStatePagerAdapter(FragmentManager fm) {
            super(fm);
            if (DEBUG) Log.d(TAG, "MyFragmentStatePagerAdapter()");
            // One page per channel: with 8 channels, pages 0 to 7 hold FragmentUtcSingleVideo for
            // channels 0 to 7, and each page gets this pager as its parent so its taps come back
            // here.
            List<BasePageFragment> fragmentList = new ArrayList(mChannels);
            for (int i = 0; i < mChannels; ++i) {
                FragmentUtcSingleVideo fragment = FragmentUtcSingleVideo.newInstance(i);
                fragment.setParentFragment(FragmentUtcSingleViewPager.this);
                fragmentList.add(fragment);
            }
            // The synchronized wrapper is what getFragmentList hands out, so outside callers and
            // the adapter share this exact list.
            mFragmentList = Collections.synchronizedList(fragmentList);
            if (DEBUG) Log.d(TAG, "MyFragmentStatePagerAdapter(void)");
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment built in the constructor instead of creating a new one, so the
            // pages and getFragmentList refer to the same instances.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }
}
