/*
 * Lets the user mark a four-point area on a camera snapshot for one channel, choose a mounting
 * position, and upload both through TrashRcsCalibrationViewModel. The intent supplies the channel
 * and the snapshot path. doBusiness shows the image, observes the ViewModel's config and save
 * results, then requests the config; the channel's first function is drawn as points on
 * DotsCalibrationImageView. onViewClicked, wired by the binding class, handles undo, clear, back
 * and upload, and a successful upload turns the drawing green.
 */
package com.prirotor.mdvr.direct.trash.rcsp;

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

public class TrashRcspCalibrationActivity extends BaseActivity {
    Button mBtnBack;
    Button mBtnPrevious;
    Button mBtnRedraw;
    Button mBtnUpload;
    RadioButton mTextPassage;
    RadioGroup mRadioGroup;
    TextView mTextView2;
    DotsCalibrationImageView mImageView;
    ConstraintLayout mConstraintLayout;
    View mLayoutLoading;
    RadioButton mTextFront;
    RadioButton mTextLeftSide;
    RadioButton mTextRightSide;
    RadioGroup mRadioGroupPassenger;

    /**
     * Index into the fetched channel list; defaults to 0 when the intent has no "channel" extra.
     */
    int currentChannel = -1;
    String snapPath;

    List<RadioButton> mRadioButtons;
    /**
     * Green marks a drawing that matches the last successful save; red marks unsaved edits.
     */
    int ColorSaved = Color.GREEN;
    int ColorEdit = Color.RED;


    TrashRcsCalibrationViewModel mViewModel;
    /**
     * Replaced by the fetched function; it supplies the enable flag for the upload and is zeroed
     * by redraw.
     */
    HuanweiFunctionArea mHuanweiFunctionArea = new HuanweiFunctionArea();
    int currentCheckedRadioIndex = 0;


    @Override
    public int bindLayout() {
        return R.layout.activity_trash_passenger_calibration;
    }

    @Override
    public void initViews(View... views) {
        currentChannel = getIntent().getIntExtra("channel", 0);
        snapPath = getIntent().getStringExtra("filePath");

    }

    @Override
    public void doBusiness(final Context mContext) {
        mImageView.setImageResource(snapPath);

        mViewModel = ViewModelProviders.of(this).get(TrashRcsCalibrationViewModel.class);

        // A null result shows a dialog whose OK closes the activity, since there is nothing to
        // edit.
        mViewModel.livedata_getHuanweiChannelConfig.observe(this, getChannelConfigResult -> {
            if (getChannelConfigResult == null) {
                FragmentCommonDialog commonDialog = FragmentCommonDialog.newInstance(false);
                commonDialog.setTitle(getString(R.string.message));
                commonDialog.setContent(getString(R.string.failed_to_get_parameter_tip));
                commonDialog.setOnOKListener(() -> finish());
                commonDialog.setCanceledOnTouchOutside(false);
                commonDialog.show(getSupportFragmentManager(), "tip");

                return;
            }

            // Only the first function of the channel is edited.
            mHuanweiFunctionArea = getChannelConfigResult.get(currentChannel).getMFunctionList().get(0);
            final HuanweiFunctionArea area = mHuanweiFunctionArea;

            // Values 0, 1 and 2 check front, left side and right side; any other value leaves the
            // radio buttons as they are.
            int setupPosition = getChannelConfigResult.get(currentChannel).getSetupPosition();

            if (setupPosition == 0) {
                mTextFront.setChecked(true);
            } else if (setupPosition == 1) {
                mTextLeftSide.setChecked(true);
            } else if (setupPosition == 2) {
                mTextRightSide.setChecked(true);
            }

            View decorView = getWindow().getDecorView();
            // Posted to the decor view so the conversion runs after layout, when the image view's
            // measured width is known.
            decorView.post(() -> {
                List<PointF> points = mViewModel.parseToPoints(area, mImageView.getImageWidth(), mImageView.getMeasuredWidth());
                mImageView.setPoints(points);

            });

        });
        // Fires once per save attempt and hides the loading overlay that upload showed.
        mViewModel.livedata_saveFinished.observe(this, sendResult -> {
            mLayoutLoading.setVisibility(View.GONE);
            if (sendResult == 0) {
                mImageView.setPaintColor(ColorSaved);

                Toast.makeText(mContext.getApplicationContext(), getString(R.string.green_drive_save_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext.getApplicationContext(), getString(R.string.send_file_todevice_failed), Toast.LENGTH_SHORT).show();
            }
        });

        // The observers are registered before the request so its result is handled above.
        mViewModel.getHuanweiConfig();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields and click handlers through
        // TrashRcspCalibrationActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_previous:
                // Any edit turns the drawing red to show it differs from the saved one.
                mImageView.previousStep();

                mImageView.setPaintColor(ColorEdit);

                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_redraw:
                mImageView.clearAll();
                mImageView.setPaintColor(ColorEdit);

                // Zeroes all eight corner coordinates of the held area to match the cleared
                // drawing.
                mHuanweiFunctionArea.setLeftUpX(0);
                mHuanweiFunctionArea.setLeftUpY(0);
                mHuanweiFunctionArea.setLeftDownX(0);
                mHuanweiFunctionArea.setLeftDownY(0);
                mHuanweiFunctionArea.setRightDownX(0);
                mHuanweiFunctionArea.setRightDownY(0);
                mHuanweiFunctionArea.setRightUpX(0);
                mHuanweiFunctionArea.setRightUpY(0);
                break;
            case R.id.btn_upload:
                mLayoutLoading.setVisibility(View.VISIBLE);
                List<PointF> points = mImageView.getPoints();
                // Only an empty drawing or exactly four points can be saved; three points, for
                // example, are rejected and the overlay is hidden again.
                if (points.size() != 0 && points.size() != 4) {
                    Toast.makeText(getApplicationContext(), " " + getResources().getString(R.string.ai_calibration_saved_error), Toast.LENGTH_SHORT).show();
                    mLayoutLoading.setVisibility(View.GONE);
                    return;
                }

                // Points are converted back to image coordinates using the image width and the
                // view's measured width.
                HuanweiFunctionArea entity = mViewModel.parse2Entity(points, mImageView.getImageWidth(), mImageView.getMeasuredWidth());
                if (entity == null) {
                    Toast.makeText(getApplicationContext(), " " + getResources().getString(R.string.ai_calibration_saved_error), Toast.LENGTH_SHORT).show();
                    mLayoutLoading.setVisibility(View.GONE);
                    return;
                }

                // The enable flag is not part of the drawing, so it is copied from the fetched
                // function.
                entity.setEnable(mHuanweiFunctionArea.getEnable());

                // Falls back to 0 (front) when no position is checked.
                int setup_position = 0;
                if (mTextFront.isChecked()) {
                    setup_position = 0;
                } else if (mTextLeftSide.isChecked()) {
                    setup_position = 1;
                } else if (mTextRightSide.isChecked()) {
                    setup_position = 2;
                }

                // Function index 0 matches the single function edited in doBusiness.
                mViewModel.saveHuanweiConfig(currentChannel, 0, entity, setup_position);
                break;
        }
    }






}
