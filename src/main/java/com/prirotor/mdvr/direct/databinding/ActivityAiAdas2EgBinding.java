/*
 * Binds the ADAS example screen: a ConstraintLayout root, exit, next and previous buttons, a
 * guideline and an image view. The inflate overloads inflate the layout and hand the root to bind.
 * bind resolves five children by id and throws a NullPointerException naming the first missing
 * one. The layoutConstraint field refers to the root itself, so it needs no lookup.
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

import com.prirotor.mdvr.direct.R;

public final class ActivityAiAdas2EgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageEg;

  /**
   * This field is the same object that getRoot returns, because bind assigns it from the root
   * rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout layoutConstraint;

  /**
   * Three parameters are Buttons, and rootView and layoutConstraint are both ConstraintLayouts, so
   * bind must pass them in exactly this order.
   */
  private ActivityAiAdas2EgBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnExit,
      @NonNull Button btnNext, @NonNull Button btnPrevious, @NonNull Guideline guideline,
      @NonNull ImageView imageEg, @NonNull ConstraintLayout layoutConstraint) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.guideline = guideline;
    this.imageEg = imageEg;
    this.layoutConstraint = layoutConstraint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiAdas2EgBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached and has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAdas2EgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; the attachToParent branch adds the view and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_adas_2_eg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiAdas2EgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step updates id before its null test, so a break leaves id naming the first view not
    // found; for example, without image_eg the first four checks pass and the fifth fails.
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

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image_eg;
      ImageView imageEg = rootView.findViewById(id);
      if (imageEg == null) {
        break missingId;
      }

      // The root is reused here instead of being looked up, so this step cannot fail; a root that
      // is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout layoutConstraint = (ConstraintLayout) rootView;

      return new ActivityAiAdas2EgBinding((ConstraintLayout) rootView, btnExit, btnNext,
          btnPrevious, guideline, imageEg, layoutConstraint);
    }
    // getResourceName converts the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
