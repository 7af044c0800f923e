package com.prirotor.mdvr.direct.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * A ScrollView that holds lists: a drag that starts on a list scrolls the list, any other drag
 * scrolls the page.
 */
public class CustomScrollView extends ScrollView {
    private boolean mTouchOnList;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTouchOnList = isOnList(this, (int) ev.getRawX(), (int) ev.getRawY());
        }
        return !mTouchOnList && super.onInterceptTouchEvent(ev);
    }

    private static boolean isOnList(ViewGroup group, int rawX, int rawY) {
        Rect rect = new Rect();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE || !child.getGlobalVisibleRect(rect)
                    || !rect.contains(rawX, rawY)) {
                continue;
            }
            if (child instanceof AbsListView) {
                return true;
            }
            if (child instanceof ViewGroup && isOnList((ViewGroup) child, rawX, rawY)) {
                return true;
            }
        }
        return false;
    }
}
