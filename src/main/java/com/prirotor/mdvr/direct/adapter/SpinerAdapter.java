/*
 * Backs a drop-down list of strings and highlights one chosen row. refreshData sets both the items
 * and that row, and getView marks it.
 */
package com.prirotor.mdvr.direct.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Text items of a drop-down list (SpinerPopWindow).
 */
public class SpinerAdapter extends BaseAdapter {

    /** Told which item of the drop-down list was picked. */
    public interface IOnItemSelectListener {
        void onItemClick(int pos);
    }

    private final Context mContext;
    private List<String> mObjects = new ArrayList<>();
    /**
     * Position of the highlighted row, never negative after refreshData.
     */
    private int mSelectItem;

    public SpinerAdapter(Context context, List<String> objects) {
        mContext = context;
        refreshData(objects, 0);
    }

    /** Replaces the items and the selected position; call notifyDataSetChanged afterwards. */
    public void refreshData(List<String> objects, int selIndex) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        mObjects = objects == null ? new ArrayList<String>() : objects;
        // Negative indexes are raised to 0, so -1 highlights the first row, while an index past
        // the end highlights none.
        mSelectItem = selIndex < 0 ? 0 : selIndex;
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public String getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is given.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.spiner_item_layout, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.textView);
        textView.setText(getItem(position));
        // Set on every call so that a recycled row does not keep the highlight of the row it
        // showed before.
        textView.setSelected(position == mSelectItem);
        return convertView;
    }
}
