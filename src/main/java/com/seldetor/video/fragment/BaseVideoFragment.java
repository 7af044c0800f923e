/*
 * Host fragment for the video screen. It reads the device account and time range from its
 * arguments, sizes its per-channel arrays, and swaps a single-channel or grouped pager fragment
 * into its container. It registers itself as the pager's page-change listener, parent and
 * indicator. Page turns, frame focus and scroll events therefore flow back here, update the
 * account's current channel and are forwarded to any outer listeners. Open-stream flags are read
 * from and written back to GlobalDataUtils.
 */
package com.seldetor.video.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dx.mdvr.direct.R;
import com.seldetor.video.entity.Account;
import com.seldetor.video.entity.VideoFrameType;
import com.seldetor.video.listener.IndicatorViewPager;
import com.seldetor.video.listener.OnVideoFrameChangedListener;
import com.seldetor.video.listener.OnVideoPageChangeListener;
import com.seldetor.video.utils.GlobalDataUtils;
import com.seldetor.video.view.VideoSurfaceView;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频fragment基类
 *
 */
public class BaseVideoFragment extends BaseFragment implements OnVideoPageChangeListener, OnVideoFrameChangedListener, VideoSurfaceView.OnVideoFrameFocusListener, IndicatorViewPager {
	
	protected static final String TAG = BaseVideoFragment.class.getSimpleName();
	
	/**
	 * 设备通道数
	 */
	protected int mChannelCount;
	/**
	 * 设备信息
	 */
	protected Account mAccount;
	/**
	 * 起始时间
	 */
	protected String mStartTime;
	/**
	 * 结束时间
	 */
	protected String mEndTime;
	/**
	 * 是否关闭音频
	 */
	protected boolean mIsMute;
	/**
	 * 当前秒
	 */
	protected int mCurrentSeconds;
	/**
	 * 设备名
	 */
	protected String mDeviceName;
	
	/**
	 * 跳转到子fragment 传递的参数
	 * 
	 * Account
	 */
	protected static final String ACCOUNT = "account";
	/**
	 * 跳转到子fragment 传递的参数
	 */
	protected static final String RECORD_STATUS = "recordStatus";
	/**
	 * 跳转到子fragment 传递的参数
	 * 
	 * String
	 */
	protected static final String START_TIME = "startTime";
	/**
	 * 跳转到子fragment 传递的参数
	 * 
	 * String
	 */
	protected static final String END_TIME = "endTime";
	/**
	 * 跳转到子fragment 传递的参数
	 * 
	 * int
	 */
	protected static final String CURRENT_TIME = "currentSeconds";
	/**
	 * 跳转到子fragment 传递的参数
	 */
	protected static final String IS_MUTE = "isMute";
	
	/**
	 * 视频的类型 
	 */
	protected VideoFrameType mVideoFrameType = VideoFrameType.GROUP;
	/**
	 * 单通道
	 */
	protected static final int SINGLE = 0;
	/**
	 * 组通道
	 */
	protected static final int GROUP = 1;
	
	protected GlobalDataUtils globalDataUtils = GlobalDataUtils.getInstance();
	
	/**
	 * 当前屏幕宽
	 */
	protected int mScreenWidth;
	
	/**
	 * 当前显示的ViewPager Fragment
	 */
	protected BaseFragmentViewPager mBaseFragmentViewPager;
	/**
	 * Fragment管理器
	 */
	protected FragmentManager mFragmentManager;
	/**
	 * Fragment事务管理器
	 */
	protected FragmentTransaction mFragmentTransaction;
	
	/**
	 * 是否暂停
	 */
	protected boolean isPause;
	
	protected OnVideoPageChangeListener onVideoPageChangeListener;
	protected OnVideoFrameChangedListener onVideoFrameChangedListener;
	protected IndicatorViewPager mIndicatorViewPager;

	/**
	 * 每页最多通道数
	 */
	protected int mMaxChannels = 4;
	protected int mFirstChannelOfPage;
	protected int mCurrentPosition = 0;

	protected Activity mParentActivity;
	/**
	 * 视频实例
	 */
	protected VideoSurfaceView[] mNativeSurfaceViews;
	
	/**
	 * 记录哪些通道在播放
	 */
	protected boolean[] isOpenStreamTag;
	
	// 根布局
	protected View mVideoFragmentView;
	
	/**
	 * 视频界面ViewPager的容器
	 */
	public View mContainerView;
	
	@Override
	public void onPause() {
		super.onPause();
		// Registration happens in onCreate and again in onResume; the check keeps a repeated pause
		// from unregistering twice.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// onCreate has already registered before the first resume, and greenrobot EventBus throws
		// if the same subscriber registers twice, so this check is required.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		Bundle args = getArguments();
		// Without arguments every field below keeps its default, so mChannelCount stays 0 and both
		// arrays built later have length 0.
		if(getArguments() != null && getArguments().size() > 0) {
			LogManager.d(TAG, "getArguments()=" + getArguments() + "\n" + "args.size()=" + args.size());
			mAccount 	 	= args.getParcelable(ACCOUNT);
			mStartTime 		= args.getString(START_TIME);
			mEndTime  		= args.getString(END_TIME);
			mCurrentSeconds = args.getInt(CURRENT_TIME);
			// 获取通道数
			mChannelCount 	= mAccount.getChannelCount();
			// The account stores the frame type as the raw value of VideoFrameType.get(); any
			// value other than the single one maps to GROUP.
			if(mAccount.getFrameType() == VideoFrameType.SINGLE.get()) {
				mVideoFrameType = VideoFrameType.SINGLE;
			} else {
				mVideoFrameType = VideoFrameType.GROUP;
			}
			mDeviceName = mAccount.getDevName();
			setFirstChannelOfPage(mAccount.getCurChannel());
		}
		
		// The shared flag array is reused only when its length equals the channel count. A missing
		// or mismatched array is replaced with all-false flags: a stored length of 8 with 4
		// channels gives a fresh length-4 array.
		isOpenStreamTag = globalDataUtils.getIsOpenStreamTag();
		if (isOpenStreamTag == null) {
			isOpenStreamTag = new boolean[mChannelCount];
		} else if (mChannelCount != isOpenStreamTag.length) {
			isOpenStreamTag = new boolean[mChannelCount];
		}
		
		mNativeSurfaceViews = new VideoSurfaceView [mChannelCount];
	}
	
	/**
	 * 添加子Fragment
	 * @param videoFrameType 需要创建的Fragment的类型
	 * @param account 当前控制器通道信息
	 */
	public void addFragment(VideoFrameType videoFrameType, Account account) {
		if(onVideoFrameChangedListener != null) {
			onVideoFrameChangedListener.onVideoFrameChangedListener(account.getCurChannel(), videoFrameType);
		}
		mVideoFrameType = videoFrameType;
		mAccount = account;
		mChannelCount  = mAccount.getChannelCount();
		// Page index of the current group: a first channel of 4 with 4 per page gives position 1.
		// It relies on mFirstChannelOfPage having been set earlier by onCreate or a page change.
		mCurrentPosition = mFirstChannelOfPage/mMaxChannels;
		if (mBaseFragmentViewPager != null) {
			mFragmentTransaction.hide(mBaseFragmentViewPager);
		}
		mFragmentTransaction = mFragmentManager.beginTransaction();
		if(videoFrameType ==  VideoFrameType.SINGLE) {
			mBaseFragmentViewPager = FragmentSingleViewPager.newInstance(mChannelCount, account.getCurChannel());
			
		} else if(videoFrameType == VideoFrameType.GROUP) {
			setFirstChannelOfPage(mFirstChannelOfPage);
			// Worked numbers: 10 channels give count = ceil(10/4.0) = 3 pages and fullPageCount =
			// 10/4 = 2.
			int count = (int)Math.ceil(mChannelCount*1.0f/mMaxChannels);
			int fullPageCount = account.getChannelCount()/mMaxChannels;
			
			// A zero remainder means the last page is full: 8 channels give 4, while 10 channels
			// give 10 % 4 = 2.
			int lastPageChannelCount = mChannelCount % mMaxChannels == 0 ? mMaxChannels : mChannelCount % mMaxChannels;
			mBaseFragmentViewPager = FragmentgGroupViewPager.newInstance(count, fullPageCount, lastPageChannelCount);
		}
		// These three calls route the pager's page changes, frame focus and scroll events back to
		// this fragment.
		mBaseFragmentViewPager.setOnVideoPageChangeListener(this);
		mBaseFragmentViewPager.setParentFragment(this);
		mBaseFragmentViewPager.setIndicatorViewPager(this);
		mFragmentTransaction.replace(R.id.container, mBaseFragmentViewPager);
		// commitAllowingStateLoss avoids the exception a plain commit throws after the activity
		// has saved its state, but this change may then be lost on restore.
		mFragmentTransaction.commitAllowingStateLoss();
	}
	
	/**
	 * 设置所在分组的首个通道
	 * @param curChannel
	 */
	protected void setFirstChannelOfPage(int curChannel) {
		// Integer division floors to the start of the page: channel 6 gives (6/4)*4 = 4, and
		// channel 3 gives 0.
		mFirstChannelOfPage = (curChannel/mMaxChannels)*mMaxChannels;
	}

	@Override
	public int bindLayout() {
		return R.layout.video_fragmentview;
	}

	@Override
	public void initViews(View... view) {
		mContainerView = view[0].findViewById(R.id.container);
	}

	@Override
	public void doBusiness(Context mContext) {
		
	}

	@Override
	public void onVideoPageChangeListener(VideoFrameType currentFragment,
			int currentPosition) {
		// Only group pages update mCurrentPosition. In single mode the position is still forwarded
		// and still written below.
		if (currentFragment == VideoFrameType.GROUP) {
			mCurrentPosition = currentPosition;
		}
		if(onVideoPageChangeListener != null) {
			onVideoPageChangeListener.onVideoPageChangeListener(currentFragment, currentPosition);
		}
		// The same number is stored as the account's current channel and used to derive the first
		// channel of the page: position 5 sets channel 5 and first channel 4.
		mAccount.setCurChannel(currentPosition);
		setFirstChannelOfPage(currentPosition);
	}

	@Override
	public void onVideoFrameChangedListener(int channelNo,
			VideoFrameType videoFrameType) {
		// The channel is set before addFragment because addFragment forwards
		// account.getCurChannel() to the outer listener and passes it to the single pager.
		mAccount.setCurChannel(channelNo);
		addFragment(videoFrameType, mAccount);
	}

	/**
	 * 获取当前选中通道号
	 * 
	 * @return
	 */
	public int getFocusChannel() {
		return mAccount.getCurChannel();
	}
	
	/**
	 * 设置当前页数
	 * 
	 * @param page
	 */
	public void setCurrentPosition(int page) {
		// Requires addFragment to have run first, since the pager is created there.
		mBaseFragmentViewPager.setCurrentPage(page);
	}

	// **************** IndicatorViewPager Indicator set **************** //
	@Override
	public void setIndicatorViewPager(ViewPager viewPager) {
		// This ViewPager overload comes from IndicatorViewPager and only forwards the call; the
		// IndicatorViewPager overload further down sets the target. With no target set, indicator
		// calls are ignored.
		if (mIndicatorViewPager != null) {
			mIndicatorViewPager.setIndicatorViewPager(viewPager);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mIndicatorViewPager != null) {
			mIndicatorViewPager.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mIndicatorViewPager != null) {
			mIndicatorViewPager.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int curChannel) {
		// In group mode the selected index is kept as the current page before the indicator is
		// told.
		if (mVideoFrameType == VideoFrameType.GROUP) {
			mCurrentPosition = curChannel;
		}
		if (mIndicatorViewPager != null) {
			mIndicatorViewPager.onPageSelected(curChannel);
		}
	}

	@Override
	public void onVideoFrameFocusListener(int channelNo) {
		// Receives focus events relayed up from page fragments through the pager and makes the
		// tapped channel the account's current one.
		mAccount.setCurChannel(channelNo);
	}
	
	public void setOnVideoPageChangeListener(
			OnVideoPageChangeListener onVideoPageChangeListener) {
		this.onVideoPageChangeListener = onVideoPageChangeListener;
	}
	
	public void setOnVideoFrameChangedListener(
			OnVideoFrameChangedListener onVideoFrameChangedListener) {
		this.onVideoFrameChangedListener = onVideoFrameChangedListener;
	}
	
	public void setIndicatorViewPager(IndicatorViewPager indicatorViewPager) {
		this.mIndicatorViewPager = indicatorViewPager;
	}
	

	/**
	 * 修改当前通道边框颜色
	 * 
	 * 
	 * @param checkedChannelNo
	 */
	protected void setCheckedChannelFrameColor(int checkedChannelNo) {
		// Single mode skips highlighting entirely, and before a pager exists the call does
		// nothing.
		if (mVideoFrameType != VideoFrameType.SINGLE) {
			if (mBaseFragmentViewPager == null) {
				return;
			}
			mBaseFragmentViewPager.setCheckedChannelFrameColor(checkedChannelNo);
		}
	}
	
	/**
	 * 恢复通道颜色
	 * 
	 * @param channelNo
	 */
	protected void restoreCheckedChannelFrameColor(int channelNo) {
		if (mVideoFrameType != VideoFrameType.SINGLE) {
			if (mBaseFragmentViewPager == null) {
				return;
			}
			mBaseFragmentViewPager.restoreCheckedChannelFrameColor(channelNo);
		}
	}
	
	public void setParentActivity(Activity parentActivity) {
		mParentActivity = parentActivity;
	}
	/**
	 * 是否暂停了视频
	 * @return
	 */
	public boolean isPauseVideo() {
		return isPause;
	}

	public void setIsPause(boolean isPause) {
		this.isPause = isPause;
	}
	
	/**
	 * 是否有通道在播放
	 *
	 */
	protected boolean isHasPlayChannel() {
		for (boolean isOpenStream : isOpenStreamTag) {
			if (isOpenStream) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 清除所有通道的播放标记
	 */
	public void recycle() {
		for (int i = 0; i < isOpenStreamTag.length; i++) {
			isOpenStreamTag[i] = false;
		}
		// Writing the cleared array back lets the next onCreate reuse it when the channel count
		// matches.
		globalDataUtils.setIsOpenStreamTag(isOpenStreamTag);
	}
}
