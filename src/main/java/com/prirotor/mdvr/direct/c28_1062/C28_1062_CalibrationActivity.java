/*
 * Shows a still camera frame, lets the user place one calibration point on it and set a mounting
 * height in centimetres (100–400), then writes these parameters to a device channel and waits for
 * the device to confirm. initViews reads the channel and image path from the intent, registers for
 * EventBus, prepares the image through the calibrate manager and asks the view model for the
 * current parameters while a progress overlay is shown. The loaded entity seeds the point; save
 * copies the manager's point and the height label back into that entity and calls setParam. A zero
 * setParam result starts a 10-second timeout, which the device-list event cancels before it checks
 * the channel's calibration state, and which onDestroy also disposes.
 */
package com.prirotor.mdvr.direct.c28_1062;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seldetor.video.entity.MessageEvent;
import com.symetia.ibase.base.BaseActivity;
import com.prirotor.mdvr.direct.BSDCalibration.RemoteDevice;
import com.prirotor.mdvr.direct.BaseCalibrationManager;
import com.prirotor.mdvr.direct.CommonCalibrateImageView;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.C28_1062Entity;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class C28_1062_CalibrationActivity extends BaseActivity {

    Button mBtnBack;
    Button mBtnSave;
    CommonCalibrateImageView mImage;
    Button btnDefault;
    FrameLayout mLayoutLoadig;
    ConstraintLayout mConstraintLayout;
    TextView mTextHeight;
    TextView mTextRange;
    C28_1062ViewModel mViewModel;
    BaseCalibrationManager mManager;
    /**
     * Height in cm applied by the default button; 280 lies inside the 100–400 range that save
     * accepts.
     */
    private static int DEFAULT_HEIGHT = 280;
    /**
     * Parameters last loaded from the device; null until the first getParam result, and while it
     * is null the default and save buttons leave the entity untouched.
     */
    C28_1062Entity mCurrentC28Entity;
    FragmentCommonDialog commonDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private ArrayList<RemoteDevice> mC28CalibrateResult;
    /**
     * Index into the device list reported after a save; taken from the "channel" extra, which
     * defaults to 0.
     */
    int currentChannel = -1;

    @Override
    public int bindLayout() {
        return R.layout.easy_bsd_calibration;
    }

    @Override
    public void initViews(View... views) {
        currentChannel = getIntent().getIntExtra("channel", 0);

        String filePath = getIntent().getStringExtra("filePath");

        // Registered here and unregistered in finish() or onDestroy(), so the @Subscribe handlers
        // run until either is reached.
        EventBus.getDefault().register(this);

        mManager = new C28_1062CalibrateManager();

        // The image is given to the manager as 1920x1080; the aspect ratio below and the default
        // point both use the size the manager reports back.
        mManager.setImagePath(mImage, filePath, 1920, 1080);

        //调整图像为实际宽高比
        ConstraintSet set = new ConstraintSet();
        set.clone(mConstraintLayout);
        // Ratio written as a width/height string, e.g. 1920/1080 gives about 1.7777778, so the
        // view keeps the frame's shape.
        set.setDimensionRatio(R.id.image, "" + ((mManager.getImageWidth() * 1f) / mManager.getImageHeight()));
        set.applyTo(mConstraintLayout);

        mTextRange.setText("CM(100-400)");

        mViewModel = ViewModelProviders.of(this).get(C28_1062ViewModel.class);

        mViewModel.getLivedata_getParam().observe(this, entity -> {
            dismissProgress();
            if (entity == null) return;
            // Posting defers the setup to a later main-thread message, after the view has had a
            // chance to be laid out, so mImage.getWidth() and getHeight() passed to initData
            // reflect its size.
            getWindow().getDecorView().post(() -> new Handler().post(() -> {
                mCurrentC28Entity = entity;

                // The horizontal position is pinned to the centre column, 1920/2 = 960, whatever
                // the device sent; only its vertical coordinate is kept.
                mCurrentC28Entity.setDotX(1920/2);

                mTextHeight.setText("" + entity.getHeight());

                List<Point> pointList = new ArrayList<>();
                pointList.add(new Point(entity.getDotX(), entity.getDotY()));
                mManager.initData(pointList, mImage.getWidth(), mImage.getHeight(), false);

                // LiveData redelivers its latest value to a newly active observer, so clearing it
                // stops the same entity from being applied again; the null guard above skips the
                // cleared value.
                mViewModel.getLivedata_getParam().setValue(null);
            }));
        });

        // An error only hides the progress overlay; no message is shown.
        mViewModel.getLivedata_onError().observe(this, integer -> {
            dismissProgress();
        });

        mViewModel.getLivedata_setParamResult().observe(this, integer -> {
            if (integer == null) return;
            // Nonzero means the write was refused; zero means it was accepted and the confirmation
            // is expected later as a device-list event.
            if (integer != 0) {
                Toast.makeText(C28_1062_CalibrationActivity.this, getString(R.string.obd_upgrade_not_demarcate_fail), Toast.LENGTH_SHORT).show();
                dismissProgress();
            } else {
                // Any timer from an earlier save is disposed so that only one timeout is pending.
                if (mWaitCalibrateResultDisposable != null
                        && !mWaitCalibrateResultDisposable.isDisposed()) mWaitCalibrateResultDisposable.dispose();

                // time out if no calibration result arrives within 10 seconds
                mWaitCalibrateResultDisposable =
                        Observable.intervalRange(1L, 1L, 10L, 1L, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    dismissProgress();
                                    Toast.makeText(C28_1062_CalibrationActivity.this, getString(R.string.OPERATE_OVERTIME), Toast.LENGTH_SHORT).show();
                                });

                mViewModel.getLivedata_setParamResult().setValue(null);
            }
        });

        mViewModel.getParam();

        // The overlay stays up until the parameter or error observer hides it.
        showProgress();
    }

    private Disposable mWaitCalibrateResultDisposable;

    /**
     * Counts as success only if the list has an entry at currentChannel whose calibration state is
     * 1; with channel 2, for example, a list of two devices is a failure. The timeout is disposed
     * first so the overtime toast cannot follow this result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onC28AlgorithmCalibrateResult(MessageEvent.ReceiveRemoteDeviceList event) {
        List<RemoteDevice> remoteDeviceList = event.mRemoteDeviceList;

        if (mWaitCalibrateResultDisposable != null
                && !mWaitCalibrateResultDisposable.isDisposed()) mWaitCalibrateResultDisposable.dispose();

        boolean result = false;
        if (remoteDeviceList != null) {
            if (remoteDeviceList.size() > currentChannel) {
                RemoteDevice rd = remoteDeviceList.get(currentChannel);
                // 01：已标定
                if (rd != null && rd.getCalibrationState() == 1) {
                    result = true;
                }
            }
        }

        dismissProgress();
        if (result) {
            Toast.makeText(this, getString(R.string.obd_upgrade_not_demarcate_success), Toast.LENGTH_SHORT).show();
            finish();
        } else
            Toast.makeText(this, getString(R.string.obd_upgrade_not_demarcate_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_default:
                // The label changes even when no entity is loaded, and save reads the height from
                // this label.
                mTextHeight.setText("" + DEFAULT_HEIGHT);
                if (mCurrentC28Entity == null) break;
                mCurrentC28Entity.setHeight(DEFAULT_HEIGHT);

                List<Point> pointList = new ArrayList<>();
                // Moves the point to the centre of the manager's image, e.g. (960, 540) for a
                // 1920x1080 frame.
                pointList.add(new Point(mManager.getImageWidth() / 2, mManager.getImageHeight() / 2));
                mManager.initData(pointList, mImage.getWidth(), mImage.getHeight(), false);
                break;
            case R.id.btn_save:

                mC28CalibrateResult = null;

                // The height is read from the label, which is filled from the loaded entity or by
                // the default button.
                String heightStr = mTextHeight.getText().toString();

                if (TextUtils.isEmpty(heightStr)) {
                    Toast.makeText(C28_1062_CalibrationActivity.this, getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT).show();
                    break;
                }

                int height = Integer.parseInt(heightStr);
                // Both bounds are inclusive, matching the "CM(100-400)" hint: 100 and 400 pass,
                // while 99 and 401 are rejected.
                boolean outOfRange = height > 400 || height < 100;
                if (outOfRange) {
                    Toast.makeText(C28_1062_CalibrationActivity.this, getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT).show();
                    break;
                }

                if (mCurrentC28Entity == null) break;

                // Only the first point is read; the manager is always seeded with exactly one.
                List<Point> resultPointList = mManager.getResultPointList();
                new C28_1062Entity();

                mCurrentC28Entity.setDotX(resultPointList.get(0).x);
                mCurrentC28Entity.setDotY(resultPointList.get(0).y);
                // Every save sets enable to 1.
                mCurrentC28Entity.setEnable(1);
                mCurrentC28Entity.setHeight(Integer.parseInt(heightStr));

                // Progress stays visible until setParam fails, the device-list event arrives or
                // the 10-second timeout fires.
                showProgress();
                mViewModel.setParam(mCurrentC28Entity);
                break;
        }
    }

    /**
     * One dialog is reused for every resolution error; a new message dismisses the one showing and
     * shows it again with the new text, and OK closes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlertMessage(MessageEvent.ResolutionErrorMessage messageEvent) {
        if (messageEvent == null)
            return;

        String message = messageEvent.getMessage();

        if (commonDialog == null) {
            commonDialog = FragmentCommonDialog.newInstance(false);
            commonDialog.setOnOKListener(() -> {
                commonDialog.dismiss();
                finish();
            });
            commonDialog.setTitle(getString(R.string.message));
        } else {
            commonDialog.dismiss();
        }

        commonDialog.setOnDismissListener(dialog -> {
        });
        commonDialog.setContent(message);
        commonDialog.show(getSupportFragmentManager(), "tip");
    }

    @Override
    public void finish() {
        // Unregistering here stops events from reaching an activity that is finishing.
        EventBus.getDefault().unregister(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The isRegistered check is needed because finish() may already have unregistered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        // Disposing the timer keeps its toast from running after the activity is destroyed.
        if (mWaitCalibrateResultDisposable != null
                && !mWaitCalibrateResultDisposable.isDisposed()) mWaitCalibrateResultDisposable.dispose();
        super.onDestroy();
    }
}
