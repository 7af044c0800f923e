/*
 * Gives typed access to the ADAS preview screen's ConstraintLayout root, its exit, next and
 * previous buttons, a guideline and a VideoSurfaceView from the imported video library. Either
 * inflate overload passes the inflated view to bind. bind finds the children by id in field order
 * and builds the binding only when all five exist; otherwise it throws a NullPointerException
 * carrying the resource name of the first absent id.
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

public final class ActivityAdas4PreviewBinding implements ViewBinding {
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

  /**
   * This is the last view bind checks, so it is only checked after every button and the guideline
   * have been found.
   */
  @NonNull
  public final VideoSurfaceView preview;

  private ActivityAdas4PreviewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnExit,
      @NonNull Button btnNext, @NonNull Button btnPrevious, @NonNull Guideline guideline,
      @NonNull VideoSurfaceView preview) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnNext = btnNext;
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
  public static ActivityAdas4PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdas4PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens on the next lines, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_adas_4_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdas4PreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found; a layout without btn_next fails on the second check.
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

      id = R.id.preview;
      VideoSurfaceView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      // Casting the root assumes the view passed in is this layout's ConstraintLayout root;
      // another root type throws ClassCastException rather than the missing-view error.
      return new ActivityAdas4PreviewBinding((ConstraintLayout) rootView, btnExit, btnNext,
          btnPrevious, guideline, preview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
