/*
 * Maps the views of the activity_trash_passenger_calibration layout onto public final fields.
 * Inflation through either inflate method always hands the layout root to bind. bind resolves
 * fourteen ids in declaration order, stops at the first one that is missing, and throws with that
 * id's resource name. The root must be a ConstraintLayout, and it serves both as the value of
 * getRoot and as layoutConstraint, so the binding's lifetime follows the single view tree it was
 * built from.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.view.DotsCalibrationImageView;

/**
 * The fields are set once by the private constructor and never reassigned, so they always refer to
 * the views that were found when bind ran.
 */
public final class ActivityTrashPassengerCalibrationBinding implements ViewBinding {
  /**
   * The layout root; getRoot returns it, and layoutConstraint holds the same reference.
   */
  private final ConstraintLayout rootView;

  public final Button btnBack;

  public final Button btnPrevious;

  public final Button btnRedraw;

  public final Button btnUpload;

  public final DotsCalibrationImageView imgCalibration;

  public final ConstraintLayout layoutConstraint;

  public final ScrollView layoutLeft;

  public final FrameLayout layoutLoadig;

  public final RadioGroup radioGroup;

  public final RadioGroup radioGroupPassenger;

  public final RadioButton textFront;

  public final RadioButton textLeftSide;

  public final RadioButton textPassage;

  public final RadioButton textRightSide;

  public final TextView textView2;

  /**
   * Only bind calls this, after confirming that none of the views it passes is null.
   */
  private ActivityTrashPassengerCalibrationBinding(ConstraintLayout rootView,
      Button btnBack, Button btnPrevious, Button btnRedraw,
      Button btnUpload, DotsCalibrationImageView imgCalibration,
      ConstraintLayout layoutConstraint, ScrollView layoutLeft,
      FrameLayout layoutLoadig, RadioGroup radioGroup,
      RadioGroup radioGroupPassenger, RadioButton textFront,
      RadioButton textLeftSide, RadioButton textPassage,
      RadioButton textRightSide, TextView textView2) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPrevious = btnPrevious;
    this.btnRedraw = btnRedraw;
    this.btnUpload = btnUpload;
    this.imgCalibration = imgCalibration;
    this.layoutConstraint = layoutConstraint;
    this.layoutLeft = layoutLeft;
    this.layoutLoadig = layoutLoadig;
    this.radioGroup = radioGroup;
    this.radioGroupPassenger = radioGroupPassenger;
    this.textFront = textFront;
    this.textLeftSide = textLeftSide;
    this.textPassage = textPassage;
    this.textRightSide = textRightSide;
    this.textView2 = textView2;
  }

  /**
   * Returns the root typed as ConstraintLayout, which the ViewBinding contract allows as a
   * narrower return.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the result is detached and has no parent-generated layout params.
   */
  public static ActivityTrashPassengerCalibrationBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTrashPassengerCalibrationBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind expects, not the
    // parent; attaching, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_trash_passenger_calibration, parent, false);
    // A null parent with attachToParent set to true fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids; a root that is not a ConstraintLayout
   * fails at the cast for layoutConstraint.
   */
  public static ActivityTrashPassengerCalibrationBinding bind(View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_back;
      // Each lookup is cast straight to its field type, so a view with the right id but the wrong
      // class throws ClassCastException rather than the missing-view error.
      Button btnBack = (Button) rootView.findViewById(id);
      if (btnBack == null) {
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

      id = R.id.btn_upload;
      Button btnUpload = (Button) rootView.findViewById(id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.img_calibration;
      DotsCalibrationImageView imgCalibration = (DotsCalibrationImageView) rootView.findViewById(id);
      if (imgCalibration == null) {
        break missingId;
      }

      // The root itself, taken without a lookup, so it never triggers the missing-view branch and
      // leaves id unchanged.
      ConstraintLayout layoutConstraint = (ConstraintLayout) rootView;

      id = R.id.layout_left;
      ScrollView layoutLeft = (ScrollView) rootView.findViewById(id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layout_loadig;
      FrameLayout layoutLoadig = (FrameLayout) rootView.findViewById(id);
      if (layoutLoadig == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioGroup_passenger;
      RadioGroup radioGroupPassenger = (RadioGroup) rootView.findViewById(id);
      if (radioGroupPassenger == null) {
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

      id = R.id.text_passage;
      RadioButton textPassage = (RadioButton) rootView.findViewById(id);
      if (textPassage == null) {
        break missingId;
      }

      id = R.id.text_right_side;
      RadioButton textRightSide = (RadioButton) rootView.findViewById(id);
      if (textRightSide == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // Only reached after all fourteen lookups succeed, which guarantees non-null fields.
      return new ActivityTrashPassengerCalibrationBinding((ConstraintLayout) rootView, btnBack,
          btnPrevious, btnRedraw, btnUpload, imgCalibration, layoutConstraint, layoutLeft,
          layoutLoadig, radioGroup, radioGroupPassenger, textFront, textLeftSide, textPassage,
          textRightSide, textView2);
    }
    // id names the lookup that broke out of the block. For example, when text_front is the first
    // absent id, the nine earlier lookups pass and the message carries text_front's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, at bind time, keeps a layout that lacks a required id from producing a
    // binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
