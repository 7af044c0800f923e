/*
 * Binds the four views of the activity_ai_ok layout, two buttons, a guideline and a text view, to
 * the final fields of one object. inflate creates the tree and calls bind, which finds each id in
 * turn, throws on the first one absent and otherwise builds the binding through the private
 * constructor.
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

public final class ActivityAiOkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView text1;

  private ActivityAiOkBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnExit,
      @NonNull Button btnPrevious, @NonNull Guideline guideline, @NonNull TextView text1) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnPrevious = btnPrevious;
    this.guideline = guideline;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params based on a parent.
   */
  @NonNull
  public static ActivityAiOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the inflated view, which bind needs; a true
    // attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.activity_ai_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With btn_exit present but btn_previous absent, the break leaves id as R.id.btn_previous,
   * guideline and text1 are never looked up, and the message names btn_previous.
   */
  @NonNull
  public static ActivityAiOkBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_exit;
      Button btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      Button btnPrevious = rootView.findViewById(id);
      if (btnPrevious == null) {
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

      // A root that is not a ConstraintLayout raises ClassCastException here.
      return new ActivityAiOkBinding((ConstraintLayout) rootView, btnExit, btnPrevious, guideline,
          text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
