package com.prirotor.mdvr.direct.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.symetia.ibase.base.BaseFragment;
import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.util.FormatDateUtil;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.prirotor.mdvr.direct.view.AddPopWindow;
import java.util.Date;
import java.util.HashMap;

/**
 * Green-drive device page that shows either base info (GDS, OBD, engine model) or six-axis data
 * inside mAddLayout, with a popup for capturing and saving serial port log text.
 */
public class FragmentDeviceGreenDrive extends BaseFragment implements RadioGroup.OnCheckedChangeListener, DialogInterface.OnKeyListener, STNetDeviceCallback {
    
    /**
     * 基本信息界面
     */
    private static int sBaseInfo;
    
    /**
     * 六轴界面
     */
    private static int sSixAxis;
    
    /**
     * 进行六轴校正
     */
    private static int sAdjustSix;
    
    private int mCurrentState = sBaseInfo;// 默认基本信息界面
    
    private Context mContext = null;
    
    private Fragment mParentFragment;
    
    private LayoutInflater mLayoutInflater;
    
    private FrameLayout mAddLayout;
    
    /**
     * True only while the log popup is open for capture. Opening the popup sets it, and both
     * cancel and save clear it.
     */
    private boolean startWrite;
    
    private GDSBaseInfoEntity mGDSBaseInfoEntity;
    
    private class BaseInfoView {
        LinearLayout mBaseInfoChildView;
        TextView mGDSVersionTextView;
        TextView mOBDVersionTextView;
        TextView mEngineModelTextView;
        /**
         * 设置模块信息状态
         */
        TextView mModuleStatusTextView;
        Button openSerialPortsBtn;
        private AddPopWindow mAddPopWindow;
        /**
         * 开始写入日志的时间
         */
        private Date startTimeWriteFile;
        private TextView mLogTextView;
        
        public void addView() {
            // The popup is built before the open button is wired, because that button's listener
            // checks and shows this window.
            mAddPopWindow = new AddPopWindow(getActivity());
            View mAddRulePopView = mAddPopWindow.getContentView();
            mLogTextView = (TextView) mAddRulePopView.findViewById(R.id.content);
            mLogTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
            Button cancelBtn = (Button) mAddRulePopView.findViewById(R.id.cancel);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel discards the log: the flag drops and the text is cleared without
                    // writing anything.
                    startWrite = false;
                    mLogTextView.setText("");
                    mAddPopWindow.dismiss();
                }
            });
            Button sureBtn = (Button) mAddRulePopView.findViewById(R.id.save);
            sureBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As on cancel, the flag drops before the text is read and saved.
                    startWrite = false;
                    //点击保存按键，将数据写入文件，返回保存是否成功
                    String content = mLogTextView.getText().toString();
                    // The saved range runs from the last open-button click to this click. The
                    // toast reports whatever writeSerialPortMessage returns.
                    if (writeSerialPortMessage(FormatDateUtil.fromDate(startTimeWriteFile), FormatDateUtil.fromDate(new Date()), content)) {
                        ToastUtils.getInstance().showToast(getActivity().getApplicationContext(), getResources().getString(R.string.green_drive_save_success));
                    } else {
                        ToastUtils.getInstance().showToast(getActivity().getApplicationContext(), getResources().getString(R.string.green_drive_save_failed));
                    }
                    mLogTextView.setText("");
                    mAddPopWindow.dismiss();
                }
            });
            // Inflated with no parent so it can be added to mAddLayout below, which means the
            // root's XML layout parameters are not applied.
            mBaseInfoChildView = (LinearLayout) mLayoutInflater.inflate(R.layout.layout_green_drive_base_info, null, false);
            mGDSVersionTextView = (TextView) mBaseInfoChildView.findViewById(R.id.base_info_gds_version);
            mOBDVersionTextView = (TextView) mBaseInfoChildView.findViewById(R.id.base_info_obd_version);
            mEngineModelTextView = (TextView) mBaseInfoChildView.findViewById(R.id.base_info_engine_model);
            openSerialPortsBtn = (Button) mBaseInfoChildView.findViewById(R.id.printserialPortsBtn);
            mModuleStatusTextView = (TextView) mBaseInfoChildView.findViewById(R.id.base_info_module_status);
            
            openSerialPortsBtn.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // The start time is reset on every click, even when the window is already
                    // showing and is not reopened. A repeat click therefore moves the start of the
                    // saved range.
                    startTimeWriteFile = new Date();
                    // Logging is switched on only when this click actually opens the window.
                    if (!mAddPopWindow.isShowing()) {
                        mAddPopWindow.showPopupWindow(v);
                        startWrite = true;
                    }
                }
            });
            
            mAddLayout.addView(mBaseInfoChildView);
        }
    }
    
    private class GDSBaseInfoEntity {
        String mEngineModel;
        String mGDSVersion;
        String mOBDVersion;
    }
    
    private class SixAxisView {
        LinearLayout mSixAxisChildView;
        TextView mZhouValueTextViewX;
        TextView mZhouValueTextViewY;
        TextView mZhouValueTextViewZ;
        
        TextView mZhouValueTextViewAX;
        TextView mZhouValueTextViewAY;
        TextView mZhouValueTextViewAZ;
        
        Button mZhouAdjustButton;
        
        public void addView() {
            mSixAxisChildView = (LinearLayout) mLayoutInflater.inflate(R.layout.layout_green_drive_sixaxis_data, null, false);
            
            mZhouValueTextViewX = (TextView) mSixAxisChildView.findViewById(R.id.sixaxis_data_axis_x);
            // Each axis starts at 0.0 followed by its unit: the g unit for the linear axes and the
            // rad unit for the angular ones.
            mZhouValueTextViewX.setText(String.valueOf(0.0) + " " + getResources().getString(R.string.zhou_unit_g));
            
            mZhouValueTextViewY = (TextView) mSixAxisChildView.findViewById(R.id.sixaxis_data_axis_y);
            mZhouValueTextViewY.setText(String.valueOf(0.0) + " " + getResources().getString(R.string.zhou_unit_g));
            
            mZhouValueTextViewZ = (TextView) mSixAxisChildView.findViewById(R.id.sixaxis_data_axis_z);
            mZhouValueTextViewZ.setText(String.valueOf(0.0) + " " + getResources().getString(R.string.zhou_unit_g));
            
            mZhouValueTextViewAX = (TextView) mSixAxisChildView.findViewById(R.id.sixaxis_data_axis_ax);
            mZhouValueTextViewAX.setText(String.valueOf(0.0) + " " + getResources().getString(R.string.zhou_unit_rad));
            
            mZhouValueTextViewAY = (TextView) mSixAxisChildView.findViewById(R.id.sixaxis_data_axis_ay);
            mZhouValueTextViewAY.setText(String.valueOf(0.0) + " " + getResources().getString(R.string.zhou_unit_rad));
            
            mZhouValueTextViewAZ = (TextView) mSixAxisChildView.findViewById(R.id.sixaxis_data_axis_az);
            mZhouValueTextViewAZ.setText(String.valueOf(0.0) + " " + getResources().getString(R.string.zhou_unit_rad));
            
            mZhouAdjustButton = (Button) mSixAxisChildView.findViewById(R.id.base_info_btn);
            mZhouAdjustButton.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // The state is set before the task starts because doInBackground branches on
                    // the value passed here.
                    mCurrentState = sAdjustSix;
                    startAsyncTask(mCurrentState);
                }
            });
            
            mAddLayout.addView(mSixAxisChildView);
        }
    }
    
    private static final GeneralImpl mGeneralImpl;
    
    /**
     * Runs one device query per call, chosen by the flag, while a FragmentProfile parent shows its
     * loading state.
     */
    private class QueryRealtimeFaultAsyncTask extends AsyncTask<Integer, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPostExecute hides the loading state with the same type check, so the load and
            // unLoad calls stay paired.
            if (mParentFragment instanceof FragmentProfile) {
                ((FragmentProfile) mParentFragment).load();
            }
        }
        
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (mParentFragment instanceof FragmentProfile) {
                ((FragmentProfile) mParentFragment).unLoad();
            }
            
            // Base info is shown only while that view is current, the fragment still has a
            // context, and the entity exists.
            if (mCurrentState == sBaseInfo && mContext != null && mGDSBaseInfoEntity != null) {
                setBaseInfo(mGDSBaseInfoEntity);
            }
        }
        
        @Override
        protected Void doInBackground(Integer... params) {
            // Callers must pass at least one flag; an empty call throws.
            int mFlag = params[0];
            if (mFlag == sBaseInfo) {
                HashMap<String, String> obdEngineVersion = getOBDEngineInfo();
                
                DeviceVersionInfoEntity deviceVersionInfoEntity = mGeneralImpl.queryVersionInfo();
                // A null query result leaves the matching value as an empty string. A map without
                // the key still yields null from get.
                String GDSVersionString = "";
                if (deviceVersionInfoEntity != null) {
                    GDSVersionString = deviceVersionInfoEntity.getGds();
                }
                String OBDVersionString = "";
                String EngineString = "";
                if (obdEngineVersion != null) {
                    OBDVersionString = obdEngineVersion.get("version");
                    EngineString = obdEngineVersion.get("enginetype");
                }
                // Results go into the shared entity rather than the return value; onPostExecute
                // reads them from there.
                mGDSBaseInfoEntity.mGDSVersion = GDSVersionString;
                mGDSBaseInfoEntity.mOBDVersion = OBDVersionString;
                mGDSBaseInfoEntity.mEngineModel = EngineString;
            } else if (mFlag == sAdjustSix) {
                mGeneralImpl.setAdjustSixAxisWithExtern();
                // After the calibration call, the state returns to the six-axis view. This
                // assignment runs on the background thread.
                mCurrentState = sSixAxis;
                
            }
            return null;
        }
        
    }
    
}
