/*
 * Finds the seat calibration screen's views by id and assigns them to the activity's fields.
 * Clicks on the back, default, save, enable and disable buttons are sent to onViewClicked. The
 * image view and loading overlay are bound without listeners. Every lookup is required, so the
 * binding must be built after the activity's layout is set. unbind nulls the fields and removes
 * each listener.
 */
package com.prirotor.mdvr.direct.c34Calibration;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class C34CalibrationActivity_ViewBinding implements Unbinder {
  private C34CalibrationActivity target;

  private View backView;

  private View defaultView;

  private View saveView;

  private View enableView;

  private View disableView;

  public C34CalibrationActivity_ViewBinding(C34CalibrationActivity target) {
    // With no source given, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public C34CalibrationActivity_ViewBinding(final C34CalibrationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and this text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    // Kept only so unbind can remove the listener.
    backView = view;
    // The debouncing listener drops clicks that arrive before the main thread has handled an
    // accepted one, so one tap can't start two saves or open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'mBtnDefault' and method 'onViewClicked'");
    target.mBtnDefault = Utils.castView(view, R.id.btn_default, "field 'mBtnDefault'", Button.class);
    defaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Also fails if the view is not a C34CalibrationImageView.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", C34CalibrationImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_enable, "field 'mBtnEnable' and method 'onViewClicked'");
    target.mBtnEnable = Utils.castView(view, R.id.btn_enable, "field 'mBtnEnable'", Button.class);
    enableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_disable, "field 'mBtnDisable' and method 'onViewClicked'");
    target.mBtnDisable = Utils.castView(view, R.id.btn_disable, "field 'mBtnDisable'", Button.class);
    disableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The overlay gets no listener, only the field.
    target.mLayoutLoadig = Utils.findRequiredViewAsType(source, R.id.layout_loadig, "field 'mLayoutLoadig'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    C34CalibrationActivity target = this.target;
    // A second unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mBtnDefault = null;
    target.mBtnSave = null;
    target.mImage = null;
    target.mBtnEnable = null;
    target.mBtnDisable = null;
    target.mLayoutLoadig = null;

    // Removing each listener drops its reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    defaultView.setOnClickListener(null);
    defaultView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    enableView.setOnClickListener(null);
    enableView = null;
    disableView.setOnClickListener(null);
    disableView = null;
  }
}
