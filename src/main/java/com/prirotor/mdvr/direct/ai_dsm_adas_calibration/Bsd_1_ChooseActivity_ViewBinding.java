/*
 * Binds the BSD choice screen's buttons to fields of Bsd_1_ChooseActivity and routes all nine of
 * their clicks into the activity's single onViewClicked. Because every button calls the same
 * method, onViewClicked has to tell them apart by view id. The constructor looks up each view in
 * the given root, stores six of them in the activity's button fields, keeps every clicked view in
 * a private field of this binder, and attaches a debouncing listener. unbind undoes this and may
 * run only once. Afterwards the activity's button fields are null and no view calls back into the
 * activity.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class Bsd_1_ChooseActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private Bsd_1_ChooseActivity target;

  /**
   * Each clicked view is kept in a field like this one so that unbind can later detach its
   * listener.
   */
  private View view2131230862;

  private View view2131230904;

  private View view2131230874;

  private View view2131230910;

  private View view2131230911;

  private View view2131230912;

  private View view2131230875;

  private View view2131230913;

  private View view2131230866;

  public Bsd_1_ChooseActivity_ViewBinding(Bsd_1_ChooseActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's content can be
    // found. The activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public Bsd_1_ChooseActivity_ViewBinding(final Bsd_1_ChooseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the root. The string is used only in that
    // error message.
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    view2131230862 = view;
    // The debouncing listener ignores further clicks until the main thread has posted back, so a
    // fast double tap reaches onViewClicked once.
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
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onViewClicked'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", Button.class);
    view2131230874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onViewClicked'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
    view2131230910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right_simple_bsd_left, "field 'mBtnSimpleBsdLeft' and method 'onViewClicked'");
    target.mBtnSimpleBsdLeft = Utils.castView(view, R.id.btn_right_simple_bsd_left, "field 'mBtnSimpleBsdLeft'", Button.class);
    view2131230911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right_simple_bsd_right, "field 'mBtnSimpleBsdRight' and method 'onViewClicked'");
    target.mBtnSimpleBsdRight = Utils.castView(view, R.id.btn_right_simple_bsd_right, "field 'mBtnSimpleBsdRight'", Button.class);
    view2131230912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are bound only for clicks and the activity holds no field for them. The id
    // arriving in onViewClicked is therefore the only way for the activity to react to them.
    view = Utils.findRequiredView(source, R.id.btn_left_top_bsd, "method 'onViewClicked'");
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right_top_bsd, "method 'onViewClicked'");
    view2131230913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_front, "method 'onViewClicked'");
    view2131230866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Bsd_1_ChooseActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected with the layout even if the activity object
    // lives on.
    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mBtnSimpleBsdLeft = null;
    target.mBtnSimpleBsdRight = null;

    // Detaching each listener drops the anonymous class's reference to the activity, so a late
    // click can no longer call onViewClicked.
    view2131230862.setOnClickListener(null);
    view2131230862 = null;
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
    view2131230911.setOnClickListener(null);
    view2131230911 = null;
    view2131230912.setOnClickListener(null);
    view2131230912 = null;
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131230913.setOnClickListener(null);
    view2131230913 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
