package com.prirotor.mdvr.direct.fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import com.symetia.ibase.base.BaseFragment;
import com.symetia.ibase.entity.X6Info;
import com.symetia.netdevice.STNetDeviceCallback;
import com.prirotor.mdvr.direct.LoadGuideActivity;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.entity.GdsObdInfo;
import com.prirotor.mdvr.direct.entity.OBDUpgradeView;
import com.prirotor.mdvr.direct.util.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FragmentDeviceGreenDrive extends BaseFragment
        implements RadioGroup.OnCheckedChangeListener, DialogInterface.OnKeyListener,STNetDeviceCallback
{
    private GDSBaseInfoEntity mGDSBaseInfoEntity;
    private int mCurrentState = sBaseInfo;
    private QueryVersionTask mQueryVersionTask;
    private QueryRealtimeFaultAsyncTask mQueryRealtimeFaultAsyncTask;
    private HashMap<String,File> obdBinFileMap = new HashMap<String,File>();
    private HashMap<String,HashMap<String,String>> engineTypeFileMap = new HashMap<String,HashMap<String,String>>();
    private Timer mRealTimeStateTimer;
    private Timer mDriverActionTimer;
    private GDSUpgradeView mGdsUpgradeView;
    private ConfigFileView mConfigFileView;
    private OBDUpgradeView mObUpgradeView;
    private FrameLayout mAddLayout;
    private Context mContext;
    private Handler mUpdateHandler;
    private boolean startWrite;
    private SixAxisView mSixAxisView;
    private static int sBaseInfo;
    private static int sObdData;
    private static int sSixAxis;
    private static int sDriveBehavior;
    private static int sGdsFirmwareUpgrade;
    private static int sObdCalibrationUpgrade;
    private static int sImportConFile;
    /**
     * Written by the upgrade callbacks on another thread. The posted runnables read it only when
     * they run on the handler thread.
     */
    private volatile int mGDSRemoteUpgradeResult;
    private volatile int mOBDRemoteUpgradeResult;
    private DriveBehaviorView mDriveBehaviorView;
    private Timer remoteGDSUpgradeProcessTimer;
    private Timer remoteOBDUpgradeProcessTimer;
    private static X6Info mX6Info;
    private MainActivity mMainActivity;

    /**
     * Always queues the dialog hide before the result text, so both show in that order. The
     * version query is restarted only if one already exists, so the shown version can be refreshed
     * after the upgrade.
     */
    private void setRemoteOBDUpgradeResult() {
        mUpdateHandler.post(new Runnable() {

            @Override
            public void run() {
                if (null != mMainActivity) {
                    mMainActivity.hideUpgradeLoadingDialog();
                }
            }
        });
        if (null != mObUpgradeView) {
            mUpdateHandler.post(new Runnable() {
                public void run() {
                    if (null != mMainActivity) {
                        mObUpgradeView.mErrorPromptTv.setText(getResources()
                            .getString(ErrorCode.parseCode(mOBDRemoteUpgradeResult)));
                        if (ErrorCode.parseCodeColor(mOBDRemoteUpgradeResult)) {
                            mObUpgradeView.mErrorPromptTv.setTextColor(getResources()
                                .getColor(R.color.execute_success));
                        } else {
                            mObUpgradeView.mErrorPromptTv.setTextColor(getResources()
                                .getColor(R.color.execute_failed));
                        }
                        // Runs only while mMainActivity is set, after the result is shown.
                        resetConfigValue();
                    }
                }
            });
        }
        if (null != mQueryVersionTask) {
            mQueryVersionTask.cancel(true);
            mQueryVersionTask = null;
            mQueryVersionTask = new QueryVersionTask();
            mQueryVersionTask.execute();
        }
        if (null != remoteOBDUpgradeProcessTimer) {
            remoteOBDUpgradeProcessTimer.cancel();
            remoteOBDUpgradeProcessTimer = null;
        }
    }

    private void setProgress(final int progress ,final int type) {
        if(mMainActivity==null){
            return;
        }
        // Only 0 to 99 counts as progress. Any value of 100 or more is shown as a timeout, not as
        // success: the dialog closes, the timeout text is shown in red, and that type's progress
        // timer is cancelled. Negative values are ignored.
        if (progress >= 0 && progress <100) {
            mUpdateHandler.post(new Runnable() {
                public void run() {
                    if (null != mMainActivity) {
                        mMainActivity.setUpgradeProgress(progress);
                    }
                }
            });
        } else if(progress >= 100){
            mUpdateHandler.post(new Runnable() {
                @Override
                public void run() {
                    mMainActivity.hideUpgradeLoadingDialog();
                    // Type 1 is the GDS upgrade and type 2 is the OBD upgrade. Any other type only
                    // closes the dialog.
                    if (type == 1) {
                        //GDS
                        if(null != mGdsUpgradeView){
                            mGdsUpgradeView.mUpgradeErrorTv.setText(getResources().getString(R.string.obd_upgrade_timeout));
                            mGdsUpgradeView.mUpgradeErrorTv.setTextColor(mContext.getResources()
                                    .getColor(R.color.execute_failed));
                        }

                        if(null != remoteGDSUpgradeProcessTimer){
                            remoteGDSUpgradeProcessTimer.cancel();
                            remoteGDSUpgradeProcessTimer=null;
                        }
                    }else if(type == 2){
                        //OBD
                        if(null != mObUpgradeView){
                            mObUpgradeView.mErrorPromptTv.setText(getResources().getString(R.string.obd_upgrade_timeout));
                            mObUpgradeView.mErrorPromptTv.setTextColor(mContext.getResources()
                                    .getColor(R.color.execute_failed));
                        }

                        if(null != remoteOBDUpgradeProcessTimer){
                            remoteOBDUpgradeProcessTimer.cancel();
                            remoteOBDUpgradeProcessTimer=null;
                        }
                    }
                }
            });
        }

    }

    /**
     * Nothing is posted or cancelled while mMainActivity is null.
     */
    private void setRemoteGDSUpgradeResult() {
        if(mMainActivity==null){
            return;
        }
        mUpdateHandler.post(new Runnable() {
            @Override
            public void run() {
                mMainActivity.hideUpgradeLoadingDialog();
            }
        });
        if (null != mGdsUpgradeView) {
            mUpdateHandler.post(new Runnable() {
                @Override
                public void run() {
                    mGdsUpgradeView.mUpgradeErrorTv.setText(getResources()
                        .getString(ErrorCode.parseCode(mGDSRemoteUpgradeResult)));
                    if (ErrorCode.parseCodeColor(mGDSRemoteUpgradeResult)) {
                        mGdsUpgradeView.mUpgradeErrorTv.setTextColor(getResources()
                            .getColor(R.color.execute_success));
                    } else {
                        mGdsUpgradeView.mUpgradeErrorTv.setTextColor(getResources()
                            .getColor(R.color.execute_failed));
                    }
                }
            });
        }
        if (null != remoteGDSUpgradeProcessTimer) {
            remoteGDSUpgradeProcessTimer.cancel();
            remoteGDSUpgradeProcessTimer = null;
        }
    }


    @Override
    public void onCheckedChanged(
        RadioGroup group,
        int checkedId)
    {
        // Each tab adds its own view to mAddLayout, so the previous tab's view must be removed
        // first.
        resetViewValue();
        switch (checkedId)
        {
            case R.id.green_drive_base_info:
                mCurrentState = sBaseInfo;
                setBaseInfoView();
                setBaseInfo(mGDSBaseInfoEntity);
                startAsyncTask(mCurrentState);
                break;
            case R.id.green_drive_obd_data:
                mCurrentState = sObdData;
                setOBDDataView();
                startAsyncTask(mCurrentState);
                break;
            case R.id.green_drive_sixaxis_data:
                mCurrentState = sSixAxis;
                mSixAxisView = new SixAxisView();
                mSixAxisView.addView();
                setX6InfoData(mX6Info);
                setModuleStatus();
                startAsyncTask(mCurrentState);
                break;
            case R.id.green_drive_driving_behavior:
                mCurrentState = sDriveBehavior;
                mDriveBehaviorView = new DriveBehaviorView();
                mDriveBehaviorView.addView();
                // Any earlier timer is cancelled so that only one refresh runs. It refreshes
                // immediately and then every 1000 ms.
                if (null != mDriverActionTimer)
                {
                    mDriverActionTimer.cancel();
                    mDriverActionTimer = null;
                }
                mDriverActionTimer = new Timer();
                mDriverActionTimer.schedule(new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        getActivity().runOnUiThread(() -> {
                            setDriverActionViewData();
                        });
                    }
                }, 0, 1000);

                break;
            case R.id.green_drive_gds_upgrade:
                mCurrentState = sGdsFirmwareUpgrade;
                mGdsUpgradeView = new GDSUpgradeView();
                mGdsUpgradeView.addView();
                break;
            case R.id.green_drive_obd_upgrade:
                mCurrentState = sObdCalibrationUpgrade;
                setObdUpgradeView();

                //Starting the AsyncTask
                if (null != mQueryVersionTask) {
                    mQueryVersionTask.cancel(true);
                    mQueryVersionTask = null;
                }
                mQueryVersionTask = new QueryVersionTask();
                mQueryVersionTask.execute();
                getOBDUpgradeFileList();

                // The first listed file is the default choice, so its engine types fill the
                // calibration spinner. getItem(0) is reached only when the map is non-empty.
                if(null != mObUpgradeView){
                    mObUpgradeView.mOBDUpgradeFileAdapter.clear();
                    if(!obdBinFileMap.isEmpty()){
                        mObUpgradeView.mOBDUpgradeFileAdapter.addAll(obdBinFileMap.keySet());
                        String nameString = mObUpgradeView.mOBDUpgradeFileAdapter.getItem(0);
                        if(engineTypeFileMap.containsKey(nameString)){
                            mObUpgradeView.mDemarcateFileAdapter.clear();
                            mObUpgradeView.mDemarcateFileAdapter.addAll(engineTypeFileMap.get(nameString).values());
                        }
                    }
                }
                // Listeners are set after the adapters are filled.
                setOBDFileSpinnerItemSelectedListener();
                setOBDUpgradeOnClickListener();
                break;
            case R.id.green_drive_import_confile:
                mCurrentState = sImportConFile;
                mConfigFileView = new ConfigFileView();
                mConfigFileView.addView();
                break;
            // This does not change mCurrentState, so the previous tab's state stays in place.
            case R.id.green_drive_loading_tutorial:
                Intent mIntent = new Intent(getActivity(), LoadGuideActivity.class);
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }

    private void resetViewValue(){
        if(null != mAddLayout){
            mAddLayout.removeAllViews();
        }
    }

    private  void setX6InfoData(X6Info x6Info){
        // The value is stored even when the six-axis view is absent, so the tab can show the last
        // reading when it is opened later.
        mX6Info = x6Info;
        if(null != mMainActivity && null != mSixAxisView
                && null != x6Info){
            getActivity().runOnUiThread(() -> {
                // The runnable runs later, so the fragment may have been detached by then. Without
                // this check getResources() could be called on a detached fragment.
                if(getActivity() != null && !getActivity().isFinishing() && isAdded()&&!isDetached()){
                    // Raw values are in hundredths, so X = 981 is shown as "9.81" followed by the
                    // unit text.
                    mSixAxisView.mZhouValueTextViewX.setText(String.valueOf(x6Info.X/100.0)
                            + " "+getResources().getString(R.string.zhou_unit_g));
                    mSixAxisView.mZhouValueTextViewY.setText(String.valueOf(x6Info.Y/100.0)
                            + " "+getResources().getString(R.string.zhou_unit_g));
                    mSixAxisView.mZhouValueTextViewZ.setText(String.valueOf(x6Info.Z/100.0)
                            + " "+getResources().getString(R.string.zhou_unit_g));
                    mSixAxisView.mZhouValueTextViewAX.setText(String.valueOf(x6Info.AX/100.0)
                            + " "+getResources().getString(R.string.zhou_unit_rad));
                    mSixAxisView.mZhouValueTextViewAY.setText(String.valueOf(x6Info.AY/100.0)
                            + " "+getResources().getString(R.string.zhou_unit_rad));
                    mSixAxisView.mZhouValueTextViewAZ.setText(String.valueOf(x6Info.AZ/100.0)
                            + " "+getResources().getString(R.string.zhou_unit_rad));
                }
            });
        }
    }

    private void startupRealtimeStateTimer()
    {
        if (null != mRealTimeStateTimer)
        {
            mRealTimeStateTimer.cancel();
            mRealTimeStateTimer = null;
        }
        mRealTimeStateTimer = new Timer();
        // The first run is immediate, then it repeats every 60000 ms (one minute). Any earlier
        // timer is cancelled first so only one schedule stays active.
        mRealTimeStateTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                // The timer keeps running on every tab but queries only while the base-info tab is
                // shown. This works because mCurrentState is set before each tab's own query.
                if (mCurrentState == sBaseInfo)
                {
                    getActivity().runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            startAsyncTask(mCurrentState);
                        }
                    });

                }
            }
        }, 0, 60000L);
    }

    /**
     * Cancels any running query before starting a new one, so results from a tab that is no longer
     * shown are not delivered. The new task runs on the executor from Constant, not on the default
     * AsyncTask executor.
     */
    private void startAsyncTask(int mFlag)
    {
        if (null != mQueryRealtimeFaultAsyncTask)
        {
            mQueryRealtimeFaultAsyncTask.cancel(true);
            mQueryRealtimeFaultAsyncTask = null;
        }
        mQueryRealtimeFaultAsyncTask = new QueryRealtimeFaultAsyncTask();
        mQueryRealtimeFaultAsyncTask.executeOnExecutor(Constant.mSingleExecutorServiceToGetConfig,
                mFlag);
    }

    private void shutdownRealtimeStateTimer()
    {
        if (null != mRealTimeStateTimer)
        {
            mRealTimeStateTimer.cancel();
            mRealTimeStateTimer = null;
        }
    }

    private void sendMessage(String mMessageString){
        // Text messages (what = 2) are dropped unless startWrite is set.
        if(!startWrite){
            return;
        }
        Message message = new Message();
        message.what = 2;
        message.obj = mMessageString;
        mUpdateHandler.sendMessage(message);
    }

    private void sendObdMessage(GdsObdInfo obdInfo){
        // OBD data is sent as what = 1. It is never filtered by startWrite.
        Message message = mUpdateHandler.obtainMessage();
        message.what = 1;
        message.obj = obdInfo;
        mUpdateHandler.sendMessage(message);
    }

    /**
     * A zip file is offered for OBD upgrade only if it yields at least one engine-type line and
     * contains a bin file. Names already in obdBinFileMap are skipped, so calling this on every
     * tab switch does not read them again.
     */
    private void getOBDUpgradeFileList(){
        if(FileUtils.isFileExist("GDS/MDVR/OBD")){
            List<File> files = FileUtils.getFile("GDS/MDVR/OBD","zip");
            if (files.size() >0){
                for(File file:files){
                    String nameString = file.getName().substring(0,file.getName().lastIndexOf("."));
                    if(obdBinFileMap.containsKey(nameString)){
                        continue;
                    }
                    // Each zip is extracted once into its own TEMP folder, named after the zip
                    // without its extension. An existing folder is reused as it is and not
                    // extracted again.
                    String tempDir = "GDS/MDVR/OBD/TEMP"+File.separator+nameString+File.separator;
                    if(!FileUtils.isFileExist(tempDir)){
                        FileUtils.Unzip("GDS/MDVR/OBD"+File.separator+nameString+".zip",tempDir);
                    }
                    File cmpFile = null;
                    ArrayList<File> fielList = FileUtils.getFile(tempDir,"txt");

                    if (null!=fielList && !fielList.isEmpty()){
                        cmpFile = fielList.get(0);
                    }

                    if (null != cmpFile){
                        BufferedReader br;
                        String str;
                        try {
                            br = new BufferedReader(new InputStreamReader(new FileInputStream(cmpFile),"GB2312"));
                            // Only the first txt file is read, as GB2312. A line such as
                            // "A1,file.bin" is split at its first comma into the key "A1" and the
                            // value "file.bin". Lines without a comma are skipped, and a repeated
                            // key keeps its last value.
                            while ((str = br.readLine()) != null) {//使用readLine方法，一次读一行
                                String dataString = new String(str.getBytes(),"utf-8");
                                if(str.indexOf(",") != -1){
                                    if(engineTypeFileMap.containsKey(nameString)){
                                        engineTypeFileMap.get(nameString).put(dataString.substring(0,dataString.indexOf(",")),dataString.substring(dataString.indexOf(",")+1,dataString.length()));
                                    }else {
                                        HashMap<String,String> tempMap = new HashMap<String,String>();
                                        tempMap.put(dataString.substring(0,dataString.indexOf(",")),dataString.substring(str.indexOf(",")+1,dataString.length()));
                                        engineTypeFileMap.put(nameString,tempMap);
                                    }
                                }
                            }
                            br.close();
                        } catch (IOException e) {

                        }
                    }
                    if(engineTypeFileMap.containsKey(nameString) && !engineTypeFileMap.get(nameString).isEmpty()){
                        File binFile = null;
                        ArrayList<File> binFileList = FileUtils.getFile(tempDir,"bin");
                        if(null != binFileList && !binFileList.isEmpty()){
                            binFile = binFileList.get(0);
                        }
                        if(null !=binFile){
                            obdBinFileMap.put(nameString,binFile);
                        }
                    }
                }
            }
        }else {
            // On first use the folder is only created, so this call lists no files.
            FileUtils.createMrdirs("GDS/MDVR/OBD");
        }

    }

}
