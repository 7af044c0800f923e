/*
 * Shows one thumbnail slot per channel, filled from the snapshot directory. getChannelPicture runs
 * getAllPicture on an io thread and then, on the main thread, either binds the resulting list to
 * the grid through setBitMapAdapter or shows the no-pictures text. MaintainLoadMsg 0 and 1 events
 * bracket each load. getAllPicture fills two shared lists: mAllPicPathList, with one path or null
 * per channel, and mCaptureMapList, with every usable snapshot. Grid clicks use both lists to
 * choose which event to post. Loads are cancelled when the fragment is hidden or destroyed, and a
 * new load runs when it is shown again.
 */
package com.prirotor.mdvr.direct.maintenance;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.entity.VideoFrameType;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.adapter.CommonAdapter;
import com.prirotor.mdvr.direct.adapter.ViewHolder;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.fragment.BaseFragment;
import com.prirotor.mdvr.direct.util.FileComparator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

public class FragmentChannelCaptureThumbnails extends BaseFragment {


    /**
     * Both views are assigned by the generated binding class, not in this class.
     */
    public GridView mGridView;
    public TextView mNoPictureTextView;

    private LoginResult mLoginResult;

    private View mThumbnailsView;
    /**
     * Indexed by channel from 0 to getChannel()-1, and null where that channel has no usable
     * snapshot; the same instance is cleared and refilled on each load.
     */
    private List<String> mAllPicPathList;
    /**
     * The running load; it is disposed before a new one starts, when the fragment is hidden and on
     * destroy.
     */
    Disposable mDisposable;
    /**
     * Every non-empty snapshot path in sorted order, including older ones that a newer file for
     * the same channel replaced in the grid.
     */
    private List<String> mCaptureMapList;

    public static FragmentChannelCaptureThumbnails getInstance() {
        return new FragmentChannelCaptureThumbnails();
    }

    private static final int MARGIN_WIDTH = 15;

    private static final int SPLIT_NUM = 3;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here; its getChannel() count sets how many grid slots each load produces.
        mLoginResult = GlobalDataUtils.getInstance().getLoginResult();
    }

    @Override
    public void initViews(View... views) {
        super.initViews(views);
        // The first view passed in is the container whose width sizes every thumbnail.
        mThumbnailsView = views[0];
        mAllPicPathList = new ArrayList<>();
        getChannelPicture();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Hiding cancels a pending load; showing again reloads so snapshots taken meanwhile appear.
     */
    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        if (isHidden) {
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
            return;
        }
        getChannelPicture();
    }

    /**
     * Called from the return button wired up in the binding class.
     */
    public void onPre(View view) {
        EventBus.getDefault().post(new MessageEvent.ScreenSnotThuPre());
    }

    @Override
    public void onDestroy() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * A new adapter is built on every successful load. An empty or null path gets a gray
     * placeholder labelled by 1-based channel (position 0 shows "CH-1"); otherwise the file is
     * loaded by Glide.
     */
    private void setBitMapAdapter(List<String> bitmaps) {
        CommonAdapter<String> adapter = new CommonAdapter<String>(getActivity(), bitmaps, R.layout.layout_thumbnails_capture_item) {
            @Override
            public void convert(ViewHolder holder, String picPath, int position) {
                ImageView showPic = (ImageView) holder.getConvertView().findViewById(R.id.iv_show_pic_capture);
                TextView channelName = (TextView) holder.getConvertView().findViewById(R.id.tv_show_channelname);
                setImageSize(showPic);
                if (TextUtils.isEmpty(picPath)) {
                    showPic.setImageDrawable(new ColorDrawable(Color.GRAY));
                    channelName.setText(String.format("CH-%s", position + 1));
                    channelName.setVisibility(View.VISIBLE);
                } else {
                    channelName.setVisibility(View.GONE);
                    Glide.with(mContext).load(picPath).into(showPic);
                }
            }
        };


        mGridView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            // A null slot means the channel had no usable snapshot, so a single preview is
            // requested for that channel instead.
            if (mAllPicPathList.get(position) == null) {
                LogManager.d("---> positon is " + position);
                EventBus.getDefault().post(new MessageEvent.AddPreFragment(VideoFrameType.SINGLE , position));
            } else {
                // indexOf gives the picture's position among all captured snapshots, not its
                // channel number.
                int chn = mCaptureMapList.indexOf(mAllPicPathList.get(position));
                EventBus.getDefault().post(new MessageEvent.SinglePhotoSlipEvent(1, chn));
            }
        }

        );
        mGridView.setAdapter(adapter);
    }

    /**
     * Sizes a thumbnail to one of SPLIT_NUM columns at a 16:9 ratio.
     */
    private void setImageSize(ImageView showPic) {
        // For a container 915 px wide: (915 - 15) / 3 = 300 px wide and 300 * 9 / 16 = 168.75,
        // truncated to 168 px high.
        int width = (mThumbnailsView.getWidth() - MARGIN_WIDTH) / SPLIT_NUM;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, (int) (width * 9 / 16f));
        showPic.setLayoutParams(params);
    }

    /**
     * Disposing first ensures that only the newest load binds its result.
     */
    private void getChannelPicture() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // MaintainLoadMsg(0) here and MaintainLoadMsg(1) in the success callback bracket the load.
        // The error path posts 1 as well.
        EventBus.getDefault().post(new MessageEvent.MaintainLoadMsg(0));

        // The emitted 0 carries no data; the result is left in the fields that getAllPicture
        // fills.
        mDisposable = Observable.fromCallable(() -> {
                    getAllPicture();
                    return 0;
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    if (mAllPicPathList != null && mAllPicPathList.size() > 0) {
                        setBitMapAdapter(mAllPicPathList);
                        mNoPictureTextView.setVisibility(View.GONE);
                    } else {
                        mNoPictureTextView.setVisibility(View.VISIBLE);
                    }
                    EventBus.getDefault().post(new MessageEvent.MaintainLoadMsg(1));

                }, (error) -> {
                    ExceptionHandler.INSTANCE.handle(error);
                    EventBus.getDefault().post(new MessageEvent.MaintainLoadMsg(1));
                });

    }

    /**
     * Synchronized so that the Rx load and the AsyncTask cannot clear and fill the shared lists at
     * the same time.
     */
    private synchronized void getAllPicture() {
        mAllPicPathList.clear();
        mCaptureMapList = new CopyOnWriteArrayList<>();

        Map<Integer, String> saveRepeatPath = new ConcurrentHashMap<>();
        // First pass: .bmp files are deleted before the directory is listed again.
        File[] files = new File(Constant.SAVE_SNOPSHOT_FILES_PATH).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".bmp")) {
                    file.delete();
                }
            }
        }
        File file = new File(Constant.SAVE_SNOPSHOT_FILES_PATH);
        File[] copyPhotoList = file.listFiles();
        List<File> list = new ArrayList<>();
        // Returning here leaves mAllPicPathList empty, so the no-pictures text is shown.
        if (copyPhotoList == null || copyPhotoList.length == 0) {
            return;
        }
        Collections.addAll(list, copyPhotoList);
        Collections.sort(list, new FileComparator());
        List<File> badPic = new CopyOnWriteArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            File imageFile = list.get(i);
            // The channel is the second "_"-separated name token; a name without one or with a
            // non-numeric token throws, and the load ends in the error callback.
            int picChn = Integer.valueOf(imageFile.getName().split("_")[1]);
            String imageFilePath = imageFile.getAbsolutePath();
            // Zero-length files are collected here and deleted after the loop, never shown.
            if (imageFile.length() == 0) {
                badPic.add(imageFile);
                continue;
            }
            mCaptureMapList.add(imageFilePath);
            // A later file in sort order overwrites an earlier one for the same channel.
            saveRepeatPath.put(picChn, imageFilePath);
        }

        addAllPicPathList(saveRepeatPath);
        deleteFailedPic(badPic);
    }

    private void addAllPicPathList(Map<Integer, String> saveRepeatPath) {
        // With 4 channels and a map {1: p}, the list becomes [null, p, null, null]; map keys
        // outside the channel range are dropped.
        for (int channelId = 0; channelId < mLoginResult.getChannel(); channelId++) {
            mAllPicPathList.add(saveRepeatPath.get(channelId));
        }
    }

    private void deleteFailedPic(List<File> badPic) {
        for (File file : badPic) {
            file.delete();
        }

    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_capture_thumbnails;
    }

    /**
     * Performs the same load and bind as getChannelPicture, but on an AsyncTask instead of Rx.
     */
    private class ShowThumbnailAsyTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            EventBus.getDefault().post(new MessageEvent.MaintainLoadMsg(0));
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            getAllPicture();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            if (mAllPicPathList != null && mAllPicPathList.size() > 0) {
                setBitMapAdapter(mAllPicPathList);
                mNoPictureTextView.setVisibility(View.GONE);
            } else {
                mNoPictureTextView.setVisibility(View.VISIBLE);
            }
            EventBus.getDefault().post(new MessageEvent.MaintainLoadMsg(1));
            super.onPostExecute(aVoid);
        }
    }
}
