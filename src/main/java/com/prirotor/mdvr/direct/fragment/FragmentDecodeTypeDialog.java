package com.prirotor.mdvr.direct.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.symetia.common.STVideoDecodeType;
import com.symetia.manager.STManager;
import com.prirotor.mdvr.direct.databinding.ChooseDecodeTypeDialogBinding;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;

/**
 * Lets the user choose how live video is decoded: in software (first choice, type 0) or by the
 * phone's hardware decoder (second choice, type 1). The choice is stored and applied at once.
 */
public class FragmentDecodeTypeDialog extends BaseDialogFragment {

    private static final int DECODE_SOFT = 0;
    private static final int DECODE_HARD = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ChooseDecodeTypeDialogBinding binding = ChooseDecodeTypeDialogBinding.inflate(inflater, container, false);
        SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance(getContext().getApplicationContext());
        if (preferences.getPreviewDecodeType() == DECODE_SOFT) {
            binding.radio1.setChecked(true);
        } else {
            binding.radio2.setChecked(true);
        }
        binding.commonCancelBtn.setOnClickListener(v -> dismiss());
        binding.commonOkBtn.setOnClickListener(v -> {
            int type = binding.radio1.isChecked() ? DECODE_SOFT : DECODE_HARD;
            preferences.setPreviewDecodeType(type);
            STManager.setVideoDecodeType(type == DECODE_SOFT ? STVideoDecodeType.SOFT
                    : hardwareDecodeType(preferences.getPreviewHardwareDecodeType()));
            dismiss();
        });
        return binding.getRoot();
    }

    /** The hardware decoder chosen for this phone at start-up (see GLSurface). */
    private static STVideoDecodeType hardwareDecodeType(int value) {
        for (STVideoDecodeType type : STVideoDecodeType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return STVideoDecodeType.HARD;
    }
}
