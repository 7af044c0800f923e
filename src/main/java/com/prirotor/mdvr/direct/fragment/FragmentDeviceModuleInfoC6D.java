/*
 * Shows a device's module status as a list of titled row groups, built from two strings fetched
 * off the UI thread. On view creation, on being shown again and on the refresh button,
 * GetDeviceGenralStatusTask fetches general status JSON and a hardware config table. onPostExecute
 * stores the parsed module arrays and calls getItemInfosList. That method fills mItemInfoMap
 * (group title to rows) in a fixed order, adds serial-port groups from comparing the table's RCT
 * and SCT sections, and hands the rows to the adapter. The setting button opens a dialog of group
 * titles; its choice filters the list, is kept in mTestMap and is saved through
 * SharedPreferencesUtil.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.symetia.common.STQueryStatusType;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.adapter.CommonAdapter;
import com.prirotor.mdvr.direct.adapter.ViewHolder;
import com.prirotor.mdvr.direct.c6d_entity.AccInfoC6d;
import com.prirotor.mdvr.direct.c6d_entity.CameraInfoC6d;
import com.prirotor.mdvr.direct.c6d_entity.CenterServerInfo;
import com.prirotor.mdvr.direct.c6d_entity.CommunicateEntity;
import com.prirotor.mdvr.direct.c6d_entity.DeviceStatusC6d;
import com.prirotor.mdvr.direct.c6d_entity.GpsInfoEntity;
import com.prirotor.mdvr.direct.c6d_entity.IoInfo;
import com.prirotor.mdvr.direct.c6d_entity.SerialInfo;
import com.prirotor.mdvr.direct.c6d_entity.StorageInfoC6d;
import com.prirotor.mdvr.direct.c6d_entity.TestItemInfo;
import com.prirotor.mdvr.direct.c6d_entity.WifiInfoC6d;
import com.prirotor.mdvr.direct.entity.BluetoothEntity;
import com.prirotor.mdvr.direct.entity.ItemInfo;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***************************
 * 模块信息
 ***************************
 */
public class FragmentDeviceModuleInfoC6D extends Fragment implements View.OnClickListener {
    /**
     * Used both as the log tag and as the tag of the settings dialog.
     */
    private static final String TAG = "FragmentDeviceModuleInfoC6D";
    /**
     * Supplies both the status string and the hardware config string; set in onCreate before any
     * task can start.
     */
    private GeneralImpl mProfileImpl;
    private Button mSettingButton, mRefreshButton;
    private ListView mModuleListView;
    private CommonAdapter<ItemInfo> mItemInfoAdapter;
    /**
     * The list handed to the adapter at construction; cleared at the start of every status task
     * and refilled in getItemInfosList.
     */
    private List<ItemInfo> mItemInfosList = new ArrayList<>();
    /**
     * Group title to its rows. Insertion order sets both the on-screen group order and the order
     * of entries offered in the settings dialog.
     */
    private Map<String, List<ItemInfo>> mItemInfoMap;
    /**
     * Group title to whether it was chosen, as of the last notifyData call. It is not cleared
     * between refreshes, only in onDestroy, so a choice carries over to later fetches.
     */
    private Map<String, Boolean> mTestMap = new LinkedHashMap<>();
    /**
     * Only set when the host activity is a MainActivity; otherwise stays null and is passed as
     * null to SharedPreferencesUtil and setContext.
     */
    private MainActivity mMainActivity;
    /**
     * Serial row title to comparison value (0 or negative). It is filled by the parse methods and
     * cleared at the start of each status task.
     */
    private Map<String, Integer> mSerialMap = new HashMap<>();
    /**
     * When this is a FragmentProfile, its load/unLoad bracket each status task.
     */
    private Fragment mParentFragment;
    private GetDeviceGenralStatusTask mGetDeviceGenralStatusTask;
    /**
     * Written on the background thread in doInBackground and read on the UI thread in
     * getItemInfosList after the task completes.
     */
    private String mHWConfigTableString;


    /**
     * 设备一般状态信息
     */
    private CommunicateEntity[] mCommunicateEntities;
    /**
     * Each of these holds the value from the last successfully parsed status; a failed fetch
     * leaves them unchanged.
     */
    private WifiInfoC6d[] mWifiInfos;
    private GpsInfoEntity mGpsInfoEntity;
    private BluetoothEntity mBluetoothEntity;
    private CameraInfoC6d[] mCameraInfos;
    private AccInfoC6d mAccInfo;
    private IoInfo[] mIoInfos;
    private StorageInfoC6d[] mStorageInfos;
    private CenterServerInfo[] mCenterServerInfos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, because the task started from initViews clears and fills
        // mItemInfoMap.
        mProfileImpl = GeneralImpl.getInstance();
        mItemInfoMap = new LinkedHashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.device_profile_module_info_last_bottom, container, false);
        init(contentView);
        return contentView;
    }

    private void init(View contentView) {
        initViews(contentView);

    }

    /**
     * The adapter is set before the first task starts so that getItemInfosList finds a non-null
     * adapter when the task finishes.
     */
    private void initViews(View contentView) {
        mSettingButton = (Button) contentView.findViewById(R.id.btn_module_top_setting);
        mSettingButton.setOnClickListener(this);
        mRefreshButton = (Button) contentView.findViewById(R.id.btn_module_top_refresh);
        mRefreshButton.setOnClickListener(this);
        mModuleListView = (ListView) contentView.findViewById(R.id.listview_module);
        setModuleAdapter();

        /**
         * 获取设备一般状态信息
         */
        freeGetDeviceGenralStatusTask();
        mGetDeviceGenralStatusTask = new GetDeviceGenralStatusTask();
        mGetDeviceGenralStatusTask.execute();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refetches each time the fragment becomes visible again, so shown data follows the
        // device's current state.
        if (!hidden) {
            /**
             * 获取设备一般状态信息
             */
            freeGetDeviceGenralStatusTask();
            mGetDeviceGenralStatusTask = new GetDeviceGenralStatusTask();
            mGetDeviceGenralStatusTask.execute();
        }
    }

    /**
     * Fetch and parse run in doInBackground; list building runs on the UI thread in onPostExecute.
     * A cancelled task gets no onPostExecute under AsyncTask rules, so it never touches the lists.
     */
    private class GetDeviceGenralStatusTask extends AsyncTask<Void, Void, DeviceStatusC6d> {

        @Override
        protected void onPreExecute() {
            if (mParentFragment instanceof FragmentProfile) {
                ((FragmentProfile) mParentFragment).load();
            }
            // Clearing here means the rebuild in onPostExecute starts empty, so groups that
            // vanished from the device do not linger.
            mItemInfosList.clear();
            mItemInfoMap.clear();
            mSerialMap.clear();
            super.onPreExecute();
        }

        @Override
        protected DeviceStatusC6d doInBackground(Void... params) {
            // Asks for every status type at once.
            String deviceMessage = mProfileImpl.getDeviceGenralStatus(STQueryStatusType.ALL);
            // Fetched even when the status call fails, but it is only used when the status parses.
            mHWConfigTableString = mProfileImpl.getHWConfigTableInfo();
            // Returns null when there is no message, when there is no RESPONSE key, or when the
            // JSON fails to parse; onPostExecute then only ends the loading state.
            if (deviceMessage == null) {
                return null;
            }
            Gson gson = new Gson();
            DeviceStatusC6d deviceStatus = null;
            try {
                JSONObject jsonObject = new JSONObject(deviceMessage);
                if (jsonObject.has("RESPONSE")) {
                    JSONObject jsonObjectData = jsonObject.getJSONObject("RESPONSE");
                    deviceStatus = gson.fromJson(jsonObjectData.toString(), DeviceStatusC6d.class);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return deviceStatus;
        }

        @Override
        protected void onPostExecute(DeviceStatusC6d deviceStatus) {
            // Done before the null check so the parent's loading state ends on failure too.
            if (mParentFragment instanceof FragmentProfile) {
                ((FragmentProfile) mParentFragment).unLoad();
            }
            if (deviceStatus == null) {
                return;
            }
            mCommunicateEntities = deviceStatus.getCommunicateEntities();
            mWifiInfos = deviceStatus.getWifiInfos();
            mGpsInfoEntity = deviceStatus.getGpsInfoEntity();
            mBluetoothEntity = deviceStatus.getBluetoothEntity();
            mCameraInfos = deviceStatus.getCameraInfos();
            mAccInfo = deviceStatus.getAccInfo();
            mIoInfos = deviceStatus.getIoInfos();
            mStorageInfos = deviceStatus.getStorageInfos();
            mCenterServerInfos = deviceStatus.getCenterServerInfos();

            getItemInfosList();
            super.onPostExecute(deviceStatus);
        }

    }

    private void setModuleAdapter() {
        // CommonAdapter calls convert for each row; convert reads ItemInfo fields as either
        // resource ids or literal text.
        mItemInfoAdapter = new CommonAdapter<ItemInfo>(getActivity(), mItemInfosList, R.layout.item_module_device_c6d) {
            @Override
            public void convert(ViewHolder holder, ItemInfo itemInfo, int position) {

                LinearLayout layoutModule = (LinearLayout) holder.getConvertView().findViewById(R.id.lay_module);
                // Alternates backgrounds: even positions transparent, odd ones light white.
                layoutModule.setBackgroundResource(position % 2 == 0 ? R.color.transparent : R.color.trans_light_white);

                TextView type = (TextView) holder.getConvertView().findViewById(R.id.tv_item_type);
                // typeId 0 hides the label but keeps its space (INVISIBLE); -1 with non-empty type
                // text shows that text; any other value is used as a string resource id.
                if (itemInfo.getTypeId() != 0) {
                    type.setVisibility(View.VISIBLE);
                    if (itemInfo.getTypeId() == -1 && !TextUtils.isEmpty(itemInfo.getType())) {
                        type.setText(itemInfo.getType());
                    } else {
                        type.setText(getString(itemInfo.getTypeId()));
                    }
                } else if (itemInfo.getTypeId() == 0) {
                    type.setVisibility(View.INVISIBLE);
                }

                TextView name = (TextView) holder.getConvertView().findViewById(R.id.tv_item_name);
                name.setText(getString(itemInfo.getNameId()));

                TextView value = (TextView) holder.getConvertView().findViewById(R.id.tv_item_value);
                ImageView valueImg = (ImageView) holder.getConvertView().findViewById(R.id.iv_item_value);

                // Image rows treat valueId as a drawable resource and hide the text view.
                if (itemInfo.isImage()) {
                    valueImg.setVisibility(View.VISIBLE);
                    valueImg.setImageResource(itemInfo.getValueId());
                    value.setVisibility(View.GONE);
                } else {
                    valueImg.setVisibility(View.GONE);
                    value.setVisibility(View.VISIBLE);
                    // colorId 0 gives -1, which as an ARGB int is opaque white; otherwise the id
                    // is resolved as a color resource.
                    value.setTextColor(itemInfo.getColorId() == 0 ? -1 : getResources().getColor(itemInfo.getColorId()));
                    // valueId -1 with a non-null value shows the literal text; otherwise valueId
                    // is read as a string resource id.
                    if (itemInfo.getValueId() == -1 && itemInfo.getValue() != null) {
                        value.setText(itemInfo.getValue());
                    } else {
                        value.setText(getString(itemInfo.getValueId()));
                    }
                }
            }
        };
        mModuleListView.setAdapter(mItemInfoAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_module_top_setting:
                // Default dialog entries: one per current group, all checked.
                List<TestItemInfo> testItemInfosList = getTestItemInfosList();
                FragmentSettingDialog fragmentSettingDialog = new FragmentSettingDialog();
                SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance(mMainActivity);
                List<TestItemInfo> saveTestItemInfosList = sharedPreferencesUtil.getTestItemInfosList();
                // With a saved choice, current groups missing from it are appended unchecked
                // before the dialog shows, so new groups start hidden.
                if (saveTestItemInfosList != null && saveTestItemInfosList.size() > 0) {
                    List<TestItemInfo> mTestItemsList = getTestItemInfosList(saveTestItemInfosList, testItemInfosList);
                    fragmentSettingDialog.setTestItemsList(mTestItemsList);
                } else {
                    fragmentSettingDialog.setTestItemsList(testItemInfosList);
                }

                fragmentSettingDialog.show(getChildFragmentManager(), TAG);
                // On OK the list is rebuilt from the chosen groups and the choice is saved, so the
                // next fetch applies it again.
                fragmentSettingDialog.setOnOKListener(new FragmentSettingDialog.OnOkListener() {
                    @Override
                    public void onOkListener(List<TestItemInfo> testItemInfosList) {
                        notifyData(testItemInfosList);
                        //将TestInfos存到本地
                        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance(mMainActivity);
                        sharedPreferencesUtil.putTestItemInfosList(testItemInfosList);
                    }
                });

                break;
            case R.id.btn_module_top_refresh:
                // Cancels the running fetch before starting a fresh one, as in initViews.
                freeGetDeviceGenralStatusTask();
                /**
                 * 获取设备一般状态信息
                 */
                mGetDeviceGenralStatusTask = new GetDeviceGenralStatusTask();
                mGetDeviceGenralStatusTask.execute();
                break;
        }
    }

    /**
     * Appends to the saved list, with test false, each current group name not yet present, then
     * saves and returns that same list. Presence is a substring search in the saved list's
     * toString text, so a name found inside another entry's text, such as "Camera 1" within
     * "Camera 10", counts as present.
     */
    private List<TestItemInfo> getTestItemInfosList(List<TestItemInfo> saveTestItemInfosList, List<TestItemInfo> testItemInfosList) {
        for (int j = 0; j < testItemInfosList.size(); j++) {
            TestItemInfo testItemInfo = testItemInfosList.get(j);
            String testName = testItemInfo.getTestName();
            if (!(saveTestItemInfosList.toString().indexOf(testName) != -1)) {
                TestItemInfo test = new TestItemInfo();
                test.setTestName(testName);
                test.setTest(false);
                saveTestItemInfosList.add(test);
            }
        }
        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance(mMainActivity);
        sharedPreferencesUtil.putTestItemInfosList(saveTestItemInfosList);
        return saveTestItemInfosList;
    }

    @Override
    public void onAttach(Activity activity) {
        if (activity instanceof MainActivity) {
            mMainActivity = (MainActivity) activity;
        }
        super.onAttach(activity);
    }

    /**
     * Builds one checked entry per key of mItemInfoMap, in map order.
     */
    private List<TestItemInfo> getTestItemInfosList() {
        List<TestItemInfo> testItemInfosList = new ArrayList<>();
        for (String key : mItemInfoMap.keySet()) {
            TestItemInfo testItemInfo = new TestItemInfo();
            testItemInfo.setTestName(key);
            testItemInfo.setTest(true);
            testItemInfosList.add(testItemInfo);
        }
        return testItemInfosList;
    }

    /**
     * Shows, in the given order, the rows of each checked entry that has a group in mItemInfoMap.
     * Every entry's flag is recorded in mTestMap, unchecked ones and ones with no group included.
     */
    private void notifyData(List<TestItemInfo> testItemInfosList) {
        List<ItemInfo> testList = new ArrayList<>();
        for (int i = 0; i < testItemInfosList.size(); i++) {
            TestItemInfo testItemInfo = testItemInfosList.get(i);
            String testItemsName = testItemInfo.getTestName();
            if (testItemInfo.isTest() && mItemInfoMap.get(testItemsName) != null) {
                testList.addAll(mItemInfoMap.get(testItemsName));
            }
            mTestMap.put(testItemsName, testItemInfo.isTest());
        }
        // The adapter gets this new list, so the shown rows now come from the selection rather
        // than from mItemInfosList.
        mItemInfoAdapter.setmDatas(testList);
        mItemInfoAdapter.notifyDataSetChanged();
    }

    /**
     * Adds groups in this fixed order: communication, Wi-Fi, location, Bluetooth, camera, ACC, IO,
     * storage, center service, then serial. Later puts with an existing title replace that group's
     * rows in place.
     */
    private void getItemInfosList() {
        //通讯模块信息
        List<ItemInfo> itemInfosList = new ArrayList<>();
        // One helper object, given the module count, builds the rows for every communication
        // entry.
        CommunicateEntity communicateMsg = new CommunicateEntity();
        communicateMsg.setContext(getActivity());
        if (mCommunicateEntities != null) {
            communicateMsg.setLength(mCommunicateEntities.length);
            for (int i = 0; i < mCommunicateEntities.length; i++) {
                // A new list per module keeps each map value separate; titles use 1-based numbers,
                // e.g. index 0 becomes "<communication> 1".
                itemInfosList = new ArrayList<>();
                itemInfosList.addAll(communicateMsg.getItemInfosList(mCommunicateEntities[i], i));
                mItemInfoMap.put(getString(R.string.device_module_communication) + " " + (i + 1), itemInfosList);
            }
        }

        /**
         * wifi信息
         */
        if (mWifiInfos != null) {
            for (int i = 0; i < mWifiInfos.length; i++) {
                final WifiInfoC6d mWifiMsg = mWifiInfos[i];
                // Wi-Fi modules whose moduleStatus is 1 get no group.
                if (mWifiMsg.moduleStatus == 1) {
                    continue;
                }
                final List<ItemInfo> wifiList = mWifiMsg.getItemInfosList(mWifiMsg, i);
                // The group title comes from a string id chosen by the Wi-Fi entry for index i.
                mItemInfoMap.put(getString(mWifiMsg.getWifiModuleStatusId(i)), wifiList);
            }
        }

        /**
         * GPS信息
         */
        if (mGpsInfoEntity != null) {
            itemInfosList = new ArrayList<>();
            // The empty list made on the line above is replaced at once by the entity's own list;
            // the same pattern appears for Bluetooth and ACC.
            itemInfosList = mGpsInfoEntity.getItemInfosList(mGpsInfoEntity);
            mItemInfoMap.put(getString(R.string.device_module_location), itemInfosList);
        }
        /**
         * 蓝牙信息
         */
        if (mBluetoothEntity != null) {
            itemInfosList = new ArrayList<>();
            itemInfosList = mBluetoothEntity.getItemInfosList(mBluetoothEntity);
            mItemInfoMap.put(getString(R.string.device_module_bluetooth), itemInfosList);
        }

        /**
         * 摄像头信息
         */
        if (mCameraInfos != null) {
            for (int i = 0; i < mCameraInfos.length; i++) {
                final CameraInfoC6d mCameraMsg = mCameraInfos[i];
                mCameraMsg.setContext(mMainActivity);
                final List<ItemInfo> cameraList = mCameraMsg.getItemInfosList(mCameraMsg, i);
                mItemInfoMap.put(getString(R.string.device_module_camera) + " " + (i + 1), cameraList);
            }
        }

        /**
         * ACC信息
         */
        if (mAccInfo != null) {
            itemInfosList = new ArrayList<>();
            itemInfosList = mAccInfo.getItemInfosList(mAccInfo);
            mItemInfoMap.put(getString(R.string.device_module_acc), itemInfosList);
        }
        /**
         * IO信息
         */
        if (mIoInfos != null) {
            for (int i = 0; i < mIoInfos.length; i++) {
                final IoInfo mIoMsg = mIoInfos[i];
                final List<ItemInfo> ioList = mIoMsg.getItemInfosList(mIoMsg, i);
                // IO groups are titled by the entry's own getsNo value, not by array index.
                mItemInfoMap.put(getString(R.string.device_module_io) + " " + mIoMsg.getsNo(), ioList);
            }
        }

        /**
         * 存储设备信息
         */
        if (mStorageInfos != null) {
            // j counts only storage devices with a nonzero status, so numbering has no gaps. For
            // statuses [0, 2, 1], index 1 becomes "... 1" and index 2 becomes "... 2".
            // getItemInfosList gets j before the increment, so it is 0-based.
            int j = 0;
            for (int i = 0; i < mStorageInfos.length; i++) {
                final StorageInfoC6d mStorageMsg = mStorageInfos[i];
                if (mStorageMsg.getStorageStatus() != 0) {
                    mStorageMsg.setContext(mMainActivity);
                    final List<ItemInfo> storageList = mStorageMsg.getItemInfosList(mStorageMsg, j);
                    mItemInfoMap.put(getString(R.string.device_module_storage_device) + " " + (++j), storageList);
                }
            }
        }
        //中心服务信息

        if (mCenterServerInfos != null) {
            for (int i = 0; i < mCenterServerInfos.length; i++) {
                final CenterServerInfo mCenterServerMsg = mCenterServerInfos[i];
                mCenterServerMsg.setContext(mMainActivity);
                final List<ItemInfo> centerServerList = mCenterServerMsg.getItemInfosList(mCenterServerMsg, i);
                mItemInfoMap.put(getString(R.string.device_module_center_service) + " " + (i + 1), centerServerList);
            }
        }

        /**
         * 通过 device_hw_config 获取
         */
        if (!TextUtils.isEmpty(mHWConfigTableString)) {
            // Adds serial groups through parseHWConfigTableData and getHWConfigTab.
            parseHWConfigTableData(mHWConfigTableString);
        }
        // With no recorded choice, every group is added. Otherwise a group is added when it is
        // recorded as chosen or is not recorded at all. The break stops a second add. Example:
        // mTestMap {A:true, B:false} with groups A, B, C adds A and C.
        for (String key : mItemInfoMap.keySet()) {
            if (mTestMap.size() == 0) {
                mItemInfosList.addAll(mItemInfoMap.get(key));
            }
            for (String keyTest : mTestMap.keySet()) {
                if ((key.equals(keyTest) && mTestMap.get(key)) || mTestMap.get(key) == null) {
                    mItemInfosList.addAll(mItemInfoMap.get(key));
                    break;
                }
            }
        }

        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getInstance(mMainActivity);
        List<TestItemInfo> saveTestItemInfosList = sharedPreferencesUtil.getTestItemInfosList();
        // With a saved choice, it is merged with the current groups and applied through
        // notifyData, which replaces the adapter data. Without one, the list built above is shown
        // and scrolled to the top.
        if (saveTestItemInfosList != null && saveTestItemInfosList.size() > 0) {
            List<TestItemInfo> testItemInfosList = getTestItemInfosList();
            List<TestItemInfo> testItemInfos = getTestItemInfosList(saveTestItemInfosList, testItemInfosList);
            notifyData(testItemInfos);
        } else if (mItemInfoAdapter != null) { //如果未执行过设置，默认加载全部列表项
            mItemInfoAdapter.setmDatas(mItemInfosList);
            mItemInfoAdapter.notifyDataSetChanged();
            mModuleListView.setSelection(0);
        }
    }

    /**
     * onDestroy casts any non-null parent to FragmentProfile, so a parent set here is expected to
     * be one.
     */
    public void setParentFragment(Fragment parentFragment) {
        this.mParentFragment = parentFragment;
    }

    /**
     * 释放GetDeviceGenralStatusTask
     */
    private void freeGetDeviceGenralStatusTask() {
        // cancel(true) may interrupt the background thread; clearing the field lets the next
        // caller start a fresh task.
        if (mGetDeviceGenralStatusTask != null) {
            mGetDeviceGenralStatusTask.cancel(true);
            mGetDeviceGenralStatusTask = null;
        }
    }

    /**
     * Turns each serial entry into its own group keyed by the serial title. mSerialMap is a
     * HashMap, so the order of these groups is not fixed.
     */
    private void getHWConfigTab() {
        if (mSerialMap == null || mSerialMap.size() == 0) {
            return;
        }
        Set<String> stringSet = mSerialMap.keySet();
        List<String> strings = new ArrayList<>();
        strings.addAll(stringSet);
        for (int i = 0; i < strings.size(); i++) {
            String key = strings.get(i);
            // Connected only when the value is 0. Any nonzero value, such as -1 or -4, gives
            // false.
            SerialInfo serialInfo = new SerialInfo(key, mSerialMap.get(key) != 0 ? false : mSerialMap.get(key) != 1);
            mItemInfoMap.put(key, serialInfo.getItemInfosList(serialInfo.isConnected()));
        }
    }

    @Override
    public void onDestroy() {
        // Ends the parent's loading state in case a task was still running.
        if (mParentFragment != null) {
            ((FragmentProfile) mParentFragment).unLoad();
        }
        //释放资源
        freeGetDeviceGenralStatusTask();
        mItemInfoMap.clear();
        mItemInfosList.clear();
        mTestMap.clear();
        super.onDestroy();
    }


    /**
     * 解析获取的串口信息
     */

    private void parseHWConfigTableData(String hwConfigTableData) {
        // Needs both RCT and SCT. It stops when SCT has CTE or VN equal to 0; when those keys are
        // absent it goes on.
        if (TextUtils.isEmpty(hwConfigTableData)) {
            return;
        }
        try {
            JSONObject hwConfigTableJsonObject = new JSONObject(hwConfigTableData);
            if (!hwConfigTableJsonObject.has("RCT") || !hwConfigTableJsonObject.has("SCT")) {
                return;
            }
            JSONObject SCTObject = hwConfigTableJsonObject.getJSONObject("SCT");
            JSONObject JRCTObject = hwConfigTableJsonObject.getJSONObject("RCT");
            if (SCTObject.has("CTE")) {
                if (SCTObject.getInt("CTE") == 0) {
                    return;
                }
            }
            if (SCTObject.has("VN")) {
                if (SCTObject.getInt("VN") == 0) {
                    return;
                }
            }
            // Comparison must fill mSerialMap before getHWConfigTab reads it.
            parseHWConfigTableJSONData(JRCTObject, SCTObject);
            getHWConfigTab();
        } catch (JSONException e) {
            // A malformed table only logs; groups added earlier stay.
            Log.e("JSONException", e.getMessage());
        }
    }

    /**
     * Takes RCT first and SCT second. It returns early when either lacks STCI or the fragment is
     * not attached, since titles need getResources.
     */
    private void parseHWConfigTableJSONData(JSONObject... objects) throws JSONException {
        JSONObject JRCTObject = objects[0];
        JSONObject JSCTObject = objects[1];
        if (JSCTObject == null || JRCTObject == null || !JRCTObject.has("STCI") || !JSCTObject.has("STCI") || !this.isAdded()) {
            return;
        }
        JSONArray JRCTSTCIJSONArray = JRCTObject.getJSONArray("STCI");
        Map<JSONObject, Integer> sctMap = new HashMap<>();
        JSONArray tmpArray = JSCTObject.getJSONArray("STCI");
        for (int i = 0; i < tmpArray.length(); i++) {
            JSONObject tmpObject = tmpArray.getJSONObject(i);
            int tmpMID = tmpObject.getInt("MID");
            int tmpSID = tmpObject.getInt("SID");
            String tmpSN = tmpObject.has("SN") ? tmpObject.getString("SN") : "";
            // Entries with MID 0 are skipped entirely.
            if (tmpMID == 0) {
                continue;
            }
            // -1 marks an SCT entry with no RCT match and 0 marks a match. For MID 7,
            // isExistListBySct also writes per-bit results to mSerialMap during the check.
            if (!isExistListBySct(tmpMID, tmpSID, tmpSN, JRCTSTCIJSONArray, true)) {
                sctMap.put(tmpObject, -1);
            } else {
                sctMap.put(tmpObject, 0);
            }
        }
        for (Map.Entry<JSONObject, Integer> entry : sctMap.entrySet()) {
            JSONObject tmpObject = entry.getKey();
            // MID 2 titles are "485-2 " plus the port name that SIDType.parseCode picks from the
            // SID.
            if (tmpObject.getInt("MID") == 2) {
                int tmpSID = tmpObject.getInt("SID");
                String portName = getResources().getString(FragmentDeviceHWConfig.SIDType.parseCode(tmpSID));
                mSerialMap.put("485-2" + " " + portName, entry.getValue());
            } else if (tmpObject.getInt("MID") == 7) {
                int tmpSID = tmpObject.getInt("SID");
                //获取具体的几个bit位
                for (int i = 0; i < 8; i++) {
                    // For MID 7, each of the low 8 SID bits that is set gets its own title, 01 to
                    // 08. This is only done for unmatched entries, because matched ones were
                    // written by isExistListBySct. Example: SID 5 with SN "X" gives "X 01" and "X
                    // 03", both -1.
                    if (((1 << i) & tmpSID) != 0 && tmpObject.has("SN") && entry.getValue() != 0) {
                        if (tmpObject.getString("SN").startsWith("485-1")){
                            mSerialMap.put("485-1" + " " + getResources().getString(R.string.hwconfig_stci_485bus_temp_sensor) + " " + "0" + (i + 1), entry.getValue());
                        }else {
                            mSerialMap.put(tmpObject.getString("SN") + " " + "0" + (i + 1), entry.getValue());
                        }
                    }
                }
            } else {
                // Any other MID is titled by its ST and SN joined by a space.
                mSerialMap.put(tmpObject.getString("ST") + " " + tmpObject.getString("SN"), entry.getValue());
            }
        }
    }

    /**
     * Scans the RCT entries for the first one with the same MID and an equal SN. An entry without
     * SN throws, is logged and skipped. For any MID but 7, a match alone returns true.
     */
    private boolean isExistListBySct(int tmpMID, int tmpSID, String tmpSN, JSONArray jsonRoot, boolean isRct) {
        for (int i = 0; i < jsonRoot.length(); i++) {
            try {
                if (tmpMID == jsonRoot.getJSONObject(i).getInt("MID")
                        && jsonRoot.getJSONObject(i).getString("SN").equals(tmpSN)) {
                    if (tmpMID != 7) {
                        return true;
                    }
                    //对数量比较进行差异运算
                    for (int j = 0; j < 8; j++) {
                        if (((1 << j) & tmpSID) != 0 && jsonRoot.getJSONObject(i).has("SN")) {
                            // Gives 0 when RCT also has the bit and minus the bit value when it
                            // does not. Example: SCT SID 6 against RCT SID 2 gives bit 1 → 2-2 = 0
                            // and bit 2 → 0-4 = -4. isRct true keeps that sign.
                            int tmpValue1 = ((1 << j) & jsonRoot.getJSONObject(i).getInt("SID")) - (tmpSID & (1 << j));
                            int tmpValue = isRct ? tmpValue1 : -tmpValue1;
                            // Here the 485-1 title form is chosen by the RCT entry's ST. The
                            // unmatched path in parseHWConfigTableJSONData chooses it by SN.
                            if (jsonRoot.getJSONObject(i).getString("ST").startsWith("485-1")){
                                mSerialMap.put("485-1" + " " + getResources().getString(R.string.hwconfig_stci_485bus_temp_sensor) + " " + "0" + (j + 1), tmpValue);
                            }else {
                                mSerialMap.put(tmpSN + " " + "0" + (j + 1), tmpValue);
                            }
                        }
                    }
                    // Returns after the first matching RCT entry, so later duplicates are never
                    // compared.
                    return true;
                }
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage());
            }
        }
        return false;
    }
}
