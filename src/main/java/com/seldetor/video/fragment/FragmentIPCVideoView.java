/*
 * Shows a grid of IPC video views, one per channel, and opens each channel's sub stream when a
 * ChannelMsgEvent for it arrives on the main thread. onCreate reads the channel count, gets the
 * preview object and loads the per-channel open flags, and initViews then inflates that many
 * IPCVideoView children in channel order. The open flags are shared through GlobalDataUtils, so
 * startPlayVideo moves a stream that is still open to the new surface instead of opening it again.
 * When the fragment is destroyed, stopAllVideo closes every channel and stores the flags as all
 * false.
 */
package com.seldetor.video.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.dx.mdvr.direct.R;
import com.seldetor.video.entity.IPCEntity;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.utils.GlobalDataUtils;
import com.seldetor.video.utils.IPCManager;
import com.seldetor.video.view.IPCVideoLayout;
import com.seldetor.video.view.IPCVideoView;
import com.symetia.common.STEnumType;
import com.symetia.ibase.IPreview;
import com.symetia.ibase.base.BaseFragment;
import com.symetia.sdk2.biz.PreviewImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentIPCVideoView extends BaseFragment {
    private static final String TAG = FragmentIPCVideoView.class.getSimpleName();
    private static final boolean DEBUG = true;

    /**
     * The value stored under this key is the number of channels, not a single channel index;
     * onCreate reads it into mChannelCounts.
     */
    private static final String CHANNEL = "channel";

    private int mChannelCounts;
    private IPCVideoLayout mIpcVideoLayout;
    private IPreview mPreview;
    private LayoutInflater mLayoutInflater;
    private List<Integer> mChannelList = new ArrayList<>();
    /**
     * Per-channel flag, indexed by channel, set once the channel's sub stream has been opened; it
     * decides between opening the stream and switching its surface.
     */
    private boolean[] isOpenStreamTag;
    /**
     * Holds the channels that have already had a start event in this instance, so repeated events
     * for them are ignored.
     */
    private Map<Integer, Boolean> isOpenVideoMap = new HashMap<>();
    private GlobalDataUtils globalDataUtils;

    public static FragmentIPCVideoView newInstance(int channel) {
        FragmentIPCVideoView fragment = new FragmentIPCVideoView();
        Bundle args = new Bundle();
        args.putInt(CHANNEL, channel);
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentIPCVideoView() {
        globalDataUtils = GlobalDataUtils.getInstance();
    }

    @Override
    public int bindLayout() {
        return R.layout.video_ipc;
    }

    @Override
    public void initViews(View... views) {
        // Relies on mChannelCounts and mLayoutInflater having been set in onCreate. Children are
        // added in channel order, so child i is the view for channel i, and startPlayVideo depends
        // on that when it looks up a view by channel.
        mIpcVideoLayout = views[0].findViewById(R.id.videoLayout);
        mIpcVideoLayout.setChannel(mChannelCounts);
        mIpcVideoLayout.removeAllViews();
        for (int i = 0; i < mChannelCounts; i++) {
            IPCVideoView videoSurfaceView = (IPCVideoView) mLayoutInflater.inflate(R.layout.video_ipc_item, null, false);
            videoSurfaceView.restoreDefaultFrameColor();
            videoSurfaceView.setChannel(i);
            mIpcVideoLayout.addView(videoSurfaceView);
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mChannelCounts = getArguments().getInt(CHANNEL);
        }
        mChannelList.clear();
        mPreview = PreviewImpl.getInstance(mChannelCounts);
        isOpenStreamTag = globalDataUtils.getIsOpenStreamTag();
        // Flags left by an earlier instance are reused so a running stream is switched rather than
        // opened again. A null array, or one shorter than the channel count, means all channels
        // start closed.
        if (isOpenStreamTag == null || isOpenStreamTag.length < mChannelCounts) {
            isOpenStreamTag = new boolean[mChannelCounts];
        }
        // Original channel numbers of the configured IPC entities; startPlayVideo marks only the
        // views for these channels as IPC.
        List<IPCEntity> ipcEntities = new ArrayList<>(IPCManager.queryAll());
        for (IPCEntity ipcEntity : ipcEntities) {
            int channel = ipcEntity.getOriginalChannel();
            mChannelList.add(channel);
        }
        mLayoutInflater = LayoutInflater.from(getActivity());
    }


    @Override
    public void onResume() {
        super.onResume();
        registerEventBus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Streams are closed before the event bus is released, and the all-closed flags are
        // written back so the next instance opens each stream rather than switching it.
        stopAllVideo();
        unRegisterEventBus();
    }

    @Deprecated
    public void stopAllVideo() {
        //先暂时全部关闭视频
        for (int i = 0; i < mChannelCounts; i++) {
            mPreview.closeVideo(i);
            isOpenStreamTag[i] = false;
        }
        globalDataUtils.setIsOpenStreamTag(isOpenStreamTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startPlayVideo(MessageEvent.ChannelMsgEvent event) {
        int channel = event.getChannel();
        // A duplicate event, for example a second one for channel 2, returns here without touching
        // the stream.
        if (isOpenVideoMap.get(channel) != null && isOpenVideoMap.get(channel)) {
            //已经开启
            return;
        } else {
            isOpenVideoMap.put(channel, true);
        }

        IPCVideoView videoSurfaceView = (IPCVideoView) mIpcVideoLayout.getChildAt(channel);

        if (mChannelList.contains(channel)) {
            videoSurfaceView.setIPC(true);
            videoSurfaceView.setTag(channel);
        }

        // A flag left true by an earlier instance means the stream is still running, so only its
        // target surface changes.
        if (isOpenStreamTag[channel]) {
            mPreview.switchSurface(channel, videoSurfaceView, STEnumType.STStreamType.SUB, 0, false);
        } else {
            mPreview.openVideo(channel, STEnumType.STStreamType.SUB, videoSurfaceView, 0, false);
            isOpenStreamTag[channel] = true;
        }
        // Flags are stored only after every channel has had a start event: with 4 channels, the
        // map must hold 4 distinct channel keys first.
        if (isOpenVideoMap.size() == mChannelCounts) {
            globalDataUtils.setIsOpenStreamTag(isOpenStreamTag);
        }
    }

    public void pauseVideo() {
        for (int i = 0; i < mChannelCounts; i++) {
        }
    }
}
