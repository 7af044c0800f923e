/*
 * Binds the screen with the ADAS "ok" layout: a ConstraintLayout root, exit, later, previous and
 * yes buttons, a guideline and a text view. The inflate overloads inflate the layout and pass the
 * result to bind. bind looks up each of the six children by id in field order and returns a
 * binding only when all of them exist. If one is missing, it throws a NullPointerException with
 * that view's resource name.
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
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ActivityAiAdas12OkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnLater;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView text1;

  /**
   * Four of the parameters are Buttons, so the argument order in bind must follow this list;
   * swapped arguments compile but bind the wrong buttons.
   */
  private ActivityAiAdas12OkBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnExit,
      @NonNull Button btnLater, @NonNull Button btnPrevious, @NonNull Button btnYes,
      @NonNull Guideline guideline, @NonNull TextView text1) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnLater = btnLater;
    this.btnPrevious = btnPrevious;
    this.btnYes = btnYes;
    this.guideline = guideline;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiAdas12OkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAdas12OkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; the attachToParent branch adds the view
    // itself and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_adas_12_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiAdas12OkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id is reassigned before each, so a break reports the first
    // absent view; a layout lacking btn_yes fails on the fourth check after the exit, later and
    // previous buttons are found.
    missingId: {
      id = R.id.btn_exit;
      Button btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_later;
      Button btnLater = rootView.findViewById(id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      Button btnPrevious = rootView.findViewById(id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = rootView.findViewById(id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; otherwise this throws
      // ClassCastException.
      return new ActivityAiAdas12OkBinding((ConstraintLayout) rootView, btnExit, btnLater,
          btnPrevious, btnYes, guideline, text1);
    }
    // getResourceName maps the int id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
