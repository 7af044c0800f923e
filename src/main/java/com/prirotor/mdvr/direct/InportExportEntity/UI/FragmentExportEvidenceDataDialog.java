/*
 * Dialog that shows the progress of the three-stage evidence export. `onCreateDialog` inflates and
 * binds the layout, sizes the dialog to half the screen, gets the ViewModel and starts the export
 * using times set earlier through the setters. `onStart` subscribes to the ViewModel's LiveData
 * once, updating title, stage label, bar, error text and dismissal. The single button calls
 * `cancelExport`.
 */
package com.prirotor.mdvr.direct.InportExportEntity.UI;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.fragment.BaseDialogFragment;

public class FragmentExportEvidenceDataDialog extends BaseDialogFragment {
    Unbinder unbinder;

    TextView mCommonTitle;
    Button mCommonCancelBtn;
    TextView mTextProgress;
    TextView mTextError;
    ProgressBar mProgressbar;
    TextView mTextStep;

    private String mTitle;

    private boolean mObserving;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.fragment_export_evidence_data, null);
        unbinder =  ButterKnife.bind(this, layout);
        dialog.setContentView(layout);
        // The dialog can't be cancelled by back or outside touch, so the button, through
        // `cancelExport`, is its only way to close.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // Half of the screen's width and height in pixels.
        params.width = width / 2;
        params.height = height / 2;
        dialog.getWindow().setAttributes(params);

        mViewModel = ViewModelProviders.of(this).get(ExportEvidenceViewModel.class);
        // `setStartTime` and `setEndTime` must be called before the dialog is shown, because the
        // export starts here with whatever values they hold.
        mViewModel.start(startTime, endTime);
        mCommonTitle.setText(getString(R.string.export_video));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // `onStart` can run more than once; the flag keeps each observer from being registered
        // twice with the same owner.
        if (mObserving) {
            return;
        }
        mObserving = true;

        mViewModel.livedata_error_code.observe(this, errorCode -> {
            int errorResId = ErrorCode.parseCode(errorCode);
            mTextError.setText(getString(errorResId));
            mTextError.setVisibility(View.VISIBLE);
            // `ErrorCode.parseCodeColor` picks green for some codes and red for the rest.
            mTextError.setTextColor(ErrorCode.parseCodeColor(errorCode) ? Color.GREEN : Color.RED);
        });
        mViewModel.livedata_progress.observe(this, integer -> {
            mTextProgress.setText(integer + "%");
            mProgressbar.setProgress(integer);
        });
        // Video stage done: shows the stage 2 title and label and resets the bar to 0.
        mViewModel.livedata_videoExportSuccess.observe(this, aBoolean -> {
            mCommonTitle.setText(getString(R.string.export_black_box_file));
            mTextStep.setText("2 / 3");
            mProgressbar.setProgress(0);
            mTextProgress.setText("0%");
        });

        mViewModel.livedata_dismiss.observe(this, aBoolean -> {
            dismiss();
        });

        mViewModel.livedata_blackboxExportSuccess.observe(this, aBoolean -> {
            mCommonTitle.setText(getString(R.string.export_image));
            mTextStep.setText("3 / 3");
            mProgressbar.setProgress(0);
            mTextProgress.setText("0%");
        });
        // Final stage done: shows success and relabels the button. Pressing it calls
        // `cancelExport`, which with the step cleared posts dismiss.
        mViewModel.livedata_imageExportSuccess.observe(this, aBoolean -> {

            mTextError.setText(getString(R.string.EXECUTION_SUCCESS));
            mTextError.setTextColor(Color.GREEN);
            mTextError.setVisibility(View.VISIBLE);
            mCommonCancelBtn.setText(getString(R.string.ok));
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references set by `ButterKnife.bind`.
        unbinder.unbind();
    }

    ExportEvidenceViewModel mViewModel;


    public void onViewClicked(View view) {
        mViewModel.cancelExport();
    }


    String startTime;
    String endTime;
    public void setStartTime(String startTime)
    {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }
}
