/*
 * Connects the activity's view fields and click handling to the inflated layout. The constructor
 * looks up each view by id, casts it into the matching activity field, and gives seven buttons
 * listeners that forward to onViewClicked. unbind reverses this by nulling every field and
 * removing those listeners, and it may run only once per binding.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class Adas_5_SetIOActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which also treats it as the marker that the bindings are still live.
   */
  private Adas_5_SetIOActivity target;

  /**
   * Each of these fields keeps a button whose listener was set, so unbind can remove the listener
   * without another lookup.
   */
  private View view2131230944;

  private View view2131230940;

  private View view2131230862;

  private View view2131230904;

  private View view2131230882;

  private View view2131230945;

  private View view2131230933;

  @UiThread
  public Adas_5_SetIOActivity_ViewBinding(Adas_5_SetIOActivity target) {
    // Uses the window's decor view as the source, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Adas_5_SetIOActivity_ViewBinding(final Adas_5_SetIOActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field, and for click targets the method, for the error
    // raised when a required view is absent or has the wrong type.
    target.mSpinnerRightTrunIo = Utils.findRequiredViewAsType(source, R.id.spinner_right_trun_io, "field 'mSpinnerRightTrunIo'", Spinner.class);
    // findRequiredView and castView are split here because the same view is also needed as a plain
    // View for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.btn_spinner_right_turn, "field 'mBtnSpinnerRightTurn' and method 'onViewClicked'");
    target.mBtnSpinnerRightTurn = Utils.castView(view, R.id.btn_spinner_right_turn, "field 'mBtnSpinnerRightTurn'", ImageButton.class);
    view2131230944 = view;
    // The debouncing listener drops further clicks until the main thread has run again after the
    // first, so one quick double tap fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSpinnerLeftTrunIo = Utils.findRequiredViewAsType(source, R.id.spinner_left_trun_io, "field 'mSpinnerLeftTrunIo'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_spinner_left_turn, "field 'mBtnSpinnerLeftTurn' and method 'onViewClicked'");
    target.mBtnSpinnerLeftTurn = Utils.castView(view, R.id.btn_spinner_left_turn, "field 'mBtnSpinnerLeftTurn'", ImageButton.class);
    view2131230940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    view2131230862 = view;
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
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    view2131230882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler, such as the guideline, checkbox and group, are looked up and
    // cast in one step.
    target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
    target.mCheckBox1 = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'mCheckBox1'", CheckBox.class);
    target.mSpinnerSignalType = Utils.findRequiredViewAsType(source, R.id.spinner_signal_type, "field 'mSpinnerSignalType'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_spinner_signal, "field 'mBtnSpinnerSignal' and method 'onViewClicked'");
    target.mBtnSpinnerSignal = Utils.castView(view, R.id.btn_spinner_signal, "field 'mBtnSpinnerSignal'", ImageButton.class);
    view2131230945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_spinner is the button that opens this speed-source spinner through onViewClicked.
    target.mSpinnerSpeedSource = Utils.findRequiredViewAsType(source, R.id.spinner_speed_source, "field 'mSpinnerSpeedSource'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_spinner, "field 'mBtnSpinner' and method 'onViewClicked'");
    target.mBtnSpinner = Utils.castView(view, R.id.btn_spinner, "field 'mBtnSpinner'", ImageButton.class);
    view2131230933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mGroupIo is the group that initViews hides when OBD is selected.
    target.mGroupIo = Utils.findRequiredViewAsType(source, R.id.group_io, "field 'mGroupIo'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adas_5_SetIOActivity target = this.target;
    // A second unbind throws instead of acting on fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its views after unbind.
    target.mSpinnerRightTrunIo = null;
    target.mBtnSpinnerRightTurn = null;
    target.mSpinnerLeftTrunIo = null;
    target.mBtnSpinnerLeftTurn = null;
    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnNext = null;
    target.mGuideline = null;
    target.mCheckBox1 = null;
    target.mSpinnerSignalType = null;
    target.mBtnSpinnerSignal = null;
    target.mSpinnerSpeedSource = null;
    target.mBtnSpinner = null;
    target.mGroupIo = null;

    // Removing the listeners matters because each anonymous listener holds the activity, so a view
    // kept elsewhere would otherwise keep it alive too.
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
    view2131230940.setOnClickListener(null);
    view2131230940 = null;
    view2131230862.setOnClickListener(null);
    view2131230862 = null;
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
    view2131230933.setOnClickListener(null);
    view2131230933 = null;
  }
}
