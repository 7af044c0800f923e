/*
 * Holds typed references to the views of the activity_bsd_choose layout, so callers can reach its
 * buttons, guideline, nested ConstraintLayouts and TextViews without their own findViewById calls.
 * Both inflate overloads build the view tree and pass its root to bind. bind can also be called
 * directly on a tree inflated elsewhere. It looks up all eighteen child views by ID and calls the
 * private constructor only when every lookup succeeds, so each public field is non-null for the
 * life of a binding. The layout root must itself be a ConstraintLayout, because bind casts it.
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

/**
 * ActivityBsdChooseBinding
 * for View Binding
 *
 */

public final class ActivityBsdChooseBinding implements ViewBinding {
  /**
   * The inflated layout root. It is kept private and exposed only through getRoot, as the
   * ConstraintLayout that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of the nine Button fields is set once in the constructor and maps to the matching
   * snake_case btn_ ID that bind looked up, for example btnExit to R.id.btn_exit.
   */
  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnFront;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnLeftTopBsd;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final Button btnRightSimpleBsdLeft;

  @NonNull
  public final Button btnRightSimpleBsdRight;

  @NonNull
  public final Button btnRightTopBsd;

  /**
   * Held because bind requires it: a layout without R.id.guideline fails binding even though
   * callers may never touch this field.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * The four nested ConstraintLayouts are found by searching the whole subtree, so they may sit at
   * any depth below the root.
   */
  @NonNull
  public final ConstraintLayout layoutFront;

  @NonNull
  public final ConstraintLayout layoutSide;

  @NonNull
  public final ConstraintLayout layoutSimple;

  @NonNull
  public final ConstraintLayout layoutTopView;

  /**
   * textView4 to textView7 use IDs spelled the same as the fields (R.id.textView4 and so on),
   * unlike the snake_case button IDs, so renaming either side means changing bind.
   */
  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * constructor itself only stores references.
   */
  private ActivityBsdChooseBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnExit,
      @NonNull Button btnFront, @NonNull Button btnLeft, @NonNull Button btnLeftTopBsd,
      @NonNull Button btnPrevious, @NonNull Button btnRight, @NonNull Button btnRightSimpleBsdLeft,
      @NonNull Button btnRightSimpleBsdRight, @NonNull Button btnRightTopBsd,
      @NonNull Guideline guideline, @NonNull ConstraintLayout layoutFront,
      @NonNull ConstraintLayout layoutSide, @NonNull ConstraintLayout layoutSimple,
      @NonNull ConstraintLayout layoutTopView, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnFront = btnFront;
    this.btnLeft = btnLeft;
    this.btnLeftTopBsd = btnLeftTopBsd;
    this.btnPrevious = btnPrevious;
    this.btnRight = btnRight;
    this.btnRightSimpleBsdLeft = btnRightSimpleBsdLeft;
    this.btnRightSimpleBsdRight = btnRightSimpleBsdRight;
    this.btnRightTopBsd = btnRightTopBsd;
    this.guideline = guideline;
    this.layoutFront = layoutFront;
    this.layoutSide = layoutSide;
    this.layoutSimple = layoutSimple;
    this.layoutTopView = layoutTopView;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  /**
   * Returns the same stored root on every call. This is the view to hand to setContentView or to
   * add to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived LayoutParams and stays detached until the
   * caller attaches it.
   */
  @NonNull
  public static ActivityBsdChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBsdChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. attachToRoot is
    // always false, so the returned view is the layout root rather than the parent. Attaching
    // happens separately and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bsd_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null. For example, if btn_exit and btn_front
   * exist but btn_left does not, the two found buttons are dropped and the exception names
   * btn_left.
   */
  @NonNull
  public static ActivityBsdChooseBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // break jumps past the return to the error lines below, so reaching them means id holds the
    // failing lookup's ID.
    missingId: {
      id = R.id.btn_exit;
      Button btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_front;
      Button btnFront = rootView.findViewById(id);
      if (btnFront == null) {
        break missingId;
      }

      id = R.id.btn_left;
      Button btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_left_top_bsd;
      Button btnLeftTopBsd = rootView.findViewById(id);
      if (btnLeftTopBsd == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      Button btnPrevious = rootView.findViewById(id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btn_right_simple_bsd_left;
      Button btnRightSimpleBsdLeft = rootView.findViewById(id);
      if (btnRightSimpleBsdLeft == null) {
        break missingId;
      }

      id = R.id.btn_right_simple_bsd_right;
      Button btnRightSimpleBsdRight = rootView.findViewById(id);
      if (btnRightSimpleBsdRight == null) {
        break missingId;
      }

      id = R.id.btn_right_top_bsd;
      Button btnRightTopBsd = rootView.findViewById(id);
      if (btnRightTopBsd == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.layout_front;
      ConstraintLayout layoutFront = rootView.findViewById(id);
      if (layoutFront == null) {
        break missingId;
      }

      id = R.id.layout_side;
      ConstraintLayout layoutSide = rootView.findViewById(id);
      if (layoutSide == null) {
        break missingId;
      }

      id = R.id.layout_simple;
      ConstraintLayout layoutSimple = rootView.findViewById(id);
      if (layoutSimple == null) {
        break missingId;
      }

      id = R.id.layout_top_view;
      ConstraintLayout layoutTopView = rootView.findViewById(id);
      if (layoutTopView == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Nine of them share the Button
      // type, so a swap would still compile.
      return new ActivityBsdChooseBinding((ConstraintLayout) rootView, btnExit, btnFront, btnLeft,
          btnLeftTopBsd, btnPrevious, btnRight, btnRightSimpleBsdLeft, btnRightSimpleBsdRight,
          btnRightTopBsd, guideline, layoutFront, layoutSide, layoutSimple, layoutTopView,
          textView4, textView5, textView6, textView7);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
