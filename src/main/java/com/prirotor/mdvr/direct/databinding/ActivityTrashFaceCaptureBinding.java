/*
 * Binds activity_trash_face_capture: exit and save buttons, a Guideline, a
 * TrashFaceCaptureCalibrationImageView and the root ConstraintLayout. inflate passes the inflated
 * root to bind, which looks up the four child ids in order. bind builds the holder only if each
 * one is found; otherwise it throws with the first missing id's resource name.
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

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.trash.faceCapture.TrashFaceCaptureCalibrationImageView;

public final class ActivityTrashFaceCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TrashFaceCaptureCalibrationImageView image;

  @NonNull
  public final ConstraintLayout layoutConstraint;

  /**
   * Called only by bind, with every view non-null and with rootView identical to layoutConstraint.
   */
  private ActivityTrashFaceCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnExit, @NonNull Button btnSave, @NonNull Guideline guideline,
      @NonNull TrashFaceCaptureCalibrationImageView image,
      @NonNull ConstraintLayout layoutConstraint) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnSave = btnSave;
    this.guideline = guideline;
    this.image = image;
    this.layoutConstraint = layoutConstraint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrashFaceCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrashFaceCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. Attaching is done by addView below, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_trash_face_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrashFaceCaptureBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found. For
    // example, a missing guideline stops bind before image is looked up.
    missingId: {
      id = R.id.btn_exit;
      Button btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image;
      TrashFaceCaptureCalibrationImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The root doubles as layoutConstraint; if it is not a ConstraintLayout, the cast throws
      // ClassCastException.
      ConstraintLayout layoutConstraint = (ConstraintLayout) rootView;

      return new ActivityTrashFaceCaptureBinding((ConstraintLayout) rootView, btnExit, btnSave,
          guideline, image, layoutConstraint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
