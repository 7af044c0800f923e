/*
 * Binds the driver-position activity's exit and save buttons, a radio group and its left and right
 * radio buttons to the activity's fields with Butter Knife utilities, and sends clicks on both
 * buttons to the activity's single onViewClicked handler. The constructor looks up every view and
 * fails at once if one is missing or of the wrong type. unbind later clears the same fields and
 * listeners, and may run only once per binding.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class DSC_DriverPositionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private DSC_DriverPositionActivity target;

  /**
   * Kept so unbind can detach the click listener, because the activity's Button field has already
   * been nulled by the time listeners are removed.
   */
  private View btnExitView;

  private View btnSaveView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs.
   */
  public DSC_DriverPositionActivity_ViewBinding(DSC_DriverPositionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DSC_DriverPositionActivity_ViewBinding(final DSC_DriverPositionActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_adas_unit, "field 'mRadioGroup'", RadioGroup.class);
    target.mRadioButtonLeft = Utils.findRequiredViewAsType(source, R.id.checkBox_left, "field 'mRadioButtonLeft'", RadioButton.class);
    target.mRadioButtonRight = Utils.findRequiredViewAsType(source, R.id.checkBox_right, "field 'mRadioButtonRight'", RadioButton.class);
  }

  @Override
  public void unbind() {
    DSC_DriverPositionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnExit = null;
    target.mBtnSave = null;
    target.mRadioGroup = null;
    target.mRadioButtonLeft = null;
    target.mRadioButtonRight = null;

    btnExitView.setOnClickListener(null);
    btnExitView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
