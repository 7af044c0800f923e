/*
 * Runs a calibration screen where the user moves a cross point over a snapshot image with four
 * arrow keys and saves the cross point's pixel position. On setup it reads the image path from the
 * intent, asks the view model for the stored cross point, and places the cross once the image view
 * has been laid out. Save sends the cross point back and, on a 0 result, opens a height dialog. A
 * tap moves one step through onViewClicked, while holding an arrow starts a repeat timer of fast
 * moves kept in mTouchDisposable. The movable flag halts that timer; it is cleared while an alert
 * from the event bus is shown and after onStop.
 */
package com.prirotor.mdvr.direct.BSDCalibration;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.seldetor.video.entity.MessageEvent;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.AIbaseActivity;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.Bsd_4_HeightFragment;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BSDCalibrationActivity extends AIbaseActivity {
    /**
     * Delay in ms before a held arrow starts fast moves; PERIOD is the gap in ms between the later
     * moves.
     */
    private static final int FIRST_PERIOD = 500;
    private static final int PERIOD = 100;
    ImageView mImgUp;
    ImageView mImgLeft;
    ImageView mImgRight;
    ImageView mImgDown;
    BSDCalibrationImageView mImage;
    Button mBtnBack;
    Button mBtnSave;
    View mLayoutLoading;
    BSDCalibrationViewModel mViewModel;

    private String snapImagePath = "";
    /**
     * 0 selects the left image direction and any other value the right; the same value is passed
     * to load, save and the height dialog.
     */
    private int mDirectionInt = 0;
    /**
     * Repeat timer of the arrow currently held; it is disposed on release, cancel, a new press or
     * onStop.
     */
    Disposable mTouchDisposable;
    /**
     * When false, the repeat timer disposes itself on its next tick instead of moving; alerts and
     * onStop set it false, and onStart and dialog dismissal set it true.
     */
    private boolean movable = true;
    /**
     * The message of the alert currently shown.
     */
    private String mAlertMessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void doBusiness(Context mContext) {

    }


    @Override
    public void initViews(View... views) {
        snapImagePath = getIntent().getStringExtra("filePath");

        mDirectionInt = Constant.BSD_CURRENT_DIRECTION;

        // Shrink the image if it and the arrow keys don't fit the screen width
        getWindow().getDecorView().post(() -> {
            // The nested post runs after the first layout pass, so the arrow and image widths are
            // measured rather than 0.
            new Handler().post(() -> {
                // Example: three arrows of 100 px sum to 300; on a 1080 px screen an image wider
                // than 780 px is cut to (1080-300-20)/1080, about 0.70 of the screen width,
                // leaving 20 px spare.
                int width = mImgLeft.getWidth() + mImgUp.getWidth() + mImgRight.getWidth();
                int screen = getResources().getDisplayMetrics().widthPixels;
                if (mImage.getWidth() + width > screen) {
                    ConstraintLayout parent = (ConstraintLayout) mImage.getParent();
                    ConstraintSet set = new ConstraintSet();
                    set.clone(parent);
                    set.constrainPercentWidth(R.id.image, (screen - width - 20) * 1.f / screen);
                    set.applyTo(parent);
                }
            });
        });

        mImgLeft.setOnTouchListener(new MyTouchListener());
        mImgRight.setOnTouchListener(new MyTouchListener());
        mImgUp.setOnTouchListener(new MyTouchListener());
        mImgDown.setOnTouchListener(new MyTouchListener());

        mViewModel = ViewModelProviders.of(this).get(BSDCalibrationViewModel.class);
        // The first load hides the spinner and places the cross point, using the image view's
        // measured width for scaling. Posted so the image view has been laid out; before the first
        // layout its measured width is 0 and the cross would be drawn at (0,0).
        mViewModel.getLivedata_getBsdData().observe(this, resultEntity -> {
            mLayoutLoading.setVisibility(View.GONE);
            getWindow().getDecorView().post(() -> mImage.initData(snapImagePath
                    , mDirectionInt == 0 ? BSDCalibrationImageView.Direction.LEFT : BSDCalibrationImageView.Direction.RIGHT
                    , resultEntity.getCrossPointX(), resultEntity.getCrossPointY(), mImage.getMeasuredWidth()));
        });
        mViewModel.getLivedata_saveBsdData().observe(this, result -> {
            mLayoutLoading.setVisibility(View.GONE);
            // 0 means saved, and only then is the height step shown; any other value shows just
            // the failure toast.
            if (result == 0) {
                Toast.makeText(this, getString(R.string.p2_preview_save_success), Toast.LENGTH_SHORT).show();
                Bsd_4_HeightFragment.newInstance(mDirectionInt).show(getSupportFragmentManager(), "height");
            } else {
                Toast.makeText(this, getString(R.string.p2_preview_save_failed), Toast.LENGTH_SHORT).show();
            }
        });

        // Registered here and again in onStart after a stop; unregistered in onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The spinner stays visible until the load observer above hides it.
        mLayoutLoading.setVisibility(View.VISIBLE);
        mViewModel.getBsdCalibrateData(mDirectionInt);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-enables repeat moves after onStop cleared the flag.
        movable = true;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    FragmentCommonDialog commonDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlertMessage(MessageEvent.BSDmessage messgae) {
        String message;
        if (messgae == null) {
            return;
        } else {
            // Blocks held-arrow moves while the alert is up; the dismiss listener set below resets
            // the flag.
            movable = false;
            message = messgae.getMessage();
            mAlertMessage = message;
        }
        // One dialog instance is reused: a later message dismisses the shown dialog and shows it
        // again with the new text.
        if (commonDialog == null) {
            commonDialog = FragmentCommonDialog.newInstance(false);
            // This listener is set only when the dialog is first created. It compares the latest
            // message received, and closes the screen only for the 1080p resolution tip.
            commonDialog.setOnOKListener(() -> {
                commonDialog.dismiss();
                if (mAlertMessage.equals(String.format(getString(R.string.bsd_resolution_tip), "1080p"))) {
                    finish();
                }
            });
            commonDialog.setTitle(getString(R.string.message));
        } else {
            commonDialog.dismiss();
        }
        // Set on every message, so closing the dialog always restores movement.
        commonDialog.setOnDismissListener(dialogInterface -> {
            movable = true;
        });
        commonDialog.setContent(message);
        commonDialog.show(getSupportFragmentManager(), "tip");
    }


    /**
     * Taps give single-step moves. Save reads the cross point pixel and shows the spinner until
     * the save observer hides it.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_up:
                mImage.move(BSDCalibrationImageView.MoveDirection.UP);
                break;
            case R.id.img_left:
                mImage.move(BSDCalibrationImageView.MoveDirection.LEFT);
                break;
            case R.id.img_right:
                mImage.move(BSDCalibrationImageView.MoveDirection.RIGHT);
                break;
            case R.id.img_down:
                mImage.move(BSDCalibrationImageView.MoveDirection.DOWN);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_save:
                mLayoutLoading.setVisibility(View.VISIBLE);
                mViewModel.saveBSDArray(mDirectionInt, mImage.getCrossPointPixel().x, mImage.getCrossPointPixel().y);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        movable = false;
        // Stops any running repeat so it cannot keep moving the image while the screen is stopped.
        if (mTouchDisposable != null && !mTouchDisposable.isDisposed()) {
            mTouchDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_bsdcalibration;
    }

    class MyTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int viewId = view.getId();
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                // While held, keep moving fast after an initial delay
                if (mTouchDisposable != null && !mTouchDisposable.isDisposed()) {
                    mTouchDisposable.dispose();
                }
                // Each tick is mapped to the pressed view's id. Example: holding for one second
                // ticks at 500, 600, 700, 800, 900 and 1000 ms, giving six fast moves.
                mTouchDisposable = Observable.interval(FIRST_PERIOD, PERIOD, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map((__) -> viewId)
                        .subscribe(id -> {
                            // Checked on every tick because the flag can change after the press
                            // began.
                            if (movable == false) {
                                if (mTouchDisposable != null && !mTouchDisposable.isDisposed()) {
                                    mTouchDisposable.dispose();
                                }
                                return;
                            }
                            if (id == R.id.img_down) {
                                mImage.move(BSDCalibrationImageView.MoveDirection.DOWN_FAST);
                            } else if (id == R.id.img_up) {
                                mImage.move(BSDCalibrationImageView.MoveDirection.UP_FAST);
                            } else if (id == R.id.img_left) {
                                mImage.move(BSDCalibrationImageView.MoveDirection.LEFT_FAST);
                            } else if (id == R.id.img_right) {
                                mImage.move(BSDCalibrationImageView.MoveDirection.RIGHT_FAST);
                            }
                        }, throwable -> {
                            ExceptionHandler.INSTANCE.handle(throwable);
                        });
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (mTouchDisposable != null && !mTouchDisposable.isDisposed()) {
                    mTouchDisposable.dispose();
                }
            }
            // Returning false leaves the event unconsumed, so the bound click handler still runs;
            // a tap gives one step and a hold adds fast steps on top.
            return false;
        }
    }
}
