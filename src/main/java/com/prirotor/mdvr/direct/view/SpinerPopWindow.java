/*
 * Wraps a plain ListView in a focusable PopupWindow that can be touched outside, sized to its
 * content on a white background. The caller supplies a SpinerAdapter for the rows and a listener
 * for the pick.
 */
package com.prirotor.mdvr.direct.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.prirotor.mdvr.direct.adapter.SpinerAdapter;

/**
 * A drop-down list under a text field; picking an item closes it and reports the position.
 */
public class SpinerPopWindow extends PopupWindow {
    private final ListView mListView;
    private SpinerAdapter.IOnItemSelectListener mItemSelectListener;

    public SpinerPopWindow(Context context) {
        super(context);
        mListView = new ListView(context);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // The window is dismissed before the listener runs, so the listener already sees it
            // closed. With no listener set, a click only closes it.
            dismiss();
            if (mItemSelectListener != null) {
                mItemSelectListener.onItemClick(position);
            }
        });
        setContentView(mListView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup receives key events such as Back while it is shown.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setAdatper(SpinerAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    public void setItemListener(SpinerAdapter.IOnItemSelectListener listener) {
        mItemSelectListener = listener;
    }
}
