/*
 * Binds the c28_calibration layout: back, default and save buttons, a CommonCalibrateImageView and
 * a FrameLayout, all under a ConstraintLayout root. The inflate methods feed the inflated root to
 * bind, which checks five ids in order and builds the binding only when each is present. The
 * constraintLayout field is the root itself rather than a looked-up child.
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

import com.prirotor.mdvr.direct.CommonCalibrateImageView;
import com.prirotor.mdvr.direct.R;

public final class C28CalibrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnDefault;

  @NonNull
  public final Button btnSave;

  /**
   * Refers to the same object as rootView, because bind takes it from a cast of the root instead
   * of an id lookup, so it can never be missing.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CommonCalibrateImageView image;

  @NonNull
  public final FrameLayout layoutLoadig;

  private C28CalibrationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnDefault, @NonNull Button btnSave,
      @NonNull ConstraintLayout constraintLayout, @NonNull CommonCalibrateImageView image,
      @NonNull FrameLayout layoutLoadig) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDefault = btnDefault;
    this.btnSave = btnSave;
    this.constraintLayout = constraintLayout;
    this.image = image;
    this.layoutLoadig = layoutLoadig;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static C28CalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static C28CalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the root is added afterwards, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.c28_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static C28CalibrationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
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

      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      // This cast runs between the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException once the three buttons are found, before image and layout_loadig are
      // checked, while a missing button still yields the missing-view exception first.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.image;
      CommonCalibrateImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_loadig;
      FrameLayout layoutLoadig = rootView.findViewById(id);
      if (layoutLoadig == null) {
        break missingId;
      }

      return new C28CalibrationBinding((ConstraintLayout) rootView, btnBack, btnDefault, btnSave,
          constraintLayout, image, layoutLoadig);
    }
    // The message names the first id that was not found, in the order btn_back, btn_default,
    // btn_save, image, layout_loadig.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
