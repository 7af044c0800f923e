/*
 * Shows a paged list of device maintenance tasks fetched from the server's task API, filtered by a
 * keyword and by fault types and users picked in two checklist popups. The search button starts
 * over at page 1, and the list view's load callback (onLoad) asks for a further page. The fragment
 * registers itself as its own OnResultListener, so each reply reaches onGetResultListener. That
 * method parses the JSON and posts a message to mUpdateHandler, which appends rows to
 * mDeviceTasks, refreshes the adapter and ends the loading state. The three lists survive
 * recreation through onSaveInstanceState and are read back in init.
 */
package com.prirotor.mdvr.direct.maintenance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.ibase.entity.DeviceTask;
import com.symetia.ibase.entity.FaultType;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.MaintenanceActivity;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.adapter.CommonAdapter;
import com.prirotor.mdvr.direct.adapter.ViewHolder;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.entity.RoleUser;
import com.prirotor.mdvr.direct.fragment.BaseFragment;
import com.prirotor.mdvr.direct.listener.OnResultListener;
import com.prirotor.mdvr.direct.util.EasyCheckUtils;
import com.prirotor.mdvr.direct.util.GsonUtils;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.prirotor.mdvr.direct.util.TypeUtils;
import com.prirotor.mdvr.direct.util.WebService;
import com.prirotor.mdvr.direct.view.CustomPopuWindow;
import com.prirotor.mdvr.direct.view.LoadListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentDeviceTask extends BaseFragment implements LoadListView.OnLoadListener, OnResultListener {
    
    private static final String TAG = "FragmentDeviceTask";
    /**
     * Message codes handled by mUpdateHandler; the negative codes only show an error toast, and
     * onDestroy removes all four from the queue.
     */
    private static final int UPDATE_DEVICE_FAULT_LIST = 1;
    private static final int UPDATE_DEVICE_FAULT_COMPLETE = 2;
    private static final int UPDATE_LIST_FAILE = -1;
    private static final int FAIL_TO_CREATE = -2;
    /**
     * Set only in onAttach when the host is a MaintenanceActivity; the handler toasts, load and
     * unLoad all call through it, so this fragment expects that host.
     */
    private MaintenanceActivity maintenanceActivity;
    private MyApp myApp;
    /**
     * Shows the selected fault types (or the "all" label); it is not focusable, so its text comes
     * only from the popup.
     */
    private EditText mFaultTypeEditText;

    private EditText mFaultUserEditText;

    private View mSearchLayView;
    private View mSearchLayUserView;
    private Button mSearchButton;
    // 用于显示任务的listview
    private LoadListView mDeviceFaultListView;
    private EditText mSearchKeyEditText;
    private PopupWindow mFaultPopuWindow;
    private PopupWindow mUserPopuWindow;
    private CommonAdapter<FaultType> mFaultAdapter;
    private CommonAdapter<DeviceTask> mDeviceFaultAdapter;
    private CommonAdapter<RoleUser> mRoleUserAdapter;
    private List<FaultType> faultTypes;
    private List<RoleUser> mRoleUsers;
    /**
     * Selection arrays returned by the select helpers: index 0 is shown in the edit text, index 1
     * is read by the status methods, and the last element is sent as a search filter; they stay
     * null until the first popup selection.
     */
    private String[] mSelectedFaultTypeStrs;
    private String[] mSelectedUserStrs;
    /**
     * Screen size in pixels, filled in init; it sizes both popups and sets their horizontal
     * offsets.
     */
    private Point mScreenPoint;
    /**
     * Backing list of the task adapter; the search button clears it, and the handler appends each
     * fetched page to it.
     */
    private List<DeviceTask> mDeviceTasks;
    private CheckBox allFaultTypesBox;
    private CheckBox allUsersBox;
    private CustomPopuWindow customPopuWindow;
    
    /**
     * Passed to every searchTask call as the reply target; init sets it to this fragment.
     */
    private OnResultListener onResultListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {  
        View lookTaskView = inflater.inflate(R.layout.fragment_maintain_look_task, container, false);
        init(lookTaskView, savedInstanceState);
        return lookTaskView;
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    /**
     * The lists must be ready before initViews, because the popup adapters and the all-selected
     * checks are built from faultTypes and mRoleUsers.
     */
    private void init(View lookTaskView, Bundle savedInstanceState) {
        mScreenPoint = new Point();
        Display display = getActivity().getWindow().getWindowManager().getDefaultDisplay();
        display.getSize(mScreenPoint);
        // 从内存中读数据
        if(savedInstanceState != null) {
            faultTypes = (List<FaultType>) savedInstanceState.getSerializable("faultTypes");
            mRoleUsers = (List<RoleUser>) savedInstanceState.getSerializable("mRoleUsers");
            mDeviceTasks = (List<DeviceTask>) savedInstanceState.getSerializable("mDeviceTasks");
        }else {
            // 将数据接收
            if (faultTypes == null || faultTypes.size() == 0) {
                faultTypes = SharedPreferencesUtil.getInstance(getActivity()).getFaultTypesList();
            }
            if(mRoleUsers == null || mRoleUsers.size() == 0) {
                mRoleUsers = SharedPreferencesUtil.getInstance(getActivity()).getRoleUsersList();

            }
            if(mDeviceTasks == null || mDeviceTasks.size() == 0) {
                // A fresh empty list gives the adapter something to bind to and lets the search
                // button call clear() on it.
                mDeviceTasks = new ArrayList<>();
            }
        }
        
        // One helper builds both popups; after each customPopuWindow call the code reads views
        // from its mCustomView, so those lookups must come before the next popup is built.
        customPopuWindow = new CustomPopuWindow();
        myApp = (MyApp) getActivity().getApplication();
        
        // Routes search replies back to onGetResultListener in this fragment.
        setOnResultListener(this);
        // 根据Id实例化控件
        initViews(lookTaskView);

        // 实例化设备故障维修listview
        setDeviceFaultAdapter();
    }   
    
    private void initViews(View lookTaskView) {
        mDeviceFaultListView = (LoadListView) lookTaskView.findViewById(R.id.listview_task_fault); 
        // Scrolling to the list end triggers onLoad, which requests the next page.
        mDeviceFaultListView.setOnLoadListener(this);
        
        mFaultTypeEditText = (EditText) lookTaskView
                .findViewById(R.id.et_fault_task_faulttype);
        // Both filter fields are made non-focusable so they can't be typed into; touching their
        // layouts opens the popups.
        mFaultTypeEditText.setFocusable(false);
        mFaultTypeEditText.setFocusableInTouchMode(false);
        mFaultUserEditText = (EditText) lookTaskView.findViewById(R.id.et_fault_task_username);
        mFaultUserEditText.setFocusable(false);
        mFaultUserEditText.setFocusableInTouchMode(false);
        
        mSearchLayView = lookTaskView.findViewById(R.id.lay_task_search_faulttype);
        mSearchLayUserView = lookTaskView.findViewById(R.id.lay_search_username);
        mSearchButton = (Button) lookTaskView.findViewById(R.id.btn_device_fault_search);
        mSearchKeyEditText = (EditText) lookTaskView.findViewById(R.id.et_search_key);
        mSearchButton.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // isSearch stops the handler from scrolling to the last row, and page 1 starts the
                // paging over; the list is cleared and redrawn before the request is sent, so old
                // rows vanish at once.
                isSearch = true;
                CURREMT_PAGE = 1;
                mDeviceTasks.clear();
                mDeviceFaultAdapter.notifyDataSetChanged();
                // 根据输入的关键字搜索任务
                WebService.searchTask(Constant.sConnectUrlFrontString + "/api/task",
                        mSearchKeyEditText.getText().toString().trim(),
                        EasyCheckUtils.getLastString(mSelectedFaultTypeStrs), EasyCheckUtils.getLastString(mSelectedUserStrs),"0",String.valueOf(CURREMT_PAGE),String.valueOf(PAGE_SIZE), myApp.getValidate(), onResultListener);
            }
        });
        
        // 初始化popuwindow
        initDeviceFaultPopuWindow();
        // The popup is shown on every touch event, and false is returned so the touch is not
        // consumed. The x offset puts the popup's right edge under the layout's right edge: with a
        // 1080 px screen and a 300 px layout, the offset is -(540 - 300) = -240, and the 540 px
        // popup ends at 300.
        mSearchLayView.setOnTouchListener(new OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
             // 弹出popuwindow
                mFaultPopuWindow.showAsDropDown(mSearchLayView,
                        -(mScreenPoint.x / 2 - mSearchLayView.getWidth()),
                        5);
                return false;
            }
        });
        
        initUserNamePopuWindow();
        
        // 搜索维修人员
        mSearchLayUserView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 弹出popuwindow
                mUserPopuWindow.showAsDropDown(mSearchLayUserView,
                        -(mScreenPoint.x / 3 - mSearchLayUserView.getWidth()),
                        5);
                return false;
            }
        });
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The bundle is guarded against null before the lists are written into it.
        if (outState == null) {
            outState = new Bundle();
        }
        // The cast requires the lists to be Serializable; init reads them back under these keys.
        outState.putSerializable("faultTypes", (Serializable) faultTypes);
        outState.putSerializable("mRoleUsers", (Serializable) mRoleUsers);
        outState.putSerializable("mDeviceTasks", (Serializable) mDeviceTasks);
        super.onSaveInstanceState(outState);
    }
    
    /**
     * 初始化故障查询pop，并给其赋值对应的listview
     */
    private void initDeviceFaultPopuWindow() {
        // 获取自定义布局文件pop_device_fault.xml的视图
        mFaultPopuWindow = customPopuWindow.customPopuWindow(getActivity(), mScreenPoint.x / 2,
                mScreenPoint.y / 2, R.layout.pop_device_fault);
        // The popup views are looked up in the layout the helper just inflated.
        final ListView popupListView = (ListView) customPopuWindow.mCustomView.findViewById(R.id.pop_fault_listview);
        allFaultTypesBox = (CheckBox) customPopuWindow.mCustomView.findViewById(R.id.cb_all_selected); 
        // The "all" box starts checked only when every fault type is already selected.
        allFaultTypesBox.setChecked(EasyCheckUtils
                .isFaultAllSelected(faultTypes));
        View selectAllView = customPopuWindow.mCustomView.findViewById(R.id.lay_select_all);
        popupListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // A row click changes the selection at that position through the helper;
                // filterFaultData then redraws the rows and updates the "all" box and the field
                // text.
                mSelectedFaultTypeStrs = GsonUtils.setFaultTypesSelected(faultTypes, position, false, true);
                // 数据更新通知listview更新显示
                filterFaultData();
            }
        });
        allFaultTypesBox.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before onClick runs, so isChecked() already holds the
                // new state, which is then applied to every fault type.
                allFaultTypesBox.setChecked(allFaultTypesBox.isChecked());
                mSelectedFaultTypeStrs = GsonUtils.setFaultTypesSelected(faultTypes, 0, true, allFaultTypesBox.isChecked());
                // 数据更新通知listview更新显示
                filterFaultData();
            }
        });
        
        selectAllView.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Clicking the surrounding row does not toggle the box, so it is flipped here
                // before the new state is applied to every type.
                allFaultTypesBox.setChecked(!allFaultTypesBox.isChecked());
                mSelectedFaultTypeStrs = GsonUtils.setFaultTypesSelected(faultTypes, 0, true, allFaultTypesBox.isChecked());
                // 数据更新通知listview更新显示
                filterFaultData();
                
            }
        });
        setPopFaultAdapter(popupListView);
    }
    
    /**
     * Keeps the "all" box and the field text in step with the selection: "all" label when every
     * type is selected, otherwise the helper's text at index 0. The arrays must have at least two
     * elements.
     */
    private void setAllSelectBoxStatus(CheckBox allFaultTypesBox) {
        // 全部选中时显示为全选
        if (EasyCheckUtils.isFaultAllSelected(faultTypes)) {
            mFaultTypeEditText.setText(getResources().getString(
                    R.string.ALLCH));
            // Replaces a null second element with an empty string.
            mSelectedFaultTypeStrs[1] = mSelectedFaultTypeStrs[1] == null ? "" : mSelectedFaultTypeStrs[1];
            allFaultTypesBox.setChecked(true);            
        } else {
            mFaultTypeEditText.setText(mSelectedFaultTypeStrs[0]);
            allFaultTypesBox.setChecked(false);
        }
    }
    
    /**
     * Same as the fault-type status method, applied to the user list and user field.
     */
    private void setAllUserSelectBoxStatus(CheckBox allUsersBox) {
        // 全部选中时显示为全选
        if (EasyCheckUtils.isUserAllSelected(mRoleUsers)) {
            mFaultUserEditText.setText(getResources().getString(
                    R.string.ALLCH));
            mSelectedUserStrs[1] = mSelectedUserStrs[1] == null ? "" : mSelectedUserStrs[1];
            allUsersBox.setChecked(true);
        } else {
            mFaultUserEditText.setText(mSelectedUserStrs[0]);
            allUsersBox.setChecked(false);
        }
    }
    
    // 初始化维修查询pop，并给pop对应的listview赋值
    private void initUserNamePopuWindow() {
        // 获取自定义布局文件pop_device_fault.xml的视图
        mUserPopuWindow = customPopuWindow.customPopuWindow(getActivity(), mScreenPoint.x / 3,
                mScreenPoint.y / 2, R.layout.pop_device_fault);
        final ListView popupListView = (ListView) customPopuWindow.mCustomView.findViewById(R.id.pop_fault_listview);
        allUsersBox = (CheckBox) customPopuWindow.mCustomView.findViewById(R.id.cb_all_selected);
        allUsersBox.setChecked(EasyCheckUtils
                .isUserAllSelected(mRoleUsers));
        View selectAllView = customPopuWindow.mCustomView.findViewById(R.id.lay_select_all);
        popupListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // Selects the user at this row through the helper and refreshes the user popup.
                mSelectedUserStrs = EasyCheckUtils.setUsersSelected(mRoleUsers, position, false, true);
                // 数据更新通知listview更新显示
                filterUserData();
            }
        });
        allUsersBox.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The box has already toggled, so its current state is applied to all users.
                allUsersBox.setChecked(allUsersBox.isChecked());
                mSelectedUserStrs = EasyCheckUtils.setUsersSelected(mRoleUsers, 0, true, allUsersBox.isChecked());
                // 数据更新通知listview更新显示
                filterUserData();
            }
        });
        
        selectAllView.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The row does not toggle the box itself, so it is flipped here first.
                allUsersBox.setChecked(!allUsersBox.isChecked());
                mSelectedUserStrs = EasyCheckUtils.setUsersSelected(mRoleUsers, 0, true, allUsersBox.isChecked());
                // 数据更新通知listview更新显示
                filterUserData();
            }
        });
        setRoleUserAdapter(popupListView);
    }
    
    private void setPopFaultAdapter(ListView listView) {
        // The adapter wraps faultTypes directly, so selection flags the helper sets on those items
        // appear after notifyDataSetChanged.
        mFaultAdapter = new CommonAdapter<FaultType>(getActivity(), faultTypes, R.layout.pop_device_fault_item) {

            @Override
            public void convert(ViewHolder helper, FaultType itemType, final int position) {
                CheckBox mCheckBox = (CheckBox) helper.getConvertView().findViewById(R.id.cb_fault_type);
                TextView mFaultTypeTextView = (TextView) helper.getConvertView().findViewById(R.id.tv_fault_type);
                // The checkbox is set from the item's flag on every bind, so a recycled row view
                // never keeps an old state.
                mCheckBox.setChecked(itemType.isSelected());
                // A new listener is set on each bind, capturing this row's position; a checkbox
                // click selects through the same path as a row click.
                mCheckBox.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mSelectedFaultTypeStrs = GsonUtils.setFaultTypesSelected(faultTypes, position, false, true);
                        filterFaultData();
                    }
                });
                mFaultTypeTextView.setText(itemType.getText());
            }
        };
        listView.setAdapter(mFaultAdapter);
    }
    
    // 维修人员数据
    private void setRoleUserAdapter(ListView listView) {
        // Same row binding as the fault popup, over mRoleUsers, with the user helper.
        mRoleUserAdapter = new CommonAdapter<RoleUser>(getActivity(), mRoleUsers, R.layout.pop_device_fault_item) {

            @Override
            public void convert(ViewHolder helper, RoleUser itemType, final int position) {
                CheckBox mCheckBox = (CheckBox) helper.getConvertView().findViewById(R.id.cb_fault_type);
                TextView mFaultTypeTextView = (TextView) helper.getConvertView().findViewById(R.id.tv_fault_type);
                mCheckBox.setChecked(itemType.isSelected());
                mCheckBox.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mSelectedUserStrs = EasyCheckUtils.setUsersSelected(mRoleUsers, position, false, true);
                        filterUserData();
                    }
                });
                mFaultTypeTextView.setText(itemType.getText());
            }
        };
        listView.setAdapter(mRoleUserAdapter);
    }
    
    /**
     * 实例化listview， 显示设备故障任务数据
     */
    public void setDeviceFaultAdapter() {
        // Builds one row per task; the adapter shares mDeviceTasks with the handler that fills it.
        mDeviceFaultAdapter = new CommonAdapter<DeviceTask>(getActivity(),mDeviceTasks, R.layout.device_task_item) {
            
            @Override
            public void convert(ViewHolder helper, final DeviceTask item, int position) {
                TextView mMaintenanceManView = (TextView) helper.getConvertView().findViewById(R.id.tv_maintaince_task_look_maintenance_man);
                TextView mCarnoView = (TextView) helper.getConvertView().findViewById(R.id.tv_device_fault_carno);
                TextView mChipcodeView = (TextView) helper.getConvertView().findViewById(R.id.tv_device_fault_chipcode);
                TextView mFaultTypeView = (TextView) helper.getConvertView().findViewById(R.id.tv_device_fault_type);
                mFaultTypeView.setMovementMethod(ScrollingMovementMethod.getInstance());
                TextView mCreateTimeView = (TextView) helper.getConvertView().findViewById(R.id.tv_device_fault_createtime);
                TextView mRepairStateView = (TextView) helper.getConvertView().findViewById(R.id.tv_device_fault_repair_state);
                Button mResultCheckBtn = (Button) helper.getConvertView().findViewById(R.id.btn_device_fault_check);
                // 如果当前登录成功且和该数据对应的设备同一台设备，则显示登录设备按钮
                
                boolean deviceLogin = myApp.isDeviceLogin();
                LoginResult loginResult = GlobalDataUtils.getInstance().getLoginResult();
                // The device button is shown only when a device is logged in, a device number is
                // known, and the task's chip code equals that number.
                if(deviceLogin && loginResult.getDsNo() != null && item.getChipCode().equals(loginResult.getDsNo())) {
                    mResultCheckBtn.setVisibility(View.VISIBLE);
                }else {
                    mResultCheckBtn.setVisibility(View.GONE);
                }
                mResultCheckBtn.setOnClickListener(new OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        // 启动MainActivity
                        myApp.setTask2Device(true);
                        Intent intent = new Intent(maintenanceActivity, MainActivity.class);
                        intent.putExtra("currentProfileItem", 6);
                        // FLAG_ACTIVITY_NEW_TASK is added before the activity is started.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity().startActivity(intent);
                    }
                });
            
                mMaintenanceManView.setText(item.getUsername());
                mCarnoView.setText(item.getCarLicense());
                mChipcodeView.setText(item.getChipCode());
                // The task stores fault ids as a slash-separated string, which is turned into
                // names, one per line.
                String faultNames = getFaultName(item.getBeforeFaultId());
                mFaultTypeView.setText(faultNames);
                // An empty appointment time is shown as an empty string.
                mCreateTimeView.setText(EasyCheckUtils.isEmpty(item.getAppointTime()) ? "" : item.getAppointTime());
                mRepairStateView.setText(TypeUtils.getRepairedByType(maintenanceActivity, item.getRepairState()));
            }
        };
        
        mDeviceFaultListView.setAdapter(mDeviceFaultAdapter);
    }
    
    /**
     * Splits the id string on '/', skips empty parts, looks up each id in faultTypes, and joins
     * the names with newlines. For "3//5" the parts are "3", "", "5", and the result is name3, a
     * newline, then name5. Integer.valueOf throws NumberFormatException on a part that is not a
     * number.
     */
    private String getFaultName(String faultTypesStr) {
        if(EasyCheckUtils.isEmpty(faultTypesStr)){
            return "";
        }
        // 1/2/3这种格式
        String[] faultIdstrs = faultTypesStr.split("\\/");
        StringBuilder faultNameStrs = new StringBuilder();
        for(String faultIdStr : faultIdstrs) {
            if(!EasyCheckUtils.isEmpty(faultIdStr)) {
                String faultName = EasyCheckUtils.getFaultType(Integer.valueOf(faultIdStr), faultTypes);
                faultNameStrs.append(faultName);
                faultNameStrs.append("\n");
            }
        }
        // Drops the newline appended after the last name.
        return faultNameStrs.toString().substring(0, faultNameStrs.toString().length() - 1);
    }
    
    public static FragmentDeviceTask newInstance () {
        return new FragmentDeviceTask();
    }
    
    @Override
    public void onAttach(Activity activity) {
        // Any other host leaves maintenanceActivity unset.
        if (activity instanceof MaintenanceActivity) {
            maintenanceActivity = (MaintenanceActivity) activity;
        }
        super.onAttach(activity);
    }
    
    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
        // Removes pending messages of all four codes, so a reply posted before destruction is not
        // handled afterwards.
        mUpdateHandler.removeMessages(UPDATE_DEVICE_FAULT_LIST);
        mUpdateHandler.removeMessages(UPDATE_DEVICE_FAULT_COMPLETE);
        mUpdateHandler.removeMessages(UPDATE_LIST_FAILE);
        mUpdateHandler.removeMessages(FAIL_TO_CREATE);
        super.onDestroy();
    }
    
    /**
     * Created with the no-arg constructor, so the handler runs on the looper of the thread that
     * builds the fragment; each list change and view update happens there.
     */
    private Handler mUpdateHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_DEVICE_FAULT_LIST:  
                    // Reads the page of tasks the sender stored under "deviceTasks"; it is
                    // appended, not swapped in, so earlier pages stay.
                    List<DeviceTask> deviceTasks = (List<DeviceTask>) msg.getData().getSerializable("deviceTasks");
                    mDeviceTasks.addAll(deviceTasks);
                    mDeviceFaultAdapter.setmDatas(mDeviceTasks);
                    mDeviceFaultAdapter.notifyDataSetChanged();
                    
                    break;
                case UPDATE_DEVICE_FAULT_COMPLETE:  
                    // An empty page only shows "no more data" and redraws the current list.
                    ToastUtils.getInstance().showToast(maintenanceActivity, maintenanceActivity.getResources().getString(R.string.pull_to_no_more_data));
                    mDeviceFaultAdapter.setmDatas(mDeviceTasks);
                    mDeviceFaultAdapter.notifyDataSetChanged();
                    break;
                case UPDATE_LIST_FAILE:
                    ToastUtils.getInstance().showToast(maintenanceActivity, maintenanceActivity.getResources().getString(R.string.platform_failed_to_get));
                    break;
                case FAIL_TO_CREATE:
                    ToastUtils.getInstance().showToast(maintenanceActivity, maintenanceActivity.getResources().getString(R.string.platform_failed_to_create));
                    break;
                default:
                    break;
            }
            
            // Runs after every message, failures included, so the list view always leaves its
            // loading state. It scrolls to the last row only for onLoad pages (isSearch false)
            // when more than one task is listed.
            mDeviceFaultListView.loadComplete();
            if(!isSearch && mDeviceTasks.size() > 1) {
                mDeviceFaultListView.setSelection(mDeviceTasks.size() - 1);
            }
            
        };
    };
    
    
    /**
     * The adapter is rebound to the same list so row checkboxes reflect the helper's changes, then
     * the "all" box and the field text are synced.
     */
    private void filterFaultData() {
        mFaultAdapter.setmDatas(faultTypes);
        mFaultAdapter.notifyDataSetChanged();
        setAllSelectBoxStatus(allFaultTypesBox);
    }
    
    private void filterUserData() {
        mRoleUserAdapter.setmDatas(mRoleUsers);
        mRoleUserAdapter.notifyDataSetChanged();
        setAllUserSelectBoxStatus(allUsersBox);
    }
    private static final int PAGE_SIZE = 20;
    /**
     * 1-based number of the page requested last.
     */
    private int CURREMT_PAGE = 1;
    /**
     * Set to true by the search button and to false by onLoad; the handler reads it to decide
     * whether to scroll.
     */
    private boolean isSearch = false;
    @Override
    public void onLoad() {
        // Derives the next page from the row count: 40 rows give 40/20 + 1 = 3; 45 rows give 2 + 1
        // = 3, and the remainder of 5 raises it to 4; 0 rows give page 1.
        CURREMT_PAGE = mDeviceTasks.size() / PAGE_SIZE + 1;
        if(mDeviceTasks.size() % PAGE_SIZE != 0) {
            CURREMT_PAGE += 1;
        }
        isSearch = false;
        // Same request as the search button, but the current rows are kept, so the handler appends
        // the new page.
        WebService.searchTask(Constant.sConnectUrlFrontString + "/api/task",
                mSearchKeyEditText.getText().toString().trim(),
                EasyCheckUtils.getLastString(mSelectedFaultTypeStrs), EasyCheckUtils.getLastString(mSelectedUserStrs),"0",String.valueOf(CURREMT_PAGE),String.valueOf(PAGE_SIZE), myApp.getValidate(), onResultListener);
    }
    
    @Override
    public void load() {
        // Loading-state calls are passed to the host activity, which must be a
        // MaintenanceActivity.
        maintenanceActivity.load();
    }
    
    @Override
    public void unLoad() {
        maintenanceActivity.unLoad();
    }

    @Override
    public void onSubmitListener(String result) {
        
    }
    
    @Override
    public void onGetResultListener(String result, boolean isFirstSearch) {
        try {
            JSONObject object = new JSONObject(result);
            // When "Result" is missing or empty, a failure message is sent so loadComplete is
            // still reached for this request. The same holds when parsing fails.
            if(object.has("Result") && !EasyCheckUtils.isEmpty(object.getString("Result"))) {
                
                JSONObject jsonObject = object.getJSONObject("Result");
                int count = 0;
                // Count stays 0 when it is missing or empty; it goes into the message along with
                // the page.
                if(jsonObject.has("Count") && !EasyCheckUtils.isEmpty(jsonObject.getString("Count"))) {
                    count = jsonObject.getInt("Count");
                }
                // The length check sends an empty Items array to the "no more data" branch.
                if(jsonObject.has("Items")&& !EasyCheckUtils.isEmpty(jsonObject.getString("Items")) && jsonObject.getJSONArray("Items").length() > 0) {
                    List<DeviceTask> deviceTasks = GsonUtils.json2List(jsonObject.getJSONArray("Items"), DeviceTask.class);
                    WebService.sendMessage(mUpdateHandler, UPDATE_DEVICE_FAULT_LIST, count, null, deviceTasks, null);
                }else {
                    WebService.sendMessage(mUpdateHandler, UPDATE_DEVICE_FAULT_COMPLETE, count, null, null, null);
                }
            } else {
                mUpdateHandler.sendEmptyMessage(UPDATE_LIST_FAILE);
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
            // A parse failure is logged through the SDK handler and still posts a failure message,
            // so the list's loading state ends.
            mUpdateHandler.sendEmptyMessage(UPDATE_LIST_FAILE);
        }
    }
}
