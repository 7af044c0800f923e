/*
 * Binds the views of the fragment_trash_area_select layout, rooted in a ConstraintLayout, to final
 * typed fields. The inflate overloads produce the view tree and pass its root to bind. bind
 * resolves twelve required children by id one after another and hands them to the private
 * constructor only when none is missing. A missing child stops bind with a NullPointerException
 * naming that child, so a partially filled binding is never returned.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class FragmentTrashAreaSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnSpinner1;

  @NonNull
  public final ImageButton btnSpinner2;

  @NonNull
  public final CheckBox checkbox1;

  @NonNull
  public final CheckBox checkbox2;

  @NonNull
  public final LinearLayout commonBtnLayout;

  @NonNull
  public final Button commonCancelBtn;

  @NonNull
  public final Button commonOkBtn;

  @NonNull
  public final TextView commonTitle;

  @NonNull
  public final ConstraintLayout commonTitleLayout;

  /**
   * A ConstraintLayout Guideline is an invisible helper that other views are constrained to; it
   * draws nothing itself.
   */
  @NonNull
  public final Guideline guideline0;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final Spinner spinner2;

  /**
   * Called only from bind, after every lookup succeeded. The checkbox, spinner and spinner-button
   * parameters come in same-typed pairs, so swapping two of them would compile silently. Keep this
   * order aligned with bind's call.
   */
  private FragmentTrashAreaSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnSpinner1, @NonNull ImageButton btnSpinner2,
      @NonNull CheckBox checkbox1, @NonNull CheckBox checkbox2,
      @NonNull LinearLayout commonBtnLayout, @NonNull Button commonCancelBtn,
      @NonNull Button commonOkBtn, @NonNull TextView commonTitle,
      @NonNull ConstraintLayout commonTitleLayout, @NonNull Guideline guideline0,
      @NonNull Spinner spinner1, @NonNull Spinner spinner2) {
    this.rootView = rootView;
    this.btnSpinner1 = btnSpinner1;
    this.btnSpinner2 = btnSpinner2;
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.commonBtnLayout = commonBtnLayout;
    this.commonCancelBtn = commonCancelBtn;
    this.commonOkBtn = commonOkBtn;
    this.commonTitle = commonTitle;
    this.commonTitleLayout = commonTitleLayout;
    this.guideline0 = guideline0;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, even after inflate has added it to a parent.
    return rootView;
  }

  @NonNull
  public static FragmentTrashAreaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root is left detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrashAreaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself rather than parent, which
    // bind requires. If parent is given, it still sets the root's layout params.
    View root = inflater.inflate(R.layout.fragment_trash_area_select, parent, false);
    // A true flag with a null parent calls addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrashAreaSelectBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // A failed lookup breaks out of this block past the return, leaving id at the value for the
    // view that was not found. For example, with both spinner buttons present but checkbox_1
    // absent, the exception names checkbox_1.
    missingId: {
      // Many ids here come from a different R class than the imported one: both spinner buttons,
      // both checkboxes, both spinners, and the ok and cancel buttons. The rest use the imported
      // R.
      id = com.dx.mdvr.direct.R.id.btn_spinner1;
      ImageButton btnSpinner1 = rootView.findViewById(com.dx.mdvr.direct.R.id.btn_spinner1);
      if (btnSpinner1 == null) {
        break missingId;
      }

      id = com.dx.mdvr.direct.R.id.btn_spinner2;
      ImageButton btnSpinner2 = rootView.findViewById(com.dx.mdvr.direct.R.id.btn_spinner2);
      if (btnSpinner2 == null) {
        break missingId;
      }

      id = com.dx.mdvr.direct.R.id.checkbox_1;
      CheckBox checkbox1 = rootView.findViewById(com.dx.mdvr.direct.R.id.checkbox_1);
      if (checkbox1 == null) {
        break missingId;
      }

      id = com.dx.mdvr.direct.R.id.checkbox_2;
      CheckBox checkbox2 = rootView.findViewById(com.dx.mdvr.direct.R.id.checkbox_2);
      if (checkbox2 == null) {
        break missingId;
      }

      id = R.id.common_btn_layout;
      LinearLayout commonBtnLayout = rootView.findViewById(R.id.common_btn_layout);
      if (commonBtnLayout == null) {
        break missingId;
      }

      id = com.dx.mdvr.direct.R.id.common_cancel_btn;
      Button commonCancelBtn = rootView.findViewById(com.dx.mdvr.direct.R.id.common_cancel_btn);
      if (commonCancelBtn == null) {
        break missingId;
      }

      id = com.dx.mdvr.direct.R.id.common_ok_btn;
      Button commonOkBtn = rootView.findViewById(com.dx.mdvr.direct.R.id.common_ok_btn);
      if (commonOkBtn == null) {
        break missingId;
      }

      id = R.id.common_title;
      TextView commonTitle = rootView.findViewById(R.id.common_title);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.common_title_layout;
      ConstraintLayout commonTitleLayout = rootView.findViewById(R.id.common_title_layout);
      if (commonTitleLayout == null) {
        break missingId;
      }

      id = R.id.guideline0;
      Guideline guideline0 = rootView.findViewById(R.id.guideline0);
      if (guideline0 == null) {
        break missingId;
      }

      id = com.dx.mdvr.direct.R.id.spinner1;
      Spinner spinner1 = rootView.findViewById(com.dx.mdvr.direct.R.id.spinner1);
      if (spinner1 == null) {
        break missingId;
      }

      id = com.dx.mdvr.direct.R.id.spinner2;
      Spinner spinner2 = rootView.findViewById(com.dx.mdvr.direct.R.id.spinner2);
      if (spinner2 == null) {
        break missingId;
      }

      // Reached only when all twelve views were found.
      return new FragmentTrashAreaSelectBinding((ConstraintLayout) rootView, btnSpinner1,
          btnSpinner2, checkbox1, checkbox2, commonBtnLayout, commonCancelBtn, commonOkBtn,
          commonTitle, commonTitleLayout, guideline0, spinner1, spinner2);
    }
    // Maps the stored id to its resource name, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
