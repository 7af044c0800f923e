/*
 * Connects the layout of BusParkingCalibrationActivity to the activity. It fills the activity's
 * view fields by id and routes clicks on the two arrows, back and save to onViewClicked. The views
 * that received click listeners are kept so that unbind can remove those listeners and release
 * every reference.
 */
package com.prirotor.mdvr.direct.busParking;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class BusParkingCalibrationActivity_ViewBinding implements Unbinder {
  private BusParkingCalibrationActivity target;

  private View imgUpView;
  private View imgDownView;
  private View backView;
  private View saveView;

  /**
   * Uses the window's decor view as the root for all id lookups.
   */
  public BusParkingCalibrationActivity_ViewBinding(BusParkingCalibrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusParkingCalibrationActivity_ViewBinding(final BusParkingCalibrationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the text names the field
    // and method for that error message. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_up, "field 'mImgUp' and method 'onViewClicked'");
    target.mImgUp = Utils.castView(view, R.id.img_up, "field 'mImgUp'", ImageView.class);
    imgUpView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap is handled as a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_down, "field 'mImgDown' and method 'onViewClicked'");
    target.mImgDown = Utils.castView(view, R.id.img_down, "field 'mImgDown'", ImageView.class);
    imgDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are only stored in fields and get no click listener, so unbind only nulls
    // them.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", BusParkingCalibrationImageView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusParkingCalibrationActivity target = this.target;
    // Clearing is allowed once: the target is nulled first, so a second unbind throws instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgUp = null;
    target.mImgDown = null;
    target.mImage = null;
    target.mConstraintLayout = null;

    // Removing the listeners stops the anonymous listeners, which hold the activity, from keeping
    // it reachable through the views.
    imgUpView.setOnClickListener(null);
    imgUpView = null;
    imgDownView.setOnClickListener(null);
    imgDownView = null;
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
