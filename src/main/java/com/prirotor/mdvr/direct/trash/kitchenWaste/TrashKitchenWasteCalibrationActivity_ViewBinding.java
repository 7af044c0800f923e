/*
 * A ButterKnife Unbinder that fills the activity's @BindView fields and connects its @OnClick
 * handler. The constructor looks up each required view by id in the source view, casts it and
 * assigns it to the activity's package-private fields. It also attaches debouncing click listeners
 * to the exit and save buttons, and both listeners forward to onViewClicked. unbind nulls every
 * field and detaches both listeners, and a second call throws IllegalStateException. The
 * one-argument constructor uses the activity window's decor view as the source.
 */
package com.prirotor.mdvr.direct.trash.kitchenWaste;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class TrashKitchenWasteCalibrationActivity_ViewBinding implements Unbinder {
  private TrashKitchenWasteCalibrationActivity target;

  /**
   * Kept so that unbind can detach the listener from the exit button.
   */
  private View view2131230862;

  /**
   * Kept so that unbind can detach the listener from the save button.
   */
  private View view2131230914;

  @UiThread
  public TrashKitchenWasteCalibrationActivity_ViewBinding(
      TrashKitchenWasteCalibrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrashKitchenWasteCalibrationActivity_ViewBinding(
      final TrashKitchenWasteCalibrationActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or the view has the wrong type, and the description string
    // names the field in that message.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", TrashKitchenWasteCalibrationImageView.class);
    target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    view2131230862 = view;
    // The debouncing listener ignores a second click that follows too quickly, so a double tap
    // does not start two saves.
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
    target.mGroupType1 = Utils.findRequiredViewAsType(source, R.id.group_type_1, "field 'mGroupType1'", Group.class);
    target.mGroupType2 = Utils.findRequiredViewAsType(source, R.id.group_type_2, "field 'mGroupType2'", Group.class);
    target.mTextTypeOfArea1 = Utils.findRequiredViewAsType(source, R.id.text_type_of_area1, "field 'mTextTypeOfArea1'", TextView.class);
    target.mTextTypeOfArea2 = Utils.findRequiredViewAsType(source, R.id.text_type_of_area2, "field 'mTextTypeOfArea2'", TextView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.layout_constraint, "field 'mConstraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrashKitchenWasteCalibrationActivity target = this.target;
    // The target is checked and cleared first, so a repeated unbind fails immediately instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mGuideline = null;
    target.mBtnExit = null;
    target.mBtnSave = null;
    target.mGroupType1 = null;
    target.mGroupType2 = null;
    target.mTextTypeOfArea1 = null;
    target.mTextTypeOfArea2 = null;
    target.mConstraintLayout = null;

    view2131230862.setOnClickListener(null);
    view2131230862 = null;
    view2131230914.setOnClickListener(null);
    view2131230914 = null;
  }
}
