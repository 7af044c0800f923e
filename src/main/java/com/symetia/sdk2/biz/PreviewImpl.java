/*
 * Singleton that controls live video preview over one STNetStream per channel, plus
 * image-parameter and face calls sent through mNetDevice. The instance, the channel count and the
 * stream array are static, so getInstance(channelNum) closes every existing stream and rebuilds
 * them when the count changes, and all callers share that array. Several channel methods
 * bounds-check and return -1 for a bad index, while record, callback and Observable methods index
 * the array directly. Pause runs asynchronously on the SdkConstant executor.
 */
package com.symetia.sdk2.biz;

import android.util.Log;

import com.google.gson.Gson;
import com.socks.library.KLog;
import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.ibase.IPreview;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.VideoParam;
import com.symetia.ibase.entity.VideoQuality;
import com.symetia.netdevice.SnapFileInfo;
import com.symetia.netstream.STNetStream;
import com.symetia.netstream.STNetStreamCallback;
import com.symetia.sdk2.SdkConstant;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class PreviewImpl implements IBaseBiz, IPreview {
    private static final String TAG = PreviewImpl.class.getSimpleName();
    private static PreviewImpl instance = null;
    /**
     * Shared by every instance and set only by the constructor; openVideo and closeSound check or
     * loop against it.
     */
    private static int mChannelNum = 0;
    private Gson gson = new Gson();

    private static STNetStream[] mStNetStream = null;

    /**
     * A new instance is built when none exists or the count differs; e.g. moving from 4 to 2
     * channels closes all four old streams first. Calling with the current count returns the
     * existing instance untouched.
     */
    public static PreviewImpl getInstance(int channelNum) {
        if (null == instance || mChannelNum != channelNum) {
            if (null != mStNetStream) {
                for (STNetStream stream : mStNetStream) {
                    stream.closeStream();
                }
            }
            instance = new PreviewImpl(channelNum);
        }
        return instance;
    }

    /**
     * Returns whatever instance exists regardless of its channel count; only when there is none
     * yet does it build one with zero channels, whose stream array is empty.
     */
    public static PreviewImpl getInstance() {
        if (null == instance) {
            instance = new PreviewImpl(0);
        }
        return instance;
    }

    private PreviewImpl(int channelNum) {
        mChannelNum = channelNum;
        mStNetStream = new STNetStream[channelNum];
        for (int i = 0; i < mChannelNum; i++) {
            mStNetStream[i] = new STNetStream(mNetDevice);
        }
    }

    @Override
    public int openVideo(int channelIndex, Object streamType, Object surfaceview, int rotate, boolean mirror) {
        KLog.e("debug", "PreviewImpl.openVideo() called with: channel = [" + channelIndex + "], streamType = [" + streamType + "], surfaceview = [" + surfaceview + "], rotate = [" + rotate + "], isMirror = [" + mirror + "]");
        if (channelIndex < 0 || channelIndex >= mChannelNum) {
            return -1;
        }

        return mStNetStream[channelIndex].openStream(channelIndex, (STEnumType.STStreamType) streamType,
                (NativeSurfaceView) surfaceview, getSTRotateType(rotate), mirror);
    }

    /**
     * Only 1 maps to ROTATE90 and 3 to ROTATE270; 0, 2 and any other value give NOMAL.
     */
    private STEnumType.STRotateType getSTRotateType(int rotate) {
        STEnumType.STRotateType resultType = STEnumType.STRotateType.NOMAL;
        if (1 == rotate) {
            resultType = STEnumType.STRotateType.ROTATE90;
        } else if (3 == rotate) {
            resultType = STEnumType.STRotateType.ROTATE270;
        }
        return resultType;
    }

    /**
     * 关闭打开的视频流.
     */
    @Override
    public int closeVideo(int channel) {
        // The valid range is 0 to length-1; e.g. with 4 channels, channel 4 returns -1 without
        // touching any stream.
        if ((channel >= 0 && channel < mStNetStream.length)) {
            int result = mStNetStream[channel].closeStream();
            LogManager.e("ai", "closeVideoVideo ,result is " + result);
            return result;
        } else {
            return -1;
        }

    }

    @Override
    public int closeVideoAsync(int channel) {
        return 0;
    }

    /**
     * No range check: a bad channel throws inside the callable and reaches subscribers as an
     * error. The close runs on a new thread per subscription.
     */
    public Observable<Integer> closeStreamObservable(int channel) {
        return Observable.fromCallable(() -> {
                    return mStNetStream[channel].closeStream();
                }
        ).subscribeOn(Schedulers.newThread());
    }


    @Override
    public void openSound(int index) {
        if ((index >= 0 && index < mStNetStream.length) && (mStNetStream.length != 0)) {
            mStNetStream[index].openSound();
        }
    }


    /**
     * 关闭所有通道的声音
     */
    @Override
    public void closeSound() {
        for (int i = 0; i < mChannelNum; i++) {
            mStNetStream[i].closeSound();
        }
    }


    /**
     * 播放 暂停
     */
    @Override
    public int pauseStream(int channel, boolean isPause) {
        if ((channel < 0 || channel >= mStNetStream.length)) {
            return -1;
        }
        // The return value 0 only means the request was queued; the stream's own result is logged
        // on the main thread, and errors are only logged.
        Observable.fromCallable(() -> {
            return mStNetStream[channel].pauseStream(isPause);
        }).subscribeOn(Schedulers.from(SdkConstant.mSingleExecutorServiceToGetConfig))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((integer) -> {
                    LogManager.e("ai", "pauseVideo isPause is  " + isPause + ",channel " + channel + ",result is " + String.valueOf(integer));

                }, (throwable -> {
                    Log.e("ai", throwable.getMessage());

                }));
        return 0;
    }

    /**
     * With two subscribeOn calls, RxJava runs the callable on the one nearest the source, the
     * SdkConstant executor; no observeOn is applied, so results arrive on that executor's thread.
     */
    public Observable<Integer> pauseStreamObservable(int channel, boolean isPause) {
        return Observable.fromCallable(() -> {
            return mStNetStream[channel].pauseStream(isPause);
        }).subscribeOn(Schedulers.from(SdkConstant.mSingleExecutorServiceToGetConfig))
                .subscribeOn(Schedulers.newThread());
    }

    /**
     * 切换码流
     */
    @Override
    public int switchStream(int channel, Object streamtype) {
        if ((channel < 0 || channel >= mStNetStream.length)) {
            return -1;
        }
        STEnumType.STStreamType type = (STEnumType.STStreamType) streamtype;
        return mStNetStream[channel].switchStream(type);
    }

    /**
     * 切换窗口
     */
    @Override
    public int switchSurface(int channel, Object nativeSurfaceview, Object streamType, int rotate, boolean mirror) {
        if ((channel < 0 || channel >= mStNetStream.length)) {
            return -1;
        }

        // The stream type is switched first and its result ignored; only the switchSurface result
        // is returned.
        switchStream(channel, streamType);

        return mStNetStream[channel].switchSurface((NativeSurfaceView) nativeSurfaceview, getSTRotateType(rotate), mirror);
    }

    @Override
    public void startRecord(int channelIndex, String path) {
        // No range check here or in stopRecord; channelIndex must lie within the stream array.
        mStNetStream[channelIndex].startRecord(path);
    }

    @Override
    public void stopRecord(int channelIndex) {
        mStNetStream[channelIndex].stopRecord();

    }

    @Override
    public void registerStreamMsgCallback(int channel, Object callback) {
        // The callback must be an STNetStreamCallback or the cast throws; it is attached to that
        // channel's stream only.
        mStNetStream[channel].registerPlaybackMsgCallback((STNetStreamCallback) callback);
    }

    @Override
    public void unRegisterStreamMsgCallback(int channel, Object callback) {
        mStNetStream[channel].unregisterPlaybackMsgCallback((STNetStreamCallback) callback);
    }

    /**
     * Returns the static array itself, so changes a caller makes affect this instance's streams.
     */
    public STNetStream[] getmStNetStreams() {
        return mStNetStream;
    }


    /**
     *  这个用在亮度对比度,饱和度,色度的获取
     */
    @Override
    public VideoParam getParams(int channel) {
        // Each value is read at the channel index of its array; if the device reply lacks
        // RESPONSE, or any step throws, including an index past an array's end, the result stays
        // null.
        VideoParam  videoParam = null;
        try {
            STResponseData response = mNetDevice.getMDVRParam(STEnumType.STNetDevParamType.MDVR_SVIP);
            JSONObject resultObject = new JSONObject(response.getResponseStr());
            if (resultObject.has("RESPONSE")) {
                String responseInfo = resultObject.getString("RESPONSE");
                VideoQuality videoQuality = gson.fromJson(responseInfo,VideoQuality.class);
                videoParam = new VideoParam(channel,videoQuality.getChorms()[channel],videoQuality.getBrights()[channel],
                        videoQuality.getContrasts()[channel],videoQuality.getSaturas()[channel]);
                videoParam.setErrorCode(0);
                videoParam.setMarkerStatus(0);
            }
        } catch (Exception e) {
            LogManager.e(TAG, e.getMessage());
        }

        return   videoParam;
    }


    /**
     * 设置对应通道的色度,亮度,对比度,饱和度; 只填写该通道索引位置的值,并以通道位掩码下发
     */
    @Override
    public int setVideoParam(VideoParam videoParam) {
        // Every array has 32 slots with only the channel's slot filled, and the mask 1 << channel
        // selects that channel; e.g. channel 2 gives mask 4. Channels must lie in 0 to 31.
        int[] chroma = new int[32];
        int[] light = new int[32];
        int[] contrast = new int[32];
        int[] saturation = new int[32];
        chroma[videoParam.getChannel()] = videoParam.getChorma();
        light[videoParam.getChannel()] = videoParam.getBright();
        contrast[videoParam.getChannel()] = videoParam.getContrast();
        saturation[videoParam.getChannel()] = videoParam.getSatura();

        return mNetDevice.setVideoParam(1 << videoParam.getChannel(), light, chroma, contrast, saturation);
    }

    @Override
    public STResponseData getRemoteFace(int channel,String savedSnapPath) {
        return mNetDevice.getRemoteFace(channel,savedSnapPath);
    }

    @Override
    public int driverInfoRegist(String name, String id, Object[] object) {
        // The array passed in must really be a SnapFileInfo[] at runtime, otherwise this cast
        // throws ClassCastException.
        SnapFileInfo[] snapFileInfo = (SnapFileInfo[]) object;
        return mNetDevice.deriverInfoRegist(name,id,snapFileInfo);
    }

    @Override
    public void writeVoiceData(byte[] encodedata, int len) {
    }

    @Override
    public void resetSampleRate(int mSampleRate) {
    }

    @Override
    public void setMute(boolean isMute) {

    }
}
