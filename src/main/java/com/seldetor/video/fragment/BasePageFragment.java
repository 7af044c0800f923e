/*
 * Abstract base for a single video page inside a pager fragment. Focus and double-tap events from
 * its frames are relayed to the parent that was set, each only when the parent implements the
 * matching interface. Subclasses supply frame highlighting and expose their surface and name views
 * as plain Objects.
 */
package com.seldetor.video.fragment;

import android.support.v4.app.Fragment;

import com.seldetor.video.view.VideoSurfaceView;
import com.symetia.ibase.base.BaseFragment;

/**
 * 视频界面的子Fragment，父为BaseFragmentViewPager
 *
 */
public abstract class BasePageFragment extends BaseFragment implements VideoSurfaceView.OnVideoFrameDoubleTapListener,VideoSurfaceView.OnVideoFrameFocusListener{
	
	protected Fragment mParentFragment;

	/**
	 * 设置Fragment的父Fragment
	 * 
	 * @param fragment
	 */
	public void setParentFragment(Fragment fragment) {
		this.mParentFragment = fragment;
	}
	
	/**
	 * 修改当前通道边框颜色
	 * 
	 * @param channelNo
	 */
	public abstract void setCheckedChannelFrameColor(int channelNo);
	
	
	public abstract void restoreCheckedChannelFrameColor(int channelNo);

	@Override
	public void onVideoFrameFocusListener(int channelNo) {
		if(mParentFragment instanceof VideoSurfaceView.OnVideoFrameFocusListener) {
			((VideoSurfaceView.OnVideoFrameFocusListener) mParentFragment).onVideoFrameFocusListener(channelNo);
		}
	}
	
	@Override
	public void onVideoFrameDoubleTapListener(int channelNo) {
		// With no parent set, the double tap goes nowhere; nothing here handles it by default.
		if(mParentFragment instanceof VideoSurfaceView.OnVideoFrameDoubleTapListener) {
			((VideoSurfaceView.OnVideoFrameDoubleTapListener) mParentFragment).onVideoFrameDoubleTapListener(channelNo);
		}
	}
	
	public abstract Object getVideoSurfaceViews();
	
	public abstract Object getChannelNameTextViews();
}
