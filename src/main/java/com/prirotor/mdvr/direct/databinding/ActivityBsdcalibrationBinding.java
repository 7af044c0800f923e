/*
 * Holds typed references to the views of the activity_bsdcalibration layout: back and save
 * buttons, a BSDCalibrationImageView, four ImageViews named for up, down, left and right, and a
 * FrameLayout. inflate builds the tree and calls bind. bind finds each of the eight children by
 * ID, throws on the first one absent, and only then runs the private constructor. Every field of a
 * binding is therefore non-null, and the layout root must be a ConstraintLayout for bind's cast.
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

import com.prirotor.mdvr.direct.BSDCalibration.BSDCalibrationImageView;
import com.prirotor.mdvr.direct.R;

/**
 * ActivityBsdcalibrationBinding
 * for view binding
 */

public final class ActivityBsdcalibrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSave;

  /**
   * Typed as BSDCalibrationImageView, so the view under R.id.image must be that class or a
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BSDCalibrationImageView image;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView imgUp;

  /**
   * Spelled layoutLoadig to match R.id.layout_loadig. The field, the ID and the layout must stay
   * in step.
   */
  @NonNull
  public final FrameLayout layoutLoadig;

  private ActivityBsdcalibrationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnSave, @NonNull BSDCalibrationImageView image, @NonNull ImageView imgDown,
      @NonNull ImageView imgLeft, @NonNull ImageView imgRight, @NonNull ImageView imgUp,
      @NonNull FrameLayout layoutLoadig) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.image = image;
    this.imgDown = imgDown;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.imgUp = imgUp;
    this.layoutLoadig = layoutLoadig;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBsdcalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBsdcalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is returned. A non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bsdcalibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which ID is reported. If both img_left and img_up are missing,
   * only img_left is named, because it is checked first.
   */
  @NonNull
  public static ActivityBsdcalibrationBinding bind(@NonNull View rootView) {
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

      // R.id.image is one integer shared by every layout that declares that name. findViewById
      // searches only this root's subtree, so the same ID in another layout does not interfere.
      id = R.id.image;
      BSDCalibrationImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_down;
      ImageView imgDown = rootView.findViewById(id);
      if (imgDown == null) {
        break missingId;
      }

      id = R.id.img_left;
      ImageView imgLeft = rootView.findViewById(id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = rootView.findViewById(id);
      if (imgRight == null) {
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

      // Reached only after all eight lookups returned non-null. The root cast can still throw if
      // the layout root is not a ConstraintLayout.
      return new ActivityBsdcalibrationBinding((ConstraintLayout) rootView, btnBack, btnSave, image,
          imgDown, imgLeft, imgRight, imgUp, layoutLoadig);
    }
    // Builds the message from the ID of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
