package com.seldetor.video.listener;

import android.support.v4.view.ViewPager;

/**
 * Receives the pager that shows the video pages and its page events, to drive a page indicator.
 */
public interface IndicatorViewPager {

    void setIndicatorViewPager(ViewPager viewPager);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
