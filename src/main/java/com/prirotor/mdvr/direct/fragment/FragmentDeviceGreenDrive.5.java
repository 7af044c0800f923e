package com.prirotor.mdvr.direct.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.seldetor.video.entity.MessageEvent;
import com.symetia.common.STResponseData;
import com.symetia.ibase.LogManager;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.symetia.netdevice.devtype.STNetDevUpgradeFileType;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.util.FileUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentDeviceGreenDrive extends com.symetia.ibase.base.BaseFragment implements RadioGroup.OnCheckedChangeListener, DialogInterface.OnKeyListener, STNetDeviceCallback {
    private static final String TAG;
    private MainActivity mMainActivity;
    private static final GeneralImpl mGeneralImpl;
    private FrameLayout mAddLayout;
    private LayoutInflater mLayoutInflater;
    private ConfigFileView mConfigFileView;
    private static String MDVR_CONFIG_IMPORT_FILEPATH = "";
    private Context mContext;
    /**
     * The request results are volatile so a value written inside call() is visible to the thread
     * that later reads it.
     */
    private int mGDSUImportTaskId;
    private volatile int mGDSUImportRequestResult;
    private int mGDSUExportTaskId;
    private volatile int mGDSUExportRequestResult;
    private int mGDSRemoteImportTaskId;
    private volatile int mGDSRemoteImportRequestResult;
    private int mGDSRemoteExportTaskId;
    private volatile int mGDSRemoteExportRequestResult;
    private int mGDSUUpgradeTaskId;
    private volatile int mGDSUUpgradeRequestResult;
    private volatile int mGDSUUpgradeResult;
    private int mGDSRemoteUpgradeTaskId;
    private volatile int mGDSRemoteUpgradeResult;
    private ArrayList<File> mGDSUpgradeFileList;

    /**
     * Builds the GDS upgrade panel: type spinner, file spinner and upgrade button, with a confirm
     * dialog.
     */
    private class GDSUpgradeView {
        TextView mUpgradeErrorTv;
        LinearLayout mGdsUpgradeView;
        RelativeLayout mChoiseGDSFileRl;

        private void addView() {
            mGdsUpgradeView = (LinearLayout) mLayoutInflater.inflate(R.layout.layout_green_drive_gds_upgrade, null, false);
            mChoiseGDSFileRl = (RelativeLayout) mGdsUpgradeView.findViewById(R.id.gds_upgrade_upgrade_file);

            FragmentCommonDialog dialog = new FragmentCommonDialog();
            Spinner mGDSUpgradeTypeSp = (Spinner) mGdsUpgradeView.findViewById(R.id.gds_upgrade_type_sp);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(mMainActivity, R.layout.spinner_item);
            mGDSUpgradeTypeSp.setAdapter(adapter);
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            List<String> list = new ArrayList<String>();
            list.add(getResources().getString(R.string.green_drive_gds_upgrade_type_upan));
            list.add(getResources().getString(R.string.green_drive_gds_upgrade_type_remote));
            final String[] gdsUpgradeType = list.toArray(new String[0]);
            adapter.addAll(gdsUpgradeType);

            mGDSUpgradeTypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String selectedItem = (String) mGDSUpgradeTypeSp.getSelectedItem();
                    // Index 0 is U disk upgrade, which needs no file, so the file chooser is
                    // hidden; index 1 is remote upgrade, which needs it.
                    if (gdsUpgradeType[0].equals(selectedItem)) {
                        mChoiseGDSFileRl.setVisibility(View.GONE);
                    } else if (gdsUpgradeType[1].equals(selectedItem)) {
                        mChoiseGDSFileRl.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            Spinner mGDSUpgradeNativFileSp = (Spinner) mGdsUpgradeView.findViewById(R.id.gds_upgrade_native_file_sp);
            ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(mMainActivity, R.layout.spinner_item);
            mGDSUpgradeNativFileSp.setAdapter(adapter1);
            adapter1.setDropDownViewResource(R.layout.spinner_dropdown_item);

            // An empty file list leaves the file spinner empty, and remote upgrade then reports
            // that no file was found.
            if (!mGDSUpgradeFileList.isEmpty()) {
                for (File file : mGDSUpgradeFileList) {
                    String name = file.getName();
                    // getName() holds no "/", so lastIndexOf returns -1 and substring(0) keeps the
                    // whole name, e.g. "gds.bin" stays "gds.bin".
                    adapter1.add(name.substring(name.lastIndexOf("/") + 1, name.length()));
                }
            }

            Button mGDSUpgradeBtn = (Button) mGdsUpgradeView.findViewById(R.id.btn_gds_upgrade);
            mGDSUpgradeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same dialog instance is reused, so both listeners are replaced on every
                    // click.
                    dialog.setOnOKListener(new FragmentCommonDialog.onOkListener() {
                        @Override
                        public void okListener() {
                            // Clears the message from the previous attempt before a new one
                            // starts.
                            mUpgradeErrorTv.setText("");
                            //Upgrade type 0: upgrade from the U disk
                            if (mGDSUpgradeTypeSp.getSelectedItemPosition() == 0) {
                                // -5 marks "not yet assigned". The mType 4 branch overwrites the
                                // task id only when upgradeGDS returns 0, so on failure it stays
                                // -5.
                                mGDSUUpgradeTaskId = -5;
                                mGDSUUpgradeResult = -5;
                                exportTask(4);
                            } else {
                                //If the upgrade type is remote upgrade, execute the following statement
                                String selectedItem = (String) mGDSUpgradeNativFileSp.getSelectedItem();
                                File matchFile = null;
                                // There is no break, so the last file whose name contains the
                                // selected text wins. If the list is empty, matchFile stays null
                                // and the error below is shown.
                                for (File file : mGDSUpgradeFileList) {
                                    if (file.getName().contains(selectedItem)) {
                                        matchFile = file;
                                    }
                                }
                                //If no matching file is found, an error message is displayed
                                if (matchFile == null) {
                                    // The dialog is closed before the error is shown, since no
                                    // request is sent.
                                    dialog.dismiss();
                                    mUpgradeErrorTv.setText(mContext.getResources().getString(R.string.green_drive_gds_upgrade_file_empty));
                                    mUpgradeErrorTv.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                                    return;
                                }

                                // Remote tasks get no id from the SDK; 0 is used as their id, and
                                // -6 marks the result as not yet reported.
                                mGDSRemoteUpgradeTaskId = 0;
                                mGDSRemoteUpgradeResult = -6;
                                upgradeTask(5, matchFile.getPath());
                            }
                        }
                    });
                    dialog.setOnCancelListener(new FragmentCommonDialog.onCancelListener() {
                        @Override
                        public void cancelListener() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setTitle(getResources().getString(R.string.green_drive_gds_btn_upgrade));
                    dialog.setContent(getResources().getString(R.string.green_drive_gds_upgrade_message));
                    dialog.show(getChildFragmentManager(), TAG);
                }
            });

            mUpgradeErrorTv = (TextView) mGdsUpgradeView.findViewById(R.id.gds_upgrade_error_prompt_tv);
            mAddLayout.addView(mGdsUpgradeView);
        }
    }


    /**
     * Timer task that queries one progress value per run and posts it as a GreenDriveTaskEvent.
     * type is passed through to the event; fileType selects which query is made.
     */
    private class SchTimerTask extends TimerTask {
        private int type;
        private int fileType;
        private STNetDevExportFileType exportFileType;

        public SchTimerTask(int type, int fileType, STNetDevExportFileType exportFileType) {
            this.type = type;
            this.fileType = fileType;
            this.exportFileType = exportFileType;
        }

        public void run() {
            STResponseData data = null;
            // fileType 0 is export, 1 import, 2 U disk upgrade; any other value queries remote
            // upgrade progress.
            if (fileType == 0) { //export progress
                data = (STResponseData) mGeneralImpl.getExportFileProcess(exportFileType);
            } else if (1 == fileType) { //import progress
                data = (STResponseData) mGeneralImpl.getImportFileProcess();
            } else if (2 == fileType) { //upgrade progress
                data = (STResponseData) mGeneralImpl.getUpgradeProcess(STNetDevUpgradeFileType.UPGRADE_GDS, -1);
            } else { //remote upgrade progress
                data = (STResponseData) mGeneralImpl.getRemoteUpgradeProcess(0);
            }
            LogManager.d(TAG, "---->" + data.getResponseStr());
            int error = data.getError();
            int progress;
            try {
                JSONObject jsonObject = new JSONObject(data.getResponseStr());
                // The progress reply comes in two shapes. A reply with KEY is forwarded only when
                // KEY is GETPROGRESS, built from its RESPONSE object; any other KEY posts nothing.
                // A reply without KEY carries PRO and ERRORCODE at the top level.
                if (jsonObject.has("KEY")) {
                    String key = jsonObject.getString("KEY");
                    if ("GETPROGRESS".equals(key)) {
                        JSONObject resonse = jsonObject.getJSONObject("RESPONSE");
                        MessageEvent.GreenDriveTaskEvent taskEntity = getTaskEntity(resonse);
                        EventBus.getDefault().post(taskEntity);
                    }
                } else {
                    if (jsonObject.has("PRO")) {
                        progress = jsonObject.getInt("PRO");
                    } else {
                        progress = 0;
                    }
                    if (error != 0) {
                        //On error 7 the actual code is carried in ERRORCODE
                        if (error == 7) {
                            error = jsonObject.getInt("ERRORCODE");
                        }
                        // A non-zero error posts the event and stops here; success posts the same
                        // kind of event below.
                        EventBus.getDefault().post(new MessageEvent.GreenDriveTaskEvent(type, error, progress));
                        return;
                    }
                    EventBus.getDefault().post(new MessageEvent.GreenDriveTaskEvent(type, error, progress));
                }
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage());
                // A reply that cannot be parsed still posts an event, with error -1 and progress
                // 0, so subscribers hear of the failure.
                EventBus.getDefault().post(new MessageEvent.GreenDriveTaskEvent(type, -1, 0));
            }
        }
    }


    /**
     * Sends one GDS config or upgrade request selected by mType, records the result, and keeps the
     * task id only on success.
     */
    private class ExportCallable implements Callable<Integer> {
        private int mType;

        public ExportCallable(int type) {
            this.mType = type;
        }

        @Override
        public Integer call() throws Exception {
            int result = -1;
            // mType 0 is U disk import, 1 U disk export, 2 remote import, 3 remote export, 4 U
            // disk upgrade. Any other value returns -1 without a request.
            if (mType == 1) { //Export to the U disk
                // The status text is skipped when mContext is null, but the request is still sent.
                if (mContext != null) {
                    //Set status to EXECUTING
                    mConfigFileView.mExportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(ErrorCode.EXECUTING.getCode())));

                    if (ErrorCode.parseCodeColor(ErrorCode.EXECUTING.getCode())) {
                        mConfigFileView.mExportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_success));
                    } else {
                        mConfigFileView.mExportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                    }
                }
                // One-element array used as an out parameter. Its value is stored as the task id
                // only when the request returns 0.
                int[] taskId = new int[1];
                result = mGeneralImpl.exportGDSConfigFile(taskId);
                mGDSUExportRequestResult = result;
                if (result == 0) {
                    mGDSUExportTaskId = taskId[0];
                }
                Log.e("qinjie", "UExport " + taskId[0] + " ");
            } else if (mType == 0) {//Import from the U disk
                if (mContext != null) {
                    mConfigFileView.mImportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(ErrorCode.EXECUTING.getCode())));
                    if (ErrorCode.parseCodeColor(ErrorCode.EXECUTING.getCode())) {
                        mConfigFileView.mImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_success));
                    } else {
                        mConfigFileView.mImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                    }
                }
                int[] taskId = new int[1];
                result = mGeneralImpl.importGDSConfigFile(taskId);
                mGDSUImportRequestResult = result;
                if (result == 0) {
                    mGDSUImportTaskId = taskId[0];
                }

                Log.e("qinjie", "UImport " + taskId[0] + " ");
            } else if (mType == 2) { ///Remote import
                if (mContext != null) {
                    //Set status to EXECUTING
                    mConfigFileView.mRemoteImportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(ErrorCode.EXECUTING.getCode())));
                    if (ErrorCode.parseCodeColor(ErrorCode.EXECUTING.getCode())) {
                        mConfigFileView.mRemoteImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_success));
                    } else {
                        mConfigFileView.mRemoteImportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                    }
                }

                // The path comes from a static field, so it is shared by every instance of this
                // fragment.
                result = mGeneralImpl.remoteImportGDSConfig(MDVR_CONFIG_IMPORT_FILEPATH, 0);
                mGDSRemoteImportRequestResult = result;
                if (result == 0) {
                    mGDSRemoteImportTaskId = 0;
                }
                Log.e("qinjie", "Remote import " + mGDSRemoteImportTaskId);
            } else if (mType == 3) { //Remote export
                //Set status to EXECUTING
                if (mContext != null) {
                    mConfigFileView.mRemoteExportConfigErrorInfoTextView.setText(mContext.getResources().getString(ErrorCode.parseCode(ErrorCode.EXECUTING.getCode())));
                    if (ErrorCode.parseCodeColor(ErrorCode.EXECUTING.getCode())) {
                        mConfigFileView.mRemoteExportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_success));
                    } else {
                        mConfigFileView.mRemoteExportConfigErrorInfoTextView.setTextColor(mContext.getResources().getColor(R.color.execute_failed));
                    }
                }
                // The directory is created first so the export target exists. With root R the file
                // is R + "GDS/MDVR/Config/config.gdp".
                if (!FileUtils.isFileExist("GDS/MDVR/Config")) {
                    FileUtils.createMrdirs("GDS/MDVR/Config");
                }
                result = mGeneralImpl.remoteExportGDSConfig(Constant.SDCARD_ROOT_PATH + "GDS/MDVR/Config" + "/" + "config" + '.' + "gdp", 0);
                mGDSRemoteExportRequestResult = result;
                if (result == 0) {
                    mGDSRemoteExportTaskId = 0;
                }
                Log.e("qinjie", "remote export " + mGDSRemoteExportTaskId);
            } else if (mType == 4) { ///Device upgrade from the U disk
                int[] taskId = new int[1];
                result = mGeneralImpl.upgradeGDS(taskId);
                mGDSUUpgradeRequestResult = result;
                if (result == 0) {
                    mGDSUUpgradeTaskId = taskId[0];
                }
            }
            return result;
        }
    }

    /**
     * Pushes one progress value to the activity; it does nothing once the activity reference is
     * gone.
     */
    private class ShowUpgradeScheduleRunnable implements Runnable {
        private int mProgress;

        public ShowUpgradeScheduleRunnable(int progress) {
            this.mProgress = progress;
        }

        @Override
        public void run() {
            if (mMainActivity != null) {
                mMainActivity.setUpgradeProgress(mProgress);
                // Reaching 100 also sets error code 0 to mark the upgrade as done; below 100 only
                // the progress bar moves.
                if (mProgress >= 100) {
                    mMainActivity.setUpgradeErrorCode(0);
                }
            }
        }
    }

    private class MockSecheduleRunnable implements Runnable {
        private int mType;
        private FutureTask<Integer> mFutureTask;
        private int remoteCount = 0;

        public MockSecheduleRunnable(int type, FutureTask<Integer> futureTask) {
            this.mType = type;
            this.mFutureTask = futureTask;
        }

        @Override
        public void run() {
        }
    }
}
