/*
 * Shows one page of a grouped video view. The factory stores the page index and channel count in
 * the arguments, onCreate reads them back, and initViews passes them to a VideoLayout and an
 * IconLayout. Before that, the page's channels are ordered with non-rotated ones first and rotated
 * ones last. That order goes to both layouts and is posted on EventBus with the page index. Frame
 * focus and double taps are passed to the parent fragment, and highlighting is done by posting to
 * the chosen surface view.
 */
package com.seldetor.video.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dx.mdvr.direct.R;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.utils.GlobalDataUtils;
import com.seldetor.video.view.IconLayout;
import com.seldetor.video.view.VideoLayout;
import com.seldetor.video.view.VideoSurfaceView;
import com.symetia.ibase.entity.MdvrInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 组模式视频页
 *
 */
public class FragmentGroupVideo extends BasePageFragment {
	
	private static final String TAG = FragmentGroupVideo.class.getSimpleName();
	
	private static final boolean DEBUG = true;
	
	private static final String PARAM_PAGE = "page";
	private static final String PARAM_COUNT = "count";
	
	private VideoLayout mVideoLayout;
	
	private IconLayout mIconLayout;
	
	/**
	 * Shadows the inherited field: the setParentFragment override below writes here, so the
	 * inherited field is left unset by it.
	 */
	private Fragment mParentFragment;
	
	private int mPage;
	private int mCount;
	private MdvrInfo[] mdvrInfos;
	private List<Integer> mLastRotateList;
	
	public static FragmentGroupVideo newInstance(int page, int count) {
		FragmentGroupVideo fragmentGroupVideo = new FragmentGroupVideo();
		Bundle args = new Bundle();
		args.putInt(PARAM_PAGE, page);
		args.putInt(PARAM_COUNT, count);
		fragmentGroupVideo.setArguments(args);
		return fragmentGroupVideo;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getArguments() != null) {
			mPage = getArguments().getInt(PARAM_PAGE);
			mCount = getArguments().getInt(PARAM_COUNT);
		}
	}
	
	@Override
	public int bindLayout() {
		return R.layout.video_group;
	}
	
	@Override
	public void initViews(View... view) {
		// Computed first because it fills mLastRotateList, which both layouts and the posted event
		// use.
		int countOfRotateChannels = countRotateChannels();
		
		mVideoLayout = (VideoLayout) view[0].findViewById(R.id.video_layout);
		mVideoLayout.setPage(mPage);
		mVideoLayout.setVideoFrameFocusListener(this);
		mVideoLayout.setVideoFrameDoubleTapListener(this);
		mVideoLayout.setVisibleChannelCountOfCurrentPage(mCount);
		mVideoLayout.setCurrentRotateChannels(countOfRotateChannels);
		mVideoLayout.setChannelListInCurrentPage(mLastRotateList);
		
		mIconLayout = (IconLayout) view[0].findViewById(R.id.icon_layout);
		mIconLayout.setPage(mPage);
		mIconLayout.setVisibleChannelCountOfCurrentPage(mCount);
		mIconLayout.setCurrentRotateChannels(countOfRotateChannels);
		mIconLayout.setChannelListInCurrentPage(mLastRotateList);
		
		// Posted to EventBus so subscribers learn this page's channel order.
		EventBus.getDefault().post(new MessageEvent.RotateChannelMsg(mPage, mLastRotateList));
	}
	
	/**
	 * 统计当前页旋转通道数，并把通道按非旋转在前、旋转在后排入mLastRotateList
	 */
	private int countRotateChannels() {
		int count = 0;
		mdvrInfos = GlobalDataUtils.getInstance().getCameraInfo();
		mLastRotateList = new ArrayList<Integer>();
		List<Integer> rotateList = new ArrayList<Integer>();
		List<Integer> notRotateList = new ArrayList<Integer>();
		// The page's channels start at page*4 and run for count channels, with 4 per page fixed
		// here: page 1 with count 3 covers channels 4 to 6.
		for(int i = mPage*4; i < mPage*4+mCount; i ++) {
			// A channel counts as rotated when getRt is 1 or 3; a channel without camera info
			// (none read yet, or past the end of the list) counts as not rotated.
			if(mdvrInfos != null && i < mdvrInfos.length && mdvrInfos[i] != null &&
					(mdvrInfos[i].getRt() == 1 || mdvrInfos[i].getRt() == 3)) {
				count ++;
				rotateList.add(i);
			} else {
				notRotateList.add(i);
			}
		}
		// Non-rotated channels come first, then rotated ones: if only channel 5 is rotated, the
		// list becomes [4, 6, 5] and the method returns 1.
		mLastRotateList.addAll(notRotateList);
		mLastRotateList.addAll(rotateList);
		return count;
	}


	@Override
	public void doBusiness(Context mContext) {
		
	}
	
	@Override
	public void setParentFragment(Fragment fragment) {
		mParentFragment = fragment;
	}

	@Override
	public void onVideoFrameFocusListener(int channelNo) {
		if(mParentFragment instanceof VideoSurfaceView.OnVideoFrameDoubleTapListener) {
			((VideoSurfaceView.OnVideoFrameFocusListener) mParentFragment).onVideoFrameFocusListener(channelNo);
		}
	}
	
	@Override
	public void onVideoFrameDoubleTapListener(int channelNo) {
		if(mParentFragment instanceof VideoSurfaceView.OnVideoFrameDoubleTapListener) {
			((VideoSurfaceView.OnVideoFrameDoubleTapListener) mParentFragment).onVideoFrameDoubleTapListener(channelNo);
		}
	}

	@Override
	public void setCheckedChannelFrameColor(final int channelNo) {
		if (mVideoLayout == null) {
			return;
		}
		// channelNo is used as a child index of the layout, so it must be a position within this
		// page's layout; it is not checked here.
		final VideoSurfaceView videoSurfacView= (VideoSurfaceView) mVideoLayout.getChildAt(channelNo);
		// Posting puts the color change on the view's message queue on the UI thread, so the
		// method can be called from any thread.
		videoSurfacView.post(new Runnable() {
			
			@Override
			public void run() {
				videoSurfacView.setSelectedFrameColor();
			}
		});
	}
	
	@Override
	public void restoreCheckedChannelFrameColor(final int channelNo) {
		if (mVideoLayout == null) {
			return;
		}
		
		final VideoSurfaceView videoSurfacView= (VideoSurfaceView) mVideoLayout.getChildAt(channelNo);
		videoSurfacView.post(new Runnable() {
			
			@Override
			public void run() {
				videoSurfacView.restoreDefaultFrameColor();
			}
		});
	}
	

	@Override
	public Object getVideoSurfaceViews() {
		return mVideoLayout;
	}
	
	/**
	 * This page type has no channel name views, so callers get null.
	 */
	@Override
	public Object getChannelNameTextViews() {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// mIconLayout is only set in initViews, so a page destroyed before its views were built
		// skips recycling.
		if (mIconLayout != null) {
			mIconLayout.recycle();
		}
	}
}
