/*
 * Shows upgrade progress in a dialog sized to nearly the whole screen, with a progress bar, a
 * percentage label and a tip line for the result message. onCreateDialog inflates the layout and
 * caches the three views, and setProgress and setErrorCode are then called from outside to update
 * them. The back key is consumed and, on release, passed to MainActivity.backPressed rather than
 * cancelling the dialog. The back image dismisses the dialog directly.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;

public class FragmentUpgradeLoadingDialog extends BaseDialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {

    private final static String TAG = "FragmentUpgradeLoadingDialog";

    private static final boolean DEBUG = true;

    private ProgressBar mUpgradeProgressBar;
    private TextView mProgressValueTextView, mTipErrorInfoTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated with a null parent because setContentView attaches it to the
        // dialog afterwards.
        android.app.Dialog dialog = new android.app.Dialog(getActivity(), R.style.DialogStyle);
        View view = getActivity().getLayoutInflater().inflate(R.layout.upgrade_loading, null);
        view.findViewById(R.id.back_to_login_imageview).setOnClickListener(this);
        mUpgradeProgressBar = view.findViewById(R.id.upgrade_progressbar);
        mProgressValueTextView = view.findViewById(R.id.progress_value_textview);
        mTipErrorInfoTextView = view.findViewById(R.id.upgrade_tip_info_textview);

        dialog.setContentView(view);
        // Registering this class as key listener sends the back key to onKey, so the default
        // cancel-on-back does not run.
        dialog.setOnKeyListener(this);
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        //获取屏幕宽度
        int width = window.getWindowManager().getDefaultDisplay().getWidth();
        int height = window.getWindowManager().getDefaultDisplay().getHeight();
        // Width is the full display width in pixels, and height is 48 pixels less than the display
        // height; a 1920 px tall display gives 1872.
        lp.width = width;
        lp.height = height - 48;
        // The edited attributes are applied back to the window so the new gravity and size take
        // effect.
        window.setAttributes(lp);

        if (DEBUG) Log.d(TAG, "onCreate()");
        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (DEBUG) Log.d(TAG, "onClick()");
        int i = v.getId();
        if (i == R.id.back_to_login_imageview) {
            dismiss();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (DEBUG) Log.d(TAG, "onKey(" + keyCode + "," + event + ")");
        // The back key returns true for both down and up, so it is always consumed. Only the up
        // event calls backPressed, so one press triggers it once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).backPressed();
            }
            return true;
        }
        return false;
    }

    public void setProgress(int progress) {
        // The views exist only after onCreateDialog, so calls made earlier are dropped.
        if (mProgressValueTextView != null && mUpgradeProgressBar != null) {
            mUpgradeProgressBar.setProgress(progress);
            // The label shows the raw value with a percent sign; 42 becomes "42%".
            mProgressValueTextView.setText(progress + "%");
        }
    }

    public void setErrorCode(int errorCode) {
        mTipErrorInfoTextView.setText(ErrorCode.parseCode(errorCode));
        // parseCodeColor decides the colour: true gives the success colour, false the failed
        // colour.
        if (ErrorCode.parseCodeColor(errorCode)) {
            // getResources needs an attached activity. When the fragment is detached the text
            // still changes but the colour is left as it was.
            if (getActivity() != null) {
                mTipErrorInfoTextView.setTextColor(getResources().getColor(R.color.execute_success));
            }
        } else {
            if(getActivity() != null){
                mTipErrorInfoTextView.setTextColor(getResources().getColor(R.color.execute_failed));
            }
        }
    }
}
