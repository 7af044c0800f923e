/*
 * Shows a captured camera frame in a calibrate image view and lets the user place one point on it
 * and set a mounting height, then saves both through SimpleBsdViewModel. initViews reads the
 * channel and image path from the intent and sizes the image to the frame's aspect ratio. It then
 * observes the view model's three LiveData streams and requests the current parameters while a
 * progress indicator shows. The loaded entry for Constant.SIMPLE_BSD_CURRENT_DIRECTION becomes
 * mCurrentSimpleBsdParam, which the save and default buttons later change. Points are converted
 * between the device's 1280x720 space and image pixels in both directions, and a
 * ResolutionErrorMessage event opens a dialog whose OK button closes the screen.
 */
package com.prirotor.mdvr.direct.simpleBsdCalibrate;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.ibase.base.BaseActivity;
import com.prirotor.mdvr.direct.BaseCalibrationManager;
import com.prirotor.mdvr.direct.CommonCalibrateImageView;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SimpleBsdCalibrationActivity extends BaseActivity {


    /**
     * Height written into the text field and the parameter when the loaded height is 0 or the
     * default button is pressed.
     */
    private static int DEFAULT_BSD_HEIGHT = 300;

    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.image)
    CommonCalibrateImageView mImage;
    /**
     * Has no BindView annotation here, yet SimpleBsdCalibrationActivity_ViewBinding still assigns
     * it and wires its click to onViewClicked.
     */
    Button btnDefault;
    @BindView(R.id.layout_loadig)
    FrameLayout mLayoutLoadig;
    @BindView(R.id.constraintLayout)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.text_height)
    TextView mTextHeight;
    /**
     * Holds the image path, the image size and the point list the user drags; it is created in
     * initViews before any observer can use it.
     */
    BaseCalibrationManager mManager;
    @BindView(R.id.text_range)
    TextView mTextRange;

    SimpleBsdViewModel mViewModel;
    /**
     * Stays -1 until initViews reads the "channel" extra, which itself falls back to 0; it is
     * copied into the parameter on save.
     */
    int currentChannel = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);

    }

    @Override
    public int bindLayout() {
        return R.layout.easy_bsd_calibration;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initViews(View... view) {

        currentChannel = getIntent().getIntExtra("channel", 0);
        String filePath = getIntent().getStringExtra("filePath");
        // Registered here and unregistered in finish() or onDestroy(), so onAlertMessage receives
        // events only until the screen finishes or is destroyed.
        EventBus.getDefault().register(this);
        mManager = new SimpleBsdCalibrateManager();

        mManager.setImagePath(mImage, filePath, 0, 0);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mConstraintLayout);
        // The ratio string is width over height as a float, so a 1280x720 frame gives "1.7777778"
        // and the image view keeps the frame's proportions.
        constraintSet.setDimensionRatio(R.id.image, "" + (mManager.getImageWidth() * 1.0f / mManager.getImageHeight()));
        constraintSet.applyTo(mConstraintLayout);

        // The label mirrors the save check: newer platforms accept only 100-400, older ones also
        // accept 0.
        if (GlobalDataUtils.getInstance().getLoginResult().isNewPlayformVersion()) {
            mTextRange.setText("CM(100-400)");
        } else {
            mTextRange.setText("CM(0,100-400)");
        }

        mViewModel = ViewModelProviders.of(this).get(SimpleBsdViewModel.class);

        // Handles the loaded parameter list; the progress indicator is hidden before the null
        // check so it also goes away on the reset value.
        mViewModel.getLivedata_getBsdParam().observe(this, simpleBsdParams -> {
            dismissProgress();

            if (simpleBsdParams == null) return;
            SimpleBsdViewModel.SimpleBsdParam simpleBsdParam = simpleBsdParams.get(Constant.SIMPLE_BSD_CURRENT_DIRECTION);

            // The decor-view post followed by a Handler post moves the point setup to a later
            // main-thread pass, so the width and height read from mImage reflect the layout after
            // the ratio change.
            getWindow().getDecorView().post(() -> {
                new Handler().post(() -> {
                    mCurrentSimpleBsdParam = simpleBsdParam;
                    // mCurrentSimpleBsdParam and simpleBsdParam are the same object, so a stored 0
                    // becomes 300 in both and the text shows 300.
                    if (simpleBsdParam.getHeight() == 0) {
                        mCurrentSimpleBsdParam.setHeight(DEFAULT_BSD_HEIGHT);
                    }
                    mTextHeight.setText("" + simpleBsdParam.getHeight());
                    List<Point> bsdPoints = getPointsInImage(simpleBsdParam);
                    mManager.initData(bsdPoints, mImage.getWidth(), mImage.getHeight(), false);
                    // Clearing the value keeps a stale list from being delivered again and
                    // resetting the user's point; the null check above ignores it.
                    mViewModel.getLivedata_getBsdParam().setValue(null);
                });
            });

        });

        // An error only hides the progress indicator; mCurrentSimpleBsdParam stays null, so save
        // and default return early.
        mViewModel.getLivedata_onError().observe(this, aVoid -> {
            dismissProgress();
        });

        // A result of 0 closes the screen after the success toast; any other value keeps it open
        // for another try, and the value is then reset to null so it is not replayed.
        mViewModel.getLivedata_setBsdParamResult().observe(this, result -> {
            if (result == null) return;
            dismissProgress();
            if (result == 0) {
                Toast.makeText(this, getString(R.string.c34_save_success_no_turkey), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, getString(R.string.c34_save_failed_no_turkey), Toast.LENGTH_SHORT).show();
            }
            mViewModel.getLivedata_setBsdParamResult().setValue(null);
        });

        
        // The request comes after the observers are registered, so its result reaches them.
        mViewModel.getSimpleBsdParam();
        showProgress();

    }

    // Device coordinates use a 1280x720 space; x is always centred and y defaults to 630.
    private List<Point> getPointsInImage(SimpleBsdViewModel.SimpleBsdParam simpleBsdParam) {
        List<Point> points = new ArrayList<>();
        // A y of 0 is replaced with 630; in a 640x360 image the point becomes (320, 315), in a
        // 1280x720 image (640, 630).
        int y = simpleBsdParam.getY() == 0 ? 630 : simpleBsdParam.getY();
        points.add(new Point(
                (int) (640 / 1280f * mManager.getImageWidth()),
                (int) (y / 720f * mManager.getImageHeight())
        ));
        return points;
    }

    SimpleBsdViewModel.SimpleBsdParam mCurrentSimpleBsdParam;

    @OnClick({R.id.btn_back, R.id.btn_save, R.id.btn_default})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_save:
                String height = mTextHeight.getText().toString();

                if (TextUtils.isEmpty(height)) {
                    Toast.makeText(this, getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT).show();
                    return;
                }
                boolean heightIsUnvalid = false;
                // Example: on an older platform "0" passes and "50" fails; on a newer one both
                // fail.
                int heightNum = Integer.parseInt(height);
                if (GlobalDataUtils.getInstance().getLoginResult().isNewPlayformVersion()) {
                    heightIsUnvalid = heightNum > 400 || heightNum < 100;
                } else {
                    heightIsUnvalid = !((heightNum <= 400 && heightNum >= 100) || heightNum == 0);
                }
                if (heightIsUnvalid) {
                    Toast.makeText(this, getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Nothing can be saved until a load has succeeded and set mCurrentSimpleBsdParam.
                if (mCurrentSimpleBsdParam == null) return;
                // Only the first point the user placed is used, converted back into the 1280x720
                // space.
                SimpleBsdViewModel.SimpleBsdParam paramToSave = getParamToSave(mManager.getResultPointList());
                if (paramToSave == null) return;
                mCurrentSimpleBsdParam.setX(paramToSave.getX());
                mCurrentSimpleBsdParam.setY(paramToSave.getY());
                mCurrentSimpleBsdParam.setChannel(currentChannel);
                mCurrentSimpleBsdParam.setHeight(Integer.parseInt(height));
                // The whole list from getBsdList is sent, with only the current direction's entry
                // replaced here.
                mViewModel.getBsdList().set(Constant.SIMPLE_BSD_CURRENT_DIRECTION, mCurrentSimpleBsdParam);
                showProgress();
                mViewModel.setSimpleBsdParam(mViewModel.getBsdList());
                break;
            case R.id.btn_default:
                // The text resets even before a load, but the parameter and point reset only once
                // mCurrentSimpleBsdParam exists.
                mTextHeight.setText("" + DEFAULT_BSD_HEIGHT);
                if (mCurrentSimpleBsdParam == null) return;
                mCurrentSimpleBsdParam.setHeight(DEFAULT_BSD_HEIGHT);
                List<Point> points = new ArrayList<>();

                // The default point is the horizontal centre at 7/8 of the image height; in a
                // 1280x720 image that is (640, 630), the same spot the load uses when y is 0.
                points.add(new Point(
                        (mManager.getImageWidth() / 2),
                        (int) (mManager.getImageHeight() * 7 / 8f)
                ));

                mManager.initData(points, mImage.getWidth(), mImage.getHeight(), false);
                break;
        }
    }

    /**
     * Returns null for a null or empty list, which makes save do nothing. Example: point (320,
     * 315) in a 640x360 image gives x 640 and y 630.
     */
    private SimpleBsdViewModel.SimpleBsdParam getParamToSave(ArrayList<Point> resultPointList) {
        if (resultPointList == null || resultPointList.size() == 0) return null;
        Point point = resultPointList.get(0);

        int newX = (int) (point.x * 1.0f / mManager.getImageWidth() * 1280);
        int newY = (int) (point.y * 1.0f / mManager.getImageHeight() * 720);

        SimpleBsdViewModel.SimpleBsdParam simpleBsdParam = new SimpleBsdViewModel.SimpleBsdParam();
        simpleBsdParam.setX(newX);
        simpleBsdParam.setY(newY);
        return simpleBsdParam;
    }


    /**
     * Created on the first event and reused; a later event dismisses it and shows it again with
     * the new message.
     */
    FragmentCommonDialog commonDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlertMessage(MessageEvent.ResolutionErrorMessage messageEvent) {
        if (messageEvent == null) return;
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
        // Replaces any dismiss listener with one that does nothing.
        commonDialog.setOnDismissListener(dialogInterface -> {

        });
        commonDialog.setContent(message);
        commonDialog.show(getSupportFragmentManager(), "tip");
    }

    @Override
    public void finish() {
        // Unregisters without checking; onDestroy checks isRegistered because finish may already
        // have unregistered.
        EventBus.getDefault().unregister(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
