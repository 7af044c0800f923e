/*
 * Lets the user pick a camera channel, watch its live video, change that channel's rotation,
 * mirror and flip, and send direction or confirm keys to it. doBusiness builds one radio button
 * per channel and starts GetSupportVideoTask. That task loads channel types and the cached
 * MdvrInfo array on a background thread, then fills the controls and creates the video fragment or
 * points it at another channel. Each angle, mirror or flip choice edits the shared mdvrInfos entry
 * for mCurrentChannel in place and hands the whole array to SetCameraInfoTask; a successful save
 * stores it globally and reruns GetSupportVideoTask. Channel selection flows both ways between the
 * radio group and the video fragment, and each new task cancels the previous one of its kind.
 */
package com.prirotor.mdvr.direct;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.Account;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.entity.VideoFrameType;
import com.seldetor.video.fragment.FragmentUtcVideoView;
import com.seldetor.video.listener.OnVideoPageChangeListener;
import com.seldetor.video.utils.GlobalDataUtils;
import com.seldetor.video.utils.VideoUtils;
import com.symetia.ibase.entity.ChannelInfo;
import com.symetia.ibase.entity.MdvrInfo;
import com.symetia.netdevice.devtype.STAHDOprType;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.SmartpadAiCalibrationViewModel;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.util.GsonUtils;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.prirotor.mdvr.direct.versions.VersionManager;
import com.prirotor.mdvr.direct.view.CustomPopuWindow;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 高清摄像头设置界面：按通道预览视频，设置摄像头旋转角度、镜像、翻转，并发送方向/确认控制命令
 */

public class AhdSettingActivity extends com.symetia.ibase.base.BaseActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, OnVideoPageChangeListener {
	private static final String TAG = AhdSettingActivity.class.getSimpleName();

	/**
	 * Per-channel values kept in saveAhdStatus; every channel starts as IS_NOT_AHD_DEVICE and
	 * setAhdDeviceStatus may raise it to IS_AHD_DEVICE.
	 */
	private static final int IS_AHD_DEVICE = 1;
	private static final int IS_NOT_AHD_DEVICE = 2;
	private static final int IS_NOT_EXIST_DEVICE = 0;
	/**
	 * Mask passed unchanged to getDevStatusInfo when GetSupportVideoTask asks for channel status.
	 */
	private static final int STATUS_BITS = 0x000F;

	/**
	 * Selects which MdvrInfo field resetMdvrInfos writes: rotation, mirror or flip.
	 */
	private static final int OPERATION_ANGLE = 0;
	private static final int OPERATION_MIRROR = 1;
	private static final int OPERATION_FLIP = 2;

	private static final STAHDOprType OPERATION_OK = STAHDOprType.MENU_OK;
	private static final STAHDOprType OPERATION_TOP = STAHDOprType.UP;
	private static final STAHDOprType OPERATION_BOTTOM = STAHDOprType.DOWN;
	private static final STAHDOprType OPERATION_LEFT = STAHDOprType.LEFT;
	private static final STAHDOprType OPERATION_RIGHT = STAHDOprType.RIGHT;
	/**
	 * Static, so the last key pressed outlives the activity instance; onClick may overwrite it
	 * before each OperationControlTask is built.
	 */
	private static STAHDOprType sOperationType = OPERATION_OK;

	private Button mBackButton;
	private Button mOkButton;
	private ImageButton mLeftButton;
	private ImageButton mRightButton;
	private ImageButton mTopButton;
	private ImageButton mBottomButton;

	private RelativeLayout mAhdButtonsCenterLayout;
	private TextView mNotSupportUtcFucText;

	private RadioGroup mRadioGroup;
	private View mProgressView;
	private HorizontalScrollView mHorizontalScrollView;
	private PopupWindow mAnglePopupWindow;
	private View mAnglePopupView;
	private Button mAngleButton;
	private RadioButton mMirrorYesButton;
	private RadioButton mMirrorNoButton;
	private RadioButton mFlipYesButton;
	private RadioButton mFlipNoButton;
	private RadioGroup mMirrorGroup;
	private RadioGroup mFlipGroup;

	/**
	 * Zero-based index of the selected channel, shared by the radio group, the video fragment
	 * callback and every settings write.
	 */
	private int mCurrentChannel;

	/**
	 * At most one task of each kind is held; the matching free method cancels and clears it before
	 * a new one is created, and again in onDestroy.
	 */
	private OperationControlTask mOperationControlTask;
	private GetSupportVideoTask mGetSupportVideoTask;
	private SetCameraInfoTask mSetCameraInfoTask;
	private int mVideoFrameType = VideoFrameType.SINGLE.get();
	private FragmentUtcVideoView mFragmentVideoView;
	private Account mAccount;
	private final GeneralImpl mGeneralImpl = GeneralImpl.getInstance();
	private List<ChannelInfo> mChannelInfos;

	/**
	 * Channel index mapped to IS_AHD_DEVICE or IS_NOT_AHD_DEVICE; doBusiness fills an entry for
	 * every channel, so later lookups by channel find one.
	 */
	private Map<Integer, Integer> saveAhdStatus = new HashMap<>();
	/**
	 * Camera settings for all channels, loaded by GetSupportVideoTask; resetMdvrInfos edits this
	 * array in place, and it stays null until the first load finishes.
	 */
	private MdvrInfo[] mdvrInfos;
	//弹出菜单对象
	private CustomPopuWindow customPopuWindow;

	/**
	 * SetCameraInfoTask stores the edited camera settings through this model's savePCA.
	 */
	private SmartpadAiCalibrationViewModel mViewModel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews(View... views) {
		//屏幕的宽度
		int wakeup_dismiss_distance_single = getResources().getDisplayMetrics().widthPixels;
		//弹出菜单
		customPopuWindow = new CustomPopuWindow();

		mBackButton = (Button) findViewById(R.id.btn_ahd_settting_utc_back);
		mBackButton.setOnClickListener(v -> back());
		mOkButton = (Button) findViewById(R.id.btn_ahd_setting_utc_ok);
		mOkButton.setOnClickListener(this);
		mLeftButton = (ImageButton) findViewById(R.id.btn_ahd_setting_utc_left);
		mLeftButton.setOnClickListener(this);
		mRightButton = (ImageButton) findViewById(R.id.btn_ahd_setting_utc_right);
		mRightButton.setOnClickListener(this);
		mTopButton = (ImageButton) findViewById(R.id.btn_ahd_setting_utc_top);
		mTopButton.setOnClickListener(this);
		mBottomButton = (ImageButton) findViewById(R.id.btn_ahd_setting_utc_bottom);
		mBottomButton.setOnClickListener(this);
		mAhdButtonsCenterLayout = (RelativeLayout) findViewById(R.id.rl_center);
		mNotSupportUtcFucText = (TextView) findViewById(R.id.tv_not_support_utc_function);
		mRadioGroup = (RadioGroup) findViewById(R.id.rg_ahd_setting_utc);
		mRadioGroup.setOnCheckedChangeListener(this);
		mProgressView = findViewById(R.id.progress_view);

		//通道选择滚动条
		mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.hs_ahd_setting_utc);

		//角度设置
		mAngleButton = (Button) findViewById(R.id.btn_spinner_angle);
		//镜像
		mMirrorYesButton = (RadioButton) findViewById(R.id.btn_spinner_mirror_yes);
		mMirrorNoButton = (RadioButton) findViewById(R.id.btn_spinner_mirror_no);
		//翻转
		mFlipYesButton = (RadioButton) findViewById(R.id.btn_spinner_flip_yes);
		mFlipNoButton = (RadioButton) findViewById(R.id.btn_spinner_flip_no);

		//初始化角度弹出菜单
		initAnglePopuWindow();
		//角度选择
		mAngleButton.setOnClickListener(view -> {
			// The popup is screenWidth/7 wide, so this x offset lines its right edge up with the
			// button's; e.g. a 1400 px screen gives a 200 px popup and, with a 120 px button, an
			// offset of -80.
			mAnglePopupWindow.showAsDropDown(mAngleButton, -(wakeup_dismiss_distance_single / 7 - mAngleButton.getWidth()), 5);

		});
		//角度设置图标
		findViewById(R.id.iv_ahd_setting_angle).setOnClickListener(view -> {
			mAnglePopupWindow.showAsDropDown(mAngleButton, -(wakeup_dismiss_distance_single / 7 - mAngleButton.getWidth()), 5);
		});
		//镜像设置
		mMirrorGroup = (RadioGroup) findViewById(R.id.rg_mirro);

		mMirrorGroup.setOnCheckedChangeListener((radioGroup, index) -> {
			switch (index) {
				case R.id.btn_spinner_mirror_yes:
					// setMirrorState checks these buttons with setChecked, which also fires this
					// listener; only a real press passes the isPressed guard, so loading a channel
					// never writes settings back.
					if (!mMirrorYesButton.isPressed()) {
						return;
					}
					freeSetCameraInfoTask();
					// The yes button writes 1 and the no button 0, the same pair the flip group
					// uses.
					mSetCameraInfoTask = new SetCameraInfoTask(resetMdvrInfos(OPERATION_MIRROR, 1));
					mSetCameraInfoTask.execute();
					break;

				case R.id.btn_spinner_mirror_no:
					if (!mMirrorNoButton.isPressed()) {
						return;
					}
					freeSetCameraInfoTask();
					mSetCameraInfoTask = new SetCameraInfoTask(resetMdvrInfos(OPERATION_MIRROR, 0));
					mSetCameraInfoTask.execute();
					break;
			}
		});
		mFlipGroup = (RadioGroup) findViewById(R.id.rg_flip);
		mFlipGroup.setOnCheckedChangeListener((radioGroup, index) -> {
			switch (index) {
				case R.id.btn_spinner_flip_yes:
					// Same press guard as the mirror group, for the same reason.
					if (!mFlipYesButton.isPressed()) {
						return;
					}
					freeSetCameraInfoTask();
					mSetCameraInfoTask = new SetCameraInfoTask(resetMdvrInfos(OPERATION_FLIP, 1));
					mSetCameraInfoTask.execute();
					break;

				case R.id.btn_spinner_flip_no:
					if (!mFlipNoButton.isPressed()) {
						return;
					}
					freeSetCameraInfoTask();
					mSetCameraInfoTask = new SetCameraInfoTask(resetMdvrInfos(OPERATION_FLIP, 0));
					mSetCameraInfoTask.execute();
					break;
			}
		});
		// Scoped to this activity, so later lookups return the same model instance.
		mViewModel = ViewModelProviders.of(this).get(SmartpadAiCalibrationViewModel.class);
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_ahd_setting;
	}

	@Override
	public void doBusiness(Context mContext) {
		// The channel count comes from the login result; zero leaves the radio group empty and
		// selects nothing.
		int iChannelCount = GlobalDataUtils.getInstance().getLoginResult().getChannel();
		// One bit per channel, e.g. 4 channels give 0b1111 = 15, used for both channel masks of
		// the Account.
		long iChannels = int2Bits(iChannelCount);
		mAccount = new Account("", iChannelCount, iChannels, 0, iChannels, mVideoFrameType);
		addRadioButton(iChannelCount);

		// Checking the first button fires onCheckedChanged, which sets mCurrentChannel to 0;
		// mdvrInfos is still null and nothing is pressed, so it does nothing else.
		if (iChannelCount > 0) {
			((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
		}

		// Every channel defaults to not AHD until setAhdDeviceStatus sees real channel types.
		for (int i = 0; i < iChannelCount; i++) {
			saveAhdStatus.put(i, IS_NOT_AHD_DEVICE);
		}
		// The video area size is recorded before GetSupportVideoTask creates the fragment.
		getLastVideoSize();
		freeGetSupportVideoTask();
		mGetSupportVideoTask = new GetSupportVideoTask();
		mGetSupportVideoTask.execute();
	}

	/**
	 * Cancelling with interruption and dropping the reference keeps a stale task's onPostExecute
	 * from running, since a cancelled AsyncTask gets onCancelled instead.
	 */
	private void freeGetSupportVideoTask() {
		if (mGetSupportVideoTask != null) {
			mGetSupportVideoTask.cancel(true);
			mGetSupportVideoTask = null;
		}
	}

	private void freeSetCameraInfoTask() {
		if (mSetCameraInfoTask != null) {
			mSetCameraInfoTask.cancel(true);
			mSetCameraInfoTask = null;
		}
	}

	@Override
	protected void onDestroy() {
		// All three background tasks are cancelled so none reports into a destroyed activity.
		freeGetSupportVideoTask();
		freeOperationControlTask();
		freeSetCameraInfoTask();
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
		super.onDestroy();
	}

	/**
	 * One button per channel, labelled 1 to number; their order in the group is the channel index
	 * onCheckedChanged reads back.
	 */
	private void addRadioButton(int number) {
		for (int i = 0; i < number; i++) {
			RadioButton radioButton = new RadioButton(this);
			radioButton.setBackgroundResource(R.drawable.ahd_bg_selector);
			radioButton.setButtonDrawable(getResources().getDrawable(R.color.transparent));
			radioButton.setPadding(80, 0, 80, 0);
			radioButton.setText(String.valueOf(i + 1));
			radioButton.setTextColor(getResources().getColor(R.color.white));
			mRadioGroup.addView(radioButton, FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT);
		}
	}

	/**
	 *     初始化角度选择弹出菜单
	 */
	private void initAnglePopuWindow() {
		//屏幕的宽度
		int wakeup_dismiss_distance_single = getResources().getDisplayMetrics().widthPixels;
		// The popup is one seventh of the screen wide and one third of it tall.
		int wakeup_dismiss_distance = getResources().getDisplayMetrics().widthPixels;
		mAnglePopupWindow = customPopuWindow.customPopuWindow(getApplicationContext(), wakeup_dismiss_distance_single / 7,
				wakeup_dismiss_distance / 3,R.layout.pop_angle_item);
		// The inflated layout is read from the helper's field right after the popup is built, so
		// its buttons can be wired.
		mAnglePopupView = customPopuWindow.mCustomView;
		//角度0
		mAnglePopupView.findViewById(R.id.btn_zore).setOnClickListener(view -> {
			mAnglePopupWindow.dismiss();
			mAngleButton.setText(getResources().getString(R.string.ahd_setting_utc_angle_zore));
			freeSetCameraInfoTask();
			// Angle codes written: 0 for the zero button, 1 for positive and 3 for negative
			// rotation; setButtonText maps them back to labels.
			mSetCameraInfoTask = new SetCameraInfoTask(resetMdvrInfos(OPERATION_ANGLE, 0));
			mSetCameraInfoTask.execute();
		});
		//正向旋转
		mAnglePopupView.findViewById(R.id.btn_pos).setOnClickListener(view -> {
			mAnglePopupWindow.dismiss();
			mAngleButton.setText(getResources().getString(R.string.ahd_setting_utc_angle_pos));
			freeSetCameraInfoTask();
			mSetCameraInfoTask = new SetCameraInfoTask(resetMdvrInfos(OPERATION_ANGLE, 1));
			mSetCameraInfoTask.execute();
		});
		//反向旋转
		mAnglePopupView.findViewById(R.id.btn_neg).setOnClickListener(view -> {
			mAnglePopupWindow.dismiss();
			mAngleButton.setText(getResources().getString(R.string.ahd_setting_utc_angle_neg));
			freeSetCameraInfoTask();
			mSetCameraInfoTask = new SetCameraInfoTask(resetMdvrInfos(OPERATION_ANGLE, 3));
			mSetCameraInfoTask.execute();
		});

	}

	/**
	 * Receives SetCameraInfoTask's result; on 0 the saved array becomes the global camera info and
	 * GetSupportVideoTask reloads it and refreshes the controls, otherwise the toast shows the
	 * message ErrorCode.parseCode maps the code to.
	 */
	private void settingToast(int errorCode, MdvrInfo[] mdvrInfos) {
		if (errorCode == 0) {
			ToastUtils.getInstance().showToast(getApplicationContext(), getResources().getString(R.string.ahd_setting_utc_setting_success));
			GlobalDataUtils.getInstance().setCameraInfo(mdvrInfos);
			freeGetSupportVideoTask();
			mGetSupportVideoTask = new GetSupportVideoTask();
			mGetSupportVideoTask.execute();
		} else {
			ToastUtils.getInstance().showToast(this, getResources().getString(ErrorCode.parseCode(errorCode)));
		}
	}

	private void getLastVideoSize() {
		// The video area is the screen width minus the side panel by 90% of the height below the
		// status bar; e.g. a 1080 px tall screen with a 60 px status bar gives 1020 × 0.9 = 918.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		int height = getWindowManager().getDefaultDisplay().getHeight();
		int temp = VideoUtils.getInstance().getStatusBarHeight(this);
		float sizeWidth = width - getResources().getDimension(R.dimen.profile_main_left_size);
		float sizeHeight = height - temp;
		VideoUtils.getInstance().setLastSize(sizeWidth, sizeHeight * 9.0f / 10.0f);
	}

	private MdvrInfo[] resetMdvrInfos(int operation, int index) {
		// Only the entry for mCurrentChannel changes, and the same array object is returned, so
		// the edit is already in mdvrInfos before the save runs; mdvrInfos must have been loaded
		// first.
		for (int i = 0; i < mdvrInfos.length; i++) {
			if (i == mCurrentChannel) {
				if (operation == OPERATION_ANGLE) {//角度设置
					mdvrInfos[i].setRt(index);
				} else if (operation == OPERATION_MIRROR) {//镜像设置
					mdvrInfos[i].setIsm(index);
				} else if (OPERATION_FLIP == operation) {//翻转设置
					mdvrInfos[i].setFlipStatus(index);
				}
			}
		}
		return mdvrInfos;
	}

	private void setAhdButtonsVisiablity(int ahdDeviceStatus) {
		mAhdButtonsCenterLayout.setVisibility(View.INVISIBLE);
		mNotSupportUtcFucText.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View view) {
		// Only the five key buttons are registered with this listener, and each maps to one
		// STAHDOprType.
		switch (view.getId()) {
			case R.id.btn_ahd_setting_utc_ok:
				sOperationType = OPERATION_OK;
				break;
			case R.id.btn_ahd_setting_utc_left:
				sOperationType = OPERATION_LEFT;
				break;
			case R.id.btn_ahd_setting_utc_right:
				sOperationType = OPERATION_RIGHT;
				break;
			case R.id.btn_ahd_setting_utc_top:
				sOperationType = OPERATION_TOP;
				break;
			case R.id.btn_ahd_setting_utc_bottom:
				sOperationType = OPERATION_BOTTOM;
				break;
		}
		// Any unfinished key command is cancelled, and the new one runs on BaseBiz's shared
		// executor rather than AsyncTask's default serial one.
		freeOperationControlTask();
		mOperationControlTask = new OperationControlTask(mCurrentChannel, sOperationType);
		mOperationControlTask.executeOnExecutor(BaseBiz.getMultiExe());
	}

	private void freeOperationControlTask() {
		if (mOperationControlTask != null) {
			mOperationControlTask.cancel(true);
			mOperationControlTask = null;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The checked button's position in the group is the channel index.
		View view = findViewById(checkedId);
		int index = group.indexOfChild(view);
		mCurrentChannel = index;
		// Before the first load mdvrInfos is null, so only the index changes.
		if (mdvrInfos != null && mCurrentChannel < mdvrInfos.length) {
			setChannelAttributes(mdvrInfos[mCurrentChannel]);
		}
		// Programmatic checks from doBusiness or the fragment's page change stop here; only a tap
		// posts ItemStatus, so the fragment isn't told about a switch it started itself.
		if (!view.isPressed()) {
			return;
		}
		if (mFragmentVideoView != null) {
			EventBus.getDefault().post(new MessageEvent.ItemStatus(mCurrentChannel));
		}
	}

	private void setButtonText(final MdvrInfo mdvrInfo) {
		mAngleButton.post(() -> {
			// Rotation codes 0 and 2 both show the zero-angle label; any other code leaves the
			// text as it was. The update is posted to the button, so it runs on the UI thread.
			if (mdvrInfo.getRt() == 0 || mdvrInfo.getRt() == 2) {
				mAngleButton.setText(getResources().getString(R.string.ahd_setting_utc_angle_zore));
			} else if (mdvrInfo.getRt() == 1) {//正向旋转
				mAngleButton.setText(getResources().getString(R.string.ahd_setting_utc_angle_pos));
			} else if (mdvrInfo.getRt() == 3) {//反向旋转
				mAngleButton.setText(getResources().getString(R.string.ahd_setting_utc_angle_neg));
			}
		});
	}

	/**
	 * Called by the video fragment when it shows another channel; checking the matching button
	 * re-enters onCheckedChanged without a press, so no event goes back to the fragment.
	 */
	@Override
	public void onVideoPageChangeListener(VideoFrameType videoFrameType, int position) {
		((RadioButton) mRadioGroup.getChildAt(position)).setChecked(true);
		// Scrolling is posted so the button's position and width are measured before use.
		mHorizontalScrollView.post(() -> horizontalScrollViewLeftMove((RadioButton) mRadioGroup.getChildAt(position)));
		mCurrentChannel = position;
		setAhdButtonsVisiablity(saveAhdStatus.get(position));
		
	}

	private void horizontalScrollViewLeftMove(RadioButton radioButton) {
		// Centres the button; e.g. a 1000 px scroll view and a 200 px button give padding 400, so
		// a button whose left edge is at 1200 scrolls to 800 and sits in the middle.
		int padding = (mHorizontalScrollView.getWidth() - radioButton.getWidth()) / 2;
		int radioButtonLeftToRightDistance = radioButton.getLeft();
		int distanceX = radioButtonLeftToRightDistance - padding;//滑动距离offsetX
		mHorizontalScrollView.smoothScrollTo(distanceX, 0);
	}

	private boolean isHashCamera() {
		// Returns true when the channel list is missing or holds a non-null entry for
		// mCurrentChannel, and false when the list is too short or that entry is null.
		if (mChannelInfos != null && mChannelInfos.size() <= mCurrentChannel) {
			return false;
		} else if (mChannelInfos != null && (mChannelInfos.get(mCurrentChannel) == null)) {
			return false;
		}
		return true;
	}

	private void back() {
		showLoad();
		// Pausing runs on an io thread; finish and hiding the progress view then run on the main
		// thread, and errors go to ExceptionHandler.
		Observable.create(emitter -> {
			if (mFragmentVideoView != null) {
				mFragmentVideoView.pauseVideos();
			}
			emitter.onNext(0);
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(integer -> {
					finish();
					dismisLoad();
				}, e -> ExceptionHandler.INSTANCE.handle(e));
	}

	private void setChannelAttributes(MdvrInfo mdvrInfo) {
		setButtonText(mdvrInfo);
		setMirrorState(mdvrInfo);
		setAhdButtonsVisiablity(saveAhdStatus.get(mCurrentChannel));
		// With this version flag set, the angle, mirror and flip controls are disabled only for
		// channel index 1 with camera type 2, and re-enabled for every other channel.
		if (VersionManager.preference_disableCl29mAhdCameraSetting) {
			boolean isEnabled = true;
			if (mdvrInfo.getCameraType() == 2 && mCurrentChannel == 1) {
				isEnabled = false;
			}
			findViewById(R.id.iv_ahd_setting_angle).setEnabled(isEnabled);
			mAngleButton.setEnabled(isEnabled);
			mMirrorNoButton.setEnabled(isEnabled);
			mMirrorYesButton.setEnabled(isEnabled);
			mFlipNoButton.setEnabled(isEnabled);
			mFlipYesButton.setEnabled(isEnabled);
		}
	}

	private void setMirrorState(final MdvrInfo mdvrInfo) {
		// Each check is posted to its button and fires the group listeners, which ignore it
		// because nothing is pressed.
		mFlipYesButton.post(() -> mFlipYesButton.setChecked(mdvrInfo.isOpenFlipOver()));
		mFlipNoButton.post(() -> mFlipNoButton.setChecked(!mdvrInfo.isOpenFlipOver()));
		mMirrorYesButton.post(() -> mMirrorYesButton.setChecked(mdvrInfo.isOpenMirror()));
		mMirrorNoButton.post(() -> mMirrorNoButton.setChecked(!mdvrInfo.isOpenMirror()));
	}

	private void setAhdDeviceStatus(List<ChannelInfo> channelInfo) {
		if (channelInfo != null && channelInfo.size() > 0) {
			for (int i = 0; i < channelInfo.size(); i++) {
				ChannelInfo channel = channelInfo.get(i);
				if (channel != null) {
					// Types 2 through 19 inclusive count as AHD; list position i is taken as
					// channel i, and null entries keep their previous status.
					int AhdDevice_min = 2;
					int AhdDevice_max = 19;

					if (channel.getType() >= AhdDevice_min && channel.getType() <= AhdDevice_max) {
						saveAhdStatus.put(i, IS_AHD_DEVICE);
					} else {
						saveAhdStatus.put(i, IS_NOT_AHD_DEVICE);
					}

				}
			}
		}
	}

	public void showLoad() {
		// Changes visibility only from the opposite state, so repeated calls change nothing.
		if (mProgressView != null && View.GONE == mProgressView.getVisibility()) {
			mProgressView.setVisibility(View.VISIBLE);
		}
	}

	public void dismisLoad() {
		if (mProgressView != null && mProgressView.getVisibility() == View.VISIBLE) {
			mProgressView.setVisibility(View.GONE);
		}
	}

	private class GetSupportVideoTask extends AsyncTask<Void, Void, MdvrInfo[]> {

		@Override
		protected void onPreExecute() {
			showLoad();
			super.onPreExecute();
		}

		@Override
		protected MdvrInfo[] doInBackground(Void... voids) {
			// Runs off the main thread and writes mChannelInfos and mdvrInfos as fields; the
			// returned array is the one onPostExecute receives.
			String json = mGeneralImpl.getDevStatusInfo(STATUS_BITS);
			mChannelInfos = GsonUtils.getChannelInfo(json);
			// Camera settings come from the global cache, which settingToast updates after a
			// successful save.
			mdvrInfos = GlobalDataUtils.getInstance().getCameraInfo();
			return mdvrInfos;
		}

		@Override
		protected void onPostExecute(MdvrInfo[] mdvrInfos) {
			dismisLoad();
			// Controls are filled only when the array has an entry for the selected channel.
			if (mdvrInfos != null && mdvrInfos.length > 0 && mCurrentChannel < mdvrInfos.length) {
				if (mChannelInfos != null) {
					setAhdDeviceStatus(mChannelInfos);
				}
				setChannelAttributes(mdvrInfos[mCurrentChannel]);
			}
			// The first run creates the video fragment for the selected channel and listens to its
			// page changes; later runs, after a save, only switch single-video playback to
			// mCurrentChannel.
			if (mFragmentVideoView == null) {
				mFragmentVideoView = FragmentUtcVideoView.newInstance(mAccount, mVideoFrameType, mCurrentChannel);
				mFragmentVideoView.setOnVideoPageChangeListener(AhdSettingActivity.this);
				getSupportFragmentManager()
						.beginTransaction().replace(R.id.ahd_container, mFragmentVideoView)
						.commitAllowingStateLoss();
			} else {
				mFragmentVideoView.singleVideoPlay(mCurrentChannel);
			}
			super.onPostExecute(mdvrInfos);
		}
	}

	private class OperationControlTask extends AsyncTask<Void, Void, Integer> {
		private int[] taskId;
		private int channel;
		private STAHDOprType operaType;

		/**
		 * Channel and key are captured at click time, so a later channel switch doesn't alter this
		 * command.
		 */
		OperationControlTask(int channel, STAHDOprType operaType) {
			this.channel = channel;
			this.operaType = operaType;
		}

		@Override
		protected Integer doInBackground(Void... voids) {
			// A fresh one-element array, so the id argument passed is 0.
			taskId = new int[1];
			return mGeneralImpl.controlAhdChannel(channel, operaType, taskId[0]);
		}

		@Override
		protected void onPostExecute(Integer errorCode) {
			super.onPostExecute(errorCode);
		}
	}

	private class SetCameraInfoTask extends AsyncTask<Void, Void, Integer> {
		private MdvrInfo[] strCameraInfo;

		SetCameraInfoTask(MdvrInfo[] strCameraInfo) {
			this.strCameraInfo = strCameraInfo;
		}

		@Override
		protected void onPostExecute(Integer errorCode) {
			settingToast(errorCode, strCameraInfo);
			super.onPostExecute(errorCode);
		}

		@Override
		protected Integer doInBackground(Void... voids) {
			// The whole array is saved as a list, not just the edited channel.
			mViewModel.savePCA(Arrays.asList(strCameraInfo), Constant.IS_PCAE);
			// The task returns 0 without reading a result from savePCA, so settingToast takes its
			// success branch and reloads.
			return 0;
		}
	}

	private long int2Bits(int iChannelCount) {
		long iChannels = 0;
		for (int i = 0; i < iChannelCount; i++) {
			// Sets bits 0 to iChannelCount-1; e.g. 3 channels give 1 + 2 + 4 = 7.
			iChannels += (1 << i);
		}
		return iChannels;
	}
}
