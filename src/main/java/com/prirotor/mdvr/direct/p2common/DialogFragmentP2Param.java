/*
 * Shows a modal dialog for viewing and editing a device's mounting parameters: height, three door
 * distances, an image-center distance and a direction choice. The device IP comes from the
 * fragment arguments. Each onStart asks the activity-scoped P2InputParamViewModel to load the
 * parameters and shows the progress bar. When livedata_p2ParamGetted fires, the fields are filled
 * from the shared mP2Bean. OK validates the fields with checkContent, writes them into mP2Bean and
 * calls saveImgData; the save-success observer then posts an EventBus event and dismisses. Back
 * and Cancel both go through cancelCheck, which asks for confirmation before discarding edits.
 */
package com.prirotor.mdvr.direct.p2common;

import android.app.Dialog;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldetor.video.entity.MessageEvent;
import com.socks.library.KLog;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.fragment.BaseDialogFragment;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;

import org.greenrobot.eventbus.EventBus;

public class DialogFragmentP2Param extends BaseDialogFragment {

    TextView mCommonTitle;
    Button mCommonOkBtn;
    Button mCommonCancelBtn;
    EditText mEditTextHeight2Ground;
    EditText mEditTextDistance2DoorEdge;
    EditText mEditTextDistance2LeftDoor;
    EditText mEditTextDistance2RightDoor;
    Spinner mSpinner;
    ImageButton mBtnSpinner;
    EditText mEditTextDistance2ImageCenter;
    Group mGroupP2DistanceToImageCenter;
    ConstraintLayout mCommonTitleLayout;
    ProgressBar mProgressBar;
    /**
     * Read from the arguments on every onCreateDialog and passed to getP2Param on every onStart.
     */
    String mP2Ip;
    /**
     * Obtained from the hosting activity, so mP2Bean and the live data are shared with that
     * activity. mP2Bean is both what the fields display and the object that OK mutates before
     * saving.
     */
    P2InputParamViewModel mViewModel;
    Unbinder unbinder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Needs a non-null arguments bundle set before the dialog is shown.
        mP2Ip = getArguments().getString(P2Global.P2_IP);

        Dialog mDialog = new Dialog(getContext(), R.style.DialogStyle);
        View mRootView  = LayoutInflater.from(getContext()).inflate(R.layout.fragment_p2_param_dialog, null);
        // Fields are bound before anything below uses them. onDestroyView releases them through
        // unbinder.
        unbinder = ButterKnife.bind(this, mRootView);
        mDialog.setContentView(mRootView);

        // Neither back nor an outside touch closes the dialog by itself. Back is routed to
        // cancelCheck by the key listener below, so unsaved edits can be confirmed first.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // Integer arithmetic truncates; for example a 1080x1920 display gives a 720 by 1680
        // dialog.
        lp.width = width * 2 / 3;
        lp.height = height * 7 / 8;
        mDialog.getWindow().setAttributes(lp);

        // An option's position in this array is the number read from and written to
        // setupHorizontal, so reordering the entries changes what is stored.
        String[] array = new String[]{
          getString(R.string.p2_direction_item1),
                getString(R.string.p2_direction_item2),
                getString(R.string.p2_direction_item3)
        };

        mSpinner.setAdapter(new ArrayAdapter(getContext(), R.layout.spinner_textview, array));
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 hides the image-center field. This matches checkContent, which only
                // requires that field when the position is not 0.
                if (i == 0) {
                    mGroupP2DistanceToImageCenter.setVisibility(View.GONE);
                } else {
                    mGroupP2DistanceToImageCenter.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mViewModel = ViewModelProviders.of(getActivity()).get(P2InputParamViewModel.class);
        // Only the key-up of back is handled, so one press runs cancelCheck once. Every other key
        // event returns false and is passed on.
        mDialog.setOnKeyListener((dialog, keyCode, event) -> {
            KLog.e("ai","DialogFragmentP2Param.onCreateDialog() keyevent" + keyCode + " " + event.toString());
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                cancelCheck();
                return true;
            }
            return false;
        });

        // The emitted value is ignored and mP2Bean is read instead. The progress bar is hidden
        // even when the bean is null, and the fields then keep their current text.
        mViewModel.livedata_p2ParamGetted.observe(this, p2Bean -> {
            mProgressBar.setVisibility(View.GONE);
            if(mViewModel.mP2Bean != null) {
                mEditTextHeight2Ground.setText(mViewModel.mP2Bean.getSetupHeight()+"");
                mEditTextDistance2DoorEdge.setText(mViewModel.mP2Bean.getDistanceToDoorEdge()+"");
                mEditTextDistance2LeftDoor.setText(mViewModel.mP2Bean.getDistanceToLeftDoor()+"");
                mEditTextDistance2RightDoor.setText(mViewModel.mP2Bean.getDistanceToRightDoor()+"");
                mEditTextDistance2ImageCenter.setText(mViewModel.mP2Bean.getDistanceToImageCenter()+"");
                int direction = mViewModel.mP2Bean.getSetupHorizontal();
                // A value of 3 or more leaves the spinner where it is. Visibility still follows
                // the raw value, so for example 4 shows the image-center group.
                if(direction < 3) {
                    mSpinner.setSelection(direction);
                }
                if(direction == 0) {
                    mGroupP2DistanceToImageCenter.setVisibility(View.GONE);
                } else {
                    mGroupP2DistanceToImageCenter.setVisibility(View.VISIBLE);
                }
            }
        });
        KLog.e("ai","DialogFragmentP2Param.onCreateDialog() ");
        // A new MutableLiveData holds no value, so this observer only reacts to a save result
        // posted after this point, not one left over from an earlier dialog.
        mViewModel.livedata_saveP2dataSuccess = new MutableLiveData<>();
        mViewModel.livedata_saveP2dataSuccess.observe(this, aVoid -> {
            KLog.e("ai","DialogFragmentP2Param.onViewCreated() ");
            mProgressBar.setVisibility(View.GONE);
            // Detached before dismissing, so a later value cannot post the event or call dismiss a
            // second time.
            mViewModel.livedata_saveP2dataSuccess.removeObservers(DialogFragmentP2Param.this);
            EventBus.getDefault().post(new MessageEvent.P2DialogInputParamSaved());
            dismiss();
        });
        return mDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so when the reply arrives the observer overwrites whatever is
        // currently typed in the fields.
        mViewModel.getP2Param(mP2Ip);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.dx.mdvr.direct.R.id.common_ok_btn) {
                boolean checkContent = checkContent();
                String height = mEditTextHeight2Ground.getText().toString();
                String door = mEditTextDistance2DoorEdge.getText().toString();
                String left = mEditTextDistance2LeftDoor.getText().toString();
                String right = mEditTextDistance2RightDoor.getText().toString();
                String center = mEditTextDistance2ImageCenter.getText().toString();
                int direction = mSpinner.getSelectedItemPosition();

                // checkContent runs first, so error marks still appear when no bean is loaded.
                // Nothing is written or saved unless every field passes and a bean exists.
                if (!checkContent || mViewModel.mP2Bean == null) {
                    return;
                }
                mViewModel.mP2Bean.setSetupHeight(Integer.parseInt(height));
                mViewModel.mP2Bean.setDistanceToDoorEdge(Integer.parseInt(door));
                mViewModel.mP2Bean.setDistanceToLeftDoor(Integer.parseInt(left));
                mViewModel.mP2Bean.setDistanceToRightDoor(Integer.parseInt(right));
                // With direction 0, the bean keeps its previous image-center distance unchanged.
                if (mSpinner.getSelectedItemPosition() != 0) {
                    mViewModel.mP2Bean.setDistanceToImageCenter(Integer.parseInt(center));
                }
                mViewModel.mP2Bean.setCalibrationType(0);
                mViewModel.mP2Bean.setSetupHorizontal(mSpinner.getSelectedItemPosition());

                mViewModel.mP2Bean.setCalibrationType(0);

                // The device address comes from the view model's p2IP, not from mP2Ip. The
                // progress bar stays visible until the save-success observer hides it.
                mViewModel.saveImgData(mViewModel.p2IP, mViewModel.mP2Bean, 0);
                mProgressBar.setVisibility(View.VISIBLE);
        } else if (id == com.dx.mdvr.direct.R.id.common_cancel_btn) {
                cancelCheck();
        } else if (id == R.id.btn_spinner) {
                // The image button opens the spinner's dropdown.
                mSpinner.performClick();
        }
    }

    private void cancelCheck() {
        String height = mEditTextHeight2Ground.getText().toString();
        String door = mEditTextDistance2DoorEdge.getText().toString();
        String left = mEditTextDistance2LeftDoor.getText().toString();
        String right = mEditTextDistance2RightDoor.getText().toString();
        String center = mEditTextDistance2ImageCenter.getText().toString();
        int direction = mSpinner.getSelectedItemPosition();

        // Because && binds tighter than ||, the bean comparison is a single alternative. The
        // dialog closes directly if any field is empty or if every value equals the bean. Example:
        // height changed from 220 to 230 with all fields filled, so the confirmation is shown. A
        // null bean with all fields filled also leads to confirmation.
        if (TextUtils.isEmpty(height) || TextUtils.isEmpty(door) || TextUtils.isEmpty(left) ||
        TextUtils.isEmpty(right) || TextUtils.isEmpty(center) ||
                mViewModel.mP2Bean != null
                && Integer.parseInt(height) == mViewModel.mP2Bean.getSetupHeight()
                && Integer.parseInt(door) == mViewModel.mP2Bean.getDistanceToDoorEdge()
                && Integer.parseInt(left) == mViewModel.mP2Bean.getDistanceToLeftDoor()
                && Integer.parseInt(right) == mViewModel.mP2Bean.getDistanceToRightDoor()
                && mSpinner.getSelectedItemPosition() == mViewModel.mP2Bean.getSetupHorizontal()
                && Integer.parseInt(center) == mViewModel.mP2Bean.getDistanceToImageCenter()) {
            dismiss();
        } else {
            // Shown as a child fragment. Its OK closes both the confirmation and this dialog; its
            // Cancel closes only the confirmation.
            FragmentCommonDialog dlgDiscard = FragmentCommonDialog.newInstance(true);
            dlgDiscard.setTitle(getString(R.string.message));
            dlgDiscard.setContent(getString(R.string.p2_param_cancel_tip));
            dlgDiscard.setOnOKListener(() -> {
                dlgDiscard.dismiss();
                calcel();
            });
            dlgDiscard.setOnCancelListener(() -> dlgDiscard.dismiss());
            dlgDiscard.show(getChildFragmentManager(), "cancel");
        }

    }

    /**
     * Marks each failing field with an error and returns true only when all pass. Height must be
     * 200 to 240, the door distances 1 to 100, and the center 0 to 100 only when the direction is
     * not 0. Example: height 250 gets an error and the method returns false.
     */
    private boolean checkContent() {
        String height = mEditTextHeight2Ground.getText().toString();
        String door = mEditTextDistance2DoorEdge.getText().toString();
        String left = mEditTextDistance2LeftDoor.getText().toString();
        String right = mEditTextDistance2RightDoor.getText().toString();
        String center = mEditTextDistance2ImageCenter.getText().toString();
        int direction = mSpinner.getSelectedItemPosition();

        if (TextUtils.isEmpty(height)) {
            mEditTextHeight2Ground.setError(getString(R.string.setting_server_param_isEmpty));
        } else {
            if (Integer.parseInt(height) > 240 || Integer.parseInt(height) < 200) {
                mEditTextHeight2Ground.setError(getString(R.string.invalid_value));
            }
        }
        if (TextUtils.isEmpty(door)) {
            mEditTextDistance2DoorEdge.setError(getString(R.string.setting_server_param_isEmpty));
        } else {
            if (Integer.parseInt(door) > 100 || Integer.parseInt(door) <= 0) {
                mEditTextDistance2DoorEdge.setError(getString(R.string.invalid_value));
            }
        }
        if (TextUtils.isEmpty(left)) {
            mEditTextDistance2LeftDoor.setError(getString(R.string.setting_server_param_isEmpty));
        } else {
            if (Integer.parseInt(left) > 100 || Integer.parseInt(left) <= 0) {
                mEditTextDistance2LeftDoor.setError(getString(R.string.invalid_value));
            }
        }
        if (TextUtils.isEmpty(right)) {
            mEditTextDistance2RightDoor.setError(getString(R.string.setting_server_param_isEmpty));
        } else {
            if (Integer.parseInt(right) > 100 || Integer.parseInt(right) <= 0) {
                mEditTextDistance2RightDoor.setError(getString(R.string.invalid_value));
            }
        }

        // the image-center distance only matters when a non-default direction is selected
        if (direction != 0 && TextUtils.isEmpty(center)) {
            // The group is made visible again so the error on the hidden field can be seen.
            mGroupP2DistanceToImageCenter.setVisibility(View.VISIBLE);
            mEditTextDistance2ImageCenter.setError(getString(R.string.setting_server_param_isEmpty));
        } else if (direction != 0 && (Integer.parseInt(center) > 100 || Integer.parseInt(center) < 0)) {
            mEditTextDistance2ImageCenter.setError(getString(R.string.invalid_value));
        }

        // Re-evaluates the same rules instead of reading the error marks. Short-circuiting skips
        // parsing the center when the direction is 0, so an empty center passes in that case.
        return !TextUtils.isEmpty(height) && !TextUtils.isEmpty(door) && !TextUtils.isEmpty(left) &&
                !TextUtils.isEmpty(right) && (direction == 0 || !TextUtils.isEmpty(center)) &&
                Integer.parseInt(height) <= 240 && Integer.parseInt(height) >= 200 &&
                Integer.parseInt(door) <= 100 && Integer.parseInt(door) > 0 &&
                Integer.parseInt(left) <= 100 && Integer.parseInt(left) > 0 &&
                Integer.parseInt(right) <= 100 && Integer.parseInt(right) > 0 &&
                (direction == 0 || Integer.parseInt(center) <= 100 && Integer.parseInt(center) >= 0);
    }

    /**
     * Only dismisses; it is reached from the confirmation's OK.
     */
    private void calcel() {
        dismiss();
    }
}
