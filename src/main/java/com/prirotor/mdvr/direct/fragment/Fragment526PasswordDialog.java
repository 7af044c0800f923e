/*
 * Shows a dialog with one password field per enabled storage and, on OK, checks every entry with
 * HMacMD5 before marking the current playback storage's password check as passed. The caller must
 * pass the storage list, title and visibility flags through the setters before the dialog is
 * created, because onCreateDialog reads them once to build the fields. Each field carries its
 * StoragePasswordEntity as its tag, which is how onClick pairs input with the expected hash.
 * Success sets a flag in Constant, dismisses, then calls the OK listener; a failure shows a toast
 * and leaves the dialog open.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.entity.StoragePasswordEntity;
import com.prirotor.mdvr.direct.util.HMacMD5;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class Fragment526PasswordDialog extends BaseDialogFragment implements View.OnClickListener {

    private static final String TAG = "FragmentConfirmPasswordDialog";
    private static final boolean DEBUG = true;

    private TextView mCommonTitleTextView;
    private String mTitle;
    private Button mOkButton;

    private onOkListener mOnOKListener;
    private onCancelListener mOnCancelListener;
    /**
     * Both flags are read only in onCreateDialog, so changing them afterwards has no effect on a
     * shown dialog.
     */
    private boolean isVisibleTitle = true;
    private boolean isVisibleBtn = true;
    private ViewGroup mViewGroup;

    /**
     * Built in onCreateDialog and left null when no entity list was supplied, which onClick treats
     * as a failed verification.
     */
    private List<EditText> mEditTexts;

    private List<StoragePasswordEntity> mEntityList;

    public interface onOkListener {
        public void okListener();
    }

    public interface onCancelListener {
        public void cancelListener();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_526_password_dialog, null);
        view.findViewById(R.id.common_title_layout).setVisibility(isVisibleTitle ? View.VISIBLE : View.GONE);
        mCommonTitleTextView = (TextView) view.findViewById(R.id.common_title);
        if (mTitle != null) {
            mCommonTitleTextView.setText(mTitle);
        }

        view.findViewById(R.id.common_btn_layout).setVisibility(isVisibleBtn ? View.VISIBLE : View.GONE);
        mOkButton = (Button) view.findViewById(com.dx.mdvr.direct.R.id.common_ok_btn);
        mOkButton.setOnClickListener(this);

        view.findViewById(com.dx.mdvr.direct.R.id.common_cancel_btn).setOnClickListener(this);
        mViewGroup = view.findViewById(R.id.layout_parent);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        int screenWidth = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = dialogWindow.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = screenWidth / 2;
        lp.height = screenHeight / 2;
        dialogWindow.setAttributes(lp);

        // Fields are added to layout_parent in list order, so the inputs on screen follow the
        // order of mEntityList.
        if (mEntityList != null) {
            mEditTexts = new ArrayList<>();
            for (StoragePasswordEntity entity : mEntityList) {

                // only enabled storages with a real index get an input field
                if (entity.isEnable() != 1 || entity.getStorageIndex() == -1) {
                    continue;
                }
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_526_password, null);
                mViewGroup.addView(itemView);
                EditText passwordText = (EditText) itemView.findViewById(R.id.text_password);
                // The tag links the field back to its entity, so the hash to compare against is
                // found without a parallel index.
                passwordText.setTag(entity);
                mEditTexts.add(passwordText);
            }
        }

        return dialog;

    }

    public void setTitle(String str) {
        mTitle = str;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel dismisses whether or not a listener is set.
        if (id == com.dx.mdvr.direct.R.id.common_cancel_btn) {
            if (mOnCancelListener != null) {
                mOnCancelListener.cancelListener();
            }
            dismiss();
        } else if (id == com.dx.mdvr.direct.R.id.common_ok_btn) {
            if (mEditTexts == null) {
                Toast.makeText(getContext(), getString(R.string.verification_failed), Toast.LENGTH_SHORT).show();
                return;
            }
            // Every field must pass; the first failing one shows the toast and returns, so later
            // fields are not checked and no flag is set.
            for (EditText editText : mEditTexts) {
                String pwdInput = editText.getText().toString();
                StoragePasswordEntity entity = (StoragePasswordEntity) editText.getTag();
                if (entity == null) {
                    continue;
                }

                try {
                    // A field is accepted if it matches its own storage's hash or, failing that,
                    // the hash of the entry with storage index -1, which the loop below looks up
                    // as the global remote password.
                    if (!HMacMD5.checkHmacMD5(pwdInput, entity.getMd5edPassword())) {
                        //if user input error, check if it is global remote password
                        String md5remote = "";
                        for (StoragePasswordEntity tempEnt : mEntityList) {
                            if (tempEnt.getStorageIndex() == -1) {
                                md5remote = tempEnt.getMd5edPassword();
                                break;
                            }
                        }

                        if (!HMacMD5.checkHmacMD5(pwdInput, md5remote)) {
                            Toast.makeText(getContext(), getString(R.string.verification_failed), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                } catch (NoSuchAlgorithmException e) {
                    // If the HMAC algorithm is unavailable nothing can be verified, so the attempt
                    // counts as failed.
                    e.printStackTrace();
                    Toast.makeText(getContext(), getString(R.string.verification_failed), Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // Playback_Storage_Type picks which flag is set: 0 sets the HDD flag, 1 the SD flag,
            // and any other value sets neither while still dismissing and notifying.
            if (Constant.Playback_Storage_Type == 0) {
                Constant.KEY_526_HDD_PASSWORD_CHECK_PASSED = true;
            } else if (Constant.Playback_Storage_Type == 1) {
                Constant.KEY_526_SD_PASSWORD_CHECK_PASSED = true;
            }

            // The dialog is dismissed before the OK listener runs, so the listener sees it already
            // closing.
            dismiss();
            if (mOnOKListener != null) {
                mOnOKListener.okListener();
            }
        }
    }

    public void setOnOKListener(onOkListener l) {
        this.mOnOKListener = l;
    }

    public void setOnCancelListener(onCancelListener l) {
        this.mOnCancelListener = l;
    }

    public void setVisibleTitle(boolean visibleTitle) {
        this.isVisibleTitle = visibleTitle;
    }

    public void setVisisbleBtn(boolean visibleBtn) {
        this.isVisibleBtn = visibleBtn;
    }

    /**
     * Must be called before the dialog is shown; entries with isEnable other than 1 get no field,
     * and the entry with storage index -1 serves only as the fallback hash.
     */
    public void setStoragePasswordEntityList(List<StoragePasswordEntity> list) {
        this.mEntityList = list;
    }
}
