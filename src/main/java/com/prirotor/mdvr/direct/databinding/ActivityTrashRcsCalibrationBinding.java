/*
 * Builds a typed holder for the views of the activity_trash_rcs_calibration layout, including
 * ConstraintLayout helpers (two Groups and a Guideline) alongside the buttons, radio controls and
 * two image views. Either inflate overload inflates the layout detached, attaches it only on
 * request, and passes the layout root to bind. bind resolves fifteen ids in a fixed order and
 * returns a binding only when all of them are present. If any is absent, it throws with the
 * resource name of the first one missing.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.trash.rcs.TrashRcsCalibrationImageView;
import com.prirotor.mdvr.direct.view.DotsCalibrationImageView;

/**
 * The fields are final and are assigned once in the private constructor, so they stay bound to the
 * views found during bind.
 */
public final class ActivityTrashRcsCalibrationBinding implements ViewBinding {
  /**
   * The layout root handed out by getRoot; unlike the other fields, it is not looked up by id.
   */
  private final ConstraintLayout rootView;

  public final Button btnBack;

  public final Button btnExit;

  public final Button btnPrevious;

  public final Button btnRedraw;

  public final Button btnSave;

  public final Button btnUpload;

  /**
   * Group and Guideline are ConstraintLayout helper views; they are looked up like any other view,
   * and a missing one aborts bind in the same way.
   */
  public final Group groupFront;

  public final Group groupSide;

  public final Guideline guideline;

  public final TrashRcsCalibrationImageView image;

  public final DotsCalibrationImageView imgCalibration;

  public final RadioGroup radioGroup;

  public final RadioButton textFront;

  public final RadioButton textLeftSide;

  public final RadioButton textRightSide;

  /**
   * Only bind creates instances, and only after every argument has been found non-null.
   */
  private ActivityTrashRcsCalibrationBinding(ConstraintLayout rootView,
      Button btnBack, Button btnExit, Button btnPrevious,
      Button btnRedraw, Button btnSave, Button btnUpload,
      Group groupFront, Group groupSide, Guideline guideline,
      TrashRcsCalibrationImageView image, DotsCalibrationImageView imgCalibration,
      RadioGroup radioGroup, RadioButton textFront,
      RadioButton textLeftSide, RadioButton textRightSide) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnExit = btnExit;
    this.btnPrevious = btnPrevious;
    this.btnRedraw = btnRedraw;
    this.btnSave = btnSave;
    this.btnUpload = btnUpload;
    this.groupFront = groupFront;
    this.groupSide = groupSide;
    this.guideline = guideline;
    this.image = image;
    this.imgCalibration = imgCalibration;
    this.radioGroup = radioGroup;
    this.textFront = textFront;
    this.textLeftSide = textLeftSide;
    this.textRightSide = textRightSide;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without
   * casting.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the returned root is detached and its layout attributes get no parent
   * layout params.
   */
  public static ActivityTrashRcsCalibrationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTrashRcsCalibrationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not parent, comes back and reaches bind;
    // parent only contributes layout params here.
    View root = inflater.inflate(R.layout.activity_trash_rcs_calibration, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since the constructor call casts it; the lookups search
   * rootView and everything below it.
   */
  public static ActivityTrashRcsCalibrationBinding bind(View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_back;
      // A view that has this id but a different class fails the cast with ClassCastException
      // before the null check runs.
      Button btnBack = (Button) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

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

      id = R.id.btn_redraw;
      Button btnRedraw = (Button) rootView.findViewById(id);
      if (btnRedraw == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = (Button) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      Button btnUpload = (Button) rootView.findViewById(id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.group_front;
      Group groupFront = (Group) rootView.findViewById(id);
      if (groupFront == null) {
        break missingId;
      }

      id = R.id.group_side;
      Group groupSide = (Group) rootView.findViewById(id);
      if (groupSide == null) {
        break missingId;
      }

      // A Guideline is a zero-size helper that still holds an id, so it is found and checked like
      // a visible view.
      id = R.id.guideline;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image;
      TrashRcsCalibrationImageView image = (TrashRcsCalibrationImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_calibration;
      DotsCalibrationImageView imgCalibration = (DotsCalibrationImageView) rootView.findViewById(id);
      if (imgCalibration == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.text_front;
      RadioButton textFront = (RadioButton) rootView.findViewById(id);
      if (textFront == null) {
        break missingId;
      }

      id = R.id.text_left_side;
      RadioButton textLeftSide = (RadioButton) rootView.findViewById(id);
      if (textLeftSide == null) {
        break missingId;
      }

      id = R.id.text_right_side;
      RadioButton textRightSide = (RadioButton) rootView.findViewById(id);
      if (textRightSide == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed, so none of the fields of this binding is
      // null.
      return new ActivityTrashRcsCalibrationBinding((ConstraintLayout) rootView, btnBack, btnExit,
          btnPrevious, btnRedraw, btnSave, btnUpload, groupFront, groupSide, guideline, image,
          imgCalibration, radioGroup, textFront, textLeftSide, textRightSide);
    }
    // id is the id of the first failed lookup. For example, if only group_side is missing, seven
    // lookups succeed and the message ends with group_side's resource name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast while binding, so callers never receive a binding with a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
