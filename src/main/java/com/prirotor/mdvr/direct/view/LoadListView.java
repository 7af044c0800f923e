/*
 * Extends ListView with a hidden footer that becomes visible and triggers OnLoadListener.onLoad
 * once the user scrolls to the end and scrolling stops. onScroll stores the visible range,
 * onScrollStateChanged checks it when the list goes idle, and the isLoading flag blocks repeat
 * loads until the caller runs loadComplete.
 */
package com.prirotor.mdvr.direct.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.prirotor.mdvr.direct.R;

public class LoadListView extends ListView implements AbsListView.OnScrollListener {

    private View mFooterView;
    private OnLoadListener onLoadListener;
    private int mFirstVisibleItem;
    private int mLastVisibleItem;
    private int mTotalItemCount;
    private boolean isLoading;

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadListView(Context context) {
        super(context);
        initView(context);
    }

    public LoadListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        mFooterView = LayoutInflater.from(context).inflate(R.layout.listview_footer, null);
        mFooterView.findViewById(R.id.footer_layout).setVisibility(View.GONE);
        // The footer is always part of the list, so the total item count includes it.
        addFooterView(mFooterView);
        setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The visible end index is exclusive, so it equals the total count only when the last row,
        // the footer, is on screen.
        if (mTotalItemCount == mLastVisibleItem && scrollState == SCROLL_STATE_IDLE) {

            if (view.getLastVisiblePosition() == view.getPositionForView(mFooterView) && !isLoading) {
                isLoading = true;
                mFooterView.findViewById(R.id.footer_layout).setVisibility(View.VISIBLE);
                // onLoadListener must be set before the user reaches the end of the list.
                onLoadListener.onLoad();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mLastVisibleItem = firstVisibleItem + visibleItemCount;
        mFirstVisibleItem = firstVisibleItem;
        mTotalItemCount = totalItemCount;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /**
     * Hides the footer and re-arms loading; the caller should call it once new rows are added or
     * the load fails.
     */
    public void loadComplete() {
        isLoading = false;
        mFooterView.findViewById(R.id.footer_layout).setVisibility(View.GONE);
    }


    public interface OnLoadListener {
        public void onLoad();
    }
}
