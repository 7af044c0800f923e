/*
 * Shows one day's recordings for a set of channels as a timeline, and lets the user cut, play,
 * unlock and export a chosen span. When the view is created, a background task queries the
 * device's file list for the whole day. It turns each file into start and end seconds of the day,
 * grouped by channel, and hands that map to the TimelineView and VideoTimestampManager. Button
 * clicks drive a small state machine (show export, pick start, pick end, confirm) that switches
 * layouts and reads the cut span back from TimelineView. Export goes either to a view model for
 * backup or, for the phone option, to a downloader whose finished files are stacked and converted
 * to MP4 one at a time, with progress posted on the EventBus.
 */
package com.com.timeline;

import android.app.NotificationManager;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.com.timeline.exportPlayback.ExportPlaybackViewModel;
import com.dx.mdvr.direct.R;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.MessageEvent;
import com.socks.library.KLog;
import com.symetia.common.STEnumType.STStreamType;
import com.symetia.common.STSearchDiskType;
import com.symetia.ibase.IPlayBack;
import com.symetia.ibase.entity.ExportDataType;
import com.symetia.ibase.entity.RemoteFileInfo;
import com.symetia.ibase.utils.StringUtils;
import com.symetia.netdevice.devtype.STNetDevDiskType;
import com.symetia.sdk2.biz.PlayBackImpl;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.prirotor.mdvr.direct.versions.VersionManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

/**
 * The fragment is its own click, channel-bar double-tap and long-press listener, so TimelineView
 * and TimelineLayout report gestures straight back to it.
 */
public class FragmentTimeLine extends Fragment implements View.OnClickListener,
        TimelineView.OnDoubleTapOfChannelBar, TimelineView.OnLongPressListener {
    private static final String TAG = "FragmentTimeLine";
    private static final String ARG_DATE = "date";
    private static final String ARG_CHANNEL_LIST = "channelList";
    private static final String ARG_CHECKED_LIST = "checkedList";
    private static final String ARG_STATE = "state";
    private static final String ARG_PROGRESS = "progress";
    private static final String ARG_TSE = "tse";
    private static final String ARG_STREAMTYPE = "streamType";
    /**
     * The four states of the export bar. The export button and cut_btn move forward through
     * VIDEO_EXPORT, START_TIME, END_TIME and CANCEL_EXPORT. pre_btn steps back one state, and
     * cancel_export_btn returns to VIDEO_EXPORT.
     */
    private static final int VIDEO_EXPORT = 0x00;//录像线路显示状态
    private static final int START_TIME = 0x01;//设置开始时间状态
    private static final int END_TIME = 0x02;//设置结束时间状态
    private static final int CANCEL_EXPORT = 0x03;//设置取消导出状态

    private String mDate;
    private ArrayList<Integer> mChannelList;
    private ArrayList<Integer> mCheckedList;
    /**
     * Maps a channel number to the recorded spans of that channel, in seconds since midnight. It
     * is rebuilt in onPostExecute on every load and read by verifyTimeValid to test whether a span
     * holds any recording.
     */
    private Map<Integer, List<Timestamp>> mTimestampMap;
    private FragmentExportProgressDialog mFragmentExportProgressDialog;
    private ChannelBar.OnChannelBarCheckBoxChangedLisenter mOnChannelBarCheckBoxChangedLisenter;
    private LinearLayout mVideoExportLayout;
    private Button mVideoExport;
    private Button mPreBtn;
    private Button mBackBtn;
    private Button mCutBtn;
    private Button mCutUnlockBtn;
    private Button mCutPlayBtn;
    private Button mCutBackupBtn;
    private LinearLayout mCutBackupLayout;
    private LinearLayout mCutUnlockLayout;
    private Button mCancelExportBtn;
    private LinearLayout mCancelExportLayout;
    private LinearLayout mTimeLayout;
    private TextView mStartTimestampTextView;
    private TextView mEndTimestampTextView;
    private LinearLayout mPreLayout;
    private Button mReduceBtn;
    private Button mPlusBtn;
    private OnBackListener mOnBackListener;
    private OnPlayListener mOnPlayListener;
    private OnUnlockListener mOnUnlockListener;
    /**
     * Used both for the day's file query and for cancelling a device backup from the progress
     * dialog.
     */
    private final IPlayBack mPlayBack = PlayBackImpl.getInstance();
    private TimelineView mTimelineView;
    private TimelineLayout mTimelineLayout;
    private View mLoadingView;
    /**
     * Parses the 14-digit yyyyMMddHHmmss times returned by the file query. It is only touched from
     * onPostExecute, which runs on the main thread.
     */
    private final SimpleDateFormat mDateTimestampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    private OnBackupRecordListener onBackupRecordListener;
    private int loginTse = 0;
    /**
     * Starts at VIDEO_EXPORT. Each export-bar branch in onClick compares against it, so any new
     * button that changes these layouts must also update it.
     */
    private int mCurrentState = VIDEO_EXPORT;
    ExportPlaybackViewModel mViewModel;
    /**
     * 下载录像的viewModel
     */
    DownloadRecordToLocalManager mViewModelDownloadToLocal;
    /**
     * 转换H264为手机可识别的mp4的viewModel
     */
    ConvertLocalRecordToMP4Manager mViewModelConvertVideo;

    /**
     * These hold the last export choice and file sizes from the export option dialog.
     * showNotification can then pass them on after the dialog is gone. They stay VIDEO_AVI and
     * zero until a choice is confirmed.
     */
    private ExportDataType mExportDataType = ExportDataType.VIDEO_AVI;

    private long mVideoFileSize;

    private long mBlackboxFileSize;

    /**
     * This field is static, so the value from the most recently created instance's arguments is
     * seen by every instance of this fragment.
     */
    private static int mCurrentBackupProgress = 0;
    /**
     * Holds the running day query so onCreateView can cancel it before starting another.
     */
    private MyAsyncTask myAsyncTask;

    /**
     * 录像备份
     *
     * @param date
     * @param channelList
     * @param checkedList
     * @param mProgress
     * @param state
     * @param loginTse
     * @return
     */
    public static FragmentTimeLine newInstance(String date, ArrayList<Integer> channelList,
                                               ArrayList<Integer> checkedList, int mProgress, int state, int loginTse) {
        // Backup variant: it stores the login value under ARG_TSE but no stream type. onCreate
        // reads ARG_TSE with getInt, so loginTse is 0 for fragments made by the playback variant
        // below.
        Log.d(TAG, "newInstance(" + date + "," + channelList + "," + checkedList + "," + mProgress + "," + state + ")");
        FragmentTimeLine fragment = new FragmentTimeLine();
        Bundle args = new Bundle();
        args.putString(ARG_DATE, date);
        args.putIntegerArrayList(ARG_CHANNEL_LIST, channelList);
        args.putIntegerArrayList(ARG_CHECKED_LIST, checkedList);
        args.putInt(ARG_STATE, state);
        args.putInt(ARG_PROGRESS, mProgress);
        args.putInt(ARG_TSE, loginTse);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 录像回放
     *
     * @param date
     * @param streamType
     * @param channelList
     * @param checkedList
     * @param mProgress
     * @param state
     * @return
     */
    public static FragmentTimeLine newInstance(String date, int streamType, ArrayList<Integer> channelList,
                                               ArrayList<Integer> checkedList, int mProgress, int state) {
        Log.d(TAG, "newInstance(" + date + "," + streamType + "," + channelList + "," + checkedList + "," + mProgress + "," + state + ")");
        FragmentTimeLine fragment = new FragmentTimeLine();
        Bundle args = new Bundle();
        args.putString(ARG_DATE, date);
        // The stream type is stored in the arguments here. The query and unlock paths instead
        // derive theirs from Constant.PlaybackStreamType through getSTStreamType.
        args.putInt(ARG_STREAMTYPE, streamType);
        args.putIntegerArrayList(ARG_CHANNEL_LIST, channelList);
        args.putIntegerArrayList(ARG_CHECKED_LIST, checkedList);
        args.putInt(ARG_STATE, state);
        args.putInt(ARG_PROGRESS, mProgress);

        fragment.setArguments(args);
        return fragment;
    }

    public FragmentTimeLine() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Without arguments the fields keep their defaults and mDate stays null. Every method here
        // that calls mDate.replace expects it to have been set at this point.
        if (getArguments() != null) {
            mDate = getArguments().getString(ARG_DATE);
            mChannelList = getArguments().getIntegerArrayList(ARG_CHANNEL_LIST);
            mCheckedList = getArguments().getIntegerArrayList(ARG_CHECKED_LIST);
            mCurrentBackupProgress = getArguments().getInt(ARG_PROGRESS);
            loginTse = getArguments().getInt(ARG_TSE);
        }

        // ViewModelProviders.of(this) scopes the three view models to this fragment, and each
        // observe(this, ...) stops delivering once the fragment's lifecycle is destroyed.
        mViewModel = ViewModelProviders.of(this).get(ExportPlaybackViewModel.class);

        // Export progress is not drawn here; it is re-posted on the EventBus as
        // PlayabckExportProgress. The isAdded and activity checks drop updates that arrive while
        // the fragment is detached.
        mViewModel.livedata_showExportProgress.observe(this, exportingEntity -> {
            if (isAdded() && getActivity() != null) {
                int errorCode = exportingEntity.getErrorCode();
                int progress = exportingEntity.getProgress();
                EventBus.getDefault().post(new MessageEvent.PlayabckExportProgress(progress, errorCode));
            }
        });

        // observe the error data
        mViewModel.livedata_showExportError.observe(this, s ->
                ToastUtils.getInstance().showToast(getContext(), s)
        );
        // Both the export and download view models request the progress dialog. Each request
        // builds and shows a new FragmentExportProgressDialog.
        mViewModel.livedata_showExportProgressDislog.observe(this, s -> {
            KLog.e("ai", "FragmentPlayback.onCreate() REQUESTCTRLEVENT 11");
            KLog.e("ai", "FragmentPlayback.onCreate() REQUESTCTRLEVENT 22");
            showExportProgressDialog();
        });

        mViewModelDownloadToLocal = ViewModelProviders.of(this).get(DownloadRecordToLocalManager.class);

        // This observer is bound to this fragment's lifecycle.
        mViewModelDownloadToLocal.livedata_error.observe(this, s -> Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show());

        mViewModelDownloadToLocal.livedata_showExportProgressDislog.observe(this, result -> {
            KLog.e("ai", "FragmentPlayback.onCreate() REQUESTCTRLEVENT 11");
            KLog.e("ai", "FragmentPlayback.onCreate() REQUESTCTRLEVENT 22");
            showExportProgressDialog();
        });

        /**
         * 下载进度的回调
         */
        mViewModelDownloadToLocal.livedata_showExportProgress.observe(this, exportingEntity -> {
            if (isAdded() && getActivity() != null) {

                int errorCode = exportingEntity.getErrorCode();
                int progress = exportingEntity.getProgress();
                //进度小于100，需要刷新页面
                if (progress < 100) {
                    // Progress below 100 is forwarded as-is. The 100 event is held back when MP4
                    // conversion is enabled, so listeners see completion only after the
                    // converter's observer empties the stack.
                    EventBus.getDefault().post(new MessageEvent.PlayabckExportProgress(progress, errorCode));
                }
                // Each finished path is pushed once while it is still on the stack, so repeated
                // progress events carrying the same path do not queue it twice.
                // finishedDownloadPathStack is declared at the end of the class but initialised
                // with the other fields, before onCreate runs.
                if (!StringUtils.isEmpty(exportingEntity.getFinishedDownloadPath()) && !finishedDownloadPathStack.contains(exportingEntity.getFinishedDownloadPath())) {
                    finishedDownloadPathStack.push(exportingEntity.getFinishedDownloadPath());
                }
                // At 100 with conversion off, the final event is posted directly. With conversion
                // on, the newest finished path is popped and converted, and the converter observer
                // below handles the rest.
                if (exportingEntity.getProgress() >= 100) {
                    if (!VersionManager.playback_cobvertH264ToMP4) {//当前版本不存在转MP4文件功能，需要将信息回调
                        EventBus.getDefault().post(new MessageEvent.PlayabckExportProgress(progress, errorCode));
                    } else {//存在转MP4文件功能
                        /**
                         * 从栈中取出已下载的录像文件，转换为mp4文件
                         */
                        mViewModelConvertVideo.convertFileToMP4(finishedDownloadPathStack.pop());
                    }
                }
            }
        });

        // This view model is assigned after the download observer that uses it is registered. That
        // works because the lambda reads the field only when a progress event is delivered, which
        // LiveData does once the lifecycle has started, after onCreate returns.
        mViewModelConvertVideo = ViewModelProviders.of(this).get(ConvertLocalRecordToMP4Manager.class);
        // Each convert-state text is treated as one conversion finishing. The next path is popped
        // and converted, and when the stack is empty a single 100/0 event marks the whole export
        // as done. Conversions therefore run one after another, newest download first.
        mViewModelConvertVideo.livedata_showConvertStateText.observe(this, s -> {
            if (finishedDownloadPathStack.isEmpty()) {
                EventBus.getDefault().post(new MessageEvent.PlayabckExportProgress(100, 0));
            } else {
                mViewModelConvertVideo.convertFileToMP4(finishedDownloadPathStack.pop());
            }

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.timeline_layout, container, false);
        mTimelineView = view.findViewById(R.id.timeline);
        mTimelineView.setmLongPressLisenter(this);
        mTimelineLayout = view.findViewById(R.id.timeline_layout);
        mTimelineLayout.setmDoubleTapOfChannelBar(this);

        mCutBtn = view.findViewById(R.id.cut_btn);
        mCutUnlockBtn = view.findViewById(R.id.cut_unlock_btn);
        mCutPlayBtn = view.findViewById(R.id.cut_play_btn);
        mCutBackupBtn = view.findViewById(R.id.cut_backup_btn);
        mVideoExportLayout = view.findViewById(R.id.video_export_layout);
        mVideoExportLayout.setOnClickListener(this);
        mVideoExport = view.findViewById(R.id.video_export_btn);
        mVideoExport.setOnClickListener(this);
        mPreLayout = view.findViewById(R.id.pre_layout);
        mPreLayout.setOnClickListener(this);
        mPreBtn = view.findViewById(R.id.pre_btn);
        mPreBtn.setOnClickListener(this);
        mTimeLayout = view.findViewById(R.id.start_time_layout);
        mTimeLayout.setOnClickListener(this);
        mCancelExportLayout = view.findViewById(R.id.cancel_export_layout);
        mCancelExportLayout.setOnClickListener(this);
        mCancelExportBtn = view.findViewById(R.id.cancel_export_btn);
        mCancelExportBtn.setOnClickListener(this);
        mBackBtn = view.findViewById(R.id.cut_back_btn);
        mReduceBtn = view.findViewById(R.id.reduce_btn);
        mPlusBtn = view.findViewById(R.id.plus_btn);

        mCutBtn.setOnClickListener(this);
        mCutUnlockBtn.setOnClickListener(this);
        mCutPlayBtn.setOnClickListener(this);
        mCutBackupBtn.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
        mReduceBtn.setOnClickListener(this);
        mPlusBtn.setOnClickListener(this);

        mLoadingView = view.findViewById(R.id.timeline_progressBar);
        mStartTimestampTextView = view.findViewById(R.id.start_timestamp_textview);
        mEndTimestampTextView = view.findViewById(R.id.end_timestamp_textView);
        mCutBackupLayout = view.findViewById(R.id.cut_backup_layout);
        mCutUnlockLayout = view.findViewById(R.id.cut_unlock_layout);

        // A recreated view would otherwise leave the earlier query running, able to refill the
        // timeline later. After cancel(true), AsyncTask calls onCancelled instead of onPostExecute
        // for that task.
        if (myAsyncTask != null) {
            myAsyncTask.cancel(true);
            myAsyncTask = null;
        }

        // All views are bound before the task starts because onPreExecute calls load(), which
        // needs mLoadingView. onPostExecute also fills mTimelineView and mTimelineLayout.
        myAsyncTask = new MyAsyncTask();
        // Runs on the executor returned by BaseBiz.getMultiExe() rather than AsyncTask's default
        // executor.
        myAsyncTask.executeOnExecutor(BaseBiz.getMultiExe());
        return view;
    }

    /**
     * Loads the day's recording list off the main thread and turns it into mTimestampMap. As an
     * inner class it reads the fragment's mDate and mChannelList directly.
     */
    private class MyAsyncTask extends AsyncTask<Void, Void, RemoteFileInfo[]> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the main thread before doInBackground, so the loading spinner appears before
            // the query starts.
            load();
        }

        @Override
        protected void onPostExecute(RemoteFileInfo[] listRemoteFileInfos) {
            super.onPostExecute(listRemoteFileInfos);
            Log.d(TAG, "onPostExecute(" + listRemoteFileInfos + ")");
            unLoad();

            // The map is replaced even when the result is null. A failed query therefore leaves an
            // empty map, and the method returns before the timeline view is filled.
            mTimestampMap = new HashMap<>();
            RemoteFileInfo[] timestamps = listRemoteFileInfos;
            if (timestamps == null)
                return;
            RemoteFileInfo timestamp;
            List<Timestamp> timestampList;

            for (int i = 0; i < timestamps.length; i++) {
                timestamp = timestamps[i];
                // A null element ends processing at once. Spans gathered so far stay in
                // mTimestampMap but are not passed to VideoTimestampManager or the timeline view.
                if (null == timestamp) {
                    return;
                }
                // Spans are grouped by channel, with a channel's list created on the first file
                // seen for it. Within a list, files keep the order the query returned them in.
                timestampList = mTimestampMap.get(timestamp.getChannel());
                if (null == timestampList) {
                    timestampList = new ArrayList<>();
                    mTimestampMap.put(timestamp.getChannel(), timestampList);
                }
                try {
                    // Only the time of day is kept: a time part of 083015 gives 8*3600 + 30*60 +
                    // 15 = 30615 seconds. The file type is carried into the Timestamp, and a file
                    // whose times fail to parse is logged and skipped.
                    Date startDate = mDateTimestampFormat.parse(timestamp.getStartTime());
                    Date endDate = mDateTimestampFormat.parse(timestamp.getEndTime());
                    timestampList.add(new Timestamp(
                            startDate.getHours() * 3600 + startDate.getMinutes() * 60 + startDate.getSeconds(),
                            endDate.getHours() * 3600 + endDate.getMinutes() * 60 + endDate.getSeconds(),
                            timestamp.getFileType()
                    ));
                } catch (ParseException e) {
                    Log.e(TAG, "saveTimestampMap" + e.getMessage());
                }
            }
            // The map is shared through VideoTimestampManager and then drawn. setmChannelNums
            // builds the channel bars from the full and checked channel lists and the check-change
            // listener. The layout then adds the channel views and redraws.
            VideoTimestampManager.newInstance().set(mTimestampMap);

            /**
             * 填充时间线条
             */
            mTimelineView.setmChannelNums(mChannelList, mCheckedList, mTimestampMap,
                    mOnChannelBarCheckBoxChangedLisenter);

            mTimelineLayout.addChannelView();
            mTimelineLayout.postInvalidate();
        }

        @Override
        protected RemoteFileInfo[] doInBackground(Void... params) {
            Log.d(TAG, "doInBackground()");
            // The query covers the whole day of mDate with its dashes removed, from 000000 to
            // 235959, for every channel in mChannelList combined into one bit mask.
            String dayDate = mDate.replace("-", "");
            long channelBit = channelList2Bit(mChannelList);
            Log.d(TAG, "doInBackground(void) ");
            STSearchDiskType diskType = STSearchDiskType.DISK;
            // Constant.Playback_Storage_Type picks the storage to search: 1 is SDCARD, 2 is
            // PROTECT, and any other value keeps DISK. The export path maps the same values to
            // STNetDevDiskType.
            if (1 == Constant.Playback_Storage_Type) {
                diskType = STSearchDiskType.SDCARD;
            } else if (2 == Constant.Playback_Storage_Type) {
                diskType = STSearchDiskType.PROTECT;
            }
            // The returned object is cast to RemoteFileInfo[]; a null result reaches onPostExecute
            // as null.
            return (RemoteFileInfo[]) mPlayBack.queryFileList(channelBit, dayDate + "000000",
                    dayDate + "235959", getSTStreamType(), diskType);
        }
    }

    /**
     * Must be set before the export button is used, because that click calls the listener without
     * a null check.
     */
    public void setOnBackupRecordListener(OnBackupRecordListener onBackupRecordListener) {
        this.onBackupRecordListener = onBackupRecordListener;
    }

    /**
     * Dispatches every button of the timeline screen. Export-bar buttons advance or rewind
     * mCurrentState and switch the matching layouts. Play, unlock and backup read the cut span and
     * checked channels from mTimelineView at click time.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_export_btn://录像导出按钮
                mCurrentState = START_TIME;
                // Showing the layouts for the START_TIME step is left to the backup listener,
                // which receives the export, back and time layouts to switch.
                onBackupRecordListener.onBackupRecord(mVideoExportLayout, mPreLayout, mTimeLayout);
                break;
            case R.id.pre_btn://录像导出栏：“上一步”按钮
                // Going back from any step hides the unlock and backup bars, which only belong to
                // the CANCEL_EXPORT state.
                mCutBackupLayout.setVisibility(View.GONE);
                mCutUnlockLayout.setVisibility(View.GONE);
                if (mCurrentState == START_TIME) {
                    mCurrentState = VIDEO_EXPORT;
                    mVideoExportLayout.setVisibility(View.VISIBLE);
                    mPreLayout.setVisibility(View.GONE);
                    mTimeLayout.setVisibility(View.GONE);
                } else if (mCurrentState == END_TIME) {
                    // END_TIME back to START_TIME undoes the first cut press. The button returns
                    // to start-cut, the timeline selection state is reset, and both time labels
                    // show their placeholder texts again.
                    mCurrentState = START_TIME;
                    mCutBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.icon_cut_startcut, 0, 0, 0);
                    mCutBtn.setText(R.string.start_cut);
                    mTimelineView.setCutState(3, false);
                    mCutUnlockBtn.setEnabled(false);
                    mCutBackupBtn.setEnabled(false);
                    mStartTimestampTextView.setText(R.string.start_timestamp);
                    mEndTimestampTextView.setText(R.string.end_timestamp);
                } else if (mCurrentState == CANCEL_EXPORT) {
                    // CANCEL_EXPORT back to END_TIME reopens the time bar and shows the span in
                    // order. Unlock and backup stay disabled until the span is confirmed again
                    // with cut_btn.
                    mCurrentState = END_TIME;
                    mCancelExportLayout.setVisibility(View.GONE);
                    mTimeLayout.setVisibility(View.VISIBLE);
                    mTimelineView.setCutState(1, false);
                    String startTimestamp, endTimestamp;
                    // The two cut ends can be placed in either order on the timeline, so the
                    // smaller second is shown as the start. For example, a start of 7200 and an
                    // end of 3600 shows the 3600 timestamp first.
                    if (mTimelineView.getmStartCutSecond() < mTimelineView.getmEndCutSecond()) {
                        startTimestamp = mTimelineView.getmStartCutTimestamp();
                        endTimestamp = mTimelineView.getmEndCutTimestamp();
                    } else {

                        startTimestamp = mTimelineView.getmEndCutTimestamp();
                        endTimestamp = mTimelineView.getmStartCutTimestamp();
                    }
                    Log.v(TAG, "剪辑的开始时间:" + startTimestamp + ",结束时间:" + endTimestamp);
                    mCutUnlockBtn.setEnabled(false);
                    mCutBackupBtn.setEnabled(false);
                    mStartTimestampTextView.setText(startTimestamp);
                    mEndTimestampTextView.setText(endTimestamp);
                }
                break;
            case R.id.cut_btn://剪辑回放导出栏：开始剪辑+结束剪辑按钮
                // The first press fixes the start of the cut and shows its time. Unlock and backup
                // stay disabled because no end exists yet.
                if (mCurrentState == START_TIME) {
                    mCurrentState = END_TIME;
                    mCutBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.icon_cut_endcut, 0, 0, 0);
                    mCutBtn.setText(R.string.end_cut);
                    mTimelineView.setCutState(1, true);
                    mCutUnlockBtn.setEnabled(false);
                    mCutBackupBtn.setEnabled(false);
                    mStartTimestampTextView.setText(mTimelineView.getmStartCutTimestamp());
                } else if (mCurrentState == END_TIME) {
                    // The second press closes the span. The time bar is swapped for the cancel
                    // bar, and the unlock and backup bars appear with their buttons enabled.
                    mCurrentState = CANCEL_EXPORT;
                    mTimeLayout.setVisibility(View.GONE);
                    mCancelExportLayout.setVisibility(View.VISIBLE);
                    mCutBackupLayout.setVisibility(View.VISIBLE);
                    mCutUnlockLayout.setVisibility(View.VISIBLE);
                    mTimelineView.setCutState(2, false);
                    String startTimestamp, endTimestamp;
                    if (mTimelineView.getmStartCutSecond() < mTimelineView.getmEndCutSecond()) {
                        startTimestamp = mTimelineView.getmStartCutTimestamp();
                        endTimestamp = mTimelineView.getmEndCutTimestamp();
                    } else {

                        startTimestamp = mTimelineView.getmEndCutTimestamp();
                        endTimestamp = mTimelineView.getmStartCutTimestamp();
                    }
                    Log.v(TAG, "剪辑的开始时间:" + startTimestamp + ",结束时间:" + endTimestamp);
                    mCutUnlockBtn.setEnabled(true);
                    mCutBackupBtn.setEnabled(true);
                    mStartTimestampTextView.setText(startTimestamp);
                    mEndTimestampTextView.setText(endTimestamp);
                }
                break;
            case R.id.cancel_export_btn:
                // Resets everything the cut steps changed, from any state, so the next export
                // starts at VIDEO_EXPORT with placeholder times.
                mCancelExportLayout.setVisibility(View.GONE);
                mVideoExportLayout.setVisibility(View.VISIBLE);
                mPreLayout.setVisibility(View.GONE);
                mTimeLayout.setVisibility(View.GONE);
                mCurrentState = VIDEO_EXPORT;
                mCutBackupLayout.setVisibility(View.GONE);
                mCutUnlockLayout.setVisibility(View.GONE);
                mCutBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.icon_cut_startcut, 0, 0, 0);
                mCutBtn.setText(R.string.start_cut);
                //设置选择的时间线，黄色选择条显示为默认的状态
                mTimelineView.setCutState(3, false);
                //设置时间为开始剪辑时间00:00:00和结束剪辑时间00:00:00
                mCutUnlockBtn.setEnabled(false);
                mCutBackupBtn.setEnabled(false);
                mStartTimestampTextView.setText(R.string.start_timestamp);
                mEndTimestampTextView.setText(R.string.end_timestamp);
                break;
            case R.id.reduce_btn://缩小按钮
                mTimelineView.zoomOut();
                break;
            case R.id.plus_btn://放大按钮
                mTimelineView.zoomIn();
                break;
            case R.id.cut_back_btn://剪辑回放后退按钮
                if (null != mOnBackListener)
                    mOnBackListener.onBackListener();
                break;
            case R.id.cut_play_btn://剪辑回放播放按钮
                // Plays the checked channels from the timeline's current position to 23:59:59 of
                // the same day. The first checked channel is passed as the play channel, and an
                // empty selection only shows a toast.
                float backupProgress = HourXDial.mLastSecond;
                String dayTimestamp = mDate.replace("-", "");
                if (null != mOnPlayListener) {
                    //录像播放
                    String timeStamp = mTimelineView.getmCurrentTimestamp();
                    ChannelBar[] channelBars = mTimelineView.getmChannelBars();
                    List<Integer> chList = new ArrayList<>();
                    if (null != channelBars) {
                        for (int i = 0; i < channelBars.length; i++) {
                            if (channelBars[i].ismIsChecked()) {
                                chList.add(channelBars[i].getId());
                            }
                        }
                    }
                    if (chList.size() == 0) {
                        if (null != getActivity()) {
                            Toast.makeText(getActivity().getApplicationContext(), getActivity()
                                    .getResources().getString(R.string.please_selected_channel), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Times are sent as the dashless day followed by HHmmss. A current
                        // position of 08:30:15 becomes the day followed by 083015, and the end
                        // becomes the day followed by 235959.
                        mOnPlayListener.onPlayListener(channelList2Bit(chList), chList.get(0), dayTimestamp + timeStamp.replace(":", ""), dayTimestamp + "23:59:59".replace(":", ""));
                    }
                }
                break;
            case R.id.cut_backup_btn://剪辑回放播放>导出按钮
                // Exports the selected span. The span is put in order and the checked channels are
                // collected. Two checks run before the option dialog opens: at least one channel
                // must be checked, and verifyTimeValid must find some recording on those channels
                // inside the span, with the ends truncated to whole seconds.
                final String date = mDate.replace("-", "");
                float startCutSecond = mTimelineView.getmStartCutSecond();
                float endCutSecond = mTimelineView.getmEndCutSecond();
                String startCutTimestamp, endCutTimestamp;
                if (startCutSecond < endCutSecond) {
                    startCutTimestamp = mTimelineView.getmStartCutTimestamp();
                    endCutTimestamp = mTimelineView.getmEndCutTimestamp();
                } else {
                    startCutTimestamp = mTimelineView.getmEndCutTimestamp();
                    endCutTimestamp = mTimelineView.getmStartCutTimestamp();
                }
                final String startTimestamp = startCutTimestamp;
                final String endTimestamp = endCutTimestamp;
                ChannelBar[] channelBars = mTimelineView.getmChannelBars();
                final List<Integer> chList = new ArrayList<>();
                if (null != channelBars) {
                    for (int i = 0; i < channelBars.length; i++) {
                        if (channelBars[i].ismIsChecked()) {
                            chList.add(channelBars[i].getId());
                        }
                    }
                    // When there are no channel bars at all, the whole export branch is skipped
                    // without any toast.
                    if (chList.size() == 0) {
                        if (null != getActivity()) {
                            Toast.makeText(getActivity().getApplicationContext(), getActivity().getResources().getString(R.string.please_selected_channel),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else if (!verifyTimeValid(chList, (int) Math.min(startCutSecond,
                            endCutSecond), (int) Math.max(startCutSecond, endCutSecond))) {
                        if (null != getActivity()) {
                            Toast.makeText(getActivity().getApplicationContext(), getActivity().getResources().getString(R.string.no_video_data),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The dialog receives the channel mask, the day and the ordered times. Its
                        // OK callback decides where the data goes, and both OK and cancel stop the
                        // dialog's timer.
                        final FragmentExportOptionDialog dialog = FragmentExportOptionDialog.newInstance(channelList2Bit(chList), date, startTimestamp, endTimestamp, loginTse);

                        dialog.setOnOKListener(new FragmentExportOptionDialog.onOkListener() {
                            @Override
                            public void okListener(final ExportDataType result, long videoFileSize, long blackboxFileSize) {
                                // Saved so showNotification can later describe this export.
                                mExportDataType = result;
                                mVideoFileSize = videoFileSize;
                                mBlackboxFileSize = blackboxFileSize;

                                dialog.stopTimer();

                                // Constant.PlaybackStreamType values 0 to 3 map to SUB, MAIN,
                                // IMAGE and SUBANDMAIN, and any other value keeps SUB. This
                                // differs from getSTStreamType, which has no SUBANDMAIN case and
                                // defaults to MAIN.
                                STStreamType streamType = STStreamType.SUB;
                                switch (Constant.PlaybackStreamType) {
                                    case 0:
                                        streamType = STStreamType.SUB;
                                        break;
                                    case 1:
                                        streamType = STStreamType.MAIN;
                                        break;
                                    case 2:
                                        streamType = STStreamType.IMAGE;
                                        break;
                                    case 3:
                                        streamType = STStreamType.SUBANDMAIN;
                                        break;
                                }

                                //默认HDD
                                STNetDevDiskType storageType = STNetDevDiskType.HDD;
                                if (Constant.Playback_Storage_Type == 1) {
                                    storageType = STNetDevDiskType.SDCARD;
                                } else if (Constant.Playback_Storage_Type == 2) {
                                    storageType = STNetDevDiskType.PROTECT_STORAGE;
                                }

                                /**
                                 * 导出到手机的选项单独处理
                                 */
                                if (result != ExportDataType.VIDEO_H264_PHONE) {

                                    // Every type except VIDEO_H264_PHONE is exported by the view
                                    // model, with full timestamps formed as the day followed by
                                    // HHmmss. The phone option goes through the download manager
                                    // below instead.
                                    mViewModel.exportVideo(channelList2Bit(chList),
                                            streamType,
                                            date + startTimestamp.replace(":", ""),
                                            date + endTimestamp.replace(":", ""),
                                            result, storageType);
                                } else {
                                    /**
                                     * 判断时间是否超过15分钟
                                     */
                                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                                    // Phone downloads are limited to 15 minutes. 10:00:00 to
                                    // 10:16:00 is 960 seconds, which is over 900, so only a toast
                                    // is shown; a span of exactly 900 seconds is still allowed.
                                    try {
                                        Date startDate = formatter.parse(startTimestamp);
                                        Date endDate = formatter.parse(endTimestamp);
                                        int startTimeSecond = startDate.getHours() * 60 * 60 + startDate.getMinutes() * 60 + startDate.getSeconds();
                                        int endTimeSecond = endDate.getHours() * 60 * 60 + endDate.getMinutes() * 60 + endDate.getSeconds();

                                        if (endTimeSecond - startTimeSecond > 60 * 15) {
                                            Toast.makeText(getContext(), getString(R.string.export_to_phone_time_tip), Toast.LENGTH_SHORT).show();
                                        } else {
                                            // Passes the size reported by the dialog along with
                                            // the span. Download progress and finished paths then
                                            // arrive through the observers set up in onCreate.
                                            mViewModelDownloadToLocal.startDownload(videoFileSize, channelList2Bit(chList), date, startTimestamp, endTimestamp);
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }


                            }
                        });
                        dialog.setOnCancelListener(new FragmentExportOptionDialog.onCancelListener() {
                            @Override
                            public void cancelListener() {
                                dialog.stopTimer();
                            }
                        });
                        // Shown through the child fragment manager, so the dialog belongs to this
                        // fragment.
                        dialog.show(getChildFragmentManager(), TAG);
                    }
                }
                break;
            case R.id.start_time_layout:
                break;
            case R.id.cut_unlock_btn://剪辑回放播放>解锁按钮
                // Unlocks the selected span through mOnUnlockListener, with the same ordering,
                // channel and recording checks as export. Nothing happens when no listener is set.
                String unlockDate = mDate.replace("-", "");
                if (null != mOnUnlockListener) {

                    float unlockStartCutSecond = mTimelineView.getmStartCutSecond();
                    float unlockEndCutSecond = mTimelineView.getmEndCutSecond();

                    String unlockStartCutTimestamp, unlockEndCutTimestamp;
                    if (unlockStartCutSecond < unlockEndCutSecond) {
                        unlockStartCutTimestamp = mTimelineView.getmStartCutTimestamp();
                        unlockEndCutTimestamp = mTimelineView.getmEndCutTimestamp();
                    } else {
                        unlockStartCutTimestamp = mTimelineView.getmEndCutTimestamp();
                        unlockEndCutTimestamp = mTimelineView.getmStartCutTimestamp();
                    }

                    ChannelBar[] unlockChannelBars = mTimelineView.getmChannelBars();
                    List<Integer> unlockChList = new ArrayList<>();
                    if (null != unlockChannelBars) {
                        for (int i = 0; i < unlockChannelBars.length; i++) {
                            if (unlockChannelBars[i].ismIsChecked()) {
                                unlockChList.add(unlockChannelBars[i].getId());
                            }
                        }
                        Log.d(TAG, "chList:" + unlockChList + ",int=" + channelList2Bit(unlockChList));

                        if (unlockChList.size() == 0) {
                            if (null != getActivity()) {
                                Toast.makeText(getActivity().getApplicationContext(), getActivity().getResources().getString(R.string.please_selected_channel),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else if (!verifyTimeValid(unlockChList, (int) Math.min(unlockStartCutSecond,
                                unlockEndCutSecond), (int) Math.max(unlockStartCutSecond, unlockEndCutSecond))) {
                            if (null != getActivity()) {
                                Toast.makeText(getActivity().getApplicationContext(), getActivity().getResources().getString(R.string.no_video_data),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // getSTStreamType is read at click time, so the stream follows
                            // whatever Constant.PlaybackStreamType holds then.
                            mOnUnlockListener.onUnlockListener(channelList2Bit(unlockChList),
                                    getSTStreamType(), unlockDate + unlockStartCutTimestamp.replace(":", ""),
                                    unlockDate + unlockEndCutTimestamp.replace(":", ""));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    public void setmOnBackListener(OnBackListener mOnBackListener) {
        this.mOnBackListener = mOnBackListener;
    }

    /**
     * The play and back listeners are optional: their clicks check for null and do nothing when no
     * listener is set.
     */
    public void setmOnPlayListener(OnPlayListener mOnPlayListener) {
        this.mOnPlayListener = mOnPlayListener;
    }


    public void getTest() {
        Random random = new Random();
        int channelNum = mChannelList.size();
        for (int i = 0; i < channelNum; i++) {
            int start = random.nextInt(24);
            int end = random.nextInt(24);
            if (end < start) {
                int t = end;
                end = start;
                start = t;
            }
            Timestamp timestamp1 = new Timestamp(start * 60 * 60, end * 60 * 60, 0);

            start = random.nextInt(24);
            end = random.nextInt(24);
            if (end < start) {
                int t = end;
                end = start;
                start = t;
            }
            Timestamp timestamp2 = new Timestamp(start * 60 * 60, end * 60 * 60, 1);
        }
    }

    /**
     * Maps Constant.PlaybackStreamType 0, 1 and 2 to SUB, MAIN and IMAGE. Any other value,
     * including 3, gives MAIN.
     */
    private STStreamType getSTStreamType() {
        STStreamType streamType = STStreamType.MAIN;
        if (Constant.PlaybackStreamType == 0) {
            streamType = STStreamType.SUB;
        } else if (Constant.PlaybackStreamType == 1) {
            streamType = STStreamType.MAIN;
        } else if (Constant.PlaybackStreamType == 2) {
            streamType = STStreamType.IMAGE;
        }
        return streamType;
    }

    /**
     * bringToFront raises the spinner above its sibling timeline views while the day's list loads.
     */
    public void load() {
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.bringToFront();
    }

    public void unLoad() {
        mLoadingView.setVisibility(View.GONE);
    }

    public void setmOnUnlockListener(OnUnlockListener mOnUnlockListener) {
        this.mOnUnlockListener = mOnUnlockListener;
    }

    public interface OnBackListener {

        void onBackListener();
    }

    /**
     * startTime and endTime are 14-digit strings made of the day plus HHmmss. playChannel is the
     * first checked channel, or the double-tapped one.
     */
    public interface OnPlayListener {

        void onPlayListener(long channelBit, int playChannel, String startTime, String endTime);
    }

    /**
     * Times use the same 14-digit form as playback, and streamType comes from getSTStreamType.
     */
    public interface OnUnlockListener {

        void onUnlockListener(long channelBit, STStreamType streamType, String startTime, String endTime);
    }

    /**
     * Receives the export, back and time layouts so the host can switch them when an export
     * begins.
     */
    public interface OnBackupRecordListener {

        void onBackupRecord(LinearLayout exportLayout, LinearLayout preLayout, LinearLayout timeLayout);
    }

    /**
     * 返回被选择的通道集合变成一个long型
     *
     * @return 返回被选择的通道集合
     */
    private long channelList2Bit(List<Integer> chList) {
        // Each channel number sets bit 2^ch, so [0, 2] gives 1 | 4 = 5. Channel 31 marks all
        // channels: it is skipped in the loop, and afterwards every bit of the long is set, giving
        // -1.
        Log.d(TAG, "channelList2Bit(" + chList + ")");
        long chBit = 0;
        boolean isAllCh = false;
        for (int i = 0; i < chList.size(); i++) {
            int ch = chList.get(i);
            if (ch == 31) {
                isAllCh = true;
                continue;
            }
            chBit |= (int) Math.pow(2, ch);
            Log.d(TAG, "or=" + chBit);
        }
        if (isAllCh) {
            chBit |= 0xFFFFFFFFFFFFFFFFL;
        }

        return chBit;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy()");
        super.onDestroy();
        HourXDial.resotreLastSecond();
    }


    /**
     * 验证该时间段有没有录像
     *
     * @param selecedChannelList
     * @param firstTimeSecond    开始时间点
     * @param lastTimeSecond     结束时间点
     * @return
     */
    private boolean verifyTimeValid(List<Integer> selecedChannelList, int firstTimeSecond, int lastTimeSecond) {
        // Returns true as soon as any checked channel has a recorded span overlapping [first,
        // last] by more than zero seconds. The overlap runs from the later start to the earlier
        // end: 3600–7200 against 7000–8000 gives 7000 to 7200, which is 200 and counts. Spans that
        // only touch, such as 3600–7200 against 7200–8000, give 0 and do not count. Channels
        // missing from mTimestampMap are skipped.
        Log.d(TAG, "verifyTimeValid(" + selecedChannelList + "," + firstTimeSecond + "," + lastTimeSecond + ")");
        if (selecedChannelList == null) {
            return false;
        }

        for (int i = 0; i < selecedChannelList.size(); i++) {
            int channelIndex = selecedChannelList.get(i);
            List<Timestamp> timestamps = mTimestampMap.get(channelIndex);
            if (timestamps == null) {
                continue;
            }
            for (int j = 0; j < timestamps.size(); j++) {
                Timestamp timeStamp = timestamps.get(j);
                int start = Math.max(timeStamp.getStart(), firstTimeSecond);
                int end = Math.min(timeStamp.getEnd(), lastTimeSecond);
                if (end - start > 0) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * The listener is only stored here. It reaches the channel bars when onPostExecute passes it
     * to setmChannelNums, so it must be set before the day's list finishes loading.
     */
    public void setOnTimelineCheckBoxChangedLisenter(ChannelBar.OnChannelBarCheckBoxChangedLisenter mOnTimelineCheckBoxChangedLisenter) {
        this.mOnChannelBarCheckBoxChangedLisenter = mOnTimelineCheckBoxChangedLisenter;
    }

    @Override
    public void onDoubleTapOfChannelBar(int channel, boolean isChecked) {
        Log.d(TAG, "onDoubleTapOfChannelBar(" + channel + ")");
        if (!isChecked) {
            Toast.makeText(getActivity().getApplicationContext(), R.string.unSelected, Toast.LENGTH_SHORT).show();
            return;
        }
        String dayTimestamp = mDate.replace("-", "");
        if (null != mOnPlayListener) {
            //录像播放
            String timeStamp = mTimelineView.getmCurrentTimestamp();
            ChannelBar[] channelBars = mTimelineView.getmChannelBars();
            List<Integer> chList = new ArrayList<>();
            if (null != channelBars) {
                for (int i = 0; i < channelBars.length; i++) {
                    if (channelBars[i].ismIsChecked()) {
                        chList.add(channelBars[i].getId());
                    }
                }
            }
            if (chList.size() == 0) {
                if (null != getActivity()) {
                    Toast.makeText(getActivity().getApplicationContext(), getActivity()
                            .getResources().getString(R.string.please_selected_channel), Toast.LENGTH_SHORT).show();
                }
            } else {
                mOnPlayListener.onPlayListener(channelList2Bit(chList), channel, dayTimestamp + timeStamp.replace(":", ""), dayTimestamp + "23:59:59".replace(":", ""));
            }
        }
    }

    @Override
    public void onLongPressListener(int hour, int minute, int second, final int cutState) {
        // A long press opens a time picker at the pressed time. cutState 1 moves the cut start and
        // cutState 2 moves the cut end; any other value ignores the chosen seconds. After an end
        // change both labels are refilled in order, while a start change updates only the start
        // label.
        FragmentTimestampDialog fragmentTimestampDialog = FragmentTimestampDialog.newInstance(hour, minute, second);
        fragmentTimestampDialog.setOnOKListener(new FragmentTimestampDialog.onOkListener() {
            @Override
            public void okListener(int seconds) {
                if (cutState == 1) {
                    //timelineView set cut start second
                    if (null != mTimelineView) {
                        mTimelineView.setmStartCutSecond(seconds);
                        mTimelineView.postInvalidate();
                    }
                    mStartTimestampTextView.setText(mTimelineView.getmStartCutTimestamp());
                } else if (cutState == 2) {
                    //timelineView set cut end second
                    if (null != mTimelineView) {
                        mTimelineView.setmEndCutSecond(seconds);
                        mTimelineView.postInvalidate();
                    }
                    String startTimestamp, endTimestamp;
                    if (mTimelineView.getmStartCutSecond() < mTimelineView.getmEndCutSecond()) {
                        startTimestamp = mTimelineView.getmStartCutTimestamp();
                        endTimestamp = mTimelineView.getmEndCutTimestamp();
                    } else {

                        startTimestamp = mTimelineView.getmEndCutTimestamp();
                        endTimestamp = mTimelineView.getmStartCutTimestamp();
                    }
                    mStartTimestampTextView.setText(startTimestamp);
                    mEndTimestampTextView.setText(endTimestamp);
                }
            }
        });
        fragmentTimestampDialog.setOnCancelListener(new FragmentTimestampDialog.onCancelListener() {
            @Override
            public void cancelListener() {
            }
        });
        fragmentTimestampDialog.show(getChildFragmentManager(), TAG);
    }

    public void showExportProgressDialog() {
        // A new dialog is created each time. Cancelling it stops all three export routes (view
        // model export, device backup through mPlayBack, and phone download), whichever one is
        // running.
        mFragmentExportProgressDialog = FragmentExportProgressDialog.newInstance();
        mFragmentExportProgressDialog.setOnCancelListener(() -> {
            mViewModel.cancelExport();
            mPlayBack.cancelBackup();
            mViewModelDownloadToLocal.cancelDownload();
        });
        mFragmentExportProgressDialog.setmFragmentTimeLine(this);
        mFragmentExportProgressDialog.show(getChildFragmentManager(), TAG);
    }

    public void setHasBackupTask(boolean hasBackupTask) {
    }

    public void showNotification(int id, DownloadType downloadType) {
        if (getActivity() != null) {
            // Passes the export type and sizes saved by the last OK in the export option dialog.
            // With no attached activity, no notification is created.
            NotificationManager manager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            Log.e("showNotification", "mVideoFileSize is " + mVideoFileSize + ",mBlackboxFileSize is " + mBlackboxFileSize);
            NotifyManager.createNofity(manager, id, id, getActivity().getApplicationContext(), this,
                    mExportDataType, mVideoFileSize, mBlackboxFileSize, downloadType);
        }
    }

    /**
     * Sets each channel bar checked exactly when its id is in checkedList. Nothing changes if
     * checkedList holds more ids than there are bars. The loop also stops at the first null bar,
     * leaving the later bars as they were.
     */
    public void updateChannelBarsCheckStatus(Set<Integer> checkedList) {
        ChannelBar[] channelBars = mTimelineView.getmChannelBars();
        if (channelBars.length < checkedList.size()) {
            return;
        }
        for (int i = 0; i < channelBars.length; i++) {
            if (channelBars[i] == null) {
                return;
            }
            if (checkedList.contains(channelBars[i].getId())) {
                channelBars[i].setChecked(true);
            } else {
                channelBars[i].setChecked(false);
            }
        }
    }


    /**
     * 下载到手机路径的栈
     */
    private final java.util.Stack<String> finishedDownloadPathStack = new Stack<>();

    public void exportBlackbox(ShowPanel showPanel, int ch) {

    }
}
