/*
 * Shows a fixed-size, non-cancelable dialog for typing in one P3 channel's install parameters: the
 * height, three door distances, the mounting direction and, for non-zero directions, the distance
 * to the image centre. newInstance stores the ip and channel as arguments, and onCreateDialog
 * reads them, builds the window and wires the activity-scoped P3InputParamViewModel. onStart asks
 * that view model to load the parameters, and its livedata_p3ParamGetted writes them into the
 * fields. For the OK id, onViewClicked runs checkContent, copies the values into the view model's
 * mP3dataEntity and saves them; the save's LiveData then posts an EventBus event and closes the
 * dialog. Back and Cancel go through cancelCheck, which may ask before discarding edited values.
 */
package com.prirotor.mdvr.direct.p3common;

import android.app.Dialog;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.prirotor.mdvr.direct.p2common.P2Global;

import org.greenrobot.eventbus.EventBus;

/**
 * Dialog for entering the P3 counter's install parameters of one channel by hand. It loads them
 * through the activity-scoped view model on start, checks them, and saves them through it.
 */
public class DialogFragmentP3Param extends BaseDialogFragment {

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
    Unbinder unbinder;
    /**
     * Read from the arguments in onCreateDialog and passed unchanged to every load and save
     * request.
     */
    private String mIp;
    private int mChannel;
    /**
     * Obtained with the activity as scope, so mP3dataEntity outlives this dialog and is shared
     * with anything else in the same activity that asks for this view model.
     */
    private P3InputParamViewModel mViewModel;

    /**
     * ip and channel of the P3 whose parameters are edited.
     */
    public static DialogFragmentP3Param newInstance(String ip, int channel) {
        // The values are keyed by the P2Global constants that onCreateDialog reads back, so both
        // sides must keep using the same keys.
        DialogFragmentP3Param fragment = new DialogFragmentP3Param();
        Bundle bundle = new Bundle();
        bundle.putString(P2Global.P2_IP, ip);
        bundle.putInt(P2Global.P2_CHN, channel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mIp = getArguments().getString(P2Global.P2_IP);
        mChannel = getArguments().getInt(P2Global.P2_CHN);
        Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_p3_param_dialog, null);
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();//获得窗体的属性
        // For example, a 1920 x 1080 screen gives a 1280 x 945 window.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        layoutParams.width = screenWidth * 2 / 3;
        layoutParams.height = screenHeight * 7 / 8;
        dialog.getWindow().setAttributes(layoutParams);
        // The three direction names, in order, so a spinner position is stored directly as the
        // setup direction, 0 to 2.
        String [] items=new String[]{getString(R.string.p2_direction_item1),getString(R.string.p2_direction_item2),getString(R.string.p2_direction_item3)};
        mSpinner.setAdapter(new ArrayAdapter(getContext(),R.layout.spinner_textview,items));
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 hides the image-centre distance, since only the other two directions
                // use it.
                mGroupP2DistanceToImageCenter.setVisibility(i==0?View.GONE:View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The dialog is not cancelable, so back does not close it by itself; only the release of
        // the key is routed to cancelCheck and consumed, and every other key returns false.
        dialog.setOnKeyListener((dialogInterface, keycode, keyEvent) -> {
            KLog.e("ai", "DialogFragmentP3Param.onCreateDialog() "+ "keyevent"+ keycode +" " + keyEvent.toString());
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                cancelCheck();
                return true;
            }
            return false;
        });
        initViewModel();

        initViews();
        return dialog;
    }

    private void initViewModel() {
        mViewModel = ViewModelProviders.of(getActivity()).get(P3InputParamViewModel.class);

        // Runs once loaded values are available, hides the progress bar, and fills each field with
        // the int held by mP3dataEntity; if nothing was loaded, the fields stay as they are.
        mViewModel.livedata_p3ParamGetted.observe(this, entity -> {
            mProgressBar.setVisibility(View.GONE);
            if (mViewModel.mP3dataEntity != null) {
                mEditTextHeight2Ground.setText(String.valueOf(mViewModel.mP3dataEntity.getSetupHeight()));
                mEditTextDistance2DoorEdge.setText(String.valueOf(mViewModel.mP3dataEntity.getDistanceToDoorEdge()));
                mEditTextDistance2LeftDoor.setText(String.valueOf(mViewModel.mP3dataEntity.getDistanceToLeftDoor()));
                mEditTextDistance2RightDoor.setText(String.valueOf(mViewModel.mP3dataEntity.getDistanceToRightDoor()));
                mEditTextDistance2ImageCenter.setText(String.valueOf(mViewModel.mP3dataEntity.getDistanceToImageCenter()));
                int direction=mViewModel.mP3dataEntity.getSetupDirection();
                // Only 0 to 2 are valid spinner positions, so a larger stored direction leaves the
                // selection alone, while the group's visibility below still follows it.
                if(direction<3)
                    mSpinner.setSelection(direction);
                mGroupP2DistanceToImageCenter.setVisibility(direction==0?View.GONE:View.VISIBLE);

            }
        });
        KLog.e("ai", "DialogFragmentP3Param.onCreateDialog() " );
        // A fresh LiveData means a value set by an earlier save in this activity is not delivered
        // to this new observer when it starts observing.
        mViewModel.livedata_saveP3dataSuccess = new MutableLiveData<>();
        // Removing its own observers makes this react to one save only, and the posted event tells
        // listeners that the parameters were stored before the dialog closes.
        mViewModel.livedata_saveP3dataSuccess.observe(this, suc -> {
            KLog.e("ai", "DialogFragmentP3Param.onViewCreated() " );
            mProgressBar.setVisibility(View.GONE);
            mViewModel.livedata_saveP3dataSuccess.removeObservers(this);
            EventBus.getDefault().post(new MessageEvent.P2DialogInputParamSaved());
            dismiss();
        });
    }

    private void initViews() {
        // The numbers are the accepted ranges, the same ones that checkContent enforces when OK is
        // pressed.
        addTextChangedListener(mEditTextHeight2Ground,180,250);
        addTextChangedListener(mEditTextDistance2DoorEdge,1,100);
        addTextChangedListener(mEditTextDistance2LeftDoor,1,100);
        addTextChangedListener(mEditTextDistance2RightDoor,1,100);
        addTextChangedListener(mEditTextDistance2ImageCenter,1,100);
    }


    private void addTextChangedListener(EditText editText, int min,int max) {

        // Normalises leading zeros only; the range checks are done in checkContent.
        editText.addTextChangedListener(new TextWatcher() {
            String beforeText = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String after=s.toString();
                // An unchanged text returns early, and the length test below stops the watcher
                // from calling itself again. After setText("0") turns "07" into "0", the watcher
                // runs once more, finds a single character and does nothing.
                if(after.equals(beforeText)){
                    return;
                }
                if(TextUtils.isEmpty(after)){
                    return;
                }
                // a value with a leading zero collapses to a single "0"
                if(after.length()>1&&after.startsWith("0")){
                    editText.setText("0");
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requested on each start of the fragment, and the progress bar stays visible until the
        // loaded observer in initViewModel hides it.
        mViewModel.getP3Param(mIp, mChannel);
        mProgressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateDialog.
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_spinner) {
                mSpinner.performClick();
        } else if (id == com.dx.mdvr.direct.R.id.common_cancel_btn) {
                cancelCheck();
        } else if (id == com.dx.mdvr.direct.R.id.common_ok_btn) {
                // checkContent marks each bad field with an error, and nothing is written unless
                // all fields pass.
                boolean checkSuc = checkContent();
                String height=mEditTextHeight2Ground.getText().toString();
String to_doorEdge=mEditTextDistance2DoorEdge.getText().toString();
String to_leftDoor=mEditTextDistance2LeftDoor.getText().toString();
String to_rightDoor=mEditTextDistance2RightDoor.getText().toString();
String to_imageCenter=mEditTextDistance2ImageCenter.getText().toString();
int direction=mSpinner.getSelectedItemPosition();
                if (checkSuc) {
                    // With no loaded parameters, a new entity is created, so its fields not set
                    // below keep the entity's defaults.
                    if (mViewModel.mP3dataEntity == null) {
                        mViewModel.mP3dataEntity = new P3DataEntity();
                    }
                    mViewModel.mP3dataEntity.setSetupHeight(Integer.parseInt(height));
                    mViewModel.mP3dataEntity.setDistanceToDoorEdge(Integer.parseInt(to_doorEdge));
                    mViewModel.mP3dataEntity.setDistanceToLeftDoor(Integer.parseInt(to_leftDoor));
                    mViewModel.mP3dataEntity.setDistanceToRightDoor(Integer.parseInt(to_rightDoor));
                    // For direction 0 the image-centre field is hidden and not read, so the entity
                    // keeps whatever image-centre value it already had.
                    if(mSpinner.getSelectedItemPosition()!=0)
                        mViewModel.mP3dataEntity.setDistanceToImageCenter(Integer.parseInt(to_imageCenter));
                    // A save from this dialog always records calibration type 0 and the spinner
                    // position as the direction.
                    mViewModel.mP3dataEntity.setCalibrationType(0);
                    mViewModel.mP3dataEntity.setSetupDirection(mSpinner.getSelectedItemPosition());
                    mViewModel.saveP3ImgData(mIp, mViewModel.mP3dataEntity, mChannel);
                    // Hidden again by the save-success observer, which also closes the dialog.
                    mProgressBar.setVisibility(View.VISIBLE);
                }
        }
    }

    // asks for confirmation when all fields are filled and differ from the loaded values
    private void cancelCheck() {
        // The image-centre field takes part in the comparison even when direction 0 hides it.
        String height=mEditTextHeight2Ground.getText().toString();
        String to_doorEdge=mEditTextDistance2DoorEdge.getText().toString();
        String to_leftDoor=mEditTextDistance2LeftDoor.getText().toString();
        String to_rightDoor=mEditTextDistance2RightDoor.getText().toString();
        String to_imageCenter=mEditTextDistance2ImageCenter.getText().toString();
        int direction=mSpinner.getSelectedItemPosition();
        // Asks only when all five fields are filled and no parameters were loaded or any value
        // differs from them. For example, a loaded height of 200 with 210 typed in raises the
        // question, while an empty field closes at once.
        if (!TextUtils.isEmpty(height)
                && !TextUtils.isEmpty(to_doorEdge)
                && !TextUtils.isEmpty(to_leftDoor)
                && !TextUtils.isEmpty(to_rightDoor)
                && !TextUtils.isEmpty(to_imageCenter)
                && (mViewModel.mP3dataEntity == null
                || Integer.parseInt(height)!= mViewModel.mP3dataEntity.getSetupHeight()
                || Integer.parseInt(to_doorEdge) != mViewModel.mP3dataEntity.getDistanceToDoorEdge()
                || Integer.parseInt(to_leftDoor) != mViewModel.mP3dataEntity.getDistanceToLeftDoor()
                || Integer.parseInt(to_rightDoor) != mViewModel.mP3dataEntity.getDistanceToRightDoor()
                || mSpinner.getSelectedItemPosition()!=mViewModel.mP3dataEntity.getSetupDirection()
                || Integer.parseInt(to_imageCenter) != mViewModel.mP3dataEntity.getDistanceToImageCenter())
        ) {
            FragmentCommonDialog dialog = FragmentCommonDialog.newInstance(true);
            dialog.setTitle(getString(R.string.message));
            dialog.setContent(getString(R.string.p2_param_cancel_tip));
            // Confirming closes both the question and this dialog; declining closes only the
            // question, so the edits remain.
            dialog.setOnOKListener(() -> {
                dialog.dismiss();
                cancel();
            });
            dialog.setOnCancelListener(() -> {
                dialog.dismiss();

            });
            dialog.show(getChildFragmentManager(),"cancel");
        } else {
            dismiss();
        }
    }

    private boolean checkContent() {
        // A first pass sets an error on each field that fails, and a second combined test below
        // decides the result.
        boolean checkSuc = true;
        String height=mEditTextHeight2Ground.getText().toString();
        String to_doorEdge=mEditTextDistance2DoorEdge.getText().toString();
        String to_leftDoor=mEditTextDistance2LeftDoor.getText().toString();
        String to_rightDoor=mEditTextDistance2RightDoor.getText().toString();
        String to_imageCenter=mEditTextDistance2ImageCenter.getText().toString();
        int direction=mSpinner.getSelectedItemPosition();
        if (TextUtils.isEmpty(height)) {
            mEditTextHeight2Ground.setError(getString(R.string.setting_server_param_isEmpty));
        } else if (Integer.parseInt(height) > 250 || Integer.parseInt(height) < 180) {
            mEditTextHeight2Ground.setError(getString(R.string.invalid_value));
        }
        if (TextUtils.isEmpty(to_doorEdge)) {
            mEditTextDistance2DoorEdge.setError(getString(R.string.setting_server_param_isEmpty));
        } else if (Integer.parseInt(to_doorEdge) > 100 || Integer.parseInt(to_doorEdge) <= 0) {
            mEditTextDistance2DoorEdge.setError(getString(R.string.invalid_value));
        }
        if (TextUtils.isEmpty(to_leftDoor)) {
            mEditTextDistance2LeftDoor.setError(getString(R.string.setting_server_param_isEmpty));
        } else if (Integer.parseInt(to_leftDoor) > 100 || Integer.parseInt(to_leftDoor) <= 0) {
            mEditTextDistance2LeftDoor.setError(getString(R.string.invalid_value));
        }
        if (TextUtils.isEmpty(to_rightDoor)) {
            mEditTextDistance2RightDoor.setError(getString(R.string.setting_server_param_isEmpty));
        } else if (Integer.parseInt(to_rightDoor) > 100 || Integer.parseInt(to_rightDoor) <= 0) {
            mEditTextDistance2RightDoor.setError(getString(R.string.invalid_value));
        }
        // The image-centre distance is checked only for directions other than 0. When it is empty,
        // its group is shown again so the error can be seen.
        if (direction!=0&&TextUtils.isEmpty(to_imageCenter)) {
            mGroupP2DistanceToImageCenter.setVisibility(View.VISIBLE);
            mEditTextDistance2ImageCenter.setError(getString(R.string.setting_server_param_isEmpty));
        } else if (direction!=0&&(Integer.parseInt(to_imageCenter) > 100 || Integer.parseInt(to_imageCenter) < 0)) {
            mEditTextDistance2ImageCenter.setError(getString(R.string.invalid_value));
        }
// Repeats the conditions above, so every field carrying an error makes the check fail. The
// short-circuit order means empty fields are never parsed.
if(TextUtils.isEmpty(height)
    ||TextUtils.isEmpty(to_doorEdge)
    ||TextUtils.isEmpty(to_leftDoor)
    ||TextUtils.isEmpty(to_rightDoor)||(direction!=0&&
    TextUtils.isEmpty(to_imageCenter))
    ||(Integer.parseInt(height) > 250 || Integer.parseInt(height) < 180)
    ||(Integer.parseInt(to_doorEdge) > 100 || Integer.parseInt(to_doorEdge) <= 0)
    ||(Integer.parseInt(to_leftDoor) > 100 || Integer.parseInt(to_leftDoor) <= 0)
    ||(Integer.parseInt(to_rightDoor) > 100 || Integer.parseInt(to_rightDoor) <= 0)
    ||(direction!=0&&(Integer.parseInt(to_imageCenter) > 100 || Integer.parseInt(to_imageCenter) < 0))
){
    checkSuc=false;
}
        return checkSuc;
    }

    private void cancel() {
        // Closes without saving; the values already in the view model are left unchanged.
        dismiss();
    }

}
