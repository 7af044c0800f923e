/*
 * Builds the playback options screen, where the user picks which of up to 32 channels to play back
 * for one day, and which storage area and stream type to search. The arguments from newInstance
 * supply the date, the channels that have recordings and each channel's record-state bits. init
 * and initStorageView wire two popups, four row select-all boxes and the channel checkboxes;
 * setCheckStatus then enables channels by record state and re-clicks each selected one, so the
 * per-channel listener rebuilds the selection and the row boxes. Changing storage or stream type
 * writes the shared static fields Constant.Playback_Storage_Type and Constant.PlaybackStreamType,
 * cancels any running query and starts OptionsQueryVideoStatusAsyncTask, which reloads the month
 * from the device and redraws the checkboxes for the parent's day. The selection goes to the
 * parent FragmentPlayback, attached through setParentFragment, which also switches to the calendar
 * or the timeline.
 */
package com.prirotor.mdvr.direct.fragment;

import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.com.timeline.FragmentTimeLine;
import com.seldetor.video.entity.StreamType;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.common.STEnumType;
import com.symetia.common.STSearchDiskType;
import com.symetia.ibase.entity.DayOfMonthData;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.sdk2.biz.PlayBackImpl;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.DeviceMainType;
import com.prirotor.mdvr.direct.common.DeviceSubType;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.prirotor.mdvr.direct.versions.VersionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 选择回放通道界面
 */
public class FragmentPlaybackOptions extends BaseFragment implements
        View.OnClickListener {
    private static final String TAG = "FragmentPlaybackOptions";
    private static final boolean DEBUG = true;
    /**
     * Bundle keys written by newInstance and read back in onCreate; each value must use the same
     * key in both places.
     */
    private static final String ARG_DATE = "date";
    private static final String ARG_CHANNEL_SET = "channelSet";
    private static final String ARG_ACTIVE_CHANNEL = "active_channel";
    private static final String CHANNEL_STATE = "channel_state";
    private static final String ARG_STREAM_TYPE = "streamType";
    /**
     * Number of channel checkboxes that are looked up and wired. Indices 0 to mActiveChannel-1
     * index straight into the 32-slot arrays, so it must not exceed 32, and slots beyond it stay
     * null.
     */
    private int mActiveChannel;
    /**
     * Day text shown in the read-only date field.
     */
    private String mDate;
    /**
     * Zero-based channel indices. It is loaded with the channels that have recordings. After
     * setCheckStatus re-clicks them, it tracks the channels currently ticked, and each change is
     * copied to the parent FragmentPlayback.
     */
    private Set<Integer> mChannelSet;
    /** 32个复选框 */
    private CheckBox mCheckBox[] = new CheckBox[32];
    /** 视频类型按钮 */
    private ImageButton mVideoTypeBtn;
    /** 存储类型 */
    private ImageButton mStorageTypeBtn;
    /** 视频类型 */
    private TextView mVideoTypeTextView;
    /** 存储类型 */
    private TextView mStorageTypeTextView;
    /** 复选框Id */
    private int[] mCheckBoxId = { R.id.playback_ch1_cb, R.id.playback_ch2_cb,
            R.id.playback_ch3_cb, R.id.playback_ch4_cb, R.id.playback_ch5_cb,
            R.id.playback_ch6_cb, R.id.playback_ch7_cb, R.id.playback_ch8_cb,
            R.id.playback_ch9_cb, R.id.playback_ch10_cb, R.id.playback_ch11_cb,
            R.id.playback_ch12_cb, R.id.playback_ch13_cb, R.id.playback_ch14_cb,
            R.id.playback_ch15_cb, R.id.playback_ch16_cb, R.id.playback_ch17_cb,
            R.id.playback_ch18_cb, R.id.playback_ch19_cb, R.id.playback_ch20_cb,
            R.id.playback_ch21_cb, R.id.playback_ch22_cb, R.id.playback_ch23_cb,
            R.id.playback_ch24_cb, R.id.playback_ch25_cb, R.id.playback_ch26_cb,
            R.id.playback_ch27_cb, R.id.playback_ch28_cb, R.id.playback_ch29_cb,
            R.id.playback_ch30_cb, R.id.playback_ch31_cb, R.id.playback_ch32_cb };
    /** 32个视频通道名字 */
    private TextView mChannelTextView[] = new TextView[32];
    /** 视频通道名字Id */
    private int chTextViewId[] = { R.id.playback_ch1_tv, R.id.playback_ch2_tv,
            R.id.playback_ch3_tv, R.id.playback_ch4_tv, R.id.playback_ch5_tv,
            R.id.playback_ch6_tv, R.id.playback_ch7_tv, R.id.playback_ch8_tv,
            R.id.playback_ch9_tv, R.id.playback_ch10_tv, R.id.playback_ch11_tv,
            R.id.playback_ch12_tv, R.id.playback_ch13_tv, R.id.playback_ch14_tv,
            R.id.playback_ch15_tv, R.id.playback_ch16_tv, R.id.playback_ch17_tv,
            R.id.playback_ch18_tv, R.id.playback_ch19_tv, R.id.playback_ch20_tv,
            R.id.playback_ch21_tv, R.id.playback_ch22_tv, R.id.playback_ch23_tv,
            R.id.playback_ch24_tv, R.id.playback_ch25_tv, R.id.playback_ch26_tv,
            R.id.playback_ch27_tv, R.id.playback_ch28_tv, R.id.playback_ch29_tv,
            R.id.playback_ch30_tv, R.id.playback_ch31_tv, R.id.playback_ch32_tv };
    /** 码流类型弹框 */
    private PopupWindow mPopupWindow;
    /** PopupWindow布局 */
    private View mPopupView;
    /** 子码流（SUB Stream） */
    private LinearLayout mSubStreamLayout;
    /** 主码流(Main Stream) */
    private LinearLayout mMainStreamLayout;
    /** 手机码流 */
    private LinearLayout mPhoneStreamLayout;
    private MyApp myApp;
    /** 全部 */
    private TextView mAllTextView[] = new TextView[4];
    private int[] mAllTextViewId = { R.id.playback_ch_all1_tv, R.id.playback_ch_all2_tv,
            R.id.playback_ch_all3_tv, R.id.playback_ch_all4_tv };
    private CheckBox mAllCheckBox[] = new CheckBox[4];
    private int[] mAllCheckBoxId = { R.id.playback_ch_all1_cb, R.id.playback_ch_all2_cb,
            R.id.playback_ch_all3_cb, R.id.playback_ch_all4_cb };
    /**
     * Row layouts take the tap instead of the row checkbox itself; row i covers channels 8*i to
     * 8*i+7.
     */
    private LinearLayout[] mAllCheckBoxLayout = new LinearLayout[4];
    private int[] mAllCheckBoxLayoutId = { R.id.playback_ch_all1_layout, R.id.playback_ch_all2_layout,
            R.id.playback_ch_all3_layout, R.id.playback_ch_all4_layout };
    /**
     * Shared listener for the four row layouts; check1062Channel_10_13_OnlyOneSelected can replace
     * it on the second row.
     */
    private OnClickedAllChannel mOnClickedAllChannel;

    /** store storage */
    private LinearLayout mMainStorageLayout;
    private LinearLayout mSubStorageLayout;
    private LinearLayout mProtectStorageLayout;
    /**
     * Storage-type popup, sized from mScreenPoint the same way as the stream popup.
     */
    private PopupWindow mStoragePopupWindow;
    private View mStoragePopupView;
    /**
     * Display size in pixels, filled in onCreate before onCreateView divides it to size both
     * popups.
     */
    private Point mScreenPoint = new Point();

    /**
     * Per-channel record-state bits for the chosen day, indexed by zero-based channel: bit0
     * normal, bit1 alarm, bit6 locked. It may be null or shorter than mActiveChannel;
     * setCheckStatus then leaves that channel's box look unchanged.
     */
    private int[] mChannelsRecordStateOfDay;
    /**
     * Only one query is kept here; every option change cancels the previous one before starting a
     * new one.
     */
    private OptionsQueryVideoStatusAsyncTask mOptionsQueryVideoStatusAsyncTask;
    private PlayBackImpl mPlaybackVideoBiz = PlayBackImpl.getInstance();
    /**
     * Parent that receives the selection and owns the calendar and timeline pages; null until
     * setParentFragment is called.
     */
    private FragmentPlayback mFragmentPlayback;
    private FragmentTimeLine mFragmentTimeLine;

    /**
     * Packs the day, the channels with recordings, the active channel count and the per-channel
     * record states into the arguments Bundle, which onCreate reads back. channelSet must not be
     * null, because onCreate copies it into a HashSet.
     */
    public static FragmentPlaybackOptions newInstance(String date,
            ArrayList<Integer> channelSet, int activeChannel, int[] mVideoStateOfChannel) {
        if (DEBUG)
            Log.d(TAG, "newInstance(" + date + "," + channelSet + ","
                    + activeChannel + ")");
        FragmentPlaybackOptions fragment = new FragmentPlaybackOptions();
        Bundle args = new Bundle();
        args.putString(ARG_DATE, date);
        args.putIntegerArrayList(ARG_CHANNEL_SET, channelSet);
        args.putInt(ARG_ACTIVE_CHANNEL, activeChannel);
        args.putIntArray(CHANNEL_STATE, mVideoStateOfChannel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Empty public constructor, which Android needs to re-create the fragment; arguments are
     * supplied through newInstance.
     */
    public FragmentPlaybackOptions() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (DEBUG)
            Log.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);

        // Without arguments mChannelSet stays null, and init reads it, so the fragment has to be
        // built through newInstance.
        if (getArguments() != null) {
            mDate = getArguments().getString(ARG_DATE);
            ArrayList<Integer> channelSet = getArguments().getIntegerArrayList(
                    ARG_CHANNEL_SET);
            // Copied into a HashSet so each channel can be looked up, added and removed directly;
            // duplicates in the list collapse to one entry.
            mChannelSet = new HashSet<Integer>(channelSet);
            mActiveChannel = getArguments().getInt(ARG_ACTIVE_CHANNEL);
            mChannelsRecordStateOfDay = getArguments().getIntArray(CHANNEL_STATE);
        }
        // The screen size is read here, before onCreateView, because init and initStorageView
        // divide it to size the popups.
        getActivity().getWindow().getWindowManager().getDefaultDisplay()
                .getSize(mScreenPoint);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (DEBUG)
            Log.d(TAG, "onCreateView()");

        // Inflated without attaching; the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.device_playback_options,
                container, false);
        // init must run first. initStorageView writes the two type labels that init looks up, and
        // it reads the storage type that init may already have changed.
        init(view);
        initStorageView(view);
        return view;
    }

    /**
     * 初始化视图界面
     */
    private void init(View v) {
        // The type row is hidden only when both the storage selector and the stream selector are
        // turned off.
        if (!VersionManager.playback_showSelectStorageType && !VersionManager.playback_showSelectStreamType) {
            v.findViewById(R.id.layout_select_type).setVisibility(View.GONE);
        }
        // 码流类型弹框
        mPopupView = LayoutInflater.from(getActivity()).inflate(
                R.layout.playback_video_type_popup_widow, null);
        mPopupWindow = new PopupWindow(getActivity());
        mPopupWindow.setContentView(mPopupView);
        // Example: on a 1080x1920 screen the popup is 216 px wide and 480 px high.
        mPopupWindow.setWidth(mScreenPoint.x / 5);
        mPopupWindow.setHeight(mScreenPoint.y / 4);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        BitmapDrawable drawable = new BitmapDrawable();// 消除点击阴影
        mPopupWindow.setBackgroundDrawable(drawable);
        // 子码流
        mSubStreamLayout = (LinearLayout) mPopupView
                .findViewById(R.id.video_sub_type_linearLayout);
        mSubStreamLayout.setOnClickListener(this);
        // 主码流
        mMainStreamLayout = (LinearLayout) mPopupView
                .findViewById(R.id.video_main_type_linearLayout);
        mMainStreamLayout.setOnClickListener(this);
        // 手机码流
        mPhoneStreamLayout = (LinearLayout) mPopupView
                .findViewById(R.id.video_phone_type_linearLayout);
        mPhoneStreamLayout.setOnClickListener(this);
        myApp = (MyApp) getActivity().getApplication();
        // Device model and TSE value come from the global login result, which is used directly
        // here, so login must have completed.
        LoginResult loginResult = GlobalDataUtils.getInstance().getLoginResult();
        // X1的H、N型号只显示主码流
        if (loginResult.getMainType() == DeviceMainType.X1.getValue()) {
            Log.i(TAG, "device main model X1");
            // For these models only the main stream is offered. The other two rows are hidden and
            // lose their listeners, and the popup shrinks to a ninth of the screen height, e.g.
            // 1920/3/3 = 213 px with integer division.
            if (loginResult.getSubType() == DeviceSubType.X1_H.getValue() || loginResult.getSubType() == DeviceSubType.X1_N.getValue()) {
                Log.i(TAG, "device sub model H or N");
                mSubStreamLayout.setVisibility(View.GONE);
                mSubStreamLayout.setOnClickListener(null);
                mPhoneStreamLayout.setVisibility(View.GONE);
                mPhoneStreamLayout.setOnClickListener(null);
                mPopupWindow.setHeight(mScreenPoint.y/3/3);
            }
        }

        EditText mEditText = (EditText) v.findViewById(R.id.playback_date_et);
        // TYPE_NULL keeps the soft keyboard from opening, so the date field only displays the day.
        mEditText.setInputType(InputType.TYPE_NULL);
        mEditText.setText(mDate);
        mVideoTypeBtn = (ImageButton) v.findViewById(R.id.playback_video_type_btn);
        mVideoTypeBtn.setOnClickListener(this);
        mStorageTypeBtn = (ImageButton) v.findViewById(R.id.playback_storage_type_btn);
        mStorageTypeBtn.setOnClickListener(this);
        mVideoTypeTextView = (TextView) v.findViewById(R.id.playback_video_type_textview);
        mStorageTypeTextView = (TextView) v.findViewById(R.id.playback_storage_type_textview);
        // The starting labels follow the global stream type left by earlier use. For the sub
        // stream, logins whose TSE value is 0 or -1 also force storage to the sub area (type 1).
        if (Constant.PlaybackStreamType == StreamType.SUB_STREAM_TYPE.get()) {
            mVideoTypeTextView.setText(R.string.video_sub_type);
            if (loginResult.getLoginTse() == 0 || loginResult.getLoginTse() == -1) {
                mStorageTypeTextView.setText(R.string.storage_sub_type);
                Constant.Playback_Storage_Type = 1;
            }
        } else if (Constant.PlaybackStreamType == StreamType.MAIN_STREAM_TYPE.get() || Constant.PlaybackStreamType == StreamType.PHONE_STREAM_TYPE.get()) {
            mVideoTypeTextView.setText(R.string.video_main_type);
        }
        Button mBackBtn = (Button) v.findViewById(R.id.playback_options_back_btn);
        mBackBtn.setOnClickListener(this);
        // 回放
        Button mLookBtn = (Button) v.findViewById(R.id.playback_options_look_btn);
        mLookBtn.setOnClickListener(this);

        // 全通道
        mOnClickedAllChannel = new OnClickedAllChannel();
        // Row boxes are wired before the channel loop. setAllCheckStatus reads only mChannelSet,
        // so it does not need the channel checkboxes yet.
        for (int index = 0; index < 4; index++) {
            mAllTextView[index] = (TextView) v.findViewById(mAllTextViewId[index]);
            mAllCheckBox[index] = (CheckBox) v.findViewById(mAllCheckBoxId[index]);
            mAllCheckBoxLayout[index] = (LinearLayout) v.findViewById(mAllCheckBoxLayoutId[index]);
            mAllCheckBoxLayout[index].setOnClickListener(mOnClickedAllChannel);
        }
        setAllCheckStatus();
        // Only the first mActiveChannel checkboxes are looked up, and the rest stay null, which is
        // why the other loops skip null entries. Each tag holds the zero-based channel used as the
        // set key.
        for (int index = 0; index < mActiveChannel; index++) {
            mChannelTextView[index] = (TextView) v.findViewById(chTextViewId[index]);
            mCheckBox[index] = (CheckBox) v.findViewById(mCheckBoxId[index]);
            mCheckBox[index].setTag(index);
            mCheckBox[index].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DEBUG)
                        Log.d(TAG, "checkbox.onClick()");
                    CheckBox checkBox = (CheckBox) view;
                    // The click has already toggled the box, so isChecked is the new state.
                    int tag = (int) checkBox.getTag();
                    if (checkBox.isChecked()) {
                        mChannelSet.add(tag);
                    } else {
                        mChannelSet.remove(tag);
                    }

                    // Order matters: the single-select rule may untick this box or others and edit
                    // mChannelSet before the row box and the parent are updated.
                    check1062Channel_10_13_OnlyOneSelected(checkBox);

                    changedAllCheckboxState(tag);
                    if(mFragmentPlayback != null) {
                        // The parent sees each change at once, not only when the playback button
                        // is pressed.
                        mFragmentPlayback.setCheckedChannelSet(mChannelSet);
                    }
                    if (DEBUG)
                        Log.d(TAG, "checkbox.onClick(void) " + mChannelSet);
                }

            });
        }
        // Runs last because its performClick calls need the listeners attached just above.
        setCheckStatus();
    }
    
    /**
     * 10-13通道只能单选，同时禁用"ch9-ch16"的全选
     */
    private void check1062Channel_10_13_OnlyOneSelected(CheckBox checkBox) 
    {
        // Runs on every channel click. With the option on, the second row's select-all box is
        // unticked and disabled, and its layout listener is replaced by one that only shows a
        // hint. The rest applies only to newly ticked zero-based channels 9-12, i.e. channels
        // 10-13.
        if(!VersionManager.playback_enable10to13channelOnlyOneSelect){
            return;
        }

        mAllCheckBox[1].setChecked(false);
        mAllCheckBox[1].setEnabled(false);
        mAllCheckBoxLayout[1].setOnClickListener(view -> {
            mAllCheckBox[1].setChecked(false);
            ToastUtils.getInstance().showToast(getContext(), getString(R.string.c27_playback_tip));
        });
    	
        // isPressed is false for the performClick calls made by setCheckStatus, so those calls go
        // to the counting branch below instead of the tap branch.
        boolean isPressed = checkBox.isPressed();
        int id = checkBox.getId();
        int position = (int) checkBox.getTag();
        
    	// 如果没有被选中,直接返回
    	if (!checkBox.isChecked()) {
			return;
		}
    	    	
    	// 如果不是该通道,直接返回
		List<Integer> chList = Arrays.asList(9, 10, 11, 12);
		// Tags are zero-based, so 9-12 are the channels labelled 10-13.
		if (!chList.contains(position)) {
			return;
		}
		
		// 获取10-13通道的checkbox数组,只能有一个选中[有两个时,有一个会被取消]
		CheckBox[] cbArr = Arrays.copyOfRange(mCheckBox, 9, 13);

        // 如果是直接点击,设置当前通道的被选中,其他的通道置为未选中
        if (isPressed) {
            // The tapped box wins: every other ticked box among the four is unticked, removed from
            // mChannelSet and shown a hint. copyOfRange excludes index 13, and entries are null
            // when mActiveChannel is below 13.
            for (CheckBox cb : cbArr) {
                if (cb != null) {
                    if (cb.getId() == id) {
                        cb.setChecked(true);
                        mChannelSet.add(position);
                    } else {
                        if (cb.isChecked()) {
                            ToastUtils.getInstance().showToast(getContext(), getString(R.string.c27_playback_tip));
                            cb.setChecked(false);
                            int channel = (int) cb.getTag();
                            mChannelSet.remove(channel);
                        }
                    }
                }
            }
            // Returns so the counting branch cannot undo the tap.
            return;
        }

        // 判断10-13只有一个通道被选中
		int checkedCount = 0;
		for (int i = 0; i < cbArr.length; i++) {
			if (cbArr[i] != null && cbArr[i].isChecked()) {
				checkedCount++;
			}
		}

        // Example: when a selection of {9, 11} is restored, setCheckStatus clicks 9 first and the
        // count is 1, so 9 stays. Clicking 11 then gives a count of 2, so 11 is unticked and
        // dropped, and the lowest channel is kept.
        if (checkedCount == 1) {
            checkBox.setChecked(true);
            mChannelSet.add(position);
        }

		if (checkedCount > 1) {
			checkBox.setChecked(false);
			mChannelSet.remove(position);
		}
    }

    /**
     * 初始化存储类型弹框
     */
    private void initStorageView(View view) {
        mStorageTypeBtn = (ImageButton) view.findViewById(R.id.playback_storage_type_btn);
        mStorageTypeBtn.setOnClickListener(this);
        mStoragePopupView = LayoutInflater.from(getActivity()).inflate(
                R.layout.playback_storage_type_popup_widow, null);
        mStoragePopupWindow = new PopupWindow(getActivity());
        mStoragePopupWindow.setContentView(mStoragePopupView);
        mStoragePopupWindow.setWidth(mScreenPoint.x / 5);
        mStoragePopupWindow.setHeight(mScreenPoint.y / 4);
        mStoragePopupWindow.setTouchable(true);
        mStoragePopupWindow.setOutsideTouchable(true);
        BitmapDrawable drawable = new BitmapDrawable();// 消除点击阴影
        mStoragePopupWindow.setBackgroundDrawable(drawable);
        // main type
        mMainStorageLayout = (LinearLayout) mStoragePopupView.findViewById(R.id.storage_main_type_linearLayout);
        mMainStorageLayout.setOnClickListener(this);
        // sub type
        mSubStorageLayout = (LinearLayout) mStoragePopupView.findViewById(R.id.storage_sub_type_linearLayout);
        mSubStorageLayout.setOnClickListener(this);
        // protect type
        mProtectStorageLayout = (LinearLayout) mStoragePopupView.findViewById(R.id.storage_protect_type_linearLayout);
        mProtectStorageLayout.setOnClickListener(this);
        // The protected-area row and its divider are made visible only when the device supports
        // it; otherwise they keep the layout's visibility.
        if (Constant.Playback_IS_SUPPORT_PROTECT_STORAGE) {
            mProtectStorageLayout.setVisibility(View.VISIBLE);
            mStoragePopupView.findViewById(R.id.divider_protect_storage).setVisibility(View.VISIBLE);
        }
 
        // The main-storage label is set only when a parent is already attached. With storage type
        // 0, logins whose TSE value is 0 or -1 also lock the stream to main and make the stream
        // button unclickable. For any other case the storage label stays as init left it.
        if (mFragmentPlayback != null && Constant.Playback_Storage_Type == 0) {
            mStorageTypeTextView.setText(getActivity().getResources().getString(R.string.storage_main_type));
            LoginResult loginResult = GlobalDataUtils.getInstance().getLoginResult();
            if (loginResult.getLoginTse() == 0 || loginResult.getLoginTse() == -1) {
                mVideoTypeTextView.setText(R.string.video_main_type);
                Constant.PlaybackStreamType = StreamType.MAIN_STREAM_TYPE.get();
                mVideoTypeBtn.setClickable(false);
            }
        } else if (Constant.Playback_Storage_Type == 1){
            mStorageTypeTextView.setText(getActivity().getResources().getString(R.string.storage_sub_type));
            mVideoTypeBtn.setClickable(true);
        } else if (Constant.Playback_Storage_Type == 2) {
            mStorageTypeTextView.setText(getActivity().getResources().getString(R.string.protect_storage));
            mVideoTypeBtn.setClickable(true);
        }
    }

    /**
     * Handles the rows of both popups and the screen buttons. Each storage or stream change first
     * updates the global settings and labels, then restarts the month query so the checkboxes
     * match the new search.
     */
    @Override
    public void onClick(View v) {
        LoginResult loginResult = GlobalDataUtils.getInstance().getLoginResult();
        switch (v.getId()) {
        case R.id.playback_video_type_btn:// 视频类型
            // Drops the popup 6 px below the label, not below the button.
            mPopupWindow.showAsDropDown(mVideoTypeTextView, 0, 6);
            break;
        case R.id.playback_storage_type_btn:// 存储类型
            mStoragePopupWindow.showAsDropDown(mStorageTypeTextView, 0, 6);
            break;
        case R.id.storage_main_type_linearLayout:// 硬盘主类型
            mStoragePopupWindow.dismiss();
            // Storage values: 0 is the main disk, 1 the sub area (searched as SD card), 2 the
            // protected area, as mapped in doInBackground.
            Constant.Playback_Storage_Type = 0;
            // The label tells the current stream choice. On main storage a main label means MAIN,
            // while on sub storage (next case) it means the phone stream.
            if (mVideoTypeTextView.getText().equals(getActivity().getResources().getString(R.string.video_main_type))) {
                Constant.PlaybackStreamType = StreamType.MAIN_STREAM_TYPE.get();
            }
            mStorageTypeTextView.setText(R.string.storage_main_type);
            
            // cancel(true) makes the old task skip onPostExecute, so a slower earlier result
            // cannot overwrite the redraw from the new query.
            if (mOptionsQueryVideoStatusAsyncTask != null) {
                mOptionsQueryVideoStatusAsyncTask.cancel(true);
                mOptionsQueryVideoStatusAsyncTask = null;
            }
            // Main storage with a TSE value of 0 or -1 allows only the main stream, so the stream
            // button is locked.
            if (loginResult.getLoginTse() == 0 || loginResult.getLoginTse() == -1) {
                mVideoTypeBtn.setClickable(false);
                mVideoTypeTextView.setText(R.string.video_main_type);
                Constant.PlaybackStreamType = StreamType.MAIN_STREAM_TYPE.get();
            }
            mOptionsQueryVideoStatusAsyncTask = new OptionsQueryVideoStatusAsyncTask();
            mOptionsQueryVideoStatusAsyncTask.execute();
            break;
        case R.id.storage_sub_type_linearLayout:// 硬盘子类型
            mStoragePopupWindow.dismiss();
            Constant.Playback_Storage_Type = 1;
            if (mVideoTypeTextView.getText().equals(getActivity().getResources().getString(R.string.video_main_type))) {
                Constant.PlaybackStreamType = StreamType.PHONE_STREAM_TYPE.get();
            }
            mStorageTypeTextView.setText(R.string.storage_sub_type);
            
            if (mOptionsQueryVideoStatusAsyncTask != null) {
                mOptionsQueryVideoStatusAsyncTask.cancel(true);
                mOptionsQueryVideoStatusAsyncTask = null;
            }
            // Sub storage frees the stream button that main storage may have locked.
            mVideoTypeBtn.setClickable(true);
            mOptionsQueryVideoStatusAsyncTask = new OptionsQueryVideoStatusAsyncTask();
            mOptionsQueryVideoStatusAsyncTask.execute();
            break;
        case R.id.storage_protect_type_linearLayout:// 存储类型--保护区
            mStoragePopupWindow.dismiss();
            Constant.Playback_Storage_Type = 2;
            if (mVideoTypeTextView.getText().equals(getActivity().getResources().getString(R.string.video_main_type))) {
                Constant.PlaybackStreamType = StreamType.MAIN_STREAM_TYPE.get();
            }
            mStorageTypeTextView.setText(R.string.protect_storage);

            if (mOptionsQueryVideoStatusAsyncTask != null) {
                mOptionsQueryVideoStatusAsyncTask.cancel(true);
                mOptionsQueryVideoStatusAsyncTask = null;
            }
            mVideoTypeBtn.setClickable(true);
            mOptionsQueryVideoStatusAsyncTask = new OptionsQueryVideoStatusAsyncTask();
            mOptionsQueryVideoStatusAsyncTask.execute();

            break;
        case R.id.video_main_type_linearLayout:// 视频类型--硬盘录像--主码流
            mPopupWindow.dismiss();
            mVideoTypeTextView.setText(R.string.video_main_type);
            // Storage type 1 turns the main choice into the phone stream, as in the storage cases
            // above; any other storage value leaves the stream type unchanged.
            if (Constant.Playback_Storage_Type == 0 || Constant.Playback_Storage_Type == 2) {
                Constant.PlaybackStreamType = StreamType.MAIN_STREAM_TYPE.get();
            } else if (Constant.Playback_Storage_Type == 1){
                Constant.PlaybackStreamType = StreamType.PHONE_STREAM_TYPE.get();
            }

            if (mOptionsQueryVideoStatusAsyncTask != null) {
                mOptionsQueryVideoStatusAsyncTask.cancel(true);
                mOptionsQueryVideoStatusAsyncTask = null;
            }
            mOptionsQueryVideoStatusAsyncTask = new OptionsQueryVideoStatusAsyncTask();
            mOptionsQueryVideoStatusAsyncTask.execute();
            break;
        case R.id.video_sub_type_linearLayout:// 视频类型--硬盘录像--子码流
            mPopupWindow.dismiss();
            mVideoTypeTextView.setText(R.string.video_sub_type);
            Constant.PlaybackStreamType = StreamType.SUB_STREAM_TYPE.get();

            if (mOptionsQueryVideoStatusAsyncTask != null) {
                mOptionsQueryVideoStatusAsyncTask.cancel(true);
                mOptionsQueryVideoStatusAsyncTask = null;
            }
            // With a TSE value of 0 or -1 the sub stream is searched on sub storage, so storage is
            // switched as well; otherwise storage is left as it is.
            if (loginResult.getLoginTse() == 0 || loginResult.getLoginTse() == -1) {
                mStorageTypeTextView.setText(R.string.storage_sub_type);
                Constant.Playback_Storage_Type = 1;
            }
            mOptionsQueryVideoStatusAsyncTask = new OptionsQueryVideoStatusAsyncTask();
            mOptionsQueryVideoStatusAsyncTask.execute();
            break;
        case R.id.playback_options_back_btn:// 返回
            if(mFragmentPlayback != null) {
                mFragmentPlayback.setCurrentItem(FragmentPlayback.CALENDAR_ITEM);
                mFragmentPlayback.showCalendar();
            }
            break;
        case R.id.playback_options_look_btn:// 回放
            // An empty selection shows a hint and stays on this page.
            if (mChannelSet.size() == 0) {
                Toast.makeText(
                        getActivity(),
                        getActivity().getResources().getString(
                                R.string.please_select_channel),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // The parent gets a fresh set, so later ticks here do not change the set it holds
            // until they are pushed again.
            ArrayList<Integer> channelSetList = new ArrayList<Integer>(mChannelSet);
            Collections.sort(channelSetList);
            if(mFragmentPlayback != null) {
                mFragmentPlayback.setCheckedChannelSet(new HashSet<Integer>(channelSetList));
                mFragmentPlayback.setCurrentItem(FragmentPlayback.TIMELINE_ITEM);
                mFragmentPlayback.showTimeline();
            }

            break;
        }
    }

    /**
     * Handles a tap on a row layout. It toggles the row's select-all box through performClick,
     * copies that state to every present, enabled channel box of the row and to mChannelSet, then
     * pushes the set to the parent. A disabled row box returns before anything changes, including
     * the parent push.
     */
    private class OnClickedAllChannel implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (DEBUG)
                Log.d(TAG, "OnClickedAllChannel.onClick()");
            switch (v.getId()) {
            case R.id.playback_ch_all1_layout: {
                if (!mAllCheckBox[0].isEnabled()) {
                    return;
                }
                // performClick flips the row box, so isChecked below is the new state.
                mAllCheckBox[0].performClick();
                boolean isChecked = mAllCheckBox[0].isChecked();
                if (DEBUG)
                    Log.d(TAG, "allCheckBox[0] isChecked=" + isChecked);
                for (int channel = 0; channel < 8; channel++) {
                    // Null slots are channels beyond mActiveChannel, and disabled boxes are left
                    // alone. setChecked does not fire the channel click listeners, which is why
                    // mChannelSet is updated here directly.
                    if (mCheckBox[channel] == null
                            || !mCheckBox[channel].isEnabled()) {
                        continue;
                    }
                    mCheckBox[channel].setChecked(isChecked);
                    if (isChecked) {
                        mChannelSet.add(channel);
                    } else {
                        mChannelSet.remove(channel);
                    }
                }
                if (DEBUG)
                    Log.d(TAG, "onClick(void) " + mChannelSet);
            }
                break;
            case R.id.playback_ch_all2_layout: {
                if (!mAllCheckBox[1].isEnabled()) {
                    return;
                }
                mAllCheckBox[1].performClick();
                boolean isChecked = mAllCheckBox[1].isChecked();
                // Same as the first row, for channels 8-15. Once
                // check1062Channel_10_13_OnlyOneSelected has run, this row's handler is replaced
                // and this case is no longer reached.
                for (int channel = 8; channel < 16; channel++) {
                    if (mCheckBox[channel] == null
                            || !mCheckBox[channel].isEnabled()) {
                        continue;
                    }
                    mCheckBox[channel].setChecked(isChecked);
                    if (isChecked) {
                        mChannelSet.add(channel);
                    } else {
                        mChannelSet.remove(channel);
                    }
                }
                if (DEBUG)
                    Log.d(TAG, "onClick(void) " + mChannelSet);
            }
                break;
            case R.id.playback_ch_all3_layout: {
                if (!mAllCheckBox[2].isEnabled()) {
                    return;
                }
                mAllCheckBox[2].performClick();
                boolean isChecked = mAllCheckBox[2].isChecked();
                // Same as the first row, for channels 16-23.
                for (int channel = 16; channel < 24; channel++) {
                    if (mCheckBox[channel] == null
                            || !mCheckBox[channel].isEnabled()) {
                        continue;
                    }
                    mCheckBox[channel].setChecked(isChecked);
                    if (isChecked) {
                        mChannelSet.add(channel);
                    } else {
                        mChannelSet.remove(channel);
                    }
                }
                if (DEBUG)
                    Log.d(TAG, "onClick(void) " + mChannelSet);
            }
                break;
            case R.id.playback_ch_all4_layout: {
                if (!mAllCheckBox[3].isEnabled()) {
                    return;
                }
                mAllCheckBox[3].performClick();
                boolean isChecked = mAllCheckBox[3].isChecked();
                // Same as the first row, for channels 24-31.
                for (int channel = 24; channel < 32; channel++) {
                    if (mCheckBox[channel] == null
                            || !mCheckBox[channel].isEnabled()) {
                        continue;
                    }
                    mCheckBox[channel].setChecked(isChecked);
                    if (isChecked) {
                        mChannelSet.add(channel);
                    } else {
                        mChannelSet.remove(channel);
                    }
                }
                if (DEBUG)
                    Log.d(TAG, "onClick(void) " + mChannelSet);
            }
                break;
            }
            if(mFragmentPlayback != null) {
                mFragmentPlayback.setCheckedChannelSet(mChannelSet);
            }
        }

    }

    /**
     * Recomputes the select-all box of the row holding channel (row = channel / 8). The box is
     * ticked when every present, enabled box in that row is ticked, so disabled and missing
     * channels never hold it back. Example: eight active channels in row 0, channel 2 disabled and
     * the other seven ticked, gives a ticked row box. Channels outside 0-31 change nothing.
     */
    public void changedAllCheckboxState(int channel) {
        boolean isAll = true;
        if (DEBUG)
            Log.d(TAG, "changedAllCheckboxState(" + channel + ")");
        if (channel < 8) {
            // channels always equals index. The loop stops at the first enabled, unticked box; a
            // row with no present, enabled box leaves isAll true and gets a ticked row box.
            for (int index = 0, channels = 0; index < 8; index++, channels = index) {
                if (mCheckBox[channels] == null) {
                    continue;
                }
                if (DEBUG) {
                    Log.d(TAG, "checkbox[" + channels + "]"
                            + ",enable=" + mCheckBox[channels].isEnabled()
                            + ",checked=" + mCheckBox[channels].isChecked());
                }
                if (mCheckBox[channels].isEnabled()
                        && !mCheckBox[channels].isChecked()) {
                    isAll = false;
                    break;
                }
            }
            if (DEBUG)
                Log.d(TAG, "first row checkbox,isAll=" + isAll);
            if (!isAll) {
                mAllCheckBox[0].setChecked(false);
            } else {
                mAllCheckBox[0].setChecked(true);
            }
        }  else if (channel > 7 && channel < 16) {
            for (int index = 8, channels = 8; index < 16; index++, channels = index) {
                if (DEBUG) {
                    Log.d(TAG, "checkbox[" + channels + "]" + mCheckBox[channels]);
                }
                if (mCheckBox[channels] == null) {
                    continue;
                }
                if (DEBUG) {
                    Log.d(TAG, "checkbox[" + channels + "]"
                            + ",enable=" + mCheckBox[channels].isEnabled()
                            + ",checked=" + mCheckBox[channels].isChecked());
                }
                if (mCheckBox[channels].isEnabled()
                        && !mCheckBox[channels].isChecked()) {
                    isAll = false;
                    break;
                }
            }
            if (DEBUG)
                Log.d(TAG, "second row checkbox,isAll=" + isAll);
            if (!isAll) {
                mAllCheckBox[1].setChecked(false);
            } else {
                mAllCheckBox[1].setChecked(true);
            }
        } else if (channel > 15 && channel < 24) {
            for (int index = 16, channels = 16; index < 24; index++, channels = index) {
                if (mCheckBox[channels] == null) {
                    continue;
                }
                if (DEBUG) {
                    Log.d(TAG, "checkbox[" + channels + "]"
                            + ",enable=" + mCheckBox[channels].isEnabled()
                            + ",checked=" + mCheckBox[channels].isChecked());
                }
                if (mCheckBox[channels].isEnabled()
                        && !mCheckBox[channels].isChecked()) {
                    isAll = false;
                    break;
                }
            }
            if (DEBUG)
                Log.d(TAG, "third row checkbox,isAll=" + isAll);
            if (!isAll) {
                mAllCheckBox[2].setChecked(false);
            } else {
                mAllCheckBox[2].setChecked(true);
            }
        } else if (channel > 23 && channel < 32) {
            for (int index = 24, channels = 24; index < 32; index++, channels = index) {
                if (mCheckBox[channels] == null) {
                    continue;
                }
                if (DEBUG) {
                    Log.d(TAG, "checkbox[" + channels + "]"
                            + ",enable=" + mCheckBox[channels].isEnabled()
                            + ",checked=" + mCheckBox[channels].isChecked());
                }
                if (mCheckBox[channels].isEnabled()
                        && !mCheckBox[channels].isChecked()) {
                    isAll = false;
                    break;
                }
            }
            if (DEBUG)
                Log.d(TAG, "fourth row checkbox,isAll=" + isAll);
            if (!isAll) {
                mAllCheckBox[3].setChecked(false);
            } else {
                mAllCheckBox[3].setChecked(true);
            }
        }
        if (DEBUG)
            Log.d(TAG, "changedAllCheckboxState(void)");

    }

    /**
     * Should be called before any option change, since OptionsQueryVideoStatusAsyncTask uses the
     * parent directly; initStorageView also sets the main-storage label only when the parent is
     * already set.
     */
    public void setParentFragment(FragmentPlayback fragmentPlayback) {
        mFragmentPlayback = fragmentPlayback;
    }

    /**
     * 1.清除All后的CheckBox选中状态
     * 2.该行8个通道中有通道在通道集合中，则设置该行All的字和check为enabled为true
     */
    private void setAllCheckStatus() {
        // end is recomputed after i is incremented, so row i scans channels 8*i to 8*i+7. Example:
        // mChannelSet {3, 17} enables rows 0 and 2 and leaves rows 1 and 3 disabled. Every row box
        // starts unticked; the re-clicks in setCheckStatus tick full rows later.
        for (int i = 0, end = i * 8; i < 4; i++, end = i * 8) {
            mAllTextView[i].setEnabled(false);
            mAllCheckBox[i].setChecked(false);
            mAllCheckBox[i].setEnabled(false);
            for (int channel = end, len2 = end + 8; channel < len2; channel++) {
                if (mChannelSet.contains(channel)) {
                    mAllTextView[i].setEnabled(true);
                    mAllCheckBox[i].setEnabled(true);
                    break;
                }
            }
        }
    }

    /**
     * 设置各通道复选框的状态<p>
     * 1.不在通道集合中的通道禁用<p>
     * 2.按当天录像状态设置背景，优先级：锁定 > 报警 > 普通，都没有则禁用<p>
     * 3.清除选中后，对通道集合中的通道模拟一次点击
     */
    private void setCheckStatus() {
        for (int index = 0, channel = 0; index < mActiveChannel; index++, channel = index) {
            // Channels missing from mChannelSet get the plain background and are disabled along
            // with their label.
            if (!mChannelSet.contains(channel)) {
                // 设置自定义的选项背景，设置checkBox不可点击状态,text禁用
                mCheckBox[channel].setBackgroundResource(R.drawable.playback_checkbox_selector);
                mCheckBox[channel].setEnabled(false);
                mChannelTextView[channel].setEnabled(false);
            } else {
            	mChannelTextView[channel].setEnabled(true);
                if (DEBUG)
                    Log.d(TAG, "create mCheckBox[" + channel + "]" + mCheckBox[channel]);
                // 录像类型: bit0普通, bit1报警, bit6锁定
                if (mChannelsRecordStateOfDay != null && channel < mChannelsRecordStateOfDay.length) {
                    int state = mChannelsRecordStateOfDay[channel];
                    // Example: state 65 (bit0 and bit6) is shown as locked, state 3 (bit0 and
                    // bit1) as alarm, and state 0 disables the box even though the channel is in
                    // the set.
                    boolean hasAlarm = (state >> 1 & 1) == 1;
                    boolean hasCommon = (state & 1) == 1;
                    boolean hasLocked = (state >> 6 & 1) == 1;
                    boolean enabled = false;
                    if (hasLocked) {
                        mCheckBox[channel].setBackgroundResource(R.drawable.playback_checkbox_locked_selector);
                        mCheckBox[channel].setEnabled(true);
                        enabled = true;
                    } else {
                        if (hasAlarm) {
                            mCheckBox[channel].setBackgroundResource(R.drawable.playback_checkbox_alarm_selector);
                            mCheckBox[channel].setEnabled(true);
                            enabled = true;
                        }else if (hasCommon) {
                            mCheckBox[channel].setBackgroundResource(R.drawable.playback_checkbox_normal_selector);
                            mCheckBox[channel].setEnabled(true);
                            enabled = true;
                        }
                    }
                    if (!enabled) {
                        mCheckBox[channel].setBackgroundResource(R.drawable.playback_checkbox_selector);
                        mCheckBox[channel].setEnabled(false);
                    }
                }
            }
        }
        // 遍历存放的通道集合，如果选中则模拟一次点击该mCheckBox
        for (int channel = 0; channel < mActiveChannel; channel++) {
            // Each box is cleared first, so performClick ticks it again and runs the channel
            // listener: the listener re-adds the channel, applies the single-select rule, updates
            // the row box and pushes the set to the parent.
            mCheckBox[channel].setChecked(false);
            if (mChannelSet.contains(channel)) {
            	mCheckBox[channel].performClick();
            }
        }
    }
    
    /**
     * Searches one month of recordings on a background thread for the current storage and stream
     * settings. Back on the UI thread, it rebuilds the channel set and the checkboxes for the
     * parent's selected day, between the parent's loading and unloading calls.
     */
    private class OptionsQueryVideoStatusAsyncTask extends
            AsyncTask<Integer, Void, Map<Integer, DayOfMonthData>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(mFragmentPlayback != null) {
                mFragmentPlayback.loadingView();
            }
        }

        @Override
        protected Map<Integer, DayOfMonthData> doInBackground(Integer... params) {
            // SDCARD is the default, so storage type 1 and any value other than 0 or 2 search the
            // SD card.
            STSearchDiskType diskType = STSearchDiskType.SDCARD;
            if (Constant.Playback_Storage_Type == 0) {
                diskType = STSearchDiskType.DISK;
            } else if (2 == Constant.Playback_Storage_Type) {
                diskType = STSearchDiskType.PROTECT;
            }

            // A global stream value that matches none of the three STStreamType values falls back
            // to MAIN.
            STEnumType.STStreamType streamType = STEnumType.STStreamType.MAIN;
            if (Constant.PlaybackStreamType == STEnumType.STStreamType.MAIN.getValue()) {
                streamType = STEnumType.STStreamType.MAIN;
            } else if (Constant.PlaybackStreamType == STEnumType.STStreamType.SUB.getValue()) {
                streamType = STEnumType.STStreamType.SUB;
            } else if (Constant.PlaybackStreamType == STEnumType.STStreamType.IMAGE.getValue()) {
                streamType = STEnumType.STStreamType.IMAGE;
            }

            // 仅使用子码流回放时，强制查询子码流
            STEnumType.STStreamType resultStreamType = streamType;
            if (VersionManager.playback_onlyUseSubStreamPlayback) {
                resultStreamType = STEnumType.STStreamType.SUB;
            }
            // The login result's channel value is converted by the parent's int2Bits, and the
            // parent's month is passed plus one. The parent is used directly here, so it must be
            // attached.
            return mPlaybackVideoBiz.queryByMonth(mFragmentPlayback.int2Bits(GlobalDataUtils.getInstance()
                    .getLoginResult().getChannel()), mFragmentPlayback.getYear(),
                    mFragmentPlayback.getMonth() + 1, resultStreamType, diskType);
        }

        @Override
        protected void onPostExecute(Map<Integer, DayOfMonthData> result) {
            super.onPostExecute(result);
            // Starts empty, so a null result or a day without data leaves no selectable channels.
            Set<Integer> channels = new HashSet<Integer>();
            int date = mFragmentPlayback.getDay();
            if (result != null) {
                // The result map is keyed by day of month, taken from the parent.
                DayOfMonthData dayOfMonthData = result.get(date);
                if (null != dayOfMonthData) {
                    int channelNums = dayOfMonthData
                            .getChannelNums();
                    for (int channel = 0; channel < channelNums; channel++) {
                        // Bit n of the channel bits marks channel n as recorded. Example:
                        // channelNums 3 and bits 0b101 give channels {0, 2}.
                        if (((dayOfMonthData.getChannelBits() >> channel) & 1) != 0) {
                            channels.add(channel);
                        }
                    }
                    // Record states are replaced only when the day has data; otherwise the
                    // previous array is kept.
                    mChannelsRecordStateOfDay = dayOfMonthData.getChannelsRecordStates();
                }
            }
            if(mFragmentPlayback != null) {
                // The new set replaces the selection here, and the parent gets its own copy
                // together with the record states.
                mChannelSet = new HashSet<Integer>(channels);
                mFragmentPlayback.setChannelSet(new HashSet<Integer>(mChannelSet));
                mFragmentPlayback.setVideoStateOfAllChannel(mChannelsRecordStateOfDay);
            }
            // Row boxes are reset before setCheckStatus, whose re-clicks then tick them again
            // wherever a whole row ends up selected.
            setAllCheckStatus();
            setCheckStatus();
            if(mFragmentPlayback != null) {
                mFragmentPlayback.unLoadingView();
            }
        }

    }

}
