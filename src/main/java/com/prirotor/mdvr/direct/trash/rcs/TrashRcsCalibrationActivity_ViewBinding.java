/*
 * Wires TrashRcsCalibrationActivity to its layout. Each view field is looked up by id and cast to
 * its type. Six buttons are routed to onViewClicked through debouncing listeners. unbind reverses
 * this by clearing the fields and detaching the listeners. The first constructor uses the window's
 * decor view as the search root, and the second accepts any root view.
 */
package com.prirotor.mdvr.direct.trash.rcs;

import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.view.DotsCalibrationImageView;

public class TrashRcsCalibrationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private TrashRcsCalibrationActivity target;

  /**
   * The button views are kept so that unbind can detach their listeners after the target's fields
   * are cleared.
   */
  private View viewBtnExit;
  private View viewBtnSave;
  private View viewBtnBack;
  private View viewBtnRedraw;
  private View viewBtnPrevious;
  private View viewBtnUpload;

  @UiThread
  public TrashRcsCalibrationActivity_ViewBinding(TrashRcsCalibrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrashRcsCalibrationActivity_ViewBinding(final TrashRcsCalibrationActivity target,
      View source) {
    this.target = target;

    View view;
    // If an id is missing or the view has another type, the lookup fails with an exception that
    // names the field.
    target.mImageFront = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageFront'", TrashRcsCalibrationImageView.class);
    target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    viewBtnExit = view;
    // The debouncing listener ignores a click that arrives right after another one, until the main
    // thread next runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextFront = Utils.findRequiredViewAsType(source, R.id.text_front, "field 'mTextFront'", RadioButton.class);
    target.mTextLeftSide = Utils.findRequiredViewAsType(source, R.id.text_left_side, "field 'mTextLeftSide'", RadioButton.class);
    target.mTextRightSide = Utils.findRequiredViewAsType(source, R.id.text_right_side, "field 'mTextRightSide'", RadioButton.class);
    target.mRadioGroupPassenger = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroupPassenger'", RadioGroup.class);
    target.mGroupFront = Utils.findRequiredViewAsType(source, R.id.group_front, "field 'mGroupFront'", Group.class);
    target.mGroupSide = Utils.findRequiredViewAsType(source, R.id.group_side, "field 'mGroupSide'", Group.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_redraw, "field 'mBtnRedraw' and method 'onViewClicked'");
    target.mBtnRedraw = Utils.castView(view, R.id.btn_redraw, "field 'mBtnRedraw'", Button.class);
    viewBtnRedraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    viewBtnPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'mBtnUpload' and method 'onViewClicked'");
    target.mBtnUpload = Utils.castView(view, R.id.btn_upload, "field 'mBtnUpload'", Button.class);
    viewBtnUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mImageSide is looked up under the id img_calibration, not under a name that matches the
    // field.
    target.mImageSide = Utils.findRequiredViewAsType(source, R.id.img_calibration, "field 'mImageSide'", DotsCalibrationImageView.class);
  }

  @Override
  public void unbind() {
    TrashRcsCalibrationActivity target = this.target;
    // A second call to unbind throws, so unbind must run at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before its fields, so this instance holds no reference to
    // the activity afterwards.
    this.target = null;

    target.mImageFront = null;
    target.mGuideline = null;
    target.mBtnExit = null;
    target.mBtnSave = null;
    target.mTextFront = null;
    target.mTextLeftSide = null;
    target.mTextRightSide = null;
    target.mRadioGroupPassenger = null;
    target.mGroupFront = null;
    target.mGroupSide = null;
    target.mBtnBack = null;
    target.mBtnRedraw = null;
    target.mBtnPrevious = null;
    target.mBtnUpload = null;
    target.mImageSide = null;

    // Removing the listeners stops the buttons from keeping references back to the activity.
    viewBtnExit.setOnClickListener(null);
    viewBtnExit = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnRedraw.setOnClickListener(null);
    viewBtnRedraw = null;
    viewBtnPrevious.setOnClickListener(null);
    viewBtnPrevious = null;
    viewBtnUpload.setOnClickListener(null);
    viewBtnUpload = null;
  }
}
