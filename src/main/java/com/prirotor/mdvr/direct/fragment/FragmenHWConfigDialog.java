/*
 * Shows a centered dialog that either asks for one super password or collects an old, new and
 * confirmation password for changing it. newInstance stores the mode and a height flag in the
 * arguments, and onCreateDialog reads them, toggles which input group is visible and sizes the
 * window. Callers read the typed text through getPasswordValue with the PASSWORD_*_VALUE
 * constants, usually from inside the OK listener, since the dialog neither checks nor closes
 * itself on OK.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public class FragmenHWConfigDialog extends BaseDialogFragment implements View.OnClickListener {

    // 当前对话框的类型
    public static int show_type_default = 1;

    private static final String SHOW_TYPE = "show_type";

    private static final String CHECK_TYPE = "check_type";
    /**
     * When true the window is made taller (5/6 of its width instead of 1/2) to fit the three-field
     * change form.
     */
    private boolean isUpdatePwd = false;
    // 输入对话框类型
    public final static int SHOW_TYPE_INPUT = 1;
    // 修改密码对话框类型
    public final static int SHOW_TYPE_EDIT = 2;

    private TextView mDialogTitleTv;
    private String mTitle;

    private EditText mSuperInputEt;
    private Button mOKBtn, mCancelBtn;

    // 旧密码
    private EditText mOldPasswordEt;
    // 新密码
    private EditText mNewPasswordEt;
    // 确认密码
    private EditText mSurePasswordEt;

    private LinearLayout mSuperInputLl, mSuperEditLl;
    /**
     * 密码值类型：0-输入密码，1：原密码，2：新密码，3：确认密码
     */
    public final static int PASSWORD_INPUT_VALUE = 0;
    public final static int PASSWORD_OLD_VALUE = 1;
    public final static int PASSWORD_NEW_VALUE = 2;
    public final static int PASSWORD_SURE_VALUE = 3;

    private onOkListener mOnOKListener;

    private onCancelListener mOnCancelListener;

    public interface onOkListener {
        public void okListener();
    }

    public interface onCancelListener {
        public void cancelListener();
    }

    /**
     * Packs the mode and height flag into the fragment arguments so they survive recreation; the
     * instance fields are only filled from them in onCreateDialog.
     */
    public static FragmenHWConfigDialog newInstance(int input_type, boolean isUpdatePwd) {
        FragmenHWConfigDialog dialogFragment = new FragmenHWConfigDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(SHOW_TYPE, input_type);
        bundle.putBoolean(CHECK_TYPE, isUpdatePwd);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.fragment_super_input_dialog, null);

        mDialogTitleTv = (TextView) view.findViewById(R.id.hwconfig_super_input_title_tv);
        // mTitle must be set through setTitle before the dialog is created; a null or empty title
        // keeps the layout's own text.
        if (mTitle != null && !"".equals(mTitle)) {
            mDialogTitleTv.setText(mTitle);
        }

        // 输入超级密码
        mSuperInputLl = (LinearLayout) view.findViewById(R.id.hwconfig_super_password_ll);
        mSuperInputEt = (EditText) view.findViewById(R.id.hwconfig_super_input_password_et);
        // 修改超级密码
        mSuperEditLl = (LinearLayout) view.findViewById(R.id.hwconfig_super_edit_password_ll);
        mOldPasswordEt = (EditText) view.findViewById(R.id.hwconfig_super_old_password_et);
        mNewPasswordEt = (EditText) view.findViewById(R.id.hwconfig_super_new_password_et);
        mSurePasswordEt = (EditText) view.findViewById(R.id.hwconfig_super_sure_password_et);

        Bundle mBundle = null;
        if (null != getArguments()) {
            mBundle = getArguments();
            // 获取输入类型
            show_type_default = mBundle.getInt(SHOW_TYPE);
            isUpdatePwd = mBundle.getBoolean(CHECK_TYPE);
            // Only one of the two groups is shown: exactly SHOW_TYPE_INPUT shows the single field,
            // and any other value shows the change-password fields.
            if (show_type_default == SHOW_TYPE_INPUT) {
                mSuperInputLl.setVisibility(View.VISIBLE);
                mSuperEditLl.setVisibility(View.GONE);
            } else {
                mSuperInputLl.setVisibility(View.GONE);
                mSuperEditLl.setVisibility(View.VISIBLE);
            }
        }

        mOKBtn = (Button) view.findViewById(R.id.hwconfig_super_input_ok_btn);
        mOKBtn.setOnClickListener(this);
        mCancelBtn = (Button) view.findViewById(R.id.hwconfig_super_input_cancel_btn);
        mCancelBtn.setOnClickListener(this);

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        int screenWidth = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = dialogWindow.getWindowManager().getDefaultDisplay().getHeight();
        // Width is half the screen and height follows the flag, e.g. a 1920-pixel wide screen
        // gives width 960 and height 800 when changing the password, or 480 otherwise;
        // screenHeight is not used.
        lp.width = screenWidth / 2;
        if (isUpdatePwd) {
            lp.height = lp.width * 5 / 6;
        } else {
            lp.height = lp.width * 1 / 2;
        }

        dialogWindow.setAttributes(lp);
        return dialog;

    }

    /**
     * Maps a PASSWORD_*_VALUE constant to its field and returns the current text; an unknown type,
     * or a call before onCreateDialog created the fields, yields an empty string.
     */
    public String getPasswordValue(int passwoldType) {
        if (passwoldType == PASSWORD_INPUT_VALUE && mSuperInputEt != null) {
            return mSuperInputEt.getText().toString();
        }
        if (passwoldType == PASSWORD_OLD_VALUE && mOldPasswordEt != null) {
            return mOldPasswordEt.getText().toString();
        }
        if (passwoldType == PASSWORD_NEW_VALUE && mNewPasswordEt != null) {
            return mNewPasswordEt.getText().toString();
        }
        if (passwoldType == PASSWORD_SURE_VALUE && mSurePasswordEt != null) {
            return mSurePasswordEt.getText().toString();
        }
        return "";
    }

    public void setTitle(String str) {
        mTitle = str;
    }

    public void setOnOKListener(onOkListener l) {
        this.mOnOKListener = l;
    }

    public void setOnCancelListener(onCancelListener l) {
        this.mOnCancelListener = l;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hwconfig_super_input_ok_btn:
                // OK only notifies the listener; closing the dialog is left to the listener.
                if (mOnOKListener != null) {
                    mOnOKListener.okListener();
                }
                break;
            case R.id.hwconfig_super_input_cancel_btn:
                // Cancel notifies and dismisses only when a cancel listener is set; with none, the
                // button does nothing.
                if (mOnCancelListener != null) {
                    mOnCancelListener.cancelListener();
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

}
