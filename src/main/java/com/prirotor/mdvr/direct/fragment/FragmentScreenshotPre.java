/*
 * Runs a snapshot page on top of the shared preview fragment. It captures the selected channel or
 * the channels on the current page, reports the outcome, and lets the user keep either the new
 * snapshots or the older ones. A capture click passes through a storage-permission check.
 * permissionAccess then clears the shared snapshot map, runs the capture on an IO thread and
 * delivers the result on the main thread to afterGetCaptureResult. That method shows a toast and
 * posts the end of loading; if older snapshot files exist for the channels just captured, it shows
 * a dialog whose OK deletes those older files and whose Cancel deletes the new ones.
 */
package com.prirotor.mdvr.direct.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.entity.VideoFrameType;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.listener.PermissionsChecker;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.util.CaptureUtils;
import com.prirotor.mdvr.direct.util.FileUtils;
import com.prirotor.mdvr.direct.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

public class FragmentScreenshotPre extends BasePreFragment implements FragmentCommonDialog.onOkListener, FragmentCommonDialog.onCancelListener, PermissionsChecker.PermissionCheckListener {
    private static final String TAG = FragmentScreenshotPre.class.getSimpleName();

    private static final String VIDEO_FRMETYPE = "VIDEO_FRMETYPE";
    private static final String CURRENT_POSITION = "CURRENT_POSITION";

    private CaptureUtils mCaptureUtils;
    private PermissionsChecker mPermissionsChecker = PermissionsChecker.getInstance();
    /**
     * Older snapshot files for the just-captured channels, rebuilt by isAlreadyCapture and deleted
     * by okListener.
     */
    private final List<File> mPngList = new CopyOnWriteArrayList<>();
    /**
     * Channel-to-path map of the snapshots saved by the latest capture, read from CaptureUtils in
     * isAlreadyCapture and used by cancelListener.
     */
    private Map<Integer, String> mCurCaptureStatus;
    private final CompositeDisposable mCaptureDisposables = new CompositeDisposable();

    public View mBottomPreView;

    /**
     * The arguments carry the frame type and page index, which onCreate reads back.
     */
    public static FragmentScreenshotPre getInstance(VideoFrameType frameType, int currentPos) {
        FragmentScreenshotPre fragmentScreenshotPre = new FragmentScreenshotPre();
        Bundle bundle = new Bundle();
        bundle.putSerializable(VIDEO_FRMETYPE, frameType);
        bundle.putInt(CURRENT_POSITION, currentPos);
        fragmentScreenshotPre.setArguments(bundle);
        return fragmentScreenshotPre;
    }

    /**
     * Replaces the frame type read from arguments; later reads of mVideoFrameType see the new
     * value.
     */
    public void setVideoFrmetype(VideoFrameType videoFrmetype) {
        mVideoFrameType = videoFrmetype;
    }

    public void setCurrentPosition(int currentPosition) {
        mCurrentVideoPage = currentPosition;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the frame type, page, car number and capture helper are left unset.
        if (getArguments() == null) {
            return;
        }
        mVideoFrameType = (VideoFrameType) getArguments().getSerializable(VIDEO_FRMETYPE);
        mCurrentVideoPage = getArguments().getInt(CURRENT_POSITION);
        mCarNumber = GlobalDataUtils.getInstance().getCarNumber();
        // Falls back to the login result's car name when the global store has none.
        if (TextUtils.isEmpty(mCarNumber)) {
            mCarNumber = loginResult.getCarName();
        }
        mCaptureUtils = CaptureUtils.getInstance();
    }

    @Override
    public int bindLayout() {
        LogManager.d(TAG, "bindLayout");
        return R.layout.fragment_screensnot_preview;
    }

    @Override
    public void doBusiness(Context mContext) {
        LogManager.d(TAG, "doBusiness");
        super.doBusiness(mContext);
        // Only single-frame mode switches to the single-screen view of the current page here.
        if (VideoFrameType.SINGLE == mVideoFrameType) {
            showSingleScreen(mCurrentVideoPage);
        }
    }

    @Override
    public void initViews(View... view) {
        super.initViews(view);

        mBottomPreView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page mutes audio, hides the calibration line and pauses every channel;
        // onHiddenChanged resumes the visible channels when the page is shown again.
        setMute(true);
        hideCalibrationLine();
        pauseAllChannel();
    }

    @Override
    public void onDestroy() {
        // A capture still running when the page ends reports to no one.
        mCaptureDisposables.clear();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            pauseAllChannel();
        } else {
            LogManager.d(TAG, "onHiddenChanged - resumeVisiableChannelAfterPause ");
            resumeVisiableChannelAfterPause();
        }
    }

    public void onPre(View view) {
        EventBus.getDefault().post(new MessageEvent.ScreenSnotPreMsg());
    }

    public void onBrowse(View view) {
        EventBus.getDefault().post(new MessageEvent.ScreenSnotBrowseMsg());
    }

    public void onCapture(View view) {
        // The capture itself starts in permissionAccess once write access to external storage is
        // granted; a denial only logs.
        mPermissionsChecker.doCheck(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this);
    }

    private void afterCaptureAllChannelsFinished(List<Boolean> booleans) {
        // A multi-channel capture counts as a success when at least one channel succeeded; an
        // empty result list counts as failure.
        afterGetCaptureResult(booleans.contains(true));
    }

    private void afterGetCaptureResult(boolean success) {
        LogManager.d(TAG, "aBoolean is " + success);
        ToastUtils.getInstance().showToast(getActivity(), success ? getString(R.string.snot_success) : getString(R.string.snot_failed));
        // MaintainLoadMsg(1) follows the MaintainLoadMsg(0) posted when the capture started, on
        // success and failure alike.
        EventBus.getDefault().post(new MessageEvent.MaintainLoadMsg(1));
        // isAlreadyCapture is evaluated first, so mPngList and mCurCaptureStatus are refreshed
        // even after a failed capture; the dialog appears only when the capture succeeded and
        // older files exist.
        if (isAlreadyCapture() && success) {
            FragmentCommonDialog fragmentCommonDialog = FragmentCommonDialog.newInstance(true);
            fragmentCommonDialog.setOnCancelListener(this);
            fragmentCommonDialog.setOnOKListener(this);
            fragmentCommonDialog.setTitle(getString(R.string.tv_login_wifi_tips));
            fragmentCommonDialog.setContent(getString(R.string.tv_maintain_capture_tip));

            fragmentCommonDialog.show(getChildFragmentManager(), TAG);
        }

    }

    private boolean isAlreadyCapture() {
        // Cleared first so each check lists only the files found now.
        mPngList.clear();
        mCurCaptureStatus = mCaptureUtils.getSaveSnapShotMap();
        File rootSDFile = new File(Constant.SAVE_SNOPSHOT_FILES_PATH);
        File[] pngFiles = rootSDFile.listFiles();

        if (pngFiles == null || pngFiles.length == 0) {
            return false;
        } else {
            for (File png : pngFiles) {
                String fileName = png.getName();
                String pngPath = png.getAbsolutePath();
                // Names are split on underscores and the second part is read as a channel number,
                // so a_3_b.png belongs to channel 3; a name with three or more parts whose second
                // part is not an integer makes Integer.valueOf throw.
                String[] split = fileName.split("_");
                if (split.length >= 3) {
                    int channel = Integer.valueOf(split[1]);
                    // Files for channels that the latest capture did not save are ignored.
                    if (mCurCaptureStatus.get(channel) == null) {
                        continue;
                    } else {
                        // Any file of a captured channel other than the one just saved counts as
                        // an older snapshot.
                        if (!pngPath.equals(mCurCaptureStatus.get(channel))) {
                            mPngList.add(png);
                        }
                    }
                }
            }
        }
        return mPngList.size() > 0;
    }

    @Override
    public void okListener() {
        // OK keeps the new snapshots and deletes the older files; the result of each delete is
        // only logged.
        if (mPngList.size() == 0) {
            return;
        }
        for (File png : mPngList) {
            boolean isSuccess = png.delete();
            LogManager.d(TAG, "okListener isSuccess is " + isSuccess);
        }
    }

    @Override
    public void cancelListener() {
        // Cancel keeps the older files and deletes the new snapshot paths, stopping at the first
        // null path; isAlreadyCapture has already filled mCurCaptureStatus before the dialog is
        // shown.
        if (mCurCaptureStatus.size() == 0) {
            return;
        }

        for (Integer key : mCurCaptureStatus.keySet()) {
            String src = mCurCaptureStatus.get(key);
            if (src == null) {
                break;
            } else {
                FileUtils.deleteFile(src);
            }
        }
    }

    @Override
    public void permissionAccess() {
        EventBus.getDefault().post(new MessageEvent.MaintainLoadMsg(0));
        // Clearing the shared map first leaves it holding only this capture's files, which
        // isAlreadyCapture compares against.
        mCaptureUtils.getSaveSnapShotMap().clear();

        if (VideoFrameType.SINGLE == mVideoFrameType) {
            // Single mode captures only the selected channel; an error is reported as a failure.
            mCaptureDisposables.add(mCaptureUtils.captureOneChannel(mSelectedChannel, mDeviceChannelOfNums)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::afterGetCaptureResult, throwable -> afterGetCaptureResult(false)));
        } else {
            int currentChannels;
            // Works out how many channels the current page holds. Fewer channels than one page
            // means all of them; otherwise the last page gets the remainder. With 4 per page and 6
            // channels, maxPage is 6/4 + 1 = 2, so page index 1 captures 6 % 4 = 2 channels and
            // page 0 captures 4.
            if (mDeviceChannelOfNums < NUM_OF_CHANNELS_BY_PAGE) {
                currentChannels = mDeviceChannelOfNums;
            } else {
                if (mDeviceChannelOfNums / NUM_OF_CHANNELS_BY_PAGE == 0) {
                    currentChannels = NUM_OF_CHANNELS_BY_PAGE;
                } else {
                    int maxPage = mDeviceChannelOfNums / NUM_OF_CHANNELS_BY_PAGE + 1;
                    if (mCurrentVideoPage + 1 == maxPage) {
                        currentChannels = mDeviceChannelOfNums % NUM_OF_CHANNELS_BY_PAGE;
                    } else {
                        currentChannels = NUM_OF_CHANNELS_BY_PAGE;
                    }
                }
            }
            // The page's first channel is the page index times channels per page: page 1 with 4
            // per page starts at channel 4.
            mCaptureDisposables.add(mCaptureUtils.captureAllChannel(mCurrentVideoPage * NUM_OF_CHANNELS_BY_PAGE, currentChannels, mDeviceChannelOfNums)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::afterCaptureAllChannelsFinished, throwable -> afterGetCaptureResult(false)));
        }
    }

    @Override
    public void permissionDenied() {
        LogManager.d(TAG, "permissionDenied");
    }
}
