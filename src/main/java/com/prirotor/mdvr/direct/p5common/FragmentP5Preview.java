/*
 * Drives a calibration and passenger-count screen for a P5 camera: it plays the camera's sub
 * stream on a surface, shows the device's web settings page, and lets the user capture a frame and
 * draw a count rectangle and a detection rectangle on it. Requests go to an activity-scoped
 * P5InputParamViewModel, and results come back through its LiveData fields, which this fragment
 * observes and turns into view updates. Start-up is a chain: doBusiness asks for the model status,
 * that callback sets the layout and requests stored parameters, and those parameters become
 * on-screen rectangles held in mCountEntity and mDetectEntity. Once the web page yields a session
 * cookie, a 2-second timer polls passenger counts and door status. Capture is allowed only while
 * the last poll reported the door open, and saving converts the rectangles back to device units.
 */
package com.prirotor.mdvr.direct.p5common;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.utils.GlobalDataUtils;
import com.seldetor.video.view.IconView;
import com.seldetor.video.view.VideoSurfaceView;
import com.socks.library.KLog;
import com.symetia.common.STEnumType;
import com.symetia.ibase.IPreview;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.PreviewImpl;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.constants.PreferenceConstant;
import com.prirotor.mdvr.direct.fragment.BaseFragment;
import com.prirotor.mdvr.direct.p2common.DensityUtil;
import com.prirotor.mdvr.direct.p2common.P2Global;
import com.prirotor.mdvr.direct.p2common.P2PreviewBizImpl;
import com.prirotor.mdvr.direct.util.DateUtils;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.prirotor.mdvr.direct.util.XDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the mode spinner's selection listener and the capture image view's touch listener, so
 * both events are handled by methods of this class.
 */
public class FragmentP5Preview extends BaseFragment implements AdapterView.OnItemSelectedListener, View.OnTouchListener {

    private static final String TAG = "FragmentP5Preview";

    Button mDownLoadBtn;
    Button mSaveBtn;
    Button mCaptureBtn;
    CheckBox checkbox_detection_rectangle;
    CheckBox checkbox_calibration_line;

    TWebView mWebView;
    TextView mP5PreviewTipText;
    P5EditImageView mP5CaptureImageView;
    private Bitmap mImgBitmap;

    /**
     * Becomes true after the first successful capture and is not reset in this class; it gates
     * touch editing, drawing of stored rectangles and the check in isNeedSure.
     */
    private boolean isCapture = false;
    /**
     * Set by save and not cleared here; isNeedSure uses it to tell whether a captured frame was
     * saved.
     */
    private boolean isSave = false;
    /**
     * Updated from each passenger poll and read by capture.
     */
    private boolean isDoorOpened = false;//车门是否打开

    private XDialog mXDialog;

    private Disposable mTimerDisposable;
    private Disposable mOpenVideoDisposable;
    private Disposable mPauseStreamDisposable;

    private P5InputParamViewModel mViewModel;

    /**
     * These constants double as spinner positions (0 normal, 1 manual input, 2 automatic), and
     * NORMAL and DETECTION_FRAME are also the mode codes sent to and read from the device.
     */
    private static final int NORMAL = 0;

    private static final int INPUT_PARA = 1;

    private static final int DETECTION_FRAME = 2;
    //原图数据
    private P5RectangleEntity mCountEntity;
    private P5RectangleEntity mDetectEntity;

    Spinner mModeSpinner;
    ImageButton mModeSpinnerBtn;
    Button mP5InputParamBtn;  //手动输入

    TextView mP5DoorPositionText; //车内门的位置
    View mP5DoorGroup;  //车内门组件
    IconView mP5IconView;  //车内门准线
    TextView mOnBoradNum;    //车上人数
    TextView mOffBoradNum;   //车下人数
    TextView mDoorStatusText;//车门开关状态

    /**
     * Only index 0 is used here; true means the stream is already open, so a new surface only
     * needs switchSurface. The array is filled only for a direct connection and is shared through
     * GlobalDataUtils across fragment instances.
     */
    private boolean[] isOpenStreamTags;  //视频流播放标记

    private String mP5Ip;  //p5ipc的IP地址

    private static final int UPDATE_DELAYED_TIME = 2000;  //获取人数的间隔时间
    VideoSurfaceView mP5SurfaceView;//surface view

    private IPreview mP5PreviewBiz; //p5的引擎

    /**
     * Read once at construction; it picks the preview engine and the web port, and decides whether
     * stream flags are tracked.
     */
    private final boolean isDirectConnectedP5 = GlobalDataUtils.getInstance().isDirectConnectedP5(); 
    private DialogFragmentP5Param mDialogFragmentP5Param;


    //直连p5属性
    private final LoginResult loginResult = GlobalDataUtils.getInstance().getLoginResult();  //登录信息

    /**
     * Keeps at most one passenger-count request outstanding: cleared before each request and set
     * again in loadNumOnBoard.
     */
    private boolean isLoadFinish = true;

    private String mUserName;
    private String mUserPwd;

    /**
     * Last session cookie handed to the view model; it starts empty so the first real cookie
     * differs from it and starts polling.
     */
    private String mCookieStr = "";
    /**
     * Counts completed page loads, capped at 1 by onProgressChanged.
     */
    private int mReWebHeightCount = 0;

    /**
     * Packs connection details into the arguments bundle; initArguments reads back the IP, user
     * and password.
     */
    public static FragmentP5Preview newInstance(String ip, int port, String username, String pwd) {

        FragmentP5Preview fragment = new FragmentP5Preview();
        Bundle bundle = new Bundle();
        bundle.putString(P2Global.P2_IP, ip);
        bundle.putInt(P2Global.P2_PORT, port);
        bundle.putString(P2Global.P2_USER, username);
        bundle.putString(P2Global.P2_PWD, pwd);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placeholder bitmap so setP5DefaultData and the draw-data calls have a width and height
        // before any frame is captured.
        mImgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.edit_default_image);

        mXDialog = new XDialog(getActivity());
        registerEventBus();
        initViewModel();
        initP5Preview();
        initArguments();
    }

    private void initArguments() {
        // With no arguments the IP and credentials stay null.
        if (getArguments() == null) {
            return;
        }
        Bundle arguments = getArguments();
        mP5Ip = arguments.getString(P2Global.P2_IP);

        mUserName = arguments.getString(P2Global.P2_USER);
        mUserPwd = arguments.getString(P2Global.P2_PWD);
    }


    private void initP5Preview() {

        // A direct connection uses the SDK preview engine obtained for the login result's channel;
        // otherwise the P2 preview engine is used.
        if (isDirectConnectedP5) {
            mP5PreviewBiz = PreviewImpl.getInstance(loginResult.getChannel());
        } else {
            mP5PreviewBiz = P2PreviewBizImpl.getInstance();
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.p5_fragment_preview;
    }

    @Override
    public void initViews(View... v) {
        super.initViews(v);
        // Skips setup when the fragment is no longer attached to a live activity, because the
        // steps below read resources and the activity.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded() || isDetached()) {
            return;
        }
        mP5CaptureImageView.setOnTouchListener(this);

        // Save and download stay disabled until the edit dialog reports a drawn rectangle.
        mSaveBtn.setEnabled(false);
        mDownLoadBtn.setEnabled(false);
        checkbox_calibration_line.setChecked(getCrossLineStatus());
        //设置是否显示校准线
        mP5IconView.setCrossLineStatus(getCrossLineStatus());
        mP5CaptureImageView.setIsShowSqureStatus();
        setModeSpinnerListener();
        //初始化web
        initWebView();
    }

    private void showFragmentP5EditImageDialog() {
        // Opens an editor over the current frame with the image view's current rectangles and
        // size; edits toggle save and download while the dialog is open, and the final result
        // returns through saveP5EditImageDialogOfDismiss.
        FragmentP5EditImageDialog fragmentP5EditImageDialog = FragmentP5EditImageDialog.newInstance(mImgBitmap,
                mP5CaptureImageView.getCountRectangle(),
                mP5CaptureImageView.getDetectRectangle(),
                mP5CaptureImageView.isHasSqure(),
                mP5CaptureImageView.getViewWidth(),
                mP5CaptureImageView.getViewHeight(),
                mP5CaptureImageView.isCenter());
        fragmentP5EditImageDialog.setOnEditListener(isEnable -> {
            mSaveBtn.setEnabled(isEnable);
            mDownLoadBtn.setEnabled(isEnable);
        });
        fragmentP5EditImageDialog.setOnDismissListener(this::saveP5EditImageDialogOfDismiss);
        if (!fragmentP5EditImageDialog.isAdded() && !fragmentP5EditImageDialog.isResumed()) {
            fragmentP5EditImageDialog.show(getChildFragmentManager(), TAG);
        }
    }


    /**
     * Applies the rectangles returned by the editor: the view's centre, save and text flags are
     * reset before the new data is drawn, save and download are enabled only when a rectangle
     * exists, and otherwise the draw-a-frame hint is shown. setSData keeps the rectangles so
     * doSaveP5Data can convert them later.
     */
    private void saveP5EditImageDialogOfDismiss(P5RectangleEntity countEntity, P5RectangleEntity detectEntity, boolean isHasSqure, int width, int height) {

        mP5CaptureImageView.setCenter(false);
        mP5CaptureImageView.setSave(false);
        mP5CaptureImageView.setShowText(false, "");
        mP5CaptureImageView.setDrawData(countEntity, detectEntity, isHasSqure, width, height);
        mP5CaptureImageView.postInvalidate();
        mSaveBtn.setEnabled(isHasSqure);
        mDownLoadBtn.setEnabled(isHasSqure);
        if (!isHasSqure) {
            mP5CaptureImageView.setShowText(true, getString(R.string.p3_draw_detect_frame));
            mP5CaptureImageView.postInvalidate();

        }
        //组数据
        LogManager.d(TAG, "isHasSqure is " + isHasSqure);
        setSData(countEntity, detectEntity);
    }

    private void setModeSpinnerListener() {

        // Item order defines the positions used everywhere else: 0 normal, 1 manual input, 2
        // automatic.
        String[] modeArray = {getString(R.string.p5_calibration_mode_item1), getString(R.string.p5_calibration_mode_item2), getString(R.string.p5_calibration_mode_item3)};
        mModeSpinner.setAdapter(new ArrayAdapter<>(Objects.requireNonNull(getActivity()), R.layout.spinner_textview, modeArray));
        mModeSpinner.setSelection(NORMAL, true);
        mModeSpinner.setOnItemSelectedListener(this);
    }

    /**
     * Maps a spinner position to a device mode: 0 sends NORMAL and refreshes the door position,
     * while 1 and 2 both send DETECTION_FRAME. For positions 1 and 2 the calibration type is
     * position minus one (1 gives 0, 2 gives 1), and the loaded parameter entity is saved at once;
     * the progress dialog closes when the save result arrives.
     */
    private void onItemSelectedOfMode(int position) {

        int mode = NORMAL;
        if (position == 0) {
            setNormalModeStatus();
            mode = NORMAL;
            //获取车门位置
            mViewModel.getDoorPosition();
        } else if (position == 1 || position == 2) { //position为1的时候，是手动输入参数状态
        	// 在手动模式和自动模式下都展示校准线
        	setCalibrationModeStatus();
            mode = DETECTION_FRAME;
        }
        LogManager.d("setOnItemSelectedListener", "mode = " + mode);
        mViewModel.setModelStatus(mode);

        // Skipped while no parameters have been loaded, since there is no entity to update.
        if (position != 0 && mViewModel.mP5dataEntity != null) {
            showProgressDialog();
            mViewModel.mP5dataEntity.setCalibrationType(position - 1);
            mViewModel.saveP5ImgData(mViewModel.mP5dataEntity);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // Starts the load chain: stream flags first, then the web IP, then a model-status query
        // whose reply arrives in getModelStatus. The progress dialog shown here is closed in
        // p5ParamGetted.
        initOpenStreamTags();

        showProgressDialog();
        mViewModel.setP5WebIp(mP5Ip);
        mViewModel.getModelStatus(); //查询校准模式
    }

    private void initViewModel() {
        KLog.e("ai", "FragmentP5Preview.initViewModel() ");
        // Scoped to the activity, so a recreated fragment gets the same view model instance back.
        mViewModel = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(P5InputParamViewModel.class);
        // Replacing these LiveData objects gives this fragment new objects that hold no value left
        // from earlier requests.
        mViewModel.livedata_loadNumOnBoard = new MutableLiveData<>();
        mViewModel.livedata_clearNumOnBoard = new MutableLiveData<>();
        mViewModel.livedata_p5ParamGetted = new MutableLiveData<>();
        mViewModel.livedata_saveP5dataSuccess = new MutableLiveData<>();
        mViewModel.livedata_getmodelstatus = new MutableLiveData<>();
        mViewModel.livedata_setmodelstatus = new MutableLiveData<>();

        mViewModel.livedata_p5ParamGetted.observe(this, this::p5ParamGetted); //获取到校准参数
        mViewModel.livedata_loadNumOnBoard.observe(this, this::loadNumOnBoard);//载入人数
        mViewModel.livedata_clearNumOnBoard.observe(this, this::clearNumOnBoard);//清除人数
        mViewModel.livedata_saveP5dataSuccess.observe(this, data -> {
            dismissProgressDialog();
            mP5CaptureImageView.invalidate();
        });
        mViewModel.livedata_getmodelstatus.observe(this, this::getModelStatus);
        mViewModel.livedata_setmodelstatus.observe(this, modelStatus -> LogManager.d(TAG, "setmodelstatus success"));
        // These three are not replaced, so their old observers are removed first; initViewModel
        // runs again from onP5InputParamSaved and would otherwise register this fragment twice on
        // the same objects.
        mViewModel.livedata_download.removeObservers(this);
        mViewModel.livedata_getdoor_position.removeObservers(this);
        mViewModel.livedata_get_captureimage.removeObservers(this);
        mViewModel.livedata_download.observe(this, data -> {
            LogManager.d("livedata_download", "result == " + data);
            dismissProgressDialog();
        });
        // The door position value is formatted into the string resource.
        mViewModel.livedata_getdoor_position.observe(this, doorPosition -> mP5DoorPositionText.setText(String.format(getString(R.string.p3_door_position), doorPosition)));
        mViewModel.livedata_get_captureimage.observe(this, this::captureImageSuccess);
    }

    /**
     * Handles the model-status reply: any value other than DETECTION_FRAME, including null, forces
     * spinner position 0 and the normal layout; DETECTION_FRAME shows the calibration layout and
     * leaves the spinner to p5ParamGetted. Either way, the stored parameters are requested next.
     */
    private void getModelStatus(Integer modelStatus) {
        LogManager.d(TAG, "getModelStatus mode = " + modelStatus);
        if (modelStatus == null || modelStatus != DETECTION_FRAME) {//非自动校准
            mModeSpinner.setSelection(NORMAL); 
            setNormalModeStatus();
        } else {
            // 自动校准
            setCalibrationModeStatus();
        }
        mViewModel.getP5Param();
    }

    /**
     * 获取到参数
     */
    private void p5ParamGetted(P5DataEntity p5Bean) {
        // The load chain ends here, so the progress dialog closes and the door position is fetched
        // even when the bean turns out to be unusable.
        dismissProgressDialog();
        mViewModel.getDoorPosition();
        // Nothing is applied while the manual input dialog is showing or when no parameters came
        // back.
        if ((mDialogFragmentP5Param != null && mDialogFragmentP5Param.isAdded()) || p5Bean == null) {
            LogManager.d(TAG, "p5ParamGetted null == p5Bean");
            return;
        }
        LogManager.d(TAG, "livedata_p5ParamGetted " + p5Bean.toString());
        // The calibration type is clamped to 0 or 1 and mapped to spinner position type + 1; for
        // example, 1 selects position 2, and any other value, such as 5, falls back to 0 and
        // position 1.
        int calibrationType = p5Bean.getCalibrationType();
        if (calibrationType != 0 && calibrationType != 1) {
            calibrationType = 0;
        }
        // Only the first IPC entry of the model config decides the mode; without a config, neither
        // the spinner nor the rectangles are set here.
        if (mViewModel.mP5ModelConfig != null && mViewModel.mP5ModelConfig.getP5Mdvr() != null && mViewModel.mP5ModelConfig.getP5Mdvr().getIpcctrArr() != null) {
            if (mViewModel.mP5ModelConfig.getP5Mdvr().getIpcctrArr()[0].getOptionModel() == DETECTION_FRAME) {
                mModeSpinner.setSelection(calibrationType + 1);
            } else {
                //如果非手动和自动模式，设置为未校准
                setIconViewCenterText();
            }
            //有坐标模上才认为之前输入参数过
            if (p5Bean.getDlux() != null && !"unknown".equals(p5Bean.getDlux()) && p5Bean.getDluy() != null && !"unknown".equals(p5Bean.getDluy()) &&
                    p5Bean.getDrdx() != null && !"unknown".equals(p5Bean.getDrdx()) && p5Bean.getDrdy() != null && !"unknown".equals(p5Bean.getDrdy()) &&
                    p5Bean.getFlux() != null && !"unknown".equals(p5Bean.getFlux()) && p5Bean.getFluy() != null && !"unknown".equals(p5Bean.getFluy()) &&
                    p5Bean.getFrdx() != null && !"unknown".equals(p5Bean.getFrdx()) && p5Bean.getFrdy() != null && !"unknown".equals(p5Bean.getFrdy())) {
                // All eight coordinates must be present and not "unknown"; if a single one is
                // missing, the empty default rectangles are used instead.
                setP5NormalData(p5Bean);
            } else {
                setP5DefaultData();
            }
        }
    }

    /**
     * Zeroes both counters only when the reply parses as JSON with result 0, such as {"result":0}.
     * An empty reply or a missing or non-zero result leaves the counts as they were, and malformed
     * JSON goes to ExceptionHandler.
     */
    private void clearNumOnBoard(String result) {
        dismissProgressDialog();
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("result") && jsonObject.getInt("result") == 0) {
                mOnBoradNum.setText(String.valueOf(0));
                mOffBoradNum.setText(String.valueOf(0));
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    /**
     * 加载乘客人数
     */
    private void loadNumOnBoard(OnOffNumber result) {
        LogManager.d("loadNumOnBoard", "result = " + result);
        // Set before the null check, so a failed poll still lets the timer issue the next request.
        isLoadFinish = true;
        if (result == null) {
            return;
        }

        final String onNumber = String.valueOf(result.getOnNum());
        final String offNumber = String.valueOf(result.getOffNum());

        final int doorStatus = result.getDoorStatus();

        mOnBoradNum.setText(onNumber);
        mOffBoradNum.setText(offNumber);

        // Only status 1 counts as open; 0 or any other value marks the door closed, which makes
        // capture refuse to run.
        isDoorOpened = doorStatus == 1;
        mDoorStatusText.setText(getString(isDoorOpened ? R.string.door_status_open : R.string.door_status_close));
    }


    /**
     * p5没有绑定好的区域时，使用空的区域
     */
    private void setP5DefaultData() {
        // Draws and stores empty rectangles sized to the current bitmap; the draw-a-frame hint
        // appears only when the spinner is on position 1, the manual input mode.
        if (getActivity() == null) {
            return;
        }
        P5RectangleEntity countEntity = new P5RectangleEntity();
        P5RectangleEntity detectEntity = new P5RectangleEntity();
        mP5CaptureImageView.setDrawData(countEntity, detectEntity, false, mImgBitmap.getWidth(),
                mImgBitmap.getHeight());

        //组数据
        setSData(countEntity, detectEntity);
        if (mModeSpinner.getSelectedItemPosition() == DETECTION_FRAME - 1) {
            mP5CaptureImageView.setShowText(true, getString(R.string.p3_draw_detect_frame));
        }

        mP5CaptureImageView.postInvalidate();
    }

    /**
     * 从p5获取到的区域点除以P5_ORIGINAL_RATIO后，再转换为控件上的坐标
     */
    private void setP5NormalData(P5DataEntity p5Bean) {
        // Device coordinates are divided by P5_ORIGINAL_RATIO, treated as dp and turned into
        // screen pixels; doSaveP5Data applies the reverse. A value that is not an integer string
        // makes Integer.parseInt throw NumberFormatException here.
        float dluX = Integer.parseInt(p5Bean.getDlux()) / P2Global.P5_ORIGINAL_RATIO;
        float dluY = Integer.parseInt(p5Bean.getDluy()) / P2Global.P5_ORIGINAL_RATIO;
        float drdX = Integer.parseInt(p5Bean.getDrdx()) / P2Global.P5_ORIGINAL_RATIO;
        float drdY = Integer.parseInt(p5Bean.getDrdy()) / P2Global.P5_ORIGINAL_RATIO;
        float fluX = Integer.parseInt(p5Bean.getFlux()) / P2Global.P5_ORIGINAL_RATIO;
        float fluY = Integer.parseInt(p5Bean.getFluy()) / P2Global.P5_ORIGINAL_RATIO;
        float frdX = Integer.parseInt(p5Bean.getFrdx()) / P2Global.P5_ORIGINAL_RATIO;
        float frdY = Integer.parseInt(p5Bean.getFrdy()) / P2Global.P5_ORIGINAL_RATIO;
        // The activity supplies the display density for dip2px.
        if (getActivity() == null) {
            return;
        }
        // The f-prefixed corners form the count rectangle, which doSaveP5Data later writes as the
        // prohibited area; the d-prefixed corners form the detection rectangle.
        P5RectangleEntity countEntity = new P5RectangleEntity();
        countEntity.setStartPoint(new P5RectangleEntity.Point(DensityUtil.dip2px(getActivity(), fluX),
                DensityUtil.dip2px(getActivity(), fluY)));
        countEntity.setEndPoint(new P5RectangleEntity.Point(DensityUtil.dip2px(getActivity(), frdX),
                DensityUtil.dip2px(getActivity(), frdY)));

        P5RectangleEntity detectEntity = new P5RectangleEntity();
        detectEntity.setStartPoint(new P5RectangleEntity.Point(DensityUtil.dip2px(getActivity(), dluX),
                DensityUtil.dip2px(getActivity(), dluY)));
        detectEntity.setEndPoint(new P5RectangleEntity.Point(DensityUtil.dip2px(getActivity(), drdX),
                DensityUtil.dip2px(getActivity(), drdY)));

        //组数据
        setSData(countEntity, detectEntity);

        // This only stores the rectangles; they are drawn after a frame is captured, through
        // setP5CaptureDrawData.
        mP5CaptureImageView.setSave(true);
    }

    /**
     * Normal mode hides the web page and every calibration control, shows the door group instead,
     * and turns the cross line off whatever the saved preference says.
     */
    private void setNormalModeStatus() {
        mWebView.setVisibility(View.GONE);
        checkbox_calibration_line.setVisibility(View.GONE);
        mP5InputParamBtn.setVisibility(View.GONE);
        mP5CaptureImageView.setVisibility(View.GONE);
        mCaptureBtn.setVisibility(View.GONE);
        mSaveBtn.setVisibility(View.GONE);
        mDownLoadBtn.setVisibility(View.GONE);
        mP5PreviewTipText.setVisibility(View.GONE);
        mP5DoorGroup.setVisibility(View.VISIBLE);

        // 设置是否显示校准线
        mP5IconView.setCrossLineStatus(false);
        setIconViewCenterText(); //设置正常模式下，是否显示未校准
    }

    private void setIconViewCenterText() {
        // No uncalibrated hint is shown when parameters are not loaded or the detection drawing
        // flag is 1, which each save in doSaveP5Data sets; any other flag value shows the hint.
        if (mViewModel.mP5dataEntity==null || 1 == mViewModel.mP5dataEntity.getDetectionDrawEnable()) {
            mP5IconView.setCenterText("");
        } else {
            mP5IconView.setCenterText(getString(R.string.p5_uncalibrated_tip));
        }
    }

    /**
     * Shows the calibration controls and the saved cross-line choice; the input button appears
     * only at spinner position 1. Stored rectangles are drawn only after a capture, because before
     * that the image view shows the placeholder.
     */
    private void setCalibrationModeStatus() {
        mWebView.setVisibility(View.VISIBLE);
        checkbox_calibration_line.setVisibility(View.VISIBLE);
        mP5PreviewTipText.setVisibility(View.VISIBLE);

        //只有手动输入参数，才显示输入参数button
        mP5InputParamBtn.setVisibility((mModeSpinner.getSelectedItemPosition() == INPUT_PARA) ? View.VISIBLE : View.GONE);

        mP5CaptureImageView.setVisibility(View.VISIBLE);
        mCaptureBtn.setVisibility(View.VISIBLE);
        mSaveBtn.setVisibility(View.VISIBLE);
        mDownLoadBtn.setVisibility(View.VISIBLE);
        mP5DoorGroup.setVisibility(View.GONE);
        mP5IconView.setCenterText("");
        mP5IconView.setCrossLineStatus(getCrossLineStatus()); //设置显示校准线
        mP5IconView.postInvalidate();
        if(!isCapture) {
            return;
        }
        setP5CaptureDrawData();
        mP5CaptureImageView.setFocusable(true);
        mP5CaptureImageView.postInvalidate();
        
    }

    private void setP5CaptureDrawData() {
        // Deferred twice on the main thread, first behind the decor view's queue and then one more
        // message-loop turn, so it runs after the visibility changes and image setting queued just
        // before. The square flag is true only at position 2, and the rectangles and bitmap size
        // are read when the task runs, so the latest values are used.
        Objects.requireNonNull(getActivity()).getWindow().getDecorView().post(() -> {
            //再延后一次，在下一轮消息循环中设置绘制数据
            new Handler().post(() -> {
                mP5CaptureImageView.setDrawData(mCountEntity, mDetectEntity, mModeSpinner.getSelectedItemPosition() == DETECTION_FRAME, mImgBitmap.getWidth(),
                        mImgBitmap.getHeight());
            });
        });
    }

    private boolean getCrossLineStatus() {
        // Only the entry for channel 0 is read; a missing map or missing entry means the cross
        // line is off.
        Map<Integer, Boolean> mapOfStatus = SharedPreferencesUtil.getInstance(
                getActivity()).getCrossLineMapOfChannel();
        if (mapOfStatus == null) {
            return false;
        }
        Boolean bl = mapOfStatus.get(0);
        return bl != null ? bl : false;
    }

    /**
     * Holds references without copying; the entities passed in are the same objects doSaveP5Data
     * converts later.
     */
    private void setSData(P5RectangleEntity countEntity, P5RectangleEntity detectEntity) {
        this.mCountEntity = countEntity;
        this.mDetectEntity = detectEntity;
    }

    /**
     * 抓拍图片
     */
    public void capture(View v) {
        // The door state comes from the last passenger poll, so capture is refused until a poll
        // reports status 1.
        if(!isDoorOpened) {
            ToastUtils.getInstance().showToast(getContext(),getString(R.string.p2_capture_when_door_closed));
            return;
        }
        // The view model delivers the frame to captureImageSuccess, which closes the progress
        // dialog.
        mP5CaptureImageView.setSave(true);
        showProgressDialog();
        mViewModel.getCaptureImage();
    }

    /**
     * 保存校准参数
     */
    public void save(View v) {
        // Records the save for isNeedSure before the data is sent; the button stays disabled until
        // the edit dialog enables it again.
        mSaveBtn.setEnabled(false);
        isSave = true;
        mP5CaptureImageView.setSave(true);
        doSaveP5Data();
    }

    /**
     * 下载校准信息
     */
    public void downLoad(View v) {
        // The progress dialog closes when livedata_download fires.
        showProgressDialog();
        mViewModel.download();
    }

    /**
     * 清除乘客人数
     */
    public void clear(View v) {
        // The reply is handled in clearNumOnBoard.
        showProgressDialog();
        mViewModel.clearNumOnBorad();
    }

    /**
     * 显示隐藏校准线
     */
    public void calibrationLine(View v) {
        // The two negations cancel out: the checkbox keeps its current checked state, and that
        // same state is applied to the icon view and stored for channel 0. For example, checked
        // true gives isShow false, then setChecked(true) and a stored true.
        boolean isShow = checkbox_calibration_line.isChecked();

        isShow = !isShow;

        checkbox_calibration_line.setChecked(!isShow);

        // 设置是否显示校准线
        mP5IconView.setCrossLineStatus(!isShow);

        // The stored map is read, updated for channel 0 and written back whole.
        Map<Integer, Boolean> mapOfStatus = SharedPreferencesUtil.getInstance(getActivity()).getCrossLineMapOfChannel();

        mapOfStatus.put(0, !isShow);
        SharedPreferencesUtil.getInstance(getActivity()).putCrossLineMapOfChannel(mapOfStatus);
    }

    /**
     * 手动输入参数
     */
    public void inputParam(View v) {
        // The dialog's save result arrives as a P5DialogInputParamSaved event in
        // onP5InputParamSaved; while the dialog is shown, p5ParamGetted ignores new parameters.
        mDialogFragmentP5Param = new DialogFragmentP5Param();
        mDialogFragmentP5Param.show(getChildFragmentManager(), "dialog");
    }

    public void selectModeSpinner(View v) {
        // Opens the spinner's dropdown from the separate image button.
        mModeSpinner.performClick();
    }

    /**
     * A null bitmap means the capture failed: a toast is shown and nothing else changes. Otherwise
     * the new frame replaces mImgBitmap, whose size feeds every later setDrawData call, and
     * isCapture unlocks touch editing.
     */
    private void captureImageSuccess(Bitmap bitmap) {
        KLog.e("ai", "FragmentP5Preview.抓拍图片获取成功() ");
        dismissProgressDialog();
        if (bitmap == null) {
            ToastUtils.getInstance().showToast(getActivity(), getString(R.string.p2_preview_capture_fail));
            return;
        }
        isCapture = true;
        ToastUtils.getInstance().showToast(getActivity(), getString(R.string.p2_preview_capture_success));
        mImgBitmap = bitmap;
        if (getActivity() != null && !getActivity().isFinishing()) {
            showCapturedBitmap(bitmap);
        }
    }

    /**
     * 显示抓拍图片
     */
    private void showCapturedBitmap(Bitmap bitmap) {
        if (mP5CaptureImageView == null || mModeSpinner == null) {
            return;
        }

        mP5CaptureImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mP5CaptureImageView.setImageBitmap(bitmap);
        // 重置数据
        setSData(new P5RectangleEntity(), new P5RectangleEntity());
        mP5CaptureImageView.setShowText(true, getString(R.string.p3_draw_detect_frame));
        setP5CaptureDrawData();
    }

    @Override
    public void onPause() {
        super.onPause();
        dispose(mPauseStreamDisposable);
        mPauseStreamDisposable = Observable.fromCallable(() -> mP5PreviewBiz.pauseStream(0, true))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> LogManager.d(TAG, "onPause pauseStream"),
                        e -> ExceptionHandler.INSTANCE.handle(e));
        if (isOpenStreamTags == null) {
            return;
        }
        GlobalDataUtils.getInstance().setIsOpenStreamTag(isOpenStreamTags);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops the pending pause subscription so that only one pause or resume request is tracked
        // at a time.
        dispose(mPauseStreamDisposable);
        mPauseStreamDisposable = Observable.fromCallable(() -> mP5PreviewBiz.pauseStream(0, false))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> LogManager.d(TAG, "onResume pauseStream"),
                        e -> ExceptionHandler.INSTANCE.handle(e));
    }


    /**
     * 初始化P5视频流状态标记字段
     */
    private void initOpenStreamTags() {

        // Reuses flags left by an earlier instance; otherwise it allocates one false flag per
        // login channel.
        if (!isDirectConnectedP5) {
            return;
        }

        isOpenStreamTags = GlobalDataUtils.getInstance().getIsOpenStreamTag();
        if (isOpenStreamTags == null) {
            isOpenStreamTags = new boolean[loginResult.getChannel()];
        }
    }

    /**
     * Clears the open flag so the next surfaceCreated opens the stream again, then returns the
     * engine's close result. This method and pauseVideo both act on channel 0 on the calling
     * thread.
     */
    public int closeVideo() {
        if (isDirectConnectedP5) {
            if (isOpenStreamTags != null) {
                isOpenStreamTags[0] = false;
            }
        }
        return mP5PreviewBiz.closeVideo(0);
    }

    public void pauseVideo() {
        mP5PreviewBiz.pauseStream(0, true);
    }

    @Override
    public void onDestroy() {
        // Releases what this fragment started, including the dialog, bus registration, web view
        // and all three Rx subscriptions, so no timer tick or stream callback reaches views that
        // are gone.
        super.onDestroy();
        dismissProgressDialog();
        unRegisterEventBus();

        recycleWebView();

        dispose(mTimerDisposable);
        dispose(mOpenVideoDisposable);
        dispose(mPauseStreamDisposable);
    }

    /**
     * Does nothing when the fragment is detached or the dialog is already showing, so overlapping
     * requests share one dialog and the first reply closes it.
     */
    private void showProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        if (!mXDialog.isShowing()) {
            mXDialog.showDialog();
        }
    }

    private void dismissProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        if (mXDialog != null && mXDialog.isShowing()) {
            mXDialog.dismissDialog();
        }
    }

    /**
     * P5播放视频流
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void surfaceCreated(MessageEvent.ChannelMsgEvent event) {
        final int channel = event.getChannel();

        dispose(mOpenVideoDisposable);
        mOpenVideoDisposable = Observable.fromCallable((() -> {
            if (isOpenStreamTags != null && isOpenStreamTags[0]) {
                return mP5PreviewBiz.switchSurface(channel, mP5SurfaceView, STEnumType.STStreamType.SUB, 0, false);
            } else {
                return mP5PreviewBiz.openVideo(channel, STEnumType.STStreamType.SUB, mP5SurfaceView,
                        0, false);
            }
        }))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(retval -> {
                    //标记视频已经打开，下次可以直接调用切换视频流
                    if (isDirectConnectedP5) {
                        // With the flag set, the next surface only switches the stream instead of
                        // opening it again.
                        isOpenStreamTags[0] = true;
                    }
                        }
                        , e -> ExceptionHandler.INSTANCE.handle(e)
                );
    }

    private void doSaveP5Data() {
        // Returns before the progress dialog appears when there are no loaded parameters or no
        // rectangles to convert.
        if (getActivity() == null || mViewModel.mP5dataEntity == null || mCountEntity == null || mDetectEntity == null) {
            return;
        }
        showProgressDialog();
        // Converts view pixels back to device units, pixels to dp multiplied by P5_ORIGINAL_RATIO,
        // which is the inverse of setP5NormalData; the count rectangle becomes the prohibited
        // area.
        mViewModel.mP5dataEntity.setProhibitedArea(String.valueOf(DensityUtil.px2dip(getActivity(), mCountEntity.getStartPoint().getX()) * P2Global.P5_ORIGINAL_RATIO),
                String.valueOf(DensityUtil.px2dip(getActivity(), mCountEntity.getStartPoint().getY()) * P2Global.P5_ORIGINAL_RATIO),
                String.valueOf(DensityUtil.px2dip(getActivity(), mCountEntity.getEndPoint().getX()) * P2Global.P5_ORIGINAL_RATIO),
                String.valueOf(DensityUtil.px2dip(getActivity(), mCountEntity.getEndPoint().getY()) * P2Global.P5_ORIGINAL_RATIO));

        mViewModel.mP5dataEntity.setDetectionArea(String.valueOf(DensityUtil.px2dip(getActivity(), mDetectEntity.getStartPoint().getX()) * P2Global.P5_ORIGINAL_RATIO),
                String.valueOf(DensityUtil.px2dip(getActivity(), mDetectEntity.getStartPoint().getY()) * P2Global.P5_ORIGINAL_RATIO),
                String.valueOf(DensityUtil.px2dip(getActivity(), mDetectEntity.getEndPoint().getX()) * P2Global.P5_ORIGINAL_RATIO),
                String.valueOf(DensityUtil.px2dip((getActivity()), mDetectEntity.getEndPoint().getY()) * P2Global.P5_ORIGINAL_RATIO));
        // Calibration type is position minus one, and the drawing flag 1 clears the uncalibrated
        // hint in setIconViewCenterText.
        mViewModel.mP5dataEntity.setCalibrationType(mModeSpinner.getSelectedItemPosition() - 1);
        mViewModel.mP5dataEntity.setDetectionDrawEnable(1);
        mViewModel.saveP5ImgData(mViewModel.mP5dataEntity);
        setSData(mCountEntity, mDetectEntity);
    }

    /**
     * 自动校准，保存参数需要二次确认
     */
    public boolean isNeedSure() {
        if (getActivity() == null || getActivity().isFinishing()|| isDetached()) {
            return false;
        }
        // Confirmation only applies at spinner position 2; every other position returns false.
        if (mModeSpinner != null && mModeSpinner.getSelectedItemPosition() != DETECTION_FRAME) {
            return false;
        }
        // && binds before ||, so the result is true when a frame was captured and either no save
        // has happened yet or the drawing is incomplete.
        return isCapture && isSave == false || (isCapture && !mP5CaptureImageView.isDrawCompleted());
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        onItemSelectedOfMode(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Ticks every UPDATE_DELAYED_TIME milliseconds, with the first tick after 2 s, and replaces
     * any earlier timer. A tick sends a request only once the previous reply has come back, so a
     * slow reply skips ticks instead of stacking requests.
     */
    private void startGetPassengerCount() {
        dispose(mTimerDisposable);
        mTimerDisposable = Observable.interval(UPDATE_DELAYED_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (isLoadFinish) {
                        LogManager.e(TAG, "== refreshing, time is " + DateUtils.getCurrentTime());
                        isLoadFinish = false;
                        mViewModel.loadNumOnBoard();
                    }
                }, e -> ExceptionHandler.INSTANCE.handle(e));
    }

    /**
     * Accepts null and already-disposed handles, so any of the fields can be passed before they
     * are ever assigned.
     */
    private void dispose(Disposable disposable) {
        if (disposable == null || disposable.isDisposed()) {
            return;
        }
        disposable.dispose();
    }

    /**
     * 手动输入参数弹窗保存参数后的回调
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onP5InputParamSaved(MessageEvent.P5DialogInputParamSaved readyEvent) {
        // Runs initViewModel again, which swaps in new LiveData objects and observes them; the
        // toast appears only when the dialog reports success.
        initViewModel();
        if (readyEvent.isSavedParamSuccess()) {
            ToastUtils.getInstance().showToast(getActivity(), getString(R.string.setting_serverparam_prompt_success));
        }
    }

    private void initWebView() {
        // A transparent cache and background let the page sit over the layout, and the settings
        // enable JavaScript and fit the page to the view's width. Both clients are set before
        // loadWebView, so the first load already uses them.
        mWebView.clearFormData();
        mWebView.setDrawingCacheEnabled(true);
        mWebView.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        mWebView.buildDrawingCache();

        WebSettings mWebSettings = mWebView.getSettings();            // 获取设置WebView组件的Settings对象
        mWebSettings.setJavaScriptEnabled(true);                    // 设置允许运行JavaScript脚本
        mWebSettings.setSupportZoom(true);                            // 设置允许缩放页面
        mWebSettings.setBuiltInZoomControls(false);                    // 不显示缩放按钮
        mWebSettings.setUseWideViewPort(true);                        // 设置以web界面的宽度为
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);// 设置默认的布局算法
        mWebSettings.setLoadWithOverviewMode(true);                    // 页面将自动缩放以适应屏幕的尺寸
        mWebSettings.setDefaultTextEncodingName("utf-8");

        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setWebViewClient(new P5WebViewClient());
        mWebView.setWebChromeClient(new P5WebChromeClient());
        loadWebView();
    }

    private void loadWebView() {
        // Builds a login URL that goes straight to the advanced settings page. Uri.encode escapes
        // the credentials, so a password such as a&b becomes a%26b and cannot split the query; the
        // log line shows *** in place of the encoded password.
        String port = String.valueOf(getWebPort());
        String language = PreferenceConstant.getLanguage();

        String previewWebUrl = "http://" + mP5Ip + ":" + port
                + "/logincheck.rsp?username=" + Uri.encode(mUserName) + "&userpwd=" + Uri.encode(mUserPwd)
                + "&url=ywbAdvanceSet.rsp"
                + "&language=" + language;
        LogManager.d("loadWebView", "previewWebUrl = " + previewWebUrl.replace("&userpwd=" + Uri.encode(mUserPwd), "&userpwd=***"));
        mWebView.loadUrl(previewWebUrl);
    }

    private int getWebPort() {
        // A direct connection uses the SDK's web port; otherwise the P2 web port is used.
        return isDirectConnectedP5 ? BaseBiz.getWebPort() : BaseBiz.getP2WebPort();
    }

    private final class P5WebViewClient extends WebViewClient {
        /**
         * Keeps navigation inside this WebView, replaces load errors with a local page and turns
         * the session cookie into passenger polling.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps links inside this view.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // A null base URL makes the error page load as plain data.
            mWebView.loadDataWithBaseURL(null, showErrorPage(description, failingUrl), "text/html", "UTF-8", null);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Cookies for the finished page; when there are none, polling is not started from this
            // page.
            String cookieStr = CookieManager.getInstance().getCookie(url);
            if (cookieStr == null) {
                return;
            }

            LogManager.d("onPageFinished", "cookie received");
            // An unchanged cookie, such as after a reload, leaves the running timer alone; a new
            // cookie goes to the view model and restarts polling.
            if (mCookieStr.equals(cookieStr)) {
                return ;
            }
            mCookieStr = cookieStr;
            mViewModel.setCookieStr(cookieStr);
            startGetPassengerCount();
        }
    }

    private class P5WebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Ignores progress once the fragment has left its activity; a full load bumps the
            // counter at most once.
            if (getActivity() == null || getActivity().isFinishing() || !isAdded() || isDetached()) {
                return;
            }
            LogManager.d("onProgressChanged", "newProgress == " + newProgress);
            if (newProgress >= 100 && mReWebHeightCount < 1) {
                mReWebHeightCount++;
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Sets the WebView to half the screen height, so a 1920 px screen gives 960; the cast needs
     * LinearLayout parameters.
     */
    private void resetWebViewSize() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mWebView.getLayoutParams();
        float heightPixels = Objects.requireNonNull(getContext()).getResources().getDisplayMetrics().heightPixels * 0.5f;
        layoutParams.height = (int) heightPixels;
        mWebView.setLayoutParams(layoutParams);

        LogManager.e("onProgressChanged", "webView ContentHeight = " + layoutParams.height + ", height == " + mWebView.getHeight());
    }

    /**
     * 自定义错误提示视图
     */
    private String showErrorPage(String description, String failingUrl) {
        // Each &-separated piece containing userpwd= is shown as userpwd= plus one star per
        // remaining character, so userpwd=abc (11 characters) becomes userpwd=***, and a bare
        // userpwd= becomes userpwd=**.
        String[] urlSplits = failingUrl.split("&");
        // 显示用的地址，密码部分用*代替
        String maskedUrl = failingUrl;
        for (String urlSplit : urlSplits) {
            if (urlSplit == null || !urlSplit.contains("userpwd=")) {
                continue;
            }

            StringBuilder newUrlSplit = new StringBuilder("userpwd=");

            if (urlSplit.length() > 8) {
                for (int i = 0; i < urlSplit.length() - 8; i++) {
                    newUrlSplit.append("*");
                }
            } else {
                newUrlSplit.append("**");
            }

            maskedUrl = maskedUrl.replace(urlSplit, newUrlSplit);
        }
        // 替换为自己定义的视图界面
        Context applicationContext = MyApp.getInstance().getApplicationContext();
        // Without an application context, the error page is an empty string.
        if (applicationContext == null) {
            return "";
        }

        int textSize = applicationContext
                .getResources()
                .getDimensionPixelSize(R.dimen.webview_text_size);

        // The link target and shown text are HTML-escaped, and String.valueOf turns a null
        // description into the text null.
        return "<html><body><table align=\"center\" style=\"color:white;font-size:" + textSize + "px;\">" +
                "<tr><td><a href=\"" + TextUtils.htmlEncode(failingUrl) + "\" style=\"color:white;\">" + TextUtils.htmlEncode(maskedUrl) + "</a></td></tr>" +
                "<tr><td>" + applicationContext.getResources().getString(R.string.error_code) + TextUtils.htmlEncode(String.valueOf(description)) + "</td></tr>" +
                "</table></body></html>";
    }

    /**
     * 释放WebView
     */
    private void recycleWebView() {
        // Removes the view from its parent before stopping and destroying it, because a WebView
        // should be out of the hierarchy before destroy is called.
        if(mWebView == null) {
            return;
        }
        ViewParent parent = mWebView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(mWebView);
        }

        mWebView.stopLoading();
        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.clearHistory();
        mWebView.clearView();
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(!isCapture) {
            ToastUtils.getInstance().showToast(getContext(), getString(R.string.p2_preview_capture_promot));
            return true;
        }

            SharedPreferencesUtil.getInstance(getActivity()).setDrawText(false);
            if (event.getAction() == MotionEvent.ACTION_UP && mModeSpinner.getSelectedItemPosition() != NORMAL) {
                if (mImgBitmap == null) {
                    return false;
                }
                showFragmentP5EditImageDialog();
            }

        return true;
    }
}
