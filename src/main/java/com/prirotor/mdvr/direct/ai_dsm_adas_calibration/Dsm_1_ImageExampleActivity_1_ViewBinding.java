/*
 * Connects the image-example activity's three navigation buttons, its example image and its
 * constraint layout to the activity's fields, and sends every button click to the activity's
 * onViewClicked. Each lookup throws if the view is absent or has another type, so the layout must
 * contain all five ids. unbind reverses the work once: it nulls the fields, removes the three
 * click listeners and throws if called again.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class Dsm_1_ImageExampleActivity_1_ViewBinding implements Unbinder {
  private Dsm_1_ImageExampleActivity_1 target;

  private View btnExitView;

  /**
   * Button views are stored here as well because unbind clears the activity's fields before it
   * removes the listeners.
   */
  private View btnPreviousView;

  private View btnNextView;

  /**
   * Searches from the window decor view, so the activity's content view must be in place first.
   */
  public Dsm_1_ImageExampleActivity_1_ViewBinding(Dsm_1_ImageExampleActivity_1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public Dsm_1_ImageExampleActivity_1_ViewBinding(final Dsm_1_ImageExampleActivity_1 target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    btnExitView = view;
    // The debouncing listener drops a click that arrives while an earlier click from any bound
    // view is still being handled, so a double tap does not start two screens.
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
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImageEg = Utils.findRequiredViewAsType(source, R.id.image_eg, "field 'mImageEg'", ImageView.class);
    // This must be a ConstraintLayout because the activity clones and reapplies its constraints to
    // recenter the previous button.
    target.mLayoutConstraint = Utils.findRequiredViewAsType(source, R.id.layout_constraint, "field 'mLayoutConstraint'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    Dsm_1_ImageExampleActivity_1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnExit = null;
    target.mBtnPrevious = null;
    target.mBtnNext = null;
    target.mImageEg = null;
    target.mLayoutConstraint = null;

    btnExitView.setOnClickListener(null);
    btnExitView = null;
    btnPreviousView.setOnClickListener(null);
    btnPreviousView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
