/*
 * Binds the four navigation buttons of the first calibration message screen to the activity and
 * routes all their clicks, debounced, to its onViewClicked. The constructor stores each button
 * both in the activity and in a private field, and unbind needs the private field to detach
 * listeners after the activity fields are cleared. A missing or mistyped view throws during
 * construction, and unbind throws if the binding was already cleared.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class Dsm_1_MessageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private Dsm_1_MessageActivity target;

  private View btnExitView;

  private View btnPreviousView;

  private View btnEgView;

  private View btnNextView;

  /**
   * Binds against the decor view, so this needs the activity's content view already set.
   */
  public Dsm_1_MessageActivity_ViewBinding(Dsm_1_MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Dsm_1_MessageActivity_ViewBinding(final Dsm_1_MessageActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what Butter Knife puts into its exception when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    btnExitView = view;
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
    view = Utils.findRequiredView(source, R.id.btn_eg, "field 'mBtnEg' and method 'onViewClicked'");
    target.mBtnEg = Utils.castView(view, R.id.btn_eg, "field 'mBtnEg'", Button.class);
    btnEgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Dsm_1_MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other work, so a second call fails at the check above instead of nulling
    // fields twice.
    this.target = null;

    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnEg = null;
    target.mBtnNext = null;

    btnExitView.setOnClickListener(null);
    btnExitView = null;
    btnPreviousView.setOnClickListener(null);
    btnPreviousView = null;
    btnEgView.setOnClickListener(null);
    btnEgView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
