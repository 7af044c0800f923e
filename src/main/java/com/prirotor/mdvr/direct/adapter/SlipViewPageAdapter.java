/*
 * Pages a fixed array of image views in a ViewPager. Each position is reduced modulo the array
 * length to pick its view; for example, with 4 views, position 6 uses index 2. The same view is
 * removed again when its page is destroyed.
 */
package com.prirotor.mdvr.direct.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

public class SlipViewPageAdapter extends PagerAdapter {
    private ImageView[] mImageViews;
    /**
     * The array is kept as passed and must be non-null, since getCount reads its length.
     */
    public SlipViewPageAdapter(ImageView[] imageViews){
        mImageViews=imageViews;
    }

    @Override
    public int getCount() {
        return mImageViews.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the image views themselves, so comparing references identifies them.
        return view==object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(mImageViews[position%mImageViews.length]);

    }

    /**
     * 载入图片进去，用当前的position 除以 图片数组长度取余数是关键
     */
    @Override
    public Object instantiateItem(View container, int position) {
        // Views are inserted at index 0, and an exception from addView is only logged, so the view
        // is still returned as the page key.
        try{
            ((ViewPager)container).addView(mImageViews[position % mImageViews.length] ,0);
        }catch (Exception e){
            Log.e("Exception","Exception is "+e.getMessage());
        }

        return mImageViews[position%mImageViews.length];
    }
}
