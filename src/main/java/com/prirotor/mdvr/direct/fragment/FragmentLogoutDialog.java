/*
 * Builds a centered dialog sized to two fifths of the screen in each direction. It has an optional
 * title bar, a content text and OK/Cancel buttons. Title, content and visibility flags are read
 * only in onCreateDialog, so their setters must be called before the dialog is created. Each
 * button calls its listener and then dismisses the dialog, but only when that listener is set.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public class FragmentLogoutDialog extends BaseDialogFragment implements View.OnClickListener {
    private static final String TAG = "FragmentCommonDialog";
    private onOkListener mOnOKListener;
    private onCancelListener mOnCancelListener;
    private String mTitle;
    private String mContent;
    private TextView mCommonTitleTextView;
    private TextView mCommonContentTextView;
    /**
     * Defaults to true; setVisibleTitle only takes effect if it is called before onCreateDialog.
     */
    private boolean isVisibleTitle = true;
    private boolean isVisibleBtn = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        View view = getActivity().getLayoutInflater().inflate(R.layout.logout_dialog, null);
        view.findViewById(R.id.common_title_layout).setVisibility(isVisibleTitle ? View.VISIBLE : View.GONE);
        mCommonTitleTextView = (TextView) view.findViewById(R.id.common_title);
        // When no title or content is set, the texts from the layout stay as they are.
        if (mTitle != null) {
            mCommonTitleTextView.setText(mTitle);
        }
        mCommonContentTextView = (TextView) view.findViewById(R.id.common_content);
        if (mContent != null) {
            mCommonContentTextView.setText(mContent);
        }
        view.findViewById(R.id.common_btn_layout).setVisibility(isVisibleBtn ? View.VISIBLE : View.GONE);
        // Both buttons route to onClick, which tells them apart by view id.
        view.findViewById(com.dx.mdvr.direct.R.id.common_ok_btn).setOnClickListener(this);
        view.findViewById(com.dx.mdvr.direct.R.id.common_cancel_btn).setOnClickListener(this);

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        //设置代码中的单位为PX，而不是像素的密度
        int screenWidth = window.getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = window.getWindowManager().getDefaultDisplay().getHeight();
        params.width = screenWidth * 2 / 5;
        params.height = screenHeight * 2 / 5;
        window.setAttributes(params);
        return dialog;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.dx.mdvr.direct.R.id.common_ok_btn) {
            // With no OK listener set, a click does nothing and the dialog stays open.
            if (mOnOKListener != null) {
                mOnOKListener.okListener();
                dismiss();
            }
        } else if (id == com.dx.mdvr.direct.R.id.common_cancel_btn) {
            // The same rule applies to Cancel: without a listener it neither calls back nor
            // dismisses.
            if (mOnCancelListener != null) {
                mOnCancelListener.cancelListener();
                dismiss();
            }
        }
    }

    public interface onOkListener {
        void okListener();
    }

    public void setOnOKListener(onOkListener mOnOKListener) {
        this.mOnOKListener = mOnOKListener;
    }

    public interface onCancelListener {
        void cancelListener();
    }

    public void setOnCancelListener(onCancelListener mOnCancelListener) {
        this.mOnCancelListener = mOnCancelListener;
    }

    public void setVisibleTitle(boolean visibleTitle) {
        isVisibleTitle = visibleTitle;
    }

    /**
     * Hides or shows the whole button row, both buttons together.
     */
    public void setVisisbleBtn(boolean visisbleBtn) {
        isVisibleBtn = visisbleBtn;
    }
}
