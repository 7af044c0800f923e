/*
 * Rewrites the app's and, when given, an activity's DisplayMetrics so layouts measured in dp match
 * a fixed base screen size. The first call saves the system density and scaledDensity and
 * registers a callback that refreshes the saved scaledDensity on configuration changes. Each call
 * computes a target density from the screen's long or short edge against a base size. It keeps the
 * original font-to-density ratio and writes density, scaledDensity and densityDpi into the metrics
 * in place.
 */
package com.symetia.ibase.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * 1. 固定了屏幕的像素密度
 * 2. 设置屏幕尺寸以长边或短边进行适配
 * 3. 设置屏幕字体大小不跟随系统字体大小的变化(设置字体大小后需重新设置字体大小固定)

 */

public class ScreenUtil {
    /**
     * These are shared by every call. originalDensity still 0 means the system values have not yet
     * been captured.
     */
    private static float originalScaledDensity;
    private static float originalDensity;

    /**
     * 以长边来进行适配，同时固定了屏幕字体的大小
     * 长边适配一般用于预览界面，能够显示通道更多的内容
     *
     * @param activity
     * @param application context设置为ApplicationContext
     */

    public static void setCustomDensityByLongEdge(Activity activity, final Application application) {
        setCustomDensity(activity, application, true);
    }

    /**
     * 以短边来进行适配，同时固定了屏幕
     * 短边适配用于设置、回放等界面，适配后更加美观
     *
     * @param activity
     * @param application context设置为ApplicationContext
     */

    public static void setCustomDensityByShortEdge(Activity activity, final Application application) {
        setCustomDensity(activity, application, false);
    }

    /**
     * 屏幕适配
     * 固定像素密度（scaledDensity），以跟随系统字体大小的变化
     *
     * @param activity  当前需要改变的activity
     * @param application
     * @param isByLongEdge 是否以长边来适配
     */

    private static void setCustomDensity(Activity activity, final Application application, boolean isByLongEdge) {
//        获取ApplicationContext
        final DisplayMetrics appDisplayMetrics = application.getApplicationContext().getResources().getDisplayMetrics();

/*        DisplayMetrics类
        display metircs是用来描述关于一个显示器的通用信息，例如尺寸、密度以及字符大小。*/
        
        if (originalDensity == 0) {//判断originalDensity是否未赋值
            // Capture happens once, because later calls would read metrics this class already
            // overwrote and compound the scaling.
            originalDensity = appDisplayMetrics.density;
            originalScaledDensity = appDisplayMetrics.scaledDensity;
            // Registration sits inside the first-call guard, so only one callback is ever added.
            application.registerComponentCallbacks(new ComponentCallbacks() {

//                当配置改变时(例如横竖屏切换，重新加载activity)调用此方法
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // Only the saved value is refreshed here. The custom density is not reapplied
                    // until setCustomDensity is called again.
                    if (newConfig != null && newConfig.fontScale > 0) {
//                        字体缩放变化时更新原始scaledDensity
                        originalScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

//                当系统内存紧张时调用此方法
                @Override
                public void onLowMemory() {

                }
            });
        }
//        根据长边还是短边，获取屏幕在长边短边基准下的像素密度
        final float targetDensity = getTargetDensity(activity, isByLongEdge, appDisplayMetrics);
//        以原始像素密度为基准计算目标像素密度scaledDensity，从而保持字体不受系统字体变化的影响
        final float targetScaledDensity = originalScaledDensity / originalDensity * targetDensity;

//        获得目标像素密度dpi（每英寸内有多少个图元）
        final int targetDensityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);

        // Changing the application metrics in place affects later resource lookups made through
        // the application context.
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        // With a null activity, only the application metrics change.
        if (activity != null) {
            final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
            activityDisplayMetrics.density = targetDensity;
            activityDisplayMetrics.scaledDensity = targetScaledDensity;
            activityDisplayMetrics.densityDpi = targetDensityDpi;
        }

    }

    /**
     * 通过DisplayMetrics来获取短边和长边
     * 获取像素密度
     *
     * @param activity
     * @param isByLongEdge
     * @param appDisplayMetrics
     * @return
     */
    private static float getTargetDensity(Activity activity, boolean isByLongEdge, DisplayMetrics appDisplayMetrics) {
//        判断屏幕方向
        final int orientation = null != activity ? activity.getRequestedOrientation() : 0;
        // Only SCREEN_ORIENTATION_LANDSCAPE reverses which pixel count is read first. The swap
        // below then orders the two values anyway, so the result depends only on the screen's
        // width and height.
        float targetLongEdge = 0, targetShortEdge = 0;
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            targetLongEdge = appDisplayMetrics.heightPixels;
            targetShortEdge = appDisplayMetrics.widthPixels;
        } else
            {
                targetShortEdge = appDisplayMetrics.heightPixels;
                targetLongEdge = appDisplayMetrics.widthPixels;
            }

        //如果长边参数小于短边则交换参数
        if (targetLongEdge <= targetShortEdge) {
            float temp = targetLongEdge;
            targetLongEdge = targetShortEdge;
            targetShortEdge = temp;
        }

        //尺寸比例
        final float crop = targetLongEdge / targetShortEdge;

        float baseLongEdge, baseShortEdge;
//        判断比例(比较接近标准比例1.33333)，如果接近设定好的长短边值，如果不接近短边基准为380，长边基准按屏幕比例计算
        if (Math.abs(crop - (4f / 3f)) <= 0.2f) {
            baseLongEdge = 640f;
            baseShortEdge = 480f;
        } else {
            baseShortEdge = 380f;
            baseLongEdge = crop * baseShortEdge;
        }

        //计算比例
//        判断按照长边基准计算还是按照短边基准计算
        return isByLongEdge ? targetLongEdge / baseLongEdge : targetShortEdge / baseShortEdge;

    }
}
