/*
 * Shows a centered dialog where the user picks a storage format type with two radio buttons and
 * then confirms or cancels. Radio clicks only update the held formatType, which starts as N9M.
 * Pressing OK first hands that value to the FormatStorageType callback and then fires the OK
 * listener, while Cancel fires only the cancel listener. setTitle must be called before the dialog
 * is created because onCreateDialog reads mTitle only once, while the callback fields are read at
 * click time and can be set later.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.symetia.netdevice.devtype.STNetDevFormatType;
import com.prirotor.mdvr.direct.R;

public class FragmentFormatUSBStorageDialog extends DialogFragment implements View.OnClickListener {
    private static final String TAG = FragmentFormatUSBStorageDialog.class.getSimpleName();
    private static final boolean DEBUG = true;
    private RadioButton mRadioButtonN9M;
    private RadioButton mRadioButtonFAT32;
    private TextView mCommonTitleTextView;
    private onOkListener mOnOKListener;
    private onCancelListener mOnCancelListener;
    private String mTitle;
    private FormatStorageType mFormatStorageType;
    /**
     * Result delivered on OK when the user presses OK without clicking either radio button.
     */
    private STNetDevFormatType formatType = STNetDevFormatType.N9M;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (DEBUG) Log.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (DEBUG) Log.d(TAG, "onCreateView()");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (DEBUG) Log.d(TAG, "onCreateDialog()");
        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        View view = getActivity().getLayoutInflater().inflate(R.layout.format_usb_storage_dialog, null);
        mCommonTitleTextView = (TextView) view.findViewById(R.id.common_title);
        // A null title leaves the layout's own title text in place.
        if (mTitle != null)
            mCommonTitleTextView.setText(mTitle);
        view.findViewById(com.dx.mdvr.direct.R.id.common_ok_btn).setOnClickListener(this);
        view.findViewById(com.dx.mdvr.direct.R.id.common_cancel_btn).setOnClickListener(this);
        mRadioButtonN9M = (RadioButton) view.findViewById(R.id.format_type_n9m_rb);
        mRadioButtonN9M.setOnClickListener(this);
        mRadioButtonFAT32 = (RadioButton) view.findViewById(R.id.format_type_fat32_rb);
        mRadioButtonFAT32.setOnClickListener(this);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        int widthPixels = window.getWindowManager().getDefaultDisplay().getWidth();
        int heightPixels = window.getWindowManager().getDefaultDisplay().getHeight();
        // The dialog takes half the display in each direction, e.g. a 1280x720 display gives a
        // 640x360 window.
        params.width = widthPixels / 2;
        params.height = heightPixels / 2;
        window.setAttributes(params);

        return dialog;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.dx.mdvr.direct.R.id.common_ok_btn:
                // OK needs the type callback, because without it the click does nothing and the
                // dialog stays open. The type is delivered before okListener runs, so the listener
                // can act on the chosen value. If no OK listener is set, the type is still
                // delivered but the dialog is not dismissed.
                if (mFormatStorageType != null) {
                    mFormatStorageType.toFormatStorageType(formatType);
                    if (mOnOKListener != null) {
                        mOnOKListener.okListener();
                        dismiss();
                    }
                }
                break;
            case com.dx.mdvr.direct.R.id.common_cancel_btn:
                // Without a cancel listener the click is ignored and the dialog stays open.
                if (mOnCancelListener != null) {
                    mOnCancelListener.cancelListener();
                    dismiss();
                }
                break;
            case R.id.format_type_n9m_rb:
                // Only a button that is checked after the click changes formatType.
                if (mRadioButtonN9M.isChecked())
                    formatType = STNetDevFormatType.N9M;
                break;
            case R.id.format_type_fat32_rb:
                if (mRadioButtonFAT32.isChecked())
                    formatType = STNetDevFormatType.FAT32;
                break;
            default:
                break;
        }
    }

    /**
     * Receives the chosen format on OK, and OK has no effect until this is set.
     */
    public void setOnFormatStorageTypeChosen(FormatStorageType formatStorageType) {
        this.mFormatStorageType = formatStorageType;
    }

    public void setOnOKListener(onOkListener onOKListener) {
        this.mOnOKListener = onOKListener;
    }

    public void setOnCancelListener(onCancelListener onCancelListener) {
        this.mOnCancelListener = onCancelListener;
    }

    public interface onOkListener {
        void okListener();
    }

    public interface onCancelListener {
        void cancelListener();
    }

    /**
     * Carries the selected STNetDevFormatType out of the dialog, and is called before
     * onOkListener.okListener.
     */
    public interface FormatStorageType {
        void toFormatStorageType(STNetDevFormatType type);
    }
}
