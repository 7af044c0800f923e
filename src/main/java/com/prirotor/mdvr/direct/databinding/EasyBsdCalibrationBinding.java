/*
 * Binds the easy_bsd_calibration layout to typed final fields: back, default and save buttons, a
 * CommonCalibrateImageView, a loading frame, two text views and a height EditText. Both inflate
 * methods funnel into bind, which checks each required child id in a fixed order and throws on the
 * first one missing. One field, constraintLayout, is not looked up at all; it is the root view
 * itself.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.CommonCalibrateImageView;
import com.prirotor.mdvr.direct.R;

public final class EasyBsdCalibrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnDefault;

  @NonNull
  public final Button btnSave;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to it instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CommonCalibrateImageView image;

  @NonNull
  public final FrameLayout layoutLoadig;

  @NonNull
  public final TextView text;

  @NonNull
  public final EditText textHeight;

  @NonNull
  public final TextView textRange;

  private EasyBsdCalibrationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnDefault, @NonNull Button btnSave,
      @NonNull ConstraintLayout constraintLayout, @NonNull CommonCalibrateImageView image,
      @NonNull FrameLayout layoutLoadig, @NonNull TextView text, @NonNull EditText textHeight,
      @NonNull TextView textRange) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDefault = btnDefault;
    this.btnSave = btnSave;
    this.constraintLayout = constraintLayout;
    this.image = image;
    this.layoutLoadig = layoutLoadig;
    this.text = text;
    this.textHeight = textHeight;
    this.textRange = textRange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EasyBsdCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EasyBsdCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the ConstraintLayout root because attaching is left to the caller's
    // flag. That flag being true requires a non-null parent.
    View root = inflater.inflate(R.layout.easy_bsd_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EasyBsdCalibrationBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the id being searched, so a break reports it. For example, if btn_save and text
    // are both missing, the loop stops at btn_save and only that id appears in the exception.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = rootView.findViewById(R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_default;
      Button btnDefault = rootView.findViewById(R.id.btn_default);
      if (btnDefault == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(R.id.btn_save);
      if (btnSave == null) {
        break missingId;
      }

      // This cast runs inside the block, after the three button lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here, before image is searched,
      // instead of reaching the missing-view message.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.image;
      CommonCalibrateImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_loadig;
      FrameLayout layoutLoadig = rootView.findViewById(R.id.layout_loadig);
      if (layoutLoadig == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_height;
      EditText textHeight = rootView.findViewById(R.id.text_height);
      if (textHeight == null) {
        break missingId;
      }

      id = R.id.text_range;
      TextView textRange = rootView.findViewById(R.id.text_range);
      if (textRange == null) {
        break missingId;
      }

      return new EasyBsdCalibrationBinding((ConstraintLayout) rootView, btnBack, btnDefault,
          btnSave, constraintLayout, image, layoutLoadig, text, textHeight, textRange);
    }
    // Converts the recorded integer id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
