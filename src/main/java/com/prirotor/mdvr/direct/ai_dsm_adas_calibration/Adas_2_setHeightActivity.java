/*
 * Drives the second ADAS calibration step: it loads the mounting height and unit through the view
 * model, lets the user edit them, checks the edits against unit-dependent ranges and sends them
 * when Next is pressed. On the new platform it also handles left distance, head width and head
 * length, using the AdasHeightEntityN9M20 subtype. onStart shows progress and requests the current
 * setup. The observers registered in doBusiness fill the form, open Adas_3_learnMoreActivity on
 * success or show an error, and each dismisses the progress. initViews wires the unit range labels
 * and an LDW sensitivity spinner, which is read and written on its own, apart from the height
 * form.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.seldetor.video.utils.GlobalDataUtils;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.entity.AdasHeightEntity;
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.entity.AdasHeightEntityN9M20;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.versions.VersionManager;

public class Adas_2_setHeightActivity extends AIbaseActivity {

    Button mBtnExit;
    Button mBtnPrevious;
    Button mBtnNext;
    EditText mEditTextHeight;
    EditText mEditTextMargin;
    EditText mEditTextWidth;
    EditText mEditTextHeadLength;
    RadioButton mRadioButtonCM;
    RadioButton mRadioButtonInch;
    RadioGroup mRadioGroup;
    TextView mTextViewRange;
    TextView mTextViewRangeLeftDistnece;
    TextView mTextViewRangeCarWidth;
    TextView mTextViewRangeHeadLength;
    Button mButtonEg;
    Group mGroupPosition;

    RadioButton mRadioButtonForward;
    RadioButton mRadioButtonBackward;
    ImageView imageEg;
    AppCompatSpinner mSpinner;
    Group mGroupLdw;

    AdasHeightEntity mAdasHeightEntity;
    /**
     * Backs the sensitivity spinner; positions 0, 1 and 2 show Low, Middle and High.
     */
    ArrayAdapter<String> ldwArrayAdapter;
    // Spinner position already in step with the device; starts at the spinner's default of 0.
    int mLdwSelection = 0;

    @Override
    public int bindLayout() {
        return R.layout.activity_ai_adas_2_height;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View... views) {
        // When the forward/backward choice is disabled, its radios and label are hidden, and the
        // Next handler stores the height as the forward value.
        if (!VersionManager.preview_showForwardBackwardADAS) {
            mRadioButtonForward.setVisibility(View.GONE);
            mRadioButtonBackward.setVisibility(View.GONE);
            findViewById(R.id.text_position).setVisibility(View.GONE);
        }

        // Keeps the range hints in step with the chosen unit, matching the limits the Next handler
        // checks: cm allows height 50-400 and the other fields 0-400, inch allows 20-157 and
        // 0-157.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.checkBox_cm) {
                mTextViewRange.setText("(50-400)");
                mTextViewRangeLeftDistnece.setText("(0-400)");
                mTextViewRangeCarWidth.setText("(0-400)");
                mTextViewRangeHeadLength.setText("(0-400)");
            } else {
                mTextViewRange.setText("(20-157)");
                mTextViewRangeLeftDistnece.setText("(0-157)");
                mTextViewRangeCarWidth.setText("(0-157)");
                mTextViewRangeHeadLength.setText("(0-157)");
            }
        });


        // Older platforms hide the position group (distance, width, head length) and keep the
        // example button; the new platform does the reverse.
        if (!GlobalDataUtils.getInstance().getLoginResult().isNewPlayformVersion()) {
            mGroupPosition.setVisibility(View.GONE);
        } else {
            mButtonEg.setVisibility(View.GONE);
        }
        mGroupLdw.setVisibility(View.VISIBLE);

        String[] datas = new String[3];
        datas[0] = getString(R.string.Low);//low
        datas[1] = getString(R.string.Middle);//middle
        datas[2] = getString(R.string.High);//high
        ldwArrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_textview, datas);
        mSpinner.setAdapter(ldwArrayAdapter);

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skips the write when the position already matches the device value, which is the
                // case when the observer below calls setSelection, so a freshly read value is not
                // written straight back.
                if (position == mLdwSelection)
                    return;
                mLdwSelection = position;

                // Spinner positions are zero-based and sensitivity levels start at 1; choosing
                // High at position 2 sends 3.
                int newVal = position + 1;
                mViewModel.setLDWSensitivity(5, newVal);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mViewModel.liveData_getChannelSensitivity.observe(this, newVal -> {
            if (newVal == null)
                return;

            // Only levels 1 to 3 are shown, mapped down by one; a reply of 2 selects position 1,
            // Middle, and anything else leaves the spinner unchanged.
            if (newVal >= 1 && newVal <= 3) {
                newVal--;
                // Recorded before setSelection, so the selection callback sees a matching position
                // and returns without writing.
                mLdwSelection = newVal;
                mSpinner.setSelection(newVal);
                // Clearing the value stops LiveData from delivering this reply again when the
                // activity becomes active once more.
                mViewModel.liveData_getChannelSensitivity.setValue(null);
            }
        });

        // Uses the same first argument, 5, as the write in the spinner listener.
        mViewModel.getLDWSensitivity(5);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Null values are the "already handled" marker that each observer writes back after use.
        mViewModel.liveData_getAdasHeigth.observe(this, adasHeightEntity -> {
            if (adasHeightEntity == null)
                return;
            dismissProgress();
            // A unit code of 0 means cm and any other value means inch; the same codes are written
            // by the Next handler.
            if (adasHeightEntity.getHeightUnit() == 0) {
                mRadioButtonCM.setChecked(true);
                mRadioButtonInch.setChecked(false);
            } else {
                mRadioButtonCM.setChecked(false);
                mRadioButtonInch.setChecked(true);
            }
            mEditTextHeight.setText(adasHeightEntity.getHeight() + "");

            // The cast assumes the new platform always delivers the N9M20 subtype.
            if (GlobalDataUtils.getInstance().getLoginResult().isNewPlayformVersion()) {
                mEditTextWidth.setText(((AdasHeightEntityN9M20) adasHeightEntity).getCarHeadWidth() + "");
                mEditTextMargin.setText(((AdasHeightEntityN9M20) adasHeightEntity).getLeftDistence() + "");
                mEditTextHeadLength.setText(((AdasHeightEntityN9M20) adasHeightEntity).getCarHeadLength() + "");
            }

            // Cleared so that a return to this screen does not refill the form from stale data
            // before the new request from onStart answers.
            mViewModel.liveData_getAdasHeigth.setValue(null);
        });

        mViewModel.liveData_setAdasHeigthResult.observe(this, result -> {
            if (result == null)
                return;
            dismissProgress();
            // Result 0 means the device accepted the values; any other code is turned by ErrorCode
            // into a string resource for the toast.
            if (result == 0) {
                Intent intent = new Intent(this, Adas_3_learnMoreActivity.class);
                startActivity(intent);
            } else {
                Toast.makeText(mContext.getApplicationContext(), this.getString(ErrorCode.parseCode(result)), Toast.LENGTH_SHORT).show();
            }
            // Cleared so the next activity is not opened again, and the toast not repeated, when
            // this activity is restarted.
            mViewModel.liveData_setAdasHeigthResult.setValue(null);
        });

        // Any error only hides the progress, so the user can retry.
        mViewModel.liveData_onError.observe(this, error -> {
            dismissProgress();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the next step, so the form reloads the
        // device's current values each time.
        showProgress();
        mViewModel.getAdasSetupHeight();
    }

    /**
     * Receives clicks from the five views wired by the ViewBinding class; the sensitivity button
     * opens the spinner's dropdown.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_spinner_ldw_sensitivity:
                mSpinner.performClick();
                break;
            case R.id.btn_exit:
                toHome(this);
                break;
            case R.id.btn_previous:
                finish();
                break;
            case R.id.btn_eg:
                Intent intent_eg = new Intent(this, Adas_2_ImageExampleActivity.class);
                startActivity(intent_eg);
                break;
            case R.id.btn_next:

                String height = mEditTextHeight.getText().toString();
                String carWidth = mEditTextWidth.getText().toString();
                String headDis = mEditTextHeadLength.getText().toString();
                String leftDis = mEditTextMargin.getText().toString();


                // Old platforms send the base entity; the new platform replaces it with the
                // subtype, which carries the three extra fields.
                AdasHeightEntity adasHeightEntity = new AdasHeightEntity();
                if (GlobalDataUtils.getInstance().getLoginResult().isNewPlayformVersion()) {
                    adasHeightEntity = new AdasHeightEntityN9M20();
                    // The new platform requires all four fields and the old one only the height;
                    // an empty field shows a toast and nothing is sent.
                    if (TextUtils.isEmpty(height) || TextUtils.isEmpty(carWidth) || TextUtils.isEmpty(headDis) || TextUtils.isEmpty(leftDis)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.please_input_the_value), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(height)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.please_input_the_value), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // The height range is checked before the other fields; with cm selected, 30 is
                // rejected, but with inch selected it passes.
                int setHeight = Integer.parseInt(height);
                if (mRadioButtonCM.isChecked()) {
                    if (setHeight > 400 || setHeight < 50) {
                        Toast.makeText(getApplicationContext(), getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (mRadioButtonInch.isChecked()) {
                    if (setHeight > 157 || setHeight < 20) {
                        Toast.makeText(getApplicationContext(), getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT).show();
                        return;
                    }

                }

                // With the choice shown, the forward radio stores the value as the forward height
                // and the backward radio as the backward height; if neither is checked, no height
                // is set on the entity.
                if (!VersionManager.preview_showForwardBackwardADAS) {
                    adasHeightEntity.setHeight(setHeight);
                } else {
                    if (mRadioButtonForward.isChecked()) {
                        adasHeightEntity.setHeight(setHeight);
                    } else if (mRadioButtonBackward.isChecked()) {
                        adasHeightEntity.setBackwardAdasHeight(setHeight);
                    }
                }


                // Encodes the unit the same way the load observer decodes it: 0 for cm, 1 for
                // inch.
                adasHeightEntity.setHeightUnit(mRadioButtonCM.isChecked() ? 0 : 1);


                // The three extra fields are parsed and checked in order: left distance, width,
                // head length; the first one out of range stops the send with a toast.
                if (GlobalDataUtils.getInstance().getLoginResult().isNewPlayformVersion()) {
                    int carWidth_ = Integer.parseInt(carWidth);
                    int leftDis_ = Integer.parseInt(leftDis);
                    int headDis_ = Integer.parseInt(headDis);
                    if (mRadioButtonCM.isChecked()) {
                        //cm
                        if (leftDis_ > 400 || leftDis_ < 0) {
                            Toast.makeText(getApplicationContext(), getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (carWidth_ > 400 || carWidth_ < 0) {
                            Toast.makeText(getApplicationContext(), getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (headDis_ > 400 || headDis_ < 0) {
                            Toast.makeText(getApplicationContext(), getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    if (mRadioButtonInch.isChecked()) {
                        if (leftDis_ > 157 || leftDis_ < 0) {
                            Toast.makeText(getApplicationContext(), getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (carWidth_ > 157 || carWidth_ < 0) {
                            Toast.makeText(getApplicationContext(), getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (headDis_ > 157 || headDis_ < 0) {
                            Toast.makeText(getApplicationContext(), getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT).show();
                            return;
                        }

                    }
                    ((AdasHeightEntityN9M20) adasHeightEntity).setLeftDistence(leftDis_);
                    ((AdasHeightEntityN9M20) adasHeightEntity).setCarHeadWidth(carWidth_);
                    ((AdasHeightEntityN9M20) adasHeightEntity).setCarHeadLength(headDis_);
                }

                // The progress shown here is dismissed by the result or error observer.
                showProgress();
                mViewModel.setAdasHeight(adasHeightEntity);

                break;
        }
    }


}
