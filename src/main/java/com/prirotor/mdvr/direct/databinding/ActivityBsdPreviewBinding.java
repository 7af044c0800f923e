/*
 * Holds typed references to the views of the activity_bsd_preview layout: three buttons, a
 * guideline, a VideoSurfaceView, a RadioGroup, a HorizontalScrollView and a tip TextView. The
 * inflate overloads create the view tree and hand its root to bind. bind finds all eight children
 * by ID and calls the private constructor only when each one is present, so every field of a
 * binding is non-null. The root must be a ConstraintLayout, because bind casts it.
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
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;

/**
 * ActivityBsdPreviewBinding
 * For View Binding
 *
 */

public final class ActivityBsdPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCalibration;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final Guideline guideline;

  /**
   * Found through R.id.preview with the same null check as the plain widgets. A view of another
   * type under that ID fails with ClassCastException at the assignment in bind, not with the
   * missing-view error.
   */
  @NonNull
  public final VideoSurfaceView preview;

  /**
   * radioGroup and scrollView use camelCase IDs (R.id.radioGroup, R.id.scrollView), so bind must
   * change with any rename in the layout.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView textTip;

  /**
   * Reached only through bind, after all eight lookups have succeeded.
   */
  private ActivityBsdPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCalibration, @NonNull Button btnExit, @NonNull Button btnPrevious,
      @NonNull Guideline guideline, @NonNull VideoSurfaceView preview,
      @NonNull RadioGroup radioGroup, @NonNull HorizontalScrollView scrollView,
      @NonNull TextView textTip) {
    this.rootView = rootView;
    this.btnCalibration = btnCalibration;
    this.btnExit = btnExit;
    this.btnPrevious = btnPrevious;
    this.guideline = guideline;
    this.preview = preview;
    this.radioGroup = radioGroup;
    this.scrollView = scrollView;
    this.textTip = textTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBsdPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBsdPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. parent, when given, only shapes
    // its LayoutParams, and attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_bsd_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eight lookups in field order; the first null ends the labeled block with id set to that view's
   * ID. For example, a layout missing only text_tip yields a message naming text_tip after the
   * seven earlier views were found.
   */
  @NonNull
  public static ActivityBsdPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_calibration;
      Button btnCalibration = rootView.findViewById(id);
      if (btnCalibration == null) {
        break missingId;
      }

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

      id = R.id.preview;
      VideoSurfaceView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_tip;
      TextView textTip = rootView.findViewById(id);
      if (textTip == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type fails here with
      // ClassCastException only after all eight lookups passed.
      return new ActivityBsdPreviewBinding((ConstraintLayout) rootView, btnCalibration, btnExit,
          btnPrevious, guideline, preview, radioGroup, scrollView, textTip);
    }
    // Resolves the failed id to its resource name for the exception message; no partial binding is
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
