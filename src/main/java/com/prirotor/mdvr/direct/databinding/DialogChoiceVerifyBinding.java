/*
 * Binds the views of the dialog_choice_verify layout to typed final fields: two radio buttons,
 * their radio group, a button row and its confirm button. Both inflate methods end in bind, which
 * looks up every required child by id and builds the binding only if all of them are found.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.prirotor.mdvr.direct.R;

public final class DialogChoiceVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout commonBtnLayout;

  @NonNull
  public final Button commonOkBtn;

  @NonNull
  public final RadioButton rbDialogLaterVerification;

  @NonNull
  public final RadioButton rbDialogRevalidation;

  @NonNull
  public final RadioGroup rgDialogVerify;

  private DialogChoiceVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commonBtnLayout, @NonNull Button commonOkBtn,
      @NonNull RadioButton rbDialogLaterVerification, @NonNull RadioButton rbDialogRevalidation,
      @NonNull RadioGroup rgDialogVerify) {
    this.rootView = rootView;
    this.commonBtnLayout = commonBtnLayout;
    this.commonOkBtn = commonOkBtn;
    this.rbDialogLaterVerification = rbDialogLaterVerification;
    this.rbDialogRevalidation = rbDialogRevalidation;
    this.rgDialogVerify = rgDialogVerify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoiceVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoiceVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is always the layout's own root view and not the
    // parent. Attaching is done by hand below, which means attachToParent true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_choice_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoiceVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the error path. Because id is set
    // before each lookup, it then holds the first missing id. For example, if common_ok_btn is
    // absent, the message names it and the radio lookups never run.
    missingId: {
      id = R.id.common_btn_layout;
      LinearLayout commonBtnLayout = rootView.findViewById(R.id.common_btn_layout);
      if (commonBtnLayout == null) {
        break missingId;
      }

      id = com.dx.mdvr.direct.R.id.common_ok_btn;
      Button commonOkBtn = rootView.findViewById(com.dx.mdvr.direct.R.id.common_ok_btn);
      if (commonOkBtn == null) {
        break missingId;
      }

      id = R.id.rb_dialog_later_verification;
      RadioButton rbDialogLaterVerification = rootView.findViewById(R.id.rb_dialog_later_verification);
      if (rbDialogLaterVerification == null) {
        break missingId;
      }

      id = R.id.rb_dialog_revalidation;
      RadioButton rbDialogRevalidation = rootView.findViewById(R.id.rb_dialog_revalidation);
      if (rbDialogRevalidation == null) {
        break missingId;
      }

      id = R.id.rg_dialog_verify;
      RadioGroup rgDialogVerify = rootView.findViewById(R.id.rg_dialog_verify);
      if (rgDialogVerify == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails here with ClassCastException,
      // after every child was found.
      return new DialogChoiceVerifyBinding((LinearLayout) rootView, commonBtnLayout, commonOkBtn,
          rbDialogLaterVerification, rbDialogRevalidation, rgDialogVerify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
