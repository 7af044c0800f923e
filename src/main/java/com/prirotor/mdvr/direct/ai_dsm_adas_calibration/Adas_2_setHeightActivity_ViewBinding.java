/*
 * Binds the calibration height activity's fields to views in its layout by id and routes clicks on
 * five of those views to onViewClicked. The constructor looks up every required view, casts it to
 * its field's type and stores it; each clickable view is also kept here so unbind can detach its
 * listener later. unbind clears the activity's view fields and those listeners. It may run only
 * once per binding.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.support.constraint.Group;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class Adas_2_setHeightActivity_ViewBinding implements Unbinder {
  private Adas_2_setHeightActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners even after the
   * activity's fields are nulled.
   */
  private View viewBtnExit;

  private View viewBtnPrevious;

  private View viewBtnNext;

  private View viewBtnEg;

  private View viewBtnSpinnerLdwSensitivity;

  /**
   * Binds against the window's decor view, so the activity's content must already be set when this
   * runs.
   */
  public Adas_2_setHeightActivity_ViewBinding(Adas_2_setHeightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Adas_2_setHeightActivity_ViewBinding(final Adas_2_setHeightActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks the id; the text names the field and method
    // that need the view.
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    viewBtnExit = view;
    // The debouncing listener drops repeated clicks in quick succession, so a double tap on Next
    // does not submit twice.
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
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Finds the view and casts it to the field's type in one step, failing with the description if
    // the view is missing or of another type.
    target.mEditTextHeight = Utils.findRequiredViewAsType(source, R.id.text_height, "field 'mEditTextHeight'", EditText.class);
    target.mEditTextMargin = Utils.findRequiredViewAsType(source, R.id.text_margin, "field 'mEditTextMargin'", EditText.class);
    target.mEditTextWidth = Utils.findRequiredViewAsType(source, R.id.text_width, "field 'mEditTextWidth'", EditText.class);
    target.mEditTextHeadLength = Utils.findRequiredViewAsType(source, R.id.text_head_length, "field 'mEditTextHeadLength'", EditText.class);
    target.mRadioButtonCM = Utils.findRequiredViewAsType(source, R.id.checkBox_cm, "field 'mRadioButtonCM'", RadioButton.class);
    target.mRadioButtonInch = Utils.findRequiredViewAsType(source, R.id.checkBox_inch, "field 'mRadioButtonInch'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_adas_unit, "field 'mRadioGroup'", RadioGroup.class);
    target.mTextViewRange = Utils.findRequiredViewAsType(source, R.id.text_range, "field 'mTextViewRange'", TextView.class);
    target.mTextViewRangeLeftDistnece = Utils.findRequiredViewAsType(source, R.id.text_range_left_distence, "field 'mTextViewRangeLeftDistnece'", TextView.class);
    target.mTextViewRangeCarWidth = Utils.findRequiredViewAsType(source, R.id.text_range_car_width, "field 'mTextViewRangeCarWidth'", TextView.class);
    target.mTextViewRangeHeadLength = Utils.findRequiredViewAsType(source, R.id.text_range_head_length, "field 'mTextViewRangeHeadLength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_eg, "field 'mButtonEg' and method 'onViewClicked'");
    target.mButtonEg = Utils.castView(view, R.id.btn_eg, "field 'mButtonEg'", Button.class);
    viewBtnEg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGroupPosition = Utils.findRequiredViewAsType(source, R.id.group_adas_position, "field 'mGroupPosition'", Group.class);
    target.mRadioButtonForward = Utils.findRequiredViewAsType(source, R.id.checkBox_forward, "field 'mRadioButtonForward'", RadioButton.class);
    target.mRadioButtonBackward = Utils.findRequiredViewAsType(source, R.id.checkBox_backwoard, "field 'mRadioButtonBackward'", RadioButton.class);
    target.imageEg = Utils.findRequiredViewAsType(source, R.id.imageEg, "field 'imageEg'", ImageView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", AppCompatSpinner.class);
    target.mGroupLdw = Utils.findRequiredViewAsType(source, R.id.group_ldw, "field 'mGroupLdw'", Group.class);
    // The sensitivity button has no field in the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_spinner_ldw_sensitivity, "method 'onViewClicked'");
    viewBtnSpinnerLdwSensitivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Adas_2_setHeightActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected along with the window once the activity is
    // gone.
    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnNext = null;
    target.mEditTextHeight = null;
    target.mEditTextMargin = null;
    target.mEditTextWidth = null;
    target.mEditTextHeadLength = null;
    target.mRadioButtonCM = null;
    target.mRadioButtonInch = null;
    target.mRadioGroup = null;
    target.mTextViewRange = null;
    target.mTextViewRangeLeftDistnece = null;
    target.mTextViewRangeCarWidth = null;
    target.mTextViewRangeHeadLength = null;
    target.mButtonEg = null;
    target.mGroupPosition = null;
    target.mRadioButtonForward = null;
    target.mRadioButtonBackward = null;
    target.imageEg = null;
    target.mSpinner = null;
    target.mGroupLdw = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which refer to
    // the activity.
    viewBtnExit.setOnClickListener(null);
    viewBtnExit = null;
    viewBtnPrevious.setOnClickListener(null);
    viewBtnPrevious = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnEg.setOnClickListener(null);
    viewBtnEg = null;
    viewBtnSpinnerLdwSensitivity.setOnClickListener(null);
    viewBtnSpinnerLdwSensitivity = null;
  }
}
