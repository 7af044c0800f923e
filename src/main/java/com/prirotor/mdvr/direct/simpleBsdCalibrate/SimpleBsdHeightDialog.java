/*
 * A dialog that cannot be cancelled, for editing the height of a SimpleBsdParam passed in through
 * newInstance, with three distance fields that are range-checked. newInstance puts the parameter
 * into the fragment arguments, and onCreate restores it into mEntity. onCreateDialog inflates and
 * binds the layout, fills in the height and sizes the window to two thirds of the screen. onStart
 * gets SimpleBsdViewModel from the host activity's scope and observes save results. OK checks
 * every field, writes only the height into mEntity, stores it in the view model's list at the
 * current direction and saves; a result of 0 closes the dialog, any other value hides the progress
 * bar.
 */
package com.prirotor.mdvr.direct.simpleBsdCalibrate;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.fragment.BaseDialogFragment;

public class SimpleBsdHeightDialog extends BaseDialogFragment {


    @BindView(R.id.common_title)
    TextView mCommonTitle;
    @BindView(com.dx.mdvr.direct.R.id.common_ok_btn)
    Button mCommonOkBtn;
    @BindView(com.dx.mdvr.direct.R.id.common_cancel_btn)
    Button mCommonCancelBtn;
    @BindView(R.id.editText_height_2_ground)
    EditText mEditTextHeight2Ground;
    @BindView(R.id.editText_distance_2_early_alarm)
    EditText mEditTextEarlyAlarmWidth;
    @BindView(R.id.editText_distance_3_alarm)
    EditText mEditTextAlarmWidth;
    @BindView(R.id.editText_distance_3_urgent_alarm)
    EditText mEditTextUrgentAlarmWidth;
    @BindView(R.id.progress)
    ProgressBar mLayoutLoading;
    Unbinder unbinder;

    private static final String ARG_PARAM1 = "param1";
    /**
     * Restored from the arguments in onCreate, so it comes back when the framework re-creates the
     * fragment.
     */
    private SimpleBsdViewModel.SimpleBsdParam mEntity;

    /**
     * The empty public constructor lets the framework re-create the fragment; callers use
     * newInstance to supply the parameter.
     */
    public SimpleBsdHeightDialog() {
    }

    public static SimpleBsdHeightDialog newInstance(SimpleBsdViewModel.SimpleBsdParam param) {
        SimpleBsdHeightDialog fragment = new SimpleBsdHeightDialog();
        Bundle args = new Bundle();
        // SimpleBsdParam must be Serializable to be stored this way.
        args.putSerializable(ARG_PARAM1, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mEntity = (SimpleBsdViewModel.SimpleBsdParam) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog mDialog = new Dialog(getActivity(), R.style.DialogStyle);
        // Both flags stop outside touches and the back key from closing the dialog, so only the
        // two buttons can dismiss it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_simple_bsd_height, null);
        unbinder = ButterKnife.bind(this, view);
        mDialog.setContentView(view);

        if (mEntity != null) {
            mEditTextHeight2Ground.setText("" + mEntity.getHeight());
        }

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        Window window = mDialog.getWindow();
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        // Example: a 1920x1080 screen gives a 1280x720 dialog window.
        params.width = width * 2 / 3;
        params.height = height * 2 / 3;
        mDialog.getWindow().setAttributes(params);
        return mDialog;
    }

    private SimpleBsdViewModel mViewModel;

    @Override
    public void onStart() {
        super.onStart();
        // Using the activity scope gives the dialog the same view model instance, and the same bsd
        // list, that the host activity gets from the provider.
        mViewModel = ViewModelProviders.of(getActivity()).get(SimpleBsdViewModel.class);

        mViewModel.getLivedata_setBsdParamResult().observe(this, result -> {
            // Null is the reset value set after each result and is ignored.
            if (result == null) return;

            if (result == 0) {
                Toast.makeText(getActivity(), getString(R.string.c34_save_success_no_turkey), Toast.LENGTH_SHORT).show();
                // Success closes the dialog; on failure it stays open with the progress bar hidden
                // so the user can try again.
                dismiss();
            } else {
                Toast.makeText(getActivity(), getString(R.string.c34_save_failed_no_turkey), Toast.LENGTH_SHORT).show();
                mLayoutLoading.setVisibility(View.GONE);
            }
            mViewModel.getLivedata_setBsdParamResult().setValue(null);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateDialog; a second unbind would throw.
        unbinder.unbind();
    }

    @OnClick({com.dx.mdvr.direct.R.id.common_ok_btn, com.dx.mdvr.direct.R.id.common_cancel_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.dx.mdvr.direct.R.id.common_ok_btn:
                String height = mEditTextHeight2Ground.getText().toString();
                String earlyAlarmDistance = mEditTextEarlyAlarmWidth.getText().toString();
                String alarmDistance = mEditTextAlarmWidth.getText().toString();
                String urgentAlarDistance = mEditTextUrgentAlarmWidth.getText().toString();

                if (TextUtils.isEmpty(height)) {
                    Toast.makeText(getActivity(), getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Height must be 150-400 inclusive, so 120 is rejected here.
                if (Integer.parseInt(height) > 400 || Integer.parseInt(height) < 150) {
                    Toast.makeText(getActivity(), getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(earlyAlarmDistance)) {
                    Toast.makeText(getActivity(), getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each distance must lie within 100-300 inclusive, checked in order, and the first
                // failure stops with the same toast.
                if (Integer.parseInt(earlyAlarmDistance) > 300 || Integer.parseInt(earlyAlarmDistance) < 100) {
                    Toast.makeText(getActivity(), getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT).show();
                    return;
                }


                if (TextUtils.isEmpty(alarmDistance)) {
                    Toast.makeText(getActivity(), getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Integer.parseInt(alarmDistance) > 300 || Integer.parseInt(alarmDistance) < 100) {
                    Toast.makeText(getActivity(), getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT).show();
                    return;
                }


                if (TextUtils.isEmpty(urgentAlarDistance)) {
                    Toast.makeText(getActivity(), getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Integer.parseInt(urgentAlarDistance) > 300 || Integer.parseInt(urgentAlarDistance) < 100) {
                    Toast.makeText(getActivity(), getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The progress bar stays visible until the result observer hides it or the dialog
                // closes.
                mLayoutLoading.setVisibility(View.VISIBLE);
                mEntity.setHeight(Integer.parseInt(height));
                // Overwrites only the current direction's entry before the whole list is sent.
                mViewModel.getBsdList().set(Constant.SIMPLE_BSD_CURRENT_DIRECTION, mEntity);
                mViewModel.setSimpleBsdParam(mViewModel.getBsdList());

                break;
            case com.dx.mdvr.direct.R.id.common_cancel_btn:
                dismiss();
                break;
        }
    }
}
