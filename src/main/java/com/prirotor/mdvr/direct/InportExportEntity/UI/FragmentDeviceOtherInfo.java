/*
 * Shows a device's import, export, log and maintenance actions as rows in one table and reports
 * the progress and results of whichever task is running. onCreate builds the set of action
 * entities from version flags and login data before onCreateView reads it, so onCreate must run
 * first. Device replies arrive in deviceMsgCallback, are turned into OtherTaskEvent objects and
 * posted on EventBus, and OnTaskProgressEvent then receives them on the main thread and sends them
 * to the entity whose type is in BaseImportExportEntity.CurrentType. Each row's progress, result,
 * task id, state and result text live in static arrays, so they outlive this fragment and refill
 * the next instance until restoreInitState clears them.
 */
package com.prirotor.mdvr.direct.InportExportEntity.UI;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.P2resultEntity;
import com.symetia.ibase.utils.StringUtils;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.InportExportEntity.BaseImportExportEntity;
import com.prirotor.mdvr.direct.InportExportEntity.ClearVideoEncodeKey;
import com.prirotor.mdvr.direct.InportExportEntity.DeleteAiMP3;
import com.prirotor.mdvr.direct.InportExportEntity.DeleteDriverCheckingFile;
import com.prirotor.mdvr.direct.InportExportEntity.DeleteSchoolBusAlarmMP3;
import com.prirotor.mdvr.direct.InportExportEntity.Export1062CustomUserLog;
import com.prirotor.mdvr.direct.InportExportEntity.Export190Evidence;
import com.prirotor.mdvr.direct.InportExportEntity.ExportAlarmLog;
import com.prirotor.mdvr.direct.InportExportEntity.ExportBlackbox;
import com.prirotor.mdvr.direct.InportExportEntity.ExportBoard;
import com.prirotor.mdvr.direct.InportExportEntity.ExportBoardMdvrStatistics;
import com.prirotor.mdvr.direct.InportExportEntity.ExportBoardParam;
import com.prirotor.mdvr.direct.InportExportEntity.ExportC28CameraConfigFile;
import com.prirotor.mdvr.direct.InportExportEntity.ExportC34Config;
import com.prirotor.mdvr.direct.InportExportEntity.ExportCanConfig;
import com.prirotor.mdvr.direct.InportExportEntity.ExportCarPlatePicture_dubai;
import com.prirotor.mdvr.direct.InportExportEntity.ExportDialLog;
import com.prirotor.mdvr.direct.InportExportEntity.ExportDsmAlarm;
import com.prirotor.mdvr.direct.InportExportEntity.ExportDsmConfig;
import com.prirotor.mdvr.direct.InportExportEntity.ExportEvidenceDataFile;
import com.prirotor.mdvr.direct.InportExportEntity.ExportFaceLibrary;
import com.prirotor.mdvr.direct.InportExportEntity.ExportFanceConfig;
import com.prirotor.mdvr.direct.InportExportEntity.ExportFence;
import com.prirotor.mdvr.direct.InportExportEntity.ExportGPS;
import com.prirotor.mdvr.direct.InportExportEntity.ExportImage;
import com.prirotor.mdvr.direct.InportExportEntity.ExportMotionSensorConfig;
import com.prirotor.mdvr.direct.InportExportEntity.ExportNetworkConfig;
import com.prirotor.mdvr.direct.InportExportEntity.ExportParamConfigMock;
import com.prirotor.mdvr.direct.InportExportEntity.ExportPrintBackup;
import com.prirotor.mdvr.direct.InportExportEntity.ExportState;
import com.prirotor.mdvr.direct.InportExportEntity.ExportTemperaturePanelConfig;
import com.prirotor.mdvr.direct.InportExportEntity.ExportUserLog;
import com.prirotor.mdvr.direct.InportExportEntity.IPCReset;
import com.prirotor.mdvr.direct.InportExportEntity.Import190Evidence;
import com.prirotor.mdvr.direct.InportExportEntity.ImportAiMP3;
import com.prirotor.mdvr.direct.InportExportEntity.ImportBoardParam;
import com.prirotor.mdvr.direct.InportExportEntity.ImportC28CameraConfigFile;
import com.prirotor.mdvr.direct.InportExportEntity.ImportC34Config;
import com.prirotor.mdvr.direct.InportExportEntity.ImportCanConfig;
import com.prirotor.mdvr.direct.InportExportEntity.ImportDriverCheckingFile;
import com.prirotor.mdvr.direct.InportExportEntity.ImportDsmMock;
import com.prirotor.mdvr.direct.InportExportEntity.ImportFanceConfig;
import com.prirotor.mdvr.direct.InportExportEntity.ImportFence;
import com.prirotor.mdvr.direct.InportExportEntity.ImportIPCconfigMock;
import com.prirotor.mdvr.direct.InportExportEntity.ImportMotionSensorConfig;
import com.prirotor.mdvr.direct.InportExportEntity.ImportNetworkConfig;
import com.prirotor.mdvr.direct.InportExportEntity.ImportParamConfigMock;
import com.prirotor.mdvr.direct.InportExportEntity.ImportSchoolBusAlarmMP3;
import com.prirotor.mdvr.direct.InportExportEntity.ImportServerConfigMock;
import com.prirotor.mdvr.direct.InportExportEntity.ImportTemperaturePanelAudioFile;
import com.prirotor.mdvr.direct.InportExportEntity.ImportTemperaturePanelConfig;
import com.prirotor.mdvr.direct.InportExportEntity.ImportVideoEncodeKey;
import com.prirotor.mdvr.direct.InportExportEntity.RebootEntity;
import com.prirotor.mdvr.direct.InportExportEntity.RestoreDefaultConfigMock;
import com.prirotor.mdvr.direct.InportExportEntity.RestoreTemperaturePanelPassword;
import com.prirotor.mdvr.direct.InportExportEntity.UpgradeOBD;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.versions.VersionManager;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Other 界面
 */
public class FragmentDeviceOtherInfo extends Fragment implements STNetDeviceCallback {

    private static final String TAG = FragmentDeviceOtherInfo.class.getSimpleName();
    /*EntityType -> Entity*/
    SparseArray<BaseImportExportEntity> mEntityList;
    /**
     * Static per-row state, indexed by a row's position in BaseImportExportEntity.SortedEntityType
     * rather than by entity type; being static, it is shared by every instance of this fragment.
     */
    static int[] savedTaskIds;
    static int[] savedResults;
    static int[] savedProgress;
    static ExportState[] savedStates;
    static String[] savedResultString;
    /**
     * Used only by onViewClicked to send messages straight to the device.
     */
    GeneralImpl mGeneral = GeneralImpl.getInstance();
    /**
     * Set in onCreateView and released in onDestroyView; onDestroyView assumes onCreateView has
     * already set it.
     */
    Unbinder unbinder;

    /**
     * Attaches an empty argument Bundle; nothing in this fragment reads it.
     */
    public static FragmentDeviceOtherInfo newInstance() {
        FragmentDeviceOtherInfo fragment = new FragmentDeviceOtherInfo();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Entities are built and the saved arrays are prepared here, before onCreateView pairs each
     * entity with its saved slot; the device callback registered here is removed in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAllEntities();
        initStaticData();
        BaseBiz.registerDevMsgCallback(this);
    }

    /**
     * Maps each entity type constant to the entity for that action, passing this fragment to its
     * constructor; only the types put here get a row, and putting the same key again would replace
     * the earlier entry.
     */
    private void initAllEntities() {
        mEntityList = new SparseArray<>();
        mEntityList.put(BaseImportExportEntity.EXPORT_ALARM_LOG, new ExportAlarmLog(this));
        mEntityList.put(BaseImportExportEntity.EXPORT_USER_LOG, new ExportUserLog(this));
        mEntityList.put(BaseImportExportEntity.EXPORT_PARAMS_CONFIG, new ExportParamConfigMock(this));
        mEntityList.put(BaseImportExportEntity.IMPORT_PARAMS_CONFIG, new ImportParamConfigMock(this));
        // On the new file system the DSM alarm, server, IPC, dial log, GPS and MDVR board
        // statistics entries are left out.
        if (!GlobalDataUtils.getInstance().isNewFileSystem()) {
            mEntityList.put(BaseImportExportEntity.EXPORT_DSMALARM, new ExportDsmAlarm(this));
        }
        // The DSM import/export pair appears when its version flag is set or when the device is
        // not on the new file system.
        if (VersionManager.common_other_showImportDsmConfig || !GlobalDataUtils.getInstance().isNewFileSystem()) {
            mEntityList.put(BaseImportExportEntity.IMPORT_DSM, new ImportDsmMock(this));
            mEntityList.put(BaseImportExportEntity.EXPORT_DSM, new ExportDsmConfig(this));
        }
        if (!GlobalDataUtils.getInstance().isNewFileSystem()) {
            mEntityList.put(BaseImportExportEntity.IMPORT_SERVER, new ImportServerConfigMock(this));
        }
        if (!GlobalDataUtils.getInstance().isNewFileSystem()) {
            mEntityList.put(BaseImportExportEntity.IMPORT_IPC, new ImportIPCconfigMock(this));
        }
        mEntityList.put(BaseImportExportEntity.EXPORT_BLACK_BOX, new ExportBlackbox(this));
        if (!GlobalDataUtils.getInstance().isNewFileSystem()) {
            mEntityList.put(BaseImportExportEntity.EXPORT_DIAL_LOG, new ExportDialLog(this));
        }
        // Same as "flag off, or login level equals 1": the reset entry is hidden only when the
        // flag is on and the level is not 1.
        if (!VersionManager.common_other_showOthersTurkeyXiaoche || (VersionManager.common_other_showOthersTurkeyXiaoche && GlobalDataUtils.getInstance().getLoginResult().getLevel() == 1)) {
            mEntityList.put(BaseImportExportEntity.RESTORE_DEFAULT_SETTING, new RestoreDefaultConfigMock(this));
        }
        mEntityList.put(BaseImportExportEntity.EXPORT_IMAGE, new ExportImage(this));
        if (VersionManager.common_other_showOthersOBDupgrade && !GlobalDataUtils.getInstance().isNewFileSystem()) {
            mEntityList.put(BaseImportExportEntity.UPGRADE_OBD, new UpgradeOBD(this));
        }

        if (GlobalDataUtils.getInstance().getLoginResult().isNewPlayformVersion()) {
            mEntityList.put(BaseImportExportEntity.EXPORT_PRINT_DATA, new ExportPrintBackup(this));
        }
        if (VersionManager.common_other_showOthersElectronicFences) {
            mEntityList.put(BaseImportExportEntity.EXPORT_FENCE, new ExportFence(this));
            mEntityList.put(BaseImportExportEntity.IMPORT_FENCE, new ImportFence(this));
        }
        // Board entries need the passenger flag and no direct P3 connection; a direct P5
        // connection keeps only the board log export and drops the three entries below it.
        if (VersionManager.common_other_showOthersPassengersDevices && !GlobalDataUtils.getInstance().isDirectConnectedP3()) {
            mEntityList.put(BaseImportExportEntity.EXPORT_BORAD_LOG_IN_APC, new ExportBoard(this));
            if (!GlobalDataUtils.getInstance().isDirectConnectedP5()) {
                mEntityList.put(BaseImportExportEntity.IMPORT_BORAD_PARAMS_IN_APC, new ImportBoardParam(this));
                mEntityList.put(BaseImportExportEntity.EXPORT_BORAD_PARAMS_IN_APC, new ExportBoardParam(this));
                if (!GlobalDataUtils.getInstance().isNewFileSystem()) {
                    mEntityList.put(BaseImportExportEntity.EXPORT_BORAD_LOG_IN_MDVR, new ExportBoardMdvrStatistics(this));
                }
            }
        }

        if (VersionManager.common_other_showOthersRebootDevice) {
            mEntityList.put(BaseImportExportEntity.REBOOT, new RebootEntity(this));
        }

        if (VersionManager.common_other_showOthersExportGps && !GlobalDataUtils.getInstance().isNewFileSystem()) {
            mEntityList.put(BaseImportExportEntity.EXPORT_GPS_DATA, new ExportGPS(this));
        }
        // Added only when the flag is on and the login client name equals this fixed client name
        // exactly.
        if (VersionManager.common_other_showOthersDriverCheckingFile && GlobalDataUtils.getInstance().getLoginResult().getClientName() != null && "CUSTOMER_00.0010_S".equals(GlobalDataUtils.getInstance().getLoginResult().getClientName())) {
            mEntityList.put(BaseImportExportEntity.IMPORT_DRIVER_CHECKING_FILE, new ImportDriverCheckingFile(this));
            mEntityList.put(BaseImportExportEntity.DELETE_DRIVER_CHECKING_FILE, new DeleteDriverCheckingFile(this));
        }

        if (VersionManager.common_other_showOtherExport190Evidence) {
            mEntityList.put(BaseImportExportEntity.EXPORT_190_EVIDENCE, new Export190Evidence(this));
        }
        if (VersionManager.common_other_showOtherImport190Evidence) {
            mEntityList.put(BaseImportExportEntity.IMPORT_190_EVIDENCE, new Import190Evidence(this));
        }
        if (VersionManager.common_other_showOthersC28CameraConfig && Constant.XIAO_CHE_USER_TYPE != 2) {
            mEntityList.put(BaseImportExportEntity.IMPORT_CAMERA_CONFIG_FILE, new ImportC28CameraConfigFile(this));
            mEntityList.put(BaseImportExportEntity.EXPORT_CAMERA_CONFIG_FILE, new ExportC28CameraConfigFile(this));
        }
        if (VersionManager.common_other_showOtherExportFaceLibrary) {
            mEntityList.put(BaseImportExportEntity.EXPORT_FACE_LIBRARY, new ExportFaceLibrary(this));
        }
        // Under this flag the C34 import/export pair is always added; user type 2 loses the
        // evidence and plate picture exports, and user type 1 loses the six motion sensor and MP3
        // entries.
        if (VersionManager.common_other_showOthersTurkeyXiaoche) {
            if (Constant.XIAO_CHE_USER_TYPE != 2) {
                mEntityList.put(BaseImportExportEntity.EXPORT_EVIDENCE_DATA_FILE, new ExportEvidenceDataFile(this));
                mEntityList.put(BaseImportExportEntity.EXPORT_DUBAI_CAR_PLATE_PICTURE, new ExportCarPlatePicture_dubai(this));
            }
            mEntityList.put(BaseImportExportEntity.EXPORT_C34_CAMERA_CONFIG, new ExportC34Config(this));
            mEntityList.put(BaseImportExportEntity.IMPORT_C34_CAMERA_CONFIG, new ImportC34Config(this));
            if (Constant.XIAO_CHE_USER_TYPE != 1) {
                mEntityList.put(BaseImportExportEntity.EXPORT_MONTION_SENSOR_COFIG, new ExportMotionSensorConfig(this));
                mEntityList.put(BaseImportExportEntity.IMPORT_MONTION_SENSOR_COFIG, new ImportMotionSensorConfig(this));
                mEntityList.put(BaseImportExportEntity.IMPORT_SCHOOL_BUS_ALARM_MP3, new ImportSchoolBusAlarmMP3(this));
                mEntityList.put(BaseImportExportEntity.DELETE_SCHOOL_BUS_ALARM_MP3, new DeleteSchoolBusAlarmMP3(this));
                mEntityList.put(BaseImportExportEntity.IMPORT_AI_MP3, new ImportAiMP3(this));
                mEntityList.put(BaseImportExportEntity.DELETE_AI_MP3, new DeleteAiMP3(this));
            }
        }
        if (VersionManager.common_other_showOtherIPCReset) {
            mEntityList.put(BaseImportExportEntity.IPC_RESET, new IPCReset(this));
        }
        if(VersionManager.common_other_showThermometerpanel){
            mEntityList.put(BaseImportExportEntity.IMPORT_TEMPERATURE_PANEL_CONFIG, new ImportTemperaturePanelConfig(this));
            mEntityList.put(BaseImportExportEntity.EXPORT_TEMPERATURE_PANEL_CONFIG, new ExportTemperaturePanelConfig(this));
            mEntityList.put(BaseImportExportEntity.IMPORT_PORT_TEMPERATURE_PANEL_AUDIO_FILE, new ImportTemperaturePanelAudioFile(this));
            mEntityList.put(BaseImportExportEntity.RESET_TEMPERATURE_PANEL_PWD, new RestoreTemperaturePanelPassword(this));
        }
        if(GlobalDataUtils.getInstance().getLoginResult().isNewPlayformVersion()&&VersionManager.common_other_showClearEncryptKey ){
            mEntityList.put(BaseImportExportEntity.IMPORT_VIDEO_ENCRYPT_KEY, new ImportVideoEncodeKey(this));
            mEntityList.put(BaseImportExportEntity.CLEAR_VIDEO_ENCRYPT_KEY, new ClearVideoEncodeKey(this));
        }
        if(VersionManager.common_other_show526ImportExport ){
            mEntityList.put(BaseImportExportEntity.IMPORT_FANCE_CONFIG, new ImportFanceConfig(this));
            mEntityList.put(BaseImportExportEntity.EXPORT_FANCE_CONFIG, new ExportFanceConfig(this));
            mEntityList.put(BaseImportExportEntity.IMPORT_NETWORK_CONFIG, new ImportNetworkConfig(this));
            mEntityList.put(BaseImportExportEntity.EXPORT_NETWORF_CONFIG, new ExportNetworkConfig(this));
        }

        if (VersionManager.common_other_showImportExportCanConfig){
            mEntityList.put(BaseImportExportEntity.IMPORT_CAN_CONFIG, new ImportCanConfig(this));
            mEntityList.put(BaseImportExportEntity.EXPORT_CAN_CONFIG, new ExportCanConfig(this));
        }
        if (VersionManager.common_other_show1062NewUserLog){
            mEntityList.put(BaseImportExportEntity.EXPORT_1062_CUSTOM_USER_LOG,new Export1062CustomUserLog(this));
        }
    }

    /**
     * Allocates the arrays only when at least one is null, which is the case on the first launch
     * or after restoreInitState, so state saved by an earlier instance is kept otherwise.
     */
    private void initStaticData() {
        // Sizes come from SortedEntityType, so every possible row has a slot even if its entity
        // was not created this time.
        if (savedProgress == null || savedResults == null || savedTaskIds == null || savedStates == null || savedResultString == null) {
            savedProgress = new int[BaseImportExportEntity.SortedEntityType.length];
            savedResults = new int[BaseImportExportEntity.SortedEntityType.length];
            savedTaskIds = new int[BaseImportExportEntity.SortedEntityType.length];
            savedResultString = new String[BaseImportExportEntity.SortedEntityType.length];
            savedStates = new ExportState[BaseImportExportEntity.SortedEntityType.length];
            for (int i = 0; i < BaseImportExportEntity.SortedEntityType.length; i++) {
                savedProgress[i] = 0;
                savedResults[i] = 9999;
                savedTaskIds[i] = -1;
                savedStates[i] = ExportState.DEFAULT_STATE;
                savedResultString[i] = null;
            }
        }

    }

    /**
     * Rows are added in SortedEntityType order, so the table order is fixed by that array and not
     * by the insertion order in initAllEntities.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_profile_other_info, container, false);
        TableLayout tableLayout = (TableLayout) view.findViewById(R.id.tableLayout);
        view.findViewById(R.id.ai_test_layout);

        // Index i both picks the type and addresses the saved arrays, which keeps each entity
        // paired with its own saved slot; types with no entity are skipped and their slots stay as
        // they are.
        for (int i = 0; i < BaseImportExportEntity.SortedEntityType.length; i++) {
            int entityType = BaseImportExportEntity.SortedEntityType[i];
            BaseImportExportEntity entity = mEntityList.get(entityType);
            if (entity != null) {
                entity.init(savedResults[i], savedStates[i], savedProgress[i], savedTaskIds[i], savedResultString[i]);
                tableLayout.addView(entity.getTableRow());
            }
        }

        // Colours alternate over all children once the table is full: with three rows, rows 0 and
        // 2 are transparent and row 1 is light white.
        for (int i = 0; i < tableLayout.getChildCount(); i++) {
            tableLayout.getChildAt(i).setBackgroundResource((i % 2 == 0) ? R.color.transparent : R.color.trans_light_white);
        }
        // onCreateView can run again on the same instance while it is still registered, and
        // EventBus throws if an object is registered twice; registration lasts until onDestroy,
        // not onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, even though deviceMsgCallback posts from
     * the device's thread, so entity views can be updated here. Every branch works on the entity
     * registered under CurrentType.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnTaskProgressEvent(MessageEvent.OtherTaskEvent event) {
        KLog.e("ai", "FragmentDeviceOtherInfo.OnTaskProgressEvent() error: " + event.getErrorCode() + " progress: " + event.getProgress());
        // A non-empty error text comes from the C28 camera or motion sensor summaries built in
        // deviceMsgCallback; it is shown as is and no progress handling follows.
        if (!TextUtils.isEmpty(event.getErrorInfo())) {
            mEntityList.get(BaseImportExportEntity.CurrentType).showCustomStringResult(event.getErrorCode(), event.getErrorInfo(), event.getProgress());
            return;
        }

        StringBuffer stringBuffer = new StringBuffer();
        if (event.getP2resultEntity() != null) {
            decodeP2Data(event.getP2resultEntity(), stringBuffer);
        }
        // Error code 0 is ordinary progress; TASK_COMPLETE is shown as 100 percent; ANALYSING_CMD
        // is ignored; any other code is shown as an error.
        if (event.getErrorCode() == 0) {
            mEntityList.get(BaseImportExportEntity.CurrentType).showProgress(event.getProgress(), stringBuffer.toString(), this);
        } else if (event.getErrorCode() == ErrorCode.TASK_COMPLETE.getCode()) {
            KLog.e("ai", "FragmentDeviceOtherInfo.OnTaskProgressEvent() 88");
            mEntityList.get(BaseImportExportEntity.CurrentType).showProgress(100, stringBuffer.toString(), this);
        } else if (event.getErrorCode() != ErrorCode.ANALYSING_CMD.getCode()) {
            mEntityList.get(BaseImportExportEntity.CurrentType).showErrorInfo(event.getErrorCode());
            // After an error the decoded per-board text, if any, is also shown in a results
            // dialog.
            if (!StringUtils.isEmpty(stringBuffer.toString())) {
                mEntityList.get(BaseImportExportEntity.CurrentType).showExportBoardResultDialog(this, R.string.export_results, stringBuffer.toString());
            }
        }
    }

    /**
     * called by Device
     */
    @Override
    public void deviceMsgCallback(STNetDevMsgType type, byte[] data, int channel, int size) {

        // Entry point for device messages, registered in onCreate. It decodes the bytes as UTF-8
        // JSON and only posts events; screen updates wait for OnTaskProgressEvent on the main
        // thread. Null data, empty text and the literal text "null" are dropped.
        if (data == null) return;
        String result = new String(data, 0, data.length, StandardCharsets.UTF_8);

        // Any JSON error, including a missing field read by getErrorCode or getJSONArray, is
        // caught below and handed to ExceptionHandler, so a bad message posts no event.
        if (!TextUtils.isEmpty(result) && !result.equals("null")) {
            try {
                JSONObject ob = new JSONObject(result);
                LogManager.d(TAG, ob.toString());
                // Status updates have KEY "UPEVENTSTATUS"; other messages only count when
                // ERRORCAUSE is "TASK COMPLETE", handled in the last branch.
                if (ob.has("KEY") && "UPEVENTSTATUS".equals(ob.getString("KEY"))) {
                    KLog.json("debug", result);
                    // getErrorCode gives -1 without PARAM, but the line after returns in that
                    // case, so only PARAM's ERRORCODE is ever used.
                    int errorCode = getErrorCode(ob);
                    if (!ob.has("PARAM")) return;

                    JSONObject param = ob.getJSONObject("PARAM");
                    // The default event has progress 0 and empty error text; each of the blocks
                    // below may replace it.
                    MessageEvent.OtherTaskEvent otherTaskEvent = new MessageEvent.OtherTaskEvent(0, errorCode, 0, "");
                    if (param.has("PRO")) {
                        int progress = param.getInt("PRO");
                        // A canceled task's progress update is dropped with no event, so the row
                        // keeps what it last showed.
                        if (errorCode == ErrorCode.TASK_IS_CANCELED.getCode()) {
                            return;
                        }
                        otherTaskEvent = new MessageEvent.OtherTaskEvent(0, errorCode, progress, "");
                    }
                    // P2 holds per-board results as JSON; OnTaskProgressEvent turns them into text
                    // through decodeP2Data.
                    if (param.has("P2")) {
                        String p2Json = param.getString("P2");
                        P2resultEntity p2resultEntity = new Gson().fromJson(p2Json, P2resultEntity.class);
                        otherTaskEvent.setP2resultEntity(p2resultEntity);
                    }
                    JSONObject paramOb = ob.getJSONObject("PARAM");
                    // A C28 block replaces the event with a new one that has none of the progress
                    // or P2 data set above, so only the per-channel summary is posted.
                    if (paramOb.has("C28")) {
                        JSONObject c28Ob = paramOb.getJSONObject("C28");
                        if (c28Ob.has("CH") && c28Ob.has("RES")) {
                            JSONArray paramArray = c28Ob.getJSONArray("CH");
                            JSONArray resArray = c28Ob.getJSONArray("RES");
                            int[] cams = new Gson().fromJson(paramArray.toString(), int[].class);
                            int[] results = new Gson().fromJson(resArray.toString(), int[].class);
                            StringBuilder sb = new StringBuilder();
                            boolean allSuccess = true;
                            // Channels are shown one-based: CH [0, 2] with RES [TASK_COMPLETE,
                            // another code] gives "channel 1 <ok text> channel 3 <error text>", so
                            // allSuccess is false and the event carries code -1 and progress 0.
                            for (int i = 0; i < cams.length; i++) {
                                int cam = cams[i];
                                String singleResult = getString(ErrorCode.parseCode(results[i]));
                                if (results[i] != ErrorCode.TASK_COMPLETE.getCode()) {
                                    allSuccess = false;
                                }
                                // Channel 255 stands for a single overall result: only its text is
                                // appended and the loop stops.
                                if (cam == 255) {
                                    sb.append(singleResult);
                                    break;
                                } else {
                                    sb.append(getString(R.string.channel));
                                    sb.append(cam + 1);
                                    sb.append(" ");
                                    sb.append(singleResult);
                                    sb.append(" ");
                                }
                            }

                            // The text is passed as the event's error text, so OnTaskProgressEvent
                            // always shows it as a custom result when it is non-empty.
                            otherTaskEvent = new MessageEvent.OtherTaskEvent(0, allSuccess ? 0 : -1, allSuccess ? 100 : 0, sb.toString());
                        }
                    }
                    // Motion sensor results need both MSRES and ERRORCODE; a per-sensor summary
                    // replaces the event only when ERRORCODE is TASK_COMPLETE.
                    if (paramOb.has("MSRES") && paramOb.has("ERRORCODE")) {
                        int errorCodeMS = paramOb.getInt("ERRORCODE");
                        StringBuilder sb = new StringBuilder();
                        if (errorCodeMS != ErrorCode.TASK_COMPLETE.getCode()) {
                            sb.append(getString(ErrorCode.parseCode(errorCodeMS)));
                        } else {
                            // ID and ERS are parallel arrays: ID [1, 2] with ERS [TASK_COMPLETE,
                            // another code] gives "Sensor1<ok text> Sensor2<error text> " and a
                            // failed event with progress 0.
                            JSONObject msres = paramOb.getJSONObject("MSRES");
                            JSONArray IDs = msres.getJSONArray("ID");
                            JSONArray ERs = msres.getJSONArray("ERS");

                            int[] ids = new Gson().fromJson(IDs.toString(), int[].class);
                            int[] ers = new Gson().fromJson(ERs.toString(), int[].class);
                            boolean allSuccess = true;
                            for (int i = 0; i < ids.length; i++) {
                                int index = ids[i];
                                int sensorErrorCode = ers[i];
                                sb.append("Sensor");
                                sb.append(index);
                                sb.append(getString(ErrorCode.parseCode(sensorErrorCode)));
                                sb.append(" ");
                                if (sensorErrorCode != ErrorCode.TASK_COMPLETE.getCode()) {
                                    allSuccess = false;
                                }
                            }
                            otherTaskEvent = new MessageEvent.OtherTaskEvent(0, allSuccess ? 0 : -1, allSuccess ? 100 : 0, sb.toString());
                        }
                    }
                    // Posted through EventBus so that the main-thread subscriber handles it.
                    EventBus.getDefault().post(otherTaskEvent);

                } else if (ob.has("ERRORCAUSE") && "TASK COMPLETE".equals(ob.getString("ERRORCAUSE"))) {
                    // Completion messages always carry progress 100 and pass ERRORCODE through
                    // unchanged.
                    int errorcode = ob.getInt("ERRORCODE");
                    EventBus.getDefault().post(new MessageEvent.OtherTaskEvent(0, errorcode, 100, ""));
                }
            } catch (Exception e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
        }
    }

    private P2resultEntity getP2resultEntity(JSONObject ob) throws JSONException {
        if (ob.has("PARAM")) {
            JSONObject param = ob.getJSONObject("PARAM");
            if (param.has("P2")) {
                String p2Json = param.getString("P2");
                return new Gson().fromJson(p2Json, P2resultEntity.class);
            }
        }
        return null;
    }

    /**
     * Throws JSONException when PARAM exists without ERRORCODE; deviceMsgCallback catches it.
     */
    private int getErrorCode(JSONObject ob) throws JSONException {
        if (!ob.has("PARAM")) {
            return -1;
        }
        JSONObject param = ob.getJSONObject("PARAM");
        return param.getInt("ERRORCODE");
    }

    /**
     * Writes one line per board result into the buffer, which OnTaskProgressEvent then shows as
     * progress text or in a dialog.
     */
    private void decodeP2Data(P2resultEntity data, StringBuffer stringBuffer) {
        if (data != null) {
            // getPn() sets how many entries of getDi() and getRes() are read, so both arrays must
            // hold at least that many.
            for (int i = 0; i < data.getPn(); i++) {
                // Board id 255 means one result for all boards: the "all" label and its result are
                // written and the loop stops.
                if (255 == data.getDi()[i]) {
                    stringBuffer.append(getString(R.string.export_result_all));//passenger_flow
                    stringBuffer.append("         ");
                    if (ErrorCode.GET_DATA_FAILED.getCode() == data.getRes()[i]) {
                        stringBuffer.append(getResources().getString(R.string.export_non_passenger_flow_data));//passenger_flow
                    } else {
                        stringBuffer.append(getResources().getString(ErrorCode.parseCode(data.getRes()[i])));
                    }
                    break;
                } else {
                    // For any other board the id follows the label, and GET_DATA_FAILED is shown
                    // as the "no passenger flow data" text instead of a generic error.
                    stringBuffer.append(getString(R.string.export_results_p2) + data.getDi()[i] + "         ");
                    if (ErrorCode.GET_DATA_FAILED.getCode() == data.getRes()[i]) {
                        stringBuffer.append(getResources().getString(R.string.export_non_passenger_flow_data));//passenger_flow
                    } else {
                        stringBuffer.append(getResources().getString(ErrorCode.parseCode(data.getRes()[i])) + "\n");
                    }
                }
            }

        }
    }

    /**
     * Saves row state here as well as in onDestroy, so the static arrays are up to date whichever
     * of the two runs.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        saveAllStateOfEntities();
    }

    /**
     * Copies each existing entity's current progress, result, state, task id and result text back
     * into its slot; slots of absent entities keep their earlier values.
     */
    private void saveAllStateOfEntities() {
        for (int i = 0; i < BaseImportExportEntity.SortedEntityType.length; i++) {
            int entityType = BaseImportExportEntity.SortedEntityType[i];
            BaseImportExportEntity entity = mEntityList.get(entityType);
            if (entity != null) {
                savedProgress[i] = entity.mCurrentProgress;
                savedResults[i] = entity.mCurrentResult;
                savedStates[i] = entity.mExportState;
                savedTaskIds[i] = entity.mCurrentTaskId;
                savedResultString[i] = entity.savedResultString;
            }

        }
    }

    @Override
    public void onDestroy() {
        // Must run before the list is cleared, or there would be no entities left to save.
        saveAllStateOfEntities();
        mEntityList.clear();

        EventBus.getDefault().unregister(this);
        // Sets the shared finished flag to true as the fragment goes away.
        BaseImportExportEntity.isExecuteFinished = true;
        BaseBiz.unRegisterDevMsgCallback(this);
        super.onDestroy();
    }

    /**
     * Nulls all saved arrays so the next onCreate refills them with defaults through
     * initStaticData, and sets CurrentType to -1 so no entity is treated as current.
     */
    public static void restoreInitState() {
        savedProgress = null;
        savedResults = null;
        savedTaskIds = null;
        savedStates = null;
        savedResultString = null;
        BaseImportExportEntity.CurrentType = -1;
    }

    /**
     * The EventBus subscription is not removed here, so events can still reach this instance
     * between onDestroyView and onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Sends one of two fixed test alarm messages to the device through mGeneral, chosen by the
     * clicked view's id, and shows a short toast only when proxyMsgToDevice returns 0.
     */
    public void onViewClicked(View view) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("M", 0x9999);
        map.put("A", 0);
        map.put("S", (int) System.currentTimeMillis());
        map.put("DT", 3);
        // L is the byte length of the payload; both messages differ in a single digit, so their
        // lengths are equal and this one value fits either.
        map.put("L", "{\"ZBAIALARM\":0}".getBytes().length);
        map.put("SERIAL", 0);
        String message ;
        switch (view.getId()) {
            case R.id.testAlarm1:
                message = "{\"ZBAIALARM\":0}";
                // Other view ids send nothing.
                if (mGeneral.proxyMsgToDevice(map, message.getBytes()) == 0) {
                    Toast.makeText(getContext(), "发送成功", Toast.LENGTH_SHORT).show();

                }
                break;
            case R.id.testAlarm2:
                message = "{\"ZBAIALARM\":1}";
                if (mGeneral.proxyMsgToDevice(map, message.getBytes()) == 0) {
                    Toast.makeText(getContext(), "发送成功", Toast.LENGTH_SHORT).show();

                }
                break;

            default:
                break;
        }
    }
}
