/*
 * Wraps the activity_dsm_preview layout in a typed holder with three buttons, a guideline and a
 * video preview view, all found by id under a ConstraintLayout root. inflate builds the view tree
 * and hands it to bind, which resolves the five views in order and throws on the first one that is
 * absent. A returned instance therefore holds five non-null views and never changes them.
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

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;

public final class ActivityDsmPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final Guideline guideline;

  /**
   * Typed as VideoSurfaceView, so the view with id preview must be that class or a subclass, or
   * the cast in bind throws ClassCastException.
   */
  @NonNull
  public final VideoSurfaceView preview;

  private ActivityDsmPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnComplete, @NonNull Button btnExit, @NonNull Button btnPrevious,
      @NonNull Guideline guideline, @NonNull VideoSurfaceView preview) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.btnExit = btnExit;
    this.btnPrevious = btnPrevious;
    this.guideline = guideline;
    this.preview = preview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsmPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsmPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the new view rather than the parent;
    // attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_dsm_preview, parent, false);
    // A null parent with attachToParent true fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsmPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order; if several views are absent, only the first missing one,
    // starting at btn_complete, is named in the exception.
    missingId: {
      id = R.id.btn_complete;
      Button btnComplete = (Button) rootView.findViewById(id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      Button btnExit = (Button) rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      Button btnPrevious = (Button) rootView.findViewById(id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.preview;
      VideoSurfaceView preview = (VideoSurfaceView) rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the root must be a ConstraintLayout for
      // this cast to succeed.
      return new ActivityDsmPreviewBinding((ConstraintLayout) rootView, btnComplete, btnExit,
          btnPrevious, guideline, preview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
