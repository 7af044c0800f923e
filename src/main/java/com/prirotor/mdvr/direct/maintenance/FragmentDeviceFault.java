/*
 * A fragment that shows device fault records as a paged list loaded from a web service, with a
 * keyword box and a popup multi-select of fault types as search filters. A search click or a
 * load-more from the list calls WebService.searchFaultMessage with this fragment as the
 * OnResultListener. onGetResultListener parses the JSON reply and posts a coded message to
 * mUpdateHandler, which appends rows, shows toasts and refreshes the adapter on the main thread.
 * faultTypes is shared by the filter popup and the row renderer. mSelectedFaultTypeStrs carries
 * the popup's choice into every search request.
 */
package com.prirotor.mdvr.direct.maintenance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.ibase.entity.DeviceFault;
import com.symetia.ibase.entity.FaultReason;
import com.symetia.ibase.entity.FaultType;
import com.symetia.ibase.entity.LoginResult;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.MaintenanceActivity;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.adapter.CommonAdapter;
import com.prirotor.mdvr.direct.adapter.ViewHolder;
import com.prirotor.mdvr.direct.common.Constant;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentDeviceFault extends BaseFragment implements LoadListView.OnLoadListener, OnResultListener{

	private static final String TAG = "FragmentDeviceFault";
	
	/**
	 * Filled with the display size in init; every popup here is built at half its width and
	 * height.
	 */
	private Point mScreenPoint = new Point();
	
	private LoadListView mDeviceFaultListView;
	
	
	/**
	 * Shared by the filter popup adapter, which shows and toggles each type's selected flag, and
	 * by the row renderer, which maps a fault's type code to text.
	 */
	private List<FaultType> faultTypes;
	/**
	 * Grows page by page through message 1 and is cleared only by a new search; its size also
	 * decides the next page number in onLoad.
	 */
	private List<DeviceFault> mDeviceFaultsList;
	
	private CommonAdapter<DeviceFault> mDeviceFaultAdapter;
	private CommonAdapter<FaultType> mFaultAdapter;
	
	private PopupWindow mFaultPopupWindow;//故障类型
	private PopupWindow mLocationPopWindow;//定位信息
	private PopupWindow mFaultReasonPopWindow;//故障原因
	private LinearLayout mSearchFaultByTypeView;
	private EditText mSearchFaultEditText,mSearchKeyEditText;
	private CheckBox allSelectedBox;
	
	private Button mSearchButton;

	/**
	 * Message codes for mUpdateHandler: 1 carries a page of faults, MAINTAIN_COMPLETED means the
	 * reply had no items, -1 a failed parse of a search reply, -2 a failed maintenance submit.
	 */
	private static final int MAINTAIN_COMPLETED = 2;
	private static final int PAGE_SIZE = 20;
	/**
	 * True after the search button and false after a load-more; it decides whether the handler
	 * scrolls to the last row.
	 */
	private boolean isSearch = false;
	
	private CustomPopuWindow customPopuWindow;
	
	/**
	 * Set from GsonUtils by each change in the filter popup: index 0 is shown in the filter field
	 * when not all types are selected, and the last element is sent as the type filter.
	 */
	private String[] mSelectedFaultTypeStrs;
	private MaintenanceActivity maintenanceActivity;
	private OnResultListener  onResultListener;
	private MyApp myApp;
	
	/**
	 * Runs on the main thread, so the web callbacks post here instead of touching views
	 * themselves.
	 */
	private Handler mUpdateHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
				
			case -1:
				ToastUtils.getInstance().showToast(maintenanceActivity,
						maintenanceActivity.getResources().getString(R.string.platform_failed_to_get));
				break;
			case MAINTAIN_COMPLETED:
				ToastUtils.getInstance().showToast(maintenanceActivity, maintenanceActivity.getResources().getString(R.string.pull_to_no_more_data));
				mDeviceFaultAdapter.setmDatas(mDeviceFaultsList);
				mDeviceFaultAdapter.notifyDataSetChanged();
				break;

			case 1:
				
				// The page of faults is read from the bundle key deviceFaults.
				Bundle bundle = msg.getData();
				
				List<DeviceFault> deviceFaults = (List<DeviceFault>) bundle.getSerializable("deviceFaults");
				mDeviceFaultsList.addAll(deviceFaults);
				mDeviceFaultAdapter.setmDatas(mDeviceFaultsList);
				mDeviceFaultAdapter.notifyDataSetChanged();
				// Scrolls to the first newly added row: with 20 rows before and 20 added, size is
				// 40, so the selection is 40 - 20 = 20.
				mDeviceFaultListView.setSelection(mDeviceFaultsList.size() - deviceFaults.size());
				
				break;
			case -2:
				
				ToastUtils.getInstance().showToast(maintenanceActivity, maintenanceActivity.getResources().getString(R.string.platform_failed_to_create));
				
				break;
			}
			// Ends the list's loading state whatever the message code, so another load-more can
			// start.
			mDeviceFaultListView.loadComplete();

			// For a load-more this runs after the scroll in case 1 and moves the selection again,
			// to the last row.
			if(!isSearch)
			{
				if (mDeviceFaultsList.size() > 1) {
					mDeviceFaultListView.setSelection(mDeviceFaultsList.size() - 1);
				}
			}
		}
		
	};
	/**
	 * One-based page number sent to the server; the search button resets it to 1 and onLoad
	 * derives it from the list size.
	 */
	private int CURREMT_PAGE = 1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View deviceFaultView = inflater.inflate(R.layout.fragment_maintain_device_fault, container, false);
		
		init(deviceFaultView,savedInstanceState);
		
		return deviceFaultView;
	}

	/**
	 * Must run before the first search, since it sets up the lists, the listener and the views
	 * that the search clicks use.
	 */
	private void init(View deviceFaultView,Bundle savedInstanceState) {

		getActivity().getWindow().getWindowManager().getDefaultDisplay().getSize(mScreenPoint);
		
		customPopuWindow = new CustomPopuWindow();
		
		myApp = (MyApp)getActivity().getApplication();
		
		// On a restore both lists come back from the bundle written by onSaveInstanceState;
		// otherwise fault types come from stored preferences and the fault list starts empty.
		if (savedInstanceState != null) {
			
			faultTypes = (List<FaultType>) savedInstanceState.getSerializable("faultTypes");
			mDeviceFaultsList = (List<DeviceFault>) savedInstanceState.getSerializable("mDeviceFaultsList");
			
		} else {
			if(faultTypes == null||faultTypes.size()==0){
				faultTypes = SharedPreferencesUtil.getInstance(getActivity()).getFaultTypesList();
			}
			if(mDeviceFaultsList == null ||mDeviceFaultsList.size()==0 ){
				mDeviceFaultsList = new ArrayList<DeviceFault>();
			}
		}
		
		// The web calls in this fragment report to onResultListener, so it must point here before
		// any search or submit.
		setOnResultListener(this);
		
		// initViews must come first, because setDeviceFaultAdapter attaches the adapter to the
		// list view it finds.
		initViews(deviceFaultView);
		
		setDeviceFaultAdapter();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		
		if (outState == null) {
			outState = new Bundle();
		}
		// Both lists are stored so that init can rebuild the fault types and the loaded rows
		// without a new request.
		outState.putSerializable("faultTypes", (Serializable) faultTypes);
		outState.putSerializable("mDeviceFaultsList", (Serializable) mDeviceFaultsList);
		super.onSaveInstanceState(outState);
	}

	private void setDeviceFaultAdapter() {

		mDeviceFaultAdapter = new CommonAdapter<DeviceFault>(getActivity(), mDeviceFaultsList,R.layout.device_fault_item) {

			@Override
			public void convert(ViewHolder helper, final DeviceFault deviceFault, int position) {

				TextView carNoView = (TextView) helper.getConvertView().findViewById(R.id.tv_device_fault_carno);
				TextView chipCodeView = (TextView) helper.getConvertView().findViewById(R.id.tv_device_fault_chipcode);
				TextView faultTypeView = (TextView) helper.getConvertView().findViewById(R.id.tv_device_fault_faulttype);
				TextView faultCountView = (TextView) helper.getConvertView().findViewById(R.id.tv_device_fault_nums);
				TextView lastTimeView = (TextView) helper.getConvertView().findViewById(R.id.tv_device_fault_lasttime);
				final Button locationButton = (Button) helper.getConvertView().findViewById(R.id.btn_device_fault_look);
				
				Button buttonSubmit = (Button) helper.getConvertView().findViewById(R.id.btn_device_fault_check);
				
				boolean isDeviceLogin = myApp.isDeviceLogin();
				
				LoginResult loginResult = GlobalDataUtils.getInstance().getLoginResult();
				
				// The submit button shows only when the login is a device login with a DsNo and
				// the row's chip code equals that DsNo; in every other case it is hidden.
				if(isDeviceLogin && loginResult.getDsNo() != null)
				{						
					if(deviceFault.getChipCode().equals(loginResult.getDsNo()))
					{
						buttonSubmit.setVisibility(View.VISIBLE);
					}
					else{
						buttonSubmit.setVisibility(View.GONE);
					}
					
				}
				else
				{
					buttonSubmit.setVisibility(View.GONE);
				}
				
				buttonSubmit.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						
						// A repair state of 2 submits a maintenance task for this chip and fault
						// type, and onSubmitListener handles the reply; any other state opens
						// MainActivity on profile item 6 with request code 7.
						if(deviceFault.getRepairState() == 2){
							WebService.submitMaintainTask(Constant.sConnectUrlFrontString+"/api/task",deviceFault.getChipCode(),myApp.getValidate(),"",deviceFault.getFaultType()+"",onResultListener);
						}else{
							
							Intent intent = new Intent(maintenanceActivity,MainActivity.class);
							intent.putExtra("currentProfileItem", 6);
							startActivityForResult(intent,7);
						}
						
					}
				});
				
				carNoView.setText(deviceFault.getCarLicense());
				chipCodeView.setText(deviceFault.getChipCode());
				// The fault type text is looked up in faultTypes, so with no loaded types it is
				// not set.
				if(faultTypes!=null&&faultTypes.size()>0){
					faultTypeView.setText(EasyCheckUtils.getFaultType(deviceFault.getFaultType(),faultTypes));
				}
				faultCountView.setText(deviceFault.getFaultCount());
				lastTimeView.setText(deviceFault.getLastTime());
				
				locationButton.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// The location popup is built again on each click, so its labels
								// show only this fault's values.
								initLocationInfo(deviceFault);
								mLocationPopWindow.showAtLocation(locationButton, Gravity.CENTER, 0, 0);
							}
						});
				
				final Button helpButton = (Button) helper.getConvertView().findViewById(R.id.btn_device_fault_help);
				helpButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						initFaultReasonInfo(deviceFault);
						mFaultReasonPopWindow.showAtLocation(helpButton, Gravity.CENTER, 0, 0);
					}
				});
			}
		};
		mDeviceFaultListView.setAdapter(mDeviceFaultAdapter);
	}

	//定位信息
	private void initLocationInfo(DeviceFault deviceFault) {

		// Each label keeps its text from the layout and gets the value appended after it.
		mLocationPopWindow = customPopuWindow.customPopuWindow(getActivity(),mScreenPoint.x / 2, mScreenPoint.y / 2, R.layout.pop_fault_location);
		View localtionView = customPopuWindow.mCustomView;

		TextView longitudeView = (TextView) localtionView.findViewById(R.id.tv_platform_longitude);
		longitudeView.setText(longitudeView.getText() + "" + deviceFault.getLng());
		TextView latitudeView = (TextView) localtionView.findViewById(R.id.tv_platform_latitude);
		latitudeView.setText(latitudeView.getText() + "" + deviceFault.getLat());
		TextView altitudeView = (TextView) localtionView.findViewById(R.id.tv_platform_altitude);
		altitudeView.setText(altitudeView.getText() + deviceFault.getAltitude() + "(m)");
		TextView directionView = (TextView) localtionView.findViewById(R.id.tv_platform_direction);
		
		int direction ;
		// An empty direction counts as 0; any other value is parsed as an integer and turned into
		// text by TypeUtils.getDirection.
		if(TextUtils.isEmpty(deviceFault.getDirection())){
			direction = 0;
		}else{
			direction = Integer.parseInt(deviceFault.getDirection());
		}
		
		directionView.setText(directionView.getText() + TypeUtils.getDirection(maintenanceActivity, direction));
		TextView speedView = (TextView) localtionView.findViewById(R.id.tv_platform_speed);
		
		String speed;
		
		if(TextUtils.isEmpty(deviceFault.getSpeed())){
			speed = "0";
		}else{
			speed = deviceFault.getSpeed();
		}
		
		// An empty speed shows as 0.00; otherwise it is formatted to two decimals, so "12.5"
		// becomes 12.50 and is shown as ":12.50(km/h)" after the label.
		DecimalFormat df = new DecimalFormat("#0.00");
		//返回的是String类型的  
        String result =df.format(Double.valueOf(speed));
		
		speedView.setText(speedView.getText() + ":" + result + "(km/h)");
	}
	//故障原因
	private void initFaultReasonInfo(DeviceFault deviceFault) {

		// Built again on each click, like the location popup, so the appended text is for this
		// fault only.
		mFaultReasonPopWindow = customPopuWindow.customPopuWindow(getActivity(),mScreenPoint.x / 2, mScreenPoint.y / 2, R.layout.pop_fault_reason);
		View mReasonView = customPopuWindow.mCustomView;
		
		TextView faultReasonView = (TextView) mReasonView.findViewById(R.id.tv_platform_fault_reason);
		
		TextView repairAdviceView = (TextView) mReasonView.findViewById(R.id.tv_platform_repair_advice);
		
		Object object = deviceFault.getFaultReason();
		
		// Gson turns a JSON object held in an Object field into a Map, so a non-String value is
		// rebuilt as JSON and parsed into FaultReason; a String or null value leaves both labels
		// as in the layout.
		if(object != null && !(object instanceof java.lang.String)){
			
			Map<String, Object> map = (Map<String, Object>)object;

			JSONObject jsonObject = new JSONObject(map);

			Gson gson = new Gson();

			FaultReason faultReason = gson.fromJson(jsonObject.toString(), FaultReason.class);

			String faultReasonStr = faultReason.getFaultReason();

			String repairAdviceStr = faultReason.getRepairAdvice();

			if (faultReasonStr != null) {
				// The server text marks line breaks with <br/>, and each one is turned into a
				// newline for the TextView.
				faultReasonView.setText(faultReasonView.getText() + "\n" + faultReasonStr.replaceAll("<br/>", "\n"));
			}
			if (repairAdviceStr != null) {
				repairAdviceView.setText(repairAdviceView.getText() + "\n" + repairAdviceStr.replaceAll("<br/>", "\n"));
			}
		}
	}

	private void initViews(View deviceFaultView) {
		mDeviceFaultListView = (LoadListView) deviceFaultView.findViewById(R.id.listview_device_fault);
		mDeviceFaultListView.setOnLoadListener(this);
		
		mSearchFaultByTypeView = (LinearLayout) deviceFaultView.findViewById(R.id.lay_fault_search_faulttype);
		mSearchFaultByTypeView.setClickable(true);
		mSearchFaultEditText = (EditText) deviceFaultView.findViewById(R.id.et_fault_search_faulttype);
		mSearchButton = (Button) deviceFaultView.findViewById(R.id.btn_device_fault_search);
		
		mSearchKeyEditText = (EditText) deviceFaultView.findViewById(R.id.et_search_key);
		
		// A new search starts from page 1 with an empty list, using the trimmed keyword, the last
		// selected type string and the validate token from MyApp.
		mSearchButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				isSearch = true;
				CURREMT_PAGE = 1;
				mDeviceFaultsList.clear();
				mDeviceFaultAdapter.notifyDataSetChanged();
				
				WebService.searchFaultMessage(Constant.sConnectUrlFrontString+"/api/fault",mSearchKeyEditText.getText().toString().trim(), EasyCheckUtils.getLastString(mSelectedFaultTypeStrs),"","0", CURREMT_PAGE+"",PAGE_SIZE+"",myApp.getValidate(),onResultListener);
			}
		});

		// The filter field is not focusable, so it only shows the chosen types and no keyboard
		// opens; the choice is made in the popup.
		mSearchFaultEditText.setFocusable(false);
		mSearchFaultEditText.setFocusableInTouchMode(false);
		initDeviceFaultPopuWindow();
		
		mSearchFaultByTypeView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// The popup is half the screen wide, so this x offset lines its right edge up with
				// the view's right edge: on a 1080 px screen with a 300 px view it is -(540 - 300)
				// = -240.
				mFaultPopupWindow.showAsDropDown(mSearchFaultByTypeView, -(mScreenPoint.x / 2 - mSearchFaultByTypeView.getWidth()), 5);
				
				// Returns false, so the touch event is not consumed here.
				return false;
			}
		});
	}
	
	public void setOnResultListener(OnResultListener result) {
		
		this.onResultListener=result;
	}
	
	private void initDeviceFaultPopuWindow() {
		
		// Built once per view creation; the check box, list and adapter set up here stay in use
		// for the fragment's later filter changes.
		mFaultPopupWindow = customPopuWindow.customPopuWindow(getActivity(),mScreenPoint.x / 2, mScreenPoint.y / 2, R.layout.pop_device_fault);
		View faultView = customPopuWindow.mCustomView;
		ListView listView = (ListView) faultView.findViewById(R.id.pop_fault_listview);
		allSelectedBox = (CheckBox) faultView.findViewById(R.id.cb_all_selected);
		View allSelected = faultView.findViewById(R.id.lay_select_all);
		
		allSelectedBox.setChecked(EasyCheckUtils.isFaultAllSelected(faultTypes));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				
				// Toggles the type at the clicked position; the returned strings replace the
				// stored choice before the popup is refreshed.
				mSelectedFaultTypeStrs = GsonUtils.setFaultTypesSelected(faultTypes, position, false,true);
				filterFaultData();
			}
		});
		
		allSelectedBox.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The check box has already changed its own state by the time of the click, so its
				// current state is kept and applied to every type.
				allSelectedBox.setChecked(allSelectedBox.isChecked());
				mSelectedFaultTypeStrs = GsonUtils.setFaultTypesSelected(faultTypes,0, true, allSelectedBox.isChecked());
				filterFaultData();
			}
		});
		allSelected.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A click on the row around the box does not toggle it, so the state is flipped
				// here before it is applied to every type.
				allSelectedBox.setChecked(!allSelectedBox.isChecked());
				mSelectedFaultTypeStrs = GsonUtils.setFaultTypesSelected(faultTypes,0, true, allSelectedBox.isChecked());
				filterFaultData();
			}
		});
		setPopFaultAdapter(listView);
	}

	/**
	 * Brings the select-all box, the filter field and the popup list in line with faultTypes after
	 * any change.
	 */
	private void filterFaultData() {

		setAllSelectBoxStatus(allSelectedBox);

		mFaultAdapter.setmDatas(faultTypes);

		mFaultAdapter.notifyDataSetChanged();
	}

	private void setAllSelectBoxStatus(CheckBox allSelectedBox) {

		// When every type is selected the field shows the all-channels text and index 1 is turned
		// from null into an empty string; otherwise the field shows index 0 and the box is
		// cleared.
		if (EasyCheckUtils.isFaultAllSelected(faultTypes)) {
			mSearchFaultEditText.setText(getResources().getString(R.string.ALLCH));
			if (mSelectedFaultTypeStrs[1] == null) {
				mSelectedFaultTypeStrs[1] = "";
			}
			allSelectedBox.setChecked(true);
		}else {
			mSearchFaultEditText.setText(mSelectedFaultTypeStrs[0]);
			allSelectedBox.setChecked(false);
		}
	}

	private void setPopFaultAdapter(ListView listView) {

		mFaultAdapter = new CommonAdapter<FaultType>(getActivity(),faultTypes, R.layout.pop_device_fault_item) {

					@Override
					public void convert(ViewHolder helper, final FaultType faultType, final int position) {
						CheckBox faultBox = (CheckBox) helper.getConvertView().findViewById(R.id.cb_fault_type);
						TextView faultTypeView = (TextView) helper.getConvertView().findViewById(R.id.tv_fault_type);

						// The check box shows the selected flag stored in faultTypes, so a refresh
						// of the adapter redraws all boxes from that list.
						faultBox.setChecked(faultType.isSelected());
						
						faultBox.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// A click on the box toggles the same position as a click on the
								// row, through the same call.
								mSelectedFaultTypeStrs = GsonUtils.setFaultTypesSelected(faultTypes,position, false, true);
								filterFaultData();
							}
						});
						faultTypeView.setText(faultType.getText());
					}
				};
		listView.setAdapter(mFaultAdapter);
	}

	@Override
	public void onAttach(Activity activity) {
		// maintenanceActivity is set only when the host is a MaintenanceActivity; the handler, the
		// result callbacks and the row intents all use it.
		if(activity instanceof MaintenanceActivity){
			
			  maintenanceActivity = (MaintenanceActivity)activity;
		}
		super.onAttach(activity);
	}
	
	public static FragmentDeviceFault newInstance(){
		return new FragmentDeviceFault();
	}
	
	@Override
	public void onDestroy() {
		Log.e(TAG,"onDestroy");
		// Drops every pending message code, so no queued message updates views after the fragment
		// is destroyed.
		mUpdateHandler.removeMessages(1);
		mUpdateHandler.removeMessages(MAINTAIN_COMPLETED);
		mUpdateHandler.removeMessages(-1);
		mUpdateHandler.removeMessages(-2);
		super.onDestroy();
	}

	@Override
	public void onLoad() {
		
		isSearch=false;
		// With 40 loaded rows this gives 40 / 20 + 1 = 3; with 45 rows it gives 3, and the
		// remainder of 5 raises it to 4.
		CURREMT_PAGE = mDeviceFaultsList.size()/PAGE_SIZE+1;
		if(mDeviceFaultsList.size()%PAGE_SIZE!=0){
			CURREMT_PAGE = CURREMT_PAGE+1;
		}
		WebService.searchFaultMessage(Constant.sConnectUrlFrontString+"/api/fault",mSearchKeyEditText.getText().toString().trim(),EasyCheckUtils.getLastString(mSelectedFaultTypeStrs),"","0", CURREMT_PAGE+"",PAGE_SIZE+"",myApp.getValidate(),onResultListener);
	}

	@Override
	public void onGetResultListener(String result, boolean isFirstSearch) {
		
		// The loading indicator is hidden before parsing, so it goes away even when the reply
		// cannot be read.
		maintenanceActivity.unLoad();
		
		try {
			
			JSONObject jsonObject = new JSONObject(result);
			String Result = "Result";
			// If the reply has no Result or an empty one, no message is posted.
			if(jsonObject.has(Result) && !EasyCheckUtils.isEmpty(jsonObject.getString(Result))){
				
				JSONObject obj = jsonObject.getJSONObject(Result);
				String CountStr = "Count";
				int count = 0;
				// Count is optional and stays 0 when missing or empty.
				if(obj.has(CountStr) && !EasyCheckUtils.isEmpty(obj.getString(CountStr))){
					
					count = obj.getInt("Count");
				}
				String ItemsStr = "Items";
				
				// A non-empty Items array becomes a page of faults for message 1; anything else
				// posts MAINTAIN_COMPLETED, whose handler shows the no-more-data toast.
				if(obj.has(ItemsStr) && !EasyCheckUtils.isEmpty(obj.getString(ItemsStr)) && obj.getJSONArray(ItemsStr).length()>0){
					
					JSONArray ItemsArray = obj.getJSONArray("Items");

					List<DeviceFault> listFaults = GsonUtils.json2List(ItemsArray, DeviceFault.class);
					
					WebService.sendMessage(mUpdateHandler,1,count,listFaults,null, null);
					
				}
				else{
					
					WebService.sendMessage(mUpdateHandler,MAINTAIN_COMPLETED,count,null,null, null);
				}
				
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			// A reply that is not valid JSON posts -1, which shows the failed-to-get toast.
			WebService.sendMessage(mUpdateHandler,-1,0,null,null, null);
		}
	}

	@Override
	public void load() {
		maintenanceActivity.load();
	}

	@Override
	public void unLoad() {
		maintenanceActivity.unLoad();
	}

	@Override
	public void onSubmitListener(String result) {
		
		try {
			JSONObject jsonObject = new JSONObject(result);
			String returnResultStr = "Result";
			boolean returnResult = false;
			
			int code = -1;
			// A missing Result counts as false and a missing Code stays -1, so a reply counts as a
			// success only when both Result is true and Code is 200.
			if(jsonObject.has(returnResultStr)){
				
				returnResult = jsonObject.getBoolean(returnResultStr);
			}
			
			String codeStr = "Code";
			
			if(jsonObject.has(codeStr)){
				
				code = jsonObject.getInt(codeStr);
			}
			if(returnResult && 200 == code){
				
				// On success MainActivity opens on profile item 6; any other reply, or one that
				// cannot be parsed, posts -2 for the failed-to-create toast.
				Intent intent = new Intent(maintenanceActivity,MainActivity.class);
				intent.putExtra("currentProfileItem", 6);
				startActivity(intent);
			}else{
				WebService.sendMessage(mUpdateHandler,-2,0,null,null, null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			WebService.sendMessage(mUpdateHandler,-2,0,null,null, null);
		}
	}
}
