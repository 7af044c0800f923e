/*
 * Wraps the views of the activity_ai_dsm_3_camera_position layout in one object, so callers reach
 * each widget through a typed field instead of repeated lookups. Control runs from inflate to bind
 * to the private constructor: inflate builds the view tree from the layout resource, bind finds
 * each required view by id and fails on the first one absent, and the constructor stores them.
 * Every field is final and set only there, so a binding never changes which views it points to.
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
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ActivityAiDsm3CameraPositionBinding implements ViewBinding {
  /**
   * The same object bind received, kept as the layout's top view and handed back by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final RadioButton checkBoxFront;

  @NonNull
  public final RadioButton checkBoxSide;

  @NonNull
  public final RadioButton checkBoxSideLeft;

  @NonNull
  public final RadioButton checkBoxSideRight;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  /**
   * A ConstraintLayout found by id under the root, unlike rootView, which bind takes as given
   * without any id check.
   */
  @NonNull
  public final ConstraintLayout layoutText;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView textDescribe1;

  @NonNull
  public final TextView textDescribe2;

  @NonNull
  public final TextView textDescribe3;

  @NonNull
  public final TextView textTitle;

  /**
   * Only stores views that bind has already checked; it does no lookups of its own, so bind is
   * what guarantees every argument is non-null.
   */
  private ActivityAiDsm3CameraPositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnExit, @NonNull Button btnNext, @NonNull Button btnPrevious,
      @NonNull RadioButton checkBoxFront, @NonNull RadioButton checkBoxSide,
      @NonNull RadioButton checkBoxSideLeft, @NonNull RadioButton checkBoxSideRight,
      @NonNull Guideline guideline, @NonNull ImageView imageView,
      @NonNull ConstraintLayout layoutText, @NonNull RadioGroup radioGroup, @NonNull TextView text1,
      @NonNull TextView textDescribe1, @NonNull TextView textDescribe2,
      @NonNull TextView textDescribe3, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.checkBoxFront = checkBoxFront;
    this.checkBoxSide = checkBoxSide;
    this.checkBoxSideLeft = checkBoxSideLeft;
    this.checkBoxSideRight = checkBoxSideRight;
    this.guideline = guideline;
    this.imageView = imageView;
    this.layoutText = layoutText;
    this.radioGroup = radioGroup;
    this.text1 = text1;
    this.textDescribe1 = textDescribe1;
    this.textDescribe2 = textDescribe2;
    this.textDescribe3 = textDescribe3;
    this.textTitle = textTitle;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers can use
   * layout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have nothing to be resolved against
   * until the view is attached somewhere.
   */
  @NonNull
  public static ActivityAiDsm3CameraPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, because addView is called
   * on it.
   */
  @NonNull
  public static ActivityAiDsm3CameraPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent but
    // still return the inflated view itself, which bind needs as its root; attaching inside this
    // call would make it return parent instead.
    View root = inflater.inflate(R.layout.activity_ai_dsm_3_camera_position, parent, false);
    // Attaching by hand after inflation means the same root reaches bind whether or not it was
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree that already holds this layout, such as an activity's content view;
   * lookups run in field order and search the root and its descendants.
   */
  @NonNull
  public static ActivityAiDsm3CameraPositionBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_exit;
      Button btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      Button btnPrevious = rootView.findViewById(id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.checkBox_front;
      RadioButton checkBoxFront = rootView.findViewById(id);
      if (checkBoxFront == null) {
        break missingId;
      }

      id = R.id.checkBox_side;
      RadioButton checkBoxSide = rootView.findViewById(id);
      if (checkBoxSide == null) {
        break missingId;
      }

      id = R.id.checkBox_side_left;
      RadioButton checkBoxSideLeft = rootView.findViewById(id);
      if (checkBoxSideLeft == null) {
        break missingId;
      }

      id = R.id.checkBox_side_right;
      RadioButton checkBoxSideRight = rootView.findViewById(id);
      if (checkBoxSideRight == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_text;
      ConstraintLayout layoutText = rootView.findViewById(id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_describe_1;
      TextView textDescribe1 = rootView.findViewById(id);
      if (textDescribe1 == null) {
        break missingId;
      }

      id = R.id.text_describe_2;
      TextView textDescribe2 = rootView.findViewById(id);
      if (textDescribe2 == null) {
        break missingId;
      }

      id = R.id.text_describe_3;
      TextView textDescribe3 = rootView.findViewById(id);
      if (textDescribe3 == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type raises
      // ClassCastException here, after all sixteen lookups have succeeded.
      return new ActivityAiDsm3CameraPositionBinding((ConstraintLayout) rootView, btnExit, btnNext,
          btnPrevious, checkBoxFront, checkBoxSide, checkBoxSideLeft, checkBoxSideRight, guideline,
          imageView, layoutText, radioGroup, text1, textDescribe1, textDescribe2, textDescribe3,
          textTitle);
    }
    // Reached only by a break, with id holding the first absent id in check order: if
    // checkBox_side is missing while checkBox_front is found, the later views are never looked up
    // and checkBox_side is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full package:id/entry resource name, so the missing view can be
    // traced to the layout file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
