/*
 * Dialog for entering P5 mounting parameters: height to ground, distances to the door edge and to
 * the left and right doors, a setup direction chosen from three spinner items, and a distance to
 * image center that is shown only for directions other than the first. Each time the dialog starts
 * it asks the activity-scoped P5InputParamViewModel for the stored values, and fills the fields
 * when livedata_p5ParamGetted fires. OK validates the fields, writes them into
 * mViewModel.mP5dataEntity and calls saveP5ImgData; the save callback then posts
 * P5DialogInputParamSaved(true) and dismisses. Cancel and Back go through cancelCheck, and each
 * close path there posts P5DialogInputParamSaved(false).
 */
package com.prirotor.mdvr.direct.p5common;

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
import android.view.Window;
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

/**
 * P5设置法线距离弹出框
 */
public class DialogFragmentP5Param extends BaseDialogFragment {

    /**
     * These view fields are assigned by DialogFragmentP5Param_ViewBinding when ButterKnife.bind
     * runs in onCreateDialog, and are reset to null in onDestroyView, so they are usable only
     * between those two points.
     */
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
    private Unbinder mUnbinder;

    /**
     * Obtained from the activity's ViewModelProviders, so the loaded entity lives with the
     * activity and any other component asking that activity's provider for this class gets the
     * same instance.
     */
    private P5InputParamViewModel mViewModel;

    public DialogFragmentP5Param() {
        // Required empty public constructor
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_p5_param_dialog, null);
        mUnbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        // Cancelling is disabled, so Back and outside touches cannot close the dialog directly;
        // closing goes through the buttons and the key listener below, which post the result event
        // first.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The window is sized from the screen using integer division: on a 1920x1080 display it
        // becomes 1280 wide (2*1920/3) and 945 tall (7*1080/8).
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;
        attributes.width = 2 * w / 3;
        attributes.height = 7 * h / 8;
        dialog.getWindow().setAttributes(attributes);

        String[] item = new String[]{getString(R.string.p2_direction_item1),
                getString(R.string.p2_direction_item2),
                getString(R.string.p2_direction_item3)};
        // Spinner positions 0, 1 and 2 are the setup direction values that onViewClicked saves and
        // cancelCheck compares.
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_textview, item);
        mSpinner.setAdapter(arrayAdapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 hides the image-center distance group; in that case the field is
                // neither validated nor saved.
                mGroupP2DistanceToImageCenter.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            KLog.e("ai", "DialogFragmentP2Param.onCreateDialog() keyevent" + keyCode + " " + event.toString());
            // Only the key release is consumed and routed to cancelCheck, so one press of Back
            // runs it once rather than on both down and up.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_UP) {
                cancelCheck();
                return true;
            }
            return false;
        });
        // mViewModel must be set here because onStart, which runs after the dialog is created,
        // calls it directly.
        initViewModel(); //初始化数据
        initViews(); //初始化视图
        return dialog;
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Each numeric field gets the leading-zero watcher defined below.
        addTextChangedListener(mEditTextHeight2Ground, 180, 250);
        addTextChangedListener(mEditTextDistance2DoorEdge, 1, 100);
        addTextChangedListener(mEditTextDistance2LeftDoor, 1, 100);
        addTextChangedListener(mEditTextDistance2RightDoor, 1, 100);
        addTextChangedListener(mEditTextDistance2ImageCenter, 1, 100);
    }

    /**
     * 输入以0开头且多于一位时重设为0
     */
    private void addTextChangedListener(EditText editText, int min, int max) {
        editText.addTextChangedListener(new TextWatcher() {
            // Holds the text as it was before the latest edit, so afterTextChanged can tell
            // whether anything changed.
            String beforeText = "";

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {
                beforeText = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String afterString = editable.toString();
                // Skips callbacks in which the text ends up the same as before.
                if (afterString.equals(beforeText))
                    return;
                if (!TextUtils.isEmpty(afterString)) {
                    // Typing 5 after 0 gives "05", which is reset to "0"; setText re-enters this
                    // watcher with "0", which is one character long, so the re-entry stops there.
                    // Values such as "5" or "50" are left alone.
                    if (afterString.length() > 1 && afterString.startsWith("0")) {
                        editText.setText("0");
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requests the stored parameters every time the dialog becomes visible; the progress bar
        // stays until the livedata_p5ParamGetted observer hides it.
        mViewModel.getP5Param();
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化控制器和回调函数
     */
    private void initViewModel() {
        // Both observers are tied to this fragment's lifecycle, so they stop receiving values once
        // the fragment is destroyed.
        mViewModel = ViewModelProviders.of(getActivity()).get(P5InputParamViewModel.class);
        //获取参数后回调此方法
        mViewModel.livedata_p5ParamGetted.observe(this, p5DataEntity -> {
            mProgressBar.setVisibility(View.GONE);
            // The callback value itself is ignored and the fields are filled from
            // mViewModel.mP5dataEntity; when that entity is null the inputs keep whatever they
            // already held.
            if (mViewModel.mP5dataEntity == null)
                return;
            //页面信息初始化
            mEditTextHeight2Ground.setText(mViewModel.mP5dataEntity.getMinHeight() + "");
            mEditTextDistance2DoorEdge.setText(mViewModel.mP5dataEntity.getDistanceToDoorEdge() + "");
            mEditTextDistance2LeftDoor.setText(mViewModel.mP5dataEntity.getDistanceToLeftDoor() + "");
            mEditTextDistance2RightDoor.setText(mViewModel.mP5dataEntity.getDistanceToRightDoor() + "");
            mEditTextDistance2ImageCenter.setText(mViewModel.mP5dataEntity.getDistanceToImageCenter() + "");

            int setupDirection = mViewModel.mP5dataEntity.getSetupDirection();
            // Values 0 to 2 match the three spinner items. A larger value leaves the current
            // selection unchanged but still shows the image-center group, because only 0 hides it.
            if (setupDirection < 3) {
                mSpinner.setSelection(setupDirection);
            }
            mGroupP2DistanceToImageCenter.setVisibility(setupDirection == 0 ? View.GONE : View.VISIBLE);
        });
        KLog.e("ai", "DialogFragmentP5Param.onCreateDialog() ");
        //保存参数成功后回调此方法
        mViewModel.livedata_saveP5dataSuccess = new MutableLiveData<>();
        mViewModel.livedata_saveP5dataSuccess.observe(this, errCode -> {
            KLog.e("ai", "DialogFragmentP5Param.onViewCreated() ");
            mProgressBar.setVisibility(View.GONE);
            // The observer removes itself, so only the first save success is handled.
            mViewModel.livedata_saveP5dataSuccess.removeObservers(DialogFragmentP5Param.this);
            EventBus.getDefault().post(new MessageEvent.P5DialogInputParamSaved(true));
            dismiss();
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; any callback that touches views after this point sees
        // null.
        mUnbinder.unbind();
    }


    //界面按钮点击事件
    public void onViewClicked(View view) {
        // Handles clicks from the three listeners set in the binding class: the spinner button
        // opens the spinner, Cancel goes through cancelCheck, and OK validates and saves.
        int id = view.getId();
        if (id == R.id.btn_spinner) {
            mSpinner.performClick();
        } else if (id == com.dx.mdvr.direct.R.id.common_cancel_btn) {
            cancelCheck();
        } else if (id == com.dx.mdvr.direct.R.id.common_ok_btn) {
            // checkContent runs before the null check, so field errors are shown even when
            // mP5dataEntity is missing and the save is skipped.
            boolean contectIsValid = checkContent();
            String height2Ground = mEditTextHeight2Ground.getText().toString();
            String distance2DoorEdge = mEditTextDistance2DoorEdge.getText().toString();
            String distance2LeftDoor = mEditTextDistance2LeftDoor.getText().toString();
            String distance2RightDoor = mEditTextDistance2RightDoor.getText().toString();
            String distance2ImageCenter = mEditTextDistance2ImageCenter.getText().toString();
            if (!contectIsValid || mViewModel.mP5dataEntity == null) {
                return;
            }
            int selectedItemPosition = mSpinner.getSelectedItemPosition();
            // parseInt is reached only after checkContent has passed, so every field parsed here
            // is non-empty and in range.
            mViewModel.mP5dataEntity.setMinHeight(Integer.parseInt(height2Ground));
            mViewModel.mP5dataEntity.setDistanceToDoorEdge(Integer.parseInt(distance2DoorEdge));
            mViewModel.mP5dataEntity.setDistanceToLeftDoor(Integer.parseInt(distance2LeftDoor));
            mViewModel.mP5dataEntity.setDistanceToRightDoor(Integer.parseInt(distance2RightDoor));
            // With direction 0 the entity keeps its earlier image-center distance.
            if (selectedItemPosition != 0) {
                mViewModel.mP5dataEntity.setDistanceToImageCenter(Integer.parseInt(distance2ImageCenter));
            }
            // On every save, calibration type is written as 0 and detection drawing as 1.
            mViewModel.mP5dataEntity.setCalibrationType(0);
            mViewModel.mP5dataEntity.setSetupDirection(selectedItemPosition);
            mViewModel.mP5dataEntity.setDetectionDrawEnable(1);
            mViewModel.saveP5ImgData(mViewModel.mP5dataEntity);
            // The progress bar stays visible until the livedata_saveP5dataSuccess observer hides
            // it and dismisses the dialog.
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 取消时若参数已被修改则弹出确认框
     */
    private void cancelCheck() {
        final String height2Ground = mEditTextHeight2Ground.getText().toString();
        final String distance2DoorEdge = mEditTextDistance2DoorEdge.getText().toString();
        final String distance2LeftDoor = mEditTextDistance2LeftDoor.getText().toString();
        final String distance2RightDoor = mEditTextDistance2RightDoor.getText().toString();
        final String distance2ImageCenter = mEditTextDistance2ImageCenter.getText().toString();
        final int selectedItemPosition = mSpinner.getSelectedItemPosition();
        // The comparison needs all five fields filled; if any field is empty, the else branch
        // closes the dialog without a prompt.
        if (!TextUtils.isEmpty(height2Ground) && !TextUtils.isEmpty(distance2DoorEdge)
                && !TextUtils.isEmpty(distance2LeftDoor) && !TextUtils.isEmpty(distance2RightDoor)
                && !TextUtils.isEmpty(distance2ImageCenter)) {
            // A null entity counts as changed. The image-center field is compared even when
            // direction 0 hides it. For example, a loaded height of 200 with 210 entered shows the
            // confirmation prompt.
            if (mViewModel.mP5dataEntity == null
                    || Integer.parseInt(height2Ground) != mViewModel.mP5dataEntity.getMinHeight()
                    || Integer.parseInt(distance2DoorEdge) != mViewModel.mP5dataEntity.getDistanceToDoorEdge()
                    || Integer.parseInt(distance2LeftDoor) != mViewModel.mP5dataEntity.getDistanceToLeftDoor()
                    || Integer.parseInt(distance2RightDoor) != mViewModel.mP5dataEntity.getDistanceToRightDoor()
                    || selectedItemPosition != mViewModel.mP5dataEntity.getSetupDirection()
                    || Integer.parseInt(distance2ImageCenter) != mViewModel.mP5dataEntity.getDistanceToImageCenter()) {

                // Confirming posts P5DialogInputParamSaved(false) and closes this dialog;
                // declining closes only the prompt and leaves the edits in place.
                FragmentCommonDialog dialog = FragmentCommonDialog.newInstance(true);
                dialog.setTitle(getString(R.string.message));
                dialog.setContent(getString(R.string.p2_param_cancel_tip));
                dialog.setOnOKListener(() -> {
                    dialog.dismiss();
                    EventBus.getDefault().post(new MessageEvent.P5DialogInputParamSaved(false));
                    cancel();
                });
                dialog.setOnCancelListener(() -> {
                    dialog.dismiss();
                });
                dialog.show(getChildFragmentManager(), "cancel");
            } else {
                EventBus.getDefault().post(new MessageEvent.P5DialogInputParamSaved(false));
                dismiss();
            }
        } else {
            EventBus.getDefault().post(new MessageEvent.P5DialogInputParamSaved(false));
            dismiss();
        }
    }

    /**
     * 输入参数有效性
     */
    private boolean checkContent() {
        String height2Ground = mEditTextHeight2Ground.getText().toString();
        String distance2DoorEdge = mEditTextDistance2DoorEdge.getText().toString();
        String distance2LeftDoor = mEditTextDistance2LeftDoor.getText().toString();
        String distance2RightDoor = mEditTextDistance2RightDoor.getText().toString();
        String distance2ImageCenter = mEditTextDistance2ImageCenter.getText().toString();
        int selectedItemPosition = mSpinner.getSelectedItemPosition();

        // Each field is checked on its own, so every wrong field shows its error at once: height
        // must be 180 to 250, and the door-edge, left and right distances must be 1 to 100.
        if (TextUtils.isEmpty(height2Ground)) {
            mEditTextHeight2Ground.setError(getString(R.string.setting_server_param_isEmpty));
        } else if (Integer.parseInt(height2Ground) > 250 || Integer.parseInt(height2Ground) < 180) {
            mEditTextHeight2Ground.setError(getString(R.string.invalid_value));
        }
        if (TextUtils.isEmpty(distance2DoorEdge)) {
            mEditTextDistance2DoorEdge.setError(getString(R.string.setting_server_param_isEmpty));
        } else if (Integer.parseInt(distance2DoorEdge) > 100 || Integer.parseInt(distance2DoorEdge) <= 0) {
            mEditTextDistance2DoorEdge.setError(getString(R.string.invalid_value));
        }
        if (TextUtils.isEmpty(distance2LeftDoor)) {
            mEditTextDistance2LeftDoor.setError(getString(R.string.setting_server_param_isEmpty));
        } else if (Integer.parseInt(distance2LeftDoor) > 100 || Integer.parseInt(distance2LeftDoor) <= 0) {
            mEditTextDistance2LeftDoor.setError(getString(R.string.invalid_value));
        }
        if (TextUtils.isEmpty(distance2RightDoor)) {
            mEditTextDistance2RightDoor.setError(getString(R.string.setting_server_param_isEmpty));
        } else if (Integer.parseInt(distance2RightDoor) > 100 || Integer.parseInt(distance2RightDoor) <= 0) {
            mEditTextDistance2RightDoor.setError(getString(R.string.invalid_value));
        }
        // With direction 0 the image-center field is hidden and not checked; otherwise it must be
        // between 0 and 100.
        if (selectedItemPosition == 0) {

        } else if (TextUtils.isEmpty(distance2ImageCenter)) {
            // The group is made visible so that the error set on its field can be seen.
            mGroupP2DistanceToImageCenter.setVisibility(View.VISIBLE);
            mEditTextDistance2ImageCenter.setError(getString(R.string.setting_server_param_isEmpty));
        } else if (Integer.parseInt(distance2ImageCenter) > 100 || Integer.parseInt(distance2ImageCenter) < 0) {
            mEditTextDistance2ImageCenter.setError(getString(R.string.invalid_value));
        }
        // The result repeats the checks in a single expression. The empty tests come first, so
        // parseInt is evaluated only on non-empty text. For example, a height of 179 with
        // everything else valid fails the >= 180 term.
        boolean isValid = !TextUtils.isEmpty(height2Ground) && !TextUtils.isEmpty(distance2DoorEdge) &&
                !TextUtils.isEmpty(distance2LeftDoor) && !TextUtils.isEmpty(distance2RightDoor)
                && !(selectedItemPosition == 0 ? false : TextUtils.isEmpty(distance2ImageCenter))
                && Integer.parseInt(height2Ground) <= 250 && Integer.parseInt(height2Ground) >= 180
                && Integer.parseInt(distance2DoorEdge) <= 100 && Integer.parseInt(distance2DoorEdge) > 0
                && Integer.parseInt(distance2LeftDoor) <= 100 && Integer.parseInt(distance2LeftDoor) > 0
                && Integer.parseInt(distance2RightDoor) <= 100 && Integer.parseInt(distance2RightDoor) > 0
                && (selectedItemPosition == 0 ? true :
                (Integer.parseInt(distance2ImageCenter) <= 100 && Integer.parseInt(distance2ImageCenter) >= 0));
        return isValid;
    }

    /**
     * 关闭界面
     */
    private void cancel() {
        // Only dismisses; the caller has already posted the result event.
        dismiss();
    }
}
