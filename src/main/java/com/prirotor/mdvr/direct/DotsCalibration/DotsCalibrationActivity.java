/*
 * Lets the user draw four-point areas on a channel snapshot, one drawing view per area option, and
 * upload them into the device's area list. initViews reads the channel and snapshot path, sizes
 * the image to the snapshot's ratio and tags each radio button with its use. doBusiness asks the
 * view model for the stored areas; when they arrive, fillTempCalibrationArea builds the views and
 * working copies, and only afterwards is the check listener wired and the default option checked.
 * mRadioButtons, mImageViews and tempAreaList are parallel lists indexed by the same option index,
 * and the snapshot file is deleted when the screen is destroyed.
 */
package com.prirotor.mdvr.direct.DotsCalibration;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.socks.library.KLog;
import com.symetia.ibase.base.BaseActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.AiCalibrationHomeActivity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.view.DotsCalibrationImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Four-dot area calibration on a channel snapshot (MDVR.SAL). Each radio button is one area use;
 * the fitter draws four corners per area on the image, and Upload writes the changed areas back
 * into the device's area list, reusing free (None) slots. When Constant.OnlyShowFrontBlindSpot is
 * set (opened from the BSD menu) only the front blind spot can be drawn.
 */
public class DotsCalibrationActivity extends BaseActivity {
    /**
     * Keyed tag, so the CalibrationUse stored on a button sits beside, not in place of, its plain
     * tag; fillTempCalibrationArea reads it back.
     */
    public static final int KEY_USAGE = R.id.key_usage;//RadioButton设备中校准数据类型对应的Tag

    /**
     * The use of each button in mRadioButtons, in the order the binding lists them.
     */
    private static final CalibrationUse[] USAGES = {CalibrationUse.PASSAGE, CalibrationUse.CAB,
            CalibrationUse.RIGHT_ALARM, CalibrationUse.ROOF_ALARM, CalibrationUse.FRONT_BLIND,
            CalibrationUse.BACK_PASSENGER, CalibrationUse.RIGHT_BSD};

    Button mBtnBack;
    Button mBtnPrevious;
    Button mBtnRedraw;
    Button mBtnUpload;
    FrameLayout mFrameLayout;
    RadioButton mTextPassage;
    RadioButton mTextCab;
    RadioGroup mRadioGroup;
    TextView mTextView2;
    ConstraintLayout mConstraintLayout;
    View mLayoutLoading;
    /**
     * Index i here matches USAGES[i], mImageViews[i] and tempAreaList[i]; initViews reads
     * USAGES[i] for each button, so more than seven buttons would overrun that array.
     */
    List<RadioButton> mRadioButtons;
    /**
     * Only stored areas on this channel are drawn, and edited areas are stamped with it on upload.
     */
    int currentChannel = -1;
    List<DotsCalibrationImageView> mImageViews = new ArrayList<>();
    /**
     * Views show the saved color after loading and after a save result, and the edit color once
     * Previous or Redraw is used.
     */
    int ColorSaved = Color.GREEN;
    int ColorEdit = Color.RED;
    /**
     * One working copy per option; its indexOfOriginArray links it to a slot of the device list,
     * or is -1 while it has none.
     */
    List<CalibrationArea> tempAreaList = new ArrayList<>();//临时的缓存变量
    int currentCheckedRadioIndex = 0;//当前选中的type
    RadioButton defaultRadioButton;
    /**
     * Free slots are handed out oldest first and removed once taken, so no two options share one.
     */
    List<Integer> mNoneUseIndexOfOriginArray = new ArrayList<>();//原始数据中被设置为None的所有的index记录


    @Override
    public int bindLayout() {
        return R.layout.activity_aicalibration;
    }

    @Override
    public void initViews(View... views) {
        // A missing extra falls back to channel 0.
        currentChannel = getIntent().getIntExtra("channel", 0);
        snapPath = getIntent().getStringExtra("filePath");
        // Needs snapPath, read just above.
        adjustImageViewRatio();
        for (int i = 0; i < mRadioButtons.size(); i++) {
            mRadioButtons.get(i).setTag(KEY_USAGE, USAGES[i]);
        }
        // The layout's bus-stop-crowd option has no area use here.
        findViewById(R.id.text_bus_stop_crowd).setVisibility(View.GONE);
        defaultRadioButton = mTextPassage;
        // Index 4 is FRONT_BLIND in USAGES. Hidden buttons still get views and working copies, so
        // uploads still carry their areas.
        if (Constant.OnlyShowFrontBlindSpot) {
            // Only the front blind spot stays selectable.
            RadioButton frontBlind = mRadioButtons.get(4);
            for (RadioButton radioButton : mRadioButtons) {
                if (radioButton != frontBlind) radioButton.setVisibility(View.GONE);
            }
            defaultRadioButton = frontBlind;
        }
    }

    DotsCalibrationViewModel mViewModel;

    String snapPath;

    @Override
    public void doBusiness(Context mContext) {
        mViewModel = ViewModelProviders.of(this).get(DotsCalibrationViewModel.class);
        // A null list means the fetch failed; the screen can only be closed from the dialog.
        mViewModel.getLiveData_calibrationArea().observe(this, calibrationAreas -> {
            if (calibrationAreas == null) {
                FragmentCommonDialog mCommonDialog = FragmentCommonDialog.newInstance(false);
                mCommonDialog.setTitle(getString(R.string.message));
                mCommonDialog.setContent(getString(R.string.failed_to_get_parameter_tip));
                mCommonDialog.setOnOKListener(() -> finish());
                mCommonDialog.setCanceledOnTouchOutside(false);
                mCommonDialog.show(getSupportFragmentManager(), "tip");
                return;
            }

            // Posted so the frame has been laid out when the stored areas become points on it;
            // before the first layout its measured width is 0 and every point would be (0,0).
            getWindow().getDecorView().post(() -> fillTempCalibrationArea(calibrationAreas));

            // Queued after the fill above, so mImageViews exists when checking the default button
            // fires the listener and indexes it.
            getWindow().getDecorView().postDelayed(() ->
                    new Handler().post(() -> initRadioButtonsCheckListener()), 200);
        });
        // Whatever the result, every view returns to the saved color; code 0 means success.
        mViewModel.getLiveData_saveResult().observe(this, code -> {
            //保存校准数据的结果
            mLayoutLoading.setVisibility(View.GONE);
            for (int i = 0; i < mImageViews.size(); i++)
                mImageViews.get(i).setPaintColor(ColorSaved);

            if (code == 0)
                Toast.makeText(mContext, getString(R.string.send_file_todevice_success), Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(mContext, getString(R.string.send_file_todevice_failed), Toast.LENGTH_SHORT).show();
        });
        // The answer arrives through the calibration-area observer above.
        mViewModel.getCalibrationConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The snapshot is only used by this screen, so it is removed when the screen goes away.
        if (!TextUtils.isEmpty(snapPath)) {
            File imgFile = new File(snapPath);
            if (imgFile.exists()) imgFile.delete();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                Intent intent = new Intent(this, AiCalibrationHomeActivity.class);
                // CLEAR_TOP closes the screens above the home screen if it is already in the
                // stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.btn_previous:
                if (mImageViews.size() == 0) break;
                // Undoes the last point of the option now shown.
                mImageViews.get(currentCheckedRadioIndex).previousStep();
                mImageViews.get(currentCheckedRadioIndex).setPaintColor(ColorEdit);
                break;
            case R.id.btn_redraw:
                // Zeroes only the corners; use and indexOfOriginArray stay, so the slot stays
                // reserved for this option.
                if (mImageViews.size() == 0 || tempAreaList.size() == 0) break;
                mImageViews.get(currentCheckedRadioIndex).clearAll();
                mImageViews.get(currentCheckedRadioIndex).setPaintColor(ColorEdit);

                //把临时数据也清空
                tempAreaList.get(currentCheckedRadioIndex).setLeftUpX(0);
                tempAreaList.get(currentCheckedRadioIndex).setLeftUpY(0);
                tempAreaList.get(currentCheckedRadioIndex).setLeftDownX(0);
                tempAreaList.get(currentCheckedRadioIndex).setLeftDownY(0);
                tempAreaList.get(currentCheckedRadioIndex).setRightDownX(0);
                tempAreaList.get(currentCheckedRadioIndex).setRightDownY(0);
                tempAreaList.get(currentCheckedRadioIndex).setRightUpX(0);
                tempAreaList.get(currentCheckedRadioIndex).setRightUpY(0);
                break;
            case R.id.btn_upload:
                // Nothing has loaded yet.
                if (mImageViews.size() == 0 || tempAreaList.size() == 0) return;
                mLayoutLoading.setVisibility(View.VISIBLE);

                // Every option is rebuilt, not only the one shown.
                for (int i = 0; i < mRadioButtons.size(); i++) {
                    DotsCalibrationImageView imageView = mImageViews.get(i);
                    CalibrationArea calibrationArea = tempAreaList.get(i);
                    // Reset first so only views edited in this session end up flagged.
                    calibrationArea.setChanged(false);

                    List<PointF> points = imageView.getPoints();
                    // Zero points means an empty area and four a complete one; with one to three
                    // points, for example three corners on the cab option, nothing is sent.
                    if (points.size() != 0 && points.size() != 4) {
                        Toast.makeText(this, mRadioButtons.get(i).getText().toString() + " " + getResources().getString(R.string.ai_calibration_saved_error), Toast.LENGTH_SHORT).show();
                        mLayoutLoading.setVisibility(View.GONE);
                        calibrationArea.setChanged(false);
                        return;
                    }

                    // The image width and the view's measured width let the view model convert
                    // points drawn at view size.
                    CalibrationArea parsedArea = mViewModel.parseToArea(points, imageView.getImageWidth(), imageView.getMeasuredWidth());
                    // A null result from parseToArea aborts the upload for this option.
                    if (parsedArea == null) {
                        Toast.makeText(this, mRadioButtons.get(i).getText().toString() + " " + getResources().getString(R.string.ai_calibration_saved_error), Toast.LENGTH_SHORT).show();
                        mLayoutLoading.setVisibility(View.GONE);
                        calibrationArea.setChanged(false);
                        return;
                    }

                    // Copies into the existing working copy, so its list position stays the same.
                    parsedArea.cloneTo(calibrationArea);
                    // Unedited areas keep the channel they were stored with.
                    if (imageView.isChanged()) {
                        calibrationArea.setChanged(true);
                        calibrationArea.setChannel(currentChannel);
                    }

                }
                // All options are sent at once; the result comes back through the save-result
                // observer.
                mViewModel.setCalibrationConfig(tempAreaList);
                break;
        }
    }

    /**
     * 使用原始的校准数据，为每个选项创建绘制视图并填充临时数据
     */
    private void fillTempCalibrationArea(List<CalibrationArea> originalCablirationDatas) {
        // Refilled from scratch each time the list arrives.
        mNoneUseIndexOfOriginArray.clear();
        for (int i = 0; i < originalCablirationDatas.size(); i++) {
            CalibrationArea calibrationArea = originalCablirationDatas.get(i);
            // An area whose left corners are all zero counts as empty: it becomes None with zeroed
            // right corners, so it joins the free slots below.
            if (calibrationArea.getLeftDownX() == 0 && calibrationArea.getLeftDownY() == 0 &&
                    calibrationArea.getLeftUpX() == 0 && calibrationArea.getLeftUpY() == 0) {
                calibrationArea.setUse(CalibrationUse.None.getValue());
                calibrationArea.setRightDownX(0);
                calibrationArea.setRightDownY(0);
                calibrationArea.setRightUpX(0);
                calibrationArea.setRightUpY(0);
            }

            // Checked after the normalization above, so emptied areas are recorded too.
            if (originalCablirationDatas.get(i).getUse() == CalibrationUse.None.getValue()) {
                //记录所有的设置为None的Index
                mNoneUseIndexOfOriginArray.add(i);
            }
        }

        tempAreaList.clear();
        for (int i = 0; i < mRadioButtons.size(); i++) {
            // The views are stacked in the same frame; the check listener shows one at a time.
            DotsCalibrationImageView dotsCalibrationImageView = new DotsCalibrationImageView(this);
            mFrameLayout.addView(dotsCalibrationImageView);
            mImageViews.add(dotsCalibrationImageView);
            dotsCalibrationImageView.setImageResource(snapPath);
            dotsCalibrationImageView.setPaintColor(ColorSaved);
            dotsCalibrationImageView.setMaxPoints(4);

            RadioButton radioButton = mRadioButtons.get(i);
            CalibrationUse calibrationUse = (CalibrationUse) radioButton.getTag(KEY_USAGE);
            boolean needDraw = false;

            CalibrationArea saveArea = new CalibrationArea();
            saveArea.setUse(calibrationUse.getValue());
            tempAreaList.add(i, saveArea);
            // The first stored area with this use wins; with cab areas at slots 2 and 5, this
            // option links to slot 2.
            for (int j = 0; j < originalCablirationDatas.size(); j++) {
                CalibrationArea originArea = originalCablirationDatas.get(j);
                if (originArea.getUse() == calibrationUse.getValue()) {
                    originArea.cloneTo(saveArea);
                    saveArea.setIndexOfOriginArray(j);
                    needDraw = true;
                    break;
                }
            }

            // Left at -1 until the option is first selected, when it claims a free slot.
            if (!needDraw) {
                //没有需要绘制的数据，标记为未对应原始数据
                saveArea.setIndexOfOriginArray(-1);
                continue;
            }

            // Areas on another channel stay linked to their slot but start blank here.
            if (saveArea.getChannel() == currentChannel) {
                //通道相等才绘制这些点
                List<PointF> points = mViewModel.parseToPoints(saveArea,
                        dotsCalibrationImageView.getImageWidth(),
                        mFrameLayout.getMeasuredWidth());

                KLog.e("ai", "DotsCalibrationActivity.initViews() view ratio:" + mFrameLayout.getMeasuredWidth() * 1.0f / mFrameLayout.getMeasuredHeight());
                // Posted to the view so the points are set after it has been laid out.
                dotsCalibrationImageView.post(() -> dotsCalibrationImageView.setPoints(points));
            }
        }
    }

    /**
     * Decodes only the snapshot's bounds, not its pixels, and makes img_calibration keep width
     * over height; a 1280x720 snapshot gives the ratio 1.7777778.
     */
    private void adjustImageViewRatio() {
        //Get image width, height and ratio
        BitmapFactory.Options back_options = new BitmapFactory.Options();
        back_options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(snapPath, back_options);
        int imgWidth = back_options.outWidth;
        int imgHeight = back_options.outHeight;
        float valRatio = imgWidth * 1.0f / imgHeight;
        KLog.e("ai", "DotsCalibrationActivity.initViews() image width:" + imgWidth + " image height:" + imgHeight);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mConstraintLayout);
        constraintSet.setDimensionRatio(R.id.img_calibration, valRatio + "");
        constraintSet.applyTo(mConstraintLayout);

        KLog.e("ai", "DotsCalibrationActivity.initViews() ratio:" + valRatio);
    }

    private void initRadioButtonsCheckListener() {
        for (int i = 0; i < mRadioButtons.size(); i++) {
            RadioButton radioButton = mRadioButtons.get(i);
            radioButton.setOnCheckedChangeListener((compoundButton, isCheck) -> {
                // A radio group fires for the button losing its check too; only the newly checked
                // one matters.
                if (!isCheck) return;

                // The button's position gives the shared index into the parallel lists.
                int index = mRadioButtons.indexOf(compoundButton);
                currentCheckedRadioIndex = index;
                //只显示某一个imgview
                for (int j = 0; j < mImageViews.size(); j++) {
                    if (j != index) mImageViews.get(j).setVisibility(View.INVISIBLE);
                }
                mImageViews.get(index).setVisibility(View.VISIBLE);

                //为每一个type切换出去的点找一个不重复的index
                final CalibrationArea calibrationArea = tempAreaList.get(index);
                // Slots are assigned once per option, so switching back and forth takes no more
                // free slots.
                if (calibrationArea.getIndexOfOriginArray() != -1) {
                    //如果不等-1说明已经对应了原始数据的index，不需要再分配
                    return;
                }
                // With free slots [3, 7], this option gets 3 and [7] remains.
                if (mNoneUseIndexOfOriginArray.size() > 0) {
                    //轮番使用原来所有设置为None的数据的index，不需要弹对话框
                    int indexOfOriginArray = mNoneUseIndexOfOriginArray.get(0);
                    calibrationArea.setIndexOfOriginArray(indexOfOriginArray);
                    mNoneUseIndexOfOriginArray.remove(0);
                    mImageViews.get(index).setDrawEnable(true);
                } else {
                    // With no free slot, drawing stays off until the user agrees to clear the
                    // stored data.
                    mImageViews.get(index).setDrawEnable(false);
                    showClearConfirmDialog();
                }
            });
        }

        //初始化默认选中项
        defaultRadioButton.setChecked(true);
    }

    private void showClearConfirmDialog() {
        FragmentCommonDialog dialog = FragmentCommonDialog.newInstance(true);
        dialog.setTitle(getString(R.string.message));
        dialog.setContent(getString(R.string.dots_calibration_clear_tip));
        dialog.setOnCancelListener(() -> {
            dialog.dismiss();
        });
        dialog.setOnOKListener(() -> {
            // On confirm, drawing is re-enabled and the view model clears the stored data; the
            // current option takes slot 0 and every other option is unlinked, so each asks for a
            // slot again when selected.
            mImageViews.get(currentCheckedRadioIndex).setDrawEnable(true);
            mViewModel.clearData(mNoneUseIndexOfOriginArray);

            for (int i = 0; i < tempAreaList.size(); i++) {
                CalibrationArea area = tempAreaList.get(i);
                if (i == currentCheckedRadioIndex) {
                    area.setIndexOfOriginArray(0);
                } else
                    area.setIndexOfOriginArray(-1);
            }
        });
        dialog.show(getSupportFragmentManager(), "dialog");
    }
}
