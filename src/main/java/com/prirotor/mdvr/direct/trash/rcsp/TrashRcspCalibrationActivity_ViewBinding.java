/*
 * Connects TrashRcspCalibrationActivity's fields to views in its layout and routes clicks on the
 * back, redraw, previous and upload buttons to onViewClicked, which tells them apart by id. The
 * constructor looks up every required view, failing if one is missing or has the wrong type. It
 * keeps each clickable view so unbind can detach its listener. unbind clears the activity's fields
 * and may be called only once.
 */
package com.prirotor.mdvr.direct.trash.rcsp;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.view.DotsCalibrationImageView;

public class TrashRcspCalibrationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as released.
   */
  private TrashRcspCalibrationActivity target;

  /**
   * The views that carry click listeners, kept so unbind can remove those listeners.
   */
  private View view2131230837;

  private View view2131230907;

  private View view2131230904;

  private View view2131230955;

  /**
   * Binds against the window's decor view, so every id must exist in the activity's content.
   */
  public TrashRcspCalibrationActivity_ViewBinding(TrashRcspCalibrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrashRcspCalibrationActivity_ViewBinding(final TrashRcspCalibrationActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and appears in the error if the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    view2131230837 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap on upload does not
    // start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_redraw, "field 'mBtnRedraw' and method 'onViewClicked'");
    target.mBtnRedraw = Utils.castView(view, R.id.btn_redraw, "field 'mBtnRedraw'", Button.class);
    view2131230907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    view2131230904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'mBtnUpload' and method 'onViewClicked'");
    target.mBtnUpload = Utils.castView(view, R.id.btn_upload, "field 'mBtnUpload'", Button.class);
    view2131230955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are only assigned and get no listeners.
    target.mTextPassage = Utils.findRequiredViewAsType(source, R.id.text_passage, "field 'mTextPassage'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.img_calibration, "field 'mImageView'", DotsCalibrationImageView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.layout_constraint, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mLayoutLoading = Utils.findRequiredView(source, R.id.layout_loadig, "field 'mLayoutLoading'");
    target.mTextFront = Utils.findRequiredViewAsType(source, R.id.text_front, "field 'mTextFront'", RadioButton.class);
    target.mTextLeftSide = Utils.findRequiredViewAsType(source, R.id.text_left_side, "field 'mTextLeftSide'", RadioButton.class);
    target.mTextRightSide = Utils.findRequiredViewAsType(source, R.id.text_right_side, "field 'mTextRightSide'", RadioButton.class);
    target.mRadioGroupPassenger = Utils.findRequiredViewAsType(source, R.id.radioGroup_passenger, "field 'mRadioGroupPassenger'", RadioGroup.class);
    // The list holds a single RadioButton, the same view as mTextPassage.
    target.mRadioButtons = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.text_passage, "field 'mRadioButtons'", RadioButton.class));
  }

  @Override
  public void unbind() {
    TrashRcspCalibrationActivity target = this.target;
    // A second unbind fails instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mBtnRedraw = null;
    target.mBtnPrevious = null;
    target.mBtnUpload = null;
    target.mTextPassage = null;
    target.mRadioGroup = null;
    target.mTextView2 = null;
    target.mImageView = null;
    target.mConstraintLayout = null;
    target.mLayoutLoading = null;
    target.mTextFront = null;
    target.mTextLeftSide = null;
    target.mTextRightSide = null;
    target.mRadioGroupPassenger = null;
    target.mRadioButtons = null;

    // Listeners are detached so the buttons no longer call into the activity after unbinding.
    view2131230837.setOnClickListener(null);
    view2131230837 = null;
    view2131230907.setOnClickListener(null);
    view2131230907 = null;
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
    view2131230955.setOnClickListener(null);
    view2131230955 = null;
  }
}
