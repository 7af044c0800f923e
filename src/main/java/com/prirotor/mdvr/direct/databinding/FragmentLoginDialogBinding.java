/*
 * Binds the fragment_login_dialog layout, a LinearLayout with three EditTexts, a TextView, a
 * CheckBox and two Buttons. inflate produces the view tree and delegates to bind, which finds
 * those seven views by id and returns them as public final fields. All seven must exist under the
 * root. The first one that does not ends binding with a NullPointerException carrying its resource
 * name, so no partially filled binding is returned.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class FragmentLoginDialogBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the view it is given to LinearLayout, so it must be the
   * layout's root view rather than a descendant.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOperationsCancel;

  @NonNull
  public final Button btnOperationsLogin;

  @NonNull
  public final CheckBox cbPwdVisibity;

  @NonNull
  public final EditText etOperationsPort;

  @NonNull
  public final EditText etOperationsPwd;

  @NonNull
  public final EditText etOperationsUsername;

  @NonNull
  public final TextView tvOperationsServeradd;

  private FragmentLoginDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOperationsCancel, @NonNull Button btnOperationsLogin,
      @NonNull CheckBox cbPwdVisibity, @NonNull EditText etOperationsPort,
      @NonNull EditText etOperationsPwd, @NonNull EditText etOperationsUsername,
      @NonNull TextView tvOperationsServeradd) {
    this.rootView = rootView;
    this.btnOperationsCancel = btnOperationsCancel;
    this.btnOperationsLogin = btnOperationsLogin;
    this.cbPwdVisibity = cbPwdVisibity;
    this.etOperationsPort = etOperationsPort;
    this.etOperationsPwd = etOperationsPwd;
    this.etOperationsUsername = etOperationsUsername;
    this.tvOperationsServeradd = tvOperationsServeradd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which produces a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true the root is added to parent
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing, the earliest one here is
      // reported: btn_operations_cancel before btn_operations_login, and so on.
      id = R.id.btn_operations_cancel;
      Button btnOperationsCancel = rootView.findViewById(id);
      if (btnOperationsCancel == null) {
        break missingId;
      }

      id = R.id.btn_operations_login;
      Button btnOperationsLogin = rootView.findViewById(id);
      if (btnOperationsLogin == null) {
        break missingId;
      }

      id = R.id.cb_pwd_visibity;
      CheckBox cbPwdVisibity = rootView.findViewById(id);
      if (cbPwdVisibity == null) {
        break missingId;
      }

      id = R.id.et_operations_port;
      EditText etOperationsPort = rootView.findViewById(id);
      if (etOperationsPort == null) {
        break missingId;
      }

      id = R.id.et_operations_pwd;
      EditText etOperationsPwd = rootView.findViewById(id);
      if (etOperationsPwd == null) {
        break missingId;
      }

      id = R.id.et_operations_username;
      EditText etOperationsUsername = rootView.findViewById(id);
      if (etOperationsUsername == null) {
        break missingId;
      }

      id = R.id.tv_operations_serveradd;
      TextView tvOperationsServeradd = rootView.findViewById(id);
      if (tvOperationsServeradd == null) {
        break missingId;
      }

      return new FragmentLoginDialogBinding((LinearLayout) rootView, btnOperationsCancel,
          btnOperationsLogin, cbPwdVisibity, etOperationsPort, etOperationsPwd, etOperationsUsername,
          tvOperationsServeradd);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, the name
    // ends in id/et_operations_port if only that field is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
