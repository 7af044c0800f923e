/*
 * Abstract base for a pager fragment that holds the video pages. The host wires in the parent
 * fragment, the page-change listener and the indicator through the three setters before committing
 * it. A tapped frame's focus event is passed up to the parent only when the parent implements the
 * focus interface. Subclasses supply page switching, the page list and frame highlighting, and
 * handle double taps themselves.
 */
package com.seldetor.video.fragment;

import android.support.v4.app.Fragment;

import com.seldetor.video.listener.IndicatorViewPager;
import com.seldetor.video.listener.OnVideoPageChangeListener;
import com.seldetor.video.view.VideoSurfaceView;
import com.symetia.ibase.base.BaseFragment;

import java.util.List;

public abstract class BaseFragmentViewPager extends BaseFragment implements VideoSurfaceView.OnVideoFrameFocusListener, VideoSurfaceView.OnVideoFrameDoubleTapListener{
	

	protected Fragment mParentFragment;
	protected OnVideoPageChangeListener onVideoPageChangeListener;
	protected IndicatorViewPager mIndicatorViewPager;
	
	/**
	 * 设置Fragment的父Fragment
	 * 
	 * @param fragment
	 */
	public void setParentFragment(Fragment fragment) {
		this.mParentFragment = fragment;
	}

	/**
	 * 设置Fragment页面改变监听器
	 * @param onVideoPageChangeListener
	 */
	public void setOnVideoPageChangeListener(OnVideoPageChangeListener onVideoPageChangeListener) {
		this.onVideoPageChangeListener = onVideoPageChangeListener;
	}
	
	public void setIndicatorViewPager(IndicatorViewPager indicatorViewPager) {
		this.mIndicatorViewPager = indicatorViewPager;
	}
	
	public abstract void setCurrentPage(int currentPosition);
	
	
	public abstract List<BasePageFragment> getFragmentList();

	@Override
	public void onVideoFrameFocusListener(int channelNo) {
		// A null parent or one that does not listen fails the instanceof test, so the event is
		// dropped instead of throwing.
		if(mParentFragment instanceof VideoSurfaceView.OnVideoFrameFocusListener) {
			((VideoSurfaceView.OnVideoFrameFocusListener) mParentFragment).onVideoFrameFocusListener(channelNo);
		}
	}
	
	public abstract void setCheckedChannelFrameColor(int channelNo);
	
	
	public abstract void restoreCheckedChannelFrameColor(int channelNo);
}
