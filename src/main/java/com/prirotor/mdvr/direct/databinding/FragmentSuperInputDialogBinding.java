/*
 * Binds the views of the fragment_super_input_dialog layout, whose root is a LinearLayout, to
 * typed public fields. inflate builds the tree and hands its root to bind. bind looks up nine
 * required views in the order the fields are declared and constructs the binding only when all are
 * found; otherwise it throws NullPointerException naming the first absent view. Callers therefore
 * get either a fully populated set of final references or an exception, never a binding with null
 * fields.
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

public final class FragmentSuperInputDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hwconfigSuperEditPasswordLl;

  @NonNull
  public final Button hwconfigSuperInputCancelBtn;

  @NonNull
  public final Button hwconfigSuperInputOkBtn;

  @NonNull
  public final EditText hwconfigSuperInputPasswordEt;

  @NonNull
  public final TextView hwconfigSuperInputTitleTv;

  @NonNull
  public final EditText hwconfigSuperNewPasswordEt;

  @NonNull
  public final EditText hwconfigSuperOldPasswordEt;

  @NonNull
  public final LinearLayout hwconfigSuperPasswordLl;

  @NonNull
  public final EditText hwconfigSuperSurePasswordEt;

  /**
   * Only bind calls this constructor, after each of the nine lookups returned a view. The
   * parameters are positional and several share a type (four EditText, two Button, two
   * LinearLayout), so the order here and in bind's call must stay aligned or views land in the
   * wrong fields without a compile error.
   */
  private FragmentSuperInputDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hwconfigSuperEditPasswordLl,
      @NonNull Button hwconfigSuperInputCancelBtn, @NonNull Button hwconfigSuperInputOkBtn,
      @NonNull EditText hwconfigSuperInputPasswordEt, @NonNull TextView hwconfigSuperInputTitleTv,
      @NonNull EditText hwconfigSuperNewPasswordEt, @NonNull EditText hwconfigSuperOldPasswordEt,
      @NonNull LinearLayout hwconfigSuperPasswordLl, @NonNull EditText hwconfigSuperSurePasswordEt) {
    this.rootView = rootView;
    this.hwconfigSuperEditPasswordLl = hwconfigSuperEditPasswordLl;
    this.hwconfigSuperInputCancelBtn = hwconfigSuperInputCancelBtn;
    this.hwconfigSuperInputOkBtn = hwconfigSuperInputOkBtn;
    this.hwconfigSuperInputPasswordEt = hwconfigSuperInputPasswordEt;
    this.hwconfigSuperInputTitleTv = hwconfigSuperInputTitleTv;
    this.hwconfigSuperNewPasswordEt = hwconfigSuperNewPasswordEt;
    this.hwconfigSuperOldPasswordEt = hwconfigSuperOldPasswordEt;
    this.hwconfigSuperPasswordLl = hwconfigSuperPasswordLl;
    this.hwconfigSuperSurePasswordEt = hwconfigSuperSurePasswordEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view bind received, also when inflate attached it to a parent.
    return rootView;
  }

  @NonNull
  public static FragmentSuperInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuperInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's root, which bind needs. When
    // parent is non-null, it still contributes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_super_input_dialog, parent, false);
    // Passing true with a null parent reaches addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuperInputDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // Breaking out of this block skips the return and lands on the error path, with id holding the
    // lookup that failed. For example, if the first three views exist but
    // hwconfig_super_input_password_et does not, the thrown message names that id and the later
    // lookups are never attempted.
    missingId: {
      id = R.id.hwconfig_super_edit_password_ll;
      LinearLayout hwconfigSuperEditPasswordLl = rootView.findViewById(R.id.hwconfig_super_edit_password_ll);
      if (hwconfigSuperEditPasswordLl == null) {
        break missingId;
      }

      id = R.id.hwconfig_super_input_cancel_btn;
      Button hwconfigSuperInputCancelBtn = rootView.findViewById(R.id.hwconfig_super_input_cancel_btn);
      if (hwconfigSuperInputCancelBtn == null) {
        break missingId;
      }

      id = R.id.hwconfig_super_input_ok_btn;
      Button hwconfigSuperInputOkBtn = rootView.findViewById(R.id.hwconfig_super_input_ok_btn);
      if (hwconfigSuperInputOkBtn == null) {
        break missingId;
      }

      id = R.id.hwconfig_super_input_password_et;
      EditText hwconfigSuperInputPasswordEt = rootView.findViewById(R.id.hwconfig_super_input_password_et);
      if (hwconfigSuperInputPasswordEt == null) {
        break missingId;
      }

      id = R.id.hwconfig_super_input_title_tv;
      TextView hwconfigSuperInputTitleTv = rootView.findViewById(R.id.hwconfig_super_input_title_tv);
      if (hwconfigSuperInputTitleTv == null) {
        break missingId;
      }

      id = R.id.hwconfig_super_new_password_et;
      EditText hwconfigSuperNewPasswordEt = rootView.findViewById(R.id.hwconfig_super_new_password_et);
      if (hwconfigSuperNewPasswordEt == null) {
        break missingId;
      }

      id = R.id.hwconfig_super_old_password_et;
      EditText hwconfigSuperOldPasswordEt = rootView.findViewById(R.id.hwconfig_super_old_password_et);
      if (hwconfigSuperOldPasswordEt == null) {
        break missingId;
      }

      id = R.id.hwconfig_super_password_ll;
      LinearLayout hwconfigSuperPasswordLl = rootView.findViewById(R.id.hwconfig_super_password_ll);
      if (hwconfigSuperPasswordLl == null) {
        break missingId;
      }

      id = R.id.hwconfig_super_sure_password_et;
      EditText hwconfigSuperSurePasswordEt = rootView.findViewById(R.id.hwconfig_super_sure_password_et);
      if (hwconfigSuperSurePasswordEt == null) {
        break missingId;
      }

      // Runs only after all nine lookups, so every argument is non-null.
      return new FragmentSuperInputDialogBinding((LinearLayout) rootView,
          hwconfigSuperEditPasswordLl, hwconfigSuperInputCancelBtn, hwconfigSuperInputOkBtn,
          hwconfigSuperInputPasswordEt, hwconfigSuperInputTitleTv, hwconfigSuperNewPasswordEt,
          hwconfigSuperOldPasswordEt, hwconfigSuperPasswordLl, hwconfigSuperSurePasswordEt);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
