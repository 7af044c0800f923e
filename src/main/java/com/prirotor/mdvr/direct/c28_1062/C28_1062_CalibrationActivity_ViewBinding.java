/*
 * Looks up the activity's views by id, assigns them to its fields and sends clicks on the back,
 * save and default buttons to onViewClicked. The constructor does all the binding in one pass, and
 * unbind undoes it by clearing the fields and removing the listeners. Under the Unbinder contract
 * it may run only once.
 */
package com.prirotor.mdvr.direct.c28_1062;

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

public class C28_1062_CalibrationActivity_ViewBinding implements Unbinder {
  private C28_1062_CalibrationActivity target;

  /**
   * These three are kept only so that unbind can remove the click listeners set on them.
   */
  private View btnBackView;
  private View btnSaveView;
  private View btnDefaultView;

  /**
   * Uses the window's decor view as the search root, so the content layout must already be set.
   */
  @UiThread
  public C28_1062_CalibrationActivity_ViewBinding(C28_1062_CalibrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public C28_1062_CalibrationActivity_ViewBinding(final C28_1062_CalibrationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    btnBackView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables them, which
    // limits double taps such as a repeated save.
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
    // Views with no click handler are found and cast in a single step.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", CommonCalibrateImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onViewClicked'");
    target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
    btnDefaultView = view;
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
  public void unbind() {
    C28_1062_CalibrationActivity target = this.target;
    // A second call throws instead of doing nothing.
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
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnDefaultView.setOnClickListener(null);
    btnDefaultView = null;
  }
}
