/*
 * Runs the live preview and line calibration screen for a device reached by IP. It plays a video
 * channel, fetches still snapshots over HTTP, lets the user draw or enter a counting line and
 * rectangle on a snapshot, and saves those settings back to the device. Device parameters come in
 * through an activity-scoped ViewModel, and its LiveData observers fill in the direction,
 * calibration mode and geometry. Capture and save are RxJava chains that call the device's web
 * port on io threads and end in two shared main-thread consumers. The sx/sy/slineY fields hold the
 * last geometry in dp, and doSaveP2Data sends them. A Timer polls the get-on and get-off counts
 * every five seconds, and an embedded WebView loads the device's login page or shows a generated
 * error page.
 */
package com.prirotor.mdvr.direct.p2common;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.Toast;

import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.view.IconView;
import com.seldetor.video.view.VideoSurfaceView;
import com.socks.library.KLog;
import com.symetia.common.STEnumType;
import com.symetia.ibase.IPreview;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.constants.PreferenceConstant;
import com.prirotor.mdvr.direct.fragment.BaseFragment;
import com.prirotor.mdvr.direct.listener.OnEditListener;
import com.prirotor.mdvr.direct.util.DateUtils;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.prirotor.mdvr.direct.util.XDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every button, checkbox and layout wired in initViews, and onClick
 * dispatches on the view id.
 */
public class FragmentP2Preview extends BaseFragment implements View.OnClickListener {

    private static final int ITEM_CAPTURE = 1;

    private static final int ITEM_SAVE = 2;

    private static final int ITEM_GET_IMG = 3;

    private static final int UPDATE_DOORDATA = 4;

    /**
     * Period in milliseconds of the count-polling Timer started in startGetPassengerCount; the
     * first poll runs at once, with no delay.
     */
    private static final int UPDATE_DELAYED_TIME = 5000;

    private VideoSurfaceView mVideoView;

    private LinearLayout mP2PreviewLeftVoiceLinearLayout;

    private TextView mP2PreviewLeftVoiceTextView;

    private ImageView mP2PreviewLeftVoiceImageView;

    /**
     * Static, so the mute state is shared by all instances and outlives a recreated fragment;
     * initViews reads it to choose the voice icon and text.
     */
    private static boolean isMute;

    /**
     * Last snapshot kept by mBitmapConsumer; null until the first image arrives. It gates the save
     * action, the edit dialog and isNeedSure.
     */
    private Bitmap mImgBitmap;

    P2MainActivity mMainActivity;

    private IPreview mP2PreviewBiz;

    private P2EditImageView mP2CaptureImageView;

    private Button mCaptureBtn;

    private Button mDownLoadBtn;

    private Button mClearOnBoradBtn;

    private TextView mOnBoradNum;

    private TextView mOffBoradNum;

    private Timer mLoadImgTimer;

    private TimerTask mTimerTask;

    private String mP2Ip;

    private View progressView;

    private int mP2Port;

    private XDialog mXDialog;

    private TextView mDoorStatusText;

    private ImageView mImageArrowDirection;

    /**
     * Arrow direction: 1 shows the first yellow arrow with the outside label on the upper text, 0
     * swaps the labels and uses the second arrow image. It is sent as the arrow direction on save
     * and download.
     */
    private int mDir = 1;

    private TextView mDirectionUp;

    private TextView mDirectionDown;

    Button mSaveBtn;

    /**
     * Set by a capture click; cleared by a touch on the image view, by showCapturedBitmap in the
     * first mode, or never otherwise. While set, mBitmapConsumer shows the capture-success toast
     * and isNeedSure returns true.
     */
    private boolean isCapture = false;

    /**
     * True from a save click until mBitmapConsumer or mThrowableConsumer handles the result; it
     * makes the consumer treat the fetched image as a save confirmation.
     */
    private boolean isSave = false;

    //是否仅需提示
    private boolean isOnlyLine = false;

    /**
     * Lets only the first image request ask for which=0; getImageToShowObservable clears it, so
     * every later request asks for which=1.
     */
    private boolean isStartLogin = true;

    /**
     * Updated from doorStatus on every count poll; a capture click is refused while this is false.
     */
    private boolean isDoorOpened = false;

    /**
     * The polling task sends a count request only while this is true.
     */
    private boolean isLoadFinish = true;

    /**
     * Replaced with a new Timer each time polling starts, because a cancelled java.util.Timer
     * cannot schedule again.
     */
    private Timer timer = new Timer();

    Spinner mSpinner;

    Button mBtnInputParam;

    ImageButton mBtnSpinner;

    private IconView mP2IconView;

    CheckBox checkbox_calibration_line;

    CheckBox checkbox_detection_rectangle;

    /**
     * Kept so that the parameter observer can skip updates while this input dialog is added.
     */
    DialogFragmentP2Param dialogFragmentP2Param;

    @Override
    public void onAttach(Activity activity) {
        // Set only for a P2MainActivity host; otherwise mMainActivity stays null, yet the XDialog,
        // toasts, preferences and density conversions all use it.
        if (activity instanceof P2MainActivity) {
            mMainActivity = (P2MainActivity) activity;
        }
        super.onAttach(activity);

    }

    private static final String TAG = FragmentP2Preview.class.getSimpleName();

    /**
     * Handles to the running capture and save chains, so that a new request or onStop can dispose
     * the old one.
     */
    Disposable captureDisposable, savedDisposable;

    /**
     * Rectangle corners and line position as last stored, in dp (callers convert pixels with
     * px2dip); doSaveP2Data writes them into p2.
     */
    private float sx1, sx2, sy1, sy2, slineY;

    private WebView mWebView;

    /**
     * Login credentials from the arguments, used only to build the WebView login URL.
     */
    private String username, pwd;

    private int getonNum = 0;

    private int getoffNum = 0;

    private int doorStatus = 0;

    P2InputParamViewModel mViewModel;

    public static FragmentP2Preview newInstance(String ip, int port, String user, String pwd) {
        FragmentP2Preview fragmentP2Preview = new FragmentP2Preview();
        // With a null or empty IP no arguments are set, so initViews leaves the IP, credentials
        // and port at null or zero.
        if (ip == null || "".equals(ip)) {
            return fragmentP2Preview;
        }
        Bundle bundle = new Bundle();
        bundle.putString(P2Global.P2_IP, ip);
        bundle.putInt(P2Global.P2_PORT, port);
        bundle.putString(P2Global.P2_USER, user);
        bundle.putString(P2Global.P2_PWD, pwd);
        fragmentP2Preview.setArguments(bundle);
        return fragmentP2Preview;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so mMainActivity is already set here when the host is a
        // P2MainActivity.
        mXDialog = new XDialog(mMainActivity);
        // Registered for the whole created lifetime so that surfaceCreated and onP2InputParamSaved
        // receive events; onDestroy unregisters.
        registerEventBus();
    }

    @Override
    public void initViews(View... view) {
        super.initViews(view);
        // Bails out when the fragment is no longer usable, which leaves every view field
        // unassigned.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded() || isDetached()) {
            return;
        }
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            mP2Ip = bundle.getString(P2Global.P2_IP);
            mP2Port = bundle.getInt(P2Global.P2_PORT);
            username = bundle.getString(P2Global.P2_USER);
            pwd = bundle.getString(P2Global.P2_PWD);
        }
        mP2PreviewLeftVoiceLinearLayout = (LinearLayout) view[0].findViewById(R.id.p2_preview_left_voice_on_linearlayout);
        // The tag holds the current mute flag as a Boolean, and onClick reads it to decide which
        // way to toggle.
        mP2PreviewLeftVoiceLinearLayout.setTag(isMute);
        mP2PreviewLeftVoiceLinearLayout.setOnClickListener(this);
        mP2PreviewLeftVoiceImageView = (ImageView) view[0].findViewById(R.id.p2_voice_on_imageview);
        mP2PreviewLeftVoiceTextView = (TextView) view[0].findViewById(R.id.p2_left_voice_textview);
        mVideoView = (VideoSurfaceView) view[0].findViewById(R.id.preview_videview);
        mP2IconView = (IconView) view[0].findViewById(R.id.p2_icon_view);
        mOnBoradNum = (TextView) view[0].findViewById(R.id.getonnum);
        mOffBoradNum = (TextView) view[0].findViewById(R.id.getoffnum);
        mDoorStatusText = (TextView) view[0].findViewById(R.id.door_status);
        mImageArrowDirection = (ImageView) view[0].findViewById(R.id.dir);
        mDirectionUp = (TextView) view[0].findViewById(R.id.dirup);
        mDirectionDown = (TextView) view[0].findViewById(R.id.dirdown);
        // mDir starts at 1, so the first arrow image shows until parameters load or the user taps
        // the arrow.
        mImageArrowDirection.setImageResource(mDir == 1 ? R.drawable.p2arrow_yellow : R.drawable.p2arrow_yellow2);

        //箭头方向
        mImageArrowDirection.setOnClickListener(v -> {
            // Toggles between 1 and 0, then swaps which text view carries the outside and inside
            // labels to match.
            mDir = mDir == 1 ? 0 : 1;
            if (mDir == 1) {
                mImageArrowDirection.setImageResource(R.drawable.p2arrow_yellow);
                mDirectionUp.setText(R.string.outside_the_car);
                mDirectionDown.setText(R.string.inside_the_car);
            } else {
                mDirectionDown.setText(R.string.outside_the_car);
                mDirectionUp.setText(R.string.inside_the_car);
                mImageArrowDirection.setImageResource(R.drawable.p2arrow_yellow2);
            }

            // In the first calibration mode saving needs no drawn shape; in the second, saving is
            // allowed only once a rectangle exists.
            if (mSpinner.getSelectedItemPosition() == 0) {
                mSaveBtn.setEnabled(true);
            } else {
                mSaveBtn.setEnabled(mP2CaptureImageView.isHasSqure);
            }
        });

        if (!isMute) {
            mP2PreviewLeftVoiceImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_left_icon_voice_on_selector));
            mP2PreviewLeftVoiceTextView.setText(getResources().getString(R.string.preview_left_voice_on));
        } else {
            mP2PreviewLeftVoiceImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_left_icon_voice_off_selector));
            mP2PreviewLeftVoiceTextView.setText(R.string.preview_left_voice_off);
        }
        mP2CaptureImageView = (P2EditImageView) view[0].findViewById(R.id.p2_capture_imageview);

        // 默认不显示
        mP2CaptureImageView.setShowText(false);
        mP2CaptureImageView.isShowLine = false;
        mP2CaptureImageView.isHasSqure = false;
        mP2CaptureImageView.setOnTouchListener((v, event) -> {
            // Any touch clears the hint text and its stored preference flag and resets isCapture,
            // whatever the mode.
            isCapture = false;
            mP2CaptureImageView.setShowText(false);
            SharedPreferencesUtil.getInstance(mMainActivity).setDrawText(false);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Only a finger lift in the second calibration mode, with a snapshot held, opens
                // the edit dialog with the current corners, line, view size, direction and centre
                // flag.
                if (mSpinner.getSelectedItemPosition() == 1) {
                    if (mImgBitmap != null) {
                        FragmentP2EditImageDialog f = FragmentP2EditImageDialog.newInstance(mImgBitmap, mP2CaptureImageView.getXpaddingLeft(), mP2CaptureImageView.getYpaddingTop(), mP2CaptureImageView.getXpaddingRight(),
                                mP2CaptureImageView.getYpaddingBottom(), mP2CaptureImageView.getLinePaddingTop(), mP2CaptureImageView.isHasSqure(), mP2CaptureImageView.getViewWidth(), mP2CaptureImageView.getViewHeight(), mDir, false,
                                mP2CaptureImageView.isCenter());
                        f.setOnEditListener(new OnEditListener() {
                            @Override
                            public void onEditComplete(boolean isCompleted) {
                                mSaveBtn.setEnabled(true);
                                SharedPreferencesUtil.getInstance(mMainActivity).setCenter(false);
                            }
                        });
                        // The callback's last parameter shadows the field mDir; inside a lambda
                        // this is the fragment, so this.mDir = mDir copies the dialog's direction
                        // into the field.
                        f.setOnDismissListener((x1, y1, x2, y2, liny, isShowSqure, mViewWidth, mViewHeight, mDir) -> {
                            Log.e("onDismiss", "x1=" + x1 + ",y1=" + y1 + ",x2=" + x2 + ",y2=" + y2 + ",liny=" + liny + " ,isShowSqure=" + isShowSqure);


                            mP2CaptureImageView.setCenter(false);
                            mP2CaptureImageView.setSave(false);
                            // The returned values are in pixels and are drawn as they are; they
                            // are stored in dp by setSData below.
                            mP2CaptureImageView.setDrawData(x1, y1, x2, y2, liny, isShowSqure, mViewWidth, mViewHeight);
                            mP2CaptureImageView.postInvalidate();
                            // Save is enabled only when the dialog returns a rectangle; without
                            // one, the hint text is shown again.
                            mSaveBtn.setEnabled(isShowSqure);

                            if (!isShowSqure) {
                                mP2CaptureImageView.setShowText(true);
                                mP2CaptureImageView.postInvalidate();
                            }

                            Log.d(TAG, "isHasSqure is " + isShowSqure);

                            // Converts each pixel value to dp before storing; for example, 300 px
                            // on a screen of density 2.0 becomes about 150.
                            setSData(DensityUtil.px2dip(mMainActivity, x1), DensityUtil.px2dip(mMainActivity, y1), DensityUtil.px2dip(mMainActivity, x2), DensityUtil.px2dip(mMainActivity, y2), DensityUtil.px2dip(mMainActivity, liny));
                            this.mDir = mDir;
                            if (mDir == 1) {
                                mDirectionDown.setText(R.string.inside_the_car);
                                mDirectionUp.setText(R.string.outside_the_car);
                                mImageArrowDirection.setImageResource(R.drawable.p2arrow_yellow);
                            } else {
                                mDirectionDown.setText(R.string.outside_the_car);
                                mDirectionUp.setText(R.string.inside_the_car);
                                mImageArrowDirection.setImageResource(R.drawable.p2arrow_yellow2);
                            }
                        });
                        // f has just been created, so these checks pass; they keep a dialog that
                        // is already showing from being shown twice.
                        if (f != null && !f.isAdded() && !f.isResumed()) {
                            f.show(getChildFragmentManager(), TAG);
                        }
                    }
                }
            }

            // Consumes every touch, so the image view takes no other touch handling.
            return true;
        });
        mCaptureBtn = (Button) view[0].findViewById(R.id.p2_preview_capture_btn);
        mCaptureBtn.setOnClickListener(this);
        mSaveBtn = (Button) view[0].findViewById(R.id.p2_preview_save_btn);
        mSaveBtn.setOnClickListener(this);
        // Save stays disabled until a capture, an edit or an arrow tap enables it.
        mSaveBtn.setEnabled(false);
        mClearOnBoradBtn = (Button) view[0].findViewById(R.id.p2_preview_clear_btn);
        mClearOnBoradBtn.setOnClickListener(this);

        // Fetches the first snapshot right away; being the first request, it asks for which=0.
        getImageToShowObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBitmapConsumer, mThrowableConsumer);
        showProgressDialog();

        checkbox_calibration_line = view[0].findViewById(R.id.checkbox_calibration_line);
        checkbox_detection_rectangle = view[0].findViewById(R.id.checkbox_detection_rectangle);
        checkbox_calibration_line.setOnClickListener(this);
        checkbox_detection_rectangle.setOnClickListener(this);

        mDownLoadBtn = (Button) view[0].findViewById(R.id.p2_preview_download_btn);
        mDownLoadBtn.setOnClickListener(this);
        // Download stays disabled until a snapshot has been received.
        mDownLoadBtn.setEnabled(false);

        // Restores the cross-line checkbox and overlay from the stored preference.
        checkbox_calibration_line.setChecked(SharedPreferencesUtil.getInstance(getActivity()).getCrossLineStatus());
        mP2IconView.setCrossLineStatus(SharedPreferencesUtil.getInstance(getActivity()).getCrossLineStatus());
        mP2CaptureImageView.setIsShowSqureStatus();

        progressView = view[0].findViewById(R.id.p2_progress);
        progressView.setVisibility(View.VISIBLE);
        mWebView = view[0].findViewById(R.id.webview);
        // Must come after the arguments are read, since the login URL uses mP2Ip and the
        // credentials.
        initWebView();

        //校准模式
        String calibrationTypes[] = {getString(R.string.p2_calibration_mode_item1), getString(R.string.p2_calibration_mode_item2)};
        // Position 0 is the parameter-input mode and position 1 the drawing mode; the rest of the
        // fragment tests these two positions.
        mSpinner.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.spinner_textview, calibrationTypes));
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Parameter-input mode: shows the input button, hides the drawn rectangle and
                // line, and shows the icon view's centre text.
                if (position == 0) {
                    mBtnInputParam.setVisibility(View.VISIBLE);
                    mP2CaptureImageView.setFocusable(false);
                    mP2CaptureImageView.isHasSqure = false;
                    mP2CaptureImageView.isShowLine = false;
                    mP2CaptureImageView.setShowText(false);
                    mP2CaptureImageView.postInvalidate();

                    mP2IconView.setShowCenterText(true);
                    mP2IconView.postInvalidate();
                } else {
                    // Drawing mode: hides the input button, shows the rectangle and line, and
                    // restores the hint from the stored flag.
                    mBtnInputParam.setVisibility(View.GONE);

                    mP2CaptureImageView.setFocusable(true);
                    mP2CaptureImageView.setShowText(SharedPreferencesUtil.getInstance(mMainActivity).isDrawText());
                    KLog.e("ai", "FragmentP2Preview.onItemSelected() " + SharedPreferencesUtil.getInstance(mMainActivity).isDrawText());
                    mP2CaptureImageView.isHasSqure = true;
                    mP2CaptureImageView.isShowLine = true;
                    mP2CaptureImageView.postInvalidate();

                    mP2IconView.setShowCenterText(false);
                    mP2IconView.postInvalidate();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mBtnInputParam.setOnClickListener(this);
        mBtnSpinner.setOnClickListener(this);
    }



    @Override
    public void doBusiness(Context context) {
        super.doBusiness(context);
        // ViewModel wiring happens here, after initViews, because every observer writes to views.
        initViewModel();
    }

    private void initViewModel() {
        KLog.e("ai", "FragmentP2Preview.initViewModel() ");
        // Scoped to the activity, so the same instance is shared with any other part of that
        // activity that asks for it.
        mViewModel = ViewModelProviders.of(getActivity()).get(P2InputParamViewModel.class);
        // Fresh LiveData objects mean no value or observer from an earlier fragment instance is
        // redelivered here.
        mViewModel.livedata_p2ParamGetted = new MutableLiveData<>();
        mViewModel.livedata_saveP2dataFailed = new MutableLiveData<>();
        mViewModel.livedata_saveP2dataSuccess = new MutableLiveData<>();
        mViewModel.livedata_loadNumOnBoard = new MutableLiveData<>();
        mViewModel.livedata_clearNumOnBoard = new MutableLiveData<>();
        mViewModel.livedata_download = new MutableLiveData<>();

        mViewModel.livedata_saveP2dataSuccess.observe(this, s -> {
            KLog.e("ai", "FragmentP2Preview.livedata_saveP2dataSuccess() ");
            mP2CaptureImageView.invalidate();
        });

        mViewModel.livedata_saveP2dataFailed.observe(this, s -> {
            KLog.e("ai", "FragmentP2Preview.initViewModel()  livedata_saveP2dataFailed");
            dismissProgressDialog();
            ToastUtils.getInstance().showToast(mMainActivity, getString(R.string.setting_serverparam_prompt_fail));
        });

        mViewModel.livedata_p2ParamGetted.observe(this, p2 -> {
            dismissProgressDialog();
            // Ignores updates while the parameter input dialog is open, so that the screen is not
            // reset under it.
            if (dialogFragmentP2Param != null && dialogFragmentP2Param.isAdded()) {
                return;
            }
            this.p2 = p2;
            int dir = this.p2.getArrowDirection();
            //标定模式不是0或1时按0处理
            int type = this.p2.getCalibrationType();
            // A calibration type outside 0 and 1 falls back to 0; for example, 2 selects the
            // parameter-input mode.
            if (type != 0 && type != 1) {
                type = 0;
            }
            mSpinner.setSelection(type);
            mDir = dir;
            if (dir == 0) {
                mDirectionDown.setText(R.string.outside_the_car);
                mDirectionUp.setText(R.string.inside_the_car);
                mImageArrowDirection.setImageResource(R.drawable.p2arrow_yellow2);

            } else {
                mImageArrowDirection.setImageResource(R.drawable.p2arrow_yellow);
                mDirectionUp.setText(R.string.outside_the_car);
                mDirectionDown.setText(R.string.inside_the_car);
            }
            // The device stores the line in dp; it is converted to pixels for drawing.
            int temp_lineY = DensityUtil.dip2px(mMainActivity, p2.getLineY());
            // Geometry is applied and counts are loaded only when all four corner strings are
            // non-empty; otherwise the screen keeps its current drawing.
            if (!TextUtils.isEmpty(this.p2.getLeftUpX()) && !TextUtils.isEmpty(this.p2.getLeftUpY())
                    && !TextUtils.isEmpty(this.p2.getRightDownX()) && !TextUtils.isEmpty(this.p2.getRightDownY())) {

                // Any corner reported as "unknown" means line-only: a zero rectangle and the line,
                // on a 320x240 dp view.
                if ("unknown".equals(this.p2.getLeftUpX()) || "unknown".equals(this.p2.getLeftUpY())
                        || "unknown".equals(this.p2.getRightDownX()) || "unknown".equals(this.p2.getRightDownY())) {
                    isOnlyLine = true;
                    mP2CaptureImageView.setDrawData(0, 0, 0, 0, temp_lineY, false, DensityUtil.dip2px(mMainActivity, 320), DensityUtil.dip2px(mMainActivity, 240));
                    setSData(0, 0, 0, 0, this.p2.getLineY());
                    if (mSpinner.getSelectedItemPosition() == 0) {
                        mP2CaptureImageView.setShowText(false);
                    } else {
                        mP2CaptureImageView.setShowText(SharedPreferencesUtil.getInstance(mMainActivity).isDrawText());
                        KLog.e("ai", "FragmentP2Preview.initViewModel() " + SharedPreferencesUtil.getInstance(mMainActivity).isDrawText());
                    }
                    mP2CaptureImageView.postInvalidate();
                } else {
                    int lx = Integer.parseInt(this.p2.getLeftUpX());
                    int ly = Integer.parseInt(this.p2.getLeftUpY());
                    int rx = Integer.parseInt(this.p2.getRightDownX());
                    int ry = Integer.parseInt(this.p2.getRightDownY());
                    // Corners go from dp to pixels; the rectangle is shown only in the drawing
                    // mode.
                    mP2CaptureImageView.setDrawData(DensityUtil.dip2px(mMainActivity, lx), DensityUtil.dip2px(mMainActivity, ly),
                            DensityUtil.dip2px(mMainActivity, rx), DensityUtil.dip2px(mMainActivity, ry),
                            temp_lineY, mSpinner.getSelectedItemPosition() == 1,
                            DensityUtil.dip2px(mMainActivity, 320), DensityUtil.dip2px(mMainActivity, 240));
                    mP2CaptureImageView.postInvalidate();
                    //保存初始数据
                    setSData(lx, ly, rx, ry, p2.getLineY());

                    mP2CaptureImageView.setSave(true);
                    // All four corners at 1 or below, such as 0,0,1,1, count as line only and
                    // start no polling from this branch.
                    if (lx <= 1 && ly <= 1 && rx <= 1 && ry <= 1) {
                        //四个坐标点都不大于1，只有划线
                        isOnlyLine = true;
                    } else {
                        startGetPassengerCount();
                    }
                    //第一种标定模式也开始获取人数
                    if (mSpinner.getSelectedItemPosition() == 0) {
                        startGetPassengerCount();
                    }
                }
                // Loads the counts once at once, without waiting for the first timer tick.
                mViewModel.loadNumOnBoard(mP2Ip);
            }
        });

        mViewModel.livedata_p2ParamGetted_failed.observe(this, s -> {
            dismissProgressDialog();
            ToastUtils.getInstance().showToast(mMainActivity, getString(R.string.p2_getparameter_failed));
        });

        mViewModel.livedata_loadNumOnBoard.observe(this, s -> {
            // Marks the last poll as answered before the body is parsed, even when it is empty.
            isLoadFinish = true;

            if (!TextUtils.isEmpty(s)) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Missing keys default to zero; for example, {"getonNum":3,"doorStatus":1}
                    // shows 3 on, 0 off, door open.
                    String onNum = jsonObject.has("getonNum") ? String.valueOf(jsonObject.getInt("getonNum")) : "0";
                    String offNum = jsonObject.has("getoffNum") ? String.valueOf(jsonObject.getInt("getoffNum")) : "0";
                    int doorStatus = jsonObject.has("doorStatus") ? jsonObject.getInt("doorStatus") : 0;
                    mOnBoradNum.setText(onNum);
                    mOffBoradNum.setText(offNum);
                    // Only the value 1 counts as open; every other status shows closed and blocks
                    // capture.
                    mDoorStatusText.setText(doorStatus != 0x01 ? getString(R.string.door_status_close) : getString(R.string.door_status_open));
                    isDoorOpened = doorStatus == 0x01;
                } catch (JSONException e) {
                    ExceptionHandler.INSTANCE.handle(e);
                }
            }
        });

        mViewModel.livedata_clearNumOnBoard.observe(this, s -> {
            dismissProgressDialog();
            if (!TextUtils.isEmpty(s)) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The displayed counts are zeroed only when the device answers with result 0.
                    if (jsonObject.has("result") && jsonObject.getInt("result") == 0) {
                        mOnBoradNum.setText("0");
                        mOffBoradNum.setText("0");
                    }
                } catch (JSONException e) {
                    ExceptionHandler.INSTANCE.handle(e);
                }
            }
        });

        mViewModel.livedata_download.observe(this, s -> {
            dismissProgressDialog();
            if (s != null) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A body without "result" throws JSONException, which is handled with no
                    // toast; the progress dialog is already dismissed.
                    int result = jsonObject.getInt("result");
                    if (result == 0) {
                        ToastUtils.getInstance().showToast(mMainActivity, getString(R.string.p2_preview_download_success));
                    } else {
                        // Any non-zero result is shown through the string that ErrorCode.parseCode
                        // maps it to.
                        ToastUtils.getInstance().showToast(mMainActivity, getString(ErrorCode.parseCode(result)));
                    }
                } catch (JSONException e) {
                    ExceptionHandler.INSTANCE.handle(e);
                }

            }
        });
        // The dialog stays up until the parameter success or failure observer dismisses it.
        showProgressDialog();
        mViewModel.getP2Param(mP2Ip);
    }

    public String showErrorPage(String error_code, String url) {
        // Masks the password in the shown link: each "&" segment containing "userpwd=" is
        // rewritten as "userpwd=" plus stars.
        String[] array = url.split("&");
        for (int i = 0; i < array.length; i++) {
            if (array[i] != null && array[i].contains("userpwd=")) {
                StringBuilder builder = new StringBuilder();
                builder.append("userpwd=");
                // For a segment "userpwd=" followed by a value, one star is added per value
                // character; "userpwd=abcd" (12 chars) becomes "userpwd=****", and a segment of 8
                // chars or fewer gets "**".
                if (array[i].length() > 8) {
                    for (int j = 0; j < array[i].length() - 8; j++)
                        builder.append("*");
                } else {
                    builder.append("**");
                }
                url = url.replace(array[i], builder);
            }
        }
        MyApp app = MyApp.getInstance();
        Context context = app.getApplicationContext();
        // Without an application context the page is an empty string.
        if (context == null) {
            return "";
        }
        // The font size is the dimension resource resolved to pixels.
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.webview_text_size);
        float dip = getDip(R.dimen.webview_text_size);
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dip, context.getResources().getDisplayMetrics());
        StringBuilder builder = new StringBuilder();
        // Builds a centred white table holding the masked URL as a link and the error-code line
        // below it.
        builder.append("<html><body ><table align=\"center\" style=\"color:white;font-size:").append(textSize)
                .append("px;\">")//文本大小设置
                .append("<tr><td><a href=\"")
                .append(url)
                .append("\" style=\"color:white;\">")//限制点击链接变蓝
                .append(url)
                .append("</a></td></tr><tr><td>")
                .append(context.getResources().getString(R.string.error_code))
                .append(error_code)
                .append("</td></tr>" + "</table></body></html>");
        return builder.toString();
    }

    public float getDip(int id) {
        float value;
        TypedValue typedValue = new TypedValue();
        MyApp app = MyApp.getInstance();
        Context context = app.getApplicationContext();
        context.getResources().getValue(id, typedValue, true);
        // For a dimension resource this returns its number in the unit it was declared in (14sp
        // gives 14); any other type gives -1.
        if (typedValue.type == TypedValue.TYPE_DIMENSION) {
            value = TypedValue.complexToFloat(typedValue.data);
        } else {
            value = -1;
        }
        return value;
    }

    /**
     * Only stores; it does not redraw. Callers pass dp values.
     */
    private void setSData(float x1, float y1, float x2, float y2, float lineY) {
        this.sx1 = x1;
        this.sx2 = x2;
        this.sy1 = y1;
        this.sy2 = y2;
        this.slineY = lineY;
        Log.e("~~~~~~~~~~~~~~", "x1=" + x1 + " y1=" + y1 + " x2=" + x2 + " y2=" + y2 + " lineY=" + lineY);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.p2_preview_left_voice_on_linearlayout:
                // A false tag means the voice is currently on, so this click mutes it; true
                // unmutes.
                if (!(Boolean) mP2PreviewLeftVoiceLinearLayout.getTag()) {
                    isMute = true;
                    mP2PreviewLeftVoiceImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_left_icon_voice_off_selector));
                    mP2PreviewLeftVoiceTextView.setText(getResources().getString(R.string.preview_left_voice_off));
                    mP2PreviewLeftVoiceLinearLayout.setTag(isMute);
                } else {
                    isMute = false;
                    mP2PreviewLeftVoiceImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_left_icon_voice_on_selector));
                    mP2PreviewLeftVoiceTextView.setText(getResources().getString(R.string.preview_left_voice_on));
                    mP2PreviewLeftVoiceLinearLayout.setTag(isMute);
                }
                // Relies on onResume having already set mP2PreviewBiz.
                mP2PreviewBiz.setMute(isMute);
                break;
            case R.id.p2_preview_capture_btn:
                // Capture is refused unless the last count poll reported the door as open.
                if (!isDoorOpened) {
                    ToastUtils.getInstance().showToast(getContext(),getString(R.string.p2_capture_when_door_closed));
                    return;
                }
                mP2CaptureImageView.setSave(true);
                mSaveBtn.setEnabled(false);
                // 抓拍后就可以保存或者绘制
                isOnlyLine = true;
                // Enables download now only if an earlier snapshot is already held;
                // mBitmapConsumer enables it for the new one.
                if (mImgBitmap != null) {
                    mDownLoadBtn.setEnabled(true);
                }
                isCapture = true;
                SharedPreferencesUtil.getInstance(mMainActivity).setSave(true);
                actionCapture();
                break;
            case R.id.p2_preview_save_btn:
                SharedPreferencesUtil.getInstance(mMainActivity).setDrawText(false);
                mP2CaptureImageView.setShowText(false);
                mSaveBtn.setEnabled(false);
                isSave = true;
                if (mImgBitmap != null) {
                    mDownLoadBtn.setEnabled(true);
                }
                mP2CaptureImageView.setSave(true);
                // Without a snapshot nothing is sent, though the flags above have already changed
                // and isSave stays true.
                if (mImgBitmap == null) {
                    ToastUtils.getInstance().showToast(mMainActivity, getString(R.string.p2_preview_capture_promot));
                    return;
                }
                actionSave();
                break;
            case R.id.p2_preview_clear_btn:
                mP2CaptureImageView.setShowText(false);
                showProgressDialog();
                // The progress dialog is dismissed by the livedata_clearNumOnBoard observer.
                mViewModel.clearNumOnBorad(mP2Ip);
                break;
            case R.id.p2_preview_download_btn:
                mP2CaptureImageView.setShowText(false);
                doDownload();

                break;
            case R.id.checkbox_calibration_line:
                mP2CaptureImageView.setShowText(false);
                // By the time onClick runs, the CheckBox has already toggled; the double negation
                // leaves its new state in place and passes it to the overlay and preferences.
                boolean isChecked = !checkbox_calibration_line.isChecked();
                checkbox_calibration_line.setChecked(!isChecked);
                mP2IconView.setCrossLineStatus(!isChecked);
                SharedPreferencesUtil.getInstance(getActivity()).setCrossLineStatus(!isChecked);
                break;
            case R.id.checkbox_detection_rectangle:
                // Stores the box's new state, lets the image view re-read it, and sends the
                // parameters with the new rectangle flag.
                boolean isChecked_r = !checkbox_detection_rectangle.isChecked();
                SharedPreferencesUtil.getInstance(getActivity()).setDetectionRectangleStatus(!isChecked_r);
                mP2CaptureImageView.setIsShowSqureStatus();
                doSaveP2Data();
                break;
            case R.id.btn_input_param:
                // Creates a new dialog on each click and passes it only the IP.
                dialogFragmentP2Param = new DialogFragmentP2Param();
                Bundle bundle = new Bundle();
                bundle.putString(P2Global.P2_IP, mP2Ip);
                dialogFragmentP2Param.setArguments(bundle);
                dialogFragmentP2Param.show(getChildFragmentManager(), "dialog");
                break;
            case R.id.btn_spinner:
                // The image button opens the spinner's drop-down.
                mSpinner.performClick();
                break;
        }
    }

    /**
     * Device parameters from the latest livedata_p2ParamGetted value; null until then, and save
     * and download do nothing while it is null.
     */
    P2dataEntity.PARAMETERBean.MDVRBean.PISBean.PCP2TBean.P2Bean p2;

    private void actionCapture() {
        showProgressDialog();
        KLog.e("ai", "FragmentP2Preview.actionCapture() show dialog");
        // Disposes any capture still running so that only one result reaches the consumers.
        if (captureDisposable != null && !captureDisposable.isDisposed()) {
            captureDisposable.dispose();
        }
        captureDisposable = captureWithObservable()
                .flatMap(integer -> {
                    // A non-zero device result becomes an error whose message mThrowableConsumer
                    // shows as a toast.
                    if (integer != 0) {
                        KLog.e("ai", "FragmentP2Preview.actionCapture() result != 0 " + String.valueOf(integer));
                        return Observable.<Bitmap>error(new NullPointerException(getString(R.string.p2_preview_capture_fail)));
                    }
                    // After a capture the rectangle is zeroed and the line, set in pixels by
                    // doOnNext, is stored in dp before the parameters are sent.
                    setSData(0, 0, 0, 0, DensityUtil.px2dip(mMainActivity, slineY));
                    doSaveP2Data();
                    // Only after a successful capture and save is the new snapshot fetched.
                    return getImageToShowObservable();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBitmapConsumer, mThrowableConsumer);
    }

    private void actionSave() {
        showProgressDialog();
        // Disposes any earlier save so that only one result reaches the consumers.
        if (savedDisposable != null && !savedDisposable.isDisposed()) {
            savedDisposable.dispose();
        }
        savedDisposable = saveCaptureImgObservable()
                .flatMap(integer -> {
                    if (integer != 0) {
                        // A non-zero result becomes the save-failed error, which also makes
                        // mThrowableConsumer mark the image view as having no image.
                        return Observable.<Bitmap>error(new NullPointerException(getString(R.string.p2_preview_save_failed)));
                    }
                    doSaveP2Data();
                    return getImageToShowObservable();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBitmapConsumer, mThrowableConsumer);
    }

    Consumer<Bitmap> mBitmapConsumer = bitmap -> {
        KLog.e("ai", "FragmentP2Preview.抓拍图片获取成功() ");
        // Shared by the initial fetch, capture and save, so it uses the isCapture and isSave flags
        // to tell which one finished.
        this.dismissProgressDialog();
        if (isCapture) {
            ToastUtils.getInstance().showToast(mMainActivity, getString(R.string.p2_preview_capture_success));
        }
        // On a save the new bitmap is not kept; polling restarts only when a rectangle is drawn,
        // and isSave is cleared.
        if (isSave) {
            ToastUtils.getInstance().showToast(mMainActivity, getString(R.string.setting_serverparam_prompt_success));
            if (mP2CaptureImageView.isHasSqure) {
                isOnlyLine = false;
                startGetPassengerCount();
            }

            isSave = false;
            return;
        }
        // On a capture or the initial fetch the bitmap becomes the held snapshot and download is
        // enabled.
        mImgBitmap = bitmap;
        mDownLoadBtn.setEnabled(true);
        boolean isFinishing = getActivity() == null || getActivity().isFinishing();
        if (isFinishing) {
            return;
        }
        showCapturedBitmap(mImgBitmap);
    };

    Consumer<Throwable> mThrowableConsumer = throwable -> {
        dismissProgressDialog();
        // Clears isSave so that the next bitmap is not treated as a save result.
        isSave = false;
        String error = throwable.getMessage();
        if (getActivity() == null || !isAdded() || isDetached())
            return;

        if (mMainActivity != null) {
            Toast.makeText(mMainActivity, error, Toast.LENGTH_SHORT).show();
        }

        // Only the save-failed message marks the image view as having no image.
        if (error.equals(getString(R.string.p2_preview_save_failed))) {
            mP2CaptureImageView.setHasImage(false);
        }
    };

    private void showCapturedBitmap(Bitmap imgBitmap) {
        if (mP2CaptureImageView == null || mSpinner == null) {
            return;
        }
        // FIT_XY stretches the snapshot to the view, so drawn coordinates map to the whole view.
        mP2CaptureImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mP2CaptureImageView.setImageBitmap(imgBitmap);
        mP2CaptureImageView.setHasImage(true);

        // In the parameter-input mode a fresh capture shows the input tip on the icon view and
        // clears isCapture.
        if (mSpinner.getSelectedItemPosition() == 0 && isCapture) {
            mP2IconView.setCenterText(getString(R.string.p2_param_input_tip));
            mP2IconView.setShowCenterText(true);
            mP2IconView.postInvalidate();
            isCapture = false;
        }
    }

    private Observable<Integer> captureWithObservable() {
        return Observable.fromCallable(() -> {
            int webPort = BaseBiz.getP2WebPort();
            // The random v value makes every request URL different; the call returns the device's
            // integer result, or -1 for an empty, failed or non-200 reply.
            String strURL = requestURL("http://" + mP2Ip + ":" + webPort + "/device.rsp?" + "opt=capture&cmd=snap_task&v=" + Math.random());
            if (strURL != null && !"".equals(strURL)) {
                return handeJsonData(strURL);
            } else {
                return -1;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(integer -> {
                    if (integer == 0) {
                        // Puts the line at the vertical middle in scan units; for example, a
                        // height of 480 and a getHeightScan of 2 give 120.
                        slineY = mP2CaptureImageView.getHeight() / 2 / mP2CaptureImageView.getHeightScan();
                        mP2CaptureImageView.setSave(true);
                        if (mSpinner.getSelectedItemPosition() == 0) {
                            mP2CaptureImageView.setShowText(false);
                        } else {
                            mP2CaptureImageView.setShowText(true);
                            KLog.e("ai", "FragmentP2Preview.handleMessage() ");
                        }
                        SharedPreferencesUtil.getInstance(mMainActivity).setDrawText(true);
                        // Redraws with no rectangle and the new line, on a 320x240 dp reference
                        // size.
                        mP2CaptureImageView.setDrawData(0, 0, 0, 0, slineY, false, DensityUtil.dip2px(mMainActivity, 320), DensityUtil.dip2px(mMainActivity, 240));
                        mP2CaptureImageView.invalidate();
                    }
                })
                .observeOn(Schedulers.io());
    }

    private Observable<Bitmap> getImageToShowObservable() {
        return Observable.fromCallable(() -> {
            int webPort = BaseBiz.getP2WebPort();
            int wh = 1;
            if (isStartLogin) {
                isStartLogin = false;
                wh = 0;
            }
            // which=0 on the first request only, then 1; the v value keeps each URL unique.
            String url = "http://" + mP2Ip + ":" + webPort + "/device.rsp?opt=capture&cmd=snap" + "_data&which=" + wh + "&v=" + Math.random();
            Bitmap imgBitmap = loadImage(url);
            if (imgBitmap == null) {
                // A failed download or decode becomes an error carrying the image-fetch failure
                // text, which mThrowableConsumer shows.
                throw new NullPointerException(getString(R.string.p2_preview_capture_get_img_faile));
            }
            return imgBitmap;
        }).subscribeOn(Schedulers.io());
    }

    private Observable<Integer> saveCaptureImgObservable() {
        return Observable.fromCallable(() -> {
            int webPort = BaseBiz.getP2WebPort();
            // Asks the device to save the snapshot; the result is its integer code, or -1 when the
            // reply is empty or failed.
            String s = requestURL("http://" + mP2Ip + ":" + webPort + "/device.rsp?" + "opt=capture&cmd=snap_save&v=" + Math.random());
            if (s != null && !"".equals(s)) {
                return handeJsonData(s);
            }
            return -1;

        }).subscribeOn(Schedulers.io());
    }

    private void doDownload() {
        if (p2 == null) {
            return;
        }
        showProgressDialog();
        // Reads the positions currently drawn on the image view in pixels and stores them in dp;
        // the line is sent as a number and the corners as text.
        p2.setLineY(DensityUtil.px2dip(mMainActivity, mP2CaptureImageView.getLinePaddingTop()));
        p2.setLeftUpX(String.valueOf(DensityUtil.px2dip(mMainActivity, mP2CaptureImageView.getX1())));
        p2.setLeftUpY(String.valueOf(DensityUtil.px2dip(mMainActivity, mP2CaptureImageView.getY1())));
        p2.setRightDownX(String.valueOf(DensityUtil.px2dip(mMainActivity, mP2CaptureImageView.getX2())));
        p2.setRightDownY(String.valueOf(DensityUtil.px2dip(mMainActivity, mP2CaptureImageView.getY2())));
        // Sends the rectangle checkbox as 1 or 0 together with the arrow direction.
        mViewModel.download(mP2Ip, p2, checkbox_detection_rectangle.isChecked() ? 1 : 0, mDir);
    }

    @Override
    public int bindLayout() {
        return R.layout.p2_fragment_preview;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mP2PreviewBiz == null) {
            return;
        }
        // Pauses stream 0 through BaseBiz's single executor, off the main thread.
        BaseBiz.executeSingle(() -> mP2PreviewBiz.pauseStream(0, true));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the video on a new thread and disposes the capture and save chains, so that no
        // result arrives after stop.
        new Thread(this::closeVideo).start();
        if (captureDisposable != null && !captureDisposable.isDisposed()) {
            captureDisposable.dispose();
        }
        if (savedDisposable != null && !savedDisposable.isDisposed()) {
            savedDisposable.dispose();
        }
    }

    public void closeVideo() {
        if (mP2PreviewBiz != null) {
            mP2PreviewBiz.closeVideo(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mP2PreviewBiz == null) {
            // Obtains the shared preview instance, which surfaceCreated and the voice toggle need.
            mP2PreviewBiz = P2PreviewBizImpl.getInstance();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mLoadImgTimer) {
            mLoadImgTimer.cancel();
            mLoadImgTimer = null;
        }
        if (null != mTimerTask) {
            mTimerTask.cancel();
        }
        // Stops count polling; the timer field is never null.
        cancelGetPassengerCount();

        dismissProgressDialog();
        unRegisterEventBus();
    }

    private void showProgressDialog() {
        // Skips when already showing, so that repeated calls do not stack dialogs.
        if (getActivity() == null || mXDialog.isShowing()) {
            return;
        }
        mXDialog.showDialog();
    }

    private void dismissProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        if (mXDialog != null && mXDialog.isShowing()) {
            mXDialog.dismissDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void surfaceCreated(MessageEvent.ChannelMsgEvent channelMsgEvent) {
        int m_iCurChannel = channelMsgEvent.getChannel();
        // Delivered on the main thread; opens the sub-stream of the announced channel into
        // mVideoView, using the instance set in onResume.
        mP2PreviewBiz.openVideo(m_iCurChannel, STEnumType.STStreamType.SUB, mVideoView, 0, false);
    }

    private int handeJsonData(String result) {
        try {
            // Returns the JSON "result" integer; null, empty, invalid JSON or a missing key all
            // give -1.
            if (result == null || "".equals(result)) {
                return -1;
            }
            JSONObject jsonObject = new JSONObject(result);
            return jsonObject.getInt("result");
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return -1;
    }

    private Bitmap loadImage(String capture_data) {
        if (capture_data == null || "".equals(capture_data)) {
            return null;
        }
        try {
            URL url = new URL(capture_data);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            // Five-second connect and read timeouts; decodeStream gives null for data it cannot
            // decode, and any exception also gives null.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            Bitmap bm = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            return bm;
        } catch (Exception e) {
            ExceptionHandler.INSTANCE.handle(e);

        }
        return null;
    }

    private String requestURL(String url) {
        HttpURLConnection myURLConnection = null;
        try {
            URL myURL = new URL(url);
            myURLConnection = (HttpURLConnection) myURL.openConnection();
            // Returns the body on HTTP 200, null for any other status, and an empty string on an
            // exception; callers treat both null and empty as -1.
            myURLConnection.setRequestMethod("GET");
            myURLConnection.setConnectTimeout(5 * 1000);
            myURLConnection.setReadTimeout(5 * 1000);
            int responseCode = myURLConnection.getResponseCode();
            if (responseCode == 200) {
                InputStream inStream = myURLConnection.getInputStream();
                return readMyInputStream(inStream);
            }
        } catch (Exception e) {
            ExceptionHandler.INSTANCE.handle(e);
            return "";
        } finally {
            if (myURLConnection != null) {
                myURLConnection.disconnect();
            }
        }
        return null;
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every link inside this same WebView instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            String error_code = String.valueOf(errorCode);
            // Known WebViewClient error codes become their constant names; any other code stays as
            // its number.
            switch (errorCode) {
                case ERROR_AUTHENTICATION://服务器用户名/密码认证失败
                    error_code = "ERROR_AUTHENTICATION";
                    break;
                case ERROR_BAD_URL://无效的URL
                    error_code = "ERROR_BAD_URL";
                    break;
                case ERROR_CONNECT://服务器连接失败
                    error_code = "ERROR_CONNECT";
                    break;
                case ERROR_FILE:
                    error_code = "ERROR_FILE";
                    break;
                case ERROR_FAILED_SSL_HANDSHAKE://SSL握手失败
                    error_code = "ERROR_FAILED_SSL_HANDSHAKE";
                    break;
                case ERROR_FILE_NOT_FOUND://WebView找不到资源
                    error_code = "ERROR_FILE_NOT_FOUND";
                    break;
                case ERROR_HOST_LOOKUP://服务器主机名查找失败
                    error_code = "ERROR_HOST_LOOKUP";
                    break;
                case ERROR_IO://与服务器通讯失败
                    error_code = "ERROR_IO";
                    break;
                case ERROR_PROXY_AUTHENTICATION://服务器需要代理认证
                    error_code = "ERROR_PROXY_AUTHENTICATION";
                    break;
                case ERROR_REDIRECT_LOOP://太多的重定向
                    error_code = "ERROR_REDIRECT_LOOP";
                    break;
                case ERROR_TIMEOUT://处理请求超时
                    error_code = "ERROR_TIMEOUT";
                    break;
                case ERROR_TOO_MANY_REQUESTS://页面数目太多，空间打开的窗口太多
                    error_code = "ERROR_TOO_MANY_REQUESTS";
                    break;
                case ERROR_UNKNOWN://未知错误
                    error_code = "ERROR_UNKNOWN";
                    break;
                case ERROR_UNSUPPORTED_AUTH_SCHEME://服务器需要安全方式
                    error_code = "ERROR_UNSUPPORTED_AUTH_SCHEME";
                    break;
                case ERROR_UNSUPPORTED_SCHEME://不支持的URI协议
                    error_code = "ERROR_UNSUPPORTED_SCHEME";
                    break;
            }
            if (mWebView != null) {
                // Loads the error page and then hides the WebView; the progress view is hidden in
                // every case.
                mWebView.loadDataWithBaseURL(null, showErrorPage(error_code, failingUrl), "text/html", "UTF-8", null);
                mWebView.setVisibility(View.GONE);
            }
            progressView.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    /**
     * 读取获取的URL数据信息
     */
    public String readMyInputStream(InputStream inStream) {
        byte[] result;
        try {
            // Collects the whole body in 1 KB reads until end of stream and decodes it with the
            // platform default charset; on IOException it returns a fixed failure text, which
            // handeJsonData cannot parse and so reads as -1.
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            inStream.close();
            outStream.close();
            result = outStream.toByteArray();
        } catch (IOException e) {
            ExceptionHandler.INSTANCE.handle(e);
            return "获取数据失败。";
        }
        return new String(result);
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Skips resizing once the fragment is gone, since it reads resources and views.
            if (getActivity() == null || getActivity().isFinishing() || !isAdded() || isDetached()) {
                return;
            }
            // At full progress the WebView height is set to its content height times density; for
            // example, 300 at density 2.0 gives 600 px.
            if (newProgress >= 100) {
                Float contentHeight = mWebView.getContentHeight() * 1.0f;
                ViewGroup.LayoutParams layoutParams = mWebView.getLayoutParams();
                // The cast requires the WebView's layout params to be LinearLayout.LayoutParams;
                // any other type throws ClassCastException.
                layoutParams = (LinearLayout.LayoutParams) layoutParams;
                float density = getResources().getDisplayMetrics().density;
                layoutParams.height = (int) (contentHeight * density);
                mWebView.setLayoutParams(layoutParams);
                progressView.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    private void doSaveP2Data() {
        if (p2 == null) {
            return;
        }
        // Without a drawn rectangle the corners are sent as zero, so only the line is saved.
        if (!mP2CaptureImageView.isHasSqure) {
            sx1 = 0;
            sx2 = 0;
            sy1 = 0;
            sy2 = 0;
        }
        // The line is truncated to an int (45.7 becomes 45), and the corners are sent as float
        // text such as "12.0".
        p2.setLineY((int) slineY);
        p2.setLeftUpX(String.valueOf(sx1));
        p2.setLeftUpY(String.valueOf(sy1));
        p2.setRightDownX(String.valueOf(sx2));
        p2.setRightDownY(String.valueOf(sy2));
        p2.setCalibrationType(mSpinner.getSelectedItemPosition());
        p2.setArrowDirection(mDir);
        // Sends the rectangle checkbox as 1 or 0 with the updated parameters.
        mViewModel.saveImgData(mP2Ip, p2, checkbox_detection_rectangle.isChecked() ? 1 : 0);
        // Reads the values back from p2 so the stored fields match what was sent, including the
        // truncated line.
        setSData(Float.parseFloat(p2.getLeftUpX()), Float.parseFloat(p2.getLeftUpY()), Float.parseFloat(p2.getRightDownX()), Float.parseFloat(p2.getRightDownY()), p2.getLineY());
    }

    private void initWebView() {
        mWebView.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        mWebView.buildDrawingCache();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        mWebView.setBackgroundColor(Color.TRANSPARENT);

        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());
        String language = PreferenceConstant.getLanguage();
        // Login URL with the encoded credentials, the advanced-settings page as target, and the
        // app language.
        String url = "http://" + mP2Ip + ":" + BaseBiz.getP2WebPort() + "/logincheck.rsp?username=" + Uri.encode(username) + "&userpwd=" + Uri.encode(pwd) + "&url=ywbAdvanceSet.rsp&language=" + language;
        mWebView.loadUrl(url);
    }

    public boolean isNeedSure() {
        // Decides whether to ask the user to confirm: never without a live activity and a
        // snapshot.
        if (getActivity() == null || getActivity().isFinishing() || isDetached() || mImgBitmap == null) {
            return false;
        }
        if (mSpinner != null) {
            int position = mSpinner.getSelectedItemPosition();
            // The parameter-input mode never asks.
            if (position == 0) {
                return false;
            }
        }
        // A fresh capture or a line-only setup asks, and so does a save under way without a
        // rectangle.
        if (isCapture || isOnlyLine) {
            return true;
        }
        if (isSave) {
            if (!mP2CaptureImageView.isHasSqure){
                return true;
            }
        }
        return false;
    }

    private void startGetPassengerCount() {
        // Cancels the old task so that its run method is not called again after the restart.
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread and requests counts only when the previous poll
                // has been answered.
                if (isLoadFinish) {
                    Log.e(TAG, "== refreshing, time is " + DateUtils.getGMTDate(System.currentTimeMillis()));
                    mViewModel.loadNumOnBoard(mP2Ip);
                }
            }
        };
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // First poll at once, then one every UPDATE_DELAYED_TIME milliseconds.
        timer.schedule(mTimerTask, 0, UPDATE_DELAYED_TIME);
    }

    private void cancelGetPassengerCount() {
        // Cancels the current Timer and its scheduled task; startGetPassengerCount creates a new
        // Timer.
        timer.cancel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onP2InputParamSaved(MessageEvent.P2DialogInputParamSaved event) {
        showProgressDialog();
        // Fires when the parameter dialog reports a save, and asks the device to save the
        // snapshot.
        saveCaptureImgObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    dismissProgressDialog();
                    // Only result 0 clears the centre tip, shows success and starts polling; any
                    // other result just closes the dialog.
                    if (integer == 0) {
                        mP2IconView.setCenterText("");
                        mP2IconView.setShowCenterText(false);
                        mP2IconView.postInvalidate();
                        ToastUtils.getInstance().showToast(mMainActivity, getString(R.string.setting_serverparam_prompt_success));
                        startGetPassengerCount();
                    }
                }, throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                    dismissProgressDialog();
                });
    }
}
