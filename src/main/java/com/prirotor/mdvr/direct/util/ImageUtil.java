package com.prirotor.mdvr.direct.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Sampled decoding and a memory cache for the image resources shown in grids.
 */
public class ImageUtil {

    /** Image resources of the playback image grid; none are shipped. */
    public static final int[] imgResId = {};

    /** An eighth of the heap, counted in KB. */
    private static final LruCache<String, Bitmap> sMemoryCache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getByteCount() / 1024;
                }
            };

    /** The task currently loading into each view. */
    private static final Map<ImageView, BitmapWorkTask> sTasks = new WeakHashMap<>();

    public static void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        if (key != null && bitmap != null && getBitmapFromMemCache(key) == null) {
            sMemoryCache.put(key, bitmap);
        }
    }

    public static Bitmap getBitmapFromMemCache(String key) {
        return sMemoryCache.get(key);
    }

    /** Decodes a resource at the smallest power-of-two sample that still covers the size asked. */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int inSampleSize = 1;
        while (options.outHeight / (inSampleSize * 2) >= reqHeight
                && options.outWidth / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /** Loads a resource into a view in the background, cancelling an older load for that view. */
    public static synchronized void loadBitmap(Resources res, int resId, ImageView imageView) {
        BitmapWorkTask previous = sTasks.get(imageView);
        if (previous != null) {
            if (previous.getData() == resId) {
                return;
            }
            previous.cancel(true);
        }
        BitmapWorkTask task = new BitmapWorkTask(imageView, res);
        sTasks.put(imageView, task);
        task.execute(resId);
    }

    public static synchronized BitmapWorkTask getBitmapWorkTask(ImageView imageView) {
        return imageView == null ? null : sTasks.get(imageView);
    }
}
