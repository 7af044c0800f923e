/*
 * Binds the activity's views and tap handlers with ButterKnife. The constructor looks up each
 * required view in the source view, stores it in the activity's field, and routes clicks on the
 * four arrows and both buttons to onViewClicked. The one-argument constructor uses the window's
 * decor view as the source. unbind clears those fields and listeners, and a second call to unbind
 * throws.
 */
package com.prirotor.mdvr.direct.BSDCalibration;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class BSDCalibrationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BSDCalibrationActivity target;

  /**
   * Clicked views are kept so that unbind can remove their listeners.
   */
  private View imgUpView;
  private View imgLeftView;
  private View imgRightView;
  private View imgDownView;
  private View btnBackView;
  private View btnSaveView;

  public BSDCalibrationActivity_ViewBinding(BSDCalibrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BSDCalibrationActivity_ViewBinding(final BSDCalibrationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field if the id is missing from the layout,
    // and castView checks the view's type.
    view = Utils.findRequiredView(source, R.id.img_up, "field 'mImgUp' and method 'onViewClicked'");
    target.mImgUp = Utils.castView(view, R.id.img_up, "field 'mImgUp'", ImageView.class);
    imgUpView = view;
    // The debouncing listener ignores repeated clicks that come too close together, so rapid taps
    // do not stack extra steps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onViewClicked'");
    target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "field 'mImgRight' and method 'onViewClicked'");
    target.mImgRight = Utils.castView(view, R.id.img_right, "field 'mImgRight'", ImageView.class);
    imgRightView = view;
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
    // The image only fills a field; it gets no click handler.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", BSDCalibrationImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    btnBackView = view;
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
    // The loading layout is a plain View with no listener; the activity only toggles its
    // visibility.
    target.mLayoutLoading = Utils.findRequiredView(source, R.id.layout_loadig, "field 'mLayoutLoading'");
  }

  @Override
  public void unbind() {
    BSDCalibrationActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgUp = null;
    target.mImgLeft = null;
    target.mImgRight = null;
    target.mImgDown = null;
    target.mImage = null;
    target.mBtnBack = null;
    target.mBtnSave = null;
    target.mLayoutLoading = null;

    // Removing the listeners stops these views from holding the activity through the click
    // handlers.
    imgUpView.setOnClickListener(null);
    imgUpView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    imgDownView.setOnClickListener(null);
    imgDownView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
