/*
 * Hosts the playback screen, showing one of three child fragments (calendar, options or timeline)
 * in R.id.playback_container and swapping them with replace transactions. The date, the channel
 * sets, the active channel and the backup state are kept in fields, saved to the Bundle and read
 * back in onCreateView, then handed to each new child it builds. Timeline events come back through
 * the inner listener classes and the channel-bar callback. When
 * VersionManager.playback_enable1318_get_playback_password is set, playback and backup wait behind
 * a password dialog. Channel-selection rules limit which checkboxes and channel bits may be active
 * together.
 */
package com.prirotor.mdvr.direct.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.com.timeline.ChannelBar;
import com.com.timeline.FragmentTimeLine;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.common.STEnumType;
import com.symetia.ibase.IPlayBack;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.sdk2.biz.GeneralImpl;
import com.symetia.sdk2.biz.PlayBackImpl;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.PlaybackLinkageActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.util.TaskManager;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.prirotor.mdvr.direct.versions.VersionManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 回放界面
 */
public class FragmentPlayback extends Fragment implements ChannelBar.OnChannelBarCheckBoxChangedLisenter, FragmentInputPwdDialog.onCancelListener {


    /**
     * Values accepted by onItemClickHandler; any other value is stored but reaches the switch
     * default, so no child fragment is shown.
     */
    public static final int CALENDAR_ITEM = 1;
    public static final int OPTIONS_ITEM = 2;
    public static final int TIMELINE_ITEM = 3;
    private static final String TAG = "FragmentPlayback";
    private static final boolean DEBUG = true;

    /**
     * Restored from the Bundle and re-shown by both onCreateView and onHiddenChanged, so it
     * decides which child appears after a rebuild or when the fragment is shown again.
     */
    private int mCurrentItem = CALENDAR_ITEM;


    /**
     * Bundle keys; each must be the same string in onSaveInstanceState and onCreateView, or the
     * value is lost on restore.
     */
    private static final String YEAR = "year";
    private static final String MONTH = "month";
    private static final String DAY = "day";
    private static final String DATE = "date";
    private static final String CHANNEL_SET = "channelSet";
    private static final String CHECKED_CHANNEL_SET = "checkedChannelSet";
    private static final String ACTIVE_CHANNEL = "activeChannel";
    private static final String CURRENT_BACKUP_STATE = "currentBackupState";
    private static final String CURRENT_BACKUP_PROGRESS = "currentBackupProgress";


    private static final String CURRENT_ITEM = "currentItem";
    private int mYear;
    private int mMonth;
    private int mDay;
    private String mDate;
    /**
     * Copied from the login result in onCreateView and passed to the calendar and timeline
     * children; it stays 0 if there is no login result.
     */
    private int loginTse;
    /**
     * Channels picked on the options page, given to the options and timeline children.
     * setChannelSet stores the caller's set itself rather than a copy, so later changes by the
     * caller show up here.
     */
    private Set<Integer> mChannelSet = new HashSet<>();
    // 所有被选中的时间轴的集合，转发给时间轴对象，用于高亮time lines
    private Set<Integer> mCheckedChannelSet = new HashSet<>();
    /**
     * 当前备份任务的id，NO_TASK表示没有任务
     */
    private static final int[] mTaskId = new int[]{-1};
    /**
     * mTaskId is a static one-element array, so the backup task id is shared by every instance;
     * restoreInitState puts it back to this value.
     */
    private static final int NO_TASK = -1;
    /**
     * 所有通道的视频类型
     */
    private int[] mChannelStateOfAllChannel;
    /**
     * 当前活动的通道
     */
    private int mActiveChannel;
    /**
     * 当前备份状态.
     */
    private static int mCurrentBackupState = 0;
    /**
     * 当前备份进度.
     */
    private static int mCurrentBackupProgress = 0;
    /**
     * Assigned only in showTimeline. That method also registers this fragment as the checkbox
     * listener, so channel-bar callbacks arrive only after the field is set.
     */
    private FragmentTimeLine mFragmentTimeLine;

    /**
     * Set in onAttach only when the host is a MainActivity and cleared in onDetach;
     * MyOnUnlockListener uses it for its toasts.
     */
    private MainActivity mMainActivity;
    private IPlayBack mPlayBackImpl;
    private LoginResult loginResult;

    /**
     * 加载中view
     */
    private View mLoadingView;

    /**
     * Takes the playback singleton and the login result at construction; onCreateView reads the
     * login result again, because it may have changed by then.
     */
    public FragmentPlayback() {
        mPlayBackImpl = PlayBackImpl.getInstance();
        loginResult = GlobalDataUtils.getInstance().getLoginResult();
    }

    /**
     * Seeds the date with today. Calendar.MONTH is zero-based (March gives 2), and that value is
     * passed unchanged to the calendar child.
     */
    public static FragmentPlayback newInstance() {
        FragmentPlayback f = new FragmentPlayback();

        Calendar c = Calendar.getInstance();
        f.setYear(c.get(Calendar.YEAR));
        f.setMonth(c.get(Calendar.MONTH));
        f.setDay(c.get(Calendar.DAY_OF_MONTH));
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no login result, mActiveChannel keeps its default of 0.
        if (GlobalDataUtils.getInstance().getLoginResult() == null) {
            return;
        }
        // 当前活动的通道是从通道个数中来初始化的
        mActiveChannel = GlobalDataUtils.getInstance().getLoginResult().getChannel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each get uses the current field as its default, so a missing key leaves the value
        // unchanged. The two channel lists have no such default; the restore relies on
        // onSaveInstanceState always writing them. The static backup fields are overwritten here
        // as well.
        if (null != savedInstanceState) {
            mCurrentItem = savedInstanceState.getInt(CURRENT_ITEM);
            mYear = savedInstanceState.getInt(YEAR, mYear);
            mMonth = savedInstanceState.getInt(MONTH, mMonth);
            mDay = savedInstanceState.getInt(DAY, mDay);
            mDate = savedInstanceState.getString(DATE, mDate);
            mChannelSet = new HashSet<>(savedInstanceState.getIntegerArrayList(CHANNEL_SET));
            mCheckedChannelSet = new HashSet<>(savedInstanceState.getIntegerArrayList(CHECKED_CHANNEL_SET));
            mActiveChannel = savedInstanceState.getInt(ACTIVE_CHANNEL, mActiveChannel);
            mCurrentBackupState = savedInstanceState.getInt(CURRENT_BACKUP_STATE, mCurrentBackupState);
            mCurrentBackupProgress = savedInstanceState.getInt(CURRENT_BACKUP_PROGRESS, mCurrentBackupProgress);
        }
        View view = inflater.inflate(R.layout.device_playback, container, false);

        // Refreshed here so that loginTse matches the login current when the view is built, not at
        // construction.
        loginResult = GlobalDataUtils.getInstance().getLoginResult();
        if (loginResult != null) {
            loginTse = loginResult.getLoginTse();
        }

        mLoadingView = view.findViewById(R.id.playback_progressBar);
        // Rebuilds the child for the saved item. After a restore this shows the page the user last
        // had open, not always the calendar.
        onItemClickHandler(mCurrentItem);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (VersionManager.preview_enableFaceMosaicIfSupport) {
            //立即调用接口尝试打开图像识别
            GeneralImpl.getInstance().enableVideoMosaicIfSupport();
        }
    }

    /**
     * Add or show items on menu according hidden var.
     * NOTE: This function will not be called automatically unless
     * you use {@link FragmentTransaction#show(Fragment)} & {@link FragmentTransaction#hide(Fragment)},
     * fragments use add/replace do not have such callback. If so you need to make CallBack manually like this.
     *
     * @param hidden true if hidden, false otherwise.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Child fragments are replaced with new instances on every show, so showing again rebuilds
        // the current page from the fields.
        if (!hidden) {
            onItemClickHandler(mCurrentItem);
            if (VersionManager.preview_enableFaceMosaicIfSupport) {
                //立即调用接口尝试打开图像识别
                GeneralImpl.getInstance().enableVideoMosaicIfSupport();
            }
        }
    }


    /**
     * Records the item before showing it, so a later save or onHiddenChanged shows the same page.
     */
    public void onItemClickHandler(int currentItem) {
        mCurrentItem = currentItem;
        switch (currentItem) {
            case CALENDAR_ITEM:
                showCalendar();
                break;
            case OPTIONS_ITEM:
                showOptions();
                break;
            case TIMELINE_ITEM:
                showTimeline();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Guards against a null outState so that the puts below cannot throw.
        if (null == outState) {
            outState = new Bundle();
        }
        outState.putInt(CURRENT_ITEM, mCurrentItem);
        outState.putInt(YEAR, mYear);
        outState.putInt(MONTH, mMonth);
        outState.putInt(DAY, mDay);
        outState.putString(DATE, mDate);
        // Sets are stored as ArrayList<Integer> because that is the list type Bundle holds; the
        // list order is the HashSet's iteration order.
        outState.putIntegerArrayList(CHANNEL_SET, new ArrayList<>(mChannelSet));
        outState.putIntegerArrayList(CHECKED_CHANNEL_SET, new ArrayList<>(mCheckedChannelSet));
        outState.putInt(ACTIVE_CHANNEL, mActiveChannel);
        outState.putInt(CURRENT_BACKUP_STATE, mCurrentBackupState);
        outState.putInt(CURRENT_BACKUP_PROGRESS, mCurrentBackupProgress);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mMainActivity = null;
        // Clears the support Fragment's private mChildFragmentManager through reflection. If the
        // field is absent or cannot be written, the wrapped RuntimeException propagates out of
        // onDetach.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Other host types leave mMainActivity null.
        if (context instanceof MainActivity) {
            mMainActivity = (MainActivity) context;
        }
    }

    /**
     * Only records the item and does not change the screen; callers must then call the matching
     * show method, as MyOnBackListener does.
     */
    public void setCurrentItem(int currentItem) {
        this.mCurrentItem = currentItem;
    }

    public int getYear() {
        return mYear;
    }

    public void setYear(int year) {
        mYear = year;
    }

    public int getMonth() {
        return mMonth;
    }

    public void setMonth(int month) {
        mMonth = month;
    }

    public int getDay() {
        return mDay;
    }

    public void setDay(int day) {
        mDay = day;
    }

    /**
     * This string is passed as-is to the options and timeline children.
     */
    public void setDate(String date) {
        mDate = date;
    }

    /**
     * Sets the channel set.
     *
     * @param chSet 视频回放选项卡(时间轴)选中的通道集合
     */
    public void setChannelSet(Set<Integer> chSet) {
        mChannelSet = chSet;
    }

    /**
     * On channel bar check box changed.
     *
     * @param pos       被勾选或取消勾选的通道。
     * @param isChecked 时间轴上是不是勾选了，true 加入选中集合，false 从选中集合移除。
     */
    @Override
    public void onChannelBarCheckBoxChangedLisenter(int pos, boolean isChecked, CheckBox checkBox) {
        // Set semantics: adding a channel already checked, or removing one not checked, changes
        // nothing.
        if (isChecked) {
            mCheckedChannelSet.add(pos);
        } else {
            mCheckedChannelSet.remove(pos);
        }
        //通道10~通道13只能选择其中一个请求视频
        check1062Channel_10_13_OnlyOneSelected(pos, isChecked, mCheckedChannelSet, checkBox);
        // Pushed after the 10–13 rule runs, so checkboxes that rule removed from the set are also
        // unchecked on the timeline.
        mFragmentTimeLine.updateChannelBarsCheckStatus(mCheckedChannelSet);
    }

    private FragmentInputPwdDialog mFragmentInputPwdDialog;

    /**
     * Keeps only the newest dialog in the field; the OK callbacks and cancelListener dismiss
     * whichever one the field holds.
     */
    private void openPwdDialog(String secPwd) {
        mFragmentInputPwdDialog = new FragmentInputPwdDialog(secPwd);
        mFragmentInputPwdDialog.show(getChildFragmentManager(), "mFragmentInputPwdDialog");
        mFragmentInputPwdDialog.setOnCancelListener(this);
    }

    public void setCheckedChannelSet(Set<Integer> chSet) {
        mCheckedChannelSet = chSet;
    }

    /**
     * Starts playback, going through the password dialog when the flag is on. On a true result the
     * dialog closes and the activity launches. On false a toast is shown and the dialog stays open
     * for another try.
     */
    public class MyOnPlayListener implements FragmentTimeLine.OnPlayListener {
        @Override
        public void onPlayListener(final long channelBit, final int currentChannel, final String startTime, final String endTime) {
            if (VersionManager.playback_enable1318_get_playback_password) {
                //获取当前登陆用户的密码
                String secPwd = SharedPreferencesUtil.getInstance(getContext()).getUserSecPwd();
                openPwdDialog(secPwd);
                mFragmentInputPwdDialog.setOnOKListener(result -> {
                    if (result) {
                        mFragmentInputPwdDialog.dismiss();
                        toPlaybackVideo(channelBit, startTime, endTime, currentChannel);
                    } else {
                        Toast.makeText(getContext(), getActivity().getString(R.string.password_error), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                toPlaybackVideo(channelBit, startTime, endTime, currentChannel);
            }
        }
    }

    /**
     * Hides the export layout and shows the other two; with the password flag on, this runs only
     * after the password check succeeds.
     */
    private void switchUIonBackupClick(LinearLayout videoExportLayout, LinearLayout preLayout, LinearLayout timeLayout) {
        videoExportLayout.setVisibility(View.GONE);
        preLayout.setVisibility(View.VISIBLE);
        timeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same password gate as MyOnPlayListener, but a correct password changes the layouts
     * instead of starting playback.
     */
    public class MyOnBackupRecordListener implements FragmentTimeLine.OnBackupRecordListener {
        @Override
        public void onBackupRecord(final LinearLayout videoExportLayout, final LinearLayout preLayout, final LinearLayout timeLayout) {
            if (VersionManager.playback_enable1318_get_playback_password) {
                //获取当前登陆用户的密码
                String secPwd = SharedPreferencesUtil.getInstance(getContext()).getUserSecPwd();
                openPwdDialog(secPwd);
                mFragmentInputPwdDialog.setOnOKListener(result -> {
                    if (result) {
                        mFragmentInputPwdDialog.dismiss();
                        switchUIonBackupClick(videoExportLayout, preLayout, timeLayout);
                    } else {
                        Toast.makeText(getContext(), getActivity().getString(R.string.password_error), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                switchUIonBackupClick(videoExportLayout, preLayout, timeLayout);
            }
        }
    }

    /**
     * Calls unlock synchronously on the calling thread and maps the result: 0 means success, -1
     * means failure, and any other code becomes a string resource through ErrorCode.parseCode.
     */
    public class MyOnUnlockListener implements FragmentTimeLine.OnUnlockListener {

        @Override
        public void onUnlockListener(long mChannelId, STEnumType.STStreamType mStreamType, String mStartTime, String mEndTime) {
            int result = mPlayBackImpl.unlock(mChannelId, mStreamType, mStartTime, mEndTime);
            Log.d(TAG, "result = " + result);
            if (result == 0) {
                ToastUtils.getInstance().showToast(mMainActivity, mMainActivity.getResources().getString(R.string.unlock_success));
            } else if (result == -1) {
                ToastUtils.getInstance().showToast(mMainActivity, mMainActivity.getResources().getString(R.string.unlock_failed));
            } else {
                ToastUtils.getInstance().showToast(mMainActivity, mMainActivity.getResources().getString(ErrorCode.parseCode(result)));
            }
        }
    }

    /**
     * Sets the item before showing options, so a later rebuild also lands on the options page.
     */
    public class MyOnBackListener implements FragmentTimeLine.OnBackListener {

        @Override
        public void onBackListener() {
            setCurrentItem(OPTIONS_ITEM);
            showOptions();
        }
    }

    /**
     * The extra keys are strings that PlaybackLinkageActivity must read with the same names and
     * types (long, String, String, int).
     */
    private void toPlaybackVideo(long channelBit, String startTime, String endTime, int currentChannel) {
        Intent intent = new Intent(getActivity(), PlaybackLinkageActivity.class);
        intent.putExtra("channelBit", channelBit);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("currentChannel", currentChannel);
        getActivity().startActivity(intent);
    }

    /**
     * Uses commit, which throws IllegalStateException once the state has been saved, so this must
     * run while the fragment is active.
     */
    public void showCalendar() {
        FragmentTransaction mFragmentTransaction = this.getChildFragmentManager().beginTransaction();
        FragmentPlaybackCalendar_new fpc = FragmentPlaybackCalendar_new.newInstance(mYear, mMonth, mDay, loginTse);
        fpc.setParentFragment(this);
        mFragmentTransaction.replace(R.id.playback_container, fpc);
        mFragmentTransaction.commit();
    }

    /**
     * mChannelStateOfAllChannel is null until setVideoStateOfAllChannel has been called, and in
     * that case null is passed to the options child.
     */
    public void showOptions() {
        FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();

        FragmentPlaybackOptions fpo = FragmentPlaybackOptions.newInstance(mDate,
                new ArrayList<>(mChannelSet),
                mActiveChannel,
                mChannelStateOfAllChannel
        );
        fpo.setParentFragment(this);
        ft.replace(R.id.playback_container, fpo);
        ft.commit();
    }

    /**
     * Both sets are sorted so the timeline gets ascending channels; for example {3,0,1} becomes
     * [0,1,3]. A new timeline is created on each call, so this fragment and all four listeners are
     * registered again every time.
     */
    public void showTimeline() {
        Log.d(TAG, "选项选中集合:" + mChannelSet + ",时间轴选中集合 :" + mCheckedChannelSet);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();


        ArrayList<Integer> channelList = new ArrayList<>(mChannelSet);
        Collections.sort(channelList);

        ArrayList<Integer> checkedChannelList = new ArrayList<>(mCheckedChannelSet);
        Collections.sort(checkedChannelList);
        mFragmentTimeLine = FragmentTimeLine.newInstance(mDate, channelList, checkedChannelList, mCurrentBackupProgress, mCurrentBackupState, loginTse);

        mFragmentTimeLine.setOnTimelineCheckBoxChangedLisenter(this);


        mFragmentTimeLine.setmOnPlayListener(new MyOnPlayListener());
        mFragmentTimeLine.setOnBackupRecordListener(new MyOnBackupRecordListener());
        mFragmentTimeLine.setmOnUnlockListener(new MyOnUnlockListener());
        mFragmentTimeLine.setmOnBackListener(new MyOnBackListener());

        ft.replace(R.id.playback_container, mFragmentTimeLine);
        ft.commit();
    }

    /**
     * Static, so it acts on the shared task id and progress. It removes the task before clearing
     * the id, because clearing first would pass -1 to removeTask. mCurrentBackupState is left
     * unchanged.
     */
    public static void restoreInitState() {
        TaskManager.removeTask(mTaskId[0]);
        mTaskId[0] = NO_TASK;
        mCurrentBackupProgress = 0;
    }

    public void setVideoStateOfAllChannel(int[] channelStateOfAllChannel) {
        mChannelStateOfAllChannel = channelStateOfAllChannel;
    }

    /**
     * mLoadingView is found in onCreateView, so this and unLoadingView need the view to have been
     * created.
     */
    public void loadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    public void unLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Dismisses the dialog that the field currently holds.
     */
    @Override
    public void cancelListener() {
        mFragmentInputPwdDialog.dismiss();
    }

    /**
     * 通道10~通道13只能选择其中一个请求视频
     *
     * @param pos          选中的通道位置
     * @param isChecked    true的是选中，false是取消选中
     * @param mCheckedList 时间轴选中的集合
     * @param checkBox     触发变化的勾选框
     */
    private void check1062Channel_10_13_OnlyOneSelected(int pos, boolean isChecked, Set<Integer> mCheckedList, CheckBox checkBox) {

        // The rule applies only when the flag is on, and only when a channel is checked, never
        // when one is unchecked.
        if (!VersionManager.playback_enable10to13channelOnlyOneSelect) {
            return;
        }
        if (!isChecked) {
            return;
        }
        // The limited group is the set values 9 to 12.
        Integer[] channelLimitList = new Integer[]{
                9, 10, 11, 12
        };
        if (!Arrays.asList(channelLimitList).contains(pos)) {
            return;
        }

        // isPressed tells a user tap apart from a check set by code, and each case keeps a
        // different channel.
        boolean isPressed = checkBox.isPressed();
        int firstChannel = -1;
        int selectCount = 0;
        // Counts the checked channels in the group and records the lowest one. For example, {9,11}
        // gives selectCount 2 and firstChannel 9.
        for (int i = 0; i < channelLimitList.length; i++) {
            if (mCheckedList.contains(channelLimitList[i])) {
                selectCount += 1;
            }
            //记录受限列表中第一个被选中的通道
            if (firstChannel == -1 && mCheckedList.contains(channelLimitList[i])) {
                firstChannel = channelLimitList[i];
            }
        }
        // A single checked channel in the group already meets the rule.
        if (selectCount <= 1) {
            return;
        }
        // For {9,11} with 11 tapped, 9, 10 and 12 are removed and the tip toast call runs once for
        // each of those three. Set by code, only 9 is kept, so the new channel 11 is itself
        // removed.
        for (int channel : channelLimitList) {

            if (isPressed) {
                //用户点击：只保留点击的通道，取消其它通道
                if (channel != pos) {
                    mCheckedList.remove(channel);
                    ToastUtils.getInstance().showToast(getContext(), getString(R.string.c27_playback_tip));
                }
            } else {
                //非用户点击：只保留第一个通道
                if (channel != firstChannel) {
                    mCheckedList.remove(channel);
                }

            }
        }
    }

    /**
     * Builds a channel bitmask, with bit i set for every allowed index below totalChannelAmount.
     * The shift is done in int, so only indexes 0 to 30 map to their own bit. Example: 16 channels
     * and a "School" account with user type filtering off give bits 0–7, which is 255; "Police"
     * gives bits 8–12, which is 7936.
     */
    long int2Bits(int totalChannelAmount) {
        long channelBit = 0;
        for (int i = 0; i < totalChannelAmount; i++) {
            //按用户类型过滤通道
            if (Constant.XIAO_CHE_USER_TYPE == 1) {
                if (!Constant.PL_CHANNEL_LIST.contains(i)) {
                    continue;
                }
            } else if (Constant.XIAO_CHE_USER_TYPE == 2) {
                if (!Constant.ET_CHANNEL_LIST.contains(i)) {
                    continue;
                }
            }

            //按登录账户限制可用通道
            if (VersionManager.playback_1062_control_channel_of_student_police) {
                // Account names other than "School" and "Police" are not limited by this block.
                MyApp myApp = (MyApp) getActivity().getApplication();
                if ("School".equals(myApp.getUserName())) {
                    //学校账户只取前8个通道
                    if (i >= 8) {
                        continue;
                    }
                } else if ("Police".equals(myApp.getUserName())) {
                    //警察账户只取通道索引8～12
                    if (i < 8 || i >= 13) {
                        continue;
                    }

                }
            }

            channelBit += 1 << i;
        }
        return channelBit;
    }
}
