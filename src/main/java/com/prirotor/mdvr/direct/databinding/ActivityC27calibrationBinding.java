/*
 * Holds typed references to the views of the activity_c27calibration layout: back and save
 * buttons, a C27CalibrationImageView, a FrameLayout, a tip TextView, and the root again as
 * constraintLayout. inflate creates the tree and passes it to bind. bind checks each looked-up
 * child and throws on the first one missing, so a binding is built only with every field set.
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
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.c27Calibration.C27CalibrationImageView;

/**
 * ActivityC27calibrationBinding
 * For view binding
 *
 */

public final class ActivityC27calibrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSave;

  /**
   * The same object as the root. It is never looked up by ID, so it cannot cause the missing-view
   * error.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final C27CalibrationImageView image;

  @NonNull
  public final FrameLayout layoutLoadig;

  /**
   * Looked up last, so its absence is reported only after every other view was found.
   */
  @NonNull
  public final TextView tip;

  private ActivityC27calibrationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnSave, @NonNull ConstraintLayout constraintLayout,
      @NonNull C27CalibrationImageView image, @NonNull FrameLayout layoutLoadig,
      @NonNull TextView tip) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.constraintLayout = constraintLayout;
    this.image = image;
    this.layoutLoadig = layoutLoadig;
    this.tip = tip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityC27calibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityC27calibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root is returned. A non-null parent is needed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_c27calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Five findViewById lookups plus one cast of the root. The cast comes third, so a
   * non-ConstraintLayout root throws ClassCastException before image is even looked up.
   */
  @NonNull
  public static ActivityC27calibrationBinding bind(@NonNull View rootView) {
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

      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.image;
      C27CalibrationImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_loadig;
      FrameLayout layoutLoadig = rootView.findViewById(id);
      if (layoutLoadig == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ActivityC27calibrationBinding((ConstraintLayout) rootView, btnBack, btnSave,
          constraintLayout, image, layoutLoadig, tip);
    }
    // Resolves id, which still holds the failing lookup's ID, into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
