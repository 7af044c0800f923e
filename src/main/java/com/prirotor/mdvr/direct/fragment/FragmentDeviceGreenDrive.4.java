package com.prirotor.mdvr.direct.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.OBD.Upgrade.HttpPostUtil;
import com.seldetor.video.biz.BaseBiz;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.EngineType;
import com.prirotor.mdvr.direct.entity.GDSDriveActionEntity;
import com.prirotor.mdvr.direct.entity.OBDUpgradeView;
import com.prirotor.mdvr.direct.util.FileUtils;
import com.prirotor.mdvr.direct.util.FormatDateUtil;
import com.prirotor.mdvr.direct.util.WordToHtmlUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import org.json.JSONObject;

/**
 * 绿色驾驶（GDS）界面
 */
public class FragmentDeviceGreenDrive extends com.symetia.ibase.base.BaseFragment implements RadioGroup.OnCheckedChangeListener,
        DialogInterface.OnKeyListener, STNetDeviceCallback {
    private static final String TAG;
    private Context mContext;//上下文对象

    private MainActivity mMainActivity;

    private LayoutInflater mLayoutInflater;

    private Fragment mParentFragment;//Fragment的父亲对象

    GeneralImpl mGeneral;

    private FrameLayout mAddLayout;

    /**
     * 终端IP
     */
    private String mGetSaveIp;


    private boolean isUpgrade;

    /**
     * 标定车型与标定文件的映射关系
     */
    private HashMap<String, HashMap<String, String>> engineTypeFileMap = new HashMap<String, HashMap<String, String>>();

    /**
     * 远程升级OBD任务Id
     */
    private int mOBDRemoteUpgradeTaskId;
    /**
     * 远程升级OBD的状态
     */
    private volatile int mOBDRemoteUpgradeResult;

    private QueryRealtimeFaultAsyncTask mQueryRealtimeFaultAsyncTask;

    //==========================进度查询定时器 Begin=================================

    private Timer mUpdateTimer;

    private SchTimerTask mSchTimerTask;

    //=============================进度查询定时器 end===============================

    private DriveBehaviorView mDriveBehaviorView;

    private OBDUpgradeView mObUpgradeView;

    private Timer mDriverActionTimer;

    private class QueryVersionTask extends AsyncTask<Void, Void, Map<String, String>> {

        @Override
        protected Map<String, String> doInBackground(Void... voids) {

            try {
                byte[] data = new HttpPostUtil("http://" + mGetSaveIp
                        + "/WAP/device.rsp?opt=obd&cmd=getobdversion").send();
                // 解析返回的JSON
                String json = new String(data);
                JSONObject jsonObject = new JSONObject(json);
                //result 存在且为0时才解析
                if (jsonObject.has("result") && jsonObject.getInt("result") == 0) {
                    // Here "version" and "enginetype" are required. getString throws if either is
                    // missing, which ends in null. getOBDEngineInfo instead falls back to "".
                    String version = jsonObject.getString("version");
                    String enginetype = jsonObject.getString("enginetype");
                    Map<String,String> map = new HashMap<>();
                    map.put("version",version);
                    map.put("enginetype",enginetype);
                    return map;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Map<String, String> result) {
            super.onPostExecute(result);
            // The task can finish after the fragment is detached. In that case no view is touched.
            if (getActivity() == null) {
                return;
            }

            if (result != null) {
                mObUpgradeView.mVersionTextView.setText(result.get("version"));
                String enginetype = result.get("enginetype");
                if (enginetype == null) {
                    return;
                }
                if ("UNKNOWN".equals(enginetype) || "".equals(enginetype)) {
                    Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                    mObUpgradeView.mEngineModelIdTextView.setText("");
                } else {
                    // This line runs on the UI thread outside any try. So any enginetype other
                    // than "UNKNOWN" or "" must be a decimal integer. For example, "300" is shown
                    // as "0x12c".
                    int modelCode = Integer.parseInt(enginetype);
                    String value = "0x"
                            + Integer.toHexString(modelCode);
                    mObUpgradeView.mEngineModelIdTextView.setText(value);
                    // 如果不存在,则不显示发动机型号选项
                    int result2 = EngineType.parseCode(modelCode);
                    // -1 means the code is not a known engine type, so the model row is hidden.
                    // Any other value is used as a string resource id.
                    if (result2 == -1) {
                        mObUpgradeView.mEngineModelLl.setVisibility(View.GONE);

                    } else {
                        mObUpgradeView.mEngineModelLl.setVisibility(View.VISIBLE);
                        mObUpgradeView.mEngineModelNameTextView.setText(getString(result2));
                    }
                }
            }
        }
    }


    /**
     * 绿色驾驶动作值填充
     */
    private void setDriverActionViewData() {
        MyApp myApp = MyApp.newInstance();
        GDSDriveActionEntity gdsDriveActionEntity = myApp.getGdsDriveActionEntity();

        // Only the view holder is null-checked. The entity returned by MyApp must be non-null, as
        // must every array it returns.
        if (mDriveBehaviorView != null) {

            mDriveBehaviorView.mOverSpeedCountTv.setText(gdsDriveActionEntity.getOverSpeedCount() + "");
            mDriveBehaviorView.mOverSpeedLastTimeTv.setText(gdsDriveActionEntity.getOverSpeedLastTime());

            int[] rapidAccCount = gdsDriveActionEntity.getRapidAccCount();
            String[] rapidAccLastTime = gdsDriveActionEntity.getRapidAccLastTime();
            // The count is the sum of slots 0 to 2, and the last time is taken from slot 3. For
            // example, {2, 0, 1} shows "3". The count array needs at least 3 entries and the time
            // array at least 4.
            mDriveBehaviorView.mRapidAccCountTv.setText((rapidAccCount[0] + rapidAccCount[1] + rapidAccCount[2]) + "");
            mDriveBehaviorView.mRapidAccLastTimeTv.setText(rapidAccLastTime[3]);

            int[] rapidDecCount = gdsDriveActionEntity.getRapidDecCount();
            String[] rapidDecLastTime = gdsDriveActionEntity.getRapidDecLastTime();
            mDriveBehaviorView.mRapidDecCountTv.setText((rapidDecCount[0] + rapidDecCount[1] + rapidDecCount[2]) + "");
            mDriveBehaviorView.mRapidDecLastTimeTv.setText(rapidDecLastTime[3]);

            int runOffCount = gdsDriveActionEntity.getRunOffCount();
            String runOffLastTime = gdsDriveActionEntity.getRunOffLastTime();
            mDriveBehaviorView.mRunOffCountTv.setText(runOffCount + "");
            mDriveBehaviorView.mrunOffLastTimeTv.setText(runOffLastTime);

            int fatigueDrivingCount = gdsDriveActionEntity.getFatigueDrivingCount();
            String fatigueDrivingLastTime = gdsDriveActionEntity.getFatigueDrivingLastTime();
            mDriveBehaviorView.mFatigueDrivingCountTv.setText(fatigueDrivingCount + "");
            mDriveBehaviorView.mFatigueDrivingLastTimeTv.setText(fatigueDrivingLastTime);

            int coastingCount = gdsDriveActionEntity.getCoastingCount();
            String coastingLastTime = gdsDriveActionEntity.getCoastingLastTime();
            mDriveBehaviorView.mCoastingCountTv.setText(coastingCount + "");
            mDriveBehaviorView.mCoastingLastTimeTv.setText(coastingLastTime);

            int[] kickDownCount = gdsDriveActionEntity.getKickDownCount();
            String[] kickDownLastTime = gdsDriveActionEntity.getKickDownLastTime();
            mDriveBehaviorView.mKickDownCountTv.setText((kickDownCount[0] + kickDownCount[1] + kickDownCount[2]) + "");
            mDriveBehaviorView.mKickDownLastTimeTv.setText(kickDownLastTime[3]);

            //发动机翻缸
            int[] engineOverturnCount = gdsDriveActionEntity.getEngineOverturnCount();
            String[] engineOverturnLastTime = gdsDriveActionEntity.getEngineOverturnLastTime();
            mDriveBehaviorView.mEngineOverturnCountTv.setText((engineOverturnCount[0] + engineOverturnCount[1] + engineOverturnCount[2]) + "");
            mDriveBehaviorView.mEngineOverturnLastTimeTv.setText(engineOverturnLastTime[3]);

            int[] idleStopCount = gdsDriveActionEntity.getIdleStopCount();
            String[] idleStopLastTime = gdsDriveActionEntity.getIdleStopLastTime();
            mDriveBehaviorView.mIdleStopCountTv.setText((idleStopCount[0] + idleStopCount[1] + idleStopCount[2]) + "");
            mDriveBehaviorView.mIdleStopLastTimeTv.setText(idleStopLastTime[3]);

            int batteryAbnormalCount = gdsDriveActionEntity.getBatteryAbnormalCount();
            String batteryAbnormalLastTime = gdsDriveActionEntity.getBatteryAbnormalLastTime();
            mDriveBehaviorView.mBatteryAbnormalCountTv.setText(batteryAbnormalCount + "");
            mDriveBehaviorView.mBatteryAbnormalLastTimeTv.setText(batteryAbnormalLastTime);

        }

    }

    /**
     * 获取OBD发动机信息
     *
     * @return
     */
    private HashMap<String, String> getOBDEngineInfo() {
        HashMap<String, String> hashMap;
        JSONObject jsonObject;
        try {
            byte[] data = new HttpPostUtil("http://" + mGetSaveIp
                    + "/WAP/device.rsp?opt=obd&cmd=getobdversion").send();
            // 解析返回的JSON
            String json = new String(data);
            jsonObject = new JSONObject(json);
            //result 存在且为0时才解析
            if (jsonObject.has("result") && jsonObject.getInt("result") == 0) {
                String version = "";
                if (jsonObject.has("version")) {
                    version = jsonObject.getString("version");
                }
                String enginetype = "";
                if (jsonObject.has("enginetype")) {
                    enginetype = jsonObject.getString("enginetype");
                }
                hashMap = new HashMap<String, String>();
                hashMap.put("version", version);
                hashMap.put("enginetype", enginetype);
                return hashMap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 将串口接收或发送数据保存为txt文档
     */
    private boolean writeSerialPortMessage(String sn, String imsi, String stringTobeWrite) {
        Log.i(TAG, "writeSerialPortMessage" + stringTobeWrite);
        boolean ism = false;

        // When storage is not mounted, nothing is written and false is returned after the toast.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //获取手机指定文件目录
            String Sdcardpath = getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator;//保存的目录;
            File file = null;
            File file1 = null;
            // The file name is sn and imsi joined by "_", e.g. "A1" and "42" give A1_42.txt.
            // FileOutputStream truncates, so writing the same pair again replaces the earlier log.
            String fileNameTime = sn + "_" + imsi;
            /**
             * 在Sdcardpath目录下创建txt文件
             * 命名方法为  两个参数以下划线连接
             */
            try {
                //创建文件夹目录
                file = new File(Sdcardpath + "/GDS/SerialPortLog/");
                //判断当前文件目录下是否存在该目录,不存在就进行创建
                if (!file.exists()) {
                    file.mkdirs();
                }
                //创建文件
                file1 = new File(Sdcardpath + "GDS/SerialPortLog/" + fileNameTime + ".txt");
                //创建文件输出流对象
                FileOutputStream outStream = new FileOutputStream(file1);
                //将数据保存到txt文档中
                outStream.write(stringTobeWrite.getBytes());
                //关闭流对象
                outStream.close();
                //通知系统文件存在
                FileUtils.refreshFile(getActivity(), file1);
                // true is returned only after the write, the close and the media refresh all
                // complete.
                ism = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getActivity(), "SD卡不存在", Toast.LENGTH_SHORT).show();
        }
        return ism;
    }


    /**
     * 刷新串口日志界面
     *
     * @param Measage
     */
    private void refreshLogView(TextView view, String Measage) {
        view.append(Measage + "  " + FormatDateUtil.fromDate(new Date()) + "\r\n");
        // Total text height is line count times line height. Scrolling happens only once it
        // exceeds the view, keeping the last line at the bottom. For example, 30 lines of 20 px in
        // a 400 px view scroll to 200.
        int offset = view.getLineCount() * view.getLineHeight();
        if (offset > view.getHeight()) {
            view.scrollTo(0, offset - view.getHeight());
        }
    }

    @Override//监听键盘事件
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        Log.d(TAG, "onKey(" + KeyEvent.keyCodeToString(keyCode) + ")");
        // Only a back-key release during an upgrade is consumed, so the dialog cannot be dismissed
        // mid-upgrade. Key presses, other keys, or any key when isUpgrade is false return false
        // and get default handling.
        return (keyCode == KeyEvent.KEYCODE_BACK)
                && (KeyEvent.ACTION_UP == event.getAction()) && isUpgrade;
    }

    /**
     * 设置OBD远程升级按钮监听
     */
    private void setOBDUpgradeOnClickListener() {
        if (mObUpgradeView != null){
            mObUpgradeView.mOkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final FragmentCommonDialog dialog = new FragmentCommonDialog();
                    dialog.setOnOKListener(new FragmentCommonDialog.onOkListener() {
                        @Override
                        public void okListener() {
                            // Task id and result are both reset to the same value before each
                            // remote upgrade. The result field is volatile, so this write is
                            // visible to any other thread that reads it.
                            mOBDRemoteUpgradeTaskId = -7;
                            mOBDRemoteUpgradeResult = -7;
                            remoteUpgradeOBD();
                        }
                    });
                    dialog.setOnCancelListener(new FragmentCommonDialog.onCancelListener() {
                        @Override
                        public void cancelListener() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setTitle(getResources().getString(R.string.green_drive_obd_upgrade));
                    dialog.setContent(getResources().getString(R.string.green_drive_obd_upgrade_message));
                    dialog.show(getChildFragmentManager(), TAG);
                }
            });
        }

    }

    /**
     * 设置定标车型文件选择监听
     */
    private void setOBDFileSpinnerItemSelectedListener() {

        mObUpgradeView.mOBDUpgradeFileSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // -1 is AdapterView.INVALID_POSITION. It is ignored so the file list is not
                // cleared on a non-selection.
                if (i == -1) {
                    return;
                }
                String engineType = (String) mObUpgradeView.mOBDUpgradeFileSpinner.getSelectedItem();
                // An engine type with no map entry leaves the previous file list in place. Values
                // come from a HashMap, so their order is not defined.
                if (engineTypeFileMap.containsKey(engineType)) {
                    mObUpgradeView.mDemarcateFileAdapter.clear();
                    mObUpgradeView.mDemarcateFileAdapter.addAll(engineTypeFileMap.get(engineType).values());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Timers are cancelled and the device callback is unregistered here, so no task or
        // callback touches this fragment after destroy.
        if (mDriverActionTimer != null) {
            mDriverActionTimer.cancel();
            mDriverActionTimer = null;
        }
        // After this, GDSLoadingCourse.addView must not run, because it reads the window manager
        // from mMainActivity.
        mMainActivity = null;
        unRegisterEventBus();
        freeUpdateTimer();
        stopUpdateUploadStatus();
        BaseBiz.unRegisterDevMsgCallback(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // instanceof is already false for null, so the null check adds nothing to the condition.
        if (mParentFragment != null && mParentFragment instanceof FragmentProfile) {
            ((FragmentProfile) mParentFragment).unLoad();
        }

        if (mQueryRealtimeFaultAsyncTask != null) {
            // cancel(true) may interrupt a running doInBackground. The reference is cleared either
            // way so a later view can start a new task.
            boolean isCancel = mQueryRealtimeFaultAsyncTask.cancel(true);//是否成功停止
            Log.d(TAG, "isCancel="+isCancel);
            mQueryRealtimeFaultAsyncTask = null;
        }
        shutdownRealtimeStateTimer();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        // The host activity must be a MainActivity, or this cast throws.
        mMainActivity = (MainActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // mContext is cleared on detach, but mMainActivity stays set until onDestroy.
        mContext = null;
    }


    private void freeUpdateTimer() {
        if (mUpdateTimer != null) {
            mUpdateTimer.cancel();
            mUpdateTimer = null;
        }
        if (mSchTimerTask != null) {
            mSchTimerTask.cancel();
            mSchTimerTask = null;
        }
    }


    /**
     * 启动上报
     */
    private void startUpdateUploadStatus() {

        // mGeneral is created lazily on the config executor. stopUpdateUploadStatus is submitted
        // to the same executor and does nothing while mGeneral is still null.
        Observable.fromCallable(() -> {
            if (mGeneral == null) {
                mGeneral = GeneralImpl.getInstance();
            }
            return mGeneral.setUploadStateInfo(true);
        })
                .subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .subscribe(res -> {
                }, err -> {
                    ExceptionHandler.INSTANCE.handle(err);
                });
    }

    /**
     * 停止上报
     */
    private void stopUpdateUploadStatus() {
        if (mGeneral != null) {
            Observable.fromCallable(() -> mGeneral.setUploadStateInfo(false))
                    .subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                    .subscribe(res -> {
                    }, err -> {
                        ExceptionHandler.INSTANCE.handle(err);
                    });
        }
    }


    @Override
    public int bindLayout() {
        return R.layout.device_profile_green_drive;
    }

    /**
     * 绿色驾驶--加载课程
     */
    private class GDSLoadingCourse {
        RelativeLayout mGDSLoadingCourseView;


        private void addView() {
            mGDSLoadingCourseView = (RelativeLayout) mLayoutInflater.inflate(R.layout.layout_green_drive_loadcourse, null, false);
            WebView webView = (WebView) mGDSLoadingCourseView.findViewById(R.id.gds_driver_loadcourse_wv);
            //设置WebView属性，能够执行Javascript脚本
            webView.getSettings().setJavaScriptEnabled(true);
            //WebView是否支持使用屏幕控件或手势进行缩放
            webView.getSettings().setSupportZoom(true);
            //是否显示缩放控件
            webView.getSettings().setBuiltInZoomControls(true);
            //自适应屏幕
            //设置此属性，可任意比例缩放
            webView.getSettings().setUseWideViewPort(true);
            //如果可能，使其适应屏幕
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.getSettings().setLoadWithOverviewMode(true);
            //获取手机屏幕宽度
            WindowManager manager = mMainActivity.getWindowManager();
            int outSize = manager.getDefaultDisplay().getWidth();
            // The page width is the screen width less 10 px. For example, 1080 gives 1070.
            int Html_width = outSize - 10;
            //实例化Word转化为Html工具类
            WordToHtmlUtil word = new WordToHtmlUtil(mMainActivity, "loadcourse.doc", Html_width);
            // The page is loaded from xiao/my.html under the app's external files directory, so
            // that file must exist there by the time of this call.
            webView.loadUrl("file:///" + MyApp.newInstance().getExternalFilesDir(null) + "/xiao/" + "my.html");
            mAddLayout.addView(mGDSLoadingCourseView);
        }
    }
}
