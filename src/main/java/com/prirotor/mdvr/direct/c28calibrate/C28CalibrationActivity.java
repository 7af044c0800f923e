/*
 * Shows a still frame for one channel, lets the user move five calibration points over it, and
 * saves them through the view model. initViews loads the image into C28CalibrateManager at
 * 1920x1080 and sizes the image view to the manager's aspect ratio. It then registers observers
 * for loaded points, errors, save results and default points, and requests the current points.
 * getPoints reorders incoming dots into the manager's point order and getC28Dots undoes that
 * reordering. EventBus delivers resolution errors from initViews until finish or onDestroy, and
 * the dialog they open closes the screen on OK.
 */
package com.prirotor.mdvr.direct.c28calibrate;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.seldetor.video.entity.MessageEvent;
import com.symetia.ibase.base.BaseActivity;
import com.prirotor.mdvr.direct.CommonCalibrateImageView;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class C28CalibrationActivity extends BaseActivity {
    Button mBtnBack;
    Button mBtnSave;
    ConstraintLayout mConstraintLayout;
    CommonCalibrateImageView mImage;
    Button btnDefault;
    FrameLayout mLayoutLoadig;

    C28CalibrateManager mManager;
    C28CalibrateViewModel mViewModel;

    int currentChannel = -1;
    /**
     * Kept across resolution error messages so one dialog is reused rather than stacked.
     */
    FragmentCommonDialog commonDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View... args) {
        currentChannel = getIntent().getIntExtra("channel", 0);
        String filePath = getIntent().getStringExtra("filePath");
        EventBus.getDefault().register(this);
        mManager = new C28CalibrateManager();
        //first setImagePath
        final int width = 1920;
        final int height = 1080;
        // The ratio below is read back from the manager after this call, not taken from width and
        // height directly.
        mManager.setImagePath(mImage, filePath, width, height);
        //then set aspectRatio
        ConstraintSet set = new ConstraintSet();
        set.clone(mConstraintLayout);
        // With 1920x1080 the float division gives 1.7777778, passed as the string "1.7777778", so
        // the image view keeps the frame's shape at any screen width.
        set.setDimensionRatio(R.id.image, (mManager.getImageWidth() * 1.0f / mManager.getImageHeight()) + "");
        set.applyTo(mConstraintLayout);

        mViewModel = ViewModelProviders.of(this).get(C28CalibrateViewModel.class);
        // The null check pairs with the reset at the end of this observer: setting the value to
        // null fires this observer again, and that call must do nothing.
        mViewModel.getLivedata_c28Param().observe(this, c28DotListEntity -> {
            if (c28DotListEntity == null) {
                return;
            }
            // Posting twice pushes initData behind pending view work, so mImage's width and height
            // are read after layout rather than during initViews, when they can still be zero.
            getWindow().getDecorView().post(() -> {
                new Handler().post(() -> {
                    // Any count other than five shows an error and hides progress without touching
                    // the points.
                    if (c28DotListEntity.size() != 5) {
                        Toast.makeText(C28CalibrationActivity.this, getString(R.string.PARAM_ERROR), Toast.LENGTH_SHORT).show();
                        dismissProgress();
                        return;
                    }
                    List<Point> points = getPoints(c28DotListEntity);
                    mManager.initData(points, mImage.getWidth(), mImage.getHeight(), false);
                    dismissProgress();
                    // Clearing the value stops a later observer on the same view model, such as
                    // after a configuration change, from reapplying these points over the user's
                    // edits.
                    mViewModel.getLivedata_c28Param().setValue(null);
                });
            });
        });
        mViewModel.getLivedata_error().observe(this, integer -> {
            Toast.makeText(this, getString(R.string.PARAM_ERROR), Toast.LENGTH_SHORT).show();
            dismissProgress();
        });
        mViewModel.getC28Param();

        // A result of 0 closes the screen; any other value keeps it open with the edited points so
        // saving can be retried.
        mViewModel.getLivedata_setParamResult().observe(this, integer -> {
            if (integer == null) {
                return;
            }
            dismissProgress();
            if (integer == 0) {
                Toast.makeText(getApplication(), getString(R.string.c34_save_success_no_turkey), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(getApplication(), getString(R.string.c34_save_failed_no_turkey), Toast.LENGTH_SHORT).show();
            }
            mViewModel.getLivedata_setParamResult().setValue(null);
        });
        // Unlike the loaded-points path, this calls initData directly with the image view's size
        // at that moment.
        mViewModel.getLivedata_getDefaultParam().observe(this, new Observer<List<C28Dot>>() {
            @Override
            public void onChanged(@Nullable List<C28Dot> dotEntityList) {
                if (dotEntityList == null) {
                    return;
                }
                if (dotEntityList.size() != 5) {
                    Toast.makeText(C28CalibrationActivity.this, getString(R.string.PARAM_ERROR), Toast.LENGTH_SHORT).show();
                    return;
                }

                List<Point> points = getPoints(dotEntityList);
                mManager.initData(points, mImage.getWidth(), mImage.getHeight(), false);
                dismissProgress();
                mViewModel.getLivedata_getDefaultParam().setValue(null);
            }
        });
        showProgress();
    }

    // The last dot becomes the first point, the rest follow in order
    @NonNull
    private List<Point> getPoints(List<C28Dot> c28DotListEntity) {
        // Callers check for five dots first; with fewer, get(4) would throw
        // IndexOutOfBoundsException.
        List<Point> points = new ArrayList<>();
        points.add(new Point(c28DotListEntity.get(4).getX(), c28DotListEntity.get(4).getY()));
        points.add(new Point(c28DotListEntity.get(0).getX(), c28DotListEntity.get(0).getY()));
        points.add(new Point(c28DotListEntity.get(1).getX(), c28DotListEntity.get(1).getY()));
        points.add(new Point(c28DotListEntity.get(2).getX(), c28DotListEntity.get(2).getY()));
        points.add(new Point(c28DotListEntity.get(3).getX(), c28DotListEntity.get(3).getY()));
        return points;
    }

    @Override
    public int bindLayout() {
        return R.layout.c28_calibration;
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
                mViewModel.getDefaultFixed();
                break;
            case R.id.btn_save:
                // Exactly five points are required because getC28Dots reads indexes 0 through 4.
                ArrayList<Point> resultPointList = mManager.getResultPointList();
                if (mManager.getResultPointList().size() != 5) {
                    Toast.makeText(C28CalibrationActivity.this, getString(R.string.PARAM_ERROR), Toast.LENGTH_SHORT).show();
                    return;
                }
                List<C28Dot> params = getC28Dots(resultPointList);
                showProgress();
                mViewModel.setC28Param(params);
                break;
        }
    }

    // Reverses the ordering of getPoints: the first point goes back to the end
    private List<C28Dot> getC28Dots(ArrayList<Point> resultPointList) {
        // For points p0..p4 this yields dots p1, p2, p3, p4, p0, so getC28Dots(getPoints(d))
        // returns d in its first order.
        final List<C28Dot> dotEntityList = new ArrayList<>();
        dotEntityList.add(new C28Dot(resultPointList.get(1).x, resultPointList.get(1).y));
        dotEntityList.add(new C28Dot(resultPointList.get(2).x, resultPointList.get(2).y));
        dotEntityList.add(new C28Dot(resultPointList.get(3).x, resultPointList.get(3).y));
        dotEntityList.add(new C28Dot(resultPointList.get(4).x, resultPointList.get(4).y));
        dotEntityList.add(new C28Dot(resultPointList.get(0).x, resultPointList.get(0).y));
        return dotEntityList;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlertMessage(MessageEvent.ResolutionErrorMessage message) {
        if (message == null) {
            return;
        }
        String content = message.getMessage();
        // The OK listener and title are set only when the dialog is first built; later messages
        // dismiss the shown dialog and show it again with new text.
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
        commonDialog.setContent(content);
        commonDialog.show(getSupportFragmentManager(), "tip");
    }

    @Override
    public void finish() {
        EventBus.getDefault().unregister(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The check is needed because finish may already have unregistered, while a destroy
        // without finish still must unregister here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
