/*
 * Gives typed access to the children of the p5_fragment_edit_image layout: two buttons, a
 * LinearLayout, two Guidelines and a P5EditImageView under a ConstraintLayout root. Both inflate
 * overloads end in bind, which looks up every child by ID and builds the binding only when all are
 * found; otherwise it throws with the name of the first ID it could not find. The fields are
 * final, so a binding keeps pointing at the views found at bind time.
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
import android.widget.LinearLayout;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.p5common.P5EditImageView;

public final class P5FragmentEditImageBinding implements ViewBinding {
  @NonNull
  public final Button btnDrawRedraw;

  @NonNull
  public final Button btnDrawSave;

  @NonNull
  public final LinearLayout editBottomLineview;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final P5EditImageView p5DialogImageContent;

  /**
   * Held privately and exposed through getRoot; bind casts the view it receives to
   * ConstraintLayout, so binding a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private P5FragmentEditImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDrawRedraw, @NonNull Button btnDrawSave,
      @NonNull LinearLayout editBottomLineview, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull P5EditImageView p5DialogImageContent) {
    this.rootView = rootView;
    this.btnDrawRedraw = btnDrawRedraw;
    this.btnDrawSave = btnDrawSave;
    this.editBottomLineview = editBottomLineview;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.p5DialogImageContent = p5DialogImageContent;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static P5FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is created detached and gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P5FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so bind sees the layout's own
    // root rather than the parent; parent must be non-null whenever attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.p5_fragment_edit_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static P5FragmentEditImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // For example, if btn_draw_save is absent, the break happens with id equal to
    // R.id.btn_draw_save and the four later lookups are skipped.
    missingId: {
      id = R.id.btn_draw_redraw;
      Button btnDrawRedraw = (Button) rootView.findViewById(id);
      if (btnDrawRedraw == null) {
        break missingId;
      }

      id = R.id.btn_draw_save;
      Button btnDrawSave = (Button) rootView.findViewById(id);
      if (btnDrawSave == null) {
        break missingId;
      }

      id = R.id.edit_bottom_lineview;
      LinearLayout editBottomLineview = (LinearLayout) rootView.findViewById(id);
      if (editBottomLineview == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = (Guideline) rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = (Guideline) rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.p5_dialog_image_content;
      P5EditImageView p5DialogImageContent = (P5EditImageView) rootView.findViewById(id);
      if (p5DialogImageContent == null) {
        break missingId;
      }

      return new P5FragmentEditImageBinding((ConstraintLayout) rootView, btnDrawRedraw,
          btnDrawSave, editBottomLineview, guideline3, guideline4, p5DialogImageContent);
    }
    // getResourceName turns the integer ID into its full resource name, so the exception message
    // names the view's entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
