/*
 * Shows a non-cancelable dialog, half the screen in each dimension, where the user enters one
 * side's BSD sensor height above ground and its distance to the vehicle front. The side comes in
 * through newInstance and selects the left or right title. On start the fragment attaches to the
 * activity-scoped BSDCalibrationViewModel. A data reply fills both fields, and a save reply either
 * sends the user home with a completion toast or shows a failure toast. The OK button validates
 * both numbers, then calls saveBSDHeight and shows the spinner until the save reply arrives.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prirotor.mdvr.direct.BSDCalibration.BSDCalibrationActivity;
import com.prirotor.mdvr.direct.BSDCalibration.BSDCalibrationViewModel;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.fragment.BaseDialogFragment;

/**
 * A simple dialog fragment subclass.
 * Use the {@link Bsd_4_HeightFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Bsd_4_HeightFragment extends BaseDialogFragment {
    /**
     * Bundle key holding the side. In the title choice below, 0 means left and any other value
     * means right.
     */
    private static final String ARG_PARAM1 = "param1";
    TextView mCommonTitle;
    Button mCommonOkBtn;
    Button mCommonCancelBtn;
    EditText mEditTextHeight2Ground;
    EditText mEditTextDistance2Headstock;
    ProgressBar mLayoutLoading;
    Unbinder unbinder;

    /**
     * Read from the arguments in onCreate. It stays 0, the left side, when no arguments were set.
     */
    private int mDirection;
    private BSDCalibrationViewModel mViewModel;

    public Bsd_4_HeightFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment Bsd_4_HeightFragment.
     */
    public static Bsd_4_HeightFragment newInstance(int param1) {
        // Passing the side through arguments rather than a field lets it survive the system
        // recreating the fragment.
        Bsd_4_HeightFragment fragment = new Bsd_4_HeightFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDirection = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and outside taps do not close the dialog, so it closes through its buttons.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_bsd_4__height, null);
        // Binding happens here because the dialog builds its own view. onDestroyView later unbinds
        // the binder kept in this field.
        unbinder = ButterKnife.bind(this, view);
        mCommonTitle.setText(getString(mDirection == 0 ? R.string.left_bsd : R.string.right_bsd));
        dialog.setContentView(view);
        //设置dialog大小
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // For example, on a 1920 by 1080 screen the dialog is 960 by 540 pixels.
        params.width = width / 2;
        params.height = height / 2;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times, and this early return keeps the observers from being
        // registered again each time the dialog becomes visible.
        if (mViewModel != null) return;
        // The view model comes from the activity, so this dialog shares its state and replies with
        // the calibration activity.
        mViewModel = ViewModelProviders.of(getActivity()).get(BSDCalibrationViewModel.class);
        mViewModel.getLivedata_getBsdData().observe(this, bsdEntity -> {
            mLayoutLoading.setVisibility(View.GONE);
            // Fills the fields with the values the view model returns, which the user can then
            // edit.
            mEditTextHeight2Ground.setText("" + bsdEntity.getBsdHeight());
            mEditTextDistance2Headstock.setText("" + bsdEntity.getDistence2CarHead());
        });
        mViewModel.getLivedata_saveBsdHeight().observe(this, aInt -> {
            mLayoutLoading.setVisibility(View.GONE);
            // 0 means the save succeeded. The user is sent home only when the host is
            // BSDCalibrationActivity; otherwise nothing happens and the dialog stays open.
            if (aInt == 0) {
                if (getActivity() instanceof BSDCalibrationActivity) {
                    ((BSDCalibrationActivity) getActivity()).toHome(getActivity());
                    // Uses the application context so the toast can still show after the activity
                    // leaves.
                    Toast.makeText(MyApp.getInstance(), getString(R.string.calibration_completed), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.p2_preview_save_failed), Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.dx.mdvr.direct.R.id.common_cancel_btn:
                dismiss();
                break;
            case com.dx.mdvr.direct.R.id.common_ok_btn:
                String distence2CarHead, height2Ground;
                height2Ground = mEditTextHeight2Ground.getText().toString();
                distence2CarHead = mEditTextDistance2Headstock.getText().toString();
                // Each field stops the save at its first problem and marks that field with an
                // error. The height must lie from 100 to 250 inclusive, so 99 and 251 are rejected
                // while 100 and 250 pass.
                if (TextUtils.isEmpty(height2Ground)) {
                    mEditTextHeight2Ground.setError(getString(R.string.setting_server_param_isEmpty));
                    return;
                } else if (Integer.parseInt(height2Ground) > 250 || Integer.parseInt(height2Ground) < 100) {
                    mEditTextHeight2Ground.setError(getString(R.string.invalid_value));
                    return;
                }
                if (TextUtils.isEmpty(distence2CarHead)) {
                    mEditTextDistance2Headstock.setError(getString(R.string.setting_server_param_isEmpty));
                    return;
                } else if (Integer.parseInt(distence2CarHead) > 1700 || Integer.parseInt(distence2CarHead) < 100) {
                    mEditTextDistance2Headstock.setError(getString(R.string.invalid_value));
                    return;
                }
                // The save-reply observer registered in onStart hides this spinner again.
                mLayoutLoading.setVisibility(View.VISIBLE);
                mViewModel.saveBSDHeight(mDirection, Integer.parseInt(height2Ground), Integer.parseInt(distence2CarHead));
                break;
            default:
                break;
        }
    }
}
