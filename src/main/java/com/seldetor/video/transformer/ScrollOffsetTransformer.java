/*
 * Shifts a page that sits exactly one page to the left or right by a tiny horizontal offset,
 * logging each time, and leaves every other position untouched.
 */
package com.seldetor.video.transformer;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

public class ScrollOffsetTransformer implements ViewPager.PageTransformer{
    public static final String TAG = "ScrollOffsetTransformer";

    @Override
    public void transformPage(final View page, final float position) {
        if (position == -1.0F || position == 1.0F) {
            Log.e(TAG, "transformPage");
            page.setTranslationX(-0.001f * position);
        }
    }
}
