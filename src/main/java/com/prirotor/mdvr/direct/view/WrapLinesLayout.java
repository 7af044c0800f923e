/*
 * Lays out its visible children in a grid with a fixed number per line, centring each child on
 * evenly spaced grid points across the layout's width and height. The per-line count comes from an
 * XML attribute and defaults to 3. onMeasure only measures the children, and onLayout does all the
 * positioning.
 */
package com.prirotor.mdvr.direct.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.prirotor.mdvr.direct.R;

import java.util.ArrayList;
import java.util.List;

public class WrapLinesLayout extends ViewGroup {

    private int childCountEachLine = 0;//每行的子控件个数

    public WrapLinesLayout(Context context) {
        this(context, null);
    }

    public WrapLinesLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapLinesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public WrapLinesLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.WrapLinesLayout, defStyleAttr, 0
        );
        childCountEachLine = a.getInt(
                R.styleable.WrapLinesLayout_childCountEachLine,
                3
        );
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is measured with the parent's own specs, so its measured size is ready when
        // onLayout centres it.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) return;
        int totalChildCount = getChildCount();
        // Children that are not VISIBLE take no grid slot and are not laid out again.
        List<View> lists = new ArrayList<>();
        for (int i = 0; i < totalChildCount; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == View.VISIBLE) {
                lists.add(view);
            }
        }
        int childVisibleCount = lists.size();
        int eachLineChildCount = childCountEachLine;
        // When there are fewer visible children than the per-line count, one line holds them all;
        // the zero case keeps the divisions below from dividing by zero.
        if (childVisibleCount < eachLineChildCount) {
            eachLineChildCount = childVisibleCount;
            if (childVisibleCount == 0) eachLineChildCount = 1;
        }
        int width = getWidth();
        int height = getHeight();
        // Ceiling division: 5 visible children at 3 per line gives 2 lines, and 6 gives 2.
        int lineCount = childVisibleCount % eachLineChildCount != 0 ?
                (childVisibleCount / eachLineChildCount + 1) :
                (childVisibleCount / eachLineChildCount);
        // n columns split the width into n+1 equal gaps; e.g. a width of 400 with 3 columns puts
        // the column centres at 100, 200 and 300.
        int horizontalSpace = width / (eachLineChildCount + 1);
        int verticalSpace = height / (lineCount + 1);
        for (int i = 0; i < lists.size(); i++) {
            // curColumnNumber is the column within a line, and curRowNumber is the line index.
            int curColumnNumber = i % eachLineChildCount;
            int curRowNumber = i / eachLineChildCount;
            View view = lists.get(i);
            int view_w = view.getMeasuredWidth();
            int view_h = view.getMeasuredHeight();
            // Only the child's centre is placed on the grid point; sizes are not checked against
            // the spacing, so large children may overlap or extend past the edges.
            int view_l = horizontalSpace * (1 + curColumnNumber) - view_w / 2;
            int view_t = verticalSpace * (curRowNumber + 1) - view_h / 2;
            int view_r = view_l + view_w;
            int view_b = view_t + view_h;
            view.layout(view_l, view_t, view_r, view_b);
        }
    }
}
