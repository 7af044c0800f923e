/*
 * Drives the preview tab of a passenger counter on one AHD channel. onCreate reads the channel and
 * hooks up the activity's view models and EventBus; initViews sets up the mode and
 * calibration-type spinners; doBusiness loads the stored parameters and starts polling the door's
 * counts every two seconds. The live sub stream opens when a surface event arrives and closes on
 * pause, and the shared open-stream flags are kept in step. In calibration mode a snapshot enables
 * drawing: touches open the edit dialog, which returns areas in view pixels, and save converts
 * them to dp and writes them through P3AhdInputParamViewModel, whose reply reloads the parameters.
 */
package com.prirotor.mdvr.direct.p3ahd;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.utils.GlobalDataUtils;
import com.seldetor.video.view.IconView;
import com.seldetor.video.view.VideoSurfaceView;
import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.ibase.LogManager;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.symetia.sdk2.biz.PreviewImpl;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.SmartpadAiCalibrationViewModel;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.fragment.BaseFragment;
import com.prirotor.mdvr.direct.p2common.DensityUtil;
import com.prirotor.mdvr.direct.p3common.FragmentP3EditImageDialog;
import com.prirotor.mdvr.direct.p3common.P3EditImageView;
import com.prirotor.mdvr.direct.p3common.RectangleEntity;
import com.prirotor.mdvr.direct.util.CaptureUtils;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.prirotor.mdvr.direct.util.XDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Preview tab of a P3 counter that runs on an AHD channel of the recorder (P3AhdConstant): the
 * channel's live video with the counts of its door, and, in calibration mode, a snapshot of the
 * channel on which the counting and detection areas are drawn (or the install parameters typed
 * in) and saved to MDVR.PIS.PCP3T.P3[channel].
 */
public class FragmentP3AhdPreview extends BaseFragment implements View.OnTouchListener {

    /**
     * Tags the edit dialog in the child fragment manager and the close-video log line.
     */
    private static final String TAG = "FragmentP3AhdPreview";
    /**
     * Bundle key for the channel; newInstance writes it and onCreate reads it.
     */
    private static final String ARG_CHANNEL = "channel";

    /**
     * Channel working modes (IPCCTR.OPM): counting, or calibrating with the areas shown.
     */
    private static final int MODE_NORMAL = 0;
    /**
     * The mode spinner's positions 0 and 1 map to the values 0 and 2. Other methods test the
     * spinner position, not the value.
     */
    private static final int MODE_CALIBRATION = 2;

    /**
     * Calibration types (P3.CM): install parameters typed in, or areas drawn on a snapshot.
     */
    private static final int TYPE_INPUT_PARAM = 0;
    /**
     * These values equal the calibration spinner's positions, so a stored type can be passed
     * directly to setSelection.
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
    View mLayoutCount;
    CheckBox checkbox_detection_rectangle;
    CheckBox checkbox_calibration_line;
    TextView mP3PreviewTipText;
    TextView mP3ChannelText;
    TextView mP3DoorPositionText;
    TextView mTextAlgorithmInvalid;
    WebView mWebView;

    private P3AhdInputParamViewModel mViewModel;
    private SmartpadAiCalibrationViewModel mModeViewModel;
    private PreviewImpl mPreview;
    /**
     * Per-channel open-stream flags from GlobalDataUtils. A true flag makes surfaceCreated switch
     * the surface rather than open the video; onPause clears the flag and stores the array back.
     */
    private boolean[] isOpenStreamTags;
    /**
     * The recorder channel used for video, snapshots and parameters; the door counts use
     * P3AhdConstant.doorIndex instead.
     */
    private int mChannel;
    /**
     * The channel's mode as last set; P3AhdActivity sets calibration mode when it opens.
     */
    private int mCurrentMode = MODE_CALIBRATION;

    /**
     * A default drawable until a snapshot replaces it; this bitmap and its size go to the drawing
     * view and the edit dialog.
     */
    private Bitmap mImgBitmap;
    /**
     * Both areas are held in view pixels: p3ParamGetted converts them from the stored dp values,
     * and save converts them back.
     */
    private RectangleEntity mCountEntity = new RectangleEntity();
    private RectangleEntity mDetectEntity = new RectangleEntity();
    /**
     * isCapture records that a snapshot exists, which drawing and saving require; isSave records
     * that the current areas are stored. isNeedSure depends on both.
     */
    private boolean isCapture = false;
    private boolean isSave = false;
    private boolean isDoorOpened = false;

    /**
     * One progress dialog shared by parameter loading, capture, clearing and saving.
     */
    private XDialog mXDialog;
    /**
     * Each disposable is disposed before it is reused and again in onDestroy.
     */
    private Disposable mTimerDisposable;
    private Disposable mOpenVideoDisposable;
    private Disposable mCaptureDisposable;
    private Disposable mClearDisposable;

    public static FragmentP3AhdPreview newInstance(int channel) {
        FragmentP3AhdPreview fragment = new FragmentP3AhdPreview();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_CHANNEL, channel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.edit_default_image);
        mXDialog = new XDialog(getActivity());
        // Without arguments, the channel falls back to P3AhdConstant.channel.
        mChannel = getArguments() != null ? getArguments().getInt(ARG_CHANNEL) : P3AhdConstant.channel;
        mPreview = PreviewImpl.getInstance(GlobalDataUtils.getInstance().getLoginResult().getChannel());
        // The activity's view model, which put the channel in calibration mode on entry.
        mModeViewModel = ViewModelProviders.of(getActivity()).get(SmartpadAiCalibrationViewModel.class);
        // Registered here and unregistered only in onDestroy, so surface and input-parameter
        // events still reach the tab while it is paused.
        registerEventBus();
        // The view models are scoped to the activity, which is available here, so their LiveData
        // can be replaced and observed before any view is built.
        initViewModel();
    }

    @Override
    public int bindLayout() {
        return R.layout.p3ahd_fragment_preview;
    }

    @Override
    public void initViews(View... v) {
        super.initViews(v);
        // When the host is going away, no view is set up.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded() || isDetached()) {
            return;
        }
        mWebView.setVisibility(View.GONE);
        mSurfaceView.setChannel(mChannel);
        // The channel is shown counting from 1, so channel 0 reads "1".
        mP3ChannelText.setText(getString(R.string.channel) + (mChannel + 1));
        mP3DoorPositionText.setText(String.format(getString(R.string.p3_door_position), String.valueOf(P3AhdConstant.doorIndex + 1)));
        mP3CaptureImageView.setOnTouchListener(this);
        mP3CaptureImageView.setOnEditListener(isEnable -> mSaveBtn.setEnabled(isEnable));
        mSaveBtn.setEnabled(false);

        // Both overlay checkboxes start from the stored preferences that calibrationLine and
        // detectionRectangle write.
        boolean crossLine = SharedPreferencesUtil.getInstance(getActivity()).getCrossLineStatus();
        checkbox_calibration_line.setChecked(crossLine);
        mP3IconView.setCrossLineStatus(crossLine);
        checkbox_detection_rectangle.setChecked(SharedPreferencesUtil.getInstance(getActivity()).getDetectionRectangleStatus());
        mP3CaptureImageView.setIsShowSqureStatus();

        String[] modes = {getString(R.string.p5_calibration_mode_item1), getString(R.string.p5_calibration_mode_item3)};
        mModeSpinner.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_textview, modes));
        // P3AhdActivity switches the channel to calibration mode when it opens.
        mModeSpinner.setSelection(1, false);
        mModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner position 0 selects normal mode (0); position 1 selects calibration mode
                // (2).
                int mode = position == 0 ? MODE_NORMAL : MODE_CALIBRATION;
                if (mode == MODE_NORMAL) {
                    setNormalModeStatus();
                } else {
                    setCalibrationModeStatus();
                }
                // Only a change by the user is sent; the spinner also reports its first selection.
                if (mode != mCurrentMode) {
                    mCurrentMode = mode;
                    mModeViewModel.setDebugMode(mChannel, mode);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Position 0 means the parameters are typed in; position 1 means areas are drawn on a
        // snapshot.
        String[] types = {getString(R.string.p2_calibration_mode_item1), getString(R.string.p2_calibration_mode_item2)};
        mCalibrationSpinner.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_textview, types));
        mCalibrationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any change of type updates the input button and the draw hint.
                updateCalibrationTypeViews();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The tab starts in the calibration layout to match the mode spinner's initial selection.
        setCalibrationModeStatus();
    }

    @Override
    public void doBusiness(Context mContext) {
        // Read once here; surfaceCreated and onPause update the flags afterwards.
        isOpenStreamTags = GlobalDataUtils.getInstance().getIsOpenStreamTag();
        // Stays up until p3ParamGetted dismisses it, whether the read returns an entity or null.
        showProgressDialog();
        mViewModel.getP3Param(mChannel);
        // The first count is read at once, then every two seconds.
        startGetPassengerCount();
    }

    private void initViewModel() {
        mViewModel = ViewModelProviders.of(getActivity()).get(P3AhdInputParamViewModel.class);
        // Fresh LiveData, so a recreated tab does not replay the previous tab's results.
        mViewModel.livedata_p3ParamGetted = new MutableLiveData<>();
        mViewModel.livedata_saveP3dataSuccess = new MutableLiveData<>();
        mViewModel.livedata_p3ParamGetted.observe(this, this::p3ParamGetted);
        mViewModel.livedata_saveP3dataSuccess.observe(this, errCode -> {
            dismissProgressDialog();
            // A null code counts as failure; only 0 is success. After a success the save button
            // stays disabled until the areas change, and the parameters are read again to show
            // what the recorder stored.
            isSave = errCode != null && errCode == 0;
            mSaveBtn.setEnabled(!isSave);
            ToastUtils.getInstance().showToast(getActivity(), getString(isSave ? R.string.setting_serverparam_prompt_success
                    : R.string.setting_serverparam_prompt_fail));
            if (isSave) {
                mViewModel.getP3Param(mChannel);
            }
        });
    }

    private void p3ParamGetted(P3AhdDataEntity entity) {
        dismissProgressDialog();
        // A null entity only closes the progress dialog; the spinner and the areas keep their
        // earlier values.
        if (entity == null || getActivity() == null) {
            return;
        }
        // Any stored type other than 1 selects typing; for example, type 0 or 3 selects position
        // 0.
        mCalibrationSpinner.setSelection(entity.getCalibrationType() == TYPE_DRAW_AREA ? TYPE_DRAW_AREA : TYPE_INPUT_PARAM);
        // The areas are kept in dp of the drawing view.
        mCountEntity = new RectangleEntity(
                new RectangleEntity.Point(dip2px(entity.getFlux()), dip2px(entity.getFluy())),
                new RectangleEntity.Point(dip2px(entity.getFrdx()), dip2px(entity.getFrdy())));
        mDetectEntity = new RectangleEntity(
                new RectangleEntity.Point(dip2px(entity.getDlux()), dip2px(entity.getDluy())),
                new RectangleEntity.Point(dip2px(entity.getDrdx()), dip2px(entity.getDrdy())));
        // Counting needs calibrated areas: until then the algorithm has nothing valid to count in.
        boolean calibrated = mCountEntity.getEndPoint().getX() != 0 || mCountEntity.getEndPoint().getY() != 0;
        // An end point of (0,0), which empty or non-numeric stored values produce, shows the
        // algorithm-invalid text.
        mTextAlgorithmInvalid.setVisibility(calibrated ? View.GONE : View.VISIBLE);
    }

    /**
     * A stored coordinate (dp, as text) in view pixels; empty or non-numeric text counts as 0.
     */
    private int dip2px(String value) {
        // isDigitsOnly rejects signs and decimal points, so "-5" and "1.5" both read as 0.
        if (TextUtils.isEmpty(value) || !TextUtils.isDigitsOnly(value)) {
            return 0;
        }
        // For example, 100 dp at density 2.0 gives 100*2+0.5 = 200.5, truncated to 200 px.
        return DensityUtil.dip2px(getActivity(), Integer.parseInt(value));
    }

    private String px2dip(int value) {
        // At density 1.5, 150 px gives 150/1.5+0.5 = 100.5, stored as "100", so a stored 100 dp
        // converts to pixels and back unchanged.
        return String.valueOf(DensityUtil.px2dip(getActivity(), value));
    }

    /**
     * Normal mode hides every calibration control and the cross line, leaving the video and the
     * counts.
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
        // setCalibrationModeStatus does not hide this layout again, so the counts stay visible
        // once they have been shown.
        mLayoutCount.setVisibility(View.VISIBLE);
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
        // The cross line follows the checkbox rather than the stored preference.
        mP3IconView.setCrossLineStatus(checkbox_calibration_line.isChecked());
        mP3IconView.postInvalidate();
        updateCalibrationTypeViews();
    }

    /**
     * Typing the parameters needs the input button; drawing needs a snapshot to draw on.
     */
    private void updateCalibrationTypeViews() {
        boolean input = mCalibrationSpinner.getSelectedItemPosition() == TYPE_INPUT_PARAM;
        // Mode position 0 is normal mode; the input button appears only when calibrating with
        // typed parameters.
        boolean calibrating = mModeSpinner.getSelectedItemPosition() != 0;
        mBtnInputParam.setVisibility(calibrating && input ? View.VISIBLE : View.GONE);
        // The drawing view is focusable only in draw type.
        mP3CaptureImageView.setFocusable(!input);
        // The draw hint appears only in draw type and only after a snapshot.
        if (!input && isCapture) {
            mP3CaptureImageView.setShowText(true, getString(R.string.p3_draw_detect_frame));
        } else {
            mP3CaptureImageView.setShowText(false, "");
        }
        mP3CaptureImageView.postInvalidate();
    }

    /**
     * Counts of the door, read from the recorder every two seconds:
     * {"RESPONSE":{"getonNum":n,"getoffNum":n,"doorStatus":0|1}}.
     */
    private void startGetPassengerCount() {
        dispose(mTimerDisposable);
        // interval runs on RxJava's computation scheduler by default, so the blocking read in map
        // stays off the main thread.
        mTimerDisposable = Observable.interval(0, UPDATE_DELAYED_TIME, TimeUnit.MILLISECONDS)
                .map(aLong -> {
                    try {
                        STResponseData responseData = GeneralImpl.getInstance().getP3AhdData(P3AhdConstant.doorIndex);
                        // A reply without text becomes empty text, which loadNumOnBoard ignores.
                        return responseData.getResponseStr() == null ? "" : responseData.getResponseStr();
                    } catch (Exception e) {
                        // Errors are handled inside each tick and turned into empty text, so one
                        // failed read does not end the polling.
                        ExceptionHandler.INSTANCE.handle(e);
                        return "";
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loadNumOnBoard, ExceptionHandler.INSTANCE::handle);
    }

    private void loadNumOnBoard(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            // The counts may arrive wrapped in RESPONSE or unwrapped.
            if (jsonObject.has("RESPONSE")) {
                jsonObject = jsonObject.getJSONObject("RESPONSE");
            }
            mOnBoradNum.setText(String.valueOf(jsonObject.optInt("getonNum", 0)));
            mOffBoradNum.setText(String.valueOf(jsonObject.optInt("getoffNum", 0)));
            // Only status 1 shows the door as open; any other value, or a missing field, shows it
            // as closed.
            isDoorOpened = jsonObject.optInt("doorStatus", 0) == 0x01;
            mDoorStatusText.setText(getString(isDoorOpened ? R.string.door_status_open : R.string.door_status_close));
        } catch (Exception e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    /**
     * 抓拍图片
     */
    public void capture(View v) {
        showProgressDialog();
        dispose(mCaptureDisposable);
        mCaptureDisposable = Observable.fromCallable(() -> {
            // The recorder's snapshot of the channel is saved under Constant.IMAGE_DIR, decoded,
            // and the file deleted; only the bitmap is kept.
            String filePath = CaptureUtils.getInstance().doCaptureOne(Constant.IMAGE_DIR + File.separator, mChannel);
            Bitmap bitmap = TextUtils.isEmpty(filePath) ? null : BitmapFactory.decodeFile(filePath);
            if (bitmap == null) {
                // A missing file or an image that cannot be decoded becomes an error, which
                // reaches the failure branch and its toast.
                throw new IllegalStateException(getString(R.string.p2_preview_capture_get_img_faile));
            }
            new File(filePath).delete();
            return bitmap;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    dismissProgressDialog();
                    // A new snapshot marks the areas as unsaved, so leaving now asks first through
                    // isNeedSure.
                    isCapture = true;
                    isSave = false;
                    mImgBitmap = bitmap;
                    ToastUtils.getInstance().showToast(getActivity(), getString(R.string.p2_preview_capture_success));
                    mP3CaptureImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    mP3CaptureImageView.setImageBitmap(bitmap);
                    mP3CaptureImageView.setSave(true);
                    // The current areas are drawn over the new snapshot, which is sized by the
                    // bitmap's own dimensions.
                    mP3CaptureImageView.setDrawData(mCountEntity, mDetectEntity, true, mImgBitmap.getWidth(), mImgBitmap.getHeight());
                    // Updates the draw hint now that a snapshot exists.
                    updateCalibrationTypeViews();
                }, e -> {
                    dismissProgressDialog();
                    ExceptionHandler.INSTANCE.handle(e);
                    ToastUtils.getInstance().showToast(getActivity(), getString(R.string.p2_preview_capture_fail));
                });
    }

    /**
     * 保存校准参数
     */
    public void save(View v) {
        if (getActivity() == null) {
            return;
        }
        // Saving requires a snapshot; without one, the capture prompt is shown instead.
        if (!isCapture) {
            ToastUtils.getInstance().showToast(getActivity(), getString(R.string.p2_preview_capture_promot));
            return;
        }
        // The button stays disabled until the save reply or an edit enables it again, so one press
        // sends one save.
        mSaveBtn.setEnabled(false);
        mP3CaptureImageView.setSave(true);
        // The entity last read by the view model is changed in place and sent; if none has been
        // read yet, an entity with all values "0" is the base.
        P3AhdDataEntity entity = mViewModel.mP3dataEntity != null ? mViewModel.mP3dataEntity
                : new P3AhdDataEntity("0", "0", "0", "0", "0", "0", "0", "0");
        // Pixel corners become dp text, the form p3ParamGetted reads back.
        entity.setCountArea(px2dip(mCountEntity.getStartPoint().getX()), px2dip(mCountEntity.getStartPoint().getY()),
                px2dip(mCountEntity.getEndPoint().getX()), px2dip(mCountEntity.getEndPoint().getY()));
        entity.setDetectionArea(px2dip(mDetectEntity.getStartPoint().getX()), px2dip(mDetectEntity.getStartPoint().getY()),
                px2dip(mDetectEntity.getEndPoint().getX()), px2dip(mDetectEntity.getEndPoint().getY()));
        // Saving drawn areas always records the draw type, so the next read selects drawing.
        entity.setCalibrationType(TYPE_DRAW_AREA);
        showProgressDialog();
        mViewModel.saveP3ImgData(entity, mChannel);
    }

    /**
     * 清除乘客人数
     */
    public void clear(View v) {
        showProgressDialog();
        dispose(mClearDisposable);
        // Counts are cleared for the door index, the same door the polling reads.
        mClearDisposable = Observable.fromCallable(() -> GeneralImpl.getInstance().clearP3AhdCountInfo(P3AhdConstant.doorIndex))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    dismissProgressDialog();
                    // On 0 the counts show zero at once; the next poll shows whatever the recorder
                    // reports.
                    if (result == 0) {
                        mOnBoradNum.setText("0");
                        mOffBoradNum.setText("0");
                    }
                }, e -> {
                    dismissProgressDialog();
                    ExceptionHandler.INSTANCE.handle(e);
                });
    }

    /**
     * 显示隐藏校准线
     */
    public void calibrationLine(View v) {
        boolean isShow = checkbox_calibration_line.isChecked();
        mP3IconView.setCrossLineStatus(isShow);
        mP3IconView.postInvalidate();
        // Stored so that initViews restores the same state next time.
        SharedPreferencesUtil.getInstance(getActivity()).setCrossLineStatus(isShow);
    }

    /**
     * 显示隐藏检测框
     */
    public void detectionRectangle(View v) {
        SharedPreferencesUtil.getInstance(getActivity()).setDetectionRectangleStatus(checkbox_detection_rectangle.isChecked());
        mP3CaptureImageView.setIsShowSqureStatus();
        mP3CaptureImageView.postInvalidate();
    }

    /**
     * 手动输入参数
     */
    public void inputParam(View v) {
        // The dialog saves the typed parameters itself and reports back through the event handled
        // by onP3InputParamSaved.
        new DialogFragmentP3AhdParam().show(getChildFragmentManager(), "dialog");
    }

    public void selectCalibrationSpinner(View v) {
        // The image buttons next to the spinners open their drop-downs.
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
        // Reads this channel's parameters again so that the spinner and areas show the typed
        // values.
        mViewModel.getP3Param(mChannel);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch is consumed; before a snapshot exists, each touch only shows the capture
        // prompt.
        if (!isCapture) {
            ToastUtils.getInstance().showToast(getContext(), getString(R.string.p2_preview_capture_promot));
            return true;
        }
        // Only a finger lift in draw type opens the editor; in typing mode, touches on a snapshot
        // do nothing.
        if (event.getAction() == MotionEvent.ACTION_UP && mCalibrationSpinner.getSelectedItemPosition() == TYPE_DRAW_AREA) {
            showEditImageDialog();
        }
        return true;
    }

    private void showEditImageDialog() {
        // The editor starts from the snapshot and the drawing view's current areas, line offset,
        // square flag and size.
        FragmentP3EditImageDialog dialog = FragmentP3EditImageDialog.newInstance(mImgBitmap,
                mP3CaptureImageView.getCountRectangle(), mP3CaptureImageView.getDetectRectangle(),
                mP3CaptureImageView.getLinePaddingTop(), mP3CaptureImageView.isHasSqure(),
                mP3CaptureImageView.getViewWidth(), mP3CaptureImageView.getViewHeight(),
                1, false, mP3CaptureImageView.isCenter());
        dialog.setOnEditListener(isEnable -> mSaveBtn.setEnabled(isEnable));
        // The editor returns areas in view pixels; they replace both area fields and mark the work
        // unsaved. Save is enabled only when drawing is complete; otherwise the draw hint returns.
        dialog.setOnDismissListener((countRectangle, detectRectangle, linePaddingTop, isDrawCompleted, viewWidth, viewHeight, dir) -> {
            mP3CaptureImageView.setCenter(false);
            mP3CaptureImageView.setSave(false);
            mP3CaptureImageView.setShowText(!isDrawCompleted, isDrawCompleted ? "" : getString(R.string.p3_draw_detect_frame));
            mP3CaptureImageView.setDrawData(countRectangle, detectRectangle, isDrawCompleted, viewWidth, viewHeight);
            mP3CaptureImageView.postInvalidate();
            mSaveBtn.setEnabled(isDrawCompleted);
            mCountEntity = countRectangle;
            mDetectEntity = detectRectangle;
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
            // An open stream is moved onto this surface; otherwise the sub stream is opened on it.
            if (isOpenStreamTags != null && isOpenStreamTags[channel]) {
                return mPreview.switchSurface(channel, mSurfaceView, STEnumType.STStreamType.SUB, 0, false);
            }
            return mPreview.openVideo(channel, STEnumType.STStreamType.SUB, mSurfaceView, 0, false);
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Any result marks the channel open, so the next surface event switches rather
                    // than opens.
                    if (isOpenStreamTags != null) {
                        isOpenStreamTags[channel] = true;
                    }
                }, ExceptionHandler.INSTANCE::handle);
    }

    /**
     * In calibration mode, leaving with a snapshot whose areas are not saved asks first.
     */
    public boolean isNeedSure() {
        // A host that is finishing, or a detached tab, never asks.
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return false;
        }
        // Normal mode (position 0) never asks, even if a snapshot is unsaved.
        if (mModeSpinner != null && mModeSpinner.getSelectedItemPosition() == 0) {
            return false;
        }
        return isCapture && !isSave;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The close runs on a new thread without a stored disposable, so it proceeds regardless of
        // what happens to the fragment.
        Observable.fromCallable(() -> mPreview.closeVideo(mChannel))
                .subscribeOn(Schedulers.newThread())
                .subscribe(result -> LogManager.d(TAG, "onPause closeVideo"), ExceptionHandler.INSTANCE::handle);
        // The flag is cleared so that the next surface event opens the video again, and the array
        // is stored back in GlobalDataUtils.
        if (isOpenStreamTags != null && mChannel < isOpenStreamTags.length) {
            isOpenStreamTags[mChannel] = false;
            GlobalDataUtils.getInstance().setIsOpenStreamTag(isOpenStreamTags);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the progress dialog, stops the EventBus events, and disposes every pending stream
        // so that no callback reaches the destroyed fragment.
        dismissProgressDialog();
        unRegisterEventBus();
        dispose(mTimerDisposable);
        dispose(mOpenVideoDisposable);
        dispose(mCaptureDisposable);
        dispose(mClearDisposable);
    }

    private void showProgressDialog() {
        // A dialog that is already showing is not shown again, so overlapping requests share one
        // dialog.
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
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
