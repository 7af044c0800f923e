/*
 * Binds the confirm_password_dialog layout under a LinearLayout root: the common title row, a
 * content text, an error text, a password EditText and the OK/cancel row. inflate creates the view
 * tree and forwards its root to bind. bind looks up the eight children in a fixed order and builds
 * the object only when all of them are present. The first absent child ends the lookups and raises
 * a NullPointerException carrying that child's resource name, so callers can rely on every public
 * field being non-null.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

/**
 * commonErrorInfo and restorePwdEdit are the two views added to the common dialog set. Like the
 * others, they are final and set once by the private constructor.
 */
public final class ConfirmPasswordDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout commonBtnLayout;

  public final Button commonCancelBtn;

  public final TextView commonContent;

  public final TextView commonErrorInfo;

  public final Button commonOkBtn;

  public final TextView commonTitle;

  public final LinearLayout commonTitleLayout;

  public final EditText restorePwdEdit;

  private ConfirmPasswordDialogBinding(LinearLayout rootView,
      LinearLayout commonBtnLayout, Button commonCancelBtn,
      TextView commonContent, TextView commonErrorInfo,
      Button commonOkBtn, TextView commonTitle,
      LinearLayout commonTitleLayout, EditText restorePwdEdit) {
    this.rootView = rootView;
    this.commonBtnLayout = commonBtnLayout;
    this.commonCancelBtn = commonCancelBtn;
    this.commonContent = commonContent;
    this.commonErrorInfo = commonErrorInfo;
    this.commonOkBtn = commonOkBtn;
    this.commonTitle = commonTitle;
    this.commonTitleLayout = commonTitleLayout;
    this.restorePwdEdit = restorePwdEdit;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ConfirmPasswordDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build layout params for the root
   * while still returning the root itself. addView then attaches it when asked. With
   * attachToParent true and a null parent, addView throws.
   */
  public static ConfirmPasswordDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.confirm_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConfirmPasswordDialogBinding bind(View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.common_btn_layout;
      LinearLayout commonBtnLayout = (LinearLayout) rootView.findViewById(id);
      if (commonBtnLayout == null) {
        break missingId;
      }

      id = com.dx.mdvr.direct.R.id.common_cancel_btn;
      Button commonCancelBtn = (Button) rootView.findViewById(id);
      if (commonCancelBtn == null) {
        break missingId;
      }

      id = R.id.common_content;
      TextView commonContent = (TextView) rootView.findViewById(id);
      if (commonContent == null) {
        break missingId;
      }

      // The error text is as required as the rest: a layout without common_error_info fails the
      // whole bind, even if the password field exists.
      id = R.id.common_error_info;
      TextView commonErrorInfo = (TextView) rootView.findViewById(id);
      if (commonErrorInfo == null) {
        break missingId;
      }

      id = com.dx.mdvr.direct.R.id.common_ok_btn;
      Button commonOkBtn = (Button) rootView.findViewById(id);
      if (commonOkBtn == null) {
        break missingId;
      }

      id = R.id.common_title;
      TextView commonTitle = (TextView) rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.common_title_layout;
      LinearLayout commonTitleLayout = (LinearLayout) rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }

      // This is checked last, so when common_title_layout and restore_pwd_edit are both missing,
      // the message names common_title_layout.
      id = R.id.restore_pwd_edit;
      EditText restorePwdEdit = (EditText) rootView.findViewById(id);
      if (restorePwdEdit == null) {
        break missingId;
      }

      return new ConfirmPasswordDialogBinding((LinearLayout) rootView, commonBtnLayout,
          commonCancelBtn, commonContent, commonErrorInfo, commonOkBtn, commonTitle,
          commonTitleLayout, restorePwdEdit);
    }
    // Only a break reaches here, with id holding the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
