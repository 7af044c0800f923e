/*
 * Shows a centered progress dialog for a long task, with an info line, a progress bar with a
 * percentage and one button. Callers push state in through setProgress and setErrorCode, and both
 * mark the task finished by setting the button's Boolean tag to false and relabeling it Close. The
 * tag and mType decide what a press means: in TYPE_LOADING a press while the tag is still true
 * also reaches the onCancelListener, and otherwise the press only closes the dialog. The back key
 * is swallowed, so the button is the way out.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;

public class FragmentGDSExportLoadingDialog extends BaseDialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {
    private static final String TAG = "FragmentUpgradeLoadingDialog";
    private static final boolean DEBUG = true;

    public static final int TYPE_UPGRADE = 1;
    public static final int TYPE_LOADING = 2;

    /**
     * Text and color for the info line, and they take effect only if set before onCreateDialog.
     */
    private String mInfo = "";
    private int mColor = 0;
    private Button mOkButton;
    private ProgressBar mUpgradeProgressBar;
    private TextView mProgressValueTextView;
    private TextView mTipErrorInfoTextView;
    private onCancelListener mOnCancelListener;
    /**
     * Selects button behavior in onClick, and any value other than the two constants makes the
     * button only dismiss.
     */
    private int mType = TYPE_UPGRADE;

    public FragmentGDSExportLoadingDialog() {

    }


    /**
     * Values given here live only in fields and are not put in the fragment's arguments, so an
     * instance the framework recreates has the defaults. onCreateDialog dismisses any restored
     * instance.
     */
    public FragmentGDSExportLoadingDialog(String info, int type, int color) {
        this.mInfo = info;
        this.mType = type;
        this.mColor = color;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A non-null state means the fragment is being restored, so the dialog is closed at once
        // rather than left on screen.
        if (savedInstanceState != null) {
            dismiss();
        }
        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        View view = getActivity().getLayoutInflater().inflate(R.layout.gds_config_loading_dialog, null);
        mUpgradeProgressBar = (ProgressBar) view.findViewById(R.id.upgrade_progressbar);
        mProgressValueTextView = (TextView) view.findViewById(R.id.progress_value_textview);
        mTipErrorInfoTextView = (TextView) view.findViewById(R.id.upgrade_tip_info_textview);
        mTipErrorInfoTextView.setText(mInfo);
        mTipErrorInfoTextView.setTextColor(mColor);

        mOkButton = (Button) view.findViewById(R.id.back_to_login_button);
        mOkButton.setOnClickListener(this);
        // True marks the task as still running (see onClick).
        mOkButton.setTag(true);

        dialog.setContentView(view);

        dialog.setOnKeyListener(this);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Together with onKey, this means neither outside touches nor the back key close the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);

        int widthPixels = window.getWindowManager().getDefaultDisplay().getWidth();
        int heightPixels = window.getWindowManager().getDefaultDisplay().getHeight();
        // Half the display in each direction, e.g. 1920x1080 gives a 960x540 window.
        params.width = widthPixels / 2;
        params.height = heightPixels / 2;
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_to_login_button) {
            // The dialog is dismissed on every press, and the branches below only decide whether
            // the press also reports a cancel.
            dismiss();
            if (mType == TYPE_UPGRADE) {
                dismiss();
            } else if (mType == TYPE_LOADING) {
                // A true tag means setProgress has not reached 100 and setErrorCode has not run,
                // so the press cancels the running load.
                if ((Boolean) v.getTag()) {
                    //cancel load file
                    if (mOnCancelListener != null) {
                        mOnCancelListener.cancelListener();
                    }
                }
            }
        }
    }

    public onCancelListener getmOnCancelListener() {
        return mOnCancelListener;
    }

    public void setmOnCancelListener(onCancelListener onCancelListener) {
        this.mOnCancelListener = onCancelListener;
    }

    public void setProgress(final int progress) {
        // Calls made before onCreateDialog are ignored, since the views are not bound yet.
        if (mProgressValueTextView == null || mUpgradeProgressBar == null) {
            return;
        }
        mUpgradeProgressBar.setProgress(progress);

        if (mProgressValueTextView != null) {

            mProgressValueTextView.setText(progress + "%");
        }

        // At 100 or above the task counts as done, so later presses close without cancelling and
        // the label reads Close. Values are not clamped, e.g. 120 is passed to the bar and shown
        // as 120%.
        if (progress >= 100) {
            mOkButton.setTag(false);
            if (getActivity() != null) {
                mOkButton.setText(getActivity().getResources().getString(R.string.close));
            }
        }
    }

    /**
     * Needs the views bound by onCreateDialog. Shows the code's text, uses the success color when
     * ErrorCode.parseCodeColor returns true and the failure color otherwise, then marks the task
     * finished the same way progress 100 does.
     */
    public void setErrorCode(int errorCode) {
        mTipErrorInfoTextView.setText(ErrorCode.parseCode(errorCode));
        if (ErrorCode.parseCodeColor(errorCode)) {
            if (getActivity() != null) {
                mTipErrorInfoTextView.setTextColor(getResources().getColor(R.color.execute_success));
            }
        } else {
            if (getActivity() != null) {
                mTipErrorInfoTextView.setTextColor(getResources().getColor(R.color.execute_failed));
            }
        }
        mOkButton.setTag(false);
        if (getActivity() != null) {
            mOkButton.setText(getActivity().getResources().getString(R.string.close));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                break;
        }
        return false;
    }

    public interface onCancelListener {
        void cancelListener();
    }
}
