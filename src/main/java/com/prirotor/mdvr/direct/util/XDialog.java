/*
 * Holds at most one dialog built from R.layout.p2_dialog_view for an Activity, showing it,
 * dismissing it and reporting whether it is visible.
 */
package com.prirotor.mdvr.direct.util;

import android.app.Activity;

import com.prirotor.mdvr.direct.R;

/**
 * 弹出框
 */
public class XDialog {
    private DialogUtil mDialog;
    private Activity mContext;


    public XDialog(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * 弹出框
     */
    public void showDialog() {
        // Each call closes the previous dialog before replacing mDialog.
        dismissDialog();
        mDialog = new DialogUtil(mContext, R.layout.p2_dialog_view,0.5,0.5);
        mDialog.mCommonDialog.show();
    }

    /**
     * 关闭弹出框
     */
    public void dismissDialog() {
        // Does nothing before the first showDialog or when the dialog is already hidden.
        if (mDialog != null){
            if (mDialog.mCommonDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    public boolean isShowing() {
        if (mDialog == null || mDialog.mCommonDialog == null) {
            return false;
        }
        return mDialog.mCommonDialog.isShowing();
    }
}
