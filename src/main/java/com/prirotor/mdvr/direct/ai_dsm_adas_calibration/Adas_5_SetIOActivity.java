/*
 * Lets the user pick the left and right turn-signal inputs, the trigger source and the speed
 * source, reading current values from the device through mViewModel and writing them back.
 * doBusiness registers its observers and then starts the queries, so each reply lands in a handler
 * that fills a spinner. The IO list is only queried once the turning-signal type query answers or
 * fails. The IO picks and turnSignalType, shared between those handlers, decide what onViewClicked
 * writes on Next. A successful IO write opens Adas_6_CheckIOActivity with the chosen indexes and
 * levels.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.seldetor.video.utils.GlobalDataUtils;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.entity.IOAlarmSettingEntity;

import java.util.ArrayList;
import java.util.List;

public class Adas_5_SetIOActivity extends AIbaseActivity {

    /**
     * These view fields are assigned by Adas_5_SetIOActivity_ViewBinding and set back to null by
     * its unbind, so they are only usable while bound.
     */
    Spinner mSpinnerRightTrunIo;
    ImageButton mBtnSpinnerRightTurn;
    Spinner mSpinnerLeftTrunIo;
    ImageButton mBtnSpinnerLeftTurn;
    Button mBtnExit;
    Button mBtnPrevious;
    Button mBtnNext;
    Guideline mGuideline;
    CheckBox mCheckBox1;
    Spinner mSpinnerSignalType;
    ImageButton mBtnSpinnerSignal;
    Spinner mSpinnerSpeedSource;
    ImageButton mBtnSpinner;
    Group mGroupIo;


    /**
     * Copy of the device's IO entries from the last query; the list index equals the spinner
     * position, so entry i is shown with the label number i+1.
     */
    List<IOAlarmSettingEntity> mIOAlarmSettingEntities = new ArrayList<>();
    /**
     * Index of the entry marked for left (usage 20) or right (usage 19), or -1 while none is
     * known; Next uses them to find an entry to reset when a pick moves.
     */
    int leftTurnIOIndex = -1;
    int rightTurnIOIndex = -1;
    /**
     * Electric levels of the chosen turn entries, taken from the query and refreshed on Next, then
     * passed to the check screen.
     */
    int leftTrunElectricLevel = 0;
    int rightTrunElectricLevel = 0;

    /**
     * Device turning-signal type: -1 until getTurningSignalType answers, and for good if that
     * fails; 0 means the OBD source (spinner position 2), 1 an IO source.
     */
    int turnSignalType = -1;

    /** The speed source position last shown, whether set by the device query or picked. */
    private int speedSourcePosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initViews(View... views) {
        // Position 2 is OBD; the failure observer in doBusiness replaces this adapter with only
        // the first two entries.
        String[] data = new String[]{getString(R.string.trigger_source_item1),getString(R.string.trigger_source_item2),getString(R.string.obd)};
        mSpinnerSignalType.setAdapter(new ArrayAdapter(this,R.layout.spinner_textview,data));
        mSpinnerSignalType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // OBD needs no turn-signal inputs, so the IO pickers are hidden.
                if (position == 2){
                    mGroupIo.setVisibility(View.GONE);
                }else {
                    mGroupIo.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



    }

    @Override
    public void doBusiness(Context mContext) {
        // Handles the IO list reply by rebuilding both turn pickers and restoring the saved picks
        // and trigger source.
        mViewModel.liveData_queryIOConfig.observe(this,iOAlarmSettingEntities -> {
            mIOAlarmSettingEntities.clear();
            mIOAlarmSettingEntities.addAll(iOAlarmSettingEntities);
            // Holds the trigger condition of the last entry marked left or right, or 0 if none is
            // marked, and is used as a signal spinner position.
            int turningSignalType = 0;



            List<String> list = new ArrayList<>();
            for (int i = 0; i < iOAlarmSettingEntities.size(); i++) {
                IOAlarmSettingEntity entity = iOAlarmSettingEntities.get(i);

                list.add(getString(R.string.io) + (i+1));

                //再读取一下已配置的IO
                if (entity.getUsage() == 20){
                    // If several entries carry the same usage, the last one wins for the index,
                    // level and trigger condition.
                    leftTurnIOIndex = i;
                    turningSignalType = entity.getTriggerCondition();
                    leftTrunElectricLevel = entity.getElectricLevel();
                }else if (entity.getUsage() == 19){
                    rightTurnIOIndex = i;
                    turningSignalType = entity.getTriggerCondition();
                    rightTrunElectricLevel = entity.getElectricLevel();
                }
            }
            mSpinnerLeftTrunIo.setAdapter(new ArrayAdapter(this, R.layout.spinner_textview, list));
            mSpinnerRightTrunIo.setAdapter(new ArrayAdapter(this,R.layout.spinner_textview,list));
            // With no marked entry both pickers fall back to the first entry, which Next rejects
            // as the same input unless OBD is chosen.
            mSpinnerLeftTrunIo.setSelection(leftTurnIOIndex == -1 ? 0: leftTurnIOIndex);
            mSpinnerRightTrunIo.setSelection(rightTurnIOIndex == -1 ? 0:rightTurnIOIndex);

            // Example: type 1 with a marked entry whose trigger condition is 1 selects position 1;
            // type 0 selects OBD; with -1 the entries alone decide.
            if (turnSignalType == -1) {
                mSpinnerSignalType.setSelection(turningSignalType);
            }else if (turnSignalType == 0) {
                mSpinnerSignalType.setSelection(2);
            } else if (turnSignalType == 1) {
                mSpinnerSignalType.setSelection(turningSignalType);
            }


            dismissProgress();
        });

        // Only a result of 0 moves on; any other result leaves the user on this screen with the
        // progress closed.
        mViewModel.liveData_setIOConfigResult.observe(this,result -> {
            dismissProgress();
            if (result == 0){
                rightTurnIOIndex = mSpinnerRightTrunIo.getSelectedItemPosition();
                leftTurnIOIndex = mSpinnerLeftTrunIo.getSelectedItemPosition();
                Intent intent = new Intent(this, Adas_6_CheckIOActivity.class);
                intent.putExtra("leftIndex",leftTurnIOIndex);
                intent.putExtra("rightIndex",rightTurnIOIndex);
                intent.putExtra("rightElectricLevel",rightTrunElectricLevel);
                intent.putExtra("leftElectricLevel",leftTrunElectricLevel);
                // The signal spinner position is passed, not the device type value written on
                // Next.
                intent.putExtra("TurnSignalType",mSpinnerSignalType.getSelectedItemPosition());
                startActivity(intent);
            }
        });
        List<String> speedSource = new ArrayList<>();
        //根据不同型号, 设置不同的车速源选项
        if (GlobalDataUtils.getInstance().getLoginResult().getMainType() == 0x9f){
            speedSource.add(getString(R.string.speed_source_c6dai_item1));
            speedSource.add(getString(R.string.speed_source_c6dai_item2));
            speedSource.add(getString(R.string.speed_source_c6dai_item3));
        }else {
            speedSource.add(getString(R.string.speed_source_x1_item1));
            speedSource.add(getString(R.string.speed_source_x1_item2));
            speedSource.add(getString(R.string.speed_source_x1_item3));
            speedSource.add(getString(R.string.speed_source_x1_item4));
        }

        mSpinnerSpeedSource.setAdapter(new ArrayAdapter(this,R.layout.spinner_textview,speedSource));

        mViewModel.liveData_getSpeedConfig.observe(this,speedAlarmConfig -> {
            int index = speedAlarmConfig.getSF();

            // This is the reverse of the listener mapping below. Stored values 4 and 6 become
            // positions 2 and 3 before clamping. Any position past the list end is clamped to the
            // last entry, so 5 on the four-entry list becomes 3.
            if (index == 6){
                index = 3;
            }else if (index == 4){
                index = 2;
            }
            // Example: on the three-entry list a stored 6 becomes 3, then is clamped to 2.
            if (index > mSpinnerSpeedSource.getAdapter().getCount()-1){
                index = mSpinnerSpeedSource.getAdapter().getCount()-1;
            }

            speedSourcePosition = index;
            mSpinnerSpeedSource.setSelection(index);

        });

        // Starts the speed query; its answer arrives in the observer above.
        mViewModel.getSpeedAlarmTriggerSource();




        //监听是否配置成功
        mViewModel.liveData_setSpeedConfigResult.observe(this,integer -> {

                });


        // A selection is written straight to the device only when it differs from the position
        // last shown, so the first layout and the query observer write nothing.
        mSpinnerSpeedSource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == speedSourcePosition) return;
                speedSourcePosition = position;
                int index = position;
                // spinner positions 2 and 3 map to speed source values 4 and 6
                switch (position){
                    case 2: index = 0x04; break;
                    case 3: index = 0x06; break;
                    default:break;
                }
                // Example: picking position 3 writes 6, while position 1 writes 1 unchanged.
                mViewModel.setSpeedConfig(index);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        // This progress is closed by the debug-mode result; the query reply is answered by setting
        // debug mode to 0 on the ADAS channel, whatever value it carried.
        showProgress();
        mViewModel.liveData_getDebugMode.observe(this, integer -> {
            mViewModel.setDebugMode(Constant.ADAS_CHANNEL,0);
        });
        mViewModel.liveData_SetDebugModeResult.observe(this, integer -> {
            dismissProgress();
        });

        mViewModel.getIPCDebugMode(Constant.ADAS_CHANNEL);


        // The IO query is started only from here or the failure observer, so the IO reply always
        // sees turnSignalType already set.
        mViewModel.liveData_getTurningSignalType.observe(this, integer -> {
            if (integer == null) return;

            turnSignalType = integer;

            if (integer == 0){
                mSpinnerSignalType.setSelection(2);
            }else if (integer == 1){

            }
            mViewModel.queryIOAlarmSetting();
            // Resetting to null stops a held value from being handled again when it is delivered
            // anew, since the null check skips it.
            mViewModel.liveData_getTurningSignalType.setValue(null);
            });
        // On failure turnSignalType stays -1, so Next does not write the type and the selection
        // comes from the IO entries.
        mViewModel.liveData_getTurningSignalTypeFailed.observe(this,integer -> {
            //这里是不支持   SMB: 触发源
            if (integer == null) return;

            mViewModel.queryIOAlarmSetting();
            String[] data = new String[]{getString(R.string.trigger_source_item1), getString(R.string.trigger_source_item2)};
            // Without the OBD entry position 2 cannot be selected, so the IO group stays visible
            // and every Next writes turn usages.
            mSpinnerSignalType.setAdapter(new ArrayAdapter(this, R.layout.spinner_textview, data));
            mViewModel.liveData_getTurningSignalTypeFailed.setValue(null);


        });

        mViewModel.liveData_setTurningSignalTypeResult.observe(this, integer -> {
            if (integer == null){
                return;
            }
            // Reset to null so a repeated delivery is skipped by the check above.
            mViewModel.liveData_setTurningSignalTypeResult.setValue(null);
        });

        // getTurningSignalType starts the chain that ends in the IO query, whose reply closes this
        // progress.
        showProgress();
        mViewModel.getTurningSignalType();


    }

    @Override
    protected void onStart() {
        super.onStart();


    }

    /**
     * Handles every bound click: the arrow buttons open their spinners, and Next validates, writes
     * and then waits for setIOConfigResult.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_spinner_right_turn:
                mSpinnerRightTrunIo.performClick();
                break;
            case R.id.btn_spinner_left_turn:
                mSpinnerLeftTrunIo.performClick();
                break;
            case R.id.btn_exit:
                toHome(this);
                break;
            case R.id.btn_previous:
                finish();
                break;
            case R.id.btn_next:
                // Both checks return before showProgress, so a rejected Next leaves no progress
                // showing.
                if (!mCheckBox1.isChecked()){
                    Toast.makeText(getApplicationContext(), getString(R.string.adas_set_io_message_1), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The same input for both sides is refused unless OBD is chosen, since the IO
                // picks are then ignored.
                if (mSpinnerLeftTrunIo.getSelectedItemPosition() == mSpinnerRightTrunIo.getSelectedItemPosition() && mSpinnerSignalType.getSelectedItemPosition() != 2){
                    Toast.makeText(getApplicationContext(), getString(R.string.adas_set_io_message_2), Toast.LENGTH_SHORT).show();
                    return;
                }
                showProgress();

                for (int i = 0; i < mIOAlarmSettingEntities.size(); i++) {
                    IOAlarmSettingEntity entity =  mIOAlarmSettingEntities.get(i);
                    // Every entry gets the signal spinner position as its trigger condition, OBD
                    // included.
                    entity.setTriggerCondition(mSpinnerSignalType.getSelectedItemPosition());

                    if (mSpinnerSignalType.getSelectedItemPosition() != 2){
                        // Left is checked first, so it would win if both picks pointed at one
                        // entry; the check above allows that only for OBD, where this block is
                        // skipped.
                        if (i == mSpinnerLeftTrunIo.getSelectedItemPosition()){
                            entity.setUsage(20);
                            entity.setEnable(1);
                            leftTrunElectricLevel = entity.getElectricLevel();

                        }else if (i == mSpinnerRightTrunIo.getSelectedItemPosition()){
                            entity.setUsage(19);
                            entity.setEnable(1);
                            rightTrunElectricLevel = entity.getElectricLevel();
                        }

                        // Example: left was the first entry (index 0) and right the second; the
                        // user picks the third and the second. Entry 0 matches neither pick and
                        // equals the old left index, so it gets usage 0 and is disabled, while
                        // entry 2 gets usage 20.
                        if (leftTurnIOIndex != -1) {
                            if (i == leftTurnIOIndex) {
                                //这个是之前用过的点
                                if (mSpinnerLeftTrunIo.getSelectedItemPosition() != leftTurnIOIndex
                                        && i != mSpinnerRightTrunIo.getSelectedItemPosition()) {
                                    //如果不是此时选中的点, 恢复其IO状态
                                    entity.setUsage(0);
                                    entity.setEnable(0);
                                }
                            }
                        }

                        if (rightTurnIOIndex != -1){
                            if (i == rightTurnIOIndex){
                                //这个是之前用过的点
                                if (mSpinnerRightTrunIo.getSelectedItemPosition() != rightTurnIOIndex
                                        && i != mSpinnerLeftTrunIo.getSelectedItemPosition()){
                                    //如果不是此时选中的点, 恢复其IO状态
                                    entity.setUsage(0);
                                    entity.setEnable(0);
                                }
                            }
                        }
                    }





                }




                // The entities now carry these picks, so a later Next resets them if they change.
                if (mSpinnerSignalType.getSelectedItemPosition() != 2){
                    leftTurnIOIndex = mSpinnerLeftTrunIo.getSelectedItemPosition();
                    rightTurnIOIndex = mSpinnerRightTrunIo.getSelectedItemPosition();
                }
                // All entries are sent in one call, including ones this loop left unchanged apart
                // from the trigger condition.
                mViewModel.setIOConfig(mIOAlarmSettingEntities);
                if (turnSignalType == -1){
                    //可能目标设备不支持获取设置信号触发类型, 这里就不设置了
                }else {
                    // The spinner position maps back to the device type: OBD (2) writes 0, and
                    // either IO source writes 1.
                    if (mSpinnerSignalType.getSelectedItemPosition() == 2){
                        mViewModel.setTurningSignalType(0);
                    }else {
                        mViewModel.setTurningSignalType(1);
                    }
                }
                break;
            case R.id.btn_spinner_signal:
                mSpinnerSignalType.performClick();
                break;
            case R.id.btn_spinner:
                mSpinnerSpeedSource.performClick();
                break;
        }
    }
    @Override
    public int bindLayout() {
        return R.layout.activity_ai_adas_5_io_set;
    }
}
