/*
 * Adapts the IPreview and IBaseBiz interfaces to one STNetStream. Open, close, pause and surface
 * switching are forwarded to that stream. The sound, record, face, callback and parameter methods
 * are empty or return fixed values (null or 0). A single instance comes from getInstance, whose
 * private constructor builds the stream from mP2NetDevice; the stream is static and shared by
 * every caller.
 */
package com.prirotor.mdvr.direct.p2common;

import com.seldetor.video.biz.BaseBiz;
import com.symetia.common.STEnumType;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.ibase.IPreview;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.VideoParam;
import com.symetia.netstream.STNetStream;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.IBaseBiz;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class P2PreviewBizImpl extends BaseBiz implements IPreview, IBaseBiz {

    private static P2PreviewBizImpl instance;

    private static STNetStream mStNetStream;

    /**
     * Created on the first call; every later call returns that same object and its stream.
     */
    public static P2PreviewBizImpl getInstance() {
        if (instance == null) {
            instance = new P2PreviewBizImpl();
        }
        return instance;
    }

    /**
     * mP2NetDevice is not declared here and comes from the superclass, so it must be ready before
     * the first getInstance call.
     */
    private P2PreviewBizImpl() {
        mStNetStream = new STNetStream(mP2NetDevice);
    }

    @Override
    public VideoParam getParams(int channelIndex) {
        return null;
    }

    @Override
    public int setVideoParam(VideoParam param) {
        return 0;
    }

    /**
     * A negative channel returns -1 without touching the stream. streamType and playview must be
     * an STStreamType and a NativeSurfaceView, or the casts throw ClassCastException. windowId and
     * onlyI are not used.
     */
    @Override
    public int openVideo(int channelIndex, Object streamType, Object playview, int windowId, boolean onlyI) {
        if (channelIndex < 0) {
            return -1;
        }
        return mStNetStream.openStream(channelIndex, (STEnumType.STStreamType) streamType, (NativeSurfaceView) playview);
    }

    /**
     * channelIndex is ignored; the one shared stream is closed and its result is returned, or -1
     * when no stream exists.
     */
    @Override
    public int closeVideo(int channelIndex) {
        if (mStNetStream == null) {
            return -1;
        }
        return mStNetStream.closeStream();
    }

    /**
     * closeStream runs on a new thread, its result is logged on the main thread and any error goes
     * to ExceptionHandler. The 0 is returned at once, before the close has run, so it says nothing
     * about the outcome.
     */
    @Override
    public int closeVideoAsync(int channelIndex) {
        Observable.
                fromCallable(() -> mStNetStream.closeStream()).
                subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(integer -> LogManager.e("ai", "closeVideoVideo ,result is " + integer), e -> ExceptionHandler.INSTANCE.handle(e));
        return 0;
    }

    @Override
    public int switchStream(int channelIndex, Object streamType) {
        return 0;
    }

    /**
     * Like closeVideo, this acts on the single stream whatever channelIndex is, returning -1 only
     * when there is no stream.
     */
    @Override
    public int pauseStream(int channelIndex, boolean isPause) {
        if (mStNetStream == null) {
            return -1;
        }
        return mStNetStream.pauseStream(isPause);
    }

    /**
     * Moves rendering of the open stream to another surface. It uses the same cast as openVideo,
     * and the other arguments are ignored.
     */
    @Override
    public int switchSurface(int channelIndex, Object playview2, Object streamType, int windowId, boolean onlyI) {
        return mStNetStream.switchSurface((NativeSurfaceView) playview2);
    }

    @Override
    public void setMute(boolean mute) {

    }

    @Override
    public void openSound(int channelIndex) {

    }

    @Override
    public void closeSound() {

    }

    @Override
    public void resetSampleRate(int sampleRateInHz) {

    }

    @Override
    public void writeVoiceData(byte[] pData, int dataBufLen) {

    }

    @Override
    public String getRemoteFace(int snapType, String fileSavePath) {
        return null;
    }

    @Override
    public void startRecord(int channelIndex, String path) {

    }

    @Override
    public void stopRecord(int channelIndex) {

    }

    @Override
    public void registerStreamMsgCallback(int id, Object streamMsgCallback) {

    }

    @Override
    public void unRegisterStreamMsgCallback(int id, Object streamMsgCallback) {

    }

    @Override
    public int driverInfoRegist(String info, String startTime, Object[] records) {
        return 0;
    }
}
