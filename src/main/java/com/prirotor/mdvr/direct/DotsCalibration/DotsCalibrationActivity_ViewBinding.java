/*
 * Looks up the calibration screen's views in a root view, stores them into the activity's fields,
 * and routes four buttons to the activity's single onViewClicked handler. The constructors fill
 * the fields and attach the listeners. unbind later clears both, and it may run only once per
 * binding because it nulls the target. Each lookup throws an exception naming the field when the
 * id is absent or has the wrong type, so the layout must contain every id listed here.
 */
package com.prirotor.mdvr.direct.DotsCalibration;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class DotsCalibrationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private DotsCalibrationActivity target;

  /**
   * These views are kept so unbind can still reach them and detach their click listeners after the
   * activity's own fields have been nulled.
   */
  private View btnBackView;
  private View btnRedrawView;
  private View btnPreviousView;
  private View btnUploadView;

  public DotsCalibrationActivity_ViewBinding(DotsCalibrationActivity target) {
    // Uses the activity window's decor view as the root, so the activity's content view must
    // already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public DotsCalibrationActivity_ViewBinding(final DotsCalibrationActivity target, View source) {
    this.target = target;

    View view;
    // Each button is fetched as a plain View first. The same instance is then cast into the
    // activity field, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    btnBackView = view;
    // All four buttons share onViewClicked, which has to tell them apart by the view it receives.
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_redraw, "field 'mBtnRedraw' and method 'onViewClicked'");
    target.mBtnRedraw = Utils.castView(view, R.id.btn_redraw, "field 'mBtnRedraw'", Button.class);
    btnRedrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
    target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
    btnPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'mBtnUpload' and method 'onViewClicked'");
    target.mBtnUpload = Utils.castView(view, R.id.btn_upload, "field 'mBtnUpload'", Button.class);
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.img_calibration, "field 'mFrameLayout'", FrameLayout.class);
    // text_passage and text_cab are bound twice: to their own fields here and again as the first
    // two entries of mRadioButtons. Both references point to the same view objects.
    target.mTextPassage = Utils.findRequiredViewAsType(source, R.id.text_passage, "field 'mTextPassage'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mTextCab = Utils.findRequiredViewAsType(source, R.id.text_cab, "field 'mTextCab'", RadioButton.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.layout_constraint, "field 'mConstraintLayout'", ConstraintLayout.class);
    // Bound as a plain View with no cast, so a view of any type with this id is accepted.
    target.mLayoutLoading = Utils.findRequiredView(source, R.id.layout_loadig, "field 'mLayoutLoading'");
    // The list holds the seven radio buttons in the order written below, from index 0 for
    // text_passage to index 6 for text_right_bsd.
    target.mRadioButtons = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.text_passage, "field 'mRadioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.text_cab, "field 'mRadioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.text_right_alarm, "field 'mRadioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.text_roof_alarm, "field 'mRadioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.text_front_blind, "field 'mRadioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.text_back_passenger, "field 'mRadioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.text_right_bsd, "field 'mRadioButtons'", RadioButton.class));
  }

  @Override
  public void unbind() {
    DotsCalibrationActivity target = this.target;
    // A second unbind finds target already null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mBtnRedraw = null;
    target.mBtnPrevious = null;
    target.mBtnUpload = null;
    target.mFrameLayout = null;
    target.mTextPassage = null;
    target.mRadioGroup = null;
    target.mTextCab = null;
    target.mTextView2 = null;
    target.mConstraintLayout = null;
    target.mLayoutLoading = null;
    target.mRadioButtons = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping the activity reachable after unbind.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnRedrawView.setOnClickListener(null);
    btnRedrawView = null;
    btnPreviousView.setOnClickListener(null);
    btnPreviousView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
  }
}
