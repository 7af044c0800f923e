/*
 * Shows a centered password dialog, half the screen in each dimension, and reports through
 * callbacks whether the typed text exactly matches the password given to the constructor. The host
 * sets the title and both listeners before the dialog is built, because onCreateDialog reads
 * mTitle once and the listeners are only checked at click time. onCreateDialog inflates the
 * layout, wires both buttons to onClick and sizes the window. onClick then either hands the match
 * result to the OK listener or notifies the cancel listener. Neither button dismisses the dialog,
 * so closing it is left to the listeners or the host.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

/**
 * 描述:带密码输入框的dialog
 */

public class FragmentInputPwdDialog extends BaseDialogFragment implements
        View.OnClickListener {
    /**
     * Log tag for the lifecycle traces; each trace is guarded by DEBUG.
     */
    private final static String TAG = "FragmentCommonDialog";
    private static final boolean DEBUG = true;
    private TextView mCommonTitleTextView;
    /**
     * Assigned in onCreateDialog and null before it, which is why getWifiPwd checks it.
     */
    private EditText mWifiPassWordEditText;
    /**
     * Read once in onCreateDialog, so setTitle must come before the dialog is built to have any
     * effect.
     */
    private String mTitle;
    private Button mWifiConnectButton;
    /**
     * Expected password for the OK check; it stays null with the no-argument constructor, and
     * equals(null) then makes every OK press report false.
     */
    private String secPwd;

    /**
     * Both listeners are optional; when one is null, its button press does nothing.
     */
    private onOkListener mOnOKListener;
    private onCancelListener mOnCancelListener;

    /**
     * The public no-argument constructor lets the framework recreate the fragment; such an
     * instance has no expected password.
     */
    public FragmentInputPwdDialog() {
    }

    public FragmentInputPwdDialog(String secPwd) {
        this.secPwd = secPwd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (DEBUG)
            Log.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (DEBUG)
            Log.d(TAG, "onCreateView()");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (DEBUG)
            Log.d(TAG, "onCreateDialog()");
        // Recreated from saved state without its password and listeners, so the dialog dismisses
        // itself.
        if (savedInstanceState != null) {
            dismiss();
        }

        // The view is inflated with no parent because setContentView attaches it to the dialog.
        Dialog mDialog = new Dialog(getActivity(), R.style.DialogStyle);
        View mDialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_input_wifi_pwd, null);

        mCommonTitleTextView = (TextView) mDialogView.findViewById(R.id.tv_title);
        if (mTitle != null) {
            mCommonTitleTextView.setText(mTitle);
        }


        mWifiPassWordEditText = (EditText) mDialogView.findViewById(R.id.et_wifi_password);
        // Any edit, even one that clears the field, enables the OK button; nothing here disables
        // it again.
        mWifiPassWordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // mWifiConnectButton is assigned below, before the dialog is shown and before any
                // edit can fire this callback.
                mWifiConnectButton.setEnabled(true);
            }
        });

        View btn_cancel = mDialogView.findViewById(R.id.btn_wifi_connect_cancel);
        btn_cancel.setOnClickListener(this);

        mWifiConnectButton = (Button) mDialogView.findViewById(R.id.btn_wifi_connect_ok);
        mWifiConnectButton.setOnClickListener(this);

        mDialog.setContentView(mDialogView);

        //获得dialog的window窗口
        Window window = mDialog.getWindow();
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        // The window is half the display's reported pixel size, using integer division; a 1920 by
        // 1080 display gives a 960 by 540 window.
        int width = window.getWindowManager().getDefaultDisplay().getWidth();
        int height = window.getWindowManager().getDefaultDisplay().getHeight();
        //宽高各为屏幕的一半
        lp.width = width / 2;
        lp.height = height / 2;
        //将属性设置给窗口
        window.setAttributes(lp);

        return mDialog;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Returns an empty string when the view is not built yet; otherwise it returns the field text
     * trimmed of surrounding whitespace.
     */
    public String getWifiPwd() {
        // 可以，密码不为空
        if (mWifiPassWordEditText != null && mWifiPassWordEditText.getText().toString() != null && mWifiPassWordEditText.getText().toString() != "") {
            return mWifiPassWordEditText.getText().toString().trim();
        }
        // 不可以，密码为空
        return "";
    }

    @Override
    public void onClick(View v) {
        // Any other view id falls through without action.
        switch (v.getId()) {
            case R.id.btn_wifi_connect_cancel:
                if (mOnCancelListener != null) {
                    mOnCancelListener.cancelListener();
                }
                break;
            case R.id.btn_wifi_connect_ok:
                // Compares the untrimmed text, so with secPwd "1234", typing "1234 " gives false
                // even though getWifiPwd would return "1234".
                boolean pwdOK = mWifiPassWordEditText.getText().toString().equals(secPwd);
                if (mOnOKListener != null) {
                    mOnOKListener.okListener(pwdOK);
                }
                break;
        }
    }

    public void setOnOKListener(onOkListener l) {
        this.mOnOKListener = l;
    }

    public void setOnCancelListener(onCancelListener l) {
        this.mOnCancelListener = l;
    }

    /**
     * Receives the result of an OK press, which is true only on an exact, case-sensitive match.
     */
    public interface onOkListener {
        void okListener(boolean pwdOK);
    }

    public interface onCancelListener {
        void cancelListener();
    }


    /**
     * Logs, then delegates; also reached from onCreateDialog when the dialog is recreated from
     * saved state.
     */
    @Override
    public void dismiss() {
        if (DEBUG)
            Log.d(TAG, "dismiss()");
        super.dismiss();
    }

    /**
     * This and the remaining lifecycle overrides only log and then call the superclass.
     */
    @Override
    public void onAttach(Activity activity) {
        if (DEBUG)
            Log.d(TAG, "onAttach()");
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        if (DEBUG)
            Log.d(TAG, "onDetach()");
        super.onDetach();
    }

    @Override
    public void onStart() {
        if (DEBUG)
            Log.d(TAG, "onStart()");
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (DEBUG)
            Log.d(TAG, "onSaveInstanceState()");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        if (DEBUG)
            Log.d(TAG, "onStop()");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (DEBUG)
            Log.d(TAG, "onDestroyView()");
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        if (DEBUG)
            Log.d(TAG, "onResume()");
        super.onResume();
    }

    @Override
    public void onPause() {
        if (DEBUG)
            Log.d(TAG, "onPause()");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (DEBUG)
            Log.d(TAG, "onDestroy()");
        super.onDestroy();
    }
}
