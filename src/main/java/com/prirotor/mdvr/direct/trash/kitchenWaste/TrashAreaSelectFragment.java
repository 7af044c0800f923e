/*
 * Builds a modal dialog from a data-bound layout with two check boxes and two spinners that share
 * the same four type strings. The host sets its listeners before show() and receives the choice
 * through OnAreaSelectListener. Cancel either hands the click to the host's listener or dismisses
 * the dialog itself, while OK never dismisses, so closing after OK is left to the host.
 */
package com.prirotor.mdvr.direct.trash.kitchenWaste;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.databinding.FragmentTrashAreaSelectBinding;
import com.prirotor.mdvr.direct.fragment.BaseDialogFragment;

/**
 * Asks which of the two kitchen-waste areas are used and the trash type of each. OK reports the
 * chosen type index (0-3) of area 1 and area 2, or -1 for an area that is not ticked.
 */
public class TrashAreaSelectFragment extends BaseDialogFragment {

    public interface OnAreaSelectListener {
        void onAreaSelect(int selectedPos1, int selectedPos2);
    }

    private FragmentTrashAreaSelectBinding mBinding;
    private OnAreaSelectListener mOnAreaSelectListener;
    private View.OnClickListener mOnCancelClickListener;

    /**
     * Read when the dialog is created, so set it before show().
     */
    public void setOnAreaSelectListener(OnAreaSelectListener listener) {
        mOnAreaSelectListener = listener;
    }

    /**
     * When set, it replaces the default dismiss, so the dialog stays open unless the host closes
     * it.
     */
    public void setOnCancelClickListener(View.OnClickListener listener) {
        mOnCancelClickListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mBinding = FragmentTrashAreaSelectBinding.inflate(LayoutInflater.from(getContext()));

        // The order of these strings defines the indices reported to the listener: position 0 is
        // item1 and position 3 is item4.
        String[] types = new String[]{getString(R.string.trash_area_type_item1), getString(R.string.trash_area_type_item2),
                getString(R.string.trash_area_type_item3), getString(R.string.trash_area_type_item4)};
        mBinding.spinner1.setAdapter(new ArrayAdapter<>(getContext(), R.layout.spinner_textview, types));
        mBinding.spinner2.setAdapter(new ArrayAdapter<>(getContext(), R.layout.spinner_textview, types));
        // The button beside each spinner opens that spinner's drop-down by simulating a click on
        // it.
        mBinding.btnSpinner1.setOnClickListener(v -> mBinding.spinner1.performClick());
        mBinding.btnSpinner2.setOnClickListener(v -> mBinding.spinner2.performClick());
        mBinding.checkbox1.setChecked(true);

        mBinding.commonCancelBtn.setOnClickListener(v -> {
            if (mOnCancelClickListener != null) {
                mOnCancelClickListener.onClick(v);
            } else {
                dismiss();
            }
        });
        mBinding.commonOkBtn.setOnClickListener(v -> {
            // An unticked area gives -1 whatever its spinner shows; e.g. area 1 ticked on the
            // third type and area 2 unticked report (2, -1).
            int selectedPos1 = mBinding.checkbox1.isChecked() ? mBinding.spinner1.getSelectedItemPosition() : -1;
            int selectedPos2 = mBinding.checkbox2.isChecked() ? mBinding.spinner2.getSelectedItemPosition() : -1;
            if (mOnAreaSelectListener != null) {
                mOnAreaSelectListener.onAreaSelect(selectedPos1, selectedPos2);
            }
        });

        Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        // Outside touches are ignored so that a stray tap cannot drop the choice.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(mBinding.getRoot());
        android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Sized against the screen, at half its width and three fifths of its height, e.g. 960 by
        // 648 on a 1920 by 1080 display.
        params.width = getResources().getDisplayMetrics().widthPixels / 2;
        params.height = getResources().getDisplayMetrics().heightPixels * 3 / 5;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }
}
