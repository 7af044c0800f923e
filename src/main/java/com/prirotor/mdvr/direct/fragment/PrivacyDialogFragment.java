package com.prirotor.mdvr.direct.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirotor.mdvr.direct.UserPrivacyWebActivity;
import com.prirotor.mdvr.direct.databinding.UserArgreementDialogBinding;

/**
 * Asks once for consent to the user agreement. Agreeing calls the listener; declining closes the
 * app's screen, since the app is not used without consent.
 */
public class PrivacyDialogFragment extends BaseDialogFragment {

    public interface OnAgreeListener {
        void onAgree();
    }

    private OnAgreeListener mOnAgreeListener;

    public void setOnAgreeListener(OnAgreeListener onAgreeListener) {
        mOnAgreeListener = onAgreeListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        UserArgreementDialogBinding binding = UserArgreementDialogBinding.inflate(inflater, container, false);
        binding.btnAgreementAgree.setOnClickListener(v -> {
            if (mOnAgreeListener != null) {
                mOnAgreeListener.onAgree();
            } else {
                dismiss();
            }
        });
        binding.btnAgreementNotused.setOnClickListener(v -> {
            dismiss();
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        // The bottom line leads to the full agreement text.
        binding.tvUserAgreementBottom.setOnClickListener(v ->
                startActivity(new Intent(getContext(), UserPrivacyWebActivity.class)));
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Half the screen wide, as the app's other dialogs
        getDialog().getWindow().setLayout(getResources().getDisplayMetrics().widthPixels / 2,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
