/*
 * Connects SimpleBsdHeightDialog's fields to the views of the inflated dialog layout and sends OK
 * and cancel clicks to onViewClicked through debouncing listeners. The constructor finds each
 * required view by id, casts it and assigns it to the target. It keeps the two clickable views so
 * unbind can detach their listeners. unbind nulls every field and may run once; afterwards it
 * throws IllegalStateException.
 */
package com.prirotor.mdvr.direct.simpleBsdCalibrate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class SimpleBsdHeightDialog_ViewBinding implements Unbinder {
  private SimpleBsdHeightDialog target;

  /**
   * OK button, kept so unbind can remove its click listener.
   */
  private View view2131231070;

  /**
   * Cancel button, kept so unbind can remove its click listener.
   */
  private View view2131231066;

  @UiThread
  public SimpleBsdHeightDialog_ViewBinding(final SimpleBsdHeightDialog target, View source) {
    this.target = target;

    View view;
    target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.dx.mdvr.direct.R.id.common_ok_btn, "field 'mCommonOkBtn' and method 'onViewClicked'");
    target.mCommonOkBtn = Utils.castView(view, com.dx.mdvr.direct.R.id.common_ok_btn, "field 'mCommonOkBtn'", Button.class);
    view2131231070 = view;
    // The debouncing listener drops a repeated click in quick succession, so a double tap on OK
    // sends one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.dx.mdvr.direct.R.id.common_cancel_btn, "field 'mCommonCancelBtn' and method 'onViewClicked'");
    target.mCommonCancelBtn = Utils.castView(view, com.dx.mdvr.direct.R.id.common_cancel_btn, "field 'mCommonCancelBtn'", Button.class);
    view2131231066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditTextHeight2Ground = Utils.findRequiredViewAsType(source, R.id.editText_height_2_ground, "field 'mEditTextHeight2Ground'", EditText.class);
    target.mEditTextEarlyAlarmWidth = Utils.findRequiredViewAsType(source, R.id.editText_distance_2_early_alarm, "field 'mEditTextEarlyAlarmWidth'", EditText.class);
    target.mEditTextAlarmWidth = Utils.findRequiredViewAsType(source, R.id.editText_distance_3_alarm, "field 'mEditTextAlarmWidth'", EditText.class);
    target.mEditTextUrgentAlarmWidth = Utils.findRequiredViewAsType(source, R.id.editText_distance_3_urgent_alarm, "field 'mEditTextUrgentAlarmWidth'", EditText.class);
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mLayoutLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleBsdHeightDialog target = this.target;
    // Makes a second unbind fail at once instead of clearing an already detached target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitle = null;
    target.mCommonOkBtn = null;
    target.mCommonCancelBtn = null;
    target.mEditTextHeight2Ground = null;
    target.mEditTextEarlyAlarmWidth = null;
    target.mEditTextAlarmWidth = null;
    target.mEditTextUrgentAlarmWidth = null;
    target.mLayoutLoading = null;

    // Removing the listeners drops the anonymous classes' references to the dialog.
    view2131231070.setOnClickListener(null);
    view2131231070 = null;
    view2131231066.setOnClickListener(null);
    view2131231066 = null;
  }
}
