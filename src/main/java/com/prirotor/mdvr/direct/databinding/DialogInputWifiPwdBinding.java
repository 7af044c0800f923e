/*
 * Binds the dialog_input_wifi_pwd layout to typed final fields: a title, a password EditText, and
 * OK and cancel buttons. Callers reach bind through either inflate overload or call it with an
 * existing root. It resolves the four children in order and returns a binding only when every one
 * exists.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class DialogInputWifiPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnWifiConnectCancel;

  @NonNull
  public final Button btnWifiConnectOk;

  @NonNull
  public final EditText etWifiPassword;

  @NonNull
  public final TextView tvTitle;

  private DialogInputWifiPwdBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnWifiConnectCancel, @NonNull Button btnWifiConnectOk,
      @NonNull EditText etWifiPassword, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnWifiConnectCancel = btnWifiConnectCancel;
    this.btnWifiConnectOk = btnWifiConnectOk;
    this.etWifiPassword = etWifiPassword;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputWifiPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputWifiPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the inflated layout root; when attachToParent is
    // true the caller must supply a parent, otherwise addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_input_wifi_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputWifiPwdBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in field order with id updated first. A break therefore reports the
    // earliest absent view; for example, if both et_wifi_password and tv_title are missing, only
    // et_wifi_password is named.
    missingId: {
      id = R.id.btn_wifi_connect_cancel;
      Button btnWifiConnectCancel = rootView.findViewById(R.id.btn_wifi_connect_cancel);
      if (btnWifiConnectCancel == null) {
        break missingId;
      }

      id = R.id.btn_wifi_connect_ok;
      Button btnWifiConnectOk = rootView.findViewById(R.id.btn_wifi_connect_ok);
      if (btnWifiConnectOk == null) {
        break missingId;
      }

      id = R.id.et_wifi_password;
      EditText etWifiPassword = rootView.findViewById(R.id.et_wifi_password);
      if (etWifiPassword == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type ends in ClassCastException here.
      return new DialogInputWifiPwdBinding((LinearLayout) rootView, btnWifiConnectCancel,
          btnWifiConnectOk, etWifiPassword, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
