/*
 * Shows the live sub-stream video of one P3 channel, polls its boarding counts and door state, and
 * lets the user switch the camera between counting and calibration and save calibration areas.
 * Startup is chained: doBusiness asks for the camera mode, and the observer for that answer asks
 * for the P3 parameters. Separately, the WebView login yields a session cookie, which starts a
 * two-second count poll and is sent with snapshot requests. Requests go through the
 * activity-scoped P3InputParamViewModel, whose LiveData observers update the views on the main
 * thread. In calibration mode a snapshot must be taken before areas can be drawn in
 * FragmentP3EditImageDialog and saved, and a snapshot can only be taken while the door is open;
 * isCapture and isSave track this, and isNeedSure reports an unsaved snapshot.
 */
package com.prirotor.mdvr.direct.p3common;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.utils.GlobalDataUtils;
import com.seldetor.video.view.IconView;
import com.seldetor.video.view.VideoSurfaceView;
import com.symetia.common.STEnumType;
import com.symetia.ibase.IPreview;
import com.symetia.ibase.LogManager;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.PreviewImpl;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.constants.PreferenceConstant;
import com.prirotor.mdvr.direct.fragment.BaseFragment;
import com.prirotor.mdvr.direct.p2common.DensityUtil;
import com.prirotor.mdvr.direct.p2common.P2Global;
import com.prirotor.mdvr.direct.p2common.P2PreviewBizImpl;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.prirotor.mdvr.direct.util.XDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Preview tab of a P3 passenger counter: the live video of its channel with the counts and the
 * door state, and, in calibration mode, a snapshot on which the counting and detection areas are
 * drawn (or the install parameters typed in) and saved to the P3 (MDVR.PIS.PCP3T.P3[channel]).
 */
public class FragmentP3Preview extends BaseFragment implements View.OnTouchListener {

    private static final String TAG = "FragmentP3Preview";

    /**
     * Camera working modes (IPCCTR.OPM): counting, or calibrating with the areas shown.
     */
    private static final int MODE_NORMAL = 0;
    /**
     * Mode spinner position 0 maps to MODE_NORMAL and position 1 to MODE_CALIBRATION, so this
     * screen sends only 0 or 2.
     */
    private static final int MODE_CALIBRATION = 2;

    /**
     * Calibration types (P3.CM): install parameters typed in, or areas drawn on a snapshot.
     */
    private static final int TYPE_INPUT_PARAM = 0;
    /**
     * These values double as calibration spinner positions; a type read from the P3 other than 1
     * is shown as typing.
     */
    private static final int TYPE_DRAW_AREA = 1;

    private static final int UPDATE_DELAYED_TIME = 2000;  //获取人数的间隔时间

    Spinner mCalibrationSpinner;
    ImageButton mBtnSpinner;
    Button mBtnInputParam;
    Spinner mModeSpinner;
    ImageButton mBtnModeSpinner;
    P3EditImageView mP3CaptureImageView;
    VideoSurfaceView mSurfaceView;
    IconView mP3IconView;
    Button mCaptureBtn;
    Button mSaveBtn;
    TextView mOnBoradNum;
    TextView mOffBoradNum;
    TextView mDoorStatusText;
    /**
     * Both checkbox states are restored from SharedPreferencesUtil in initViews and written back
     * when toggled.
     */
    CheckBox checkbox_detection_rectangle;
    CheckBox checkbox_calibration_line;
    TextView mP3PreviewTipText;
    TextView mP3ChannelText;
    TextView mP3DoorPositionText;
    WebView mWebView;

    private P3InputParamViewModel mViewModel;
    private IPreview mPreviewBiz;
    /**
     * Fixed for the fragment's life: it picks the preview implementation and the web port, and
     * decides whether stream flags are shared.
     */
    private final boolean isDirectConnectedP3 = GlobalDataUtils.getInstance().isDirectConnectedP3();
    /**
     * Per-channel flags for streams already open, indexed by channel; null unless connected
     * directly, in which case the array comes from GlobalDataUtils and is stored back there on
     * pause.
     */
    private boolean[] isOpenStreamTags;

    private String mIp;
    private int mChannel;
    private String mUserName;
    private String mUserPwd;
    /**
     * Starts empty, is replaced by the cookie that a finished page load reports, and is sent as
     * the Cookie header of snapshot requests.
     */
    private String mCookieStr = "";
    /**
     * The camera's mode as read from or last sent to the P3; -1 until it has been read.
     */
    private int mCurrentMode = -1;

    /**
     * Image handed to the edit dialog: a built-in placeholder until a successful snapshot replaces
     * it.
     */
    private Bitmap mImgBitmap;
    /**
     * Areas in view pixels, filled from the P3's dp values or from the edit dialog and converted
     * back to dp by save.
     */
    private RectangleEntity mCountEntity = new RectangleEntity();
    private RectangleEntity mDetectEntity = new RectangleEntity();
    /**
     * True once a snapshot has arrived; drawing, touching the image and saving all require it.
     */
    private boolean isCapture = false;
    /**
     * True only after the last save answered with code 0; a new snapshot or a new drawing resets
     * it.
     */
    private boolean isSave = false;
    /**
     * Set only from count answers, so until the first answer the door counts as closed and capture
     * is refused.
     */
    private boolean isDoorOpened = false;
    /**
     * True while no count request is outstanding; it starts true so the first timer tick sends
     * one.
     */
    private boolean isLoadFinish = true;

    private XDialog mXDialog;
    /**
     * Each of these is disposed before it is replaced and again in onDestroy.
     */
    private Disposable mTimerDisposable;
    private Disposable mOpenVideoDisposable;
    private Disposable mCaptureDisposable;

    /**
     * The channel is zero-based: the label and the snapshot URL both add one to it.
     */
    public static FragmentP3Preview newInstance(String ip, int port, String username, String pwd, int channel) {
        FragmentP3Preview fragment = new FragmentP3Preview();
        Bundle bundle = new Bundle();
        bundle.putString(P2Global.P2_IP, ip);
        bundle.putInt(P2Global.P2_PORT, port);
        bundle.putString(P2Global.P2_USER, username);
        bundle.putString(P2Global.P2_PWD, pwd);
        bundle.putInt(P2Global.P2_CHN, channel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placeholder so the editor has an image before any snapshot is taken.
        mImgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.edit_default_image);
        mXDialog = new XDialog(getActivity());
        if (getArguments() != null) {
            mIp = getArguments().getString(P2Global.P2_IP);
            mUserName = getArguments().getString(P2Global.P2_USER);
            mUserPwd = getArguments().getString(P2Global.P2_PWD);
            mChannel = getArguments().getInt(P2Global.P2_CHN);
        }
        // When connected directly, video comes from the login channel's PreviewImpl; otherwise it
        // goes through the P2 preview implementation.
        if (isDirectConnectedP3) {
            mPreviewBiz = PreviewImpl.getInstance(GlobalDataUtils.getInstance().getLoginResult().getChannel());
        } else {
            mPreviewBiz = P2PreviewBizImpl.getInstance();
        }
        // Needed for surfaceCreated and onP3InputParamSaved; unregistered in onDestroy.
        registerEventBus();
        initViewModel();
    }

    @Override
    public int bindLayout() {
        return R.layout.p3_fragment_preview;
    }

    @Override
    public void initViews(View... v) {
        super.initViews(v);
        // getString and the adapters below need a live, attached activity, so setup is skipped
        // without one.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded() || isDetached()) {
            return;
        }
        mSurfaceView.setChannel(mChannel);
        // For example, channel 0 is labelled with the channel string followed by 1.
        mP3ChannelText.setText(getString(R.string.channel) + (mChannel + 1));
        mP3CaptureImageView.setOnTouchListener(this);
        // Save starts disabled and is enabled only when the image view reports a usable edit.
        mP3CaptureImageView.setOnEditListener(isEnable -> mSaveBtn.setEnabled(isEnable));
        mSaveBtn.setEnabled(false);

        boolean crossLine = SharedPreferencesUtil.getInstance(getActivity()).getCrossLineStatus();
        checkbox_calibration_line.setChecked(crossLine);
        mP3IconView.setCrossLineStatus(crossLine);
        checkbox_detection_rectangle.setChecked(SharedPreferencesUtil.getInstance(getActivity()).getDetectionRectangleStatus());
        mP3CaptureImageView.setIsShowSqureStatus();

        String[] modes = {getString(R.string.p5_calibration_mode_item1), getString(R.string.p5_calibration_mode_item3)};
        mModeSpinner.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_textview, modes));
        mModeSpinner.setSelection(0, false);
        mModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, position 1 gives mode 2.
                int mode = position == 0 ? MODE_NORMAL : MODE_CALIBRATION;
                if (mode == MODE_NORMAL) {
                    setNormalModeStatus();
                } else {
                    setCalibrationModeStatus();
                }
                // Only a change by the user is sent; the spinner also reports the selections made
                // in code, and nothing is sent before the P3's own mode is known.
                if (mCurrentMode != -1 && mode != mCurrentMode) {
                    mCurrentMode = mode;
                    mViewModel.setModelStatus(mIp, mChannel, mode);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Item order matches TYPE_INPUT_PARAM (0) and TYPE_DRAW_AREA (1).
        String[] types = {getString(R.string.p2_calibration_mode_item1), getString(R.string.p2_calibration_mode_item2)};
        mCalibrationSpinner.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_textview, types));
        mCalibrationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Also fires when p3ParamGetted selects the type read from the P3.
                updateCalibrationTypeViews();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The normal layout is shown until the P3's mode has been read.
        setNormalModeStatus();
        // Loading the login page here is what eventually starts the count poll.
        initWebView();
    }

    @Override
    public void doBusiness(Context mContext) {
        if (isDirectConnectedP3) {
            isOpenStreamTags = GlobalDataUtils.getInstance().getIsOpenStreamTag();
        }
        // The dialog is dismissed by p3ParamGetted, the last step of the mode-then-parameters
        // chain.
        showProgressDialog();
        // The mode read back decides which controls show; the parameters are read after it.
        mViewModel.getModelStatus(mIp, mChannel);
    }

    private void initViewModel() {
        // Scoped to the activity, so every fragment that asks for this ViewModel from the same
        // activity gets one instance, including its mP3dataEntity.
        mViewModel = ViewModelProviders.of(getActivity()).get(P3InputParamViewModel.class);
        // Fresh LiveData, so a recreated tab does not replay the previous tab's results.
        mViewModel.livedata_loadNumOnBoard = new MutableLiveData<>();
        mViewModel.livedata_clearNumOnBoard = new MutableLiveData<>();
        mViewModel.livedata_p3ParamGetted = new MutableLiveData<>();
        mViewModel.livedata_saveP3dataSuccess = new MutableLiveData<>();
        mViewModel.livedata_getmodelstatus = new MutableLiveData<>();
        mViewModel.livedata_setmodelstatus = new MutableLiveData<>();

        // Any status other than 2, including null, counts as normal. Trace: status 2 sets
        // mCurrentMode to 2 and selects position 1; the spinner listener then sees mode 2 equal to
        // mCurrentMode and sends nothing back.
        mViewModel.livedata_getmodelstatus.observe(this, status -> {
            mCurrentMode = status != null && status == MODE_CALIBRATION ? MODE_CALIBRATION : MODE_NORMAL;
            mModeSpinner.setSelection(mCurrentMode == MODE_CALIBRATION ? 1 : 0, false);
            if (mCurrentMode == MODE_CALIBRATION) {
                setCalibrationModeStatus();
            } else {
                setNormalModeStatus();
            }
            // The parameters are requested only after the mode is known.
            mViewModel.getP3Param(mIp, mChannel);
        });
        mViewModel.livedata_setmodelstatus.observe(this, status -> LogManager.d(TAG, "setmodelstatus done"));
        mViewModel.livedata_p3ParamGetted.observe(this, this::p3ParamGetted);
        mViewModel.livedata_saveP3dataSuccess.observe(this, errCode -> {
            dismissProgressDialog();
            // Only code 0 counts as success; null or any other code shows the failure toast and
            // leaves isNeedSure able to ask.
            isSave = errCode != null && errCode == 0;
            ToastUtils.getInstance().showToast(getActivity(), getString(isSave ? R.string.setting_serverparam_prompt_success
                    : R.string.setting_serverparam_prompt_fail));
        });
        mViewModel.livedata_loadNumOnBoard.observe(this, this::loadNumOnBoard);
        mViewModel.livedata_clearNumOnBoard.observe(this, this::clearNumOnBoard);
    }

    private void p3ParamGetted(P3DataEntity entity) {
        dismissProgressDialog();
        if (entity == null) {
            return;
        }
        // The P3 reports a zero-based door position; 0 is shown as 1.
        mP3DoorPositionText.setText(String.format(getString(R.string.p3_door_position), String.valueOf(entity.getDoorPosition() + 1)));
        int type = entity.getCalibrationType() == TYPE_DRAW_AREA ? TYPE_DRAW_AREA : TYPE_INPUT_PARAM;
        // Selecting the type triggers the calibration spinner listener, which refreshes the
        // type-dependent views.
        mCalibrationSpinner.setSelection(type);
        // DensityUtil needs a context, so the areas are left unchanged when the fragment has lost
        // its activity.
        if (getActivity() == null) {
            return;
        }
        // The areas are kept on the P3 in dp of the drawing view.
        mCountEntity = new RectangleEntity(
                new RectangleEntity.Point(DensityUtil.dip2px(getActivity(), entity.getFlux()), DensityUtil.dip2px(getActivity(), entity.getFluy())),
                new RectangleEntity.Point(DensityUtil.dip2px(getActivity(), entity.getFrdx()), DensityUtil.dip2px(getActivity(), entity.getFrdy())));
        mDetectEntity = new RectangleEntity(
                new RectangleEntity.Point(DensityUtil.dip2px(getActivity(), entity.getDlux()), DensityUtil.dip2px(getActivity(), entity.getDluy())),
                new RectangleEntity.Point(DensityUtil.dip2px(getActivity(), entity.getDrdx()), DensityUtil.dip2px(getActivity(), entity.getDrdy())));
        // The uncalibrated tip stays on the video until the P3 reports drawn areas.
        mP3IconView.setCenterText(entity.getCalibrationType() == TYPE_DRAW_AREA ? "" : getString(R.string.p5_uncalibrated_tip));
    }

    private void loadNumOnBoard(String result) {
        // Cleared first, even for an empty answer, so the next timer tick can send again.
        isLoadFinish = true;
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Missing counts are shown as 0.
            mOnBoradNum.setText(String.valueOf(jsonObject.optInt("getonNum", 0)));
            mOffBoradNum.setText(String.valueOf(jsonObject.optInt("getoffNum", 0)));
            // Only doorStatus 1 means open; a missing or other value reads as closed.
            isDoorOpened = jsonObject.optInt("doorStatus", 0) == 0x01;
            mDoorStatusText.setText(getString(isDoorOpened ? R.string.door_status_open : R.string.door_status_close));
        } catch (Exception e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    private void clearNumOnBoard(String result) {
        // clear showed the dialog, so it is closed whatever the answer.
        dismissProgressDialog();
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            // Only result 0 zeroes the shown counts; a missing result defaults to -1 and leaves
            // them as they were.
            if (new JSONObject(result).optInt("result", -1) == 0) {
                mOnBoradNum.setText("0");
                mOffBoradNum.setText("0");
            }
        } catch (Exception e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    /**
     * Hides every calibration control and the cross line, whatever the checkbox says.
     */
    private void setNormalModeStatus() {
        mCalibrationSpinner.setVisibility(View.GONE);
        mBtnSpinner.setVisibility(View.GONE);
        mBtnInputParam.setVisibility(View.GONE);
        mP3CaptureImageView.setVisibility(View.GONE);
        mCaptureBtn.setVisibility(View.GONE);
        mSaveBtn.setVisibility(View.GONE);
        checkbox_calibration_line.setVisibility(View.GONE);
        checkbox_detection_rectangle.setVisibility(View.GONE);
        mP3PreviewTipText.setVisibility(View.GONE);
        mP3IconView.setCrossLineStatus(false);
        mP3IconView.postInvalidate();
    }

    private void setCalibrationModeStatus() {
        mCalibrationSpinner.setVisibility(View.VISIBLE);
        mBtnSpinner.setVisibility(View.VISIBLE);
        mP3CaptureImageView.setVisibility(View.VISIBLE);
        mCaptureBtn.setVisibility(View.VISIBLE);
        mSaveBtn.setVisibility(View.VISIBLE);
        checkbox_calibration_line.setVisibility(View.VISIBLE);
        checkbox_detection_rectangle.setVisibility(View.VISIBLE);
        mP3PreviewTipText.setVisibility(View.VISIBLE);
        // The cross line comes back only if its checkbox is checked.
        mP3IconView.setCrossLineStatus(checkbox_calibration_line.isChecked());
        mP3IconView.postInvalidate();
        // The input button and hint text depend on both spinners, so they are recomputed here.
        updateCalibrationTypeViews();
    }

    /**
     * Typing the parameters needs the input button; drawing needs a snapshot to draw on.
     */
    private void updateCalibrationTypeViews() {
        boolean input = mCalibrationSpinner.getSelectedItemPosition() == TYPE_INPUT_PARAM;
        // Any mode position other than 0 is calibration.
        boolean calibrating = mModeSpinner.getSelectedItemPosition() != 0;
        // The input button shows only when calibrating with the typing type.
        mBtnInputParam.setVisibility(calibrating && input ? View.VISIBLE : View.GONE);
        // The image takes focus only for drawing.
        mP3CaptureImageView.setFocusable(!input);
        // The drawing hint appears only once a snapshot exists.
        if (!input && isCapture) {
            mP3CaptureImageView.setShowText(true, getString(R.string.p3_draw_detect_frame));
        } else {
            mP3CaptureImageView.setShowText(false, "");
        }
        mP3CaptureImageView.postInvalidate();
    }

    /**
     * 抓拍图片
     */
    public void capture(View v) {
        // The open-door state comes from the last count answer.
        if (!isDoorOpened) {
            ToastUtils.getInstance().showToast(getContext(), getString(R.string.p2_capture_when_door_closed));
            return;
        }
        showProgressDialog();
        // Cancels a snapshot still loading so only the latest result reaches the views.
        dispose(mCaptureDisposable);
        // The download runs on the io scheduler and its result is handled on the main thread.
        mCaptureDisposable = Observable.fromCallable(() -> {
            // For channel 0 the request asks for ch=1; the random value makes each URL different.
            String url = "http://" + mIp + ":" + getWebPort() + "/device.rsp?opt=capture&cmd=onvif&ch=" + (mChannel + 1)
                    + "&rst=4&v=" + Math.random();
            Bitmap bitmap = loadImage(url);
            // Turning a null image into an error routes it to the failure toast below.
            if (bitmap == null) {
                throw new IllegalStateException(getString(R.string.p2_preview_capture_get_img_faile));
            }
            return bitmap;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    dismissProgressDialog();
                    // A fresh snapshot has unsaved areas, so leaving will ask for confirmation.
                    isCapture = true;
                    isSave = false;
                    mImgBitmap = bitmap;
                    ToastUtils.getInstance().showToast(getActivity(), getString(R.string.p2_preview_capture_success));
                    mP3CaptureImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    mP3CaptureImageView.setImageBitmap(bitmap);
                    mP3CaptureImageView.setSave(true);
                    // The current areas are drawn over the new image, scaled by the snapshot's
                    // pixel size.
                    mP3CaptureImageView.setDrawData(mCountEntity, mDetectEntity, true, mImgBitmap.getWidth(), mImgBitmap.getHeight());
                    updateCalibrationTypeViews();
                }, e -> {
                    dismissProgressDialog();
                    ExceptionHandler.INSTANCE.handle(e);
                    ToastUtils.getInstance().showToast(getActivity(), getString(R.string.p2_preview_capture_fail));
                });
    }

    /**
     * Null when the request fails or the answer is not an image.
     */
    private Bitmap loadImage(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            // Connecting and reading each wait at most 5000 ms.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // The web login's cookie authorises the request; before login it is empty.
            connection.setRequestProperty("Cookie", mCookieStr);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            try {
                // decodeStream returns null when the body is not a decodable image.
                return BitmapFactory.decodeStream(inputStream);
            } finally {
                inputStream.close();
            }
        } catch (Exception e) {
            LogManager.d(TAG, "loadImage err =" + e.getLocalizedMessage());
        } finally {
            if (connection != null) {
                // Runs on success and on failure.
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * 保存校准参数
     */
    public void save(View v) {
        if (getActivity() == null) {
            return;
        }
        // Areas are drawn on a snapshot, so saving without one only shows a prompt.
        if (!isCapture) {
            ToastUtils.getInstance().showToast(getActivity(), getString(R.string.p2_preview_capture_promot));
            return;
        }
        // Disabled until a new edit or a new drawing enables it again.
        mSaveBtn.setEnabled(false);
        mP3CaptureImageView.setSave(true);
        // Starting from the last entity read from the P3 keeps its other fields; only the areas
        // and the type are replaced.
        P3DataEntity entity = mViewModel.mP3dataEntity != null ? mViewModel.mP3dataEntity : new P3DataEntity();
        // Pixels are converted back to the dp units in which p3ParamGetted read them.
        entity.setCountArea(DensityUtil.px2dip(getActivity(), mCountEntity.getStartPoint().getX()),
                DensityUtil.px2dip(getActivity(), mCountEntity.getStartPoint().getY()),
                DensityUtil.px2dip(getActivity(), mCountEntity.getEndPoint().getX()),
                DensityUtil.px2dip(getActivity(), mCountEntity.getEndPoint().getY()));
        entity.setDetectionArea(DensityUtil.px2dip(getActivity(), mDetectEntity.getStartPoint().getX()),
                DensityUtil.px2dip(getActivity(), mDetectEntity.getStartPoint().getY()),
                DensityUtil.px2dip(getActivity(), mDetectEntity.getEndPoint().getX()),
                DensityUtil.px2dip(getActivity(), mDetectEntity.getEndPoint().getY()));
        // Saving areas also marks the P3 as calibrated by drawing.
        entity.setCalibrationType(TYPE_DRAW_AREA);
        showProgressDialog();
        // The answer arrives in livedata_saveP3dataSuccess, which closes the dialog and sets
        // isSave.
        mViewModel.saveP3ImgData(mIp, entity, mChannel);
    }

    /**
     * 清除乘客人数
     */
    public void clear(View v) {
        showProgressDialog();
        // The answer arrives in clearNumOnBoard, which closes the dialog.
        mViewModel.clearNumOnBorad(mIp, mChannel);
    }

    /**
     * 显示隐藏校准线
     */
    public void calibrationLine(View v) {
        boolean isShow = checkbox_calibration_line.isChecked();
        mP3IconView.setCrossLineStatus(isShow);
        mP3IconView.postInvalidate();
        // Persisted so the next preview tab starts with the same choice.
        SharedPreferencesUtil.getInstance(getActivity()).setCrossLineStatus(isShow);
    }

    /**
     * 显示隐藏检测框
     */
    public void detectionRectangle(View v) {
        SharedPreferencesUtil.getInstance(getActivity()).setDetectionRectangleStatus(checkbox_detection_rectangle.isChecked());
        // The image view reads the saved preference to decide whether to draw the detection box.
        mP3CaptureImageView.setIsShowSqureStatus();
        mP3CaptureImageView.postInvalidate();
    }

    /**
     * 手动输入参数
     */
    public void inputParam(View v) {
        // When the dialog reports a save, onP3InputParamSaved re-reads the parameters.
        DialogFragmentP3Param.newInstance(mIp, mChannel).show(getChildFragmentManager(), "dialog");
    }

    public void selectCalibrationSpinner(View v) {
        // The arrow buttons open the spinners as if they had been tapped.
        mCalibrationSpinner.performClick();
    }

    public void selectModeSpinner(View v) {
        mModeSpinner.performClick();
    }

    /**
     * 手动输入参数弹窗保存参数后的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onP3InputParamSaved(MessageEvent.P2DialogInputParamSaved event) {
        // Re-reading updates the door position, the type and the areas after typed input.
        mViewModel.getP3Param(mIp, mChannel);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches before a snapshot only show a prompt and are consumed.
        if (!isCapture) {
            ToastUtils.getInstance().showToast(getContext(), getString(R.string.p2_preview_capture_promot));
            return true;
        }
        // Opening on ACTION_UP gives one dialog per tap, and only for the drawing type.
        if (event.getAction() == MotionEvent.ACTION_UP && mCalibrationSpinner.getSelectedItemPosition() == TYPE_DRAW_AREA) {
            showEditImageDialog();
        }
        // Consuming every event keeps the image view from handling touches itself.
        return true;
    }

    private void showEditImageDialog() {
        // The dialog starts from the image view's current rectangles, padding, view size and
        // centring state.
        FragmentP3EditImageDialog dialog = FragmentP3EditImageDialog.newInstance(mImgBitmap,
                mP3CaptureImageView.getCountRectangle(), mP3CaptureImageView.getDetectRectangle(),
                mP3CaptureImageView.getLinePaddingTop(), mP3CaptureImageView.isHasSqure(),
                mP3CaptureImageView.getViewWidth(), mP3CaptureImageView.getViewHeight(),
                1, false, mP3CaptureImageView.isCenter());
        dialog.setOnEditListener(isEnable -> mSaveBtn.setEnabled(isEnable));
        dialog.setOnDismissListener((countRectangle, detectRectangle, linePaddingTop, isDrawCompleted, viewWidth, viewHeight, dir) -> {
            mP3CaptureImageView.setCenter(false);
            mP3CaptureImageView.setSave(false);
            // An unfinished drawing keeps the drawing hint visible.
            mP3CaptureImageView.setShowText(!isDrawCompleted, isDrawCompleted ? "" : getString(R.string.p3_draw_detect_frame));
            mP3CaptureImageView.setDrawData(countRectangle, detectRectangle, isDrawCompleted, viewWidth, viewHeight);
            mP3CaptureImageView.postInvalidate();
            // Save is enabled only for a completed drawing.
            mSaveBtn.setEnabled(isDrawCompleted);
            // The dialog's rectangles become the areas that save will convert and send.
            mCountEntity = countRectangle;
            mDetectEntity = detectRectangle;
            // Any edit makes the saved state stale, so isNeedSure asks again.
            isSave = false;
        });
        dialog.show(getChildFragmentManager(), TAG);
    }

    /**
     * 播放视频流
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void surfaceCreated(MessageEvent.ChannelMsgEvent event) {
        // The channel comes from the event, not from mChannel.
        final int channel = event.getChannel();
        dispose(mOpenVideoDisposable);
        mOpenVideoDisposable = Observable.fromCallable(() -> {
            // A stream already open for this channel is moved to this surface instead of being
            // opened again; without flags it is always opened.
            if (isOpenStreamTags != null && isOpenStreamTags[channel]) {
                return mPreviewBiz.switchSurface(channel, mSurfaceView, STEnumType.STStreamType.SUB, 0, false);
            }
            return mPreviewBiz.openVideo(channel, STEnumType.STStreamType.SUB, mSurfaceView, 0, false);
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (isOpenStreamTags != null) {
                        isOpenStreamTags[channel] = true;
                    }
                }, ExceptionHandler.INSTANCE::handle);
    }

    /**
     * In calibration mode, leaving with a snapshot whose areas are not saved asks first.
     */
    public boolean isNeedSure() {
        // A fragment that is gone has nothing to confirm.
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return false;
        }
        // Normal mode has no calibration work to lose.
        if (mModeSpinner != null && mModeSpinner.getSelectedItemPosition() == 0) {
            return false;
        }
        // True only when a snapshot was taken and its areas have not been saved since.
        return isCapture && !isSave;
    }

    public int closeVideo() {
        // The index is bounds-checked before the flag is cleared.
        if (isOpenStreamTags != null && mChannel < isOpenStreamTags.length) {
            isOpenStreamTags[mChannel] = false;
        }
        return mPreviewBiz.closeVideo(mChannel);
    }

    public void pauseVideo() {
        mPreviewBiz.pauseStream(mChannel, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing runs on a new thread so the main thread does not wait for the stream.
        Observable.fromCallable(() -> mPreviewBiz.pauseStream(mChannel, true))
                .subscribeOn(Schedulers.newThread())
                .subscribe(result -> LogManager.d(TAG, "onPause pauseStream"), ExceptionHandler.INSTANCE::handle);
        if (isOpenStreamTags != null) {
            // Stores the flags so the next fragment knows which streams are already open.
            GlobalDataUtils.getInstance().setIsOpenStreamTag(isOpenStreamTags);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the stream paused in onPause, also on a new thread.
        Observable.fromCallable(() -> mPreviewBiz.pauseStream(mChannel, false))
                .subscribeOn(Schedulers.newThread())
                .subscribe(result -> LogManager.d(TAG, "onResume pauseStream"), ExceptionHandler.INSTANCE::handle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        unRegisterEventBus();
        recycleWebView();
        // Stops the count poll along with the video and snapshot tasks.
        dispose(mTimerDisposable);
        dispose(mOpenVideoDisposable);
        dispose(mCaptureDisposable);
    }

    /**
     * The P3's web page logs in with the user's account; its session cookie then authorises the
     * count requests, which start once the cookie is known.
     */
    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The cookie for the finished page's URL is read from the shared CookieManager.
                String cookieStr = CookieManager.getInstance().getCookie(url);
                // A null cookie, or one equal to the current value, is ignored, so redirects do
                // not restart the poll.
                if (cookieStr == null || mCookieStr.equals(cookieStr)) {
                    return;
                }
                mCookieStr = cookieStr;
                mViewModel.setCookieStr(cookieStr);
                // The poll is restarted so its requests use the new cookie.
                startGetPassengerCount();
            }
        });
        // User name and password are URL-encoded; after login the page goes to the advance page of
        // this channel.
        String url = "http://" + mIp + ":" + getWebPort() + "/logincheck.rsp?username=" + Uri.encode(mUserName)
                + "&userpwd=" + Uri.encode(mUserPwd) + "&url=advance.rsp?ch=" + mChannel + "&language=" + PreferenceConstant.getLanguage();
        mWebView.loadUrl(url);
    }

    private void recycleWebView() {
        if (mWebView == null) {
            return;
        }
        ViewParent parent = mWebView.getParent();
        // The WebView is taken out of its parent before destroy, which Android expects of a
        // WebView being destroyed.
        if (parent != null) {
            ((ViewGroup) parent).removeView(mWebView);
        }
        mWebView.stopLoading();
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    private void startGetPassengerCount() {
        dispose(mTimerDisposable);
        // The first tick comes after 2000 ms; ticks run on RxJava's computation scheduler.
        mTimerDisposable = Observable.interval(UPDATE_DELAYED_TIME, TimeUnit.MILLISECONDS)
                .subscribe(aLong -> {
                    // At most one count request is outstanding; a tick that arrives while one is
                    // pending is skipped.
                    if (isLoadFinish) {
                        isLoadFinish = false;
                        mViewModel.loadNumOnBoard(mIp, mChannel);
                    }
                }, ExceptionHandler.INSTANCE::handle);
    }

    private int getWebPort() {
        // Direct connection uses the web port from the direct login, otherwise the P2 web port.
        return isDirectConnectedP3 ? BaseBiz.getWebPort() : BaseBiz.getP2WebPort();
    }

    private void showProgressDialog() {
        // Skips showing when the dialog is already up, so nested calls keep one dialog.
        if (getActivity() != null && !mXDialog.isShowing()) {
            mXDialog.showDialog();
        }
    }

    private void dismissProgressDialog() {
        if (getActivity() != null && mXDialog != null && mXDialog.isShowing()) {
            mXDialog.dismissDialog();
        }
    }

    private void dispose(Disposable disposable) {
        // Accepts null and already-disposed handles, so it can be called before a task exists.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
