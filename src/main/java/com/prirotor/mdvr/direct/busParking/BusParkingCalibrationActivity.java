/*
 * Screen for adjusting the bus-stop guide line drawn over a still image from a camera channel.
 * initViews loads the image, sizes its frame to the image's aspect ratio and asks the view model
 * for the stored parameters. It then hands those parameters to BusParkingCalibrationImageView. A
 * tap on an arrow moves the line one step, and holding an arrow repeats a fast move until it is
 * released. Save sends the view's entity back through the view model, and a zero result closes the
 * screen. Alert events from EventBus open a dialog and stop any held move.
 */
package com.prirotor.mdvr.direct.busParking;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.seldetor.video.entity.MessageEvent;
import com.symetia.ibase.base.BaseActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//公交进站引导线页面
public class BusParkingCalibrationActivity extends BaseActivity {

    ImageView mImgUp;
    ImageView mImgDown;
    BusParkingCalibrationImageView mImage;
    ConstraintLayout mConstraintLayout;

    int currentChannel = -1;
    FragmentCommonDialog commonDialog;
    BusParkingViewModel mViewModel;
    private boolean movable = true;
    /**
     * Repeating fast-move subscription started by a held arrow. It is disposed on release, cancel,
     * a pending alert or onDestroy.
     */
    Disposable mTouchDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_bus_parking_calibration;
    }

    @Override
    public void initViews(View... v) {
        // Registration must happen before any alert can be delivered to onAlertMessage. It is
        // paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // The channel defaults to 0 when the intent carries no "channel" extra.
        currentChannel = getIntent().getIntExtra("channel", 0);
        String filePath = getIntent().getStringExtra("filePath");
        mImage.setImagePath(filePath);

        //调整图片大小
        ConstraintSet set = new ConstraintSet();
        set.clone(mConstraintLayout);
        // The ratio is width/height as a string, e.g. a 1920x1080 image gives "1.7777778".
        // setImagePath must run first so the image size is known. The id names the picture's
        // frame, the child that shares the root's id (see the layout).
        set.setDimensionRatio(R.id.constraintLayout, "" + 1.0f * mImage.getImageWidth() / mImage.getImageHeight());
        set.applyTo(mConstraintLayout);

        mViewModel = ViewModelProviders.of(this).get(BusParkingViewModel.class);
        // The stored parameters are passed to the image view together with its current width and
        // height. The two nested posts delay initData by two main-thread turns, so it reads the
        // size later than the ratio change applied above.
        mViewModel.getLivedata_getparam().observe(this, entity -> {
            getWindow().getDecorView().post(() -> {
                Handler handler = new Handler();
                handler.post(() -> {
                    mImage.initData(entity, mImage.getWidth(), mImage.getHeight());
                    dismissProgress();
                });
            });
        });
        // A result of 0 means the save worked and the screen closes. Any other value shows a
        // failure toast and keeps the screen open so the user can retry.
        mViewModel.getLivedata_setParam().observe(this, integer -> {
            dismissProgress();
            if (integer == 0) {
                Toast.makeText(getApplication(), getString(R.string.c34_save_success_no_turkey), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(getApplication(), getString(R.string.c34_save_failed_no_turkey), Toast.LENGTH_SHORT).show();
            }
        });
        // This progress indicator is dismissed only by the getparam observer, after initData has
        // run.
        showProgress();
        mViewModel.getparam();

        // Both arrows share one listener class. onTouch returns false, so the tap still reaches
        // the click listener and moves one step through onViewClicked.
        mImgUp.setOnTouchListener(new MyTouchListener());
        mImgDown.setOnTouchListener(new MyTouchListener());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_up:
                mImage.move(BusParkingCalibrationImageView.MoveDirection.UP);
                break;
            case R.id.img_down:
                mImage.move(BusParkingCalibrationImageView.MoveDirection.DOWN);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_save:
                // The entity read from the view holds the current line position. The progress
                // shown here is dismissed by the setParam observer.
                BusParkingEntity param = mImage.getBusParkingEntity();
                showProgress();
                mViewModel.setParam(param);
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlertMessage(MessageEvent.BusParkingmessage message) {

        if (message == null) {
            return;
        }
        // Clearing movable makes a running hold-to-move subscription dispose itself on its next
        // tick, so the line stops moving while the alert is shown.
        movable = false;
        String messageStr = message.getMessage();
        if (null == commonDialog) {
            // The dialog is created once and reused. Its OK listener captured the first message,
            // so the check for the resolution tip compares that first message's text, and only a
            // match closes the screen.
            commonDialog = FragmentCommonDialog.newInstance(false);
            commonDialog.setOnOKListener(() -> {
                commonDialog.dismiss();
                if (message.getMessage().equals(String.format(BusParkingCalibrationActivity.this.getString(R.string.bsd_resolution_tip), "1080p"))) {
                    finish();
                }
            });
            commonDialog.setTitle(getString(R.string.message));
        } else {
            // An already existing dialog is dismissed first, so the new content appears in a fresh
            // show instead of stacking a second dialog.
            commonDialog.dismiss();
        }
        // Closing the dialog lets held moves run again.
        commonDialog.setOnDismissListener(di -> movable = true);
        commonDialog.setContent(messageStr);
        commonDialog.show(getSupportFragmentManager(), "tip");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mTouchDisposable != null && !mTouchDisposable.isDisposed()) {
            mTouchDisposable.dispose();
        }
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    class MyTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int id = v.getId();
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                movable = true;
                // The first fast move fires 500 ms after the press and then one fires every 100 ms
                // on the main thread. Each tick maps to the pressed view's id, so the id chooses
                // the direction. A hold of 1 second therefore gives about 6 fast moves on top of
                // the tap's single step.
                mTouchDisposable = Observable.interval(500, 100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).map(l -> id).
                        subscribe(integer -> {
                            // Movable can be cleared by an alert while the finger is still down,
                            // so each tick checks it and the stream disposes itself.
                            if (!movable) {
                                if (mTouchDisposable != null) {
                                    if (!mTouchDisposable.isDisposed())
                                        mTouchDisposable.dispose();
                                }
                                return;
                            }
                            if (integer == R.id.img_down) {
                                mImage.move(BusParkingCalibrationImageView.MoveDirection.DOWN_FAST);
                            } else if (integer == R.id.img_up) {
                                mImage.move(BusParkingCalibrationImageView.MoveDirection.UP_FAST);
                            }
                        }, e -> {
                            Log.e("ai", e.getMessage());
                        });
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Release or cancel stops the repeat at once, and the next ACTION_DOWN sets
                // movable back to true.
                movable = false;
                if (mTouchDisposable != null) {
                    if (!mTouchDisposable.isDisposed())
                        mTouchDisposable.dispose();
                }
            }
            return false;
        }
    }

}
