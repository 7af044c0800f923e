/*
 * Shows a snapshot from one camera channel and lets the user mark a four-point region on it plus
 * the side of the vehicle where the camera is mounted, then sends both back as function area index
 * 3 of that channel. The intent extras read in initViews must be in place before doBusiness, which
 * loads the channel list through the shared view model and fills the image view and radio buttons
 * when the result arrives. Button clicks edit the points on the image view. Upload converts those
 * points to an area entity and saves it, and the save result comes back through a second observer
 * that hides the loading layer.
 */
package com.prirotor.mdvr.direct.trash.trashOverflow;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.symetia.ibase.base.BaseActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.trash.HuanweiFunctionArea;
import com.prirotor.mdvr.direct.trash.TrashRcsCalibrationViewModel;
import com.prirotor.mdvr.direct.view.DotsCalibrationImageView;

import java.util.List;

public class TrashOverflowCalibrationActivity extends BaseActivity {


    Button mBtnBack;
    Button mBtnRedraw;
    Button mBtnPrevious;
    Button mBtnUpload;
    RadioButton mTextPassage;
    RadioGroup mRadioGroup;
    TextView mTextView2;
    DotsCalibrationImageView mImageView;
    ConstraintLayout mConstraintLayout;
    View mLayoutLoading;
    RadioButton mTextFront;
    RadioButton mTextBack;
    RadioButton mTextLeftSide;
    RadioButton mTextRightSide;
    RadioGroup mRadioGroupPassenger;
    List<RadioButton> mRadioButtons;


    String snapPath;
    /**
     * Stays -1 until initViews replaces it with the "channel" extra, which defaults to 0. It is
     * used as an index into the loaded channel list, so it must be within that list's size, and it
     * is passed unchanged to the save call.
     */
    int currentChannel = -1;

    /**
     * Paint colour after a successful save; ColorEdit is set again as soon as the user redraws or
     * steps back.
     */
    int ColorSaved = Color.GREEN;
    int ColorEdit = Color.RED;

    /**
     * Placeholder until the config arrives, then replaced by the loaded channel's area. Redraw
     * zeroes this object's corners, and upload copies its enable flag.
     */
    HuanweiFunctionArea mHuanweiFunctionArea = new HuanweiFunctionArea();

    int currentCheckedRadioIndex = 0;

    TrashRcsCalibrationViewModel mViewModel;

    @Override
    public int bindLayout() {
        return R.layout.activity_trash_overflow_calibration;
    }

    @Override
    public void initViews(View... views) {
        // Both extras are read here because doBusiness uses them right away.
        currentChannel = getIntent().getIntExtra("channel", 0);
        snapPath = getIntent().getStringExtra("filePath");
    }

    @Override
    public void doBusiness(Context mContext) {
        mImageView.setImageResource(snapPath);
        mViewModel = ViewModelProviders.of(this).get(TrashRcsCalibrationViewModel.class);

        // A null list means loading failed, and the screen cannot work without it.
        mViewModel.livedata_getHuanweiChannelConfig.observe(this, dataBeans -> {
            if (dataBeans == null) {
                FragmentCommonDialog fragmentCommonDialog = FragmentCommonDialog.newInstance(false);
                fragmentCommonDialog.setTitle(getString(R.string.message));
                fragmentCommonDialog.setContent(getString(R.string.failed_to_get_parameter_tip));
                // OK closes the screen; touching outside the dialog cannot dismiss it, so the user
                // must acknowledge.
                fragmentCommonDialog.setOnOKListener(() -> finish());
                fragmentCommonDialog.setCanceledOnTouchOutside(false);
                fragmentCommonDialog.show(getSupportFragmentManager(), "tip");
            } else {
                // index 3 is the overflow function area
                HuanweiFunctionArea area = mHuanweiFunctionArea = dataBeans.get(currentChannel).getMFunctionList().get(3);
                int pos = dataBeans.get(currentChannel).getSetupPosition();
                // setup position: 1 left side, 2 right side, 3 front, 4 back
                if (pos == 3) {
                    mTextFront.setChecked(true);
                } else if (pos == 4) {
                    mTextBack.setChecked(true);
                } else if (pos == 1) {
                    mTextLeftSide.setChecked(true);
                } else if (pos == 2) {
                    mTextRightSide.setChecked(true);
                } else {
                    mTextFront.setChecked(true);
                }
                // Posted to run on a later main-loop pass, so the conversion reads the image
                // view's measured width outside the observer callback.
                getWindow().getDecorView().post(() -> {
                    List<PointF> points = mViewModel.parseToPoints(area, mImageView.getImageWidth(), mImageView.getMeasuredWidth());
                    mImageView.setPoints(points);
                });
            }
        });

        // Result 0 means success: the drawn shape turns green. Any other value keeps it red and
        // shows a send-failure toast.
        mViewModel.livedata_saveFinished.observe(this, result -> {
            mLayoutLoading.setVisibility(View.GONE);
            if (result.intValue() == 0) {
                mImageView.setPaintColor(ColorSaved);
                Toast.makeText(mContext.getApplicationContext(), getString(R.string.green_drive_save_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext.getApplicationContext(), getString(R.string.send_file_todevice_failed), Toast.LENGTH_SHORT).show();
            }
        });

        // Starts the load; its result reaches the observer registered above.
        mViewModel.getHuanweiConfig();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields and wires the four button clicks through the generated binding
        // class.
        ButterKnife.bind(this);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // Clears the drawing and all eight corner coordinates of the cached area. Only the
            // enable flag from that area is reused at upload.
            case R.id.btn_redraw:
                mImageView.clearAll();
                mImageView.setPaintColor(ColorEdit);
                mHuanweiFunctionArea.setLeftUpX(0);
                mHuanweiFunctionArea.setLeftUpY(0);
                mHuanweiFunctionArea.setLeftDownX(0);
                mHuanweiFunctionArea.setLeftDownY(0);
                mHuanweiFunctionArea.setRightDownX(0);
                mHuanweiFunctionArea.setRightDownY(0);
                mHuanweiFunctionArea.setRightUpX(0);
                mHuanweiFunctionArea.setRightUpY(0);
                break;
            case R.id.btn_previous:
                // Removes the last drawn point; red shows the shape is no longer the saved one.
                mImageView.previousStep();
                mImageView.setPaintColor(ColorEdit);
                break;
            case R.id.btn_upload:
                // 上传前需要判断参数配置是否正确
                mLayoutLoading.setVisibility(View.VISIBLE);
                List<PointF> points = mImageView.getPoints();
                // Exactly 0 or 4 points are accepted. For example, 3 points skip this branch, show
                // the error toast and hide the loading layer again.
                if (points.size() == 0 || points.size() == 4) { // 满足四个点才进行配置或者不进行配置 0表示不需要进行配置

                    // 满足配置条件，进行参数配置
                    HuanweiFunctionArea entity = mViewModel.parse2Entity(points, mImageView.getImageWidth(), mImageView.getMeasuredWidth());
                    // A null entity means the points could not be converted; the loading layer is
                    // hidden here because no save result will arrive.
                    if (entity == null) {
                        Toast.makeText(getApplicationContext(), " " + getResources().getString(R.string.ai_calibration_saved_error), Toast.LENGTH_SHORT).show();
                        mLayoutLoading.setVisibility(View.GONE);
                        return;
                    }
                    entity.setEnable(mHuanweiFunctionArea.getEnable());
                    // Stays 0 if no side is checked; otherwise it uses the same 1 to 4 codes the
                    // load maps from.
                    int position = 0;
                    if (mTextFront.isChecked()) {
                        position = 3;
                    } else if (mTextBack.isChecked()) {
                        position = 4;
                    } else if (mTextLeftSide.isChecked()) {
                        position = 1;
                    } else if (mTextRightSide.isChecked()) {
                        position = 2;
                    }
                    // Index 3 is the same function area slot read during load. The loading layer
                    // stays visible until livedata_saveFinished fires.
                    mViewModel.saveHuanweiConfig(currentChannel, 3, entity, position);
                } else {
                    Toast.makeText(getApplicationContext(), " " + getResources().getString(R.string.ai_calibration_saved_error), Toast.LENGTH_SHORT).show();
                    mLayoutLoading.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
}
