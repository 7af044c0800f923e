/*
 * Binds the activity_ai_adas_3_learn_more layout, a ConstraintLayout with four buttons, a
 * guideline and two text views. Callers use inflate to build the hierarchy, or call bind on a root
 * they already have. bind checks every view in a fixed order, so a returned binding has all seven
 * fields set and getRoot returns the same root that was passed in.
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

public final class ActivityAiAdas3LearnMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnLearnMore;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final Guideline guideline;

  /**
   * textView13 and textView3 are plain TextView fields; the same id name textView3 can exist in
   * other layouts, but this one resolves only within this root.
   */
  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView3;

  private ActivityAiAdas3LearnMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnExit, @NonNull Button btnLearnMore, @NonNull Button btnNext,
      @NonNull Button btnPrevious, @NonNull Guideline guideline, @NonNull TextView textView13,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnLearnMore = btnLearnMore;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.guideline = guideline;
    this.textView13 = textView13;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiAdas3LearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach step, the returned root has no parent until the caller adds
    // it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAdas3LearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_adas_3_learn_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every binding passes through bind, so both inflate variants give the same failure behaviour
    // when the layout lacks a required id.
    return bind(root);
  }

  @NonNull
  public static ActivityAiAdas3LearnMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in the same order as the constructor parameters; reordering them changes only
    // which missing view is reported when several are absent.
    missingId: {
      id = R.id.btn_exit;
      Button btnExit = rootView.findViewById(R.id.btn_exit);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_learn_more;
      Button btnLearnMore = rootView.findViewById(R.id.btn_learn_more);
      if (btnLearnMore == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(R.id.btn_next);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      Button btnPrevious = rootView.findViewById(R.id.btn_previous);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = rootView.findViewById(R.id.textView13);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(R.id.textView3);
      if (textView3 == null) {
        break missingId;
      }

      // Because every local was checked against null before this point, the object built here
      // always satisfies the @NonNull annotations on its fields.
      return new ActivityAiAdas3LearnMoreBinding((ConstraintLayout) rootView, btnExit, btnLearnMore,
          btnNext, btnPrevious, guideline, textView13, textView3);
    }
    // Runs only after a break, with id still holding the view that failed the lookup; the message
    // then carries its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
