/*
 * Hosts a horizontally paged set of single-channel video pages, one FragmentSingleVideo per
 * channel, where page i shows channel i. The channel count and the starting channel come from the
 * arguments read in onCreate. initViews then builds the adapter, which creates every page at once,
 * and selects the starting page. Page changes are reported to onVideoPageChangeListener with the
 * SINGLE frame type and mirrored to an optional indicator. ItemStatus events from the event bus
 * move the pager to a channel, and a double tap on a page asks the parent to show that channel in
 * the GROUP layout.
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
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.entity.VideoFrameType;
import com.seldetor.video.listener.IndicatorViewPager;
import com.seldetor.video.listener.MyOnPageChangeListener;
import com.seldetor.video.listener.OnVideoFrameChangedListener;
import com.seldetor.video.transformer.ScrollOffsetTransformer;
import com.seldetor.video.view.VideoViewPager;
import com.symetia.ibase.entity.MdvrInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentSingleViewPager extends BaseFragmentViewPager {
    private static final String TAG = FragmentSingleViewPager.class.getSimpleName();
    private static final boolean DEBUG = true;
    /**
     * Every page of the pager, created once in the adapter constructor and returned by getItem by
     * position.
     */
    private List<BasePageFragment> mFragmentList;
    /**
     * Argument key for the total number of channels, which is also the number of pages.
     */
    private static final String PARAM_CAHNNELS = "channels";
    /**
     * Argument key for the channel whose page is shown first.
     */
    private static final String PARAM_CURRENT_CHANNEL = "currentChannel";

    private int mChannels;

    private PagerAdapter mPagerAdapter;
    private VideoViewPager mPager;
    private IndicatorViewPager mIndicatorViewPager;
    private int mCurrentChannel;

    private float ratio;
    private VideoViewPager.VideoPagerGestureListener mVideoPagerGestureListener;
    private MdvrInfo[] mdvrInfos;
    private int mirrorRotate, positiveRotate;
    private int revMainStatus;
    private int revSubType, revMirrorType, revSubStatus, revMirrorStatus, revMainType, revHardDiskSubType, revHardDiskSubStatus;

    private boolean isAhdSetting;

    public static FragmentSingleViewPager newInstance(int channels, int currentChannel) {
        FragmentSingleViewPager fragment = new FragmentSingleViewPager();
        Bundle args = new Bundle();
        args.putInt(PARAM_CAHNNELS, channels);
        args.putInt(PARAM_CURRENT_CHANNEL, currentChannel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.video_pager;
    }

    public void setPositiveRotate(int positiveRotate) {
        this.positiveRotate = positiveRotate;
    }

    public void setMirrorRotate(int mirrorRotate) {
        this.mirrorRotate = mirrorRotate;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    @Override
    public void initViews(View... views) {
        mPager = views[0].findViewById(R.id.pager);
        mPagerAdapter = new MyFragmentStatePagerAdapter(getChildFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        // The page is selected after the adapter is attached, because the pager can only move to a
        // page its adapter reports; a starting channel of 3 opens on the fourth page.
        mPager.setCurrentItem(mCurrentChannel);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The page position is the channel number, so it is passed on directly as the
                // channel now shown.
                if (onVideoPageChangeListener != null)
                    onVideoPageChangeListener.onVideoPageChangeListener(VideoFrameType.SINGLE, position);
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

        // The offset transformer is only installed on API 26 and later; the true argument asks
        // ViewPager to draw pages from last to first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mPager.setPageTransformer(true, new ScrollOffsetTransformer());
        }
        // The indicator is only bound if setIndicatorViewPager was called before initViews; a
        // later call stores it for page events but does not bind it to the pager.
        if (mIndicatorViewPager != null)
            mIndicatorViewPager.setIndicatorViewPager(mPager);
    }


    @Override
    public void restoreCheckedChannelFrameColor(int channel) {

    }

    @Override
    public void setCheckedChannelFrameColor(int channel) {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void onVideoFrameDoubleTapListener(int channel) {

        // A double tap on a single page asks the parent, if it implements
        // OnVideoFrameChangedListener, to show that channel in the GROUP layout.
        if (mParentFragment instanceof OnVideoFrameChangedListener) {
            ((OnVideoFrameChangedListener) mParentFragment).onVideoFrameChangedListener(channel, VideoFrameType.GROUP);
        }
    }


    public void setAhdSetting(boolean ahdSetting) {
        isAhdSetting = ahdSetting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate(" + savedInstanceState + ")");
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mChannels = getArguments().getInt(PARAM_CAHNNELS);
            mCurrentChannel = getArguments().getInt(PARAM_CURRENT_CHANNEL);
        }

        // This registration is paired with unRegisterEventBus in onDestroy, so currentChannel
        // events reach this fragment for its whole lifetime.
        registerEventBus();
    }

    public void setmParentFragment(Fragment mParentFragment) {
        this.mParentFragment = mParentFragment;
    }

    @Override
    public void setIndicatorViewPager(IndicatorViewPager mIndicatorViewPager) {
        Log.d(TAG, "setIndicatorViewPager()");
        this.mIndicatorViewPager = mIndicatorViewPager;
    }

    @Override
    public void setCurrentPage(int currentPage) {
        // Needs initViews to have run first, since mPager is only assigned there.
        mPager.setCurrentItem(currentPage);
    }

    @Override
    public List<BasePageFragment> getFragmentList() {
        return mFragmentList;
    }

    /**
     * Builds all mChannels pages in its constructor, so getItem returns the same prebuilt instance
     * for a position instead of creating a new one; with zero channels the pager has no pages.
     */
    private class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

        public MyFragmentStatePagerAdapter(FragmentManager fm) {
            super(fm);
            Log.d(TAG, "MyFragmentStatePagerAdapter()");
            List<BasePageFragment> fragmentList = new ArrayList<>(mChannels);
            for (int i = 0; i < mChannels; i++) {
                FragmentSingleVideo fragment = FragmentSingleVideo.newInstance(i);
                // Makes this fragment the target of each page's focus and double-tap forwarding.
                fragment.setParentFragment(FragmentSingleViewPager.this);
                fragmentList.add(fragment);
            }
            // The synchronized wrapper is the list that getFragmentList exposes to callers.
            mFragmentList = Collections.synchronizedList(fragmentList);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }

    /**
     * 画面接收当前处于哪个通道
     *
     * @param itemStatus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void currentChannel(MessageEvent.ItemStatus itemStatus) {
        // The event's channel is used as the page index, which works because page i shows channel
        // i.
        mPager.setCurrentItem(itemStatus.getChannel());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
    }

}
