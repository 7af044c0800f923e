package com.seldetor.video.listener;

import android.support.v4.view.ViewPager;

/**
 * Page change listener for the video pagers; callers override the callbacks they need.
 */
public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
