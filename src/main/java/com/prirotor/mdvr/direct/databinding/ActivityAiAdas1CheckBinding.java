/*
 * Binds the ADAS check screen: a ConstraintLayout root, four buttons, two check boxes, two
 * guidelines and three text views. Either inflate overload inflates the layout and passes the root
 * to bind. bind finds all eleven children by id in field order and creates the binding only when
 * every lookup succeeds. A missing view stops the sequence and throws a NullPointerException
 * naming that view's id.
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
import android.widget.CheckBox;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ActivityAiAdas1CheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEg;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  /**
   * checkBox1 and checkBox2 are separate fields with no shared state in this class; any link
   * between them is up to the caller.
   */
  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final Guideline guideline;

  /**
   * guideline2 is required as strictly as the visible views, so a layout variant without it fails
   * to bind.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView text0;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * The parameters include four Buttons, two CheckBoxes, two Guidelines and three TextViews in
   * runs of the same type, so bind's argument order must match this list; a swap compiles and
   * silently misassigns views.
   */
  private ActivityAiAdas1CheckBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEg,
      @NonNull Button btnExit, @NonNull Button btnNext, @NonNull Button btnPrevious,
      @NonNull CheckBox checkBox1, @NonNull CheckBox checkBox2, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull TextView text0, @NonNull TextView text1,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.btnEg = btnEg;
    this.btnExit = btnExit;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.text0 = text0;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiAdas1CheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAdas1CheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done below, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_ai_adas_1_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiAdas1CheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break carries the first missing id; for example, a layout
    // without checkBox2 passes five checks and fails on the sixth, and the other five are never
    // consulted.
    missingId: {
      id = R.id.btn_eg;
      Button btnEg = rootView.findViewById(id);
      if (btnEg == null) {
        break missingId;
      }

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

      id = R.id.checkBox1;
      CheckBox checkBox1 = rootView.findViewById(id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.checkBox2;
      CheckBox checkBox2 = rootView.findViewById(id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.text0;
      TextView text0 = rootView.findViewById(id);
      if (text0 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      // The cast requires bind's argument to be a ConstraintLayout root; other types throw
      // ClassCastException here.
      return new ActivityAiAdas1CheckBinding((ConstraintLayout) rootView, btnEg, btnExit, btnNext,
          btnPrevious, checkBox1, checkBox2, guideline, guideline2, text0, text1, text2);
    }
    // The int id is turned back into its full resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
