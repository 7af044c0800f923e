/*
 * Binds the p3_fragment_edit_image layout to typed fields. The layout is a LinearLayout root with
 * two buttons, an inner LinearLayout and a P3EditImageView. inflate builds the tree and hands the
 * root to bind. bind returns a binding only when all four views are found, and otherwise throws,
 * naming the first missing ID.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.p3common.P3EditImageView;

/**
 * Instances come only from bind, so all four view fields are final and non-null.
 */
public final class P3FragmentEditImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDrawRedraw;

  @NonNull
  public final Button btnDrawSave;

  @NonNull
  public final LinearLayout editBottomLineview;

  @NonNull
  public final P3EditImageView p2DialogImageContent;

  private P3FragmentEditImageBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDrawRedraw, @NonNull Button btnDrawSave,
      @NonNull LinearLayout editBottomLineview, @NonNull P3EditImageView p2DialogImageContent) {
    this.rootView = rootView;
    this.btnDrawRedraw = btnDrawRedraw;
    this.btnDrawSave = btnDrawSave;
    this.editBottomLineview = editBottomLineview;
    this.p2DialogImageContent = p2DialogImageContent;
  }

  /**
   * Returns the root typed as LinearLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static P3FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P3FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root, which bind needs, not the parent.
    // Attaching is done by hand afterwards, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.p3_fragment_edit_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the four IDs in the order shown and stops at the first miss. If btn_draw_save and
   * p2_dialog_image_content are both absent, only btn_draw_save is reported.
   */
  @NonNull
  public static P3FragmentEditImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_draw_redraw;
      Button btnDrawRedraw = rootView.findViewById(id);
      if (btnDrawRedraw == null) {
        break missingId;
      }

      id = R.id.btn_draw_save;
      Button btnDrawSave = rootView.findViewById(id);
      if (btnDrawSave == null) {
        break missingId;
      }

      id = R.id.edit_bottom_lineview;
      LinearLayout editBottomLineview = rootView.findViewById(id);
      if (editBottomLineview == null) {
        break missingId;
      }

      id = R.id.p2_dialog_image_content;
      P3EditImageView p2DialogImageContent = rootView.findViewById(id);
      if (p2DialogImageContent == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root of the tree is not a LinearLayout.
      return new P3FragmentEditImageBinding((LinearLayout) rootView, btnDrawRedraw, btnDrawSave,
          editBottomLineview, p2DialogImageContent);
    }
    // The resource name of the failed ID makes the message; for example, it ends in
    // ":id/edit_bottom_lineview" when that view is the first missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
