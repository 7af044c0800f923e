/*
 * Shows a single channel in one video surface from the video_single layout, without the icon
 * overlay or frame sizing that FragmentSingleVideo adds. The channel index comes from the index
 * argument read in onCreate and is applied in initViews. Focus and double-tap events are passed to
 * the parent fragment set through setParentFragment, but only when that parent implements the
 * matching listener interface.
 */
package com.seldetor.video.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dx.mdvr.direct.R;
import com.seldetor.video.view.VideoSurfaceView;

public class FragmentUtcSingleVideo extends BasePageFragment {
    private static final String TAG = FragmentSingleVideo.class.getSimpleName();
    private static final boolean DEBUG = true;
    /**
     * Argument key for the channel index this page shows.
     */
    private static String INDEX = "index";


    private int mIndex;

    private VideoSurfaceView mVideoSurfaceView;
    private Fragment mParentFragment;

    public static FragmentUtcSingleVideo newInstance(int index) {
        FragmentUtcSingleVideo fragment = new FragmentUtcSingleVideo();
        Bundle args = new Bundle();
        args.putInt(INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.video_single;
    }

    @Override
    public void initViews(View... views) {
        mVideoSurfaceView = views[0].findViewById(R.id.video_single);
        mVideoSurfaceView.setChannel(mIndex);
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
    public void onVideoFrameFocusListener(int channel) {
        // A null parent fails the instanceof check, so events that arrive before setParentFragment
        // are dropped.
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
        // Returns the single surface view itself; getChannelNameTextViews returns null because
        // this page has no name view.
        return mVideoSurfaceView;
    }

    @Override
    public Object getChannelNameTextViews() {
        return null;
    }

}
