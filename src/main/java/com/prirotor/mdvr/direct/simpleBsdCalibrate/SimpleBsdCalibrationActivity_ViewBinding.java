/*
 * Connects SimpleBsdCalibrationActivity's fields to the views of its layout and sends clicks on
 * the back, save and default buttons to onViewClicked. The constructor finds each required view by
 * id, casts it and assigns it to the target. It also keeps the three clickable views so their
 * listeners can be removed later. unbind clears every field and listener and may run once; a
 * second call throws IllegalStateException.
 */
package com.prirotor.mdvr.direct.simpleBsdCalibrate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.CommonCalibrateImageView;
import com.prirotor.mdvr.direct.R;

public class SimpleBsdCalibrationActivity_ViewBinding implements Unbinder {
  private SimpleBsdCalibrationActivity target;

  /**
   * Back button, kept so unbind can remove its click listener.
   */
  private View view2131230837;

  /**
   * Save button, kept so unbind can remove its click listener.
   */
  private View view2131230914;

  /**
   * Default button, kept so unbind can remove its click listener.
   */
  private View view2131230847;

  @UiThread
  public SimpleBsdCalibrationActivity_ViewBinding(SimpleBsdCalibrationActivity target) {
    // Binds against the activity's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleBsdCalibrationActivity_ViewBinding(final SimpleBsdCalibrationActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    view2131230837 = view;
    // The debouncing listener drops a repeated click in quick succession, so a double tap on save
    // sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    view2131230914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image has no click handler, so it is found and cast in a single call.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", CommonCalibrateImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onViewClicked'");
    target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
    view2131230847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutLoadig = Utils.findRequiredViewAsType(source, R.id.layout_loadig, "field 'mLayoutLoadig'", FrameLayout.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mTextHeight = Utils.findRequiredViewAsType(source, R.id.text_height, "field 'mTextHeight'", TextView.class);
    target.mTextRange = Utils.findRequiredViewAsType(source, R.id.text_range, "field 'mTextRange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleBsdCalibrationActivity target = this.target;
    // Makes a second unbind fail at once instead of clearing an already detached target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mBtnSave = null;
    target.mImage = null;
    target.btnDefault = null;
    target.mLayoutLoadig = null;
    target.mConstraintLayout = null;
    target.mTextHeight = null;
    target.mTextRange = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131230837.setOnClickListener(null);
    view2131230837 = null;
    view2131230914.setOnClickListener(null);
    view2131230914 = null;
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
  }
}
