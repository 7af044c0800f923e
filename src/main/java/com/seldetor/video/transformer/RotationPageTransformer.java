/*
 * Rotates ViewPager pages around a pivot below each page so that swiping looks like turning a
 * wheel, and fades them toward a floor alpha. Pages beyond one page away are reset to no rotation
 * and hidden.
 */
package com.seldetor.video.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class RotationPageTransformer implements ViewPager.PageTransformer {
    private int degrees;
    private float distanceToCentreFactor;
    private float minAlpha;

    public RotationPageTransformer(int degrees) {
        this(degrees, 0.7f);
    }

    public RotationPageTransformer(int degrees, float minAlpha) {
        this.degrees = degrees;
        // degrees / 2 is integer division, so odd angles round down. For 90 degrees, tan(45°) / 2
        // = 0.5, which puts the pivot half a page width below the page's bottom edge.
        distanceToCentreFactor = (float) Math.tan(Math.toRadians(degrees / 2)) / 2;
        this.minAlpha = minAlpha;
    }

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();
        page.setPivotX(pageWidth / 2f);
        page.setPivotY(pageHeight + pageWidth * distanceToCentreFactor);

        if (position < -1) {
            page.setRotation(0);
            page.setAlpha(0);
        } else if (position <= 1) {
            // Cancels the pager's own horizontal slide, so pages stay stacked and only the
            // rotation moves them.
            page.setTranslationX(-pageWidth * position);
            page.setRotation((180 - degrees) * position);
            // At position 0.9 this gives 1 - 0.3 = 0.7. At 1 it gives about 0.667, which the
            // default minAlpha raises to 0.7.
            page.setAlpha(Math.max(minAlpha, 1 - Math.abs(position) / 3));
        } else {
            page.setRotation(0);
            page.setAlpha(0);
        }
    }
}
