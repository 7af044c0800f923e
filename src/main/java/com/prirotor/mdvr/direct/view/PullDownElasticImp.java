/*
 * Builds a centred horizontal row padded by 8 dp, holding a small spinner that starts hidden and a
 * text view. The owner places the row from getElasticLayout, then shows or hides the spinner and
 * sets the text as a refresh starts and ends.
 */
package com.prirotor.mdvr.direct.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The header that a PullDownScrollView shows while it is pulled down: a spinner while refreshing
 * and the time of the last refresh.
 */
public class PullDownElasticImp {
    private final LinearLayout mLayout;
    private final ProgressBar mProgressBar;
    private final TextView mLastUpdateTextView;

    public PullDownElasticImp(Context context) {
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLayout.setGravity(Gravity.CENTER);
        // The 8 dp is turned into pixels by the screen density (16 px at density 2). The same
        // value pads the row on every side and sets the gap between spinner and text.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        mLayout.setPadding(padding, padding, padding, padding);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        // GONE rather than INVISIBLE, so an idle row keeps no space for the spinner and the text
        // sits centred alone.
        mProgressBar.setVisibility(View.GONE);
        mLastUpdateTextView = new TextView(context);
        mLastUpdateTextView.setPadding(padding, 0, 0, 0);
        mLayout.addView(mProgressBar);
        mLayout.addView(mLastUpdateTextView);
    }

    public View getElasticLayout() {
        return mLayout;
    }

    public void setRefreshing(boolean refreshing) {
        mProgressBar.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    public void setLastUpdateText(String lastUpdate) {
        mLastUpdateTextView.setText(lastUpdate);
    }
}
