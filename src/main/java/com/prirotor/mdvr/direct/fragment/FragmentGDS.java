/*
 * Shows one of seven GDS screens, chosen by the int argument that newInstance stores: base info,
 * OBD data, six-axis data, drive behavior, configuration, GDS firmware upgrade or OBD calibration
 * upgrade. init registers the fragment with the GDS SDK. CallBack then parses each async reply's
 * JSON according to the current screen and turns the outcome into mHandler messages, and
 * handleMessage updates the views. The two upgrade screens list files under GDS/Upgrade, send the
 * chosen file's bytes to the SDK and show progress. Timers poll for the GDS version and restart
 * the GDS after a failed upgrade, and onDestroy unregisters, stops both timers and drops pending
 * messages.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.gdsjni.GDSCallBack;
import com.example.gdsjni.GDSResultData;
import com.example.gdsjni.GDSToolSDK;
import com.prirotor.mdvr.direct.GDSMainActivity;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.adapter.SpinerAdapter;
import com.prirotor.mdvr.direct.entity.GdsBaseInfo;
import com.prirotor.mdvr.direct.entity.GdsObdInfo;
import com.prirotor.mdvr.direct.entity.OBDDataView;
import com.prirotor.mdvr.direct.entity.SixInfo;
import com.prirotor.mdvr.direct.util.BaseUtils;
import com.prirotor.mdvr.direct.util.FileUtils;
import com.prirotor.mdvr.direct.util.FormatDateUtil;
import com.prirotor.mdvr.direct.util.MD5Util;
import com.prirotor.mdvr.direct.util.ObdUtils;
import com.prirotor.mdvr.direct.view.AddPopWindow;
import com.prirotor.mdvr.direct.view.SpinerPopWindow;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 界面展示fragment
 *
 */
public class FragmentGDS extends BaseFragment implements GDSCallBack,
		SpinerAdapter.IOnItemSelectListener, View.OnClickListener {
	
	/**
	 * Bundle key that newInstance writes and init reads back to pick the screen.
	 */
	private static final String FLAG = "mflag";
	/**
	 * Message codes handled by the mHandler switch, together with the BaseUtils and ObdUtils
	 * codes; all case values in that switch must differ, since duplicate case labels don't
	 * compile.
	 */
	private static final int	UPDATASERIALPORTMSG	= 0;
	private static final int	GDS_OBD_DATA			= 1;

	private SixInfo mSixInfo;
	private GdsObdInfo mGdsObdInfo;
	private OBDDataView mObdDataView;
	private TextView mBaseGdsVersion;
	private TextView mBaseObdVersion; 
	private TextView mEngineTypeText;
	private TextView addSpeedXTv, addSpeedYTv, addSpeedZTv;
	private TextView angularSpeedXTv, angularSpeedYTv, angularSpeedZTv;
	private LinearLayout mPullDownLy;
	private String mGdsVersion;
	private String mObdVersion;
	private String mEngineType;
	private BaseUtils mBaseUtils;
	/**
	 * Replaced in init by the value from the arguments Bundle.
	 */
	private int mCurrentState = GDSMainActivity.sBaseInfo;
	private TextView logTextView;
	/**
	 * True only while the serial-log popup is open; CallBack then echoes each raw reply into
	 * logTextView.
	 */
	private boolean	startWrite		= false;
	private Date startTimeWriteFile;
	private GDSMainActivity gdsMainActivity;
	private static final int GDS_VERSION = 30;
	private static final int UPDATESUCCESS = 28;
	private static final int UPDATEFAIL = 27;
	private static final int RESET_GDS_SUCCESS = 29;
	private static final int	OBDUPGRADE_SUCCESS	= 33;
	private static final int OBDUPGRADE_FAIL = 34;
	private static final int SETENGINE_SUCCESS = 35;
	private static final int SETENGINE_FAIL = 36;
	private Button mTestUpgradeBtn;
	private TextView mChoiceFileTv;
	private TextView mPrompt;
	private TextView hasFile;
	private Timer timer;
	private ArrayList<File> mFileList;
	private ProgressBar progressBar;
	private SpinerPopWindow mSpinerPopWindow;
	private List<String> fileNameList;
	private SpinerAdapter	mAdapter;
	/**
	 * GDS firmware candidates are the files in this folder whose suffix is gdsFileSuffix.
	 */
	private String basePath = "GDS/Upgrade";
	private String gdsFileSuffix = "CRC";
	private GDSToolSDK mGdsToolSDK;
	/**
	 * Running GDS version text, compared by isCanUpgrade with the chosen file name; filled from
	 * cached base info or from a GDS_VERSION message.
	 */
	private String gdsVersionOld;
	/**
	 * Handle returned by RegisterAll; onDestroy passes it to LogoutAll.
	 */
	private int registCode;
	private TimerTask	task			= null;
	private Timer		resetGDSTimer	= null;
	private MyApp mMyApp;
	/**
	 * Maps an OBD package name to the first .bin file found in its unzipped folder; the OBD
	 * upgrade button proceeds only for names that have an entry here.
	 */
	private HashMap<String, File> obdBinFileMap;
	private LinearLayout mOBDPulldownll;
	private SpinerAdapter mOBDFileAdapter;
	private TextView mOBDFileTv;
	private TextView mOBDUpgradePrompt;
	private Button mOBDUpgradeBtn;
	private SpinerPopWindow mOBDFileSpinerPopWindow;
	private static final String baseFilePath = "GDS/Upgrade/";
	/**
	 * Each OBD package is extracted into its own subfolder here, named after the package.
	 */
	private static final String unZipTargetPath = "GDS/OBD/";
	private static final String obdBinSuffixName = "bin";
	private static final String engineTxtSuffixName = "txt";
	/**
	 * Records which OBD-screen popup was opened last, because both popups report to the same
	 * onItemClick; 0 means neither has been opened.
	 */
	private int whichClick = 0;
	private static final int obdClickItem = 31;
	/**
	 * Engine-type codes parsed per OBD package name.
	 */
	private HashMap<String, List<String>> engineTypeFileMap;
	private LinearLayout mEngineTypePulldownll;
	private SpinerAdapter mEngineTypeAdapter;
	private TextView mEngineTypeTv;
	private List<String> engineTypeList;
	private Button mEngineTypeBtn;
	private SpinerPopWindow mEngineTypeSpinerPopWindow;
	private TextView mEnginePrompt;
	private static final int engineClickItem = 32;
	private RelativeLayout obdUpgradeRl;
	/**
	 * Package name taken when the OBD upgrade starts; written into the shared base info on
	 * OBDUPGRADE_SUCCESS.
	 */
	private String obdVersion;
	
	public FragmentGDS() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	private void init() {
		// getArguments is null unless the fragment was built through newInstance, so the fragment
		// must be created that way.
		mCurrentState = getArguments().getInt(FLAG);
		mMyApp = MyApp.getInstance();
		mGdsToolSDK = MyApp.getGdsApi();
		// The version request is sent before RegisterAll; its reply reaches CallBack and, on the
		// firmware screen, becomes a GDS_VERSION message.
		mGdsToolSDK.GetGDSVersionAsync(this);
		registCode = mGdsToolSDK.RegisterAll(this);
		// BaseUtils is handed mHandler so that base-info replies it parses come back as UPDATA_*
		// messages.
		mBaseUtils = new BaseUtils(mMyApp, mHandler);
		mFileList = new ArrayList<File>();
		engineTypeList = new ArrayList<String>();
		obdBinFileMap = new HashMap<String, File>();
		engineTypeFileMap = new HashMap<String, List<String>>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return getView(inflater, container);
	}

	public static FragmentGDS newInstance(int mFlag) {
		FragmentGDS mFragmentGDS = new FragmentGDS();
		Bundle bundle = new Bundle();
		bundle.putInt(FLAG, mFlag);
		mFragmentGDS.setArguments(bundle);
		return mFragmentGDS;
	}

	/**
	 * Inflates the layout for mCurrentState; an unknown state returns a null view.
	 */
	private View getView(LayoutInflater inflater, ViewGroup container) {
		View view = null;
		if (mCurrentState == GDSMainActivity.sBaseInfo) {
			view = inflater.inflate(R.layout.layout_green_drive_base_info,
					container, false);
			setBaseViewInfo(view);
			// These fields start null, so the setters do nothing on the first view and only refill
			// views recreated after replies arrived.
			setGdsVersion(mGdsVersion);
			setObdVersion(mObdVersion);
			setEngineMode(mEngineType);
		} else if (mCurrentState == GDSMainActivity.sObdData) {
			view = inflater.inflate(R.layout.layout_green_drive_obd_data,
					container, false);
			setObdViewInfo(view);
		} else if (mCurrentState == GDSMainActivity.sSixAxis) {
			view = inflater.inflate(R.layout.layout_green_drive_sixaxis_data, container, false);
			setSixAxisViewInfo(view);
			setSixAxisInfo(mSixInfo);
		} else if (mCurrentState == GDSMainActivity.sDriveBehavior) {
			view = inflater.inflate(
					R.layout.layout_green_drive_drive_behavior, container,
					false);
		} else if (mCurrentState == GDSMainActivity.sImportConFile) {
			view = inflater.inflate(
					R.layout.layout_green_drive_configuration, container,
					false);
		} else if (mCurrentState == GDSMainActivity.sGdsFirmwareUpgrade) {
			// Both upgrade screens start from a fresh name list, which the setup method then
			// fills.
			fileNameList = new ArrayList<String>();
			view = inflater.inflate(R.layout.setting_gds_upgrade, container, false);
			setGdsUpgradeViewInfo(view);
		} else if (mCurrentState == GDSMainActivity.sObdCalibrationUpgrade) {
			fileNameList = new ArrayList<String>();
			view = inflater.inflate(R.layout.setting_obd_upgrade, container, false);
			setObdUpgradeViewInfo(view);
		}
		return view;
	}
	
	private void setBaseViewInfo(View mView) {
		mBaseGdsVersion = (TextView) mView.findViewById(R.id.base_info_gds_version);
		mBaseObdVersion = (TextView) mView.findViewById(R.id.base_info_obd_version);
		mEngineTypeText = (TextView) mView.findViewById(R.id.base_info_engine_model);
		Button button = (Button) mView.findViewById(R.id.printserialPortsBtn);
		// The log popup has two exits. Cancel discards the captured text, while save writes it
		// with the start time and the current time. Both stop capture and clear the text.
		final AddPopWindow mAddPopWindow = new AddPopWindow(getActivity());
		View mAddParent = mAddPopWindow.getContentView();
		logTextView = (TextView) mAddParent.findViewById(R.id.content);
		logTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
		Button cancelButton = (Button) mAddParent.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startWrite = false;
				logTextView.setText("");
				mAddPopWindow.dismiss();
			}
		});
		Button saveButton = (Button) mAddParent.findViewById(R.id.save);
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startWrite = false;
				String mString = logTextView.getText().toString();
				// The toast text depends on whether BaseUtils reports the write as successful.
				if(mBaseUtils.writeSerialPortMessage(getActivity(), FormatDateUtil.fromDate(startTimeWriteFile), FormatDateUtil.fromDate(new Date()), mString)) {
					Toast.makeText(getActivity().getApplicationContext(), "保存成功", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(getActivity().getApplicationContext(), "保存失败", Toast.LENGTH_LONG).show();
				}
				logTextView.setText("");
				mAddPopWindow.dismiss();
			}
		});
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The start time resets on every click, even when the popup is already showing.
				startTimeWriteFile = new Date();
				if (!mAddPopWindow.isShowing()) {
					mAddPopWindow.showPopupWindow(view);
					startWrite = true;
				}
			}
		});
		// There are three cases. When every field is empty, a query is sent. When every field is
		// filled, the cached values are shown and nothing is sent. When only some are filled, the
		// cached part is shown at once and a query fetches the rest.
		GdsBaseInfo mGdsBaseInfo = mMyApp.getmGdsBaseInfo();
		if(mBaseUtils.verifyBaseInfoIsAllEmpty(mGdsBaseInfo)) {
			mBaseUtils.queryBaseInfo(mGdsToolSDK, this);
		} else if (mBaseUtils.verifyBaseInfoIsAllValue(mGdsBaseInfo)) {
			//base info is all value, not resend query command.
			setViewBaseInfo(mGdsBaseInfo);
		} else {
			mBaseUtils.queryBaseInfo(mGdsToolSDK, this);
			setViewBaseInfo(mGdsBaseInfo);
		}
	}
	
	/**
	 * Null fields show as empty text.
	 */
	private void setViewBaseInfo(GdsBaseInfo baseInfo) {
		if(baseInfo == null)
			return;
		mEngineTypeText.setText(baseInfo.getEngineType() == null ? "" : baseInfo.getEngineType());
		mBaseGdsVersion.setText(baseInfo.getGdsVersion() == null ? "" : baseInfo.getGdsVersion());
		mBaseObdVersion.setText(baseInfo.getObdVersion() == null ? "" : baseInfo.getObdVersion());
	}
	
	/**
	 * Also writes the value into the shared MyApp base info, so later visits can show it without
	 * querying; a null value leaves both the view and the cache unchanged.
	 */
	private void setObdVersion(String mObdVersion) {
		if(mObdVersion != null) {
			mBaseObdVersion.setText(mObdVersion);
			mMyApp.getmGdsBaseInfo().setObdVersion(mObdVersion);
		}
	}
	
	private void setGdsVersion(String mGdsVersion) {
		if(mGdsVersion != null) {
			mBaseGdsVersion.setText(mGdsVersion);
			mMyApp.getmGdsBaseInfo().setGdsVersion(mGdsVersion);
		}
	}
	
	private void setEngineMode(String mEngineType) {
		if(mEngineType != null) {
			mEngineTypeText.setText(mEngineType);
			mMyApp.getmGdsBaseInfo().setEngineType(mEngineType);
		}
	}
	
	private void setObdViewInfo(View mView) {
		// The inflated layout is added into an OBDDataView, which receives each GDS_OBD_DATA
		// update.
		mObdDataView = new OBDDataView(getActivity());
		mObdDataView.addView(mView);
		mObdDataView.setObdInfo(mGdsObdInfo);
	}
	
	private void setSixAxisViewInfo(View mView) {
		addSpeedXTv = (TextView) mView.findViewById(R.id.sixaxis_data_axis_x);
		addSpeedYTv = (TextView) mView.findViewById(R.id.sixaxis_data_axis_y);
		addSpeedZTv = (TextView) mView.findViewById(R.id.sixaxis_data_axis_z);
		angularSpeedXTv = (TextView) mView.findViewById(R.id.sixaxis_data_axis_ax);
		angularSpeedYTv = (TextView) mView.findViewById(R.id.sixaxis_data_axis_ay);
		angularSpeedZTv = (TextView) mView.findViewById(R.id.sixaxis_data_axis_az);
	}
	
	/**
	 * A null sample leaves the six views as they are.
	 */
	private void setSixAxisInfo(SixInfo sixInfo) {
		if(sixInfo == null)
			return;
		addSpeedXTv.setText(sixInfo.getAddSpeedX());
		addSpeedYTv.setText(sixInfo.getAddSpeedY());
		addSpeedZTv.setText(sixInfo.getAddSpeedZ());
		angularSpeedXTv.setText(sixInfo.getAngularSpeedX());
		angularSpeedYTv.setText(sixInfo.getAngularSpeedY());
		angularSpeedZTv.setText(sixInfo.getAngularSpeedZ());
	}

	private void setGdsUpgradeViewInfo(View mView) {
		mTestUpgradeBtn = (Button) mView.findViewById(R.id.setting_gds_upgrade_btn);
		mTestUpgradeBtn.setOnClickListener(this);
		hasFile = (TextView) mView.findViewById(R.id.setting_gpd_upgrade_hasfile);
		mChoiceFileTv = (TextView) mView.findViewById(R.id.setting_gds_upgrade_tv);
		mPullDownLy = (LinearLayout) mView.findViewById(R.id.setting_gds_upgrade_ly);
		mPullDownLy.setOnClickListener(this);
		mPrompt = (TextView) mView.findViewById(R.id.setting_gpd_upgrade_prompt);
		// If the folder is missing, mFileList stays the empty list made in init.
		if (FileUtils.isFileExist(basePath)) {
			mFileList = FileUtils.getFile(basePath, gdsFileSuffix);
		}
		if (mFileList.size() > 0) {
			fileNameList = FileUtils.translatList(mFileList);
		} else {
			hasFile.setText("没有GDS升级文件!");
		}
		// mAdapter is built only when at least one file name exists.
		if (fileNameList.size() > 0) {
			mAdapter = new SpinerAdapter(getActivity(), fileNameList);
			mAdapter.refreshData(fileNameList, 0);
		}
		mSpinerPopWindow = new SpinerPopWindow(getActivity());
		mSpinerPopWindow.setAdatper(mAdapter);
		mSpinerPopWindow.setItemListener(this);
		// A cached version is used directly; otherwise the version is polled every 3 s until a
		// reply arrives.
		if (mMyApp.getmGdsBaseInfo().getGdsVersion() != null && !"".equals(mMyApp.getmGdsBaseInfo().getGdsVersion())) {
			gdsVersionOld = mMyApp.getmGdsBaseInfo().getGdsVersion();
		} else {
			startGetGDSVersionTimer();
		}
	}
	
	private void showSpinWindow() {
		// The drop-down is sized to the width of the file text view it hangs under.
		mSpinerPopWindow.setWidth(mChoiceFileTv.getWidth());
		mSpinerPopWindow.showAsDropDown(mChoiceFileTv);
	}
	
	/**
	 * Compares the selected file name with the stored version text exactly. A file named like the
	 * running version is refused; a null gdsVersionOld matches no file.
	 */
	private boolean isCanUpgrade(String gdsVersionNew) {
		if(gdsVersionNew.equals(this.gdsVersionOld)) {
			return false;
		}
		return true;
	}
	
	/**
	 * Runs on the main thread for every message, both those posted from CallBack and those from
	 * BaseUtils.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Any message re-enables the OBD upgrade button and hides the progress overlay,
			// including log and version messages.
			if(mOBDUpgradeBtn != null && obdUpgradeRl != null) {
				mOBDUpgradeBtn.setClickable(true);
				obdUpgradeRl.setVisibility(View.GONE);
			}
			switch (msg.what) {
			case UPDATASERIALPORTMSG:
					String message = (String) msg.obj;
					mBaseUtils.refreshLogView(logTextView, message);
				break;
			case GDS_VERSION:
				// A reply with a version ends the 3-second polling.
				gdsVersionOld = (String) msg.obj;
				cancelGetGDSVersionTimer();
				break;
			case GDS_OBD_DATA:
				mGdsObdInfo = (GdsObdInfo) msg.obj;
				// mObdDataView exists only on the OBD data screen, which is the only screen whose
				// replies send GDS_OBD_DATA.
				mObdDataView.setObdInfo(mGdsObdInfo);
				break;
			case ObdUtils.UPDATA_SIXaxis:
				// 六轴数据
				mSixInfo = (SixInfo) msg.obj;
				setSixAxisInfo(mSixInfo);
				break;
			case UPDATESUCCESS:
				mPrompt.setText("升级成功!");
				break;
			case UPDATEFAIL:
				// A failed firmware upgrade starts the repeating restart loop; RESET_GDS_SUCCESS
				// ends it.
				resetGDS();
				mPrompt.setText("升级失败,请重试!");
				break;
			case RESET_GDS_SUCCESS:
				cancelTimer();
				break;
			case BaseUtils.UPDATA_OBDVersion:
				mObdVersion = msg.getData().getString("obdVersion");
				setObdVersion(mObdVersion);
				break;
			case BaseUtils.UPDATA_SystemVersion:
				mGdsVersion = msg.getData().getString("version");
				setGdsVersion(mGdsVersion);
				break;
			case BaseUtils.UPDATA_EngineType:
				mEngineType = msg.getData().getString("engineType");
				setEngineMode(mEngineType);
				break;
			case OBDUPGRADE_SUCCESS:
				mMyApp.getmGdsBaseInfo().setObdVersion(obdVersion);
				mLoadTv.setText("OBD升级成功!!!");
				mOBDUpgradePrompt.setText("OBD升级成功");
				break;
			case OBDUPGRADE_FAIL:
				mLoadTv.setText("OBD升级失败!!!");
				mOBDUpgradePrompt.setText("OBD升级失败");
				break;
			case SETENGINE_SUCCESS:
				mEnginePrompt.setText("发动机类型配置成功");
				break;
			case SETENGINE_FAIL:
				mEnginePrompt.setText("发动机类型配置失败");
				break;
			}
		}
	};
	
	/**
	 * The first tick runs at once and later ticks every 3000 ms. Each tick sends a request only
	 * while no version is known, and the timer is cancelled when GDS_VERSION arrives.
	 */
	private void startGetGDSVersionTimer() {
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (null == gdsVersionOld || "".equals(gdsVersionOld)) getGDSVersion();
			}
		}, 0, 3*1000);
	}
	
	/**
	 * Safe to call repeatedly, because the field is nulled after cancel.
	 */
	private void cancelGetGDSVersionTimer() {
		if (null != timer) {
			timer.cancel();
			timer = null;
		}
	}
	
	private void getGDSVersion() {
		mGdsToolSDK.GetGDSVersionAsync(FragmentGDS.this);
	}

	/**
	 * This one listener serves every popup. The firmware screen takes the picked name. The OBD
	 * screen uses whichClick to tell a package pick from an engine-type pick.
	 */
	@Override
	public void onItemClick(int pos) {
		if (mCurrentState == GDSMainActivity.sGdsFirmwareUpgrade && pos >= 0 && pos <= fileNameList.size()) {
			String value = fileNameList.get(pos);
			mChoiceFileTv.setText(value.toString());
		} else if(mCurrentState == GDSMainActivity.sObdCalibrationUpgrade) {
			if(whichClick == 0) {
				return ;
			}
			if(whichClick == obdClickItem) {
				if(pos >= 0 && pos <= fileNameList.size()) {
					String fileName = fileNameList.get(pos);
					mOBDFileTv.setText(fileName.toString());
					// A package named "A" is extracted from GDS/Upgrade/A.zip into GDS/OBD/A/.
					// Extraction is skipped when that folder already exists, so the earlier
					// contents are reused.
					String targetPath = unZipTargetPath + fileName + File.separator;
					if(!FileUtils.isFileExist(targetPath)) {
						FileUtils.Unzip(baseFilePath + fileName + ".zip", targetPath);
					}
					//Get OBD bin file
					ArrayList<File> binList = FileUtils.getFile(targetPath, obdBinSuffixName);
					File targetbinFile = null;
					// Only the first .bin in the folder is kept; a package with none gets no map
					// entry, and the upgrade button then refuses it.
					if(binList != null && !binList.isEmpty()) {
						targetbinFile = binList.get(0);
					}
					if(targetbinFile != null) {
						obdBinFileMap.put(fileName, targetbinFile);
					}
					//Get OBD engineType info file
					ArrayList<File> txtList = FileUtils.getFile(targetPath, engineTxtSuffixName);
					File targetTxtFile = null;
					if(txtList != null && !txtList.isEmpty()) {
						targetTxtFile = txtList.get(0);
					}
					// This local list shadows the field; the this. prefix below refers to the
					// field.
					List<String> engineTypeList = new ArrayList<String>();
					if(targetTxtFile != null) {
						try {
							BufferedReader br = new BufferedReader(new FileReader(targetTxtFile));
							String line = null;
							while((line = br.readLine()) != null) {
								if (line.indexOf("0X") != -1) {
									// Each line containing "0X" contributes the text from that
									// marker on. For example, "Diesel 0X1F" yields "0X1F". Lines
									// without the marker are skipped.
									engineTypeList.add(line.substring(line.indexOf("0X")));
								}
							}
							// br.close runs only when reading finishes without an IOException; an
							// IOException leaves the list as parsed so far.
							br.close();
						} catch (IOException e) {
						}
					}
					// The field list is refilled in place rather than replaced, so the same object
					// given to mEngineTypeAdapter at setup is the one changed before
					// notifyDataSetChanged. If no codes were found, the list is left empty.
					this.engineTypeList.clear();
					if(engineTypeList.size() > 0) {
						this.engineTypeList.addAll(engineTypeList);
						mEngineTypeAdapter.notifyDataSetChanged();
						engineTypeFileMap.put(fileName, engineTypeList);
					}
				}
			} else {
				// With no package chosen, "0X00" is appended on each engine-type pick.
				if(TextUtils.isEmpty(mOBDFileTv.getText().toString())) {
					engineTypeList.add("0X00");
				}
				if(pos >= 0 && pos <= engineTypeList.size()) {
					String engineType = engineTypeList.get(pos);
					mEngineTypeTv.setText(engineType.toString());
				}
			}
		}
	}

	// 重启GDS定时器
	private void resetGDS() {
		// Restarts the GDS immediately and then every 10000 ms until RESET_GDS_SUCCESS cancels it.
		// Each failure replaces any earlier timer with a new one.
		cancelTimer();
		// Each call builds a new Timer, because a cancelled java.util.Timer cannot be scheduled
		// again.
		resetGDSTimer = new Timer();
		task = new TimerTask() {
			public void run() {
				resetCode();
			}
		};
		resetGDSTimer.schedule(task, 0, 10000);
	}

	/**
	 * A tick does nothing while MyApp reports no network or the SDK is missing; the next tick 10 s
	 * later tries again.
	 */
	private void resetCode() {
		if (!MyApp.isNetWorkSuccess) {
			return;
		}
		if (null == mGdsToolSDK) {
			return;
		} else {
			mGdsToolSDK.RestartGDSAsync(FragmentGDS.this);
		}
	}

	/**
	 * Cancels both the task and its timer and nulls them, so resetGDS can safely start a fresh
	 * pair.
	 */
	private void cancelTimer() {
		if (null == resetGDSTimer) {
			return;
		}
		if (null != task) {
			task.cancel();
			task = null;
		}
		resetGDSTimer.cancel();
		resetGDSTimer = null;
	}

	@Override
	public void onClick(View mView)  {
		switch (mView.getId()) {
		case R.id.setting_gds_upgrade_btn:
			hasFile.setText("");
			// Three checks come before sending. The name must be non-empty, it must match a file
			// in mFileList, and it must differ from the running version.
			if (TextUtils.isEmpty(mChoiceFileTv.getText().toString())) {
				mChoiceFileTv.setError("文件不能为空!");
				return;
			}
			String fileName = mChoiceFileTv.getText().toString();
			File mFile = FileUtils.getFileByFileName(fileName, mFileList);
			if (mFile == null) {
				mChoiceFileTv.setError("文件不能为空!");
				return;
			}
			boolean isCanUpgrade = isCanUpgrade(fileName);
			if (!isCanUpgrade) {
				hasFile.setText("GDS版本一致,请选择其他版本升级...");
				return ;
			}
			// The whole file is read into memory and handed to the SDK; the result returns through
			// CallBack when command is 3.
			byte[] mData = FileUtils.fileChangeByteArray(mFile);
			mGdsToolSDK.UpgradeGDSAsync(mData, FragmentGDS.this);
			// gdsMainActivity is set only in onAttach, and only when the host is a
			// GDSMainActivity.
			gdsMainActivity.showGDSUpgradeLoading();
			break;
		case R.id.setting_gds_upgrade_ly:
			hasFile.setText("");
			showSpinWindow();
			break;
		case R.id.setting_obd_upgrade_ly:
			showSpinWindow(R.id.setting_obd_upgrade_ly);
			break;
		case R.id.setting_obd_enginetype_ll:
			mEnginePrompt.setText("");
			showSpinWindow(R.id.setting_obd_enginetype_ll);
			break;
		case R.id.setting_obd_upgrade_btn:
			String obdValue = mOBDFileTv.getText().toString();
			// The name is stored before the empty check, so a blank selection also overwrites
			// obdVersion.
			obdVersion = obdValue;
			if(obdValue == null || "".equals(obdValue)) {
				break;
			}
			File binFile = obdBinFileMap.get(obdValue);
			if(binFile == null) {
				mOBDUpgradePrompt.setText("该OBD文件为错误文件,请选择其他文件!!!");
				return ;
			}
			// The button stays disabled until the next mHandler message, since every message
			// re-enables it.
			mOBDUpgradeBtn.setClickable(false);
			byte[] data = FileUtils.fileChangeByteArray(binFile);
			// The MD5 is sent as the bytes of its string form, next to the file data.
			byte[] bMd5 = MD5Util.getFileMD5String(binFile).getBytes();
			mGdsToolSDK.TransparendOBDUpgradeAsync(data, bMd5, this);
			obdUpgradeRl.setVisibility(View.VISIBLE);
			progressBar.setProgress(0);
			// Removing first keeps a second click from running two progress loops at once.
			mHandler.removeCallbacks(runnable);
			mHandler.post(runnable);
			mLoadTv.setText("OBD正在升级,请稍等...");
			break;
		case R.id.setting_obd_set_engine_btn:
			String engineType = mEngineTypeTv.getText().toString();
			if(engineType == null || "".equals(engineType)) {
				mEnginePrompt.setText("请选择发动机类型...");
				return ;
			}
			setEngineType(engineType);
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		// Unregisters with the code from init. It then stops both timers and clears every pending
		// message and the progress runnable, so nothing touches views after destroy.
		mGdsToolSDK.LogoutAll(registCode);
		cancelGetGDSVersionTimer();
		cancelTimer();
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void CallBack(GDSResultData result_data) {
		String json = result_data.jsonData;// 获得json数据
		int command = result_data.command;
		JSONObject object;
		try {
			// Text that fails to parse throws JSONException, which is logged at the end, and the
			// reply is dropped.
			object = new JSONObject(json);
			if (mCurrentState == GDSMainActivity.sBaseInfo) {
				if (!"".equals(json) && json != null) {
					mBaseUtils.parseJSON(object, command);
					if(startWrite) {
						ObdUtils.sendMessage(mHandler, UPDATASERIALPORTMSG, object.toString());
					}
				}
			} else if (mCurrentState == GDSMainActivity.sObdData) {
				// On the OBD data screen only command 10 is used, and its parsed data is posted
				// with a 100 ms delay.
				if(command != 10)
					return ;
				mGdsObdInfo = ObdUtils.obdParseJson(object);
				Message msg = new Message();
				msg.what = GDS_OBD_DATA;
				msg.obj = mGdsObdInfo;
				mHandler.sendMessageDelayed(msg, 100);
			} else if (mCurrentState == GDSMainActivity.sSixAxis) {
				if (!"".equals(json) && json != null) {
					ObdUtils.sixAxisParseJson(mHandler, object, command);
					if (startWrite && mCurrentState == GDSMainActivity.sBaseInfo) {
						ObdUtils.sendMessage(mHandler, UPDATASERIALPORTMSG, object.toString());
					}
				}
			} else if (mCurrentState == GDSMainActivity.sGdsFirmwareUpgrade) {
				int errorCode = result_data.errorCode;
				// A firmware result counts as success only when errorCode is 1 and the JSON has
				// result equal to 1. Any other errorCode, a different result or a missing result
				// field sends UPDATEFAIL.
				if(command == 3) {
					if(errorCode != 1) {
						// On an errorCode other than 1, that errorCode is passed to the activity's
						// progress bar.
						gdsMainActivity.setProgressBar(errorCode);
						mHandler.sendEmptyMessage(UPDATEFAIL);
					} else if(object.has("result")) {
						int result = object.getInt("result");
						if(result == 1) {
							gdsMainActivity.setProgressBar(errorCode);
							mHandler.sendEmptyMessage(UPDATESUCCESS);
						} else {
							mHandler.sendEmptyMessage(UPDATEFAIL);
						}
					} else {
						mHandler.sendEmptyMessage(UPDATEFAIL);
					}
				} else if(command == 35) {
					errorCode = result_data.errorCode;
					// For command 35 only errorCode 2 counts, and it stops the restart loop.
					if(errorCode == 2) mHandler.sendEmptyMessage(RESET_GDS_SUCCESS);
				} else if(command == 4) {
					if(object.has("version")) {
						String objGdsVersion = object.getString("version");
						Message msg = Message.obtain();
						msg.what = GDS_VERSION;
						msg.obj = objGdsVersion;
						mHandler.sendMessage(msg);
					}
				}
			} else if(mCurrentState == GDSMainActivity.sObdCalibrationUpgrade) {
				int errorCode = result_data.errorCode;
				// For an OBD upgrade reply, errorCode other than 1 fails at once. With errorCode
				// 1, error_code 0 means success and any other value means failure. If error_code
				// is absent, no message is sent.
				if(command == 18) {
					if(errorCode != 1) {
						mHandler.sendEmptyMessage(OBDUPGRADE_FAIL);
						return ;
					}
					if(object.has("error_code")) {
						int error_code = object.getInt("error_code");
						if(error_code == 0) {
							mHandler.sendEmptyMessage(OBDUPGRADE_SUCCESS);
						} else {
							mHandler.sendEmptyMessage(OBDUPGRADE_FAIL);
						}
					}
				} else if(command == 12) {
					// Engine-type replies follow the same pattern, using errorCode and then the
					// result field equal to 1.
					if(errorCode != 1) {
						mHandler.sendEmptyMessage(SETENGINE_FAIL);
						return ;
					}
					if(object.has("result")) {
						int result = object.getInt("result");
						if(result == 1) {
							mHandler.sendEmptyMessage(SETENGINE_SUCCESS);
						} else {
							mHandler.sendEmptyMessage(SETENGINE_FAIL);
						}
					}
				}
			}
		} catch (JSONException mException) {
			Log.e("JSONException", "JSONException is " + mException.getMessage());
		}
	}
	
	/**
	 * Strips an optional 0x/0X prefix and parses the rest as hexadecimal. For example, "0X1F"
	 * becomes "1F", which is 31. Text that isn't hexadecimal makes Integer.valueOf throw
	 * NumberFormatException.
	 */
	private void setEngineType(String engineType) {
		if (engineType.startsWith("0x") || engineType.startsWith("0X")) {
			engineType = engineType.substring(2);
		}
		int value = Integer.valueOf(engineType, 16).intValue();
		mGdsToolSDK.SetEngineTypeAsync(value, this);
	}
	
	private void setObdUpgradeViewInfo(View mView) {
		mOBDUpgradePrompt = (TextView) mView.findViewById(R.id.setting_obd_upgrade_prompt);
		mOBDFileTv = (TextView) mView.findViewById(R.id.setting_obd_upgrade_tv);
		mOBDPulldownll = (LinearLayout) mView.findViewById(R.id.setting_obd_upgrade_ly);
		mOBDPulldownll.setOnClickListener(this);
		mOBDUpgradeBtn = (Button) mView.findViewById(R.id.setting_obd_upgrade_btn);
		mOBDUpgradeBtn.setOnClickListener(this);
		mEnginePrompt = (TextView) mView.findViewById(R.id.setting_obd_upgrade_engineprompt);
		
		mEngineTypeTv = (TextView) mView.findViewById(R.id.setting_obd_enginetype_tv);
		mEngineTypePulldownll = (LinearLayout) mView.findViewById(R.id.setting_obd_enginetype_ll);
		mEngineTypePulldownll.setOnClickListener(this);
		mEngineTypeBtn = (Button) mView.findViewById(R.id.setting_obd_set_engine_btn);
		mEngineTypeBtn.setOnClickListener(this);
		
		obdUpgradeRl = (RelativeLayout) mView.findViewById(R.id.main_obd_upgrade_rl);
		progressBar = (ProgressBar) mView.findViewById(R.id.main_obd_progressbar);
		mLoadTv = (TextView) mView.findViewById(R.id.main_obd_grade_tv);
		// FileUtils fills the shared name list, and onItemClick later uses each picked name as the
		// stem of a .zip under GDS/Upgrade/.
		FileUtils.getFileNameList(baseFilePath, obdBinSuffixName, fileNameList);
		mOBDFileAdapter = new SpinerAdapter(getActivity(), fileNameList);
		mOBDFileAdapter.refreshData(fileNameList, 0);
		mOBDFileSpinerPopWindow = new SpinerPopWindow(getActivity());
		mOBDFileSpinerPopWindow.setAdatper(mOBDFileAdapter);
		mOBDFileSpinerPopWindow.setItemListener(this);
		// The engine-type adapter receives the field list itself, which onItemClick refills in
		// place.
		mEngineTypeAdapter = new SpinerAdapter(getActivity(), engineTypeList);
		mEngineTypeAdapter.refreshData(engineTypeList, 0);
		mEngineTypeSpinerPopWindow = new SpinerPopWindow(getActivity());
		mEngineTypeSpinerPopWindow.setAdatper(mEngineTypeAdapter);
		mEngineTypeSpinerPopWindow.setItemListener(this);
	}

	/**
	 * Sets whichClick, so the next onItemClick knows which list the position indexes.
	 */
	private void showSpinWindow(int pulldownType) {
		if(pulldownType == R.id.setting_obd_upgrade_ly) {
			mOBDFileSpinerPopWindow.setWidth(mOBDFileTv.getWidth());
			mOBDFileSpinerPopWindow.showAsDropDown(mOBDFileTv);
			whichClick = obdClickItem;
		} else if (pulldownType == R.id.setting_obd_enginetype_ll) {
			mEngineTypeSpinerPopWindow.setWidth(mEngineTypeTv.getWidth());
			mEngineTypeSpinerPopWindow.showAsDropDown(mEngineTypeTv);
			whichClick = engineClickItem;
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		// Any other host leaves gdsMainActivity null.
		if(activity instanceof GDSMainActivity) {
			gdsMainActivity = (GDSMainActivity) activity;
		}
		super.onAttach(activity);
	}

	private int progressing = 0;
	/**
	 * 3400 ms between progress steps of one percent each.
	 */
	private int interval = 34 * 100;
	private TextView mLoadTv;
	int prolength = 0;

	/**
	 * Starting from the 0 set in onClick, the first tick runs at once and shows 1. Each later tick
	 * adds one after 3400 ms, so 95 is reached after 94 delays, which is 319,600 ms or about 5.3
	 * minutes.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			prolength = progressBar.getProgress() + 1;
			progressBar.setProgress(prolength);
			// At exactly 95 nothing is rescheduled, so the loop halts. The 100 branch is not
			// reached, since onClick resets the bar to 0 before the loop starts.
			if (prolength != 95) {
				if (prolength < 100) {
					if (progressing == OBDUPGRADE_FAIL) {
						mHandler.sendEmptyMessage(OBDUPGRADE_FAIL);
						mHandler.removeCallbacks(runnable);
					} else if (progressing == OBDUPGRADE_SUCCESS){
						mHandler.postDelayed(runnable,interval); 
					} else {
						mHandler.postDelayed(runnable,interval); 
					}
				} else {
					mHandler.sendEmptyMessage(OBDUPGRADE_SUCCESS);
					mHandler.removeCallbacks(runnable);
				}
			}
		}
	};
}
