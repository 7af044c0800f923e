/*
 * Captures still pictures from the preview streams, one channel at a time, and converts each to a
 * PNG file. The full PNG path of each successful capture is kept in a concurrent map keyed by
 * channel, which callers read through getSaveSnapShotMap. There are two ways in: a synchronized
 * blocking loop that first empties the target folder, and RxJava observables that capture into the
 * constant snapshot folder. The single instance is created on the first call to getInstance.
 */
package com.prirotor.mdvr.direct.util;

import android.text.TextUtils;
import android.util.Log;

import com.socks.library.KLog;
import com.symetia.common.STResponseData;
import com.symetia.ibase.LogManager;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.IBaseBiz;
import com.symetia.sdk2.biz.PreviewImpl;
import com.prirotor.mdvr.direct.common.Constant;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptureUtils implements IBaseBiz {
    private static final String TAG = "CaptureUtils";

    private static CaptureUtils mCaptureUtils;
    // save success snapshot file path in the map
    private final Map<Integer, String> mSaveSnapShotMap = new ConcurrentHashMap<>();


    private CaptureUtils() {

    }

    /**
     * Builds the instance on the first call and returns that same object on later calls.
     */
    public static CaptureUtils getInstance() {
        if (mCaptureUtils == null) {
            mCaptureUtils = new CaptureUtils();
        }
        return mCaptureUtils;
    }

    /**
     * Empties the folder, then captures channels 0 to maxProcess-1 in order. A channel that gives
     * no picture does not change the result; false comes only from an exception that escapes
     * captureOneChannel.
     */
    public synchronized boolean captureAllChannel(final String path, int maxProcess) {

        File mSaveSnopShotFilePath = new File(path);
        if (!mSaveSnopShotFilePath.exists()) {
            mSaveSnopShotFilePath.mkdirs();
        }
        Log.e("captureAllChannel", "start");
        FileUtils.deleteAllFiles(mSaveSnopShotFilePath);
        try {
            for (int i = 0; i < maxProcess; i++) {
                captureOneChannel(path, i, maxProcess);
            }
            Log.e("mBitValue", "mBitValue is " + 0);
        } catch (Exception e) {
            ExceptionHandler.INSTANCE.handle(e);
            Log.e("captureAllChannel", "end");
            return false;
        }
        Log.e("captureAllChannel", "end");
        return true;
    }

    public boolean captureOneChannel(final String path, int curProcess, int maxProcess) {
        // Caps the index at maxProcess, e.g. 9 with maxProcess 8 becomes 8.
        if (curProcess > maxProcess) {
            curProcess = maxProcess;
        }
        try {
            String fullName = doCaptureOne(path, curProcess);
            if (TextUtils.isEmpty(fullName)) {
                return false;
            }
            // A new capture for the same channel replaces that channel's earlier path.
            mSaveSnapShotMap.put(curProcess, fullName);
            return true;
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
            return false;
        } catch (IOException e) {
            ExceptionHandler.INSTANCE.handle(e);
            return false;
        }
    }

    /**
     * save the capture png to destPath + CH_channel_timestamp.png
     *
     * @param destPath path should end with '/'
     * @param channel  channelIndex
     * @return empty string on failure, otherwise the full file name as : destPath + CH_channel_timestamp.png
     */

    public String doCaptureOne(String destPath, int channel) throws JSONException, IOException {
        // The channel indexes the stream array directly, so it must be inside that array's bounds.
        // The response JSON's PARAM.PICNAME holds the path of the grabbed picture, and that file
        // is the source for the conversion below.
        STResponseData responseData = PreviewImpl.getInstance().getmStNetStreams()[channel].grabLocalPicture(destPath);
        KLog.e("ai", "doCaptureOne: " + responseData.getResponseStr() + " error: " + responseData.getError());
        if (TextUtils.isEmpty(responseData.getResponseStr())) {
            return "";
        }

        JSONObject rootObj = new JSONObject(responseData.getResponseStr());
        JSONObject paramsObj = rootObj.getJSONObject("PARAM");
        String capturePath = paramsObj.getString("PICNAME");
        KLog.e("ai", "doCaptureOne:  capture path " + capturePath);
        if (TextUtils.isEmpty(capturePath)) {
            return "";
        }
        // E.g. destPath "/snap/" and channel 2 give "/snap/CH_2_" plus the current Unix seconds
        // plus ".png".
        String fullName = String.format("%sCH_%s_%s.png", destPath, channel, DateUtils.getCurrentTimestamp());
        FileUtils.bmp2png(capturePath, fullName);
        KLog.e("ai", "CaptureUtils.doCaptureOne() " + fullName);
        return fullName;
    }

    public Map<Integer, String> getSaveSnapShotMap() {
        return mSaveSnapShotMap;
    }



    public Observable<List<Boolean>> captureAllChannel(int curProcess, int count, int maxProcess) {
        LogManager.d(TAG, "captureAllChannel startChannel is " + curProcess + ",count is " + count);
        // range(2, 3) captures channels 2, 3 and 4, each on its own new thread. flatMap passes
        // results on as they finish, so the list is in completion order, not channel order. toList
        // emits once, after every channel is done.
        return Observable.range(curProcess, count).flatMap(integer ->
                Observable.fromCallable(() -> {
                    LogManager.d(TAG, "captureAllChannel channel is " + String.valueOf(integer));
                    return captureOneChannel(Constant.SAVE_SNOPSHOT_FILES_PATH, integer, maxProcess);
                }).subscribeOn(Schedulers.newThread())).toList().toObservable();
    }

    public Observable<Boolean> captureOneChannel(int curProcess, int maxProcess) {
        // No scheduler is set, so the capture runs on the subscribing thread.
        return Observable.fromCallable(() -> captureOneChannel(Constant.SAVE_SNOPSHOT_FILES_PATH, curProcess, maxProcess));
    }
}
