/*
 * Binds activity_trash_collection_calibration: back, previous, redraw and upload buttons, the
 * img_calibration FrameLayout, a left ScrollView, the layoutLoadig FrameLayout, a RadioGroup with
 * the text_passage RadioButton, a TextView and the root ConstraintLayout. Creation flows from
 * inflate to bind to the private constructor. bind returns only after ten id lookups in a fixed
 * order have each found a view; otherwise it throws naming the first missing id.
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
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ActivityTrashCollectionCalibrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final Button btnRedraw;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final FrameLayout imgCalibration;

  @NonNull
  public final ConstraintLayout layoutConstraint;

  @NonNull
  public final ScrollView layoutLeft;

  @NonNull
  public final FrameLayout layoutLoadig;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton textPassage;

  @NonNull
  public final TextView textView2;

  /**
   * Takes views that bind has already resolved; rootView and layoutConstraint are the same object.
   */
  private ActivityTrashCollectionCalibrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull Button btnPrevious, @NonNull Button btnRedraw,
      @NonNull Button btnUpload, @NonNull FrameLayout imgCalibration,
      @NonNull ConstraintLayout layoutConstraint, @NonNull ScrollView layoutLeft,
      @NonNull FrameLayout layoutLoadig, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton textPassage, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPrevious = btnPrevious;
    this.btnRedraw = btnRedraw;
    this.btnUpload = btnUpload;
    this.imgCalibration = imgCalibration;
    this.layoutConstraint = layoutConstraint;
    this.layoutLeft = layoutLeft;
    this.layoutLoadig = layoutLoadig;
    this.radioGroup = radioGroup;
    this.textPassage = textPassage;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrashCollectionCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root takes no layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrashCollectionCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the root is added by addView, so a
    // null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_trash_collection_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrashCollectionCalibrationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a jump target: any null lookup breaks out with id still holding
    // the missing view's id, skipping the rest. The block cannot be left by falling through,
    // because it ends in return.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      Button btnPrevious = rootView.findViewById(id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btn_redraw;
      Button btnRedraw = rootView.findViewById(id);
      if (btnRedraw == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      Button btnUpload = rootView.findViewById(id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.img_calibration;
      FrameLayout imgCalibration = rootView.findViewById(id);
      if (imgCalibration == null) {
        break missingId;
      }

      // Reusing the root saves a lookup, but the root must then be a ConstraintLayout or this cast
      // throws ClassCastException.
      ConstraintLayout layoutConstraint = (ConstraintLayout) rootView;

      id = R.id.layout_left;
      ScrollView layoutLeft = rootView.findViewById(id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layout_loadig;
      FrameLayout layoutLoadig = rootView.findViewById(id);
      if (layoutLoadig == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.text_passage;
      // The assignment casts the found view to RadioButton, so a view with this id of another type
      // fails with ClassCastException.
      RadioButton textPassage = rootView.findViewById(id);
      if (textPassage == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      return new ActivityTrashCollectionCalibrationBinding((ConstraintLayout) rootView, btnBack,
          btnPrevious, btnRedraw, btnUpload, imgCalibration, layoutConstraint, layoutLeft,
          layoutLoadig, radioGroup, textPassage, textView2);
    }
    // Only reached via break. For example, if btn_redraw is absent, then btn_back and btn_previous
    // were found, and the message ends with btn_redraw's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
