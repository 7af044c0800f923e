/*
 * Binds the fragment_export_evidence_data layout, a ConstraintLayout with a title area, a cancel
 * button, a guideline, a progress bar and three text views. inflate creates the tree and defers to
 * bind, which searches the root for nine required views in a fixed order. It builds the binding
 * only after all of them are present. A missing view aborts with a NullPointerException whose
 * message carries the resource name, so the check happens once at creation rather than at each
 * later field access.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class FragmentExportEvidenceDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout commonBtnLayout;

  @NonNull
  public final Button commonCancelBtn;

  @NonNull
  public final TextView commonTitle;

  /**
   * The title layout here is a ConstraintLayout, unlike the LinearLayout title row in
   * FragmentChannelChooseDialogBinding.
   */
  @NonNull
  public final ConstraintLayout commonTitleLayout;

  /**
   * Guideline is a ConstraintLayout helper view, but it is still looked up and required like the
   * visible views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final TextView textStep;

  private FragmentExportEvidenceDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout commonBtnLayout, @NonNull Button commonCancelBtn,
      @NonNull TextView commonTitle, @NonNull ConstraintLayout commonTitleLayout,
      @NonNull Guideline guideline, @NonNull ProgressBar progressbar, @NonNull TextView textError,
      @NonNull TextView textProgress, @NonNull TextView textStep) {
    this.rootView = rootView;
    this.commonBtnLayout = commonBtnLayout;
    this.commonCancelBtn = commonCancelBtn;
    this.commonTitle = commonTitle;
    this.commonTitleLayout = commonTitleLayout;
    this.guideline = guideline;
    this.progressbar = progressbar;
    this.textError = textError;
    this.textProgress = textProgress;
    this.textStep = textStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExportEvidenceDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExportEvidenceDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout parameters from parent
    // without being added to it, so bind receives the layout root.
    View root = inflater.inflate(R.layout.fragment_export_evidence_data, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExportEvidenceDataBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.common_btn_layout;
      LinearLayout commonBtnLayout = rootView.findViewById(id);
      if (commonBtnLayout == null) {
        break missingId;
      }

      // Only this id comes from com.dx.mdvr.direct.R; the other lookups here use the imported R.
      id = com.dx.mdvr.direct.R.id.common_cancel_btn;
      Button commonCancelBtn = rootView.findViewById(id);
      if (commonCancelBtn == null) {
        break missingId;
      }

      id = R.id.common_title;
      TextView commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.common_title_layout;
      // The result is assigned to a ConstraintLayout, so if common_title_layout is another view
      // type, the implicit cast throws ClassCastException.
      ConstraintLayout commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = rootView.findViewById(id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_progress;
      TextView textProgress = rootView.findViewById(id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.text_step;
      TextView textStep = rootView.findViewById(id);
      if (textStep == null) {
        break missingId;
      }

      return new FragmentExportEvidenceDataBinding((ConstraintLayout) rootView, commonBtnLayout,
          commonCancelBtn, commonTitle, commonTitleLayout, guideline, progressbar, textError,
          textProgress, textStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
