/*
 * Wraps the activity_dsc_driver_position layout in a typed holder. Each public field is a child
 * view found by id, and getRoot returns the top ConstraintLayout. Both inflate overloads end in
 * bind. bind looks up eight views in a fixed order and calls the private constructor only when
 * every one is found, so a built instance never holds a null view. All fields are final and set
 * once, and the class keeps no other state.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ActivityDscDriverPositionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final RadioButton checkBoxLeft;

  @NonNull
  public final RadioButton checkBoxRight;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RadioGroup rgAdasUnit;

  @NonNull
  public final TextView textView3;

  /**
   * Only bind calls this, after every lookup has succeeded; it stores the references without
   * checking them.
   */
  private ActivityDscDriverPositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnExit, @NonNull Button btnPrevious, @NonNull Button btnSave,
      @NonNull RadioButton checkBoxLeft, @NonNull RadioButton checkBoxRight,
      @NonNull Guideline guideline, @NonNull RadioGroup rgAdasUnit, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnPrevious = btnPrevious;
    this.btnSave = btnSave;
    this.checkBoxLeft = checkBoxLeft;
    this.checkBoxRight = checkBoxRight;
    this.guideline = guideline;
    this.rgAdasUnit = rgAdasUnit;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDscDriverPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDscDriverPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching because LayoutInflater returns the parent, not the new
    // view, when asked to attach. That way root is always the layout's own top view, which bind
    // needs. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_dsc_driver_position, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDscDriverPositionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // break skips the return, so control falls to the throw below with id still naming the view
    // that was not found.
    missingId: {
      id = R.id.btn_exit;
      Button btnExit = (Button) rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      Button btnPrevious = (Button) rootView.findViewById(id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = (Button) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.checkBox_left;
      RadioButton checkBoxLeft = (RadioButton) rootView.findViewById(id);
      if (checkBoxLeft == null) {
        break missingId;
      }

      id = R.id.checkBox_right;
      RadioButton checkBoxRight = (RadioButton) rootView.findViewById(id);
      if (checkBoxRight == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.rg_adas_unit;
      RadioGroup rgAdasUnit = (RadioGroup) rootView.findViewById(id);
      if (rgAdasUnit == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a ConstraintLayout; any other type throws
      // ClassCastException here, after all eight lookups have passed.
      return new ActivityDscDriverPositionBinding((ConstraintLayout) rootView, btnExit,
          btnPrevious, btnSave, checkBoxLeft, checkBoxRight, guideline, rgAdasUnit, textView3);
    }
    // getResourceName turns the failing integer id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
