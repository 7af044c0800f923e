/*
 * Screen for calibrating a function area on one channel. It has a front view (mImageFront) that
 * edits an area object and a side view (mImageSide) that holds tapped points. The radio group
 * picks the mounting position and switches between the two view groups. On start, the channel's
 * config is loaded through TrashRcsCalibrationViewModel to restore the position and the side
 * points. Both save buttons go through saveHuanweiConfig, and the result is shown as a toast. The
 * view fields and click routing are filled in by TrashRcsCalibrationActivity_ViewBinding.
 */
package com.prirotor.mdvr.direct.trash.rcs;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.socks.library.KLog;
import com.symetia.ibase.base.BaseActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.trash.HuanweiFunctionArea;
import com.prirotor.mdvr.direct.trash.TrashRcsCalibrationViewModel;
import com.prirotor.mdvr.direct.view.DotsCalibrationImageView;

import java.util.List;

public class TrashRcsCalibrationActivity extends BaseActivity {

    // 校正对应的通道
    int currentChannel = -1;

    TrashRcsCalibrationImageView mImageFront;
    Guideline mGuideline;
    Button mBtnExit;
    Button mBtnSave;
    RadioButton mTextFront;
    RadioButton mTextLeftSide;
    RadioButton mTextRightSide;
    RadioGroup mRadioGroupPassenger;
    Group mGroupFront;
    Group mGroupSide;
    Button mBtnBack;
    Button mBtnRedraw;
    Button mBtnPrevious;
    Button mBtnUpload;
    DotsCalibrationImageView mImageSide;

    TrashRcsCalibrationViewModel mViewModel;

    // 侧面一个，本地变量
    HuanweiFunctionArea mHuanweiFunctionArea = new HuanweiFunctionArea();

    int ColorSaved=Color.GREEN;
    int ColorEdit=Color.RED;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Receives clicks from the six buttons wired in the view binding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.btn_back: {
                finish();
                break;
            }
            //退出
            case R.id.btn_exit: {
                finish();
                break;
            }
            case R.id.btn_previous:{
                mImageSide.previousStep();
                // After undoing or clearing points, the side view goes back to the edit color.
                mImageSide.setPaintColor(ColorEdit);
                break;
            }
            //重绘
            case R.id.btn_redraw: {
                // Clears the drawn points and zeroes all eight coordinates of the local area. The
                // enable flag is kept, because upload copies it.
                mImageSide.clearAll();
                mImageSide.setPaintColor(ColorEdit);
                mHuanweiFunctionArea.setLeftUpX(0);
                mHuanweiFunctionArea.setLeftUpY(0);
                mHuanweiFunctionArea.setLeftDownX(0);
                mHuanweiFunctionArea.setLeftDownY(0);
                mHuanweiFunctionArea.setRightDownX(0);
                mHuanweiFunctionArea.setRightDownY(0);
                mHuanweiFunctionArea.setRightUpX(0);
                mHuanweiFunctionArea.setRightUpY(0);
                break;
            }
            //保存
            case R.id.btn_save: {
                final HuanweiFunctionArea area= mImageFront.getTrashRcsArea();
                // Returns before showProgress, so no spinner is left showing when no area is
                // available.
                if(area==null) return;
                showProgress();
                // 前置安装位置
                mViewModel.saveHuanweiConfig(currentChannel,1,area,3);
                break;

            }
            case R.id.btn_upload:{
                // The spinner is shown before validation, so each early return below dismisses it
                // again.
                showProgress();
                List<PointF> points= mImageSide.getPoints();
                // Only 0 or exactly 4 points pass. For example, 3 points shows the error toast.
                if(points.size()!=0&&points.size()!=4){
                    Toast.makeText(getApplicationContext(), " " + getResources().getString(R.string.ai_calibration_saved_error), Toast.LENGTH_SHORT).show();
                    dismissProgress();
                    return;
                }
                // The conversion uses the image's width and the view's measured width, and a null
                // result is treated as a save error.
                final HuanweiFunctionArea area=mViewModel.parse2Entity(points,mImageSide.getImageWidth(),mImageSide.getMeasuredWidth());
                if(area==null){
                    Toast.makeText(getApplicationContext(), " " + getResources().getString(R.string.ai_calibration_saved_error), Toast.LENGTH_SHORT).show();
                    dismissProgress();
                    return;
                }
                area.setEnable(mHuanweiFunctionArea.getEnable());
// 标定位置：0 无，1 左侧，2 右侧，3 前置
                int aPosition= 0;
                if(mTextFront.isChecked()){
                    aPosition=3;
                }else if(mTextLeftSide.isChecked()){
                    aPosition=1;
                }else if(mTextRightSide.isChecked()){
                    aPosition=2;
                }

                mViewModel.saveHuanweiConfig(currentChannel,1,area,aPosition);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_trash_rcs_calibration;
    }

    @Override
    public void initViews(View... params) {
        // 传递过来的字段
        currentChannel = this.getIntent().getIntExtra("channel", 0);//要校正的通道
        final String imgFilePath =this.getIntent().getStringExtra("filePath");
        mImageFront.setImagePath(imgFilePath);
        mImageSide.setImageResource(imgFilePath);

        mViewModel= ViewModelProviders.of(this).get(TrashRcsCalibrationViewModel.class);
        mRadioGroupPassenger.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.text_left_side) {
                mGroupFront.setVisibility(View.GONE);
                mGroupSide.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.text_right_side) {
                mGroupFront.setVisibility(View.GONE);
                mGroupSide.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.text_front) {
                mGroupFront.setVisibility(View.VISIBLE);
                mGroupSide.setVisibility(View.GONE);

                // 默认位置
                final int imageHeight=mImageFront.getImageHeight();final  int imageWidth=mImageFront.getImageWidth();
                HuanweiFunctionArea defaultArea=new HuanweiFunctionArea();
                defaultArea.setLeftUpX(50);       defaultArea.setLeftUpY(imageHeight-450);
                defaultArea.setRightUpX(450);     defaultArea.setRightUpY(imageHeight-50);
                defaultArea.setLeftDownX(imageWidth-450);     defaultArea.setLeftDownY(imageHeight-450);
                defaultArea.setRightDownX(imageWidth-50);     defaultArea.setRightDownY(imageHeight-50);


                // The chosen button decides whether 1 or 2 is passed as the last initData
                // argument. The dialog also appears when a loaded config checks the front button,
                // because setChecked fires this listener.
                FragmentCommonDialog dialog=FragmentCommonDialog.newInstance(true);
                dialog.setCancelBtnText("2");
                dialog.setOkBtnText("1");
                dialog.setTitle(getString(R.string.message));
                dialog.setContent(getString(R.string.trash_can_calibrate_count_tip));
                dialog.setOnOKListener(()->{
                    mImageFront.initData(defaultArea,mImageFront.getWidth(),mImageFront.getHeight(),1);
                    dialog.dismiss();
                });
                dialog.setOnCancelListener(()->{
                    mImageFront.initData(defaultArea,mImageFront.getWidth(),mImageFront.getHeight(),2);
                    dialog.dismiss();

                });
                dialog.show(getSupportFragmentManager(),"trash");

            }
        });

        mViewModel.livedata_showError.observe(this, errorMessage -> {
            dismissProgress();
            Toast.makeText(getApplication(),errorMessage,Toast.LENGTH_SHORT).show();
        });

        // 校正配置文件的结果
        mViewModel.livedata_getHuanweiChannelConfig.observe(this,huanweiConfigs ->{
            KLog.e("ai",".initViews() "+huanweiConfigs.toString());
            dismissProgress();
            // 获得渲染的功能
            final HuanweiFunctionArea rcsArea = huanweiConfigs.get(currentChannel).getMFunctionList().get(1);
            mHuanweiFunctionArea=rcsArea;
            int setupPosition= huanweiConfigs.get(currentChannel).getSetupPosition();
            if(setupPosition==1){
                mTextLeftSide.setChecked(true);
            }else if(setupPosition==2){
                mTextRightSide.setChecked(true);
            }else if(setupPosition==3){
                mTextFront.setChecked(true);
            }
            // Deferred through the decor view's message queue, so the measured width used to place
            // the points is read after the views are laid out.
            getWindow().getDecorView().post(()->{
                List<PointF> pointFS=mViewModel.parseToPoints(rcsArea,mImageSide.getImageWidth(),mImageSide.getMeasuredWidth());
                mImageSide.setPoints(pointFS);
            });
        });
        // This spinner is dismissed when the config arrives or an error is posted.
        showProgress();
        mViewModel.livedata_saveFinished.observe(this,saved->{
            dismissProgress();
            // A result of 0 means success, and any other value shows the failure toast.
            if(saved==0){//保存成功
                Toast.makeText(getApplication(), getString(R.string.c34_save_success_no_turkey), Toast.LENGTH_SHORT).show();

            }else{//保存失败
                Toast.makeText(getApplication(),getString(R.string.c34_save_failed_no_turkey),Toast.LENGTH_SHORT).show();
            }

        });

        // The load starts last, after every observer is registered.
        mViewModel.getHuanweiConfig();
    }

    @Override
    public void doBusiness(Context mContext) {

    }
}
