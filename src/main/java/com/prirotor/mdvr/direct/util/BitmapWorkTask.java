package com.prirotor.mdvr.direct.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Decodes a resource off the main thread, sampled for 100x100, and caches it before display.
 */
public class BitmapWorkTask extends AsyncTask<Integer, Void, Bitmap> {
	private final WeakReference<ImageView> imageViewReference;
	public int data = 0;
	private Resources res;

	public BitmapWorkTask(ImageView imageView, Resources res) {
		// Use a WeakReference to ensure the ImageView can be garbage collected
		imageViewReference = new WeakReference<>(imageView);
		this.res = res;
	}

	// Decode image in background.
	@Override
	protected Bitmap doInBackground(Integer... params) {
		// The first parameter is the resource id; it is kept for getData().
		data = params[0];

		final Bitmap bitmap = ImageUtil.decodeSampledBitmapFromResource(res,
				data, 100, 100);

		// The cache key is the resource id as a string.
		ImageUtil.addBitmapToMemoryCache(String.valueOf(data), bitmap);

		return bitmap;
	}

	// Once complete, see if ImageView is still around and set bitmap.
	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (isCancelled()) {
			bitmap = null;
		}

		if (imageViewReference != null && bitmap != null) {
			final ImageView imageView = imageViewReference.get();

			final BitmapWorkTask bitmapWorkerTask = ImageUtil
					.getBitmapWorkTask(imageView);

			// Sets the image only if the view still exists and ImageUtil still maps it to this
			// task, so a reused view never gets an older task's bitmap.
			if (this == bitmapWorkerTask && imageView != null) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}

	public int getData() {
		return data;
	}

}
