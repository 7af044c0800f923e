/*
 * Holds typed references to the views of the activity_aicalibration layout: four buttons, two
 * frame layouts, a scroll view, a radio group, eight radio buttons and a text view, all under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind checks each
 * required id in order, throws naming the first one absent, and otherwise passes every view to the
 * private constructor. Unlike the other views, layoutConstraint is not looked up but is the root
 * itself, so it and getRoot give the same object.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ActivityAicalibrationBinding implements ViewBinding {
  /**
   * Set from the same object as layoutConstraint, so both fields refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final Button btnRedraw;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final FrameLayout imgCalibration;

  /**
   * Aliases rootView rather than holding a view found by id, so a missing-id error can never name
   * it.
   */
  @NonNull
  public final ConstraintLayout layoutConstraint;

  @NonNull
  public final ScrollView layoutLeft;

  @NonNull
  public final FrameLayout layoutLoadig;

  /**
   * Found by id like the radio buttons; bind does not check whether those buttons sit inside this
   * group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton textBackPassenger;

  @NonNull
  public final RadioButton textBusStopCrowd;

  @NonNull
  public final RadioButton textCab;

  @NonNull
  public final RadioButton textFrontBlind;

  @NonNull
  public final RadioButton textPassage;

  @NonNull
  public final RadioButton textRightAlarm;

  @NonNull
  public final RadioButton textRightBsd;

  @NonNull
  public final RadioButton textRoofAlarm;

  @NonNull
  public final TextView textView2;

  /**
   * Receives views that are already checked; it performs no lookups and only stores them.
   */
  private ActivityAicalibrationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnPrevious, @NonNull Button btnRedraw, @NonNull Button btnUpload,
      @NonNull FrameLayout imgCalibration, @NonNull ConstraintLayout layoutConstraint,
      @NonNull ScrollView layoutLeft, @NonNull FrameLayout layoutLoadig,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton textBackPassenger,
      @NonNull RadioButton textBusStopCrowd, @NonNull RadioButton textCab,
      @NonNull RadioButton textFrontBlind, @NonNull RadioButton textPassage,
      @NonNull RadioButton textRightAlarm, @NonNull RadioButton textRightBsd,
      @NonNull RadioButton textRoofAlarm, @NonNull TextView textView2) {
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
    this.textBackPassenger = textBackPassenger;
    this.textBusStopCrowd = textBusStopCrowd;
    this.textCab = textCab;
    this.textFrontBlind = textFrontBlind;
    this.textPassage = textPassage;
    this.textRightAlarm = textRightAlarm;
    this.textRightBsd = textRightBsd;
    this.textRoofAlarm = textRoofAlarm;
    this.textView2 = textView2;
  }

  /**
   * The same object as layoutConstraint, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAicalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root layout params from the layout file are not resolved until
    // the view is attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAicalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params while attachToRoot is false, so this returns the
    // inflated view rather than parent, and bind gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_aicalibration, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing id; each one searches the root and
   * all its descendants.
   */
  @NonNull
  public static ActivityAicalibrationBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      Button btnPrevious = rootView.findViewById(id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btn_redraw;
      Button btnRedraw = rootView.findViewById(id);
      if (btnRedraw == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      Button btnUpload = rootView.findViewById(id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.img_calibration;
      FrameLayout imgCalibration = rootView.findViewById(id);
      if (imgCalibration == null) {
        break missingId;
      }

      // Taken straight from the root instead of by id, this cast runs before the remaining
      // lookups, so a root that is not a ConstraintLayout raises ClassCastException here even if a
      // later id such as layout_left is also missing.
      ConstraintLayout layoutConstraint = (ConstraintLayout) rootView;

      id = R.id.layout_left;
      ScrollView layoutLeft = rootView.findViewById(id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layout_loadig;
      FrameLayout layoutLoadig = rootView.findViewById(id);
      if (layoutLoadig == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.text_back_passenger;
      RadioButton textBackPassenger = rootView.findViewById(id);
      if (textBackPassenger == null) {
        break missingId;
      }

      id = R.id.text_bus_stop_crowd;
      RadioButton textBusStopCrowd = rootView.findViewById(id);
      if (textBusStopCrowd == null) {
        break missingId;
      }

      id = R.id.text_cab;
      RadioButton textCab = rootView.findViewById(id);
      if (textCab == null) {
        break missingId;
      }

      id = R.id.text_front_blind;
      RadioButton textFrontBlind = rootView.findViewById(id);
      if (textFrontBlind == null) {
        break missingId;
      }

      id = R.id.text_passage;
      RadioButton textPassage = rootView.findViewById(id);
      if (textPassage == null) {
        break missingId;
      }

      id = R.id.text_right_alarm;
      RadioButton textRightAlarm = rootView.findViewById(id);
      if (textRightAlarm == null) {
        break missingId;
      }

      id = R.id.text_right_bsd;
      RadioButton textRightBsd = rootView.findViewById(id);
      if (textRightBsd == null) {
        break missingId;
      }

      id = R.id.text_roof_alarm;
      RadioButton textRoofAlarm = rootView.findViewById(id);
      if (textRoofAlarm == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      return new ActivityAicalibrationBinding((ConstraintLayout) rootView, btnBack, btnPrevious,
          btnRedraw, btnUpload, imgCalibration, layoutConstraint, layoutLeft, layoutLoadig,
          radioGroup, textBackPassenger, textBusStopCrowd, textCab, textFrontBlind, textPassage,
          textRightAlarm, textRightBsd, textRoofAlarm, textView2);
    }
    // Reached only through a break; if text_cab is absent, id holds R.id.text_cab and
    // text_front_blind through textView2 are never looked up, so the message names text_cab.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full package:id/entry resource name of that id, so anyone reading
    // the crash can match it to the layout file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
