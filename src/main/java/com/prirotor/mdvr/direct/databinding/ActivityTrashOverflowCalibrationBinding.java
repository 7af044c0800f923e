/*
 * Gives typed access to the views of the activity_trash_overflow_calibration layout so callers
 * need no lookups of their own. Both inflate methods end in bind, which looks up fifteen required
 * ids under the root in a fixed order and builds the binding only if every lookup finds a view.
 * Otherwise it throws, naming the first id it could not find. The root must be a ConstraintLayout,
 * and it is exposed twice: through getRoot and as layoutConstraint.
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
 * Every field is final and set once, so a binding keeps pointing at the views found when bind ran,
 * even if the hierarchy changes later.
 */
public final class ActivityTrashOverflowCalibrationBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and handed out by getRoot; the same object is also
   * stored in layoutConstraint.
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

  public final RadioButton textBack;

  public final RadioButton textFront;

  public final RadioButton textLeftSide;

  public final RadioButton textPassage;

  public final RadioButton textRightSide;

  public final TextView textView2;

  /**
   * Private, so every instance comes out of bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityTrashOverflowCalibrationBinding(ConstraintLayout rootView,
      Button btnBack, Button btnPrevious, Button btnRedraw,
      Button btnUpload, DotsCalibrationImageView imgCalibration,
      ConstraintLayout layoutConstraint, ScrollView layoutLeft,
      FrameLayout layoutLoadig, RadioGroup radioGroup,
      RadioGroup radioGroupPassenger, RadioButton textBack,
      RadioButton textFront, RadioButton textLeftSide,
      RadioButton textPassage, RadioButton textRightSide,
      TextView textView2) {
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
    this.textBack = textBack;
    this.textFront = textFront;
    this.textLeftSide = textLeftSide;
    this.textPassage = textPassage;
    this.textRightSide = textRightSide;
    this.textView2 = textView2;
  }

  /**
   * The narrowed return type lets callers use the root as a ConstraintLayout without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout attributes have no parent to build layout params from,
   * and the view is left detached.
   */
  public static ActivityTrashOverflowCalibrationBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTrashOverflowCalibrationBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root rather than parent;
    // parent only supplies layout params here, and bind never receives the parent itself.
    View root = inflater.inflate(R.layout.activity_trash_overflow_calibration, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view that is already inflated; rootView must be a ConstraintLayout, or the casts
   * further down throw ClassCastException.
   */
  public static ActivityTrashOverflowCalibrationBinding bind(View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_back;
      // findViewById checks rootView itself and then its descendants; a view that has this id but
      // another type fails the cast with ClassCastException and never reaches the null check.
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

      // No lookup is needed because the root is this view, so it cannot be missing, and id keeps
      // the value from the previous step.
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

      id = R.id.text_back;
      RadioButton textBack = (RadioButton) rootView.findViewById(id);
      if (textBack == null) {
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

      // Reached only when every lookup above returned a view, so no field of the new binding is
      // null.
      return new ActivityTrashOverflowCalibrationBinding((ConstraintLayout) rootView, btnBack,
          btnPrevious, btnRedraw, btnUpload, imgCalibration, layoutConstraint, layoutLeft,
          layoutLoadig, radioGroup, radioGroupPassenger, textBack, textFront, textLeftSide,
          textPassage, textRightSide, textView2);
    }
    // id still holds the lookup that failed. For example, if only layout_left is absent, the first
    // five lookups succeed and id is R.id.layout_left, whose full name, in package:type/entry
    // form, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required id fails here when bind runs, rather than later when a null
    // field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
