/*
 * Lets the user place up to two rectangular calibration areas on a still image for one channel and
 * save them through a view model. initViews reads the channel and image path from the intent and
 * loads the image into the custom image view. It then subscribes to the view model's live data and
 * requests the stored config while a progress indicator shows. When the config arrives, an index
 * of -1 leads to a clear-confirm dialog and any other index leads to an area-type picker. The
 * picker's choice builds a CalibrationArea with default rectangles and hands it to the image view
 * for editing. Save reads the edited area back from the image view, and the view model's result is
 * shown as a toast.
 */
package com.prirotor.mdvr.direct.trash.kitchenWaste;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.socks.library.KLog;
import com.symetia.ibase.base.BaseActivity;
import com.prirotor.mdvr.direct.DotsCalibration.CalibrationArea;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;

public class TrashKitchenWasteCalibrationActivity extends BaseActivity {

    @BindView(R.id.image)
    TrashKitchenWasteCalibrationImageView mImage;
    @BindView(R.id.guideline)
    Guideline mGuideline;
    @BindView(R.id.btn_exit)
    Button mBtnExit;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.group_type_1)
    Group mGroupType1;
    @BindView(R.id.group_type_2)
    Group mGroupType2;
    @BindView(R.id.text_type_of_area1)
    TextView mTextTypeOfArea1;
    @BindView(R.id.text_type_of_area2)
    TextView mTextTypeOfArea2;
    @BindView(R.id.layout_constraint)
    ConstraintLayout mConstraintLayout;
    /**
     * Stays -1 until initViews reads the "channel" extra, which itself defaults to 0. It is copied
     * into every area built by the picker callback.
     */
    int currentChannel=-1;


    TrashKitchenWasteCalibrationViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_trash_can_calibration;
    }

    @Override
    public void initViews(View... views) {
        currentChannel=getIntent().getIntExtra("channel",0);
        // The path must reach the image view before any dialog opens, because showAreaSelectDialog
        // reads the image size from it. If decoding fails, that size stays at the view's 1280x720
        // defaults.
        String path = getIntent().getStringExtra("filePath");
        mImage.setImagePath(path);

        mViewModel = ViewModelProviders.of(this).get(TrashKitchenWasteCalibrationViewModel.class);
        // Every observer dismisses the progress indicator, so the spinner started here or by save
        // does not stay up after an error.
        mViewModel.livedata_showError.observe(this, s -> {
            dismissProgress();
            Toast.makeText(getApplication(),s,Toast.LENGTH_SHORT).show();
        });
        // A null area is ignored. An index of -1 asks the user to clear stored data first; any
        // other index goes straight to the type picker.
        mViewModel.liveData_calibrationArea.observe(this,calibrationArea->{
            if(calibrationArea==null)return;
            KLog.e("ai",".initViews() "+calibrationArea.toString());
            dismissProgress();
            if(calibrationArea.getIndexOfOriginArray()==-1){
                showClearConfirmDialog(calibrationArea);
            }else {
                showAreaSelectDialog(calibrationArea);
            }
        });

        mViewModel.liveData_saveResult.observe(this,result->{
            dismissProgress();
            // A result of 0 means success; any other value is reported as failure.
            if(result==0){
                Toast.makeText(getApplication(),getString(R.string.c34_save_success_no_turkey),Toast.LENGTH_SHORT).show();
            }else
                Toast.makeText(getApplication(),getString(R.string.c34_save_failed_no_turkey),Toast.LENGTH_SHORT).show();

        });

        // Registered, but the observer does nothing.
        mViewModel.liveData_showClearAlert.observe(this,nothing->{

        });

        // The config request is asynchronous, and its answer arrives through
        // liveData_calibrationArea or livedata_showError.
        mViewModel.getCalibrationConfig();
        showProgress();
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * Locks the image view to the image's aspect ratio, for example "1920:1080", so that one
     * horizontal scale factor fits both axes in the image view. It then shows the picker, whose
     * callback builds a fresh area from currentConfig's use and index.
     */
    private void showAreaSelectDialog(CalibrationArea currentConfig) {
        ConstraintSet set=new ConstraintSet();
        set.clone(mConstraintLayout);
        set.setDimensionRatio(R.id.image,mImage.getImageWidth()+":"+mImage.getImageHeight());
        set.applyTo(mConstraintLayout);
        TrashAreaSelectFragment fragment = new TrashAreaSelectFragment();
        fragment.setOnAreaSelectListener((selectedPos1,selectedPos2)->{
            CalibrationArea calibrationArea=new CalibrationArea();
            calibrationArea.setUse(currentConfig.getUse());
            calibrationArea.setIndexOfOriginArray(currentConfig.getIndexOfOriginArray());
            // Default rectangles are two squares of side a quarter of the shorter image edge, one
            // on each side of centre with 2*gap between them. For 1920x1080: length is 270 and gap
            // is 38, so area 1 spans x 652..922 and area 2 spans x 998..1268, both at y 405..675.
            // The "Up" fields hold area 1's corners and the "Down" fields hold area 2's.
            int shortEdge=mImage.getImageWidth()<mImage.getImageHeight()?mImage.getImageWidth():mImage.getImageHeight();
            int length=shortEdge/4;
            int gap=length/7;
            calibrationArea.setLeftUpX(mImage.getImageWidth()/2-gap-length);
            calibrationArea.setLeftUpY(mImage.getImageHeight()/2-length/2);
            calibrationArea.setRightUpX(mImage.getImageWidth()/2-gap);
            calibrationArea.setRightUpY(mImage.getImageHeight()/2+length/2);

            calibrationArea.setLeftDownX(mImage.getImageWidth()/2+gap);
            calibrationArea.setLeftDownY(mImage.getImageHeight()/2-length/2);
            calibrationArea.setRightDownX(mImage.getImageWidth()/2+gap+length);
            calibrationArea.setRightDownY(mImage.getImageHeight()/2+length/2);


            boolean isDrawOne =false,isDrawTwo=false;
            // Picker positions 0 to 3 index these labels directly, and -1 means the area was not
            // chosen.
            String[] types=new String[4];
            types[0]=getString(R.string.trash_area_type_item1);
            types[1]=getString(R.string.trash_area_type_item2);
            types[2]=getString(R.string.trash_area_type_item3);
            types[3]=getString(R.string.trash_area_type_item4);
            int extendType=0;
            if(selectedPos1!=-1){

                mGroupType1.setVisibility(View.VISIBLE);
                mTextTypeOfArea1.setText(types[selectedPos1]);
                // Area 1's type goes in bits 4 and up and area 2's in the low bits. For example,
                // positions 2 and 3 give (2<<4)|3 = 35.
                extendType=extendType|selectedPos1<<4;
                isDrawOne =true;
            }else {
                // An unchosen area is zeroed, and its draw flag stays false, so the image view
                // neither shows it nor lets it be edited.
                calibrationArea.setLeftUpX(0);
                calibrationArea.setLeftUpY(0);
                calibrationArea.setRightUpX(0);
                calibrationArea.setRightUpY(0);
            }
            if(selectedPos2!=-1){
                mGroupType2.setVisibility(View.VISIBLE);
                mTextTypeOfArea2.setText(types[selectedPos2]);
                extendType=extendType|selectedPos2;
                isDrawTwo=true;
            }else {
                calibrationArea.setLeftDownX(0);
                calibrationArea.setLeftDownY(0);
                calibrationArea.setRightDownX(0);
                calibrationArea.setRightDownY(0);
            }
            calibrationArea.setExtendType(extendType);
            calibrationArea.setChannel(currentChannel);
            // The view's current pixel width is the target of the image-to-view scaling inside
            // initData.
            mImage.initData(calibrationArea,mImage.getWidth(),isDrawOne,isDrawTwo);
            fragment.dismiss();
        });
        // Cancelling the picker leaves the whole screen.
        fragment.setOnCancelClickListener(v -> {
            fragment.dismiss();
            finish();
        });
        fragment.show(getSupportFragmentManager(),"area");
    }


    /**
     * Save does nothing while the image view holds no area, that is, before initData has accepted
     * one.
     */
    @OnClick({R.id.btn_exit, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                finish();
                break;
            case R.id.btn_save:
                CalibrationArea area = mImage.getCalibrationArea();
                if(area==null)return;
                showProgress();
                mViewModel.setCalibrationConfig(area);
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Cancel finishes the activity. OK asks the view model to clear data, then marks the area with
     * index 0 so the picker callback copies 0 instead of -1 into the new area.
     */
    private void showClearConfirmDialog(CalibrationArea calibrationArea) {
        FragmentCommonDialog fragment = FragmentCommonDialog.newInstance(true);
        fragment.setTitle(getString(R.string.message));
        fragment.setContent(getString(R.string.dots_calibration_clear_tip));
        fragment.setOnCancelListener(this::finish);
        // Touching outside cannot dismiss the dialog, so the user has to choose OK or cancel.
        fragment.setCanceledOnTouchOutside(false);
       fragment.setOnOKListener(() -> {
            mViewModel.clearData();
            calibrationArea.setIndexOfOriginArray(0);
            showAreaSelectDialog(calibrationArea);
        });
        fragment.show(getSupportFragmentManager(), "dialog");
    }
}
