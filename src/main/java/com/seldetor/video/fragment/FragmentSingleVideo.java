/*
 * Shows one channel in a single video surface with an icon overlay, both sized for the SINGLE
 * frame layout. The channel comes from the index argument read in onCreate and is applied in
 * initViews. Focus and double-tap events from the surface view come back to this page. The page
 * passes them on to the parent fragment set through setParentFragment, but only when that parent
 * implements the matching listener. FragmentSingleViewPager sets itself as the parent when it
 * builds these pages.
 */
package com.seldetor.video.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.dx.mdvr.direct.R;
import com.seldetor.video.entity.VideoFrameType;
import com.seldetor.video.utils.VideoUtils;
import com.seldetor.video.view.IconView;
import com.seldetor.video.view.VideoSurfaceView;

public class FragmentSingleVideo extends BasePageFragment {
    private static final String TAG = FragmentSingleVideo.class.getSimpleName();
    private static final boolean DEBUG = true;

    /**
     * Argument key for the channel index this page shows.
     */
    private static String INDEX = "index";

    private int mIndex;
    private IconView mIconView;

    private VideoSurfaceView mVideoSurfaceView;
    private Fragment mParentFragment;
    private boolean isGesture = true;

    public static FragmentSingleVideo newInstance(int index) {
        FragmentSingleVideo fragment = new FragmentSingleVideo();
        Bundle args = new Bundle();
        args.putInt(INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.video_view;
    }

    @Override
    public void initViews(View... views) {
        mVideoSurfaceView = views[0].findViewById(R.id.video_view);
        mIconView = views[0].findViewById(R.id.icon_view);
        // The surface view and the icon view both carry the page's channel, and both report focus
        // and double taps to this page.
        mVideoSurfaceView.setChannel(mIndex);
        mVideoSurfaceView.setVideoFrameFocusListener(this);
        mVideoSurfaceView.setVideoFrameDoubleTapListener(this);
        VideoUtils.getInstance().setVideoSize(mVideoSurfaceView, VideoFrameType.SINGLE);
        mIconView.setChannel(mIndex);
        VideoUtils.getInstance().setVideoSize(mIconView, VideoFrameType.SINGLE);
    }

    @Override
    public void restoreCheckedChannelFrameColor(int channel) {
    }

    @Override
    public void setCheckedChannelFrameColor(int channel) {

    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mIndex = getArguments().getInt(INDEX);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }



    @Override
    public void onDetach() {
        super.onDetach();
        // mIconView is only assigned in initViews, so the null check covers a detach that happens
        // before the views were built.
        if (mIconView != null)
            mIconView.recycle();
    }

    @Override
    public void onVideoFrameFocusListener(int channel) {
        if (DEBUG) Log.v(TAG, "onVideoFrameFocusListener channel =" + channel);
        // instanceof is false for a null parent, so events are dropped if they come before
        // setParentFragment or if the parent lacks the interface.
        if (mParentFragment instanceof VideoSurfaceView.OnVideoFrameFocusListener) {
            ((VideoSurfaceView.OnVideoFrameFocusListener) mParentFragment).onVideoFrameFocusListener(channel);
        }
    }

    @Override
    public void onVideoFrameDoubleTapListener(int channel) {
        if (mParentFragment instanceof VideoSurfaceView.OnVideoFrameDoubleTapListener) {
            ((VideoSurfaceView.OnVideoFrameDoubleTapListener) mParentFragment).onVideoFrameDoubleTapListener(channel);
        }
    }

    @Override
    public void setParentFragment(Fragment parentFragment) {
        mParentFragment = parentFragment;
    }

    @Override
    public Object getVideoSurfaceViews() {
        // Returns the one surface view itself, not a collection.
        return mVideoSurfaceView;
    }

    @Override
    public Object getChannelNameTextViews() {
        // This page has no channel name text view, so callers get null.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
