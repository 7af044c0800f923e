/*
 * Supplies image rows for the resource ids held in ImageUtil.imgResId. The count, items and
 * positions all come from that shared static array. Each row takes a bitmap from ImageUtil's
 * memory cache, keyed by the resource id as text, and otherwise hands the id and the view to
 * ImageUtil to load.
 */
package com.prirotor.mdvr.direct.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.util.ImageUtil;

public class PlaybackImageAdapter extends BaseAdapter {
    private Context context;

    public PlaybackImageAdapter(Context context) {
        this.context = context;
    }

    public int getCount() {
        return ImageUtil.imgResId.length;
    }

    public Object getItem(int position) {
        // Returns the resource id at that position, boxed as an Integer.
        return ImageUtil.imgResId[position];
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.playback_image_item, null);
        }
        ImageView img = (ImageView) convertView.findViewById(R.id.playback_item_image);
        int resId = ImageUtil.imgResId[position];

        // Use the cached bitmap if present, otherwise load it
        Bitmap bitmap = ImageUtil.getBitmapFromMemCache(String.valueOf(resId));
        // The cache lookup uses the same string form of the id as the loader.
        if (bitmap != null) {
            img.setImageBitmap(bitmap);
        } else {
            ImageUtil.loadBitmap(context.getResources(), resId, img);
        }
        return convertView;

    }
}
