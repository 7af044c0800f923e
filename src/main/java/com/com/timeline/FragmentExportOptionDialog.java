/*
 * Shows a dialog where the user picks how a recorded time range on a set of channels is exported,
 * shows the size of that export, and polls the device's storage for a drive. newInstance packs the
 * range into arguments. onCreate reads them back and starts a ten-second timer whose task runs
 * QueryUSBStateAsyncTask. onCreateDialog builds the view and runs a first QueryFileSzieAsyncTask
 * for the seeded data type, and each later selection in onCheckedChanged records a new
 * ExportDataType and reruns that query. OK hands the type and both queried sizes to the registered
 * onOkListener, and onDestroy cancels the size task and stops the timer.
 */
package com.com.timeline;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dx.mdvr.direct.R;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.common.STEnumType.STStreamType;
import com.symetia.ibase.IGeneral;
import com.symetia.ibase.IPlayBack;
import com.symetia.ibase.entity.ExportDataType;
import com.symetia.ibase.entity.StorageInfoEntity;
import com.symetia.netdevice.devtype.STNetDevDiskType;
import com.symetia.sdk2.biz.GeneralImpl;
import com.symetia.sdk2.biz.PlayBackImpl;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.versions.VersionManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Timer;
import java.util.TimerTask;

public class FragmentExportOptionDialog extends DialogFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private final static String TAG = FragmentExportOptionDialog.class.getSimpleName();

    /**
     * Unit suffixes appended by both converToG overloads; sizes are scaled by powers of 1000, not
     * 1024.
     */
    private final static String STORAGE_B = "B";
    private final static String STORAGE_KB = "KB";
    private final static String STORAGE_MB = "MB";
    private final static String STORAGE_GB = "GB";
    private final static String STORAGE_TB = "TB";
    private final static boolean EXIST = true;
    private final static boolean NO_EXIST = false;

    /**
     * When true, lifecycle methods and the empty-parameter case of the size query write debug
     * logs.
     */
    private final static boolean DEBUG = true;

    /**
     * Server type handed in through newInstance under LOGIN_TSE and restored in onCreate.
     */
    private int loginTse = 0;//登录的服务器类型;

    /**
     * Argument keys; newInstance writes and onCreate reads them, so both sides must use the same
     * constant.
     */
    private static final String START_TIME = "starttime";
    private static final String END_TIME = "endtime";
    private static final String CHANNEL_BIT = "channelBit";
    private static final String DATE = "date";
    private static final String STORAGE_TYPE = "storage";
    private static final String STREAM_TYPE = "streamType";
    private static final String LOGIN_TSE = "tse";

    /**
     * Current export format: starts as VIDEO_POOL, may be overwritten in onCreateDialog from the
     * buttons' initial checked states, and afterwards by onCheckedChanged.
     */
    private ExportDataType mDataType = ExportDataType.VIDEO_POOL; //默认是视频池
    /**
     * The size query strips colons from these times and appends each to mDate to form the range
     * strings.
     */
    private String mStartTime;
    private String mEndTime;
    private String mDate;

    private TextView mStartTimeTextView;
    private TextView mEndTimeTextView;
    private TextView mFileSizeTextView;
    private TextView mUSBStateTextView;//usb 状态
    private Button mOkBtn;
    private Button mCancelBtn;

    private ProgressBar mQueryFileSizeProgressBar;
    /**
     * Latest size query; replaced on each selection change and cancelled in onDestroy.
     */
    private QueryFileSzieAsyncTask mQueryFileSzieAsyncTask;
    /**
     * Storage poll task, created on the timer thread and cancelled by selection changes and
     * stopTimer; each of those accesses synchronizes on the dialog instance.
     */
    private QueryUSBStateAsyncTask mQueryUsbStateAsyncTask;

    private onOkListener mOnOKListener;
    private onCancelListener mOnCancelListener;

    /**
     * Channel selection value passed unchanged to both SDK size queries.
     */
    private long mChannelBit;
    private RadioButton mPoolDataBtn;
    private RadioButton mAviDataBtn;
    private RadioGroup mDataGroup;

    /**
     * SDK facades fetched once in the constructor; mGeneralImpl serves the storage poll and
     * mPlayBackImpl the size queries.
     */
    private IGeneral mGeneralImpl;
    private IPlayBack mPlayBackImpl;

    /**
     * Non-null while polling; the timer task checks it under the lock, so a tick that fires after
     * stopTimer does nothing.
     */
    private Timer mTimer;
    /**
     * Set by each storage poll result; true when a type-1 storage entry reports a non-zero status.
     */
    private boolean mUsbStatus = false;///usb 状态

    /**
     * Sizes from the latest query, written on the background thread; OK refuses to proceed while
     * mVideoFileSize is 0, and mBlackboxFileSize is 0 for any type but VIDEO_POOL.
     */
    private long mVideoFileSize;
    private long mBlackboxFileSize;

    private RadioButton mMP4ToMdvrBtn;//导出mp4至盒子;
    private RadioButton mMP4ToPhoneBtn;//导出mp4-h264至本地;

    /**
     * Result of the latest storage query, written in doInBackground and read in onPostExecute.
     */
    private StorageInfoEntity mStorageInfoEntity;

    private View mLoadingView;

    /**
     * Fragments need a public no-argument constructor, so only the SDK instances are set here and
     * the data to show arrives through arguments.
     */
    public FragmentExportOptionDialog() {
        mGeneralImpl = GeneralImpl.getInstance(0);//通用SDK
        mPlayBackImpl = PlayBackImpl.getInstance();//回放SDK实现
    }

    /**
     * Stores range, channels, date and server type in the argument bundle so they survive the
     * fragment being recreated; callers use this instead of the constructor.
     */
    public static FragmentExportOptionDialog newInstance(long channelBit, String date, String startTime, String endTime, int tse) {
        FragmentExportOptionDialog dialog = new FragmentExportOptionDialog();
        Bundle bundle = new Bundle();
        bundle.putString(START_TIME, startTime);
        bundle.putString(END_TIME, endTime);
        bundle.putLong(CHANNEL_BIT, channelBit);
        bundle.putString(DATE, date);
        bundle.putInt(LOGIN_TSE, tse);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (DEBUG) {
            Log.d(TAG, "onCreate()");
        }
        super.onCreate(savedInstanceState);
        // If no arguments were set, the fields keep their defaults.
        if (getArguments() != null) {
            mStartTime = getArguments().getString(START_TIME);
            mEndTime = getArguments().getString(END_TIME);
            mChannelBit = getArguments().getLong(CHANNEL_BIT);
            mDate = getArguments().getString(DATE);
            loginTse = getArguments().getInt(LOGIN_TSE);
        }
        // Polling starts before the dialog's views exist; the poll's onPostExecute returns early
        // while mUSBStateTextView is still null.
        startTimer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (DEBUG) {
            Log.d(TAG, "onCreateView()");
        }
        // The content comes from onCreateDialog, so the default implementation is kept.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (DEBUG) {
            Log.d(TAG, "onCreateDialog()");
        }

        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        View view = getActivity().getLayoutInflater().inflate(R.layout.export_option_dialog, null);

        mOkBtn = (Button) view.findViewById(R.id.timestamp_btn_ok);
        mOkBtn.setOnClickListener(this);
        mCancelBtn = (Button) view.findViewById(R.id.timestamp_btn_cancel);
        mCancelBtn.setOnClickListener(this);
        mStartTimeTextView = (TextView) view.findViewById(R.id.start_time_textview);
        mStartTimeTextView.setText(mStartTime);
        mEndTimeTextView = (TextView) view.findViewById(R.id.end_time_textview);
        mEndTimeTextView.setText(mEndTime);
        mFileSizeTextView = (TextView) view.findViewById(R.id.file_size_textview);
        // Only the capacity row is hidden; the size query still runs, because the OK check depends
        // on mVideoFileSize.
        if (!VersionManager.playback_showExportCapacity) {
            view.findViewById(R.id.layout_export_capacity).setVisibility(View.GONE);
        }
        mQueryFileSizeProgressBar = (ProgressBar) view.findViewById(R.id.query_file_size_progressbar);
        mPoolDataBtn = (RadioButton) view.findViewById(R.id.pool_data_btn);
        mAviDataBtn = (RadioButton) view.findViewById(R.id.avi_data_btn);
        mAviDataBtn.setOnCheckedChangeListener(this);

        mMP4ToMdvrBtn = (RadioButton) view.findViewById(R.id.mp4_mdvr_btn);
        mMP4ToMdvrBtn.setOnCheckedChangeListener(this);

        mMP4ToPhoneBtn = (RadioButton) view.findViewById(R.id.h264_phone_btn);
        mMP4ToPhoneBtn.setOnCheckedChangeListener(this);
        // The layout's initial checked states seed mDataType; the pool check runs last, so if
        // several are checked VIDEO_POOL wins, then VIDEO_AVI, then VIDEO_MP4.
        if(mMP4ToMdvrBtn.isChecked()) {
            mDataType = ExportDataType.VIDEO_MP4;
        }

        // Newer platform versions always hide AVI and show MP4-to-device only if its flag is on;
        // older ones gate AVI and MP4 on their own flags.
        if (GlobalDataUtils.getInstance().getLoginResult().isNewPlayformVersion()) {
            mMP4ToMdvrBtn.setVisibility(View.VISIBLE);
            mAviDataBtn.setVisibility(View.GONE);
            if(!VersionManager.playback_EXPORT_MP4_IN_PLATFORM_N9M2){
                mMP4ToMdvrBtn.setVisibility(View.GONE);
            }
        } else {
            mAviDataBtn.setVisibility(View.VISIBLE);
            mMP4ToMdvrBtn.setVisibility(View.VISIBLE);
            if(!VersionManager.playback_showExportAVI){
                mAviDataBtn.setVisibility(View.GONE);
            }
            if(!VersionManager.playback_EXPORT_MP4_IN_PLATFORM_N9M1_0){
                mMP4ToMdvrBtn.setVisibility(View.GONE);
            }
        }
        // When this flag is on it overrides the choices above and forces both MP4 options visible.
        if (VersionManager.playback_showExportMP4ToPhoneLocal) {
            view.findViewById(R.id.layout_export_to_phone).setVisibility(View.VISIBLE);
            view.findViewById(R.id.text_export_to_flash_title).setVisibility(View.VISIBLE);
            mMP4ToMdvrBtn.setVisibility(View.VISIBLE);
            mMP4ToPhoneBtn.setVisibility(View.VISIBLE);
        }

        if(mAviDataBtn.isChecked()) {
            mDataType = ExportDataType.VIDEO_AVI;
        }


        if(mPoolDataBtn.isChecked()) {
            mDataType = ExportDataType.VIDEO_POOL;
        }

        mPoolDataBtn = (RadioButton) view.findViewById(R.id.pool_data_btn);
        mPoolDataBtn.setOnCheckedChangeListener(this);
        // mDataGroup is the root searched by setSingleChecked and enableOrDisableRadiobutton, so
        // every option button must sit somewhere inside it.
        mDataGroup = (RadioGroup) view.findViewById(R.id.data_group);
        mUSBStateTextView = (TextView) view.findViewById(R.id.usb_state);
        // The tag holds the last drive state drawn, starting false; the poll redraws only when its
        // result differs from the tag.
        mUSBStateTextView.setTag(mUsbStatus);
        mLoadingView=view.findViewById(R.id.loading_layout);
        dialog.setContentView(view);

        // Window is half the display width and two thirds of its height; on a 1920x1080 display
        // that gives 960x720.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        int width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        int height = dialogWindow.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = width / 2;//定义宽度
        lp.height = height * 2 / 3;//定义高度
        dialogWindow.setAttributes(lp);

        // First size query, for the type seeded above, run on BaseBiz's multi-task executor.
        mQueryFileSzieAsyncTask = new QueryFileSzieAsyncTask();
        mQueryFileSzieAsyncTask.executeOnExecutor(BaseBiz.getMultiExe(), mDataType);


        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.timestamp_btn_ok:
                // Zero means no video was found; the button is disabled while a query runs, but a
                // zero result re-enables it, so this check blocks it here.
                if(mVideoFileSize==0){
                    Toast.makeText(getContext().getApplicationContext(), getString(R.string.video_size_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                if(mMP4ToPhoneBtn.isChecked()){
                    dismiss();
                }
                // Unless the phone option is checked, the dialog stays open when no OK listener is
                // registered.
                if (mOnOKListener != null) {
                    mOnOKListener.okListener(mDataType, mVideoFileSize, mBlackboxFileSize);
                    dismiss();
                }
                break;
            case R.id.timestamp_btn_cancel:
                // Cancel closes the dialog only when a cancel listener is set.
                if (mOnCancelListener != null) {
                    mOnCancelListener.cancelListener();
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (DEBUG) {
            Log.d(TAG, "onDestroy()");
        }
        super.onDestroy();
        // A cancelled AsyncTask skips onPostExecute, so the finished query no longer touches views
        // after destruction.
        if (mQueryFileSzieAsyncTask != null) {
            mQueryFileSzieAsyncTask.cancel(true);
            mQueryFileSzieAsyncTask = null;
        }
        stopTimer();
    }

    public void setOnOKListener(onOkListener listener) {
        mOnOKListener = listener;
    }

    public void setOnCancelListener(onCancelListener listener) {
        mOnCancelListener = listener;
    }

    public interface onOkListener {
        public void okListener(ExportDataType dataType, long videoFileSize, long blackboxFileSize);
    }

    public interface onCancelListener {
        public void cancelListener();
    }

    /**
     * Recurses through nested groups so buttons inside sub-layouts are reached; leaves that are
     * not RadioButtons are left alone. Used to freeze the choice while a size query runs.
     */
    private void enableOrDisableRadiobutton(ViewGroup views, boolean enable) {
        for (int i = 0; i < views.getChildCount(); i++) {
            View view = views.getChildAt(i);
            if (view instanceof ViewGroup) {
                enableOrDisableRadiobutton((ViewGroup) view, enable);
            } else if (view instanceof RadioButton) {
                view.setEnabled(enable);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ignores the unchecking half of a switch, so each selection is handled once.
        if (!isChecked) {
            return;
        }
        int id = buttonView.getId();
        // RadioGroup enforces exclusivity only among direct children, so setSingleChecked walks
        // nested layouts and unchecks every other button; each of those unchecks re-enters here
        // with isChecked false and returns at once.
        setSingleChecked(mDataGroup, id);
        if (id == R.id.avi_data_btn) {
            mDataType = ExportDataType.VIDEO_AVI;
        } else if (id == R.id.pool_data_btn) {
            mDataType = ExportDataType.VIDEO_POOL;
        } else if (id == R.id.mp4_mdvr_btn) {
            mDataType = ExportDataType.VIDEO_MP4;
        } else if (id == R.id.h264_phone_btn) {
            mDataType = ExportDataType.VIDEO_H264_PHONE;
        }
        // A pending storage poll is cancelled; the timer starts a new one on its next tick.
        synchronized (this) {
            if (mQueryUsbStateAsyncTask != null) {
                mQueryUsbStateAsyncTask.cancel(true);
                mQueryUsbStateAsyncTask = null;
            }
        }

        // The new task's onPreExecute runs right away and disables the radio buttons until its
        // result arrives, so no second selection can start another query meanwhile.
        mQueryFileSzieAsyncTask = new QueryFileSzieAsyncTask();
        mQueryFileSzieAsyncTask.executeOnExecutor(BaseBiz.getMultiExe(), mDataType);
    }

    /**
     * 单选方式
     */
    private void setSingleChecked(ViewGroup viewGroup, int checked) {
        // Any Checkable leaf is cast to RadioButton, so the group must hold no other checkable
        // views. Example: checking mp4_mdvr_btn leaves it checked and unchecks the pool, AVI and
        // phone buttons.
        int count = viewGroup.getChildCount();
        View child;
        for (int i = 0; i < count; i++) {
            child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                setSingleChecked((ViewGroup) child, checked);
            } else if (child instanceof Checkable) {
                if (child.getId() != checked) {
                    ((RadioButton) child).setChecked(false);
                }
            }
        }
    }

    /**
     * First poll runs immediately, then every 10 seconds on the Timer's own thread; each tick
     * cancels a still-running poll before starting a fresh one.
     */
    public void startTimer() {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                synchronized (FragmentExportOptionDialog.this) {
                    if (mTimer == null) {
                        return;
                    }
                    if (mQueryUsbStateAsyncTask != null) {
                        mQueryUsbStateAsyncTask.cancel(true);
                        mQueryUsbStateAsyncTask = null;
                    }
                    mQueryUsbStateAsyncTask = new QueryUSBStateAsyncTask();
                    mQueryUsbStateAsyncTask.executeOnExecutor(BaseBiz.getMultiExe());
                }
            }

        }, 0, 10 * 1000);
    }

    /**
     * Both fields are nulled under the lock, so a repeated call does nothing further and a tick
     * already waiting for the lock returns early.
     */
    public void stopTimer() {
        synchronized (this) {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            if (mQueryUsbStateAsyncTask != null) {
                mQueryUsbStateAsyncTask.cancel(true);
                mQueryUsbStateAsyncTask = null;
            }
        }
    }

    /**
     * Computes the export size for one ExportDataType; onPreExecute and onPostExecute lock and
     * unlock the dialog on the main thread around the background query.
     */
    private class QueryFileSzieAsyncTask extends AsyncTask<ExportDataType, Void, Long> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mFileSizeTextView.setVisibility(View.GONE);
            mQueryFileSizeProgressBar.setVisibility(View.VISIBLE);
            mOkBtn.setEnabled(false);
            enableOrDisableRadiobutton(mDataGroup, false);
            showLoadingView();

        }

        @Override
        protected void onPostExecute(Long aLong) {
            super.onPostExecute(aLong);
            mFileSizeTextView.setVisibility(View.VISIBLE);
            mQueryFileSizeProgressBar.setVisibility(View.GONE);
            mOkBtn.setEnabled(true);
            mFileSizeTextView.setText(converToG(aLong));
            enableOrDisableRadiobutton(mDataGroup, true);
            hideLoadingView();
        }

        @Override
        protected Long doInBackground(ExportDataType... params) {
            if (params.length == 0) {
                if (DEBUG) {
                    Log.d(TAG, "query record file size,params = 0");
                }
                return 0l;
            }

            ExportDataType type = params[0];
            // Default disk is SDCARD; Playback_Storage_Type 0 selects HDD and 2 selects
            // PROTECT_STORAGE, and any other value keeps SDCARD.
            STNetDevDiskType diskType = STNetDevDiskType.SDCARD;
            if (Constant.Playback_Storage_Type == 0) {
                diskType = STNetDevDiskType.HDD;
            } else if (2 == Constant.Playback_Storage_Type) {
                diskType = STNetDevDiskType.PROTECT_STORAGE;
            }

            // A PlaybackStreamType value matching none of the three streams keeps MAIN.
            STStreamType streamType = STStreamType.MAIN;
            if (Constant.PlaybackStreamType == STStreamType.SUB.getValue()) {
                streamType = STStreamType.SUB;
            } else if (Constant.PlaybackStreamType == STStreamType.IMAGE.getValue()) {
                streamType = STStreamType.IMAGE;
            } else if (Constant.PlaybackStreamType == STStreamType.MAIN.getValue()) {
                streamType = STStreamType.MAIN;
            }

            // The pool export also queries black-box data and sums both sizes; other types use
            // video only. Example: video 1,200,000 plus black box 300,000 returns 1,500,000, shown
            // as 1.5MB. Times "08:30:00" and "09:00:00" become mDate+"083000" and mDate+"090000".
            if (type == ExportDataType.VIDEO_POOL) {
                mVideoFileSize = mPlayBackImpl.queryVideoFileSize(streamType
                        , mDate + mStartTime.replace(":", ""), mDate + mEndTime.replace(":", ""), mChannelBit, diskType);

                mBlackboxFileSize = mPlayBackImpl.queryBlackBoxFileSize(streamType
                        , mDate + mStartTime.replace(":", ""), mDate + mEndTime.replace(":", ""), mChannelBit, diskType);

                return mVideoFileSize + mBlackboxFileSize;
            } else {
                mVideoFileSize = mPlayBackImpl.queryVideoFileSize(streamType
                        , mDate + mStartTime.replace(":", ""), mDate + mEndTime.replace(":", ""), mChannelBit, diskType);
                mBlackboxFileSize = 0;
                return mVideoFileSize;
            }
        }
    }

    /**
     * Fetches storage info off the main thread, then redraws the drive label only when presence
     * has changed.
     */
    private class QueryUSBStateAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            double totalSize = 0;
            double lastSize = 0;
            int unit = 0;
            mUsbStatus = false;
            // Scans entries of type 1 and stops at the first with a non-zero status, so the sizes
            // and unit shown come from that entry; the arrays must hold at least count items.
            if (mStorageInfoEntity != null) {
                int count = mStorageInfoEntity.getStrorageCount();
                int[] types = mStorageInfoEntity.getStorageType();
                int[] status = mStorageInfoEntity.getStorageStatus();
                double[] totalSizeAry = mStorageInfoEntity.getStorageTotalSize();
                double[] lastSizeAry = mStorageInfoEntity.getStorageLastSize();
                int[] unitArray = mStorageInfoEntity.getStorageUnit();
                int[] portArray = mStorageInfoEntity.getStoragePosition();
                mUsbStatus = false;
                for (int i = 0; i < count; i++) {
                    if (types[i] == 1) {
                        int state = status[i];
                        totalSize = totalSizeAry[i];
                        lastSize = lastSizeAry[i];
                        unit = unitArray[i];
                        if (state != 0) {
                            mUsbStatus = true;
                            break;
                        }
                    }
                }
            }

            // The poll can finish before the views exist or after the fragment detaches; both
            // cases skip drawing but keep mUsbStatus.
            if (getActivity() == null || mUSBStateTextView == null) {
                return;
            }
            if (mUsbStatus) {
                // Tag already matches the new state, so the label is left as is.
                if ((Boolean) mUSBStateTextView.getTag()) {
                    return;
                }
                mUSBStateTextView.setTextColor(getActivity().getResources().getColor(R.color.text_half_transparent));
                // Shows total and lastSize formatted with the entry's unit; for example, unit 2
                // with 500000 and 120000 gives "500.0GB/120.0GB".
                mUSBStateTextView.setText(converToG(totalSize, unit) + "/" + converToG(lastSize, unit));
                mUSBStateTextView.setTag(true);

            } else {
                if (!mUsbStatus) {
                    if (!(Boolean) mUSBStateTextView.getTag()) {
                        return;
                    }
                    mUSBStateTextView.setTextColor(getActivity().getResources().getColor(R.color.usb_no_exist_color));
                    mUSBStateTextView.setText(getActivity().getText(R.string.not_exist));
                    mUSBStateTextView.setTag(false);

                }
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            mStorageInfoEntity = mGeneralImpl.queryStorageInfo();
            return null;
        }
    }

    /**
     * Picks the largest decimal unit that keeps the value below 1000 and rounds half-up to one
     * decimal: 1,536,000 becomes 1.536 MB, shown as 1.5MB. At 1e15 or above, the raw value is
     * printed with a B suffix.
     */
    private String converToG(double size) {
        if (size < 1000.0) {
            return new BigDecimal(size).setScale(1, RoundingMode.HALF_UP).doubleValue() + STORAGE_B;
        }

        if (size < 1000.0 * 1000) {
            return new BigDecimal(size / 1000.0).setScale(1, RoundingMode.HALF_UP).doubleValue() + STORAGE_KB;
        }

        if (size < 1000.0 * 1000 * 1000) {
            return new BigDecimal(size / 1000.0 / 1000.0).setScale(1, RoundingMode.HALF_UP).doubleValue() + STORAGE_MB;
        }

        if (size < 1000.0 * 1000 * 1000 * 1000) {
            return new BigDecimal(size / 1000.0 / 1000.0 / 1000.0).setScale(1, RoundingMode.HALF_UP).doubleValue() + STORAGE_GB;
        }

        if (size < 1000.0 * 1000 * 1000 * 1000 * 1000) {
            return new BigDecimal(size / 1000.0 / 1000.0 / 1000.0 / 1000.0).setScale(1, RoundingMode.HALF_UP).doubleValue() + STORAGE_TB;
        }

        return size + STORAGE_B;
    }


    /**
     * 容量显示转换
     */
    private String converToG(double size, int unit) {
        // Scales size toward GB by unit: 0 divides by 1000^3, 1 by 1000^2, 2 by 1000, 3 keeps it;
        // 4 keeps it but labels TB, and other units print the raw value with B. Example: unit 1
        // with 2,500,000 gives 2.5GB.
        String result = "";
        if (unit == 0) {
            result = new BigDecimal(size / 1000.0 / 1000.0 / 1000.0).setScale(1, RoundingMode.HALF_UP).doubleValue() + STORAGE_GB;
        } else if (unit == 1) {
            result = new BigDecimal(size / 1000.0 / 1000.0).setScale(1, RoundingMode.HALF_UP).doubleValue() + STORAGE_GB;
        } else if (unit == 2) {
            result = new BigDecimal(size / 1000.0).setScale(1, RoundingMode.HALF_UP).doubleValue() + STORAGE_GB;
        } else if (unit == 3) {
            result = new BigDecimal(size).setScale(1, RoundingMode.HALF_UP).doubleValue() + STORAGE_GB;
        } else if (unit == 4) {
            result = new BigDecimal(size).setScale(1, RoundingMode.HALF_UP).doubleValue() + STORAGE_TB;
        } else {
            result = size + STORAGE_B;
        }
        return result;
    }

    /**
     * The null check covers calls made before onCreateDialog has assigned the view.
     */
    public void showLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

}
