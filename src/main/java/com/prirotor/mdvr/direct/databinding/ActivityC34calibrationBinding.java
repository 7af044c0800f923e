/*
 * Holds typed references to the views of the activity_c34calibration layout: five buttons, a
 * C34CalibrationImageView and a FrameLayout. inflate builds the view tree and calls bind. bind
 * finds all seven children by ID in field order and constructs the binding only when none is
 * missing, so each field is non-null. The layout root must be a ConstraintLayout, because bind
 * casts it.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.c34Calibration.C34CalibrationImageView;

/**
 * ActivityC34calibrationBinding
 * For View binding
 *
 */

public final class ActivityC34calibrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  /**
   * btnDefault, btnDisable and btnEnable are bound like the other buttons. This class only exposes
   * them; click handling is left to whoever holds the binding.
   */
  @NonNull
  public final Button btnDefault;

  @NonNull
  public final Button btnDisable;

  @NonNull
  public final Button btnEnable;

  @NonNull
  public final Button btnSave;

  /**
   * The view under R.id.image must be a C34CalibrationImageView or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final C34CalibrationImageView image;

  @NonNull
  public final FrameLayout layoutLoadig;

  private ActivityC34calibrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull Button btnDefault, @NonNull Button btnDisable,
      @NonNull Button btnEnable, @NonNull Button btnSave,
      @NonNull C34CalibrationImageView image, @NonNull FrameLayout layoutLoadig) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDefault = btnDefault;
    this.btnDisable = btnDisable;
    this.btnEnable = btnEnable;
    this.btnSave = btnSave;
    this.image = image;
    this.layoutLoadig = layoutLoadig;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityC34calibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityC34calibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root. A non-null parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_c34calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven lookups, stopping at the first null. For example, a layout lacking btn_disable and
   * btn_save reports only btn_disable, which is checked first.
   */
  @NonNull
  public static ActivityC34calibrationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_default;
      Button btnDefault = rootView.findViewById(id);
      if (btnDefault == null) {
        break missingId;
      }

      id = R.id.btn_disable;
      Button btnDisable = rootView.findViewById(id);
      if (btnDisable == null) {
        break missingId;
      }

      id = R.id.btn_enable;
      Button btnEnable = rootView.findViewById(id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.image;
      C34CalibrationImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_loadig;
      FrameLayout layoutLoadig = rootView.findViewById(id);
      if (layoutLoadig == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups passed.
      return new ActivityC34calibrationBinding((ConstraintLayout) rootView, btnBack, btnDefault,
          btnDisable, btnEnable, btnSave, image, layoutLoadig);
    }
    // Converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
