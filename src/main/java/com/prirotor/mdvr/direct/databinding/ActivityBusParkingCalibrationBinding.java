/*
 * Holds typed references to the views of the activity_bus_parking_calibration layout: back and
 * save buttons, a BusParkingCalibrationImageView, up and down ImageViews and a FrameLayout, plus
 * the root a second time as constraintLayout. inflate builds the tree and calls bind. bind checks
 * each looked-up child by ID and throws on the first one absent before running the private
 * constructor, so no binding exists with a null field.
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
import android.widget.ImageView;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.busParking.BusParkingCalibrationImageView;

/**
 * ActivityBusParkingCalibrationBinding
 * for view binding
 */

public final class ActivityBusParkingCalibrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSave;

  /**
   * The same object as rootView. bind takes it from a cast of the root rather than a lookup, so it
   * has no ID check of its own.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final BusParkingCalibrationImageView image;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final ImageView imgUp;

  @NonNull
  public final FrameLayout layoutLoadig;

  private ActivityBusParkingCalibrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull Button btnSave,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull BusParkingCalibrationImageView image, @NonNull ImageView imgDown,
      @NonNull ImageView imgUp, @NonNull FrameLayout layoutLoadig) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.constraintLayout = constraintLayout;
    this.image = image;
    this.imgDown = imgDown;
    this.imgUp = imgUp;
    this.layoutLoadig = layoutLoadig;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusParkingCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusParkingCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_bus_parking_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Of the seven fields, six come from findViewById and one is the cast root. For example, a
   * layout missing img_down throws a NullPointerException naming img_down after btnBack, btnSave
   * and image were found.
   */
  @NonNull
  public static ActivityBusParkingCalibrationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups, so a root of another type throws
      // ClassCastException before image, imgDown, imgUp or layoutLoadig are checked. id is not
      // updated here because no null check follows.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.image;
      BusParkingCalibrationImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_down;
      ImageView imgDown = rootView.findViewById(id);
      if (imgDown == null) {
        break missingId;
      }

      id = R.id.img_up;
      ImageView imgUp = rootView.findViewById(id);
      if (imgUp == null) {
        break missingId;
      }

      id = R.id.layout_loadig;
      FrameLayout layoutLoadig = rootView.findViewById(id);
      if (layoutLoadig == null) {
        break missingId;
      }

      // The root is passed twice: once as the private rootView and once as the public
      // constraintLayout field.
      return new ActivityBusParkingCalibrationBinding((ConstraintLayout) rootView, btnBack, btnSave,
          constraintLayout, image, imgDown, imgUp, layoutLoadig);
    }
    // Names the first missing view's resource in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
