/*
 * Provides shared static infrastructure for device work. Two thread pools are fed through
 * executeSingle and executeMulti, device message callbacks are registered with RMNetSDK, and
 * blocking queries turn JSON replies from mNetDevice and mP2NetDevice into plain ints. The pool
 * fields are volatile, and cancelAllTask swaps both for fresh executors. Callers that go through
 * the static methods reach the current pools, while references obtained earlier still point at the
 * shut-down ones.
 */
package com.seldetor.video.biz;

import android.util.Log;

import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.rmmiddleware.RMNetSDK;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.IBaseBiz;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseBiz implements IBaseBiz {
    private static final String TAG = "BaseBiz";
    private static final int KEEP_ALIVE = 1;
    private static final boolean DEBUG = true;
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;

    /**
     * Both pools share this one factory, and so do the replacements cancelAllTask builds, so one
     * counter numbers every thread they create and keeps rising across all of them.
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, "MdvrTask #" + mCount.getAndIncrement());
        }
    };

    /**
     * Only the first multi pool uses this queue; cancelAllTask gives its replacement a new queue
     * of the same capacity of 128.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<Runnable>(128);

    /**
     * Single-threaded executor; oldest queued task is dropped when the queue is full.
     */
    public static volatile ExecutorService mExecutorServiceSingle = new ThreadPoolExecutor(1,1,0L,
            (DEBUG ? TimeUnit.MILLISECONDS:TimeUnit.MILLISECONDS), new LinkedBlockingQueue<Runnable>(128), sThreadFactory,
            new ThreadPoolExecutor.DiscardOldestPolicy());

    /**
     * Multi-threaded executor sized by CPU count; oldest queued task is dropped when the queue is full.
     */
    public static volatile ExecutorService mExecutorServiceMulti = new ThreadPoolExecutor(CORE_POOL_SIZE,MAXIMUM_POOL_SIZE,
            KEEP_ALIVE,TimeUnit.SECONDS, sPoolWorkQueue,  sThreadFactory,
            new ThreadPoolExecutor.DiscardOldestPolicy());

    /**
     * Tasks here run one at a time in submission order. Once 128 are waiting, each new submission
     * evicts the oldest waiting task without notice.
     */
    public static void executeSingle(Runnable command){
        mExecutorServiceSingle.execute(command);
    }
    /**
     * Extra threads beyond CORE_POOL_SIZE start only after the 128-slot queue is full, and tasks
     * are dropped only when MAXIMUM_POOL_SIZE threads are also busy. For example, with 4
     * processors, 5 threads serve the queue and up to 9 run once it overflows; each extra thread
     * ends after 1 idle second.
     */
    public static void executeMulti(Runnable command){
        mExecutorServiceMulti.execute(command);
    }
    /**
     * Returns the executor current at call time. After cancelAllTask it is shut down, and
     * DiscardOldestPolicy discards tasks offered to a shut-down executor, so work sent to a stale
     * reference is lost without an exception.
     */
    public static ExecutorService getSingleExe(){
        return mExecutorServiceSingle;
    }
    public static ExecutorService getMultiExe(){
        return mExecutorServiceMulti;
    }

    public static void registerDevMsgCallback(STNetDeviceCallback callback){
        RMNetSDK.registerDevMsgCallback(callback);
    }

    public  static void unRegisterDevMsgCallback(STNetDeviceCallback callback){
        RMNetSDK.unregisterDevMsgCallback(callback);
    }

    /**
     * Returns the int at RESPONSE.ERRORCODE from the backup-record progress reply. If the reply is
     * not JSON or lacks either key, the JSONException goes to ExceptionHandler and -1 is returned.
     */
    public static int queryEventStatus(int taskId, int[] pro){
        int event_code = -1;
        STResponseData resp = mNetDevice.getBackupRecordFileProcess();
        String data = resp.getResponseStr();
        try{
            JSONObject object = new JSONObject(data);
            object = object.getJSONObject("RESPONSE");
            event_code = object.getInt("ERRORCODE");
        }catch (JSONException e){
            ExceptionHandler.INSTANCE.handle(e);
        }

        return  event_code;
    }

        /**
         * Returns the first entry of MDVR.PORT.PORTLIST, or 80 when PORT or PORTLIST is absent.
         * For example, "[8080,554]" loses its first and last characters to become "8080,554",
         * splits at the comma and yields 8080. If parsing fails or MDVR is missing, res[0] still
         * holds 0, so 0 is returned rather than 80.
         */
        public static int getWebPort(){
        int[] res=new int[1];
        STResponseData resp=mNetDevice.getMDVRParam(STEnumType.STNetDevParamType.MDVR_PORT);
        try {
            JSONObject retObj = new JSONObject(resp.getResponseStr());
            JSONObject jsonObject = retObj.getJSONObject("MDVR");
            if(jsonObject.has("PORT")) {
                JSONObject portObject = jsonObject.getJSONObject("PORT");

                if (portObject.has("PORTLIST")) {
                    String portListStr = jsonObject.getJSONObject("PORT").getString("PORTLIST");

                    // strip the enclosing brackets and take the first port
                    portListStr=portListStr.substring(1,portListStr.length()-1);
                    res[0]=Integer.parseInt(portListStr.split(",")[0]);
                } else {
                    return 80;
                }
            } else {
                return 80;
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return res[0];

    }

    /**
     * Does the same lookup against mP2NetDevice, but JSON errors also fall through to 80. A
     * PORTLIST of "[554]" gives 554.
     */
    public static int getP2WebPort(){
        STResponseData resp=mP2NetDevice.getMDVRParam(STEnumType.STNetDevParamType.MDVR_PORT);
        try {
            JSONObject retObj = new JSONObject(resp.getResponseStr());
            JSONObject jsonObject = retObj.getJSONObject("MDVR");
            if(jsonObject.has("PORT")) {
                JSONObject portObject = jsonObject.getJSONObject("PORT");

                if (portObject.has("PORTLIST")) {
                    String portListStr = portObject.getString("PORTLIST");

                    portListStr=portListStr.substring(1,portListStr.length()-1);
                    return Integer.parseInt(portListStr.split(",")[0]);
                }
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return 80;

    }
    /**
     * shutdown refuses new submissions but lets running and already queued tasks finish on the old
     * threads, so work in progress is not interrupted. The synchronized modifier keeps concurrent
     * swaps from interleaving.
     */
    public static synchronized void cancelAllTask(){
        if(DEBUG) Log.d(TAG,"cancelAllTask()");
        mExecutorServiceSingle.shutdown();
        mExecutorServiceMulti.shutdown();
        mExecutorServiceSingle = new ThreadPoolExecutor(1,1,0L,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(128), sThreadFactory,
                new ThreadPoolExecutor.DiscardOldestPolicy());
        mExecutorServiceMulti = new ThreadPoolExecutor(CORE_POOL_SIZE,MAXIMUM_POOL_SIZE,
                KEEP_ALIVE,TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(128),  sThreadFactory,
                new ThreadPoolExecutor.DiscardOldestPolicy());

        if(DEBUG) Log.d(TAG,"cancelAllTask(void)");
    }
}
