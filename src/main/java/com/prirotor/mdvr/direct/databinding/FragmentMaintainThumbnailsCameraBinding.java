/*
 * Binds the fragment_maintain_thumbnails_camera layout, a ConstraintLayout root holding two
 * buttons, a GridView, a RelativeLayout and a TextView. inflate builds the view tree and passes
 * its root to bind; bind resolves the five children in turn and reaches the private constructor
 * only if none is missing, so every public field of a built binding is non-null. Callers read the
 * fields directly; nothing here sets adapters, text or listeners.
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
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

/**
 * Class responsible to provide references to the Views defined in the corresponding XML
 * layout file and its ID.
 */
public final class FragmentMaintainThumbnailsCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnThumbnailReturn;

  @NonNull
  public final Button btnThumbnailTakepic;

  @NonNull
  public final GridView gvThumbnails;

  @NonNull
  public final RelativeLayout layoutBtns;

  @NonNull
  public final TextView tvOperationsNoPictures;

  private FragmentMaintainThumbnailsCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnThumbnailReturn, @NonNull Button btnThumbnailTakepic,
      @NonNull GridView gvThumbnails, @NonNull RelativeLayout layoutBtns,
      @NonNull TextView tvOperationsNoPictures) {
    this.rootView = rootView;
    this.btnThumbnailReturn = btnThumbnailReturn;
    this.btnThumbnailTakepic = btnThumbnailTakepic;
    this.gvThumbnails = gvThumbnails;
    this.layoutBtns = layoutBtns;
    this.tvOperationsNoPictures = tvOperationsNoPictures;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is returned detached and without layout params from a
   * container.
   */
  @NonNull
  public static FragmentMaintainThumbnailsCameraBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaintainThumbnailsCameraBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects;
    // attaching happens afterwards through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_maintain_thumbnails_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaintainThumbnailsCameraBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so that a missing view can be reported by name.
    int id;
    // Lookups run btn_thumbnail_return, btn_thumbnail_takepic, gv_thumbnails, layout_btns, then
    // tv_operations_no_pictures; the first null breaks out, so only one missing ID is reported
    // even if several are absent, e.g. with both buttons gone the message names
    // btn_thumbnail_return.
    missingId: {
      id = R.id.btn_thumbnail_return;
      Button btnThumbnailReturn = rootView.findViewById(R.id.btn_thumbnail_return);
      if (btnThumbnailReturn == null) {
        break missingId;
      }

      id = R.id.btn_thumbnail_takepic;
      Button btnThumbnailTakepic = rootView.findViewById(R.id.btn_thumbnail_takepic);
      if (btnThumbnailTakepic == null) {
        break missingId;
      }

      id = R.id.gv_thumbnails;
      GridView gvThumbnails = rootView.findViewById(R.id.gv_thumbnails);
      if (gvThumbnails == null) {
        break missingId;
      }

      id = R.id.layout_btns;
      RelativeLayout layoutBtns = rootView.findViewById(R.id.layout_btns);
      if (layoutBtns == null) {
        break missingId;
      }

      id = R.id.tv_operations_no_pictures;
      TextView tvOperationsNoPictures = rootView.findViewById(R.id.tv_operations_no_pictures);
      if (tvOperationsNoPictures == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a view of another class fails here with
      // ClassCastException.
      return new FragmentMaintainThumbnailsCameraBinding((ConstraintLayout) rootView,
          btnThumbnailReturn, btnThumbnailTakepic, gvThumbnails, layoutBtns, tvOperationsNoPictures);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
