/*
 * Binds the views of the activity_yuntai_preview layout into one object whose public final fields
 * give typed access to nineteen Button and ImageButton controls, five guidelines, the video
 * preview, a radio group, a horizontal scroll view, a seekbar, an EditText and two TextViews. Both
 * inflate methods build the view tree and pass its root to bind. bind looks up all thirty-one ids
 * in a fixed order and calls the private constructor only when every lookup succeeded. A missing
 * view ends binding with a NullPointerException naming that view's resource, and no field changes
 * after construction.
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
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.yuntai.BoxedVertical;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot(). Every view field is
 * non-null in any instance, because only bind constructs one and only after all its checks pass.
 */
public final class ActivityYuntaiPreviewBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout because bind casts the view it receives to that class; it is private
   * and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnApertureDown;

  @NonNull
  public final ImageButton btnApertureUp;

  @NonNull
  public final Button btnCalibration;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageButton btnDown;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final ImageButton btnFocalLengthDown;

  @NonNull
  public final ImageButton btnFocalLengthUp;

  @NonNull
  public final ImageButton btnInvoke;

  @NonNull
  public final ImageButton btnLeft;

  @NonNull
  public final ImageButton btnLightness;

  /**
   * Its type is TextView, unlike the other btn fields, so only TextView members are available on
   * it without a cast; this matches the type bind looks it up as.
   */
  @NonNull
  public final TextView btnPresetPosition;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final ImageButton btnRight;

  @NonNull
  public final ImageButton btnScaleDown;

  @NonNull
  public final ImageButton btnScaleUp;

  @NonNull
  public final ImageButton btnSetting;

  @NonNull
  public final ImageButton btnSpeed;

  @NonNull
  public final ImageButton btnUp;

  @NonNull
  public final ImageButton btnWindshieldWiper;

  /**
   * Guidelines are looked up and checked like every other view, so a layout without any one of
   * these five fails bind just as a missing button would.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final VideoSurfaceView preview;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final BoxedVertical seekbar;

  @NonNull
  public final EditText textPresetPosition;

  @NonNull
  public final TextView textTip;

  /**
   * Stores each argument unchecked in the field of the same name. Adding a view means adding a
   * field, a parameter here and a lookup in bind, and the argument order in bind's constructor
   * call must match this parameter list.
   */
  private ActivityYuntaiPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnApertureDown, @NonNull ImageButton btnApertureUp,
      @NonNull Button btnCalibration, @NonNull ImageButton btnDelete, @NonNull ImageButton btnDown,
      @NonNull Button btnExit, @NonNull ImageButton btnFocalLengthDown,
      @NonNull ImageButton btnFocalLengthUp, @NonNull ImageButton btnInvoke,
      @NonNull ImageButton btnLeft, @NonNull ImageButton btnLightness,
      @NonNull TextView btnPresetPosition, @NonNull Button btnPrevious,
      @NonNull ImageButton btnRight, @NonNull ImageButton btnScaleDown,
      @NonNull ImageButton btnScaleUp, @NonNull ImageButton btnSetting,
      @NonNull ImageButton btnSpeed, @NonNull ImageButton btnUp,
      @NonNull ImageButton btnWindshieldWiper, @NonNull Guideline guideline,
      @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull Guideline guideline5,
      @NonNull Guideline guideline6, @NonNull VideoSurfaceView preview,
      @NonNull RadioGroup radioGroup, @NonNull HorizontalScrollView scrollView,
      @NonNull BoxedVertical seekbar, @NonNull EditText textPresetPosition,
      @NonNull TextView textTip) {
    this.rootView = rootView;
    this.btnApertureDown = btnApertureDown;
    this.btnApertureUp = btnApertureUp;
    this.btnCalibration = btnCalibration;
    this.btnDelete = btnDelete;
    this.btnDown = btnDown;
    this.btnExit = btnExit;
    this.btnFocalLengthDown = btnFocalLengthDown;
    this.btnFocalLengthUp = btnFocalLengthUp;
    this.btnInvoke = btnInvoke;
    this.btnLeft = btnLeft;
    this.btnLightness = btnLightness;
    this.btnPresetPosition = btnPresetPosition;
    this.btnPrevious = btnPrevious;
    this.btnRight = btnRight;
    this.btnScaleDown = btnScaleDown;
    this.btnScaleUp = btnScaleUp;
    this.btnSetting = btnSetting;
    this.btnSpeed = btnSpeed;
    this.btnUp = btnUp;
    this.btnWindshieldWiper = btnWindshieldWiper;
    this.guideline = guideline;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.preview = preview;
    this.radioGroup = radioGroup;
    this.scrollView = scrollView;
    this.seekbar = seekbar;
    this.textPresetPosition = textPresetPosition;
    this.textTip = textTip;
  }

  /**
   * Returns the view bind received, already typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to produce
   * LayoutParams, and the caller must add the returned root somewhere itself.
   */
  @NonNull
  public static ActivityYuntaiPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYuntaiPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When parent is given it only supplies LayoutParams for
    // the root, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_yuntai_preview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException before anything is bound.
      parent.addView(root);
    }
    // Binding runs after the attach, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Looks up each id with findViewById, which searches rootView and its descendants, in the same
   * order the fields are declared. A null rootView throws at the first findViewById call, without
   * the missing-view message.
   */
  @NonNull
  public static ActivityYuntaiPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The block ends in a return, so the code after it runs only through a break, with id still
    // holding the resource that was not found.
    missingId: {
      id = R.id.btn_aperture_down;
      ImageButton btnApertureDown = rootView.findViewById(id);
      if (btnApertureDown == null) {
        break missingId;
      }

      // For example, if btn_aperture_down is found but btn_aperture_up is not, this check breaks
      // with id equal to R.id.btn_aperture_up. Only that name is reported, even when later views
      // are missing as well.
      id = R.id.btn_aperture_up;
      ImageButton btnApertureUp = rootView.findViewById(id);
      if (btnApertureUp == null) {
        break missingId;
      }

      id = R.id.btn_calibration;
      Button btnCalibration = rootView.findViewById(id);
      if (btnCalibration == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageButton btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_down;
      ImageButton btnDown = rootView.findViewById(id);
      if (btnDown == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      Button btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_focal_length_down;
      ImageButton btnFocalLengthDown = rootView.findViewById(id);
      if (btnFocalLengthDown == null) {
        break missingId;
      }

      id = R.id.btn_focal_length_up;
      ImageButton btnFocalLengthUp = rootView.findViewById(id);
      if (btnFocalLengthUp == null) {
        break missingId;
      }

      id = R.id.btn_invoke;
      ImageButton btnInvoke = rootView.findViewById(id);
      if (btnInvoke == null) {
        break missingId;
      }

      id = R.id.btn_left;
      ImageButton btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_lightness;
      ImageButton btnLightness = rootView.findViewById(id);
      if (btnLightness == null) {
        break missingId;
      }

      id = R.id.btn_preset_position;
      TextView btnPresetPosition = rootView.findViewById(id);
      if (btnPresetPosition == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      Button btnPrevious = rootView.findViewById(id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ImageButton btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btn_scale_down;
      ImageButton btnScaleDown = rootView.findViewById(id);
      if (btnScaleDown == null) {
        break missingId;
      }

      id = R.id.btn_scale_up;
      ImageButton btnScaleUp = rootView.findViewById(id);
      if (btnScaleUp == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageButton btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_speed;
      ImageButton btnSpeed = rootView.findViewById(id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.btn_up;
      ImageButton btnUp = rootView.findViewById(id);
      if (btnUp == null) {
        break missingId;
      }

      id = R.id.btn_windshield_wiper;
      ImageButton btnWindshieldWiper = rootView.findViewById(id);
      if (btnWindshieldWiper == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = rootView.findViewById(id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.preview;
      // Each lookup result is cast to the variable's type on assignment, so a view of another
      // class under this id throws ClassCastException instead of the missing-view exception.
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

      id = R.id.seekbar;
      BoxedVertical seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.text_preset_position;
      EditText textPresetPosition = rootView.findViewById(id);
      if (textPresetPosition == null) {
        break missingId;
      }

      id = R.id.text_tip;
      TextView textTip = rootView.findViewById(id);
      if (textTip == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another class throws
      // ClassCastException here, after all thirty-one lookups have succeeded.
      return new ActivityYuntaiPreviewBinding((ConstraintLayout) rootView, btnApertureDown,
          btnApertureUp, btnCalibration, btnDelete, btnDown, btnExit, btnFocalLengthDown,
          btnFocalLengthUp, btnInvoke, btnLeft, btnLightness, btnPresetPosition, btnPrevious,
          btnRight, btnScaleDown, btnScaleUp, btnSetting, btnSpeed, btnUp, btnWindshieldWiper,
          guideline, guideline3, guideline4, guideline5, guideline6, preview, radioGroup,
          scrollView, seekbar, textPresetPosition, textTip);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
